/*
 * A RecyclerView that, while expanded (the default), measures itself against an effectively
 * unbounded height and writes the resulting height into its layout params, so it takes the full
 * height of its items. When not expanded it measures normally.
 */
package com.example.aiims_rx_creation.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FullLengthListView extends RecyclerView {
    boolean expanded = true;
    public FullLengthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public FullLengthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Measure with the largest possible height so every item is laid out
            super.onMeasure(widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST));
            ViewGroup.LayoutParams params = getLayoutParams();
            // Writing the measured height into the layout params keeps later layout passes at the
            // full content height.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    public boolean isExpanded() {
        return expanded;
    }
    /**
     * Does not request a new layout, so the change only takes effect on the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
