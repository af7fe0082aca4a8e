package com.lanrano.statewidegenericandroid.PatientCentric.LabReports;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Formats axis values with thousands grouping and one decimal, followed by " $".
 */
public class MyAxisValueFormatter extends ValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        // One decimal is always printed, e.g. 1234.56 becomes "1,234.6" and 0 becomes "0.0".
        // Grouping and decimal symbols follow the default locale.
        mFormat = new DecimalFormat("###,###,###,##0.0"); // use one decimal
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Here, we have to append any unit we want to the value.


        return mFormat.format(value) + " $";
    }

}
