/*
 * Exposes methods that JavaScript in a WebView can call through @JavascriptInterface, and forwards
 * each call to one OnAdvertisingLoadListener set with setLoadListener. Only getSource checks the
 * listener for null. Every other bridge method calls it directly, so the listener must be set
 * before the page can call them. handleAdEvent turns event names into the listener's get, show,
 * close and click callbacks. onMotivationToRead passes the listener's returned string back to the
 * page.
 */
package com.altavio.advertising.weight;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.altavio.advertising.weight.interfaces.OnAdvertisingLoadListener;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsSuWebViewJavaScript {


    private Context mContext;
    public OnAdvertisingLoadListener loadListener;

    public JsSuWebViewJavaScript(Context context) {
        mContext = context;
    }

    public void setLoadListener(OnAdvertisingLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    //  匹配指定字符串
    private ArrayList<String> getAllSatisfyStr(String value, String matchStr) {
        // Null or empty input returns null. With no pattern, the result is a one-item list holding
        // the whole value. Otherwise it holds every match of matchStr, found after carriage
        // returns, tabs, newlines and bell characters are removed; for example, value "a1\nb2"
        // with pattern "[a-z]\\d" gives ["a1", "b2"].
        if (value == null || value.isEmpty())
            return null;
        ArrayList<String> rets = new ArrayList<>();
        if (matchStr == null || matchStr.isEmpty()) {
            rets.add(value);
        } else {
            Pattern pattern = Pattern.compile(matchStr);
            Matcher matcher = pattern.matcher(value.replaceAll("\\r|\\t|\\n|\\a", ""));
            while (matcher.find()) {
                rets.add(matcher.group());
            }
        }
        return rets;
    }

    //源码
    @JavascriptInterface
    public void getSource(String html) {
        if (loadListener != null)
            loadListener.onHtml(html);//源码
    }


    /**
     * 获取广告中的内容页面高度
     */
    @JavascriptInterface
    public void resize(final String value) {
        loadListener.onResize(value);
    }

    /**
     * 广告获取、显示、点击、关闭事件
     */
    @JavascriptInterface
    public void handleAdEvent(String value) {
        int action = -1;
        // Maps names to codes (GET 0, SHOW 1, CLOSE 2, CLICK 3). The match is case-sensitive, so
        // any other name leaves -1 and no callback fires. A null value throws, because Java's
        // switch on a null String throws.
        switch (value) {
            case "GET":
                action = 0;
                break;
            case "SHOW":
                action = 1;
                break;
            case "CLICK":
                action = 3;
                break;
            case "CLOSE":
                action = 2;
                break;
        }
        switch (action) {
            case 0:
                loadListener.onGet();//广告加载完成回调
                break;
            case 1:  //广告显示成功回调
                loadListener.onShow();
                break;
            case 2:  //广告被关闭回调
                loadListener.onClose();
                break;
            case 3:  //广告被点击回调
                loadListener.onClick();
                break;
        }
    }

    /**
     * 广告加载失败回调
     */
    @JavascriptInterface
    public void handleAdError(String value) {
        loadListener.onFail(value);
    }

    /**
     * 安装广告
     */
    @JavascriptInterface
    public void onInstallation(String value) {
        loadListener.onApkInstallation(value);
    }

    /**
     * 激励广告 读取成功调用
     */
    @JavascriptInterface
    public String onMotivationToRead(String value) {
        // Whatever the listener returns becomes the return value of the JavaScript call.
        return loadListener.onMotivationToRead(value);

    }
}
