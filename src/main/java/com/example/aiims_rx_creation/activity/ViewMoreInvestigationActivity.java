/*
 * Fetches the investigation reports for one patient from the selected hospital's server and lists
 * them, with a popup menu to reorder them by report date. onCreate reads the CR number, hospital
 * URL and hospital code from the intent and immediately calls getLabReportsList. That method posts
 * them and fills InvestList from the JSON array reply. The adapter is built once around InvestList
 * itself, so later refills and in-place sorts only need notifyDataSetChanged. While a request is
 * pending, showLoader shows a progress card and blocks touches on the window; an empty result
 * opens a dialog that closes the screen.
 */
package com.example.aiims_rx_creation.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.adaptor.ViewInvestigationAdaptor;
import com.example.aiims_rx_creation.databinding.ActivityViewMoreInvestigationBinding;
import com.example.aiims_rx_creation.model.InvestigationItem;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.MySingleton;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewMoreInvestigationActivity extends AppCompatActivity {
    /**
     * Shared with the adapter by reference: it is cleared and refilled on each response and sorted
     * in place, never replaced.
     */
    private List<InvestigationItem> InvestList = new ArrayList<>();
    private ViewInvestigationAdaptor viewInvestigationAdaptor;
    private String crNo;
    private String selectedHospitalUrl;
    private String selectedHospitalCode;
    private ActivityViewMoreInvestigationBinding binding;
    private ManagingSharedData msd;
    private CardView progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityViewMoreInvestigationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        crNo = intent.getStringExtra("CRNumber");
        selectedHospitalUrl = intent.getStringExtra("selectedHospitalUrl");
        selectedHospitalCode = intent.getStringExtra("selectedHospitalCode");

        progressBar = findViewById(R.id.progressBarCardView);
        ImageButton backButton = findViewById(R.id.backButton);
        ImageButton filterButton = findViewById(R.id.filterButton);
        filterButton.setOnClickListener(this::showFilterMenu);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        backButton.setOnClickListener(v -> finish());

        msd = new ManagingSharedData(this);
        binding.viewRxRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        getLabReportsList(selectedHospitalCode);
    }

    /**
     * hosCode goes into the request body, while crNo is read from the field when Volley builds the
     * parameters, so both must be set before the request is queued. The base address comes from
     * AppUtilityFunctions.getIp for selectedHospitalUrl.
     */
    public void getLabReportsList(final String hosCode) {
        showLoader(true);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppUtilityFunctions.getIp(this, selectedHospitalUrl) + ServiceUrl.getInvestigationReports,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("getLabReportsList", "Response: " + response);
                        // The loader is hidden before parsing, so the window accepts touches again
                        // even if parsing then fails.
                        showLoader(false);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Log.i("API Response", "Items count: " + jsonArray.length());
                            InvestList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Missing keys fall back to "NA" instead of throwing, so an
                                // incomplete record still produces a row.
                                String testName = jsonObject.optString("testName", "NA");
                                String reportDate = jsonObject.optString("reportDate", "NA");
                                String status = jsonObject.optString("status", "NA");
                                String reqDNo = jsonObject.optString("reqDNo", "NA");

                                InvestigationItem item = new InvestigationItem(testName, reportDate, status, reqDNo);
                                InvestList.add(item);
                            }
                            // An empty array leads to a dialog whose OK button finishes the
                            // activity, so no empty list is left on screen.
                            if (InvestList.isEmpty()) {
                                showEmptyListAlert();
                            } else {
                                // The first successful load creates and attaches the adapter;
                                // later loads reuse it, since it holds this same list.
                                if (viewInvestigationAdaptor == null) {
                                    viewInvestigationAdaptor = new ViewInvestigationAdaptor(ViewMoreInvestigationActivity.this, InvestList, crNo, msd, selectedHospitalUrl, selectedHospitalCode);
                                    binding.viewRxRecyclerview.setAdapter(viewInvestigationAdaptor);
                                } else {
                                    viewInvestigationAdaptor.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not a JSON array, or that holds non-object entries,
                            // lands here; only a log entry is written and the adapter is not
                            // notified.
                            Log.e("JSON Error", "Exception: ", e);
                            showLoader(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley Error", "Error: " + error.toString());
                showLoader(false);
            }
        }) {
            // Volley sends these as form-encoded fields of the POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("crNo", crNo);
                params.put("hosCode", hosCode);
                Log.d("API Params", "crNo: " + crNo + ", hosCode: " + hosCode);  // Log parameters
                return params;
            }
        };

        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    private void showEmptyListAlert() {
        new AlertDialog.Builder(this)
                .setTitle("No Reports Available")
                .setMessage("There are no reports available for the selected criteria.")
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    /**
     * Menu items come from filter_menu; newest_first and oldest_first choose the sort direction,
     * and any other item is left unhandled by returning false.
     */
    private void showFilterMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.getMenuInflater().inflate(R.menu.filter_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.newest_first) {
                sortInvestListByDate(true);
                return true;
            } else if (item.getItemId() == R.id.oldest_first) {
                sortInvestListByDate(false);
                return true;
            }
            return false;
        });

        popupMenu.show();
    }

    /**
     * Sorts InvestList in place by each item's date string, then refreshes the adapter if it
     * exists; before the first load the list is empty and there is nothing to refresh.
     */
    private void sortInvestListByDate(boolean isNewestFirst) {
        Collections.sort(InvestList, new Comparator<InvestigationItem>() {
            @Override
            public int compare(InvestigationItem o1, InvestigationItem o2) {
                // Report dates are expected as a two-digit day, full English month name,
                // four-digit year and 24-hour time; a new formatter is built for every comparison.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy HH:mm", Locale.ENGLISH);
                Date date1 = AppUtilityFunctions.parseDateOrNull(sdf, o1.getDate());
                Date date2 = AppUtilityFunctions.parseDateOrNull(sdf, o2.getDate());
                // Items whose date comes back null always go after parseable ones in either
                // direction: only o1 null returns 1, placing o1 later; only o2 null returns -1;
                // two nulls compare equal.
                if (date1 == null || date2 == null) {
                    return date1 == null ? (date2 == null ? 0 : 1) : -1;
                }
                // Swapping the operands reverses the order: for newest first, a later date in o1
                // makes date2.compareTo(date1) negative, so o1 sorts earlier.
                if (isNewestFirst) {
                    return date2.compareTo(date1);
                } else {
                    return date1.compareTo(date2);
                }
            }
        });
        if (viewInvestigationAdaptor != null) {
            viewInvestigationAdaptor.notifyDataSetChanged();
        }
    }


    /**
     * FLAG_NOT_TOUCHABLE stops the window from taking touch input while the card is shown, so
     * every reply path must call showLoader(false) or the screen stays unresponsive.
     */
    public void showLoader(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

    }
}
