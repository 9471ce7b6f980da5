/*
 * Base for screens that share one frame. onCreate installs a common layout with a status bar strip
 * and a title bar, then runs the hooks intentData, initView, initData and initEvent in that order.
 * initView inflates the subclass layout from getLayoutId into the shared content container and
 * sets mContext, so an override must call super first. The title bar helpers fill the left, title
 * and right parts on demand; those that touch tvTitle, tvLeftText or tvRightText need setTitleBar
 * (or setRightBackground for the right side) to have looked those views up first. A lazily built
 * progress dialog is shown and hidden on request and dismissed on destroy.
 */
package com.elvitro.zjz.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvitro.zjz.R;
import com.elvitro.zjz.util.TitleBarUtil;

import java.lang.ref.WeakReference;

/**
 * 基类
 *
 */

public abstract class BaseActivity extends AppCompatActivity {
    protected FrameLayout flLeftBack, flRightGo;
    protected Bundle savedInstanceState;
    public Context mContext;
    protected RelativeLayout rlTitle;
    protected TextView tvTitle, tvRightText, tvLeftText;
    protected View layoutView;
    /**
     * Static and shared by all screens: each initView overwrites it with its own container, and
     * each onDestroy sets it back to null.
     */
    public static RelativeLayout rlLayout;
    /**
     * Paging defaults for subclasses: page 1 with 20 items per page.
     */
    protected int pageNumber = 1;
    protected int pageSize = 20;
    protected boolean isLoadMore = false;
    protected boolean isNextPage = true;
    protected boolean isInstance = true;
    /**
     * Stays 0 until the listener registered by getTitleHeight fires after the title bar has been
     * measured.
     */
    protected int titleHeight;
    protected ProgressBar pbLoad;
    protected String mCityName, mStreet, mLlTude, mBackdata;
    private ImageView iv_right;
    /**
     * Created on the first showDialog call and reused after that.
     */
    private ProgressDialog progressDialog;
    private LinearLayout vBar;
    private LinearLayout llLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // The common frame must be set before the hooks run, because initView looks up rl_layout,
        // rl_title and v_bar inside it.
        setContentView(R.layout.common_activity_base);
        TitleBarUtil.setTransparencyStatusBar(this, true);
        TitleBarUtil.setStatusBarViewHeight(this, findViewById(R.id.view_bar));
        // intentData runs before any view exists. initView must run before initData and initEvent,
        // which can then rely on mContext and layoutView.
        intentData();
        initView();
        initData();
        initEvent();
    }

    /**
     * Layout resource of the subclass page. initView inflates it into the content container,
     * filling it in both directions.
     */
    public abstract int getLayoutId();

    public void intentData() {

    }

    public void initView() {
        // mContext is assigned here, not in onCreate, so any use of it before initView sees null.
        mContext = this;
        rlLayout = findViewById(R.id.rl_layout);
        rlTitle = findViewById(R.id.rl_title);
        vBar = findViewById(R.id.v_bar);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inflated with a null parent, so the explicit MATCH_PARENT params are needed; without
        // them addView would give the view the container's default params.
        layoutView = View.inflate(mContext, getLayoutId(), null);
        layoutView.setLayoutParams(frameParams);
        rlLayout.addView(layoutView);
    }

    protected void showDialog(String description) {
        // The dismiss listener is attached once, when the dialog is created, so onDismissDialog
        // runs on every dismissal, including those from hideDialog and onDestroy.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onDismissDialog();
                }
            });
        }
        progressDialog.setCanceledOnTouchOutside(false);
        // A null or empty description falls back to the default loading message.
        if (TextUtils.isEmpty(description)) {
            description = "正在加载中,请稍后...";
        }
        progressDialog.setMessage(description);
        progressDialog.show();
    }

    /**
     * Hook for subclasses; runs whenever the progress dialog is dismissed.
     */
    protected void onDismissDialog() {
    }

    /**
     * Does nothing if showDialog was never called.
     */
    protected void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void initData() {

    }

    public void initEvent() {

    }

    /**
     * When hideTitleBar is true, the title bar is hidden and the rest is ignored. Passing null
     * or 0 leaves that part of the bar untouched. The left button always finishes the activity
     * after onLeftClick().
     */
    protected void setTitleBar(boolean hideTitleBar, String title, String backText, String rightText, int imgId, int rightResId, View.OnClickListener listener) {
        if (hideTitleBar) {
            rlTitle.setVisibility(View.GONE);
        } else {
            // pbLoad is looked up only when the bar is shown.
            pbLoad = findViewById(R.id.pb_load);
            if (title != null) {
                tvTitle = findViewById(R.id.tv_title);
                tvTitle.setText(title);
            }
            // The left view is looked up only when an icon or back text is given. The branches
            // below then pick one layout: icon plus text uses a compound drawable; text alone gets
            // 30px side margins; an icon alone becomes the background.
            if (imgId != 0 || backText != null) {
                tvLeftText = findViewById(R.id.tv_left_text);
            }
            if (imgId != 0 && backText != null) {
                Drawable drawable = getResources().getDrawable(imgId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLeftText.setCompoundDrawables(drawable, null, null, null);
                tvLeftText.setCompoundDrawablePadding(12);
                tvLeftText.setGravity(Gravity.CENTER);
                tvLeftText.setText(backText);
                tvLeftText.setBackgroundResource(0);
            } else if (backText != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.leftMargin = 30;
                layoutParams.rightMargin = 30;
                tvLeftText.setGravity(Gravity.CENTER);
                tvLeftText.setLayoutParams(layoutParams);
                tvLeftText.setText(backText);
                tvLeftText.setBackgroundResource(0);
            } else if (imgId != 0) {
                tvLeftText.setBackground(getResources().getDrawable(imgId));
            }
            // Both right views are looked up when either is needed. Icon plus text puts the icon
            // left of the text; text alone only sets the text; an icon alone goes into iv_right
            // and hides the text view.
            if (rightResId != 0 || rightText != null) {
                tvRightText = findViewById(R.id.tv_right_text);
                iv_right = findViewById(R.id.iv_right);
            }
            if (rightText != null && rightResId != 0) {
                Drawable drawable = getResources().getDrawable(rightResId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvRightText.setCompoundDrawables(drawable, null, null, null);
                tvRightText.setCompoundDrawablePadding(3);
                tvRightText.setText(rightText);
            } else if (rightText != null) {
                tvRightText.setText(rightText);
            } else if (rightResId != 0) {
                iv_right.setImageResource(rightResId);
                tvRightText.setVisibility(View.GONE);
            }
            // Attached whenever the bar is shown, even if neither an icon nor back text was given.
            flLeftBack = findViewById(R.id.fl_left_back);
            flLeftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClick();
                    finish();
                }
            });
            // Without a listener, the right area gets no click handler.
            if (listener != null) {
                flRightGo = findViewById(R.id.fl_right);
                flRightGo.setOnClickListener(listener);
            }
        }
    }

    /**
     * Hook run by the left button just before the activity finishes.
     */
    public void onLeftClick() {

    }

    /**
     * 0 leaves both backgrounds unchanged. Otherwise the title bar and the v_bar strip get the
     * same resource.
     */
    public void setTitleBackground(int resId) {
        if (resId != 0) {
            rlTitle.setBackgroundResource(resId);
            vBar.setBackgroundResource(resId);
        }
    }

    /**
     * Needs tvTitle, which setTitleBar looks up only for a non-null title; null text is ignored.
     */
    public void setTitleText(String text) {
        if (text != null) {
            tvTitle.setText(text);
        }
    }

    public void setRightText(String text) {
        if (text != null) {
            tvRightText.setText(text);
        }
    }

    /**
     * Takes a string Color.parseColor accepts, such as "#FF0000"; an unparseable string throws
     * IllegalArgumentException.
     */
    public void setTextRightColor(String color) {
        if (color != null) {
            tvRightText.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * This overload and the left and title ones below take a color resource id, not a color value.
     */
    public void setTextRightColor(int color) {
        tvRightText.setTextColor(getResources().getColor(color));
    }

    public void setTextLeftColor(int color) {
        tvLeftText.setTextColor(getResources().getColor(color));
    }

    public void setTextTitleColor(int color) {
        tvTitle.setTextColor(getResources().getColor(color));
    }

    /**
     * true also shows the divider under the title; false leaves the divider as it is rather than
     * hiding it.
     */
    public void setTextTitleColor(int color, boolean isDrawable) {
        if (isDrawable) {
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        }
        tvTitle.setTextColor(getResources().getColor(color));
    }

    /**
     * Puts the icon to the right of the title at its intrinsic size, with a 3px gap.
     */
    public void setTitelRightDrawable(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitle.setCompoundDrawables(null, null, drawable, null);
        tvTitle.setCompoundDrawablePadding(3);
    }

    /**
     * Unlike setTitleBar, this looks up the right views itself and toggles visibility so only the
     * icon or the text shows. When both are given the text wins, because its block runs last and
     * hides the icon.
     */
    public void setRightBackground(String rightText, int rightResId) {
        if (rightText != null || rightResId != 0) {
            if (tvRightText == null) {
                tvRightText = findViewById(R.id.tv_right_text);
            }
            if (iv_right == null) {
                iv_right = findViewById(R.id.iv_right);
            }
            if (rightResId != 0) {
                iv_right.setVisibility(View.VISIBLE);
                iv_right.setImageResource(rightResId);
                tvRightText.setVisibility(View.GONE);
            }
            // Uses isEmpty, so an empty string neither shows the text nor hides an icon set above.
            if (!TextUtils.isEmpty(rightText)) {
                tvRightText.setVisibility(View.VISIBLE);
                tvRightText.setText(rightText);
                iv_right.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles v_bar, the view whose background setTitleBackground also sets; rlTitle's own
     * visibility is not changed.
     */
    protected void hideTitle() {
        vBar.setVisibility(View.GONE);
    }

    protected void showTitle() {
        vBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns nothing. It registers a one-shot layout listener that stores rlTitle's measured
     * height in titleHeight after the next layout pass and then removes itself, so read
     * titleHeight only after layout.
     */
    protected void getTitleHeight() {
        if (rlTitle == null) {
            rlTitle = findViewById(R.id.rl_title);
        }
        rlTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleHeight = rlTitle.getMeasuredHeight();
                rlTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    /**
     * Static and empty. MyHandler calls this method directly, so a subclass method with the same
     * name is not reached.
     */
    protected static void handleMessages(Message message) {
    }


    /**
     * Holds the activity only through a weak reference, so a pending message does not keep a
     * finished activity alive; handleMessage does not read the reference.
     */
    public static class MyHandler extends Handler {

        WeakReference<Activity> mActivityReference;

        public MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            handleMessages(message);
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    /**
     * Both overloads build the Intent from mContext, so they rely on initView having run.
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog before the window goes away, which also fires onDismissDialog if
        // the dialog was showing.
        hideDialog();
        TitleBarUtil.closeTransparencyStatusBar(mContext);
        // Clears the shared static reference so it does not keep this screen's views alive.
        rlLayout = null;
    }

    public void setFunctionsForFragment(Object cancelTime) {

    }
}
