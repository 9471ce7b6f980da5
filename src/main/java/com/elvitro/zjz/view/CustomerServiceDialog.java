/*
 * Builds the dialog's look and behaviour once, in its constructor, on the dialog's own window.
 */
package com.elvitro.zjz.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.elvitro.zjz.R;

/**
 * Tells the user how to reach customer service; its one button closes it.
 */
public class CustomerServiceDialog extends Dialog {

    public CustomerServiceDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        Window window = getWindow();
        // With the window's background transparent, only the layout's own background shows, not
        // the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);//背景设为透明
        window.setContentView(R.layout.dialog_customer_service);

        // The close view is found through the window because the layout was set on the window
        // directly.
        window.findViewById(R.id.tv_service_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
