/*
 * Lets a user pick a location from a server-supplied list and then log biomedical waste bags by
 * bin colour, each with a barcode (typed or scanned), a weight in kilograms and grams, a collector
 * name and, for the yellow bin only, a covid flag. onCreate starts the location fetch, and the
 * dropdown popup sets selectedLocationId, which every bin card checks before it opens the entry
 * dialog. Saving a bag runs two requests in order: checkBarcodeStatus first, then saveWasteDetails
 * only when the server reports status 1, followed by a confirmation dialog. The requests share one
 * Volley queue, the shared location id and the latest dialogBinding. Each one hides the showLoader
 * overlay when it ends.
 */
package com.example.aiims_rx_creation.BioMedicalWaste;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.activity.LoginDrDesk;
import com.example.aiims_rx_creation.databinding.ActivityBmwDashboardBinding;
import com.example.aiims_rx_creation.databinding.BmwAlertDialogBinding;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.example.aiims_rx_creation.util.ManagingSharedData;
import com.example.aiims_rx_creation.util.ServiceUrl;
import com.example.aiims_rx_creation.util.qrscanner.SimpleScannerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BmwDashboardActivity extends AppCompatActivity {
    /**
     * The three lists are appended together, one entry each per bag, so the same index refers to
     * one bag in all of them.
     */
    private List<String> barcodeList = new ArrayList<>();
    private List<String> weightList = new ArrayList<>();
    private List<String> colorLabelList = new ArrayList<>();
    private ActivityBmwDashboardBinding binding;
    /**
     * Request code passed with the camera permission request in launchActivity.
     */
    private static final int ZXING_CAMERA_PERMISSION = 1;
    /**
     * Filled by fetchLocationDetails and read by showLocationDropdown, which refuses to open while
     * it is still empty.
     */
    List<Location> locationList = new ArrayList<>();
    private DropdownAdapter dropdownAdapter;
    /**
     * -1 means no location is chosen yet. Each bin card checks for it, and saveWasteDetails sends
     * the current value as locId.
     */
    private int selectedLocationId = -1;
    /**
     * Kept as a field so the adapter's click callback and the touch listener, which are created
     * before the window exists, can dismiss it later.
     */
    private PopupWindow popupWindow;
    private ManagingSharedData msd;
    /**
     * Holds the most recently opened entry dialog and is replaced on every showCustomAlertDialog
     * call. Because of that, the scanner result and getCovidSelection always act on the newest
     * dialog.
     */
    private BmwAlertDialogBinding dialogBinding;
    /**
     * One queue serves the location, status and save requests. onDestroy cancels and stops it.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView, and before any listener below touches its
        // views.
        binding = ActivityBmwDashboardBinding.inflate(getLayoutInflater());
        msd = new ManagingSharedData(this);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(binding.getRoot());

        // Only the yellow card passes isCovid true, so it is the only one whose dialog shows the
        // covid radio group. showLoader(false) also clears any touch block left on the window
        // before the warning appears.
        binding.yellowdustbinCV.setOnClickListener(v -> {
            if (selectedLocationId == -1) {
                showLoader(false);
                new AlertDialog.Builder(BmwDashboardActivity.this)
                        .setTitle("Location Not Selected")
                        .setMessage("Please select a location before proceeding.")
                        .setPositiveButton("OK", null)
                        .show();
            } else {
                showCustomAlertDialog("Yellow", true);
            }
        });
        // Clears the stored session data and opens the login screen with CLEAR_TOP, then finishes
        // this activity so Back cannot return here.
        binding.logoutButton.setOnClickListener(v -> {
                msd.clearData();
                Intent intent = new Intent(BmwDashboardActivity.this, LoginDrDesk.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
        });

        binding.reddustbinCV.setOnClickListener(v ->{
            if (selectedLocationId == -1) {
                showLoader(false);
                new AlertDialog.Builder(BmwDashboardActivity.this)
                        .setTitle("Location Not Selected")
                        .setMessage("Please select a location before proceeding.")
                        .setPositiveButton("OK", null)
                        .show();
            } else {
                    showCustomAlertDialog("Red", false);
            }
        });
        binding.bluedustbinCV.setOnClickListener(v ->{
            if (selectedLocationId == -1) {
                showLoader(false);
                new AlertDialog.Builder(BmwDashboardActivity.this)
                        .setTitle("Location Not Selected")
                        .setMessage("Please select a location before proceeding.")
                        .setPositiveButton("OK", null)
                        .show();
            } else {
                showCustomAlertDialog("Blue", false);
            }
        });
        binding.blackdustbinCV.setOnClickListener(v ->{
            if (selectedLocationId == -1) {
                showLoader(false);
                new AlertDialog.Builder(BmwDashboardActivity.this)
                        .setTitle("Location Not Selected")
                        .setMessage("Please select a location before proceeding.")
                        .setPositiveButton("OK", null)
                        .show();

            } else {
                // The black card uses the label "White", which saveWasteDetails maps to bag type
                // code 14.
                showCustomAlertDialog("White", false);
            }
        });

        // Runs once per onCreate. Until the response arrives, tapping the dropdown only shows the
        // "No locations available" toast.
        fetchLocationDetails();

        binding.dropdownTextView.setOnClickListener(v -> showLocationDropdown());
    }

    /**
     * Posts with no body and expects a JSON array of objects that each carry the two id and two
     * name keys below. If any key is missing, getInt or getString throws, the loop stops, and the
     * entries parsed before that one stay in locationList.
     */
    private void fetchLocationDetails() {
        showLoader(true);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, ServiceUrl.LocationMaster, null,
                response -> {
                    showLoader(false);
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject locationObject = response.getJSONObject(i);
                            int locationTypeId = locationObject.getInt("hnum_LOCATION_TYPE_ID");
                            int locationId = locationObject.getInt("hnum_LOCATION_ID");
                            String locationType = locationObject.getString("hstr_LOCATION_TYPE");
                            String locationName = locationObject.getString("hstr_LOCATION_NAME");

                            Location location = new Location(locationTypeId, locationId, locationType, locationName);
                            // Only appended to and never cleared, so the list holds exactly what
                            // one fetch returned.
                            locationList.add(location);
                        }
                        Log.d("fetchLocationDetails", "Complete location list: " + locationList.toString());
                    } catch (JSONException e) {
                        showLoader(false);
                        Log.e("fetchLocationDetails", "JSON parsing error: " + e.getMessage());
                        Toast.makeText(getApplicationContext(), "Data parsing error!", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    showLoader(false);
                    Log.e("fetchLocationDetails", "Error: " + error.getMessage());
                    Toast.makeText(getApplicationContext(), "Failed to fetch location details. Please check your network or server!", Toast.LENGTH_LONG).show();
                }
        );
        jsonArrayRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));

        requestQueue.add(jsonArrayRequest);
    }
    /**
     * Builds a rounded white popup below the dropdown text, listing each location type header
     * followed by its locations, with a search box that filters the list while the user types.
     */
    private void showLocationDropdown() {
        if (locationList.isEmpty()) {
            Toast.makeText(this, "No locations available", Toast.LENGTH_SHORT).show();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.dropdown_recyclerview, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        EditText searchEditText = popupView.findViewById(R.id.searchEditText);
        // The same dimension is used both as the side margin and as the corner radius below.
        int margin = (int) getResources().getDimension(R.dimen.dropdown_margin);
        FrameLayout container = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        popupView.setLayoutParams(params);
        container.addView(popupView);
        float cornerRadius = getResources().getDimension(R.dimen.dropdown_margin);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        // Eight values give the x and y radius for each of the four corners, so all corners are
        // rounded equally.
        shapeDrawable.setShape(new RoundRectShape(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, null, null));
        shapeDrawable.getPaint().setColor(Color.WHITE);
        container.setBackground(shapeDrawable);
        // Group locations by type; each group is shown as a type header followed by its locations
        Map<Integer, List<Location>> groupedLocations = new HashMap<>();
        for (Location location : locationList) {
            groupedLocations.computeIfAbsent(location.getLocationTypeId(), k -> new ArrayList<>()).add(location);
        }
        // Mixes header Strings with Location objects. The groups come out in HashMap iteration
        // order, not in the order the server sent them.
        List<Object> dropdownItems = new ArrayList<>();
        for (Map.Entry<Integer, List<Location>> entry : groupedLocations.entrySet()) {
            List<Location> subLocations = entry.getValue();
            if (!subLocations.isEmpty()) {
                dropdownItems.add(subLocations.get(0).getLocationType());
                dropdownItems.addAll(subLocations);
            }
        }
        // Taps on header Strings are ignored; only a Location updates the text, sets the id and
        // closes the popup. For example, type "A" with name "B" shows "A - B".
        dropdownAdapter = new DropdownAdapter(dropdownItems, item -> {
            if (item instanceof Location) {
                Location selectedLocation = (Location) item;
                binding.dropdownTextView.setText(String.format("%s - %s", selectedLocation.getLocationType(), selectedLocation.getLocationName()));
                selectedLocationId = selectedLocation.getLocationId();
                popupWindow.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dropdownAdapter);
        // Focusable so the search EditText inside the popup can take keyboard input. Outside
        // touches close it.
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(binding.dropdownTextView);
        // Any touch that reaches popupView itself, rather than being consumed by one of its
        // children, dismisses the popup.
        popupView.setOnTouchListener((v, event) -> {
            popupWindow.dismiss();
            return true;
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test. If the type matches, the whole
                // group is kept; otherwise only the locations whose names match are kept, under
                // one header. An empty query matches everything, so clearing the box brings back
                // the full list.
                String query = s.toString().toLowerCase();
                List<Object> filteredItems = new ArrayList<>();
                for (Map.Entry<Integer, List<Location>> entry : groupedLocations.entrySet()) {
                    List<Location> subLocations = entry.getValue();
                    boolean categoryAdded = false;
                    // get(0) always exists, because a group is created only when its first
                    // location is added.
                    if (subLocations.get(0).getLocationType().toLowerCase().contains(query)) {
                        filteredItems.add(subLocations.get(0).getLocationType());
                        filteredItems.addAll(subLocations);
                    } else {
                        for (Location location : subLocations) {
                            if (location.getLocationName().toLowerCase().contains(query)) {
                                if (!categoryAdded) {
                                    filteredItems.add(location.getLocationType());
                                    categoryAdded = true;
                                }
                                filteredItems.add(location);
                            }
                        }
                    }
                }
                dropdownAdapter.updateList(filteredItems);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
    /**
     * Inflates a fresh entry dialog for one bin colour and replaces dialogBinding. Save sends one
     * bag and closes the dialog on success; Add More sends one bag and keeps the dialog open for
     * the next.
     */
    private void showCustomAlertDialog(String colorLabel, boolean isCovid) {
        dialogBinding = BmwAlertDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogBinding.getRoot());
        final AlertDialog dialog = builder.create();

        if (isCovid) {
            dialogBinding.radioGroupIsCovid.setVisibility(View.VISIBLE);
        } else {
            dialogBinding.radioGroupIsCovid.setVisibility(View.GONE);
        }
        // getWindow can be null before the dialog is shown, hence the check before setting the
        // rounded background.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.alertview_cornor_radius);
        }
        dialogBinding.imageViewBarcodeScanner.setOnClickListener(view -> openCamera());

        dialogBinding.closeButton.setOnClickListener(view -> dialog.dismiss());
      // An empty kilogram or gram field counts as zero. For example, kg "2" and grams "350" give 2
      // + 0.35 = 2.35, formatted as "2.350". Locale.US keeps a dot as the decimal separator, which
      // Double.parseDouble later needs. The zero test runs on the rounded string, so grams "0.4"
      // gives "0.000" and is rejected.
      dialogBinding.btnSave.setOnClickListener(v -> {
            String barcode = dialogBinding.editTextBrNo.getText().toString().trim();
            String weightKgStr = dialogBinding.weightKgEditText.getText().toString().trim();
            String weightGramsStr = dialogBinding.weightGramsEditText.getText().toString().trim();
            String collectedBy = dialogBinding.collectedbyEditText.getText().toString().trim();
            weightKgStr = weightKgStr.isEmpty() ? "00" : weightKgStr;
            weightGramsStr = weightGramsStr.isEmpty() ? "00" : weightGramsStr;
          String covidSelection = getCovidSelection();
            double weightInKg = Double.parseDouble(weightKgStr) + (Double.parseDouble(weightGramsStr) / 1000);
            String weight = String.format(Locale.US, "%.3f", weightInKg);

            if (Double.parseDouble(weight) == 0.0) {
                Toast.makeText(BmwDashboardActivity.this, "Weight cannot be zero", Toast.LENGTH_SHORT).show();
                return;
            }

          if (!barcode.isEmpty() && !collectedBy.isEmpty()) {
            showLoader(true);
            // The dialog is passed so saveWasteDetails can close it after success. Only the
            // barcode field is cleared here, so the weight and collector stay filled.
            checkBarcodeStatus(barcode, weight, collectedBy, colorLabel, dialog, covidSelection);
           dialogBinding.editTextBrNo.setText("");
          } else {
            Toast.makeText(BmwDashboardActivity.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
          }
        });
        // Same weight rules as Save, but this appends the bag to the three lists before the status
        // check, clears all four fields, and passes a null dialog so the dialog stays open.
        dialogBinding.btnAddMore.setOnClickListener(v -> {
            String barcode = dialogBinding.editTextBrNo.getText().toString().trim();
            String weightKgStr = dialogBinding.weightKgEditText.getText().toString().trim();
            String weightGramsStr = dialogBinding.weightGramsEditText.getText().toString().trim();
            String collectedBy = dialogBinding.collectedbyEditText.getText().toString().trim();
            weightKgStr = weightKgStr.isEmpty() ? "00" : weightKgStr;
            weightGramsStr = weightGramsStr.isEmpty() ? "00" : weightGramsStr;
            String covidSelection = getCovidSelection();
            double weightInKg = Double.parseDouble(weightKgStr) + (Double.parseDouble(weightGramsStr) / 1000);
            String weight = String.format(Locale.US, "%.3f", weightInKg);
            if (Double.parseDouble(weight) == 0.0) {
                Toast.makeText(BmwDashboardActivity.this, "Weight cannot be zero", Toast.LENGTH_SHORT).show();
                return;
            }
          if (!barcode.isEmpty() && !collectedBy.isEmpty()) {
              barcodeList.add(barcode);
              weightList.add(weight);
              colorLabelList.add(colorLabel);
              dialogBinding.editTextBrNo.setText("");
              dialogBinding.weightKgEditText.setText("");
              dialogBinding.weightGramsEditText.setText("");
              dialogBinding.collectedbyEditText.setText("");
              showLoader(true);
              checkBarcodeStatus(barcode, weight, collectedBy, colorLabel, null, covidSelection);
          } else {
            Toast.makeText(BmwDashboardActivity.this, "Please fill all fields", Toast.LENGTH_SHORT).show();
          }
        });

        dialog.show();
    }
    /**
     * Returns "1" only when the covid button is checked. Any other state, including no selection
     * or a hidden group on non-yellow bins, gives "0", and saveWasteDetails parses that with
     * Integer.parseInt.
     */
    private String getCovidSelection() {
        int selectedId = dialogBinding.radioGroupIsCovid.getCheckedRadioButtonId();
        if (selectedId == dialogBinding.radioIsCovid.getId()) {
            return "1";
        } else if (selectedId == dialogBinding.radioIsNonCovid.getId()) {
            return "0";
        }
        return "0";
    }
    /**
     * Posts the barcode and hospital code as JSON and expects back a JSON array. If the array is
     * empty, has no status key, or cannot be parsed, the not-found dialog appears; status 1 leads
     * to the save; any other status shows the already-exists dialog. The caller shows the loader
     * first, and this method hides it on every outcome.
     */
    private void checkBarcodeStatus(String barcode, String weight, String collectedBy, String colorLabel, AlertDialog dialog, String IsCovid) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("barcodeId", barcode);
            requestBody.put("hospitalCode", msd.getHospCode());
            Log.d("checkBarcodeStatus", "Request Body: " + requestBody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("checkBarcodeStatus", "JSON Exception: " + e.getMessage());
            showLoader(false);
            return;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.BarcodeStatus,
                response -> {
                    showLoader(false);
                    Log.d("checkBarcodeStatus", "Response: " + response);
                    try {
                        // A reply that is not a JSON array throws here and ends in the not-found
                        // dialog.
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() == 0) {
                            Log.d("checkBarcodeStatus", "No data found for the barcode");
                            showBarcodeNotFoundDialog();
                            return;
                        }
                        JSONObject jsonResponse = jsonArray.getJSONObject(0);
                        if (jsonResponse.has("status")) {
                            int status = jsonResponse.getInt("status");
                            Log.d("checkBarcodeStatus", "Barcode Status: " + status);
                            if (status == 1) {
                                Log.d("checkBarcodeStatus", "Barcode status is valid, saving waste details");
                                // The loader is shown again because the response handler above has
                                // just hidden it, and the save request is still to come.
                                showLoader(true);
                                saveWasteDetails(barcode, weight, collectedBy, colorLabel, dialog, IsCovid);
                            } else {
                                Log.d("checkBarcodeStatus", "Barcode already exists");
                                showBarcodeExistsDialog();
                            }
                        } else {
                            Log.d("checkBarcodeStatus", "Status not found in the response");
                            showBarcodeNotFoundDialog();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("checkBarcodeStatus", "JSON Exception while parsing response: " + e.getMessage());
                        showBarcodeNotFoundDialog();
                    }
                },
                error -> {
                    showLoader(false);
                    Log.e("checkBarcodeStatus", "Volley Error: " + error.toString());
                    Toast.makeText(BmwDashboardActivity.this, "Failed to check barcode status", Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                Log.d("checkBarcodeStatus", "Request Body: " + requestBody.toString());
                // The JSON text is sent as raw bytes in the platform default charset, replacing
                // StringRequest's default form-encoded body.
                return requestBody.toString().getBytes();
            }

            // Declares the body as JSON so it matches the bytes returned by getBody.
            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
        Log.d("checkBarcodeStatus", "Sending request to Volley...");
        requestQueue.add(stringRequest);
    }
    /**
     * Shows the not-found layout with its built-in text and an OK button that closes it.
     */
    private void showBarcodeNotFoundDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_barcode_not_found, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_dialog_background));
        }
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        Button btnOk = dialogView.findViewById(R.id.dialog_button_ok);
        btnOk.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }
    /**
     * Sends one bag record and, on success, records it in the lists and shows a confirmation. The
     * weight string is parsed back to a double so the JSON carries a number. An unknown colour
     * label gives bag code -1, but the callers here only pass Yellow, Red, Blue or White.
     */
    private void saveWasteDetails(String barcode, String weight, String collectedBy, String colorLabel, AlertDialog dialog, String IsCovid) {
        Log.d("saveWasteDetails", "Initiating waste details save process");

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("hbnumBarcodeId", barcode);
            requestBody.put("hbnumWeight", Double.parseDouble(weight));
            requestBody.put("hstrCollectedBy", collectedBy);

            // Map the bin colour to the server's bag type code
            int bagTypeCode;
            switch (colorLabel) {
                case "Yellow":
                    bagTypeCode = 11;
                    break;
                case "Red":
                    bagTypeCode = 12;
                    break;
                case "Blue":
                    bagTypeCode = 13;
                    break;
                case "White":
                    bagTypeCode = 14;
                    break;
                default:
                    bagTypeCode = -1;
            }

            requestBody.put("hnumBagtypeCode", bagTypeCode);
            requestBody.put("hospitalCode", msd.getHospCode());
            // Read when the request is built, so a location changed while the dialog was open is
            // the one sent.
            requestBody.put("locId", selectedLocationId);
            requestBody.put("isCovid", Integer.parseInt(IsCovid));

        Log.d("saveWasteDetails", "Request body created: " + requestBody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("saveWasteDetails", "Failed to create request body: " + e.getMessage());
            showLoader(false);
            return;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl.SaveWasteDetails,
                response -> {
                    showLoader(false);
                    Log.d("saveWasteDetails", "Response received: " + response);

                    // The response body is not inspected; any reply Volley delivers as success
                    // counts as saved.
                    barcodeList.add(barcode);
                    weightList.add(weight);
                    colorLabelList.add(colorLabel);
                    showWasteCollectionConfirmationDialog(barcode, weight, collectedBy);

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                },
                error -> {
                    showLoader(false);
                    Log.e("saveWasteDetails", "Volley Error: " + error.toString());

                    // networkResponse is null when no HTTP reply arrived, for example on a timeout
                    // or no connection, so the body is logged only when it exists.
                    if (error.networkResponse != null) {
                        Log.e("saveWasteDetails", "Error Response Data: " + new String(error.networkResponse.data));
                    }

                    Toast.makeText(BmwDashboardActivity.this, "Failed to save data", Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                Log.d("saveWasteDetails", "Sending request body: " + requestBody.toString());
                return requestBody.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        stringRequest.setRetryPolicy(new AppUtilityFunctions.CustomRetryPolicy(5000, 2, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Shows the saved values, for example "Weight: 2.350 kg", in a cancelable dialog whose button
     * closes it.
     */
    private void showWasteCollectionConfirmationDialog(String barcode, String weight, String collectedBy) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_waste_collection_confirmation, null);

        // The rounded background replaces the layout's background only when the layout already
        // defines one.
        if (dialogView.getBackground() != null) {
            dialogView.setBackgroundResource(R.drawable.rounded_dialog_background);
        }

        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);

        String message = "Data collected successfully!\n\n" +
                "Barcode: " + barcode + "\n" +
                "Weight: " + weight + " kg\n" +
                "Collected By: " + collectedBy;

        dialogMessage.setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView)
                .setCancelable(true);

        AlertDialog alertDialog = builder.create();
        dialogView.findViewById(R.id.dialog_button).setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }
    /**
     * Shows the already-exists layout with a button that closes it.
     */
    private void showBarcodeExistsDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.alert_barcode_exist, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView).setCancelable(true);
        AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_dialog_background));
        }
        dialogView.findViewById(R.id.dialog_button).setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }
    private void openCamera() {
        launchActivity(SimpleScannerActivity.class);
    }
    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * registerForActivityResult requires. A cancelled scan is ignored.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                String qrCodeResult = "";
                Intent data = result.getData();
                // A missing scanResult extra leaves the empty string, which isValidQrCode rejects.
                if (data != null && data.getStringExtra("scanResult") != null) {
                    qrCodeResult = data.getStringExtra("scanResult").trim();
                }
                if (isValidQrCode(qrCodeResult)) {
                    // Writes into the barcode field of whichever dialog dialogBinding currently
                    // holds.
                    dialogBinding.editTextBrNo.setText(qrCodeResult);
                }
            }
        }
    });
    /**
     * Without camera permission, this only asks for it and the scanner does not open on this tap;
     * a later tap after permission is granted launches it.
     */
    public void launchActivity(Class<?> activityClass) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, ZXING_CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(this, activityClass);
            someActivityResultLauncher.launch(intent);
        }
    }
    /**
     * Accepts only non-empty text of at most 14 characters. For example, a 15-character scan is
     * ignored and the field stays as it was.
     */
    private boolean isValidQrCode(String string) {
        return (!string.equalsIgnoreCase("") && string.length() <= 14);
    }
    // Shows the progress overlay and blocks touches while a request is running
    private void showLoader(boolean b) {
        // FLAG_NOT_TOUCHABLE blocks touches on the whole window, so every showLoader(true) must be
        // matched by showLoader(false) on each success, error and early-return path, or the screen
        // stays unresponsive. bringToFront draws the overlay above the bin cards.
        if (b) {
            binding.progressBarCardView.setVisibility(View.VISIBLE);
            binding.progressBarCardView.bringToFront();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            binding.progressBarCardView.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
    @Override
    public void onBackPressed() {
        // finishAffinity closes every activity in this task, not just this screen.
        new AlertDialog.Builder(this)
                .setTitle("Exit Application")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", (dialog, which) -> finishAffinity())
                .setNegativeButton("No", null)
                .show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before binding is set to null, so Volley delivers no
        // callback that would touch the views after this point.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        binding = null;
    }
}
