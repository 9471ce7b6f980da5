/*
 * Shows a list of drawable resource ids as rounded images and marks at most one row as selected.
 * Callers change the mark through setSelectedPosition, which redraws every row so the old mark
 * disappears and the new one appears.
 */
package com.elvitro.zjz.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvitro.zjz.R;
import com.elvitro.zjz.util.ImageLoad;

public class PhotoImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row is marked until a position is set.
     */
    private int selectedPosition = -1;

    public PhotoImageAdapter() {
        super(R.layout.item_photo_image);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer image) {
        ImageView iv_photo = baseViewHolder.getView(R.id.iv_photo);
        ImageView iv_selected = baseViewHolder.getView(R.id.iv_selected);
        ImageLoad.loadRounded(mContext, iv_photo, image, 10);
        // Compared with the layout position, so the mark follows the row's place in the list, not
        // the image id. Both branches set visibility because row views are reused.
        if (baseViewHolder.getLayoutPosition() == selectedPosition) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
