/*
 * Checks that the size list holds the inch sizes, then the ID sizes, then a footer; that the ad
 * container is filled; and that tapping a row starts the detail screen with that row's
 * PhotoSizeBean.
 */
package com.elvitro.zjz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.zjz.R;
import com.elvitro.zjz.bean.PhotoSizeBean;
import com.elvitro.zjz.manager.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoSizeActivityTest {

    @Test
    public void listsInchThenIdSizesAndOpensTheTappedOne() {
        PhotoSizeActivity activity = Robolectric.buildActivity(PhotoSizeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_photo);
        // 9 inch sizes, 5 ID sizes and the footer.
        assertEquals(15, list.getAdapter().getItemCount());
        // The ad container must already have children once setup has finished.
        assertTrue(((FrameLayout) activity.findViewById(R.id.fl_ad)).getChildCount() > 0);

        // measure(0, 0) is UNSPECIFIED in both directions, and a 20000 px tall layout lets every
        // row be bound. Without it, findViewHolderForAdapterPosition returns null for rows that
        // are not laid out, such as position 9.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("一寸", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("295 x 413 px", ((TextView) first.itemView.findViewById(R.id.tv_px)).getText().toString());

        // Positions 0 to 8 are the nine inch sizes, so 9 is the first ID size.
        list.findViewHolderForAdapterPosition(9).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoSizeDetActivity.class.getName(), detail.getComponent().getClassName());
        PhotoSizeBean bean = (PhotoSizeBean) detail.getSerializableExtra(Constant.VALUE_BEAN);
        assertEquals("身份证", bean.getTitle());
        // The size text joins the pixel size and the millimetre size with a colon.
        assertEquals("358 x 441:30 x 40", bean.getSizeText());
    }
}
