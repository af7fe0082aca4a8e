/*
 * Lists a patient's investigations by test name, date and status, and on a tap downloads that
 * test's report PDF and opens it in ViewPdfActivityDrDesk. The list, crNo, hospital URL and
 * hospital code are all fixed at construction. A tap calls downloadAndViewPdf with the row's
 * request number. While the GET is in flight, the hosting ViewMoreInvestigationActivity, if that
 * is the context, shows its loader. The response is read as a JSON array whose first object must
 * carry PDFDATA. That Base64 text is stored in DataStoreSingleton, and the viewer is started with
 * extras naming the report type and the entry source.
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
import com.example.aiims_rx_creation.activity.ViewMoreInvestigationActivity;
import com.example.aiims_rx_creation.activity.ViewPdfActivityDrDesk;
import com.example.aiims_rx_creation.model.InvestigationItem;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.DataStoreSingleton;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewInvestigationAdaptor extends RecyclerView.Adapter<ViewInvestigationAdaptor.RxViewHolder> {
    /**
     * Held by reference, not copied. Changes the caller makes to this list appear only after the
     * caller notifies the adapter.
     */
    private List<InvestigationItem> InvestList;
    private Context context;
    private ManagingSharedData msd;
    private String crNo;

    private String selectedHospitalUrl;
    /**
     * Sent as hosCode on every download, and every row uses this same value.
     */
    private String selectedHospitalCode;
    private static final int PERMISSION_REQUEST_CODE = 1;

    public ViewInvestigationAdaptor(Context context, List<InvestigationItem> InvestList, String crNo, ManagingSharedData msd,String selectedHospitalUrl,String selectedHospitalCode) {
        this.context = context;
        this.InvestList = InvestList;
        this.crNo = crNo;
        this.msd=msd;
        this.selectedHospitalUrl=selectedHospitalUrl;
        this.selectedHospitalCode=selectedHospitalCode;
    }

    @Override
    public RxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_invest, parent, false);
        return new RxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RxViewHolder holder, int position) {
        InvestigationItem InvestItem = InvestList.get(position);
        holder.testNameTextView.setText(InvestItem.getTestName());
        holder.dateTextView.setText(InvestItem.getDate());
        holder.statusTextView.setText(InvestItem.getStatus());

        // Only the request number comes from the row. crNo and the hospital code are the
        // adapter's.
        holder.itemView.setOnClickListener(v -> {
            String reqDno = InvestItem.getReqDno();
            downloadAndViewPdf(crNo, reqDno,selectedHospitalCode);
        });
    }

    @Override
    public int getItemCount() {
        return InvestList.size();
    }

    private void downloadAndViewPdf(String crNo, String reqDno, String selectedHospitalCode) {
        // The loader depends on the context type, so under any other context none is shown. The
        // same check in finally and in the error callback keeps show and hide paired.
        if(context instanceof ViewMoreInvestigationActivity){
            ((ViewMoreInvestigationActivity) context).showLoader(true);
        }
        // Values are joined without URL encoding. For crNo 555, reqDno 77 and hosCode 101, the URL
        // after the endpoint constant reads 555&reqDNo=77&hosCode=101.
        String url =AppUtilityFunctions.getIp(context, selectedHospitalUrl)+ServiceUrl.downloadAndViewPdf+crNo+"&reqDNo="+reqDno+"&hosCode="+selectedHospitalCode;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        Log.i("ViewInvestigationAdaptor", "DownloadPDF Response: " + response);
                        // Parse the response
                        JSONArray jsonArray = new JSONArray(response);

                        // An empty array and a first object without PDFDATA both end in the same
                        // "not available" toast. Any objects after the first are ignored.
                        if (jsonArray.length() > 0) {
                            // Get the first JSON object from the array
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            if (jsonObject.has("PDFDATA")) {
                                String base64PDF = jsonObject.getString("PDFDATA");

                                // Create an Intent to start the PDF viewer activity
                                Intent intent = new Intent(context, ViewPdfActivityDrDesk.class);
                                // The PDF text is placed in the singleton before startActivity, so
                                // it is in place when the viewer launches. Only the two short
                                // labels travel as intent extras.
                                DataStoreSingleton.getInstance().setBase64PDF(base64PDF);
                                intent.putExtra("reportType", "investigation_report");
                                intent.putExtra("entryFrom","investigation");
                                context.startActivity(intent);
                            } else {
                                Log.e("ViewInvestigationAdaptor", "PDFDATA field missing");
                                Toast.makeText(context, "PDF data not available.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.e("ViewInvestigationAdaptor", "Response array is empty");
                            Toast.makeText(context, "PDF data not available.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A body that is not a JSON array throws JSONException and lands here,
                        // showing a toast instead of opening the viewer.
                        Log.e("ViewInvestigationAdaptor", "Error processing PDF data: " + e.getMessage(), e);
                        Toast.makeText(context, "Error processing PDF data.", Toast.LENGTH_SHORT).show();
                    }
                    finally {
                        // Hides the loader after a launch, a missing field, an empty array and an
                        // exception alike. Network failures go to the error callback below
                        // instead.
                        if(context instanceof ViewMoreInvestigationActivity){
                            ((ViewMoreInvestigationActivity) context).showLoader(false);
                        }
                    }
                },
                error -> {
                    Log.e("ViewInvestigationAdaptor", "Volley error: " + error.getMessage(), error);
                    Toast.makeText(context, "Error fetching PDF", Toast.LENGTH_SHORT).show();
                    if(context instanceof ViewMoreInvestigationActivity){
                        ((ViewMoreInvestigationActivity) context).showLoader(false);
                    }
                });

        // Add request to the queue
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Binds the three text views of item_view_invest. Field names differ from the ids they hold;
     * for example, the test name goes into the view with id patientName.
     */
    public static class RxViewHolder extends RecyclerView.ViewHolder {
        TextView testNameTextView;
        TextView dateTextView;
        TextView statusTextView;
        public RxViewHolder(View itemView) {
            super(itemView);
            testNameTextView = itemView.findViewById(R.id.patientName);
            dateTextView = itemView.findViewById(R.id.date);
            statusTextView = itemView.findViewById(R.id.Status);
        }
    }
}
