/*
 * Places children in rows, wrapping whenever the next child would pass the inner width, and gives
 * each row the height of its tallest child including margins. onMeasure and onLayout run the same
 * wrapping walk and must stay in step: measure derives this view's size from the rows, and layout
 * positions children using their measured sizes. GONE children take no space. The layout-params
 * overrides give every child MarginLayoutParams, which measureChildWithMargins relies on.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next one does not fit (the
 * service chips of an expert's profile). Children's margins count when their layout params are
 * MarginLayoutParams.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no limit, so all children stay in one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full specs with nothing counted as used, so any
            // child may be as wide as a whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = child.getMeasuredWidth() + horizontalMargins(child);
            int h = child.getMeasuredHeight() + verticalMargins(child);
            // A child first in its row (x is 0) never wraps, so a child wider than maxWidth gets a
            // row of its own rather than leaving an empty row above it. Example: with maxWidth 200
            // and children 80 wide, the third would end at 240, so it starts row two at x 0.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // The widest row sets the content width; in the example that is 160.
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // y covers only the rows above the last one, so rowHeight adds the last row. resolveSize
        // then applies the EXACTLY or AT_MOST limit of each spec.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width here comes from the assigned bounds. Rows break at the same children as in
        // onMeasure only when these bounds match the measured width.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth() + horizontalMargins(child);
            int h = child.getMeasuredHeight() + verticalMargins(child);
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            // Margins shift the child inside its slot; the slot width w already includes both
            // horizontal margins.
            int left = getPaddingLeft() + x + leftMargin(child);
            int top = getPaddingTop() + y + topMargin(child);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * These margin helpers return zero for params that are not MarginLayoutParams.
     */
    private static int leftMargin(View child) {
        return child.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) child.getLayoutParams()).leftMargin : 0;
    }

    private static int topMargin(View child) {
        return child.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) child.getLayoutParams()).topMargin : 0;
    }

    private static int horizontalMargins(View child) {
        return child.getLayoutParams() instanceof MarginLayoutParams
                ? ((MarginLayoutParams) child.getLayoutParams()).leftMargin + ((MarginLayoutParams) child.getLayoutParams()).rightMargin : 0;
    }

    private static int verticalMargins(View child) {
        return child.getLayoutParams() instanceof MarginLayoutParams
                ? ((MarginLayoutParams) child.getLayoutParams()).topMargin + ((MarginLayoutParams) child.getLayoutParams()).bottomMargin : 0;
    }

    /**
     * Rejecting other params makes addView convert them through
     * generateLayoutParams(ViewGroup.LayoutParams), so children always end up with
     * MarginLayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Existing margins are copied when there are any; otherwise only the width and height are
        // kept.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
