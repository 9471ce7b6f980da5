/*
 * Lists the photo sizes and opens the detail screen for the one tapped. initView binds the
 * annotated fields through ButterKnife, sets a title bar whose right-hand text opens
 * TutorialActivity, and starts loading a template ad into flAd. initEvent uses rvPhoto, so it
 * needs that binding done first. It fills the adapter with the getCunZhao entries followed by the
 * getZhengJianZhao entries and adds a spacer footer. A tap passes the chosen PhotoSizeBean to
 * PhotoSizeDetActivity, and onDestroy frees the ad.
 */
package com.elvitro.zjz.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.zjz.R;
import com.elvitro.zjz.adapter.PhotoSizeAdapter;
import com.elvitro.zjz.base.BaseActivity;
import com.elvitro.zjz.bean.PhotoSizeBean;
import com.elvitro.zjz.bean.PhotoSizeDataBean;
import com.elvitro.zjz.manager.Constant;
import com.elvitro.zjz.util.DisplayUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;

import java.util.ArrayList;

public class PhotoSizeActivity extends BaseActivity {

    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    private PhotoSizeAdapter sizeAdapter;
    private TemplateAd templateAd;


    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_size;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before loadAd and initEvent, which read flAd and rvPhoto; before it
        // both fields are null.
        ButterKnife.bind(this);
        setTitleBar(false, "照片规格", null, "使用教程", R.mipmap.icon_back_title,0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoSizeActivity.this,TutorialActivity.class);
                startActivity(intent);
            }
        });

        loadAd();
    }

    private void loadAd(){
        templateAd = new TemplateAd();
        templateAd.load("YOUR_TEMPLATE_AD_ID", new TemplateAd.TemplateAdLoadListener() {
            @Override
            public void onAdLoaded() {
                // Shown only from onAdLoaded, after a successful load; every other callback is
                // empty, so a failure just leaves flAd empty.
                templateAd.show(flAd, new TemplateAd.TemplateAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdDismissed() {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdRenderFailed(int errorCode, String message) {

                    }
                });
            }

            @Override
            public void onAdLoadFailed(int errorCode, String message) {

            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        sizeAdapter = new PhotoSizeAdapter();
        rvPhoto.setLayoutManager(new LinearLayoutManager(this));
        rvPhoto.setAdapter(sizeAdapter);
        ArrayList<PhotoSizeBean> photoSizeBeanList = new ArrayList<>();
        // Concatenation order sets list order: every getCunZhao entry is listed before any
        // getZhengJianZhao entry.
        photoSizeBeanList.addAll(PhotoSizeDataBean.getCunZhao());
        photoSizeBeanList.addAll(PhotoSizeDataBean.getZhengJianZhao());
        sizeAdapter.setNewData(photoSizeBeanList);

        // A blank footer 15 dp high, converted to pixels by DisplayUtils.dip2px, leaves space
        // under the last item.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 15));
        View footView = new View(this);
        footView.setLayoutParams(layoutParams);
        sizeAdapter.addFooterView(footView);

        sizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PhotoSizeActivity.this, PhotoSizeDetActivity.class);
                // The bean at the tapped position goes as a Serializable extra under VALUE_BEAN,
                // which PhotoSizeDetActivity casts back with getSerializableExtra.
                intent.putExtra(Constant.VALUE_BEAN, sizeAdapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // templateAd is set by loadAd during initView, so it is non-null here once initView has
        // run.
        templateAd.destroy();
    }
}
