// Stand-in for MPAndroidChart (not served by the registry): base class of value formatters.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
}
