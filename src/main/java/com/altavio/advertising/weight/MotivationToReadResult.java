/*
 * Holds one process-wide OnMotivationToReadListener in a static field with a getter and setter.
 * Each set replaces the previous listener, and the field is public, so it can also be read or
 * written directly.
 */
package com.altavio.advertising.weight;

import com.altavio.advertising.weight.interfaces.OnMotivationToReadListener;

@Deprecated
public class MotivationToReadResult {

    public static OnMotivationToReadListener onMotivationToReadListener;

    public static OnMotivationToReadListener getOnMotivationToReadListener() {
        return onMotivationToReadListener;
    }

    public static void setOnMotivationToReadListener(OnMotivationToReadListener onMotivationToReadListener) {
        MotivationToReadResult.onMotivationToReadListener = onMotivationToReadListener;
    }
}
