// Stub HIS server, staff side: a small working replacement of the services behind the staff login,
// the staff statistics dashboard, the nurse desk (patient lookup, eVisits, vitals, discharge) and
// bio-medical waste collection. Its data is the seed stubs/data/staff.json, with the patients and
// hospitals of the one patient store and hospital list (PatientStore); what the app saves (visits,
// vitals, discharges, waste collections) is kept in memory, so later reads return it.
// The staff sign-in is a plain stand-in: the seed holds each user's SHA-512(password + user), and
// the app's SHA-512 of that hash and the salt must match.
package stubs.his;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stubs.his.HisServer.Call;
import stubs.his.HisServer.Reply;
import static stubs.his.HisServer.form;

final class StaffRoutes {
    private static JSONObject seed;
    private static final JSONArray VISITS = new JSONArray(), VITALS = new JSONArray(), DISCHARGES = new JSONArray(), WASTE = new JSONArray();
    private static final Map<String, JSONObject> PENDING_VISITS = new HashMap<>();

    private StaffRoutes() {}

    static void register() {
        try {
            seed = HisServer.seed("staff.json");
        } catch (Exception e) {
            throw new IllegalStateException("stubs/data/staff.json not readable", e);
        }
        for (int i = 0; i < seed.optJSONArray("visits").length(); i++) VISITS.put(seed.optJSONArray("visits").opt(i));
        String s = "/HISServices/service/", m = "/HisServicesMobileApp/";
        HisServer.route("POST " + s + "drlogin/checkBeforeLogin", StaffRoutes::login);
        HisServer.route("GET " + s + "mobileDashboard/dashboardstats", StaffRoutes::dashboard);
        HisServer.route("POST " + m + "centricService/getCrMapping", StaffRoutes::crMapping);
        HisServer.route("GET " + s + "genericNurseEvisit/getpatientdetails", StaffRoutes::patientDetails);
        HisServer.route("POST " + s + "genericEvisit/getOldVisitDtl", StaffRoutes::oldVisits);
        HisServer.route("POST " + s + "genericEvisit/newDeptVisitDtl", StaffRoutes::newDeptVisits);
        HisServer.route("POST " + s + "genericEvisit/saveVisit", StaffRoutes::saveVisit);
        HisServer.route("POST " + s + "genericEvisit/confirmVisit", StaffRoutes::confirmVisit);
        HisServer.route("POST " + s + "drdesk/fetchvitals", StaffRoutes::fetchVitals);
        HisServer.route("POST " + s + "genericNurseEvisit/saveVitals", StaffRoutes::saveVitals);
        HisServer.route("POST " + m + "discharge/listingPatientDetails", StaffRoutes::admittedByMobile);
        HisServer.route("POST " + m + "discharge/getDemographicDetails", StaffRoutes::admission);
        HisServer.route("POST " + m + "discharge/dropDownDischarge", StaffRoutes::dischargeLists);
        HisServer.route("POST " + m + "discharge/saveDischargeDtls", StaffRoutes::saveDischarge);
        String b = "/BmwServices/wasteCollectionMobileApp/";
        HisServer.route("POST " + b + "locationDetailsWasteCollection", call -> Reply.json(200, seed.getJSONArray("bmwLocations")));
        HisServer.route("POST " + b + "wasteCollectionStatus", StaffRoutes::barcodeStatus);
        HisServer.route("POST " + b + "saveWasteDtl", StaffRoutes::saveWaste);
    }

    // ---- staff sign-in and statistics

    private static Reply login(Call call) throws Exception {
        Map<String, String> in = form(call.body);
        JSONObject user = find(seed.getJSONArray("users"), "username", in.get("user"));
        if (user == null || !HisServer.sha512(user.getString("passwordHash") + in.get("salt")).equals(in.get("pass"))) {
            return Reply.json(200, new JSONObject().put("status", "0").put("message", "Invalid username or password"));
        }
        JSONObject hosp = PatientStore.hospital(user.getString("hospCode"));
        return Reply.json(200, new JSONObject().put("status", "1").put("userdisplayname", user.getString("userdisplayname"))
                .put("seatid", user.getString("seatid")).put("userId", user.getString("userId"))
                .put("employeeCode", user.getString("employeeCode")).put("role", user.getString("role"))
                .put("hospCode", hosp.getString("hospitalCode")).put("hospName", hosp.getString("hospitalName")).put("hospUrl", hosp.getString("hospitalUrl")));
    }

    /** Today's figures of the user's hospital. */
    private static Reply dashboard(Call call) throws Exception {
        JSONObject user = find(seed.getJSONArray("users"), "username", query(call.query).get("username"));
        if (user == null) return Reply.json(200, new JSONArray());
        String hosp = user.getString("hospCode"), today = today();
        int admitted = 0, visits = 0, vitals = 0, discharges = 0;
        for (int i = 0; i < seed.getJSONArray("admissions").length(); i++) {
            JSONObject a = seed.getJSONArray("admissions").getJSONObject(i);
            if (unitOf(hosp, a.getString("unitCode")) && find(DISCHARGES, "admNo", a.getString("admsnNo")) == null) admitted++;
        }
        for (int i = 0; i < VISITS.length(); i++) {
            if (today.equals(VISITS.getJSONObject(i).getString("date")) && unitOf(hosp, VISITS.getJSONObject(i).getString("UNIT_CODE"))) visits++;
        }
        for (int i = 0; i < VITALS.length(); i++) if (hosp.equals(VITALS.getJSONObject(i).getString("hospCode"))) vitals++;
        for (int i = 0; i < DISCHARGES.length(); i++) if (hosp.equals(DISCHARGES.getJSONObject(i).optString("hospCode"))) discharges++;
        double kg = 0;
        for (int i = 0; i < WASTE.length(); i++) if (hosp.equals(WASTE.getJSONObject(i).optString("hospitalCode"))) kg += WASTE.getJSONObject(i).getDouble("hbnumWeight");
        return Reply.json(200, new JSONObject().put("Hospital", PatientStore.hospital(hosp).getString("hospitalName"))
                .put("OPD visits today", visits).put("Vitals recorded", vitals).put("Patients admitted", admitted)
                .put("Discharges", discharges).put("Waste collected (kg)", String.format(Locale.US, "%.3f", kg)));
    }

    /** Whether the unit is one of the hospital's. */
    private static boolean unitOf(String hosp, String unit) throws Exception {
        JSONObject u = find(seed.getJSONArray("units"), "UNIT_CODE", unit);
        return u != null && u.getString("hospCode").equals(hosp);
    }

    // ---- nurse: patient lookup, eVisit, vitals

    private static Reply crMapping(Call call) throws Exception {
        if (!call.authorized()) return Reply.json(401, new JSONObject().put("message", "Invalid or expired token"));
        JSONObject p = PatientStore.patient(form(call.body).get("crNo"));
        if (p == null) return Reply.json(200, new JSONObject());
        JSONObject hosp = PatientStore.hospital(p.getString("crno").substring(0, 5));
        return Reply.json(200, new JSONObject().put("puk", p.getString("crno")).put("patientName", name(p)).put("mobileNo", p.getString("mobileNo"))
                .put("isValid", "1").put("entryDate", p.getString("entryDate")).put("seatId", "0").put("hospitalCode", hosp.getString("hospitalCode"))
                .put("hospitalUrl", hosp.getString("hospitalUrl")).put("hospitalName", hosp.getString("hospitalName")));
    }

    private static Reply patientDetails(Call call) throws Exception {
        Map<String, String> q = query(call.query);
        JSONObject p = patient(q.get("crno"), q.get("hospcode"));
        if (p == null) return Reply.json(200, new JSONObject().put("status", "0").put("message", "No patient found"));
        return Reply.json(200, new JSONObject().put("status", "1").put("patientdetails", new JSONArray().put(new JSONObject()
                .put("HRGNUM_PUK", p.getString("crno")).put("PATAGEFROMDOB", p.getString("age")).put("GDT_ENTRY_DATE", p.getString("entryDate"))
                .put("GSTR_GENDER_CODE", p.getString("gender")).put("HRGNUM_IS_DEAD", p.getString("dead"))
                .put("HRGSTR_FNAME", p.getString("firstName")).put("HRGSTR_MNAME", p.getString("middleName")).put("HRGSTR_LNAME", p.getString("lastName")))));
    }

    /** The latest visit of the patient in each unit. */
    private static Reply oldVisits(Call call) throws Exception {
        Map<String, String> in = form(call.body);
        Map<String, JSONObject> latest = new HashMap<>();
        for (int i = 0; i < VISITS.length(); i++) {
            JSONObject v = VISITS.getJSONObject(i), old = latest.get(v.getString("UNIT_CODE"));
            if (v.getString("crNo").equals(in.get("patCRNo")) && (old == null || old.getString("date").compareTo(v.getString("date")) <= 0)) {
                latest.put(v.getString("UNIT_CODE"), v);
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject v : latest.values()) {
            JSONObject u = find(seed.getJSONArray("units"), "UNIT_CODE", v.getString("UNIT_CODE"));
            out.put(new JSONObject().put("CR_NO", v.getString("crNo")).put("DEPT_CODE", u.getString("DEPT_CODE")).put("DEPT_NAME", u.getString("DEPT_NAME"))
                    .put("UNIT_CODE", u.getString("UNIT_CODE")).put("UNIT_NAME", u.getString("UNIT_NAME")).put("VISIT_NO", v.getString("VISIT_NO"))
                    .put("TO_CHAR", new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd").parse(v.getString("date"))))
                    .put("VISIT_REASON", v.getString("VISIT_REASON")).put("IS_VISIT_ALLOWED", u.getString("IS_VISIT_ALLOWED"))
                    .put("REASON_NOT_ALLOWED", u.getString("REASON_NOT_ALLOWED")).put("IS_CHARGES_APPLICABLE", "0").put("IS_RENEWAL_REQUIRED", "0")
                    .put("TARIFF_ID", u.getString("TARIFF_ID")).put("CHARGES", u.getString("CHARGES")).put("EPISODE_CODE", v.getString("EPISODE_CODE"))
                    .put("GENDER_AGE_FLAG", u.getString("GENDER_AGE_FLAG")));
        }
        return Reply.json(200, new JSONObject().put("old_Visits", out));
    }

    /** The units of the patient's hospital in which the patient has no visit yet. */
    private static Reply newDeptVisits(Call call) throws Exception {
        Map<String, String> in = form(call.body);
        JSONObject p = patient(in.get("patCRNo"), in.get("hospCode"));
        JSONArray out = new JSONArray();
        for (int i = 0; p != null && i < seed.getJSONArray("units").length(); i++) {
            JSONObject u = seed.getJSONArray("units").getJSONObject(i);
            boolean visited = false;
            for (int j = 0; j < VISITS.length(); j++) {
                JSONObject v = VISITS.getJSONObject(j);
                visited |= v.getString("crNo").equals(p.getString("crno")) && v.getString("UNIT_CODE").equals(u.getString("UNIT_CODE"));
            }
            if (u.getString("hospCode").equals(in.get("hospCode")) && !visited) {
                out.put(new JSONObject().put("DEPT_CODE", u.getString("DEPT_CODE")).put("DEPT_NAME", u.getString("DEPT_NAME"))
                        .put("UNIT_CODE", u.getString("UNIT_CODE")).put("UNIT_NAME", u.getString("UNIT_NAME")).put("IS_CHARGES_APPLICABLE", "0")
                        .put("IS_RENEWAL_REQUIRED", "0").put("TARIFF_ID", u.getString("TARIFF_ID")).put("CHARGES", u.getString("CHARGES"))
                        .put("IS_VISIT_ALLOWED", u.getString("IS_VISIT_ALLOWED")).put("REASON_NOT_ALLOWED", u.getString("REASON_NOT_ALLOWED"))
                        .put("GENDER_AGE_FLAG", u.getString("GENDER_AGE_FLAG")));
            }
        }
        return Reply.json(200, new JSONObject().put("new_Visits", out));
    }

    private static Reply saveVisit(Call call) throws Exception {
        Map<String, String> in = form(call.body);
        JSONObject p = patient(in.get("patCRNo"), in.get("hospCode")), u = find(seed.getJSONArray("units"), "UNIT_CODE", in.get("unit_code"));
        String fail = p == null ? "Patient not found" : u == null ? "Unit not found" : "0".equals(u.getString("IS_VISIT_ALLOWED")) ? u.getString("REASON_NOT_ALLOWED")
                : todaysVisit(p.getString("crno"), u.getString("UNIT_CODE")) != null ? "eVisit already exists today in this unit" : null;
        if (fail != null) return Reply.json(200, new JSONObject().put("success", "0").put("message", fail));
        String no = UUID.randomUUID().toString();
        JSONObject visit = new JSONObject().put("unique_evisit_no", no).put("dept_code", u.getString("DEPT_CODE")).put("unit_code", u.getString("UNIT_CODE"))
                .put("p_hgstr_visit_reason", in.getOrDefault("visit_reason", " ")).put("p_is_paid", in.getOrDefault("is_paid", "0"))
                .put("p_tariff_id", u.getString("TARIFF_ID")).put("p_amount_collected", u.getString("CHARGES")).put("p_payment_ref_no", "0")
                .put("message", "eVisit saved").put("success", "1");
        PENDING_VISITS.put(no, new JSONObject().put("crNo", p.getString("crno")).put("unit", u));
        return Reply.json(200, visit);
    }

    private static Reply confirmVisit(Call call) throws Exception {
        Map<String, String> in = form(call.body);
        JSONObject pending = PENDING_VISITS.remove(in.get("unique_evisit_no"));
        if (pending == null) return Reply.json(200, new JSONObject().put("success", "0").put("message", "No saved eVisit to confirm"));
        JSONObject u = pending.getJSONObject("unit");
        int visitNo = 1, queue = 1;
        for (int i = 0; i < VISITS.length(); i++) {
            JSONObject v = VISITS.getJSONObject(i);
            if (v.getString("UNIT_CODE").equals(u.getString("UNIT_CODE"))) {
                if (v.getString("crNo").equals(pending.getString("crNo"))) visitNo++;
                if (v.getString("date").equals(today())) queue++;
            }
        }
        String episode = u.getString("UNIT_CODE") + "001";
        VISITS.put(new JSONObject().put("crNo", pending.getString("crNo")).put("UNIT_CODE", u.getString("UNIT_CODE")).put("VISIT_NO", String.valueOf(visitNo))
                .put("EPISODE_CODE", episode).put("date", today()).put("VISIT_REASON", in.getOrDefault("visit_reason", " ").trim()));
        return Reply.json(200, new JSONObject().put("success", "1").put("department", u.getString("DEPT_NAME")).put("unit", u.getString("UNIT_NAME"))
                .put("room_no", u.getString("ROOM")).put("queue_no", String.valueOf(queue)).put("message", "eVisit confirmed").put("episodeCode", episode));
    }

    private static final String[][] VITAL_NAMES = {{"weight", "HOPLNUM_WEIGHT_VAL"}, {"height", "HOPLNUM_HEIGHT_VAL"}, {"bmi", "HOPLNUM_BMI_VAL"},
            {"temp", "HOPLNUM_TEMP_VAL"}, {"spo2", "HOPLNUM_SPO2_VAL"}, {"systolic", "HOPLNUM_BPSY_VAL"}, {"diastolic", "HOPLNUM_BPDIASY_VAL"},
            {"repsirate", "HOPLNUM_RR_VAL"}, {"pulserate", "HOPLNUM_PULSE_RATE"}};

    /** The vitals last saved for the patient's episode visit; an empty object when none. */
    private static Reply fetchVitals(Call call) throws Exception {
        Map<String, String> in = form(call.body);
        JSONObject found = new JSONObject();
        for (int i = 0; i < VITALS.length(); i++) {
            JSONObject v = VITALS.getJSONObject(i);
            if (v.getString("crNo").equals(in.get("cr_no")) && v.getString("episodeCode").equals(in.get("episodecode"))) found = v;
        }
        JSONObject out = new JSONObject();
        for (String[] n : VITAL_NAMES) if (found.has(n[0])) out.put(n[1], found.getString(n[0]));
        return Reply.json(200, out);
    }

    private static Reply saveVitals(Call call) throws Exception {
        Map<String, String> in = form(call.body);
        if (patient(in.get("crNo"), in.get("hcode")) == null) return Reply.text("Patient not found");
        JSONObject v = new JSONObject().put("crNo", in.get("crNo")).put("hospCode", in.get("hcode")).put("episodeCode", String.valueOf(in.get("episodeCode"))).put("visitNo", String.valueOf(in.get("visitNo")));
        for (String[] n : VITAL_NAMES) v.put(n[0], in.getOrDefault(n[0], "0"));
        VITALS.put(v);
        return Reply.text("Vitals Saved Successfully");
    }

    // ---- nurse: discharge

    private static Reply admittedByMobile(Call call) throws Exception {
        if (!call.authorized()) return Reply.json(401, new JSONObject().put("message", "Invalid or expired token"));
        JSONObject in = new JSONObject(call.body);
        JSONArray out = new JSONArray();
        for (int i = 0; i < seed.getJSONArray("admissions").length(); i++) {
            JSONObject a = seed.getJSONArray("admissions").getJSONObject(i), p = patient(a.getString("crNo"), in.optString("gnum_hospital_code"));
            if (p != null && p.getString("mobileNo").equals(in.optString("hrgstr_mobile_no")) && find(DISCHARGES, "admNo", a.getString("admsnNo")) == null) {
                out.put(new JSONObject().put("hrgnum_puk", Long.parseLong(p.getString("crno"))).put("name", name(p)).put("hrgstr_age", p.getString("age"))
                        .put("gstr_gender_code", p.getString("gender")).put("gnum_hospital_code", Long.parseLong(in.optString("gnum_hospital_code")))
                        .put("hrgstr_mobile_no", p.getString("mobileNo")));
            }
        }
        return out.length() == 0 ? Reply.json(200, new JSONObject().put("empty", true)) : Reply.json(200, out);
    }

    /** Open to callers without a token: the patient list's adapter asks without one. */
    private static Reply admission(Call call) throws Exception {
        JSONObject in = new JSONObject(call.body), p = patient(in.optString("crno"), in.optString("hospCode"));
        JSONObject a = p == null ? null : find(seed.getJSONArray("admissions"), "crNo", p.getString("crno"));
        if (a == null || find(DISCHARGES, "admNo", a.getString("admsnNo")) != null) return Reply.json(200, new JSONObject().put("status", "0"));
        JSONObject u = find(seed.getJSONArray("units"), "UNIT_CODE", a.getString("unitCode"));
        return Reply.json(200, new JSONObject().put("status", "1").put("admsnNo", a.getString("admsnNo")).put("patientName", name(p))
                .put("wardNo", a.getString("wardNo")).put("mobNo", p.getString("mobileNo")).put("unitDeptName", u.getString("DEPT_NAME") + " / " + u.getString("UNIT_NAME"))
                .put("bedNo", a.getString("bedNo")).put("ageGender", p.getString("age") + " / " + p.getString("gender"))
                .put("fatherMotherSpouceName", p.getString("fatherName") + "/" + p.getString("motherName") + "/" + p.getString("spouseName")).put("crno", p.getString("crno")).put("admDt", a.getString("admDt"))
                .put("unitCode", u.getString("UNIT_CODE")).put("deptCode", u.getString("DEPT_CODE")));
    }

    private static Reply dischargeLists(Call call) throws Exception {
        if (!call.authorized()) return Reply.json(401, new JSONObject().put("message", "Invalid or expired token"));
        JSONObject in = new JSONObject(call.body);
        JSONArray types = new JSONArray(), employees = new JSONArray();
        for (int i = 0; i < seed.getJSONArray("dischargeTypes").length(); i++) {
            JSONObject t = seed.getJSONArray("dischargeTypes").getJSONObject(i);
            types.put(new JSONObject().put("hgstr_DISCHARGE_DESC", t.getString("desc")).put("hgnum_DISHARGE_TYPE_CODE", t.getString("code")));
        }
        for (int i = 0; i < seed.getJSONArray("employees").length(); i++) {
            JSONObject e = seed.getJSONArray("employees").getJSONObject(i);
            if (e.getString("unitCode").equals(in.optString("deptCode"))) employees.put(new JSONObject().put("emp_name", e.getString("emp_name")).put("emp_code", e.getString("emp_code")));
        }
        return Reply.json(200, new JSONObject().put("dischargeDetailsList", types).put("employeeDetailsList", employees));
    }

    private static Reply saveDischarge(Call call) throws Exception {
        if (!call.authorized()) return Reply.json(401, new JSONObject().put("message", "Invalid or expired token"));
        JSONObject in = new JSONObject(call.body), a = find(seed.getJSONArray("admissions"), "admsnNo", in.optString("admNo"));
        JSONObject p = a == null ? null : patient(a.getString("crNo"), in.optString("hospCode"));
        if (p == null || find(DISCHARGES, "admNo", a.getString("admsnNo")) != null) {
            return Reply.json(200, new JSONObject().put("status", "0").put("message", "No current admission " + in.optString("admNo")));
        }
        DISCHARGES.put(in);
        return Reply.json(200, new JSONObject().put("status", "1").put("message", name(p) + " discharged successfully"));
    }

    // ---- bio-medical waste

    private static Reply barcodeStatus(Call call) throws Exception {
        JSONObject in = new JSONObject(call.body), bag = bag(in.optString("barcodeId"), in.optString("hospitalCode"));
        if (bag == null) return Reply.json(200, new JSONArray());
        return Reply.json(200, new JSONArray().put(new JSONObject().put("status", collected(bag) ? 0 : 1)));
    }

    private static Reply saveWaste(Call call) throws Exception {
        JSONObject in = new JSONObject(call.body), bag = bag(in.optString("hbnumBarcodeId"), in.optString("hospitalCode"));
        if (bag == null || collected(bag) || in.optDouble("hbnumWeight", 0) <= 0 || find(seed.getJSONArray("bmwLocations"), "hnum_LOCATION_ID", in.optString("locId")) == null) {
            return Reply.json(400, new JSONObject().put("message", "Waste not saved"));
        }
        WASTE.put(in);
        return Reply.json(200, new JSONObject().put("message", "Saved"));
    }

    private static JSONObject bag(String barcode, String hosp) throws Exception {
        JSONObject bag = find(seed.getJSONArray("bmwBarcodes"), "barcodeId", barcode);
        return bag != null && bag.getString("hospCode").equals(hosp) ? bag : null;
    }

    private static boolean collected(JSONObject bag) throws Exception {
        return bag.optBoolean("collected") || find(WASTE, "hbnumBarcodeId", bag.getString("barcodeId")) != null;
    }

    // ---- helpers

    /** The patient of a PIN known at the hospital; null when there is none. */
    private static JSONObject patient(String crNo, String hosp) throws Exception {
        JSONObject p = PatientStore.patient(crNo);
        return p != null && PatientStore.knownAt(p, hosp) ? p : null;
    }

    private static JSONObject todaysVisit(String crNo, String unit) throws Exception {
        for (int i = 0; i < VISITS.length(); i++) {
            JSONObject v = VISITS.getJSONObject(i);
            if (v.getString("crNo").equals(crNo) && v.getString("UNIT_CODE").equals(unit) && v.getString("date").equals(today())) return v;
        }
        return null;
    }

    private static String name(JSONObject p) throws Exception {
        return PatientStore.name(p);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The first object of the array whose field, as text, equals the value. */
    /** The staff user who sits at a seat; null when no one does. */
    static JSONObject userAtSeat(String seat) throws Exception {
        return find(seed.getJSONArray("users"), "seatid", seat);
    }

    private static JSONObject find(JSONArray array, String field, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(field).equals(value)) return array.getJSONObject(i);
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws Exception {
        return form(raw == null ? "" : raw);
    }
}
