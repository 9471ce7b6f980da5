/*
 * Callback that receives a JiSuMotivationToReadResult through onReadResult.
 */
package com.altavio.advertising.weight.interfaces;

import com.altavio.advertising.sdk.JiSuMotivationToReadResult;

public interface OnMotivationToReadListener {

    void onReadResult(JiSuMotivationToReadResult result);
}
