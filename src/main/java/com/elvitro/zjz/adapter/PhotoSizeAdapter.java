/*
 * Binds each photo size option to a row that shows its title, its pixel size and its millimetre
 * size, both cut from the option's size text.
 */
package com.elvitro.zjz.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.zjz.R;
import com.elvitro.zjz.bean.PhotoSizeBean;

public class PhotoSizeAdapter extends BaseQuickAdapter<PhotoSizeBean, BaseViewHolder> {

    public PhotoSizeAdapter() {
        super(R.layout.item_photo_size);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PhotoSizeBean item) {
        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        TextView tv_px = baseViewHolder.getView(R.id.tv_px);
        TextView tv_mm = baseViewHolder.getView(R.id.tv_mm);
        tv_title.setText(item.getTitle());
        // Pixels come before the colon and millimetres after it. For example, "295 x 413:25 x 35"
        // shows "295 x 413 px" and "25 x 35 mm". A text with no colon makes index 1 throw
        // ArrayIndexOutOfBoundsException.
        tv_px.setText(item.getSizeText().split(":")[0] + PhotoSizeBean.getPx());
        tv_mm.setText(item.getSizeText().split(":")[1] + PhotoSizeBean.getMm());
    }
}
