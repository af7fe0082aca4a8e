// Stub HIS server, patient login area: a small working replacement of the services behind the patient's
// mobile + OTP login, the PIN (CR) mappings of a mobile number, the hospitals a PIN has visited and the
// patient details of a mobile number, over the seed stubs/data/patient.json. The OTP is made here and
// kept per mobile number; the SMS that would carry it is not rebuilt: otp(mobile) reads it instead.
// A PIN is mapped at the hospital that registered it (registeredAt) and lists the hospitals it visited.
package stubs.his;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.his.HisServer.Call;
import stubs.his.HisServer.Reply;
import static stubs.his.HisServer.form;

public final class PatientLoginRoutes {
    private static final Map<String, String> OTPS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static JSONObject seed;

    private PatientLoginRoutes() {}

    static void register() {
        HisServer.route("POST /HisServicesMobileApp/patient/getOTPFromMobileNo", call -> {
            if (!call.authorized()) return unauthorized();
            String mobile = new JSONObject(call.body).optString("mobileNo");
            if (!mobile.matches("[6-9][0-9]{9}")) return Reply.json(200, new JSONObject().put("status", "0").put("msg", "Invalid mobile number"));
            OTPS.put(mobile, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return Reply.json(200, new JSONObject().put("status", "1").put("msg", "OTP sent to XXXXXX" + mobile.substring(6)));
        });
        HisServer.route("POST /HisServicesMobileApp/patient/getCrNoFromMobileNo", call -> {
            if (!call.authorized()) return unauthorized();
            JSONObject in = new JSONObject(HisServer.decrypt(call.body));
            String mobile = in.optString("mobileNo");
            if (in.optString("otp").isEmpty() || !in.optString("otp").equals(OTPS.get(mobile))) {
                return Reply.json(200, new JSONObject().put("valid", "0").put("message", "Invalid OTP"));
            }
            OTPS.remove(mobile);
            return patientDetails(mobile);
        });
        HisServer.route("POST /HisServicesMobileApp/patient/getPatientDetailsFromMobileNo", call -> call.authorized()
                ? patientDetails(new JSONObject(HisServer.decrypt(call.body)).optString("mobileNo")) : unauthorized());
        HisServer.route("POST /HisServicesMobileApp/centricService/getCrMappings", call -> {
            if (!call.authorized()) return unauthorized();
            String mobile = form(call.body).getOrDefault("mobileNo", "");
            JSONArray out = new JSONArray();
            for (JSONObject p : patients()) {
                if (!p.getString("mobileNo").equals(mobile)) continue;
                JSONObject row = hospital(p, p.getString("registeredAt"));
                out.put(row.put("patientName", name(p)).put("mobileNo", mobile).put("puk", p.getString("crno")));
            }
            return Reply.json(200, out);
        });
        HisServer.route("POST /HisServicesMobileApp/centricService/getMetaHospDetails", PatientLoginRoutes::metaHospDetails);
    }

    /** The hospitals a PIN has visited. The records area answers for its own patients and hands the rest here. */
    static Reply metaHospDetails(Call call) throws Exception {
        if (!call.authorized()) return unauthorized();
        String crNo = form(call.body).getOrDefault("crNo", "");
        JSONArray out = new JSONArray();
        for (JSONObject p : patients()) {
            if (!p.getString("crno").equals(crNo)) continue;
            for (int i = 0; i < p.getJSONArray("hospitals").length(); i++) out.put(hospital(p, p.getJSONArray("hospitals").getString(i)));
        }
        return Reply.json(200, out);
    }

    /** The OTP last sent to a mobile number, as the patient would read it from the SMS; null when none is pending. */
    public static String otp(String mobile) {
        return OTPS.get(mobile);
    }

    /** valid "1" with the patients of a mobile number, encrypted as {"patientdetails":[...]}. */
    private static Reply patientDetails(String mobile) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject p : patients()) {
            if (!p.getString("mobileNo").equals(mobile)) continue;
            JSONObject row = new JSONObject(p.toString());
            row.remove("hospitals");
            row.remove("entryDate");
            row.remove("registeredAt");
            list.put(row);
        }
        return Reply.json(200, new JSONObject().put("valid", "1").put("message", list.length() + " patient(s) found")
                .put("encryptedData", HisServer.encrypt(new JSONObject().put("patientdetails", list).toString())));
    }

    /** One hospital of a patient as the mapping and visit rows carry it. */
    private static JSONObject hospital(JSONObject patient, String code) throws Exception {
        JSONObject h = seed().getJSONObject("hospitals").getJSONObject(code);
        return new JSONObject().put("isValid", "1").put("entryDate", patient.getString("entryDate")).put("seatId", h.getString("seatId"))
                .put("hospitalCode", code).put("hospitalUrl", h.getString("hospitalUrl")).put("hospitalName", h.getString("hospitalName"));
    }

    private static String name(JSONObject p) throws Exception {
        return (p.getString("firstName") + " " + p.getString("middleName") + " " + p.getString("lastName")).replaceAll(" +", " ");
    }

    private static Iterable<JSONObject> patients() throws Exception {
        JSONArray a = seed().getJSONArray("patients");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static synchronized JSONObject seed() throws Exception {
        if (seed == null) seed = HisServer.seed("patient.json");
        return seed;
    }

    private static Reply unauthorized() throws Exception {
        return Reply.json(401, new JSONObject().put("message", "Invalid or expired token"));
    }
}
