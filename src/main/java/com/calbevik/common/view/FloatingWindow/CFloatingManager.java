/*
 * Builder for the floating shortcut: build().setLayout(..).setListener(..).setIsMovable(..)
 * .setIsHideEdge(..).create() gives a FloatingImp, which attach adds to an activity's content
 * near the bottom-right corner and remove takes away again.
 */
package com.calbevik.common.view.FloatingWindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CFloatingManager {

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private int layoutId;
        private CFloatingView.MagnetViewListener listener;
        private boolean isMovable;

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setListener(CFloatingView.MagnetViewListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setIsMovable(boolean isMovable) {
            this.isMovable = isMovable;
            return this;
        }

        /** The view does not slide to or hide at the screen edge: nothing to set. */
        public Builder setIsHideEdge(boolean isHideEdge) {
            return this;
        }

        public FloatingImp create() {
            return new FloatingImp(this);
        }
    }

    public static class FloatingImp {
        private final Builder builder;
        private CFloatingView view;

        private FloatingImp(Builder builder) {
            this.builder = builder;
        }

        /**
         * Adds the view to the activity's content frame; a view already shown elsewhere is moved.
         */
        public FloatingImp attach(Activity activity) {
            FrameLayout content = activity.findViewById(android.R.id.content);
            if (content == null) return this;
            if (view == null) {
                view = new CFloatingView(activity, builder.layoutId);
                view.setListener(builder.listener);
                view.setIsMovable(builder.isMovable);
            }
            if (view.getParent() == content) return this;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            float density = activity.getResources().getDisplayMetrics().density;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            params.setMargins(0, 0, (int) (12 * density), (int) (120 * density));
            content.addView(view, params);
            return this;
        }

        public boolean isAttached() {
            return view != null && view.getParent() != null;
        }

        /**
         * Takes the view off its activity and reports onRemove; does nothing when not attached.
         */
        public void remove() {
            if (!isAttached()) return;
            ((ViewGroup) view.getParent()).removeView(view);
            if (builder.listener != null) builder.listener.onRemove(view);
        }
    }
}
