// Stub HIS server, patient login area: a small working replacement of the services behind the patient's
// mobile + OTP login, the PIN (CR) mappings of a mobile number, the hospitals a PIN has visited and the
// patient details of a mobile number, over the one patient store (PatientStore). The OTP is made here
// and kept per mobile number; the SMS that would carry it is not rebuilt: otp(mobile) reads it instead.
// A PIN is mapped at the hospital that registered it (its first five digits) and lists the hospitals
// the patient is known at.
package stubs.his;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.his.HisServer.Call;
import stubs.his.HisServer.Reply;
import static stubs.his.HisServer.form;

public final class PatientLoginRoutes {
    private static final Map<String, String> OTPS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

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
            for (JSONObject p : PatientStore.patients()) {
                if (!p.getString("mobileNo").equals(mobile)) continue;
                JSONObject row = PatientStore.mapping(p.getString("crno").substring(0, 5), p.getString("entryDate").substring(0, 10));
                out.put(row.put("patientName", PatientStore.name(p)).put("mobileNo", mobile).put("puk", p.getString("crno")));
            }
            return Reply.json(200, out);
        });
        HisServer.route("POST /HisServicesMobileApp/centricService/getMetaHospDetails", PatientLoginRoutes::metaHospDetails);
    }

    /** The hospitals a PIN's patient is known at. */
    static Reply metaHospDetails(Call call) throws Exception {
        if (!call.authorized()) return unauthorized();
        JSONObject p = PatientStore.patient(form(call.body).getOrDefault("crNo", ""));
        JSONArray out = new JSONArray();
        if (p != null) {
            for (JSONObject h : HisServer.list(p.getJSONArray("hospitals"))) out.put(PatientStore.mapping(h.getString("hospitalCode"), h.getString("entryDate")));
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
        for (JSONObject p : PatientStore.patients()) {
            if (!p.getString("mobileNo").equals(mobile)) continue;
            JSONObject row = new JSONObject(p.toString());
            row.remove("hospitals");
            row.remove("entryDate");
            row.remove("dead");
            list.put(row);
        }
        return Reply.json(200, new JSONObject().put("valid", "1").put("message", list.length() + " patient(s) found")
                .put("encryptedData", HisServer.encrypt(new JSONObject().put("patientdetails", list).toString())));
    }

    private static Reply unauthorized() throws Exception {
        return Reply.json(401, new JSONObject().put("message", "Invalid or expired token"));
    }
}
