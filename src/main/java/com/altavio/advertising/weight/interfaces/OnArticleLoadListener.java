package com.altavio.advertising.weight.interfaces;

/**
 * @Desc: 文章加载监听
 */

public interface OnArticleLoadListener {

    /**
     * 加载失败
     */
    void onLoadFail();

    /**
     * 加载完成
     */
    void onLoadFinish();

    /**
     * 获取标题
     */
    void onGetTitle(String title);
}
