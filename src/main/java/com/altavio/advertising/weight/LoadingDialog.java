/*
 * Shows a dialog on a transparent window with a progress bar and a hint text, and touches outside
 * it do not dismiss it. showDialog sets the hint and shows the dialog. showHint also hides the
 * progress bar. Nothing here makes the bar visible again, so later showDialog calls show only
 * text.
 */
package com.altavio.advertising.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jsNet.http.Logger;
import com.altavio.advertising.R;

/**
 * @Desc: 自定义对话框
 */

public class LoadingDialog extends Dialog {

    ProgressBar pbProgress;
    TextView tvHint;


    public LoadingDialog(Context context) {
        super(context);
        initDialog();
    }

    /**
     * 初始化对话框
     */
    private void initDialog() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.jskj_dialog_loading);
        pbProgress = window.findViewById(R.id.js_pb_progress);
        tvHint = window.findViewById(R.id.js_tv_hint);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog(String message) {
        Logger.e("showDialog message: " + message);
        // A null message keeps the hint text already shown.
        if (message != null) {
            tvHint.setText(message);
        }
        // The isShowing check lets callers update the text repeatedly without calling show again.
        if (!isShowing()) {
            show();
        }
    }

    /**
     * 更新文本信息
     *
     * @param message 需要更新的信息
     */
    public void showHint(String message) {
        pbProgress.setVisibility(View.GONE);
        if (message != null) {
            tvHint.setText(message);
        }
        if (!isShowing()) {
            show();
        }
    }
}
