package com.lanrano.statewidegenericandroid.PatientCentric.LabReports.Chart;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.MySingleton;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.model.TestDetails;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.lanrano.statewidegenericandroid.util.ServiceUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Trend of one lab parameter (the code ParamsHistoryTableAdapter stores in msd.strParaCode) for
 * the stored CR number at the hospital of the history it was opened from (extra "hosCode"), one
 * point per reading, dated on the x axis.
 */
public class LineChartActivity extends AppCompatActivity {
    ManagingSharedData msd;
    TextView tvTestName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChartContent();

        msd = new ManagingSharedData(this);
        tvTestName = findViewById(R.id.tv_test_name);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        getTrendsChart();
    }

    /** The line chart screen is fragment_line_chart placed in activity_line_chart's container. */
    protected void setChartContent() {
        setContentView(R.layout.activity_line_chart);
        getLayoutInflater().inflate(R.layout.fragment_line_chart, findViewById(R.id.container), true);
    }

    /**
     * GETs the parameter's readings as an array of {parametercode, parametername, value, range,
     * entryDate}. Values are stripped to digits and dots as on the other lab screens; readings
     * that are then not a number are left out.
     */
    void getTrendsChart() {
        StringRequest dsr = new StringRequest(Request.Method.GET, AppUtilityFunctions.getIp(this, null) + ServiceUrl.getTrendsChart
                + msd.getCrNo() + "&paraCode=" + msd.getStrParaCode() + "&hosCode=" + getIntent().getStringExtra("hosCode"),
                response -> {
                    Log.i("getTrendsChart", "onResponse received");
                    TestDetails[] readings;
                    try {
                        readings = new Gson().fromJson(response, TestDetails[].class);
                    } catch (JsonParseException e) {
                        readings = null;
                    }
                    List<Float> values = new ArrayList<>();
                    List<AxisValue> dates = new ArrayList<>();
                    for (TestDetails reading : readings == null ? new TestDetails[0] : readings) {
                        try {
                            values.add(Float.parseFloat(String.valueOf(reading.getValue()).replaceAll("[^0-9.]", "")));
                            dates.add(new AxisValue(dates.size()).setLabel(String.valueOf(reading.getEntryDate())));
                        } catch (NumberFormatException e) {
                            Log.i("getTrendsChart", "not a number");
                        }
                    }
                    if (values.isEmpty()) {
                        Toast.makeText(this, "No trend data found.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    tvTestName.setText(readings[0].getParametername());
                    showChart(values, dates);
                },
                error -> AppUtilityFunctions.handleExceptions(error, this));
        dsr.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
        MySingleton.getInstance(this).addToRequestQueue(dsr);
    }

    /** The readings' dates below the chart, tilted, dark, with room for the longest of them. */
    protected static Axis datesAxis(List<AxisValue> dates) {
        int longest = 0;
        for (AxisValue date : dates) longest = Math.max(longest, date.getLabelAsChars().length);
        return new Axis(dates).setHasTiltedLabels(true).setMaxLabelChars(longest).setTextColor(Color.DKGRAY);
    }

    protected void showChart(List<Float> values, List<AxisValue> dates) {
        List<PointValue> points = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            points.add(new PointValue(i, values.get(i)).setLabel(String.valueOf(values.get(i))));
        }
        Line line = new Line(points).setColor(ContextCompat.getColor(this, R.color.colorPrimary)).setHasLabels(true);
        LineChartData data = new LineChartData(Collections.singletonList(line));
        data.setAxisXBottom(datesAxis(dates));
        data.setAxisYLeft(new Axis().setHasLines(true));
        LineChartView chart = findViewById(R.id.chart);
        chart.setLineChartData(data);
        if (values.size() == 1) {
            // hellocharts fits the viewport to the points, which leaves one point no width or
            // height to be drawn in: it is shown in the middle, above a zero base
            Viewport around = new Viewport(-1, Math.max(2 * values.get(0), 1), 1, 0);
            chart.setMaximumViewport(around);
            chart.setCurrentViewport(around);
        }
    }
}
