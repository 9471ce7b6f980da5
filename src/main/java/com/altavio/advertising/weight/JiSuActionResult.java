/*
 * Keeps a single static OnJiSuActionListener reachable from anywhere in the process; setting a new
 * listener replaces the previous one, and the getter may return null.
 */
package com.altavio.advertising.weight;

import com.altavio.advertising.weight.interfaces.OnJiSuActionListener;

@Deprecated
public class JiSuActionResult {


    private static OnJiSuActionListener onJiSuActionListener;

    public static OnJiSuActionListener getOnJiSuActionListener() {
        return onJiSuActionListener;
    }

    public static void setOnJiSuActionListener(OnJiSuActionListener onJiSuActionListener) {
        JiSuActionResult.onJiSuActionListener = onJiSuActionListener;
    }


}
