/*
 * Shows a string as one child TextView per character inside this LinearLayout, each child 18dp
 * square. In vertical orientation each character view is rotated 90 degrees; in horizontal
 * orientation every character except the last gets a trailing space. Children are built only in
 * setText, so colour and orientation are read when setText runs and are not applied to views
 * already shown.
 */
package com.elvitro.zjz.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitro.zjz.util.DisplayUtils;
import com.elvitro.zjz.util.LogUtil;

public class VerticalTextView extends LinearLayout {

    private String text;
    private int color = Color.parseColor("#333333");
    private int size = 15;

    private Context context;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public VerticalTextView(Context context) {
        super(context);
        this.context = context;
    }


    public void setText(String text) {
        this.text = text;
        addText();
    }

    private void addText() {
        // Clears the previous children so that calling setText again replaces the characters
        // instead of appending them.
        removeAllViews();
        if (text != null) {
            char[] chars = text.toCharArray();
            for (int i = 0; i < chars.length; i++) {

                LogUtil.e("什么情况------" + text);
                LayoutParams params = new LayoutParams(
                        DisplayUtils.dip2px(getContext(), 18),
                        DisplayUtils.dip2px(getContext(), 18));
                TextView view = new TextView(context);
                view.setTextColor(color);
                // Orientation is checked per rebuild, so a later orientation change shows only
                // after the next setText.
                if (getOrientation() == LinearLayout.VERTICAL) {
                    view.setRotation(90);
                    view.setText(text.substring(i, i + 1));
                } else {
                    // For "AB", the views get "A " and "B".
                    if(i != (text.length() -1)){
                        view.setText(text.substring(i, i + 1) + " ");
                    }else{
                        view.setText(text.substring(i, i + 1));
                    }
                }

                view.setLayoutParams(params);
                addView(view);
            }
        }
    }

    /**
     * Takes effect at the next setText, since existing child views are not updated.
     */
    public void setTextColor(int color) {
        this.color = color;
    }

    public void setTextSize(int size) {
        this.size = size;
    }

}
