/*
 * Shows the dated history of the parameters in one lab test. onCreate takes the ReportListDetails
 * and hospital code from the launching intent, shows the test name, and calls getJsonData, which
 * fetches all investigation data for the CR number and hospital, picks the entry whose parameters
 * include the report's first parameter, and flattens every parameter's dated values into
 * TestDetails rows for ParamsHistoryTableAdapter. The pb layout covers loading and is hidden when
 * either callback runs.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.LabReports;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.model.ParameterDetails;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.model.ParameterVO;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.model.TestDetails;
import com.lanrano.statewidegenericandroid.R;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParameterView extends AppCompatActivity {
    ParamsHistoryTableAdapter adapter;
    ReportListDetails reportListDetails;

    ListView lview;

    TextView testname;
    ManagingSharedData msd;

    LinearLayout progressBar;
    GeometricProgressView progressView;
/**
 * Hospital code from the intent; sent in the query string and read again from this activity's
 * intent by ParamsHistoryTableAdapter when it opens a chart.
 */
String hosCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_parametersview);

        msd=new ManagingSharedData(this);

        Intent intent=new Intent();
        // The caller must put a ReportListDetails under reportListDetails; if it is absent this is
        // null and the setText below throws a NullPointerException.
        reportListDetails = (ReportListDetails)getIntent().getSerializableExtra("reportListDetails");
        hosCode = getIntent().getStringExtra("hosCode");

        progressView = (GeometricProgressView) findViewById(R.id.progress_view);
        // The geometric progress view stays hidden; the pb layout is the loading indicator and is
        // hidden once the response or an error arrives.
        progressView.setVisibility(View.GONE);

        testname=(TextView)this.findViewById(R.id.testname);
        lview = (ListView)this.findViewById(R.id.parameterslist);
        progressBar = (LinearLayout) this.findViewById(R.id.pb);


        // Shows the local test name until a response replaces it with the server's TESTNAME.
        testname.setText(reportListDetails.getName());
        getJsonData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; the only item handled is the home button below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if there is any)
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void getJsonData() {

        ArrayList<TestDetails> testDetailsList = new ArrayList<TestDetails>();

        // The CR number and hospital code go in the query string of a GET request, so unlike the
        // lab list request there are no form parameters.
        StringRequest dsr = new StringRequest(Request.Method.GET, AppUtilityFunctions.getIp(this, null)+"/HISServices/service/invService/investigationDataList?crNo="+msd.getCrNo()+"&hosCode="+hosCode,


                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("getTestReoprtTableListurl", "onResponse received");

                        try {

                            JSONArray jsonArray = new JSONArray(response);

                            JSONObject responseObj = new JSONObject();

                            // Finds the first entry whose DATA has a parameter named like the
                            // selected report's first parameter, ignoring case. If none matches,
                            // or the array is empty, responseObj is an empty object and reading
                            // TESTNAME throws into the catch.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // For example, with first report parameter HBA1C and entries whose
                                // DATA names are {GLU} and {HBA1C, HB}, i = 0 finds nothing and
                                // moves on, i = 1 matches and breaks, leaving responseObj as the
                                // second entry.
                                responseObj = jsonArray.getJSONObject(i);
                                ArrayList<ParameterVO> paramerArrayList = ParameterVO.getTestDetails(responseObj.getJSONArray("DATA"));

                                boolean isFound = false;

                                for (int j = 0; j < paramerArrayList.size(); j++) {

                                    ParameterVO parameterVO = paramerArrayList.get(j);//{"range":"4.00-12.00 %","parameterCode":"2541","parameterName":"HBA1C","parameterDetails":[{"date":"04-Apr-2023","value":"4.00%"},{"date":"02-Mar-2023","value":"5.5%"},{"date":"06-Jun-2022","value":"6.00%"}]}


                                    //from background page
                                    String paraName = parameterVO.getParameterName();

                                    //from slected item on table activity
                                    String parameterName = reportListDetails.getParameters().size() > 0 ? reportListDetails.getParameters().get(0).getParameterName() : "";

                                    // Only the report's first parameter is searched for, by name
                                    // ignoring case; a report with no parameters searches for an
                                    // empty name.
                                    if (parameterName.equalsIgnoreCase(paraName)) {
                                        isFound = true;
                                        break;
                                    }

                                }
                                // This break comes before the reset below, so a match in the last
                                // entry is kept.
                                if (isFound) {
                                    break;
                                }
                                if (i == jsonArray.length() - 1) {
                                    responseObj = new JSONObject();
                                }


                            }

                            String testname = responseObj.getString("TESTNAME");
                            ParameterView.this.testname.setText(testname);


                            // DATA is parsed again from the chosen entry, and every parameter in
                            // it is listed, not only the one that matched.
                            ArrayList<ParameterVO> paramerArrayList = ParameterVO.getTestDetails(responseObj.getJSONArray("DATA"));

                            for (int i = 0; i < paramerArrayList.size(); i++) {

                                ParameterVO parameterVO = paramerArrayList.get(i);//{"range":"4.00-12.00 %","parameterCode":"2541","parameterName":"HBA1C","parameterDetails":[{"date":"04-Apr-2023","value":"4.00%"},{"date":"02-Mar-2023","value":"5.5%"},{"date":"06-Jun-2022","value":"6.00%"}]}


                                String parameterName = parameterVO.getParameterName();

                                String paraCode = parameterVO.getParameterCode();

                                ArrayList<ParameterDetails> parameterDetailsArrayList = parameterVO.getParameterDetails();

                                for (int j = 0; j < parameterDetailsArrayList.size(); j++) {

                                    ParameterDetails parameterDetails = parameterDetailsArrayList.get(j);

                                    String date = parameterDetails.getDate();

                                    String value = parameterDetails.getValue();
                                    String range = parameterDetails.getRange();
                                    // Keeps only digits and dots, e.g. 4.00% becomes 4.00; a text
                                    // value such as Negative becomes empty.
                                    String result = value.replaceAll("[^0-9.]", "");

                                    TestDetails testDetails = new TestDetails(paraCode, parameterName, result, range, date);

                                    testDetailsList.add(testDetails);
                                    // Blanking the name after the first date makes later rows of
                                    // the same parameter continuation rows, which
                                    // ParamsHistoryTableAdapter shows without the name block. For
                                    // HBA1C with three dates the rows are HBA1C 4.00, then 5.5 and
                                    // 6.00 with empty names.
                                    parameterName = "";

                                }

                            }


                            // The adapter is built only once all rows are added; on a parse error
                            // none is set and the list stays empty.
                            adapter = new ParamsHistoryTableAdapter(ParameterView.this, testDetailsList);

                            lview.setAdapter(adapter);

                        } catch (JSONException e) {
                            // Only logs: the loading indicator is already hidden and no message is
                            // shown, so an unmatched report leaves an empty list under the
                            // intent's test name.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ParameterView.this, "Unable to load parameter history", Toast.LENGTH_SHORT).show();
            }
        });
        // Set the custom retry policy
        dsr.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
        MySingleton.getInstance(this).addToRequestQueue(dsr);
    }

}
