// Stand-in for MPAndroidChart (not served by the registry): the axis type the formatter receives.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
}
