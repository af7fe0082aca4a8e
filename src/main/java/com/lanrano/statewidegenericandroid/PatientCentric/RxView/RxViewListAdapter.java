/*
 * Lists a patient's prescription visits and, when a row is tapped, downloads that visit's
 * prescription PDF and opens it in a viewer. getView binds each row from the RxViewListDetails
 * list and attaches a click listener. The listener shows the row's progress bar and calls
 * getRxViewPDF, which queues a Volley GET built from the hospital code and URL passed to the
 * constructor. A long enough response goes to convertPdf, which decodes it from Base64, writes it
 * under the app's private files directory and starts ViewPdfLabReportActivity with the file path.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.RxView;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.ViewPdfLabReportActivity;
import com.lanrano.statewidegenericandroid.R;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class RxViewListAdapter extends BaseAdapter {


    Context context;
    ArrayList<RxViewListDetails> rxViewListDetails;
    LayoutInflater inflater;

    /**
     * Hospital code and base URL given at construction; every row's PDF request is sent with these
     * same two values.
     */
    String selectedHospitalCode;
    String selectedHospitalUrl;

    public RxViewListAdapter(Context context, ArrayList<RxViewListDetails> rxViewListDetails, String selectedHospitalCode,
                             String selectedHospitalUrl) {
        super();
        this.context = context;
        this.rxViewListDetails = rxViewListDetails;
        inflater = LayoutInflater.from(context);

        this.selectedHospitalCode = selectedHospitalCode;
        this.selectedHospitalUrl = selectedHospitalUrl;
    }

    /**
     * Holds the row's child views so a recycled row skips findViewById; it is stored as the row
     * view's tag.
     */
    private static class ViewHolder {
        RelativeLayout llContainer;
        TextView nameTxt;
        TextView dateTxt;
        TextView tvVisitNo;
        ProgressBar progressBar;
        TextView hospitalName;
        ImageView imgIsUploaded;
    }

    @Override
    public int getCount() {
        return rxViewListDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null view means a new row must be inflated; otherwise the holder saved in the recycled
        // view's tag is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.rx_listview, null);

            holder.llContainer = view.findViewById(R.id.llContainer);
            holder.progressBar = view.findViewById(R.id.progressbar);
            holder.nameTxt = view.findViewById(R.id.nameTxt);
            holder.dateTxt = view.findViewById(R.id.propellantTxt);
            holder.tvVisitNo = view.findViewById(R.id.tv_visit_no);
            holder.hospitalName = view.findViewById(R.id.hospitalName);
            holder.imgIsUploaded = view.findViewById(R.id.img_is_uploaded);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // episode date arrives as yyyy-MM-dd..., shown as dd-MM-yyyy
        String s = rxViewListDetails.get(i).getEpisodeDate();
        // Requires at least ten characters holding two hyphens; a shorter string or one without
        // hyphens throws here or at the index reads below.
        s = s.substring(0, 10);
        String[] split = s.split("-");
        // The three hyphen-separated parts are reversed, so a value shaped yyyy-MM-dd is shown as
        // dd-MM-yyyy.
        String episodeDate = split[2] + "-" + split[1] + "-" + split[0];


        // Shown as the department name followed by the unit name in parentheses.
        holder.nameTxt.setText(rxViewListDetails.get(i).getDeptName()
                + " ( " + rxViewListDetails.get(i).getUnitName() + " )");

        holder.dateTxt.setText(episodeDate);
        holder.tvVisitNo.setText(rxViewListDetails.get(i).getVisitNo());

        ManagingSharedData msd = new ManagingSharedData(context);
        holder.hospitalName.setText(rxViewListDetails.get(i).getHospitalName());

        ViewHolder finalHolder = holder;
        // The listener is set again on every bind and captures the current position, so a recycled
        // row opens the item it now shows. The progress bar stays visible until the response or
        // error handler hides it.
        view.setOnClickListener(v -> {

            // ----------call to get Path service----------
            finalHolder.progressBar.setVisibility(View.VISIBLE);

            getRxViewPDF(rxViewListDetails.get(i), finalHolder.progressBar, selectedHospitalCode, selectedHospitalUrl);

        });

        return view;
    }

    /**
     * Sends the visit's CR number, episode code and visit number as query parameters, with Modval
     * fixed at 5, seatId at 0 and Entrydate as a URL-encoded pair of double quotes.
     */
    private void getRxViewPDF(RxViewListDetails rxViewListDetails, ProgressBar progressBar,
                              String selectedHospitalCode, String selectedHospitalUrl) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                AppUtilityFunctions.getIp(context, selectedHospitalUrl)
                        + "/HISDRDESK/services/restful/patdata/digi?hosp_code=" +
                        selectedHospitalCode + "&Modval=5&CrNo="
                        + rxViewListDetails.getCrNo()
                        + "&episodeCode="
                        + rxViewListDetails.getEpisodeCode() + "&visitNo="
                        + rxViewListDetails.getVisitNo() + "&seatId=0&Entrydate=" + "%22%22",
                response -> {

                    Log.i("getRxViewPDF", "onResponse: " + response);

                    try {

                        // A body of 15 characters or fewer is taken to mean no prescription
                        // exists; anything longer is treated as Base64-encoded PDF data.
                        if (!(response.length() > 15)) {
                            Toast.makeText(context, "Prescription not found, pls try after sometime.", Toast.LENGTH_SHORT).show();
                        } else {
                            convertPdf(response, rxViewListDetails.getEpisodeDate());
                        }

                        // Reached after either branch. An exception from convertPdf, such as
                        // invalid Base64, skips this line, and the catch below hides the bar
                        // instead.
                        progressBar.setVisibility(View.GONE);

                    } catch (Exception e) {
                        Log.i("jsonexception", "onResponse: " + e);
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                },
                error -> {
                    Log.i("error", "onErrorResponse: " + error);
                    Toast.makeText(context, "FTP server is down , please try after sometime.", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    // The shared helper also receives the error, after the toast is shown and the
                    // progress bar is hidden.
                    AppUtilityFunctions.handleExceptions(error, context);
                });

        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }

    /**
     * Decodes the Base64 text and writes the bytes to a PDF in the app's prescription folder. It
     * then opens the viewer activity, passing the file path under the "imagepath" extra.
     */
    public void convertPdf(String strPdf, String episodeDate) {

        File dir = new File(context.getFilesDir(), "prescription");
        // The file is named from the raw episode date string, not the reformatted one. Two visits
        // with the same date string share one file, and the later download replaces the earlier.
        String path = context.getFilesDir() + "/prescription" + "/" + episodeDate + ".pdf";
        byte[] decodeString;
        // Flag 0 is Base64.DEFAULT. Invalid input throws here, outside the try below, so the
        // exception reaches the caller's catch in getRxViewPDF.
        decodeString = Base64.decode(strPdf, 0);

        try {
            // A failed mkdirs is only logged; the stream opened next then fails, and the catch
            // shows the toast.
            if (!dir.exists())
                if (!dir.mkdirs())
                    Log.d("App", "failed to create directory");

            FileOutputStream fos = new FileOutputStream(path, false);
            try {
                fos.write(decodeString);
                fos.flush();
            } finally {
                // The finally block closes the stream even when the write or flush throws.
                fos.close();
            }

            Toast.makeText(context, "Report saved to " + path, Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(context, ViewPdfLabReportActivity.class);
            intent.putExtra("imagepath", path);
            context.startActivity(intent);
        } catch (Exception e) {
            // Every exception from writing the file or starting the viewer shows this same
            // message.
            Toast.makeText(context, "Please grant storage permission.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
