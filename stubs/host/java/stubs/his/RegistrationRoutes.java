// Stub HIS server, registration and enquiry area: a small working replacement of the services the
// patient registration form and the OPD, tariff and lab enquiries call. States, districts,
// departments, OPD units, tariffs and lab tests come from the seed stubs/data/registration.json, the
// hospitals from the one hospital list (PatientStore); a registered patient gets a new CR number
// (PIN) and joins the one patient store, and the central mapping of the PIN is kept in memory.
package stubs.his;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubs.his.HisServer.Reply;
import static stubs.his.HisServer.form;

final class RegistrationRoutes {
    /** CR number → the central mapping saved by insertCrnoCentral. */
    private static final Map<String, JSONObject> CENTRAL = new ConcurrentHashMap<>();
    private static AtomicLong serial;

    private RegistrationRoutes() {}

    static void register() {
        JSONObject seed;
        try {
            seed = HisServer.seed("registration.json");
            serial = new AtomicLong(seed.getLong("firstCrSerial"));
        } catch (Exception e) {
            throw new IllegalStateException("registration.json: " + e, e);
        }
        HisServer.route("POST /HISServices/service/generalService/stateList", call -> Reply.json(200, seed.getJSONArray("states")));
        HisServer.route("GET /HISServices/service/generalService/districtList", call -> Reply.json(200, districts(seed, call)));
        // The hospital picker's list starts with "-1", which the app sends to allHosp as 0: every district.
        HisServer.route("GET /HISServices/service/genericService/districtList", call -> {
            JSONArray districts = districts(seed, call);
            return Reply.json(200, districts.length() == 0 ? districts
                    : prepend(new JSONObject().put("ID", "-1").put("NAME", "All Districts"), districts));
        });
        HisServer.route("POST /HisServicesMobileApp/centricService/allHosp", call -> {
            if (!call.authorized()) return Reply.json(401, new JSONObject().put("message", "Invalid or expired token"));
            String district = new JSONObject(call.body).optString("districtCode", "0");
            JSONArray out = new JSONArray();
            for (JSONObject h : PatientStore.hospitals()) {
                if (district.equals("0") || district.equals(h.getString("districtCode"))) {
                    out.put(new JSONObject().put("hospitalCode", h.getInt("hospitalCode"))
                            .put("hospitalName", h.getString("hospitalName")).put("hospitalUrl", h.getString("hospitalUrl")));
                }
            }
            return Reply.json(200, out);
        });
        HisServer.route("POST /HISServices/service/NewRegistrationService/getCrNo", call -> getCrNo(form(call.body)));
        HisServer.route("POST /HisServicesMobileApp/centricService/insertCrnoCentral", RegistrationRoutes::insertCrnoCentral);
        // "0" heads the list and stands for all departments, which the app sends as an empty deptCode.
        HisServer.route("GET /HISServices/service/hospopdDeptList/regdeptlist", call -> {
            JSONArray depts = byHospital(seed, "departments", form(call.query));
            return Reply.json(200, depts.length() == 0 ? depts
                    : prepend(new JSONObject().put("DEPT_ID", "0").put("DEPT_NAME", "All Departments"), depts));
        });
        HisServer.route("POST /HISServices/service/hospconsultant/consultantByDept", call -> {
            Map<String, String> in = form(call.body);
            String dept = in.getOrDefault("deptCode", "");
            JSONArray out = new JSONArray();
            JSONArray units = seed.getJSONArray("units");
            for (int i = 0; i < units.length(); i++) {
                JSONObject unit = new JSONObject(units.getJSONObject(i).toString());
                if (unit.remove("hospCode").equals(in.get("hospCode")) && (dept.isEmpty() || dept.equals(unit.get("deptCode")))) {
                    out.put(unit);
                }
            }
            return Reply.json(200, out);
        });
        HisServer.route("GET /HISServices/service/hosptariff/tariffList", call -> Reply.json(200, byHospital(seed, "tariffs", form(call.query))));
        HisServer.route("GET /HISServices/service/hospinvestigationtest/labtestlist", call -> Reply.json(200, byHospital(seed, "labTests", form(call.query))));
    }

    /**
     * Registers the patient at a seeded hospital and issues the next free CR number: the hospital
     * code, the year's last two digits and a serial of eight digits.
     */
    private static Reply getCrNo(Map<String, String> in) throws Exception {
        String hospCode = in.getOrDefault("hospCode", ""), name = in.getOrDefault("patName", "").trim();
        String mobile = in.getOrDefault("patMobileNo", "");
        String problem = PatientStore.hospital(hospCode) == null ? "Unknown hospital " + hospCode
                : name.isEmpty() ? "Patient name is required"
                : !mobile.matches("[6-9][0-9]{9}") ? "Invalid mobile number"
                : !in.getOrDefault("patGender", "").matches("[MFT]") ? "Invalid gender" : null;
        if (problem != null) return Reply.json(200, new JSONObject().put("status", "0").put("message", problem));
        Calendar now = Calendar.getInstance();
        String crNo;
        do {
            crNo = hospCode + new SimpleDateFormat("yy").format(now.getTime()) + String.format("%08d", serial.getAndIncrement());
        } while (PatientStore.patient(crNo) != null);
        int space = name.lastIndexOf(' ');
        JSONObject patient = new JSONObject().put("crno", crNo).put("mobileNo", mobile).put("firstName", space < 0 ? name : name.substring(0, space))
                .put("middleName", "").put("lastName", space < 0 ? "" : name.substring(space + 1)).put("age", in.getOrDefault("patAge", ""))
                .put("gender", in.get("patGender")).put("fatherName", in.getOrDefault("fatherName", ""))
                .put("motherName", in.getOrDefault("motherName", "")).put("spouseName", in.getOrDefault("spouseName", ""))
                .put("city", in.getOrDefault("address", "")).put("stateId", in.getOrDefault("state_code", ""))
                .put("districtId", in.getOrDefault("district_code", "")).put("email", in.getOrDefault("email", ""))
                .put("ndhmHealthId", "").put("ndhmPatHealthId", "").put("entryDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(now.getTime()))
                .put("dead", "0").put("hospitals", new JSONArray().put(new JSONObject().put("hospitalCode", hospCode)
                        .put("entryDate", new SimpleDateFormat("yyyy-MM-dd").format(now.getTime()))));
        now.add(Calendar.YEAR, 1);
        PatientStore.add(patient.put("regcardExp", new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(now.getTime())));
        return Reply.json(200, new JSONObject().put("status", "1").put("patName", name).put("CrNo", crNo)
                .put("patGender", in.get("patGender")).put("patAge", in.getOrDefault("patAge", "")));
    }

    /** Records a CR number this server issued against the mobile number it was registered with. */
    private static Reply insertCrnoCentral(HisServer.Call call) throws Exception {
        if (!call.authorized()) return Reply.json(401, new JSONObject().put("message", "Invalid or expired token"));
        JSONObject in = new JSONObject(call.body);
        String puk = in.optString("puk");
        JSONObject patient = PatientStore.patient(puk);
        String message = patient == null || !puk.substring(0, 5).equals(in.optString("hospitalCode")) ? "PIN " + puk + " is not registered at this hospital"
                : !patient.getString("mobileNo").equals(in.optString("mobileNo")) ? "Mobile number does not match the registration"
                : CENTRAL.putIfAbsent(puk, in) != null ? "PIN " + puk + " is already mapped" : null;
        return Reply.json(200, new JSONObject().put("status", message == null ? 1 : 0)
                .put("message", message == null ? "Data inserted successfully" : message));
    }

    private static JSONArray districts(JSONObject seed, HisServer.Call call) throws Exception {
        JSONArray d = seed.getJSONObject("districts").optJSONArray(form(call.query).getOrDefault("state", ""));
        return d == null ? new JSONArray() : d;
    }

    private static JSONArray byHospital(JSONObject seed, String table, Map<String, String> in) throws Exception {
        JSONArray rows = seed.getJSONObject(table).optJSONArray(in.getOrDefault("hospCode", ""));
        return rows == null ? new JSONArray() : rows;
    }

    private static JSONArray prepend(JSONObject first, JSONArray rest) throws Exception {
        JSONArray out = new JSONArray().put(first);
        for (int i = 0; i < rest.length(); i++) out.put(rest.get(i));
        return out;
    }
}
