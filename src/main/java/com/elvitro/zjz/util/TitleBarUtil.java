package com.elvitro.zjz.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.elvitro.zjz.R;

/**
 * Status bar helpers built on ImmersionBar. Every context passed in must be an Activity, or the
 * cast throws.
 */
public class TitleBarUtil {

    //设置View的高度为状态栏的高度
   public static void setStatusBarViewHeight(Context context,View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
            // LinearLayout params are assumed here. A parent that is not a LinearLayout may reject
            // or convert them.
            ViewGroup.LayoutParams layoutParams =new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Math.max(0, getStatusBarHeight(context)));
            view.setLayoutParams(layoutParams);

        }
    }

    //获取状态栏的高度，失败返回-1
    public static int getStatusBarHeight(Context context) {
        int result = -1;
        try {
            int resourceId;
            // This reads an internal framework resource through reflection, and newer platforms
            // may block it. Any failure is caught and -1 is returned.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            //getField() 获取公共字段   getDeclaredField() 获取私有字段
            String height = clazz.getField("status_bar_height").get(object).toString();
            resourceId = Integer.parseInt(height);
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

   public static void setStatusBar(Context context, boolean state, int color){
       //设置沉浸式状态栏,非沉浸式状态栏一直会有一个应用状态栏颜色占位
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
           // On M and above, the chosen color and font darkness apply. On KITKAT to L, the color
           // is fixed gray and the font is not changed, because dark status bar icons need M.
           ImmersionBar.with((Activity) context)
                   .fitsSystemWindows(true)
                   .statusBarColor(color)//设置状态栏颜色
                   .statusBarDarkFont(state)//改变字体颜色
                   .init();
       } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
           ImmersionBar.with((Activity) context)
                   .fitsSystemWindows(true)
                   .statusBarColor(R.color.colorGray333)
                   .init();
       }
    }

    /**
     * 设置沉浸式状态栏颜色
     * @param context A capacity of type {@link Context}.
     * @param color 状态栏颜色
     * @param state true: status bar font is dark; false: status bar font is light.
     * */
   public static void setStatusBar(Context context, int color, boolean state){
       // Does nothing below M. The 0.0f means no alpha is added when dark fonts are unsupported.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
           ImmersionBar.with((Activity) context)
                   .statusBarColor(color)
                   .fitsSystemWindows(true)
                   .statusBarDarkFont(state, 0.0f)
                   .init();
       }
    }

    /**
     * 设置沉浸式状态栏颜色
     * @param context A capacity of type {@link Context}. includes black color
     * */
    public static void setStatusBar(Context context,int color){
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
           ImmersionBar.with((Activity) context)
                   .fitsSystemWindows(true)
                   .statusBarColor(color)//设置状态栏颜色
                   .init();
       }
    }

    /**
     * 设置沉浸式状态栏颜色
     * @param context A capacity of type {@link Context}. includes black color
     * */
    public static void setStatusBar(Context context){
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
           ImmersionBar.with((Activity) context)
                   .fitsSystemWindows(true)
                   .statusBarColor(R.color.color_theme)//设置状态栏颜色
                   .init();
       }
    }

    /**
     * This can be set fitsSystemWindows, states, color values
     * @param context A capacity of type {@link Context}.
     * @param color includes black color
     * */
    public static void setKeyboardEnableStatusBar(Context context,int color,boolean state){
        //设置沉浸式状态栏,非沉浸式状态栏一直会有一个应用状态栏颜色占位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
            ImmersionBar.with((Activity) context)
                    .statusBarColor(color)
                    .statusBarDarkFont(state)//改变字体颜色
                    .keyboardEnable(true,36)
                    .init();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            ImmersionBar.with((Activity) context)
                    .statusBarColor(R.color.colorGray333)
                    .keyboardEnable(true,36)
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    /**
     * This can be set states, color, fitSystemBar and TitleBar values
     * @param context An Activity.
     * @param titleBarLayout The title bar of the current page
     * @param color white or black
     * @param state states
     * */
    public static void setTransparencyStatusBar(Context context,View titleBarLayout,int color,boolean state){
        //设置沉浸式状态栏,非沉浸式状态栏一直会有一个应用状态栏颜色占位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
            ImmersionBar.with((Activity)context)
                    .statusBarDarkFont(state)
                    .statusBarColor(color)
                    .transparentStatusBar()//透明状态栏
                    .fitsSystemWindows(false)
                    .init();
            // setTitleBar pads the title bar by the status bar height so its content clears the
            // now-transparent bar.
            ImmersionBar.setTitleBar((Activity)context, titleBarLayout);
        } else {
            // Below M, transparency is not attempted, and the gray fitted bar is used instead.
            ImmersionBar.with((Activity) context)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorGray333)
                    .init();
        }
    }

    /**
     * This can be set states, color, fitSystemBar
     * @param context An Activity.
     * */
   public static void setTransparencyStatusBar(Context context,boolean state){
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
           ImmersionBar.with((Activity)context)
                   .statusBarDarkFont(state)
                   .transparentStatusBar()//透明状态栏
                   .fitsSystemWindows(false)
                   .init();
       } else {
           ImmersionBar.with((Activity) context)
                   .fitsSystemWindows(true)
                   .statusBarColor(R.color.colorGray333)
                   .init();
       }
    }


    /*
        设置状态栏状态文字颜色
     */
    public static void setStatusTextColor(Context context,boolean state){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
            ImmersionBar.with((Activity)context).statusBarDarkFont(state).init();
        }else {
            // Below M the text color cannot change, so only the default init runs.
            ImmersionBar.with((Activity)context).init();
        }
    }

    /**
     * This can be set states, color, fitSystemBar
     * @param context An Activity.
     * */
    public static void setTransparencyStatusBar(Context context,boolean state,boolean fitsSystemWindows){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
            ImmersionBar.with((Activity)context)
                    .statusBarDarkFont(state)
                    .transparentStatusBar()//透明状态栏
                    .fitsSystemWindows(fitsSystemWindows)
                    .init();
        } else {
            ImmersionBar.with((Activity) context)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.colorGray333)
                    .init();
        }
    }


    /*
    获取透视沉浸式状态栏
     */
    public static void setTransparencyStatusBar(Context context,int color){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上
            ImmersionBar.with((Activity)context)
                    .fitsSystemWindows(false)
                    .statusBarColor(color)
                    .statusBarDarkFont(false)
                    .init();
        }
    }

    /**
     * This can be close statusbar
     * @param context An Activity.
     * */
   public static void closeTransparencyStatusBar(Context context){
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
           // Releases this Activity's ImmersionBar state. Call it when the activity is destroyed.
           ImmersionBar.with((Activity)context).destroy();
       }
    }

}
