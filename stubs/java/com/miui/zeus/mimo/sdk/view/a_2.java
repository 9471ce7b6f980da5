package com.miui.zeus.mimo.sdk.view;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

// Stand-in for the MiMo SDK's shown checker: reports once the view is on screen, else looks again
// shortly.
public class a_2 implements Runnable {
    private static final long d = 500;
    private final Handler a;
    private final View b;
    private final a_3 c;

    public interface a_3 {
        void onAdShow();
    }

    public a_2(Handler handler, View view, a_3 callback) {
        this.a = handler;
        this.b = view;
        this.c = callback;
    }

    @Override
    public void run() {
        if (b.isShown() && b.getGlobalVisibleRect(new Rect())) {
            c.onAdShow();
        } else {
            a.postDelayed(this, d);
        }
    }
}
