/*
 * Shows staff statistics in a plain ListView. onCreate binds an ArrayAdapter to the lines list,
 * then sends one GET through the shared Volley queue. The response handler flattens the JSON into
 * lines and notifies the adapter, so the list stays empty until the answer arrives.
 */
package com.lanrano.statewidegenericandroid.StaffCentric;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.MySingleton;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.lanrano.statewidegenericandroid.util.ServiceUrl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Staff statistics dashboard: the figures that mobileDashboard/dashboardstats gives for the
 * signed-in user, one "name: value" line each.
 */
public class DashboardActivity extends AppCompatActivity {
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ListView listView = findViewById(R.id.datalistview);
        // The adapter wraps the lines list itself, so rows reach the screen by adding to lines and
        // then calling notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);

        String url = ServiceUrl.ip + ServiceUrl.getDashboardData + new ManagingSharedData(this).getUsername();
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            try {
                Object data = new JSONTokener(response).nextValue();
                // The answer may be one object or an array. A lone object is wrapped in a
                // one-element array so the loop handles both, and each key then becomes one line,
                // e.g. {"opd": 12} gives "opd: 12".
                JSONArray rows = data instanceof JSONArray ? (JSONArray) data : new JSONArray().put(data);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        lines.add(key + ": " + row.optString(key));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Lines added before the failure are dropped, so a half-read answer is never left
                // on screen.
                lines.clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "Unable to read dashboard data", Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty array, or objects with no keys, leave no lines and give the no-records
            // toast; the adapter is still notified.
            if (lines.isEmpty()) {
                Toast.makeText(this, "No records found", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        }, error -> AppUtilityFunctions.handleExceptions(error, this));
        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(this).addToRequestQueue(request);
    }
}
