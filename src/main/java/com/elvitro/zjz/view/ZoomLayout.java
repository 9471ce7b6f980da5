/*
 * Zooms by setting scale and translation on the first child, pivoted at its top-left. setScale
 * turns a requested scale and focus point into a target scale and translation, starting from the
 * current state. apply then sets that target at once, or a ValueAnimator moves there over 250 ms.
 * Touches pass through a GestureDetector, whose double taps go to the listeners.
 */
package com.elvitro.zjz.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.elvitro.zjz.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that scales its one child between getMinScale() and getMaxScale(). A double tap
 * is handed to the registered OnDoubleTapListeners, which decide how to zoom.
 */
public class ZoomLayout extends FrameLayout {

    private static final long ANIMATION_DURATION = 250;

    private float mMinScale = 1f;
    private float mMaxScale = 3f;
    /**
     * mScale and the two translations always match what apply last set on the child, and setScale
     * reads them as the starting state.
     */
    private float mScale = 1f;
    private float mTranslateX;
    private float mTranslateY;
    private ValueAnimator mAnimator;
    private GestureDetector mGestureDetector;
    private final List<OnDoubleTapListener> mOnDoubleTapListeners = new ArrayList<>();

    public ZoomLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                TapInfo info = new TapInfo(e.getX(), e.getY());
                boolean handled = false;
                // Iterates over a copy so that a listener can add another listener without
                // breaking the loop.
                for (OnDoubleTapListener listener : new ArrayList<>(mOnDoubleTapListeners)) {
                    // The non-short-circuit |= calls every listener, even after one of them has
                    // handled the tap.
                    handled |= listener.onDoubleTap(ZoomLayout.this, info);
                }
                return handled;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event, whether or not the child takes it.
        mGestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // Answering true claims every gesture, so the detector keeps receiving the whole event
        // stream.
        return true;
    }

    public void addOnDoubleTapListener(OnDoubleTapListener listener) {
        mOnDoubleTapListeners.add(listener);
    }

    public float getScale() {
        return mScale;
    }

    public float getMinScale() {
        return mMinScale;
    }

    public float getMaxScale() {
        return mMaxScale;
    }

    /**
     * Scales about the centre of the layout.
     */
    public void setScale(float scale, boolean animate) {
        setScale(scale, getWidth() / 2f, getHeight() / 2f, animate);
    }

    /**
     * Scales so that the point of the child under (focusX, focusY), in this layout's coordinates,
     * stays there as far as the child can still cover its own bounds.
     */
    public void setScale(float scale, float focusX, float focusY, boolean animate) {
        float targetScale = NumberUtils.clamp(mMinScale, scale, mMaxScale);
        View child = getChildAt(0);
        float targetX = 0;
        float targetY = 0;
        if (child != null) {
            // contentX and contentY are the focus point in the child's unscaled coordinates, found
            // by undoing the current translation and scale.
            float contentX = (focusX - child.getLeft() - mTranslateX) / mScale;
            float contentY = (focusY - child.getTop() - mTranslateY) / mScale;
            // The translation that keeps that content point under the focus is limited to between
            // (1 − targetScale) × width and 0, so the scaled child never leaves a gap at either
            // edge. Example: a 100 px child at scale 1, focus 80, target 2 gives content 80 and
            // translation 80 − 160 = −80, which is within −100..0. Zooming back from scale 2 with
            // translation −100 to scale 1 at focus 50 gives content 75 and translation −25, which
            // is held to 0.
            targetX = NumberUtils.clamp((1 - targetScale) * child.getWidth(), focusX - child.getLeft() - targetScale * contentX, 0);
            targetY = NumberUtils.clamp((1 - targetScale) * child.getHeight(), focusY - child.getTop() - targetScale * contentY, 0);
        }
        if (mAnimator != null) {
            // Cancelling first means a new zoom starts from wherever a running animation had got
            // to, because the start values are read afterwards.
            mAnimator.cancel();
            mAnimator = null;
        }
        if (!animate) {
            apply(targetScale, targetX, targetY);
            return;
        }
        final float startScale = mScale, startX = mTranslateX, startY = mTranslateY;
        final float endScale = targetScale, endX = targetX, endY = targetY;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Each step moves scale and translation by the same fraction of the way, eased by
                // ValueAnimator's default interpolator.
                apply(startScale + (endScale - startScale) * fraction, startX + (endX - startX) * fraction, startY + (endY - startY) * fraction);
            }
        });
        mAnimator.start();
    }

    private void apply(float scale, float translateX, float translateY) {
        mScale = scale;
        mTranslateX = translateX;
        mTranslateY = translateY;
        View child = getChildAt(0);
        if (child != null) {
            // A top-left pivot makes the translation the offset of the child's corner, which is
            // the model setScale's maths uses.
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(translateX);
            child.setTranslationY(translateY);
        }
    }

    public interface OnDoubleTapListener {
        /**
         * @return true when the tap was handled
         */
        boolean onDoubleTap(ZoomLayout zoomLayout, TapInfo info);
    }

    /**
     * Where a tap happened, in this layout's coordinates.
     */
    public static class TapInfo {
        private final float x;
        private final float y;

        TapInfo(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
