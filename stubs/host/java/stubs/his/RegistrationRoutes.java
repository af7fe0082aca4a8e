// Stub HIS server, registration and enquiry area: a small working replacement of the services the
// patient registration form and the OPD, tariff and lab enquiries call. States, districts, hospitals,
// departments, OPD units, tariffs and lab tests come from the seed stubs/data/registration.json;
// a registered patient gets a new CR number (PIN), kept in memory with the central mapping.
package stubs.his;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubs.his.HisServer.Reply;

final class RegistrationRoutes {
    /** CR number → the registration form's fields, hospCode among them. */
    private static final Map<String, Map<String, String>> PATIENTS = new ConcurrentHashMap<>();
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
            JSONArray hospitals = seed.getJSONArray("hospitals");
            for (int i = 0; i < hospitals.length(); i++) {
                JSONObject h = hospitals.getJSONObject(i);
                if (district.equals("0") || district.equals(h.getString("districtCode"))) {
                    out.put(new JSONObject().put("hospitalCode", h.getInt("hospitalCode"))
                            .put("hospitalName", h.getString("hospitalName")).put("hospitalUrl", h.getString("hospitalUrl")));
                }
            }
            return Reply.json(200, out);
        });
        HisServer.route("POST /HISServices/service/NewRegistrationService/getCrNo", call -> getCrNo(seed, params(call.body)));
        HisServer.route("POST /HisServicesMobileApp/centricService/insertCrnoCentral", RegistrationRoutes::insertCrnoCentral);
        // "0" heads the list and stands for all departments, which the app sends as an empty deptCode.
        HisServer.route("GET /HISServices/service/hospopdDeptList/regdeptlist", call -> {
            JSONArray depts = byHospital(seed, "departments", params(call.query));
            return Reply.json(200, depts.length() == 0 ? depts
                    : prepend(new JSONObject().put("DEPT_ID", "0").put("DEPT_NAME", "All Departments"), depts));
        });
        HisServer.route("POST /HISServices/service/hospconsultant/consultantByDept", call -> {
            Map<String, String> in = params(call.body);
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
        HisServer.route("GET /HISServices/service/hosptariff/tariffList", call -> Reply.json(200, byHospital(seed, "tariffs", params(call.query))));
        HisServer.route("GET /HISServices/service/hospinvestigationtest/labtestlist", call -> Reply.json(200, byHospital(seed, "labTests", params(call.query))));
    }

    /** Registers the patient at a seeded hospital and issues the next CR number, hospital code first. */
    private static Reply getCrNo(JSONObject seed, Map<String, String> in) throws Exception {
        String hospCode = in.getOrDefault("hospCode", ""), name = in.getOrDefault("patName", "").trim();
        String mobile = in.getOrDefault("patMobileNo", "");
        String problem = hospital(seed, hospCode) == null ? "Unknown hospital " + hospCode
                : name.isEmpty() ? "Patient name is required"
                : !mobile.matches("[6-9][0-9]{9}") ? "Invalid mobile number"
                : !in.getOrDefault("patGender", "").matches("[MFT]") ? "Invalid gender" : null;
        if (problem != null) return Reply.json(200, new JSONObject().put("status", "0").put("message", problem));
        String crNo = hospCode + String.format("%08d", serial.getAndIncrement());
        PATIENTS.put(crNo, in);
        return Reply.json(200, new JSONObject().put("status", "1").put("patName", name).put("CrNo", crNo)
                .put("patGender", in.get("patGender")).put("patAge", in.getOrDefault("patAge", "")));
    }

    /** Records a CR number this server issued against the mobile number it was registered with. */
    private static Reply insertCrnoCentral(HisServer.Call call) throws Exception {
        if (!call.authorized()) return Reply.json(401, new JSONObject().put("message", "Invalid or expired token"));
        JSONObject in = new JSONObject(call.body);
        String puk = in.optString("puk");
        Map<String, String> patient = PATIENTS.get(puk);
        String message = patient == null || !patient.get("hospCode").equals(in.optString("hospitalCode")) ? "PIN " + puk + " is not registered at this hospital"
                : !patient.get("patMobileNo").equals(in.optString("mobileNo")) ? "Mobile number does not match the registration"
                : CENTRAL.putIfAbsent(puk, in) != null ? "PIN " + puk + " is already mapped" : null;
        return Reply.json(200, new JSONObject().put("status", message == null ? 1 : 0)
                .put("message", message == null ? "Data inserted successfully" : message));
    }

    private static JSONObject hospital(JSONObject seed, String code) throws Exception {
        JSONArray hospitals = seed.getJSONArray("hospitals");
        for (int i = 0; i < hospitals.length(); i++) {
            if (String.valueOf(hospitals.getJSONObject(i).getInt("hospitalCode")).equals(code)) return hospitals.getJSONObject(i);
        }
        return null;
    }

    private static JSONArray districts(JSONObject seed, HisServer.Call call) throws Exception {
        JSONArray d = seed.getJSONObject("districts").optJSONArray(params(call.query).getOrDefault("state", ""));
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

    /** A url-encoded form body or query string. */
    private static Map<String, String> params(String encoded) {
        Map<String, String> out = new HashMap<>();
        if (encoded == null) return out;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
