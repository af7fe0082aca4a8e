/*
 * Shows a patient's prescription visits as rows of date and unit, and on a tap fetches that
 * visit's prescription PDF and hands it to a listener. The adapter starts empty. updateRxListItems
 * replaces the whole list and the hospital URL that later taps use. Each tap shows that row's
 * loader overlay, builds a GET URL from the hospital base, the row's episode, hospital code and
 * visit number plus the fixed crNo, and queues it through MySingleton. The trimmed response text
 * goes to OnReportPDFViewLisner as type Rx_report, and the overlay is hidden on success, on a
 * processing error and on a network error.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.model.RxList;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.util.ArrayList;
import java.util.List;

public class RxListAdapter extends RecyclerView.Adapter<RxListAdapter.RxListViewHolder> {

    /**
     * Starts empty and is refilled in place by updateRxListItems, which adds the caller's items to
     * this list rather than keeping the caller's list.
     */
    private List<RxList> rxListItems = new ArrayList<>();
    private String crNo;
    private Context context;
    private ManagingSharedData msd;
    private OnReportPDFViewLisner reportPDFViewLisner;
    /**
     * Base address given to AppUtilityFunctions.getIp on each download. It is read when the row is
     * tapped, so after updateRxListItems even rows bound earlier send their requests to the new
     * hospital.
     */
    private String selectedHospitalUrl;

    public RxListAdapter(Context context, String crNo, OnReportPDFViewLisner evalReportPDFViewLisner,String selectedHospitalUrl) {
        this.crNo = crNo;
        this.context = context;
        msd = new ManagingSharedData(context);
        this.reportPDFViewLisner = evalReportPDFViewLisner;
        this.selectedHospitalUrl=selectedHospitalUrl;
    }

    @Override
    public RxListViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rxlist, parent, false);
        return new RxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RxListViewHolder holder, int position) {
        RxList rxListItem = rxListItems.get(position);
        holder.visitDate.setText(rxListItem.getVisitDate());
        holder.unitName.setText(rxListItem.getUnitName());

        // Row codes are read when the row is tapped. crNo and selectedHospitalUrl come from the
        // adapter fields at that moment.
        holder.itemView.setOnClickListener(v -> {
            String episodeCode = rxListItem.getEpisodeCode();
            String hospitalCode = rxListItem.getHospitalCode();
            String visitNo = rxListItem.getVisitNo();
            // The overlay belongs to this row's holder and stays visible until the response or
            // error callback hides it.
            holder.loaderOverlay.setVisibility(View.VISIBLE);
            downloadAndViewPdf(selectedHospitalUrl, crNo, episodeCode, hospitalCode, visitNo,holder.loaderOverlay);
        });
    }

    @Override
    public int getItemCount() {
        return rxListItems.size();
    }

    /**
     * Clears and then adds, so duplicates in newItems are kept and an empty list empties the view.
     * notifyDataSetChanged redraws every row because no finer change is reported.
     */
    public void updateRxListItems(List<RxList> newItems, String selectedHospitalUrl) {
        rxListItems.clear();
        rxListItems.addAll(newItems);
        this.selectedHospitalUrl = selectedHospitalUrl; // <-- Update URL
        notifyDataSetChanged();
    }

    private void downloadAndViewPdf(String hospitalUrl, String crNo, String episodeCode, String hospitalCode, String visitNo,CardView loaderOverlay) {
        // Parts are joined with no URL encoding, and the hospital code follows
        // ServiceUrl.viewRxPDF directly. For hospitalCode 101, crNo 555, episodeCode 12 and
        // visitNo 3, the tail reads
        // 101&Modval=2&CrNo=555&episodeCode=12&visitNo=3&seatId=0&Entrydate=.
        String requestUrl = AppUtilityFunctions.getIp(context, hospitalUrl) +
                ServiceUrl.viewRxPDF +
                hospitalCode +
                "&Modval=2&CrNo=" + crNo +
                "&episodeCode=" + episodeCode +
                "&visitNo=" + visitNo +
                "&seatId=0&Entrydate=";

        Log.i("RxListAdapter", "DownloadPDF: " + requestUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl, response -> {
            try {
                // The response is the Base64 string
                Log.i("RxListAdapter", "DownloadPDF Response: " + response);

                // Trim the whitespace to ensure a clean Base64 string
                String base64PDFData = response.trim();
                // The whole body, with leading and trailing whitespace removed, is passed on as
                // the Base64 PDF text, labelled Rx_report.
                reportPDFViewLisner.onReportClick(base64PDFData, "Rx_report");

            } catch (Exception e) {
                Log.e("RxListAdapter", "Error processing PDF data: " + e.getMessage(), e);
                Toast.makeText(context, "Error processing PDF data.", Toast.LENGTH_SHORT).show();
            }
            finally {
                // Runs after both a normal hand-off and a thrown exception. Network failures take
                // the error callback, which hides the overlay on its own.
                loaderOverlay.setVisibility(View.GONE);
            }
        }, error -> {
            Toast.makeText(context, "Error fetching PDF", Toast.LENGTH_SHORT).show();
            Log.e("RxListAdapter", "Volley error: " + error.getMessage(), error);
            loaderOverlay.setVisibility(View.GONE);
        });

        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    public static class RxListViewHolder extends RecyclerView.ViewHolder {
        private final TextView visitDate;
        private final TextView unitName;
        private final CardView loaderOverlay;

        public RxListViewHolder(View itemView) {
            super(itemView);
            visitDate = itemView.findViewById(R.id.dateTime);
            unitName = itemView.findViewById(R.id.unitname);
            loaderOverlay = itemView.findViewById(R.id.loaderOverlay);
        }
    }
}
