/*
 * Lists prescription visits by date, department and unit, and on a tap downloads that visit's
 * prescription PDF and opens it in ViewPdfActivityDrDesk. The list, crNo, hospital URL and
 * hospital code are set once in the constructor. A tap passes the row's episode code and visit
 * number to downloadAndViewPdf. That method builds a GET URL, queues it through MySingleton and,
 * when the context is ViewMoreRxActivity, shows that activity's loader until the request ends. A
 * non-empty trimmed response is taken as the Base64 PDF, stored in DataStoreSingleton, and then
 * the viewer is started. An empty response only shows a toast.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.activity.ViewMoreRxActivity;
import com.example.aiims_rx_creation.activity.ViewPdfActivityDrDesk;
import com.example.aiims_rx_creation.model.RxItem;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.DataStoreSingleton;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.util.List;

public class ViewRxAdaptor extends RecyclerView.Adapter<ViewRxAdaptor.RxViewHolder> {
    /**
     * Kept as the caller's list, not a copy, so the caller's later edits show after a notify.
     */
    private List<RxItem> rxList;
    private Context context;
    private ManagingSharedData msd;
    private String crNo;
    private String selectedHospitalUrl;
    /**
     * Placed right after ServiceUrl.viewRxPDF for every row, so all rows query the same hospital.
     */
    private String selectedHospitalCode;

    public ViewRxAdaptor(Context context, List<RxItem> rxList, String crNo, ManagingSharedData msd, String selectedHospitalUrl, String selectedHospitalCode) {
        this.context = context;
        this.rxList = rxList;
        this.crNo = crNo;
        this.msd = msd;
        this.selectedHospitalUrl = selectedHospitalUrl;
        this.selectedHospitalCode = selectedHospitalCode;
    }

    @Override
    public RxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viewrx, parent, false);
        return new RxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RxViewHolder holder, int position) {
        RxItem rxItem = rxList.get(position);
        holder.visitDateTextView.setText(rxItem.getVisitDate());
        holder.deptNameTextView.setText(rxItem.getDeptName());
        holder.unitNameTextView.setText(rxItem.getUnitName());

        // crNo and the hospital code come from the adapter. Only the episode code and visit number
        // vary per row.
        holder.itemView.setOnClickListener(v -> {
            String episodeCode = rxItem.getEpisodeCode();
            String visitNo = rxItem.getVisitNo();
            downloadAndViewPdf(crNo, episodeCode, visitNo, selectedHospitalCode);
        });
    }

    @Override
    public int getItemCount() {
        return rxList.size();
    }

    private void downloadAndViewPdf(String crNo, String episodeCode, String visitNo, String selectedHospitalCode) {
        // Loader control is skipped for any context other than ViewMoreRxActivity. The matching
        // checks in finally and in the error callback hide the loader again.
        if (context instanceof ViewMoreRxActivity) {
            ((ViewMoreRxActivity) context).showLoader(true);
        }

        // Joined without URL encoding. With hospital code 101, crNo 555, episode 12 and visit 3,
        // the query after the constant reads
        // 101&Modval=2&CrNo=555&episodeCode=12&visitNo=3&seatId=0&Entrydate=.
        String requestUrl = AppUtilityFunctions.getIp(context, selectedHospitalUrl) +
                ServiceUrl.viewRxPDF +
                selectedHospitalCode +
                "&Modval=2&CrNo=" + crNo +
                "&episodeCode=" + episodeCode +
                "&visitNo=" + visitNo +
                "&seatId=0&Entrydate=";

        Log.i("ViewRxAdaptor", "DownloadPDF: " + requestUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl, response -> {
            try {
                Log.i("ViewRxAdaptor", "DownloadPDF Response: " + response);
                String base64PDFData = response.trim();
                // Trimming first means a body of only whitespace counts as empty. For example, a
                // lone newline shows the no-data toast instead of opening the viewer.
                if (!base64PDFData.isEmpty()) {
                    // Open PDF viewing activity
                    Intent intent = new Intent(context, ViewPdfActivityDrDesk.class);
                    // Stored before startActivity so it is in place when the viewer starts. The
                    // extras carry only the Rx_report type and the rx entry source.
                    DataStoreSingleton.getInstance().setBase64PDF(base64PDFData);
                    intent.putExtra("reportType", "Rx_report");
                    intent.putExtra("entryFrom","rx");
                    context.startActivity(intent);
                } else {
                    Log.e("ViewRxAdaptor", "No PDF data received.");
                    Toast.makeText(context, "No PDF data available.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e("ViewRxAdaptor", "Error processing PDF data: " + e.getMessage(), e);
                Toast.makeText(context, "Error processing PDF data.", Toast.LENGTH_SHORT).show();
            } finally {
                // Runs after a viewer launch, the empty case and an exception alike. A failed
                // request skips this and hides the loader in the error callback.
                if (context instanceof ViewMoreRxActivity) {
                    ((ViewMoreRxActivity) context).showLoader(false);
                }
            }
        }, error -> {
            Toast.makeText(context, "Error fetching PDF", Toast.LENGTH_SHORT).show();
            Log.e("ViewRxAdaptor", "Volley error: " + error.getMessage(), error);
            if (context instanceof ViewMoreRxActivity) {
                ((ViewMoreRxActivity) context).showLoader(false);
            }
        });

        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Holds the three text views of item_viewrx. They are looked up once per created holder and
     * reused across binds.
     */
    public static class RxViewHolder extends RecyclerView.ViewHolder {
        TextView visitDateTextView;
        TextView deptNameTextView;
        TextView unitNameTextView;

        public RxViewHolder(View itemView) {
            super(itemView);
            visitDateTextView = itemView.findViewById(R.id.date);
            deptNameTextView = itemView.findViewById(R.id.deptName);
            unitNameTextView = itemView.findViewById(R.id.unitName);
        }
    }
}
