/*
 * A ListView whose measured height, while expanded (the default), is set to the full height of its
 * rows instead of a scrolling window. setExpanded(false) brings back normal ListView measuring on
 * the next measure pass.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.LabReports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

    public class FullLengthListView extends ListView {
        boolean expanded = true;

        public FullLengthListView(Context context, AttributeSet attrs,
                                  int defStyle) {
            super(context, attrs, defStyle);
        }

        public FullLengthListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onMeasure(int widthMeasureSpec,
                              int heightMeasureSpec) {

            if (isExpanded()) {
                // Measures the height with an AT_MOST spec bounded by this constant, then copies
                // the measured height into the layout params so layout uses the full content
                // height.
                super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0xFFFFFF, MeasureSpec.AT_MOST));
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = getMeasuredHeight();
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
