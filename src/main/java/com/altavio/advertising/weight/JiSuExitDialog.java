/*
 * Shows a non-cancelable confirm/cancel dialog whose texts and colors can be set from a
 * JiSuAdConfig. The constructor inflates the layout and wires cancel to dismiss; the caller
 * supplies the confirm action through setConfirmClick and then calls showDialog, which applies the
 * config and displays the dialog.
 */
package com.altavio.advertising.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.altavio.advertising.R;
import com.altavio.advertising.sdk.JiSuAdConfig;

public class JiSuExitDialog extends Dialog {

    private TextView jskjTvTitle;
    private TextView jskjTvHint;
    private TextView jskjTvConfirm;
    private TextView jskjTvCancel;

    public JiSuExitDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(getLayoutId());
        initView(window);
        initEvent();
    }

    public int getLayoutId() {
        return R.layout.jskj_dialog_exit;
    }

    public void initView(Window window) {
        jskjTvTitle = window.findViewById(R.id.jskj_tv_title);
        jskjTvHint = window.findViewById(R.id.jskj_tv_hint);
        jskjTvConfirm = window.findViewById(R.id.jskj_tv_confirm);
        jskjTvCancel = window.findViewById(R.id.jskj_tv_cancel);
    }

    private void initEvent() {
        // Cancel closes the dialog here, while confirm has no default action.
        jskjTvCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * The given listener replaces any earlier one and does not dismiss the dialog by itself; it
     * has to call dismiss() if the dialog should close.
     */
    public void setConfirmClick(View.OnClickListener onClick) {
        jskjTvConfirm.setOnClickListener(onClick);
    }

    public void showDialog(JiSuAdConfig adConfig) {
        // A null config shows the layout's default texts and colors. Each field is applied only
        // when non-null, so a reused dialog keeps values from an earlier call for any field the
        // new config leaves null.
        if (adConfig != null) {
            if (adConfig.getDialogTitle() != null) {
                jskjTvTitle.setText(adConfig.getDialogTitle());
            }
            if (adConfig.getDialogHint() != null) {
                jskjTvHint.setText(adConfig.getDialogHint());
            }
            if (adConfig.getDialogConfirmButtonText() != null) {
                jskjTvConfirm.setText(adConfig.getDialogConfirmButtonText());
            }
            if (adConfig.getDialogCancelButtonText() != null) {
                jskjTvCancel.setText(adConfig.getDialogCancelButtonText());
            }
            if (adConfig.getDialogCancelButtonColor() != null) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for a string it cannot parse.
                jskjTvCancel.setTextColor(Color.parseColor(adConfig.getDialogCancelButtonColor()));
            }
            if (adConfig.getDialogConfirmButtonColor() != null) {
                jskjTvConfirm.setTextColor(Color.parseColor(adConfig.getDialogConfirmButtonColor()));
            }
        }
        show();
    }

}
