// Stands in for ImagePicker's CropImageView, here only for its crop box shapes.
package com.lzy.imagepicker.view;

public class CropImageView {

    /**
     * Only RECTANGLE exists here, while the library's Style also has CIRCLE and its CropImageView
     * is a View.
     */
    public enum Style {
        RECTANGLE
    }
}
