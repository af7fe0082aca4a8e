/*
 * Fills a list with one row per entry of reportList and nests a ParamsAdapter in each row for that
 * test's parameters. A tap on the row or on any parameter line starts ParameterView with the item
 * and hospCode. A tap on the PDF label sends a POST with progressView shown; on success the
 * decoded report is written to app-private storage and its path is handed to
 * ViewPdfLabReportActivity. hospCode goes both into the intents and into the POST body, while
 * hospUrl only chooses the base address.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.LabReports;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.MySingleton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.lanrano.statewidegenericandroid.util.ServiceUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;

/**
 * One row per lab test, with its parameters listed under it. Tapping a row opens the test's
 * history in ParameterView; "View PDF" fetches the report from the selected hospital and opens it.
 */
public class ReportListAdapter extends BaseAdapter {
    /**
     * Serves as the context for inflating rows, starting screens, showing toasts and reaching the
     * request queue.
     */
    Activity activity;
    /**
     * Read live by getCount and getView, so the adapter must be notified after this list changes.
     */
    ArrayList<ReportListDetails> reportList;
    /**
     * Shown while a PDF request is pending and hidden by both the success and the error callbacks.
     */
    GeometricProgressView progressView;
    /**
     * hospCode is sent as "hosCode" to ParameterView and in the PDF request; hospUrl is passed to
     * getIp to pick the server address.
     */
    String hospCode, hospUrl;

    public ReportListAdapter(Activity activity, ArrayList<ReportListDetails> reportList, GeometricProgressView progressView,
                             String hospCode, String hospUrl) {
        this.activity = activity;
        this.reportList = reportList;
        this.progressView = progressView;
        this.hospCode = hospCode;
        this.hospUrl = hospUrl;
    }

    /**
     * Caches the row's view lookups; it is stored as the row's tag so a recycled row skips
     * findViewById.
     */
    private static class ViewHolder {
        TextView tvTestName, tvDate, tvFasting, tvStatus, tvLabName, tvPdf;
        FullLengthListView lvParams;
    }

    @Override
    public int getCount() {
        return reportList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view to reuse; otherwise its holder
        // comes back from the tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.labreports_listview, parent, false);
            holder = new ViewHolder();
            holder.tvTestName = convertView.findViewById(R.id.tv_test_name);
            holder.tvDate = convertView.findViewById(R.id.tv_date);
            holder.tvFasting = convertView.findViewById(R.id.tv_fasting);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            holder.tvLabName = convertView.findViewById(R.id.tv_lab_name);
            holder.tvPdf = convertView.findViewById(R.id.tv_pdf);
            holder.lvParams = convertView.findViewById(R.id.labs_listview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReportListDetails item = reportList.get(position);
        holder.tvTestName.setText(item.getName());
        holder.tvDate.setText(item.getReportDate());
        holder.tvFasting.setText("Fasting: " + item.getFasting());
        holder.tvStatus.setText(item.getStatus());
        holder.tvLabName.setText(item.getHospitalname());
        // A fresh ParamsAdapter is set on every bind, so a recycled row never keeps the previous
        // test's parameters.
        holder.lvParams.setAdapter(new ParamsAdapter(item.getParameters()));

        // Listeners are reassigned on every bind so a recycled row acts on the item it now shows,
        // not on the one it showed before.
        convertView.setOnClickListener(v -> showParameters(item));
        // The nested list would otherwise take taps on parameter lines, so its item clicks open
        // the same history as the row.
        holder.lvParams.setOnItemClickListener((p, v, i, id) -> showParameters(item));
        holder.tvPdf.setOnClickListener(v -> getReportPdf(item));
        return convertView;
    }

    /**
     * The extra keys here must match the ones the receiving screen reads; the item goes whole
     * because ReportListDetails is Serializable.
     */
    private void showParameters(ReportListDetails item) {
        Intent intent = new Intent(activity, ParameterView.class);
        intent.putExtra("reportListDetails", item);
        intent.putExtra("hosCode", hospCode);
        activity.startActivity(intent);
    }

    /**
     * POSTs crNo, hosCode and reqDNo to the hospital's reportData service; the first element's
     * PDFDATA (Base64) is saved to files/labreports/<reqDNo>.pdf and shown.
     */
    private void getReportPdf(ReportListDetails item) {
        progressView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppUtilityFunctions.getIp(activity, hospUrl) + ServiceUrl.getLabReportPDF,
                response -> {
                    progressView.setVisibility(View.GONE);
                    try {
                        // Only the first element of the array is used; an empty array or a missing
                        // PDFDATA key throws and ends in the toast below.
                        String pdfData = new JSONArray(response).getJSONObject(0).getString("PDFDATA");
                        File dir = new File(activity.getFilesDir(), "labreports");
                        // The boolean result is ignored; if the folder cannot be made, the
                        // FileOutputStream below throws and is caught.
                        dir.mkdirs();
                        // The file is named by reqDNo and opened without append, so fetching the
                        // same report again overwrites the earlier copy.
                        File file = new File(dir, item.getReqDNo() + ".pdf");
                        FileOutputStream fos = new FileOutputStream(file, false);
                        try {
                            // Flag 0 is Base64.DEFAULT; input that is not valid Base64 throws
                            // IllegalArgumentException, which the catch below handles. The finally
                            // block closes the stream even when the write fails.
                            fos.write(Base64.decode(pdfData, 0));
                        } finally {
                            fos.close();
                        }

                        // The viewer starts only after the file is fully written and closed.
                        Intent intent = new Intent(activity, ViewPdfLabReportActivity.class);
                        intent.putExtra("imagepath", file.getPath());
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        Log.i("getReportPdf", "onResponse: " + e);
                        Toast.makeText(activity, "Report not found, pls try after sometime.", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progressView.setVisibility(View.GONE);
                    AppUtilityFunctions.handleExceptions(error, activity);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("crNo", new ManagingSharedData(activity).getCrNo());
                map.put("hosCode", hospCode);
                map.put("reqDNo", item.getReqDNo());
                return map;
            }
        };
        // Uses the same retry settings as the trend chart request.
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
        MySingleton.getInstance(activity).addToRequestQueue(stringRequest);
    }

    /**
     * A test's parameters: name, result and reference bounds, with the result placed against the
     * reference range on two read-only sliders when all three are numbers.
     */
    private class ParamsAdapter extends ArrayAdapter<ReportListParamsDetails> {
        /**
         * Resource 0 is passed because getView inflates its own layout.
         */
        ParamsAdapter(List<ReportListParamsDetails> params) {
            super(activity, 0, params);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.report_list_params_view, parent, false);
            }
            ReportListParamsDetails param = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_test_name)).setText(param.getParameterName());
            ((TextView) convertView.findViewById(R.id.tv_test_result)).setText(param.getResult() + " " + param.getUnit());
            ((TextView) convertView.findViewById(R.id.tv_test_low_range)).setText(param.getFromRefRange());
            ((TextView) convertView.findViewById(R.id.tv_test_high_range)).setText(param.getToRefRange());

            // The sliders appear only when the result and both bounds parse as numbers.
            View sliderLayout = convertView.findViewById(R.id.slider_layout);
            try {
                float low = Float.parseFloat(param.getFromRefRange());
                float high = Float.parseFloat(param.getToRefRange());
                float result = Float.parseFloat(param.getResult());
                // from and to span the result and both bounds so all three fit on one scale. For
                // example, low 70, high 110 and result 130 give from 70 and to 130: the range
                // thumbs sit at 70 and 110 and the result sits at 130. If all three are equal,
                // from equals to, no range is set and the layout is hidden.
                float from = Math.min(result, Math.min(low, high));
                float to = Math.max(result, Math.max(low, high));
                if (from < to) {
                    RangeSlider rangeSlider = convertView.findViewById(R.id.range_slider);
                    rangeSlider.setValueFrom(from);
                    rangeSlider.setValueTo(to);
                    rangeSlider.setValues(low, high);
                    Slider slider = convertView.findViewById(R.id.slider);
                    slider.setValueFrom(from);
                    slider.setValueTo(to);
                    slider.setValue(result);
                }
                // Visibility is set on every bind because a recycled row may have been hidden
                // before.
                sliderLayout.setVisibility(from < to ? View.VISIBLE : View.GONE);
            } catch (NumberFormatException e) {
                sliderLayout.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
