package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

// Stand-in for the MiMo SDK's touch-recording layout: remembers the last touch for click tracking.
public class EventRecordFrameLayout extends FrameLayout {
    private float a;
    private float b;
    private long c;

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        a = event.getX();
        b = event.getY();
        c = event.getEventTime();
        return super.dispatchTouchEvent(event);
    }

    /** The last touch: x, y and time. */
    public String getViewEventInfo() {
        return "x=" + a + ",y=" + b + ",time=" + c;
    }
}
