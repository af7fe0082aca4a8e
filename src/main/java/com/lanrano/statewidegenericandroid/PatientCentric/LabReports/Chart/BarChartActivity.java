/*
 * Replaces LineChartActivity's layout and drawing and keeps its fetching. The parent's onCreate
 * calls setChartContent before it looks up any view. It then calls getTrendsChart, whose response
 * handler passes the parsed values and their date labels to showChart here.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.LabReports.Chart;

import androidx.core.content.ContextCompat;

import com.lanrano.statewidegenericandroid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * The same parameter trend as LineChartActivity, drawn as one bar per reading.
 */
public class BarChartActivity extends LineChartActivity {

    @Override
    protected void setChartContent() {
        // Nothing is inflated into a container here, so activity_barchart itself must hold
        // tv_test_name, back and a ColumnChartView with id chart.
        setContentView(R.layout.activity_barchart);
    }

    @Override
    protected void showChart(List<Float> values, List<AxisValue> dates) {
        List<Column> columns = new ArrayList<>();
        for (Float value : values) {
            // Each reading becomes one single-part column labelled with its own value; a reading
            // of 5.2 shows "5.2" on its bar.
            SubcolumnValue bar = new SubcolumnValue(value, ContextCompat.getColor(this, R.color.colorPrimary)).setLabel(String.valueOf(value));
            columns.add(new Column(Collections.singletonList(bar)).setHasLabels(true));
        }
        ColumnChartData data = new ColumnChartData(columns);
        // Column i sits at x = i, and the parent gave date i the axis position i, so each label
        // falls under its own bar.
        data.setAxisXBottom(datesAxis(dates));
        data.setAxisYLeft(new Axis().setHasLines(true));
        ColumnChartView chart = findViewById(R.id.chart);
        chart.setColumnChartData(data);
    }
}
