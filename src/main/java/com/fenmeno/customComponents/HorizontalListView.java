/*
 * Lays its children out in one row, shifted left by scrollOffset, and moves them when the user
 * drags. setAdapter builds every child at once; onLayout measures the children to the view's
 * height and clamps the offset; scrollTo moves them through layoutChildren without measuring
 * again. A GestureDetector turns drags into scrollTo calls and taps into performItemClick with the
 * position of the child that was hit.
 */
package com.fenmeno.customComponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling list of an adapter's views. All child views are created when the
 * adapter is set (no recycling), which suits the short lists of thumbnails it shows.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * The number of pixels the row is shifted left, kept within 0..maxScroll once the view has a
     * width.
     */
    private int scrollOffset;
    private final GestureDetector gestures;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down makes onTouchEvent return true, so the view keeps receiving
                // the gesture's later events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the previous position minus the new one, so a finger moving 30 to the left
                // gives dx 30 and scrolls 30 further into the content.
                scrollTo(scrollOffset + (int) dx);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Children's bounds already include the scroll shift, so they compare directly
                    // with the tap's view coordinates.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        // The child index equals the adapter position, since children are added in
                        // adapter order and never recycled.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /** Replaces all children with fresh views from the adapter and scrolls back to the start. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        scrollOffset = 0;
        // A null adapter leaves the row empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Adapter views without layout params take their natural width and the full
                // height.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout adds each child without its own layout request; a single
            // requestLayout follows the loop.
            addViewInLayout(child, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so that the child at {@code position} is at the left edge (as far as possible). */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // getLeft is shifted by -scrollOffset, so adding scrollOffset back gives the child's
            // place in the content: with three 100-wide children before it and an offset of 50,
            // left is 250 and the target is 300.
            scrollTo(getChildAt(position).getLeft() + scrollOffset);
        }
    }

    /**
     * Sets the horizontal scroll offset, clamped to [0, max], and moves the measured children.
     * Before the first layout the value is only kept; the layout pass clamps it.
     */
    public void scrollTo(int x) {
        // Example: children totalling 600 in a 400-wide view give a maxScroll of 200, so
        // scrollTo(350) stops at 200 and scrollTo(-20) stops at 0.
        scrollOffset = Math.max(0, getWidth() == 0 ? x : Math.min(x, maxScroll()));
        layoutChildren();
        invalidate();
    }

    private int maxScroll() {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        return Math.max(0, total - getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children get exactly the view's height; a fixed width is kept, and otherwise they
        // measure to their natural width.
        int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getLayoutParams().width;
            child.measure(w >= 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
        }
        // Clamped again here because fresh measurements, or a value set before the first layout,
        // can exceed the new maximum.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        layoutChildren();
    }

    private void layoutChildren() {
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child starts where the previous one ends; every height comes from the exact
            // height spec.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume go to the default View handling.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
