/*
 * Base FrameLayout for the filter panels. It replaces its children with an inflated layout or a
 * given view, returns the hosting Activity when the context is one, and can claim every touch so
 * touches do not fall through to views behind it. onClick is empty here so subclasses can override
 * it.
 */
package com.talletia.bestwill.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class ComViewGroup extends FrameLayout implements View.OnClickListener {
    /**
     * Weak, so the panel does not keep its container alive; getContainer gives null if the
     * reference was never set or has been cleared.
     */
    public WeakReference<ViewGroup> containerRef;
    public boolean consumeTouchEvent = false;

    public ComViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Activity getActivity() {
        Context context = getContext();
        // Returns null for any non-Activity context, so callers must check.
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return null;
        }
    }

    public ViewGroup getContainer() {
        return containerRef == null ? null : containerRef.get();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // FrameLayout's handling still runs, but true is returned so the event counts as consumed
        // even when super declined it.
        if (consumeTouchEvent) {
            super.onTouchEvent(event);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setConsumeTouchEvent(boolean consumeTouchEvent) {
        this.consumeTouchEvent = consumeTouchEvent;
    }

    public void setContentView(int layoutId) {
        // Removing first makes repeated calls replace content rather than stack it; inflating with
        // attachToRoot true adds the layout as a child.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public void setContentView(View view) {
        removeAllViews();
        addView(view);
    }
}
