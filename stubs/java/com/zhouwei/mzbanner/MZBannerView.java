// Stands in for MZBannerView (com.zhouwei.mzbanner): a banner usable from a layout, showing one
// page per item in a ViewPager and turning to the next page every few seconds, round and round.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {

    private static final long DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final List<View> pages = new ArrayList<>();

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, DELAY_MS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes one page per item, each through its own holder's createView and onBind. */
    @SuppressWarnings("unchecked")
    public void setPages(List<T> items, MZHolderCreator holderCreator) {
        pages.clear();
        for (int i = 0; i < items.size(); i++) {
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), i, items.get(i));
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Starts turning the pages (again), one every few seconds. */
    public void start() {
        removeCallbacks(turn);
        postDelayed(turn, DELAY_MS);
    }

    public void pause() {
        removeCallbacks(turn);
    }
}
