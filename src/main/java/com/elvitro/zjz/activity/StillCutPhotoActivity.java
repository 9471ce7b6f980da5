package com.elvitro.zjz.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitro.zjz.R;
import com.elvitro.zjz.adapter.PhotoImageAdapter;
import com.elvitro.zjz.base.BaseActivity;
import com.elvitro.zjz.bean.PhotoSizeBean;
import com.elvitro.zjz.manager.Constant;
import com.elvitro.zjz.util.ImageUtils;
import com.elvitro.zjz.view.ZoomLayout;
import com.elvitro.zjz.view.ZoomOnDoubleTapListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.util.Arrays;

/**
 * Cuts the person out of the photo in the size's filePath, puts them on the selected background
 * colour at the size's pixels (scaled evenly to fit, centred), and saves the result to the album.
 */
public class StillCutPhotoActivity extends BaseActivity {

    private PhotoSizeBean photoSizeBean;
    private ImageView ivPhoto;
    private PhotoImageAdapter imageAdapter;
    /**
     * The person at the size's pixels, with a transparent background.
     */
    private Bitmap foreground;
    /**
     * The finished photo on the selected background, as shown and saved.
     */
    private Bitmap photo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_still_cut_photo;
    }

    @Override
    public void intentData() {
        // initView and initData read photoSizeBean straight away, so they throw if this extra is
        // missing.
        photoSizeBean = (PhotoSizeBean) getIntent().getSerializableExtra(Constant.VALUE_BEAN);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleBar(false, photoSizeBean.getTitle(), null, null, R.mipmap.icon_back_title, 0, null);
        ivPhoto = findViewById(R.id.iv_cut_photo);
        ZoomLayout zoomLayout = findViewById(R.id.zoom_layout);
        zoomLayout.addOnDoubleTapListener(new ZoomOnDoubleTapListener(false));

        RecyclerView rvBg = findViewById(R.id.rv_cut_bg);
        imageAdapter = new PhotoImageAdapter();
        rvBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBg.setAdapter(imageAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The list holds drawable resource ids. The first one is selected before anything is
        // drawn.
        imageAdapter.setNewData(Arrays.asList(photoSizeBean.getBackgroundList()));
        imageAdapter.setSelectedPosition(0);

        Bitmap source = BitmapFactory.decodeFile(photoSizeBean.getFilePath());
        if (source == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The px part of "295 x 413:25 x 35" gives the photo's width and height.
        String[] pxs = PhotoSizeBean.getPxs(photoSizeBean.getSizeText().split(":")[0]);
        // Throws when the px part has fewer than two values or they are not whole numbers.
        int width = Integer.parseInt(pxs[0].trim());
        int height = Integer.parseInt(pxs[1].trim());
        // One factor for both sides keeps the person's proportions; the photo is centred and the
        // part it does not cover stays transparent, so it takes the background colour.
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        // Example: a 1000 x 1500 source going into 295 x 413 gives scale min(0.295, 0.2753) =
        // 0.2753. That makes it 275 x 413, centred with 10 px on each side. Math.max keeps each
        // side at least 1 px for extreme ratios.
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        foreground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(foreground).drawBitmap(new MLImageSegmentationAnalyzer().analyseForeground(scaled),
                (width - scaled.getWidth()) / 2f, (height - scaled.getHeight()) / 2f, null);
        // foreground must exist before the first drawPhoto. Later background picks redraw from it
        // without running the segmentation again.
        drawPhoto();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                imageAdapter.setSelectedPosition(position);
                drawPhoto();
            }
        });

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the photo drawn last, so the background picked last is the one saved.
                String path = new ImageUtils(StillCutPhotoActivity.this).saveToAlbum(photo);
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(StillCutPhotoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(StillCutPhotoActivity.this, "已保存到：" + path, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Draws the person over the selected sample's colour, which is the sample's top-left pixel.
     */
    private void drawPhoto() {
        int resId = imageAdapter.getData().get(imageAdapter.getSelectedPosition());
        // The sample is decoded again on every call, and only its top-left pixel is used.
        int color = BitmapFactory.decodeResource(getResources(), resId).getPixel(0, 0);
        photo = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        // The colour fills every pixel first, so it shows through wherever foreground is
        // transparent.
        canvas.drawColor(color);
        canvas.drawBitmap(foreground, 0, 0, null);
        ivPhoto.setImageBitmap(photo);
    }
}
