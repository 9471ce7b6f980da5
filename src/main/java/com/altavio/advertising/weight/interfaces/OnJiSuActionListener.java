package com.altavio.advertising.weight.interfaces;

/**
 * @Desc: 可以根据自己需求  在 开题和关闭是做对应的操作
 */

public interface OnJiSuActionListener {

    /**
     * 开屏
     */
    void open();

    /**
     * 关闭
     */
    void close();
}
