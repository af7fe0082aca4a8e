package com.norrodor.sovary.qrscanner.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.aiims_rx_creation.util.MySingleton;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The JSON POST that the login and creation screens send to the ABHAServiceUrl endpoints: the body
 * is a flat JSON object of strings, the reply a JSON object; a token, when there is one, goes in
 * the X-Token header as AbhaCardActivity sends it. Errors are toasted.
 */
public class AbhaRequest {

    /** Pairs of key and value, e.g. body("mobile", mobileNo). */
    public static Map<String, String> body(String... keyValues) {
        Map<String, String> body = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.put(keyValues[i], keyValues[i + 1]);
        }
        return body;
    }

    public static void post(Context context, String url, Map<String, String> body, String token, Response.Listener<JSONObject> listener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(body), listener, error -> AppUtilityFunctions.handleExceptions(error, context)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                if (token != null) {
                    headers.put("X-Token", token);
                }
                return headers;
            }
        };
        request.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1f));
        MySingleton.getInstance(context).addToRequestQueue(request);
    }
}
