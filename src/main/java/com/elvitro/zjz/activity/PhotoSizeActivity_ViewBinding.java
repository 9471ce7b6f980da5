/*
 * Fills PhotoSizeActivity's rvPhoto and flAd fields from a source view and clears them on unbind;
 * the one-argument constructor uses the window's decor view as that source. findRequiredViewAsType
 * looks up each id and casts the view to the field's type.
 */
package com.elvitro.zjz.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitro.zjz.R;

public class PhotoSizeActivity_ViewBinding implements Unbinder {
  private PhotoSizeActivity target;

  public PhotoSizeActivity_ViewBinding(PhotoSizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoSizeActivity_ViewBinding(PhotoSizeActivity target, View source) {
    this.target = target;

    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PhotoSizeActivity target = this.target;
    // Unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
    target.flAd = null;
  }
}
