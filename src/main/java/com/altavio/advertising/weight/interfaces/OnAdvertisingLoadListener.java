package com.altavio.advertising.weight.interfaces;

/**
 * @Desc: 广告加载监听
 */

public interface OnAdvertisingLoadListener {
    /**
     * 广告点击监听
     */

    void onClick();

    /**
     * 关闭广告监听
     */
    void onClose();

    /**
     * 广告加载完成监听
     */
    void onGet();

    /**
     * 广告加载失败监听
     */

    void onFail(String data);

    /**
     * 广告显示监听
     */
    void onShow();


    /**
     * 安装广告监听
     */
    void onApkInstallation(String value);

    /**
     * 广告插屏的高度和宽度
     */
    void onResize(String value);

    /**
     * 激励广告 读取成功回调
     */
    String onMotivationToRead(String value);

    /**
     * 广告源码
     */
    void onHtml(String value);
}
