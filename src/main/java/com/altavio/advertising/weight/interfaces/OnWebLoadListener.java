/*
 * Callbacks for a web page opening, its title, and its height.
 */
package com.altavio.advertising.weight.interfaces;

public interface OnWebLoadListener {

     void onOpen();

     void onGetTitle(String title);

    void onGetHeight(float height);
}
