/*
 * Floating shortcut view: a FrameLayout holding the given layout. A tap reports onClick to the
 * listener; when movable, the view follows a drag.
 */
package com.calbevik.common.view.FloatingWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CFloatingView extends FrameLayout {

    public interface MagnetViewListener {
        void onRemove(CFloatingView magnetView);

        void onClick(CFloatingView magnetView);

        void onEndAppear(CFloatingView magnetView);

        void onEndHide(CFloatingView magnetView);
    }

    private MagnetViewListener listener;
    private boolean isMovable;
    /**
     * Raw finger position and view translation are saved at ACTION_DOWN; a drag sets the
     * translation to the start value plus the finger's offset.
     */
    private float downX, downY, startTx, startTy;
    /**
     * dragging is true once the finger has passed the touch slop on a movable view, and it is
     * reset on every ACTION_DOWN.
     */
    private boolean dragging;

    public CFloatingView(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        setClickable(true);
    }

    public void setListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    public void setIsMovable(boolean isMovable) {
        this.isMovable = isMovable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The view handles all touches itself, so the inflated children never take a tap.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates are used because the view's own coordinates shift as the view
                // moves under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once dragging, the view keeps following even if the finger comes back within the
                // slop. With a slop of 16 px, a 10 px move does nothing, and at 20 px the view
                // jumps the full 20 px.
                if (isMovable && (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    dragging = true;
                    setTranslationX(startTx + dx);
                    setTranslationY(startTy + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A view that is not movable never starts dragging, so every lift counts as a tap,
                // however far the finger travelled.
                if (!dragging) {
                    performClick();
                }
                return true;
            // ACTION_CANCEL and other actions are consumed without a click.
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener and the accessibility click event before the
        // listener is told.
        super.performClick();
        if (listener != null) {
            listener.onClick(this);
        }
        return true;
    }
}
