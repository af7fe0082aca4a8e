/*
 * Holds the prescription being built in one process-wide instance reached through getInstance().
 * Complaints, diagnoses, investigations and drugs are kept as JSONArrays that callers append to
 * and remove from by code. The follow-up array is rebuilt as one object with one planned visit on
 * every change. Typed model lists and a Base64 PDF string sit alongside and are handed out as live
 * references for callers to fill. clearAllData() swaps in fresh JSON arrays and a default
 * follow-up, but leaves the model lists and the PDF string as they are.
 */
package com.example.aiims_rx_creation.util;

import android.util.Log;

import com.example.aiims_rx_creation.model.ChiefComplaint;
import com.example.aiims_rx_creation.model.Diagnosis;
import com.example.aiims_rx_creation.model.Dose;
import com.example.aiims_rx_creation.model.DoseFrequency;
import com.example.aiims_rx_creation.model.Drug;
import com.example.aiims_rx_creation.model.DrugNameId;
import com.example.aiims_rx_creation.model.Lab;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataStoreSingleton {
    private static DataStoreSingleton instance = null;
    /**
     * The JSON arrays are replaced rather than emptied on clear, so an array obtained from a
     * getter before clearAllData() keeps its old entries and stops being the stored one.
     */
    private JSONArray complaintsJSONArray = new JSONArray();
    private JSONArray diagnosisJSONArray = new JSONArray();
    private JSONArray investigationJSONArray = new JSONArray();
    private JSONArray drugJSONArray = new JSONArray();
    /**
     * Replaced wholesale by addToFollowUp and clearFollowUp, each of which puts exactly one object
     * in it unless building that object fails.
     */
    private JSONArray followUpJSONArray = new JSONArray();
    /**
     * Stays null until setBase64PDF is called, and no clear method resets it.
     */
    private String base64PDF;


    /**
     * Created empty once by CreateRxDatastore and never reset afterwards; the getters return these
     * same mutable lists, so whatever a caller adds persists for the life of the process.
     */
    private List<Lab> labList;
    private List<Diagnosis> diagnosisList;
    private List<ChiefComplaint> chiefComplaintList;
    private List<Drug> drugList;
    private List<Dose> doseList;
    private List<DoseFrequency> frequencyList;
    private List<JSONObject> testList;
    private List<DrugNameId> drugNameIdList;

    // Private constructor to prevent instantiation
    private DataStoreSingleton() {
        // Seeds the default SOS follow-up so getFollowJSONArray never returns an empty array on a
        // fresh instance.
        clearFollowUp();
        CreateRxDatastore();
    }

    private void CreateRxDatastore(){
        chiefComplaintList = new ArrayList<>();
        diagnosisList = new ArrayList<>();
        labList = new ArrayList<>();
        drugList = new ArrayList<>();
        doseList = new ArrayList<>();
        frequencyList = new ArrayList<>();
        testList = new ArrayList<>();
        drugNameIdList = new ArrayList<>();
    }

    // Public method to provide access to the instance
    public static synchronized DataStoreSingleton getInstance() {
        // The synchronized check keeps two threads from each creating their own instance on first
        // access.
        if (instance == null) {
            instance = new DataStoreSingleton();
        }
        return instance;
    }

    // Method to add a new item to the complaints JSONArray
    public void addToComplaints(JSONObject jsonObject) {
        this.complaintsJSONArray.put(jsonObject);
        // Logs the whole array on every add, so the log output grows with the number of
        // complaints.
        Log.d("DataStoreSingleton", "Updated Complaints JSONArray: " + this.complaintsJSONArray.toString());
    }


    public void addToFollowUp(String sos, String Pdate, String pday, String endTreat, String progressNote) {
        // A new array is assigned before the try, so each call discards the previous follow-up
        // instead of appending, and a failure below leaves the array empty.
        followUpJSONArray = new JSONArray();

        try {

            JSONObject plannedVisit = new JSONObject();

            plannedVisit.put("plannedVisitSos", sos);
            plannedVisit.put("plannedVisitDate", Pdate);
            plannedVisit.put("plannedVisitDays", pday);
            // Wrap the planned visit in the Planned_Visit array
            JSONArray PlannedVisitList = new JSONArray();
            PlannedVisitList.put(plannedVisit);


            // Outer JSONObject with fields and the Planned_Visit array
            JSONObject currentObject = new JSONObject();

            currentObject.put("endTreatment", endTreat);
            currentObject.put("progressNote", progressNote);
            // The planned visit is nested as a one-element array under Planned_Visit, giving the
            // same shape clearFollowUp produces.
            currentObject.put("Planned_Visit", PlannedVisitList);

            followUpJSONArray.put(currentObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("DataStoreSingleton", "Updated FollowUp JSONArray: " + this.followUpJSONArray.toString());

    }

    // Method to add a new item to the diagnosis JSONArray
    public void addToDiagnosis(JSONObject jsonObject) {
        this.diagnosisJSONArray.put(jsonObject);
    }

    // Method to add a new item to the investigation JSONArray
    public void addToInvestigation(JSONObject jsonObject) {
        this.investigationJSONArray.put(jsonObject);
    }

    // Method to add a new item to the drug JSONArray
    public void addToDrug(JSONObject jsonObject) {
        this.drugJSONArray.put(jsonObject);
    }

    public void clearAllData() {

        // Fresh arrays are assigned instead of emptying the old ones; the model lists, the drug
        // name list and the PDF string are left untouched.
        this.complaintsJSONArray = new JSONArray();
        this.diagnosisJSONArray = new JSONArray();
        this.investigationJSONArray = new JSONArray();
        this.drugJSONArray = new JSONArray();
        clearFollowUp();

    }

    // Resets the follow-up to a single default SOS entry
    public void clearFollowUp(){
        this.followUpJSONArray = new JSONArray();
        try {
            JSONObject plannedVisit = new JSONObject();

            // The default entry is an SOS visit with empty date and days, endTreatment "0" and an
            // empty progress note.
            plannedVisit.put("plannedVisitSos", "SOS");
            plannedVisit.put("plannedVisitDate", "");
            plannedVisit.put("plannedVisitDays", "");
            // Wrap the planned visit in the Planned_Visit array
            JSONArray PlannedVisitList = new JSONArray();
            PlannedVisitList.put(plannedVisit);


            // Outer JSONObject with fields and the Planned_Visit array
            JSONObject currentObject = new JSONObject();

            currentObject.put("endTreatment", "0");
            currentObject.put("progressNote", "");
            currentObject.put("Planned_Visit", PlannedVisitList);

            followUpJSONArray.put(currentObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes by position, while the String overload below removes by the cf_Code field.
     */
    public void removeFromComplaints(int index){
        removeFromJSONArray(this.complaintsJSONArray, index);
    }

    private void removeFromJSONArray(JSONArray jsonArray, int index) {
        // Removes in place; out-of-range indexes are ignored
        jsonArray.remove(index);
    }

    /**
     * Remove the first item from a JSONArray whose property matches the given value.
     *
     * @param key The key to check.
     * @param value The value to match.
     * @param jsonArray The array to remove the item from.
     */
    public void removeItemByValue(String key, String value, JSONArray jsonArray) {

        // Returns right after the first removal, so only one match is removed and the index shift
        // caused by remove() never affects the loop.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject item = jsonArray.getJSONObject(i);
                // The has() check skips objects without the key instead of throwing; an element
                // that is not an object still throws, is printed and the loop moves on.
                if (item.has(key) && item.getString(key).equals(value)) {
                    removeFromJSONArray(jsonArray, i);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * No has() check here, so an item without cf_Code throws, is printed and skipped. For example,
     * with codes [A, B] and cf_code B, index 1 is removed and the loop stops.
     */
    public void removeFromComplaints(String cf_code){


        for (int i = 0; i < complaintsJSONArray.length(); i++) {
            try {

                JSONObject item = complaintsJSONArray.getJSONObject(i);

                if (item.getString("cf_Code").equals(cf_code)) {
                    complaintsJSONArray.remove(i);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same pattern as removeFromComplaints: only the first diagnosis whose cf_Code matches is
     * removed.
     */
    public void removeFromDiagnosis(String cf_code){

        for (int i = 0; i < diagnosisJSONArray.length(); i++) {
            try {
                JSONObject item = diagnosisJSONArray.getJSONObject(i);

                if (item.getString("cf_Code").equals(cf_code)) {
                    diagnosisJSONArray.remove(i);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Removes only the first drug whose cf_Code matches; items lacking the key are printed and
     * skipped.
     */
    public void removeFromDrugs(String cf_code){

        for (int i = 0; i < drugJSONArray.length(); i++) {
            try {
                JSONObject item = drugJSONArray.getJSONObject(i);

                if (item.getString("cf_Code").equals(cf_code)) {
                    drugJSONArray.remove(i);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public void removeFromInvestigation(String cf_code){

        for (int i = 0; i < investigationJSONArray.length(); i++) {
            try {
                JSONObject item = investigationJSONArray.getJSONObject(i);
                // Investigations are matched on testcode instead of cf_Code, although the
                // parameter keeps the cf_code name.
                if (item.getString("testcode").equals(cf_code)) {
                    investigationJSONArray.remove(i);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public List<DrugNameId> drugNameIdList(){return drugNameIdList;}
    public String getBase64PDF(){return base64PDF;}

    /**
     * Each getter hands out the stored object itself, so a caller's changes to a returned list or
     * array change the shared store.
     */
    public List<ChiefComplaint> getChiefComplaintList(){return chiefComplaintList;}    // Getter methods
    public JSONArray getComplaintsJSONArray() {
        return this.complaintsJSONArray;
    }
    public JSONArray getDiagnosisJSONArray() {
        return this.diagnosisJSONArray;
    }
    public List<Diagnosis> getDiagnosisList(){return diagnosisList;}
    public List<Dose> getDoseList(){return doseList;}
    public JSONArray getDrugJSONArray() {
        return this.drugJSONArray;
    }
    public List<Drug> getDrugList(){return drugList;}

    public JSONArray getFollowJSONArray() {
        return this.followUpJSONArray;
    }
    public List<DoseFrequency> getFrequencyList(){return frequencyList;}
    public JSONArray getInvestigationJSONArray() {
        return this.investigationJSONArray;
    }
    public List<Lab> getLabList(){return labList;}
    public List<JSONObject> gettestList(){return testList;}

    public void setBase64PDF(String pdf){
        this.base64PDF = pdf;
    }

}
