/*
 * Callback that delivers an installation result as a string.
 */
package com.altavio.advertising.weight.interfaces;

public interface OnApkLoadListenter {

    /**
     * 安装是否成功回调
     */
    public void onInstallationResult(String data);
}
