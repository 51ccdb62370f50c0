// Stand-in for Google's flexbox-layout (not served here): only the members this app calls.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView layout manager that places items left to right and wraps them into rows (each row
 * as tall as its tallest item, items at the row's top), scrolling vertically. Items are measured in
 * adapter order only as far down as the visible area needs; only the visible ones stay attached.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    /** Margin boxes of the items measured so far, by position, in content coordinates. */
    private final List<Rect> frames = new ArrayList<>();
    /** The last row, which later items may still join. */
    private int rowTop;
    private int rowWidth;
    private int rowHeight;
    private int scrollOffset;
    /** Views fetched for measuring during the current pass and not laid out yet. */
    private final SparseArray<View> fetched = new SparseArray<>();

    public FlexboxLayoutManager(Context context) {
        // an item first measured while the list was 0 wide would otherwise keep that width
        setMeasurementCacheEnabled(false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        frames.clear();
        rowTop = 0;
        rowWidth = 0;
        rowHeight = 0;
        if (state.getItemCount() == 0) {
            scrollOffset = 0;
            return;
        }
        layoutVisible(recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dy == 0 || getChildCount() == 0) {
            return 0;
        }
        detachAndScrapAttachedViews(recycler);
        int target = Math.max(0, scrollOffset + dy);
        measureUntil(recycler, state, target + visibleHeight());
        if (frames.size() == state.getItemCount()) {
            target = Math.min(target, maxOffset());
        }
        int consumed = target - scrollOffset;
        scrollOffset = target;
        layoutVisible(recycler, state);
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        return consumed;
    }

    private void layoutVisible(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int visible = visibleHeight();
        measureUntil(recycler, state, scrollOffset + visible);
        if (frames.size() == state.getItemCount()) {
            scrollOffset = Math.min(scrollOffset, maxOffset());
        }
        int top = scrollOffset;
        int bottom = scrollOffset + visible;
        for (int position = 0; position < frames.size(); position++) {
            Rect frame = frames.get(position);
            if (frame.bottom <= top || frame.top >= bottom) {
                continue;
            }
            View view = fetched.get(position);
            if (view == null) {
                view = recycler.getViewForPosition(position);
                measureChildWithMargins(view, 0, 0);
            } else {
                fetched.remove(position);
            }
            addView(view);
            layoutDecoratedWithMargins(view,
                    getPaddingLeft() + frame.left, getPaddingTop() + frame.top - scrollOffset,
                    getPaddingLeft() + frame.right, getPaddingTop() + frame.bottom - scrollOffset);
        }
        for (int i = 0; i < fetched.size(); i++) {
            recycler.recycleView(fetched.valueAt(i));
        }
        fetched.clear();
    }

    /** Measures further items, row by row, until a row starts at or below untilY or none is left. */
    private void measureUntil(RecyclerView.Recycler recycler, RecyclerView.State state, int untilY) {
        int maxWidth = getWidthMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : getWidth() - getPaddingLeft() - getPaddingRight();
        while (frames.size() < state.getItemCount() && rowTop < untilY) {
            int position = frames.size();
            View view = recycler.getViewForPosition(position);
            measureChildWithMargins(view, 0, 0);
            fetched.put(position, view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (rowWidth > 0 && rowWidth + w > maxWidth) {
                rowTop += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            frames.add(new Rect(rowWidth, rowTop, rowWidth + w, rowTop + h));
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int visibleHeight() {
        if (getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
            return Integer.MAX_VALUE / 2;
        }
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Only valid once every item is measured. */
    private int maxOffset() {
        return Math.max(0, rowTop + rowHeight - visibleHeight());
    }
}
