/*
 * Shows the details of one photo size and starts picking and cropping a photo for it. onCreate
 * binds the views and calls initView, which reads the PhotoSizeBean from the intent, fills the
 * labels, runs a banner of sample images, lists the bean's backgrounds, and sizes the crop box of
 * the shared ImagePicker from the size's pixel ratio. openAlbum and takePhoto both start
 * ImageGridActivity. onActivityResult stores the first returned image's path in the bean and
 * forwards the bean to StillCutPhotoActivity. The banner pauses and restarts with the activity.
 */
package com.elvitro.zjz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvitro.zjz.R;
import com.elvitro.zjz.adapter.PhotoImageAdapter;
import com.elvitro.zjz.bean.PhotoSizeBean;
import com.elvitro.zjz.manager.Constant;
import com.elvitro.zjz.util.DisplayUtils;
import com.elvitro.zjz.util.GlideImageLoader;
import com.elvitro.zjz.util.TitleBarUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class PhotoSizeDetActivity extends AppCompatActivity {
    /**
     * Both request codes lead to the same handling, since onActivityResult does not compare
     * requestCode.
     */
    private static final int REQUEST_CODE_TAKEPHOTO = 10001;
    private static final int REQUEST_CODE_ALBUM = 10002;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner_normal)
    MZBannerView bannerNormal;
    @BindView(R.id.tv_dpi)
    TextView tvDpi;
    @BindView(R.id.rv_bg)
    RecyclerView rvBg;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_px)
    TextView tvPx;
    @BindView(R.id.tv_mm)
    TextView tvMm;
    @BindView(R.id.tv_file_pixel)
    TextView tvFilePixel;

    private PhotoImageAdapter imageAdapter;
    /**
     * Comes from PhotoSizeActivity and is changed in place with the picked file path before being
     * passed on.
     */
    PhotoSizeBean photoSizeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_size_det);
        ButterKnife.bind(this);
        TitleBarUtil.setTransparencyStatusBar(this, true);
        initView();
    }

    private void initView() {
        // The intent must carry a PhotoSizeBean under VALUE_BEAN; every label below reads from it.
        photoSizeBean = (PhotoSizeBean) getIntent().getSerializableExtra(Constant.VALUE_BEAN);
        tvTitle.setText(photoSizeBean.getTitle());
        tvDpi.setText(photoSizeBean.getPixel());
        tvFileSize.setText(photoSizeBean.getFileSize());
        tvHint.setText(photoSizeBean.getHint());

        // getSizeText must hold two parts joined by ':', the first shown with the px unit and the
        // second with the mm unit; for '295x413:25x35' the labels start with '295x413' and
        // '25x35'.
        tvPx.setText(photoSizeBean.getSizeText().split(":")[0] + PhotoSizeBean.getPx());
        tvMm.setText(photoSizeBean.getSizeText().split(":")[1] + PhotoSizeBean.getMm());
        tvFilePixel.setText(photoSizeBean.getFileSuffix());

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // isManyPeople chooses IMAGES_MP over IMAGES_SP; the entries are drawable ids that
        // BannerViewHolder passes to setImageResource.
        bannerNormal.setPages(Arrays.asList(photoSizeBean.isManyPeople() ? Constant.IMAGES_MP : Constant.IMAGES_SP), new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        // Started here and again in onResume, which restarts it after onPause has paused it.
        bannerNormal.start();


        imageAdapter = new PhotoImageAdapter();
        rvBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBg.setAdapter(imageAdapter);
        imageAdapter.setNewData(Arrays.asList(photoSizeBean.getBackgroundList()));



        // getInstance returns one shared picker, so the settings made here are in place when
        // ImageGridActivity is started below.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状

        // The pixel part must be "width x height"; for "295x413" the aspect ratio is about 0.714.
        String pxText = photoSizeBean.getSizeText().split(":")[0];
        String[] wh = pxText.split("x");
        float width = Float.valueOf(wh[0].trim());
        float height = Float.valueOf(wh[1].trim());
        float aspectRatio = width / height;
        // Group photos get a wide box that ignores aspectRatio: for a 1080 px screen it is 980 px
        // wide and (int) 656.6 = 656 px high.
        if (photoSizeBean.isManyPeople()) {
            int focusWidth = DisplayUtils.getScreenWidth(PhotoSizeDetActivity.this) - 100;
            imagePicker.setFocusWidth(focusWidth);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusHeight((int) (focusWidth * 0.67));  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        } else {

            // For a 1080 px screen and aspect ratio 0.714 the box is 880 + 142.8 = 1022 px wide and
            // 1070 + 242.8 = 1312 px high.
            float focusWidth = (DisplayUtils.getScreenWidth(PhotoSizeDetActivity.this) - 200) + (200 * aspectRatio);
            Log.e("onActivityResult", "---" + focusWidth);
            imagePicker.setFocusWidth((int) focusWidth);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
            imagePicker.setFocusHeight((int) (1070 + (340 * aspectRatio)));  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        bannerNormal.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        bannerNormal.start();
    }

    public void openAlbum(View v) {
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_ALBUM);
    }

    /**
     * Same picker as openAlbum, with the TAKE extra set to true.
     */
    public void takePhoto(View v) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
    }

    /**
     * Any result carrying data is treated as a pick, whatever resultCode is; the items extra must
     * hold at least one ImageItem.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Only the first image is used, in line with the select limit of 1.
            photoSizeBean.setFilePath(images.get(0).path);
            Intent intent = new Intent(this, StillCutPhotoActivity.class);
            intent.putExtra(Constant.VALUE_BEAN, photoSizeBean);
            startActivity(intent);
        }
    }


    /**
     * 自定义ViewHolder对象
     */
    public static class BannerViewHolder implements MZViewHolder<Integer> {
        /**
         * Set in createView and reused by onBind, so each holder draws into the one page view it
         * created.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // 数据绑定
            mImageView.setImageResource(data);
        }
    }
}
