/*
 * Shows a modal consent dialog whose second text line holds two tappable links that open agreement
 * pages in ArticleBrowserActivity, and whose two buttons both close the dialog and then report the
 * choice to an optional OnPrivacyClick listener. The constructor does all the setup through
 * initDialog, so the views and handlers exist as soon as the object is built. The button handlers
 * read the listener field when tapped, so a listener set after construction is still used.
 */
package com.elvitro.zjz.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elvitro.zjz.R;
import com.elvitro.zjz.activity.ArticleBrowserActivity;

public class PrivacyDialog extends Dialog {

    /**
     * Kept so the link click handlers have a context from which to start the browser activity.
     */
    private Context context;

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvContent;
    private TextView tv_content1;


    /**
     * Public and non-final, so other code can replace these URLs; each link handler reads the
     * value when it is tapped.
     */
    public static String PRIVACY_AGREEMENT = "http://www.agreements.example/xieyi/yZjz.html";
    public static String USER_AGREEMENT = "http://www.agreements.example/xieyi/uZjz.html";

    public PrivacyDialog(Context context) {
        super(context);
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//背景设为透明
        // The content view must be set on the window before the findViewById calls below, or they
        // would find nothing.
        window.setContentView(R.layout.dialog_privacy);

        // With both flags off, neither an outside touch nor the back key closes the dialog, so one
        // of the two buttons must be pressed.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        tvContent = window.findViewById(R.id.tv_content);
        tv_content1 = window.findViewById(R.id.tv_content1);
        tvConfirm = window.findViewById(R.id.tv_confirm);
        tvCancel = window.findViewById(R.id.tv_cancel);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("你可阅读《服务协议》与《用户协议》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");

        // Span offsets count UTF-16 chars in the string above: 4..10 covers "《服务协议》" including its
        // book-title marks, so any change to the wording must move these numbers too.
        spannableStringBuilder.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View widget) {
                               ArticleBrowserActivity.openBrowserActicity(context, PRIVACY_AGREEMENT, "服务协议");
                           }
                       }
                ,
                4,
                10,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 11..17 covers "《用户协议》"; index 10 is the "与" between the links, so keep both ranges
        // aligned with the text.
        spannableStringBuilder.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View widget) {
                               ArticleBrowserActivity.openBrowserActicity(context, USER_AGREEMENT, "用户协议");
                           }
                       }
                ,
                11,
                17,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Range 4..17 spans both links and the "与" between them, so the connector is tinted blue
        // along with the links.
        ForegroundColorSpan foreground = new ForegroundColorSpan(Color.parseColor("#ff1e80ff"));
        spannableStringBuilder.setSpan(foreground, 4, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod is what passes taps to the ClickableSpans; the transparent highlight
        // stops a tapped link from flashing a background.
        tv_content1.setHighlightColor(Color.TRANSPARENT);
        tv_content1.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content1.setText(spannableStringBuilder);

        tvContent.setText("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap only closes the dialog.
                dismiss();
                if (onPrivacyClick != null) {
                    onPrivacyClick.onCancelClick();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onPrivacyClick != null) {
                    onPrivacyClick.onConfirmClick();
                }
            }
        });
    }

    private OnPrivacyClick onPrivacyClick;

    public void setOnPrivacyClick(OnPrivacyClick onPrivacyClick) {
        this.onPrivacyClick = onPrivacyClick;
    }

    /**
     * Both methods have empty defaults, so a caller overrides only the outcome it cares about.
     */
    public interface OnPrivacyClick {
        default void onCancelClick() {
        }

        default void onConfirmClick() {
        }
    }

}
