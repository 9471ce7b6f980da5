/*
 * Binds the activity's view fields to views looked up by id under a root view, and clears those
 * fields again on unbind. The one-argument constructor uses the window's decor view as that root,
 * so it only works once the activity's content view has been set. unbind may run only once: a
 * second call finds the target already cleared and throws.
 */
package com.elvitro.zjz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.zjz.R;
import com.zhouwei.mzbanner.MZBannerView;

public class PhotoSizeDetActivity_ViewBinding implements Unbinder {
  private PhotoSizeDetActivity target;

  public PhotoSizeDetActivity_ViewBinding(PhotoSizeDetActivity target) {
    // Delegates with the decor view, so every lookup searches the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoSizeDetActivity_ViewBinding(PhotoSizeDetActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under the root or the
    // view is not of the given class. A layout change therefore fails here at bind time rather
    // than as a null later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMm = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'tvMm'", TextView.class);
    target.tvPx = Utils.findRequiredViewAsType(source, R.id.tv_px, "field 'tvPx'", TextView.class);
    target.tvDpi = Utils.findRequiredViewAsType(source, R.id.tv_dpi, "field 'tvDpi'", TextView.class);
    target.rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvFilePixel = Utils.findRequiredViewAsType(source, R.id.tv_file_pixel, "field 'tvFilePixel'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.bannerNormal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'bannerNormal'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    PhotoSizeDetActivity target = this.target;
    // The target is read and cleared before the fields are nulled, so a repeated unbind throws
    // instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMm = null;
    target.tvPx = null;
    target.tvDpi = null;
    target.rvBg = null;
    target.tvFileSize = null;
    target.tvFilePixel = null;
    target.tvHint = null;
    target.bannerNormal = null;
  }
}
