/*
 * Shows a patient's past investigations as test name and report date, and on a tap fetches that
 * report's PDF data and hands it to OnReportPDFViewLisner. Items are replaced wholesale through
 * updateInvestigationItems, which also sets the hospital URL used by later taps, while the
 * patient's CR number is fixed at construction. A tap shows the row's loader overlay and queues a
 * Volley GET built from the hospital address, CR number, request number and hospital code. Every
 * response or error path hides the overlay again.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.model.Investigation;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestigationAdapter extends RecyclerView.Adapter<InvestigationAdapter.InvestigationViewHolder> {

    /**
     * Owned list that starts empty; callers' items are copied into it, so nothing is shown until
     * updateInvestigationItems is called.
     */
    private List<Investigation> investigationItems = new ArrayList<>();

    private String crNo;

    private Context context;

    private ManagingSharedData msd;

    private OnReportPDFViewLisner reportPDFViewLisner;

    /**
     * Hospital base passed to AppUtilityFunctions.getIp for each download; replaced on every
     * update.
     */
    private String selectedHospitalUrl;

    public InvestigationAdapter(Context context,String crNo,OnReportPDFViewLisner reportPDFViewLisner,String selectedHospitalUrl) {
        this.crNo = crNo;
        this.context = context;
        this.msd = new ManagingSharedData(context);
        this.reportPDFViewLisner = reportPDFViewLisner;
        this.selectedHospitalUrl = selectedHospitalUrl;
    }

    @NonNull
    @Override
    public InvestigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lastinvestigations, parent, false);
        return new InvestigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvestigationViewHolder holder, int position) {
        Investigation item = investigationItems.get(position);
        holder.testName.setText(item.getTestName());
        holder.reportDate.setText(item.getReportDate());

        // reqNo and hosCode come from the item bound to this row, so each row downloads its own
        // report.
        holder.itemView.setOnClickListener(v -> {
            String reqNo = item.getReqNo();
            String hosCode = item.getHosCode();
            holder.loaderOverlay.setVisibility(View.VISIBLE); // Show the loader
            downloadAndViewPdf(selectedHospitalUrl, crNo, reqNo, hosCode, holder.loaderOverlay);
        });
    }


    @Override
    public int getItemCount() {
        return investigationItems.size();
    }

    /**
     * Copies the given items instead of keeping the caller's list, then redraws every row; an
     * empty list clears the screen.
     */
    public void updateInvestigationItems(List<Investigation> items, String selectedHospitalUrl) {
        investigationItems.clear();
        investigationItems.addAll(items);
        this.selectedHospitalUrl = selectedHospitalUrl;
        notifyDataSetChanged();
    }

    public static class InvestigationViewHolder extends RecyclerView.ViewHolder {
        private final TextView testName;
        private final TextView reportDate;
        private final CardView loaderOverlay;

        public InvestigationViewHolder(@NonNull View itemView) {
            super(itemView);
            testName = itemView.findViewById(R.id.testName);
            reportDate = itemView.findViewById(R.id.date);
            loaderOverlay = itemView.findViewById(R.id.loaderOverlay);
        }
    }

    private void downloadAndViewPdf(String hospitalUrl, String crNo, String reqNo, String hosCode, CardView loaderOverlay) {
        // The query is plain concatenation, so ServiceUrl.downloadAndViewPdf must end where the CR
        // number value goes; e.g. crNo 100, reqNo 7 and hosCode 33 append
        // "100&reqDNo=7&hosCode=33".
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                AppUtilityFunctions.getIp(context, hospitalUrl) + ServiceUrl.downloadAndViewPdf + crNo + "&reqDNo=" + reqNo + "&hosCode=" + hosCode,
                response -> {
                    try {
                        Log.i("InvestigationAdapter", "DownloadPDF Response: " + response);
                        JSONArray jsonArray = new JSONArray(response);
                        // Only the first element of the array is used; an empty array, or a first
                        // object lacking PDFDATA, leads to a toast instead of the listener.
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            if (jsonObject.has("PDFDATA")) {
                                String pdfData = jsonObject.getString("PDFDATA");
                                // The payload string goes to the listener unchanged, tagged with
                                // the source name investigation_report.
                                reportPDFViewLisner.onReportClick(pdfData, "investigation_report");
                            } else {
                                Log.e("InvestigationAdapter", "PDFDATA field missing");
                                Toast.makeText(context, "PDF data not available.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.e("InvestigationAdapter", "Response array is empty");
                            Toast.makeText(context, "PDF data not available.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e("InvestigationAdapter", "Error processing PDF data: " + e.getMessage(), e);
                        Toast.makeText(context, "Error processing PDF data.", Toast.LENGTH_SHORT).show();
                    } finally {
                        // Runs after the listener call, a toast or a parse failure alike, so the
                        // overlay is hidden whatever the response held.
                        loaderOverlay.setVisibility(View.GONE); // Hide the loader
                    }
                },
                error -> {
                    Toast.makeText(context, "Error fetching PDF", Toast.LENGTH_SHORT).show();
                    Log.e("InvestigationAdapter", "Volley error: " + error.getMessage(), error);
                    // Network and server errors take this path, which must hide the overlay itself
                    // because the finally block belongs only to the success callback.
                    loaderOverlay.setVisibility(View.GONE); // Hide the loader
                });

        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

}
