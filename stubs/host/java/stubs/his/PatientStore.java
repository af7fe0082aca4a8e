// Stub HIS server (part of the stand-in server, see HisServer): the one hospital list and the one
// patient store that every service area reads. Hospitals come from stubs/data/hospitals.json; the
// patients from stubs/data/patient.json, joined in memory by the patients registration adds, and
// written by ABHA linking. A PIN (CR number) begins with the code of the hospital that registered it;
// "hospitals" lists the hospitals the patient is known at, each with the date of the first visit.
package stubs.his;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class PatientStore {
    private static final List<JSONObject> HOSPITALS = load("hospitals.json", "hospitals");
    private static final List<JSONObject> PATIENTS = new CopyOnWriteArrayList<>(load("patient.json", "patients"));

    private PatientStore() {}

    private static List<JSONObject> load(String file, String key) {
        try {
            return HisServer.list(HisServer.seed(file).getJSONArray(key));
        } catch (Exception e) {
            throw new IllegalStateException(file + ": " + e, e);
        }
    }

    static List<JSONObject> hospitals() {
        return HOSPITALS;
    }

    /** The hospital of a code; null when there is none. */
    static JSONObject hospital(String code) {
        for (JSONObject h : HOSPITALS) if (h.optString("hospitalCode").equals(code)) return h;
        return null;
    }

    /** A hospital as the PIN mapping and visited-hospital rows carry it. */
    static JSONObject mapping(String code, String entryDate) throws Exception {
        JSONObject h = hospital(code);
        return new JSONObject().put("isValid", "1").put("entryDate", entryDate).put("seatId", h.getString("seatId"))
                .put("hospitalCode", code).put("hospitalUrl", h.getString("hospitalUrl")).put("hospitalName", h.getString("hospitalName"));
    }

    static List<JSONObject> patients() {
        return PATIENTS;
    }

    /** The patient of a PIN; null when there is none. */
    static JSONObject patient(String crNo) {
        for (JSONObject p : PATIENTS) if (p.optString("crno").equals(crNo)) return p;
        return null;
    }

    /** True when the patient is known at the hospital of the code. */
    static boolean knownAt(JSONObject patient, String code) throws Exception {
        for (JSONObject h : HisServer.list(patient.getJSONArray("hospitals"))) if (h.getString("hospitalCode").equals(code)) return true;
        return false;
    }

    static void add(JSONObject patient) {
        PATIENTS.add(patient);
    }

    static String name(JSONObject p) throws Exception {
        return (p.getString("firstName") + " " + p.getString("middleName") + " " + p.getString("lastName")).replaceAll(" +", " ").trim();
    }

    /** The first of the patient's father, spouse and mother that the registration names. */
    static String guardian(JSONObject p) throws Exception {
        for (String relation : new String[] {"father", "spouse", "mother"}) {
            if (!p.getString(relation + "Name").isEmpty()) return p.getString(relation + "Name");
        }
        return "";
    }
}
