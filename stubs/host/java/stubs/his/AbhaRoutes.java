// ABHA routes of the stub HIS server. The ABHA gateway (health-gateway.example, health-records.example)
// is a plain stand-in sign-in/identity service over the accounts of stubs/data/abha.json: OTP login by
// ABHA address or by mobile, X-Token profile and card, and ABHA address creation by mobile or by ABHA
// number (the OTP goes to the mobile of the number's accounts). The
// hospital's confirmLinking links an ABHA address to the PIN (CR) number of a patient of the one
// patient store (PatientStore), whose patient details then carry it. OTPs are random, one per
// transaction; transactions, tokens, created addresses and links live in memory.
package stubs.his;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.his.HisServer.Reply;

public final class AbhaRoutes {
    /** One OTP transaction: sent to an ABHA address or to a mobile number, for a login or a registration (of an ABHA number). */
    private static final class Txn {
        final String kind, phrAddress, mobile, otp = String.format("%06d", new SecureRandom().nextInt(1_000_000));
        JSONObject holder;
        boolean verified;

        Txn(String kind, String phrAddress, String mobile) {
            this.kind = kind;
            this.phrAddress = phrAddress;
            this.mobile = mobile;
        }
    }

    private static final Map<String, JSONObject> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, Txn> TXNS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private AbhaRoutes() {}

    /** The last OTP sent to an ABHA address or mobile number: what the person reads from the SMS. */
    public static String otp(String sentTo) {
        return System.getProperty("stubs.abha.otp." + sentTo);
    }

    static void register() {
        try {
            JSONObject seed = HisServer.seed("abha.json");
            for (int i = 0; i < seed.getJSONArray("accounts").length(); i++) {
                JSONObject a = seed.getJSONArray("accounts").getJSONObject(i);
                ACCOUNTS.put(a.getString("phrAddress"), a);
            }
        } catch (Exception e) {
            throw new IllegalStateException("abha.json", e);
        }
        HisServer.route("POST /hip/phr/login/phrAddress/init/otp", call -> {
            String address = in(call).optString("phrAddress");
            return ACCOUNTS.containsKey(address) ? send(new Txn("login", address, null)) : error(404, "ABHA address not found");
        });
        HisServer.route("POST /hip/phr/login/phrAddress/verify/otp", call -> {
            Txn t = verify(call, "login");
            return t == null || t.phrAddress == null ? error(401, "Invalid OTP") : token(t.phrAddress);
        });
        HisServer.route("POST /hip/phr/login/mobile/init/otp", call -> {
            String mobile = in(call).optString("mobile");
            return mapped("mobile", mobile).length() == 0 ? error(404, "No ABHA address for this mobile number") : send(new Txn("login", null, mobile));
        });
        HisServer.route("POST /hip/phr/login/preVerification", call -> mappedReply(call, "login"));
        HisServer.route("POST /hip/phr/login/getUserToken", call -> {
            JSONObject in = in(call);
            Txn t = TXNS.get(in.optString("transactionId"));
            JSONObject account = ACCOUNTS.get(in.optString("phrAddress"));
            boolean ok = t != null && t.kind.equals("login") && t.verified && account != null && account.optString("mobile").equals(t.mobile);
            return ok ? token(account.getString("phrAddress")) : error(401, "Not verified for this ABHA address");
        });
        HisServer.route("POST /hip/phr/profile/phr/getprofile", call -> {
            JSONObject account = account(call);
            return account == null ? error(401, "Invalid or expired token") : Reply.json(200, account);
        });
        HisServer.route("POST /hip/phr/profile/phr/getCardPdf", call -> {
            JSONObject account = account(call);
            return account == null ? error(401, "Invalid or expired token") : Reply.json(200, new JSONObject().put("base64String", card(account)));
        });
        HisServer.route("POST /hip/phr/registration/mobile/init/otp", call -> {
            String mobile = in(call).optString("mobile");
            return mobile.matches("\\d{10}") ? send(new Txn("registration", null, mobile)) : error(400, "Invalid mobile number");
        });
        HisServer.route("POST /hip/phr/registration/mobile/verify/otp", call -> mappedReply(call, "registration"));
        HisServer.route("POST /hip/phr/registration/mobile/createphr", call -> createPhr(call, "registration"));
        HisServer.route("POST /hip/phr/registration/abhano/init/otp", call -> {
            String number = in(call).optString("healthIdNumber").replace("-", "");
            JSONObject holder = ACCOUNTS.values().stream().filter(a -> a.optString("healthIdNumber").replace("-", "").equals(number))
                    .min((a, b) -> a.optString("phrAddress").compareTo(b.optString("phrAddress"))).orElse(null);
            if (number.isEmpty() || holder == null) return error(404, "ABHA number not found");
            Txn t = new Txn("abhano", null, holder.getString("mobile"));
            t.holder = holder;
            return send(t);
        });
        HisServer.route("POST /hip/phr/registration/abhano/verify/otp", call -> {
            Txn t = verify(call, "abhano");
            if (t == null) return error(401, "Invalid OTP");
            JSONObject reply = new JSONObject(t.holder.toString()).put("transactionId", in(call).optString("transactionId"))
                    .put("mappedPhrAddress", mapped("healthIdNumber", t.holder.getString("healthIdNumber")));
            reply.remove("phrAddress");
            reply.remove("mobile");
            return Reply.json(200, reply);
        });
        HisServer.route("POST /hip/phr/registration/abhano/createphr", call -> createPhr(call, "abhano"));
        HisServer.route("GET /HISServices/service/ndhmHealthIdService/confirmLinking/v1", AbhaRoutes::confirmLinking);
    }

    private static JSONObject in(HisServer.Call call) throws Exception {
        return call.body.isEmpty() ? new JSONObject() : new JSONObject(call.body);
    }

    private static Reply error(int status, String message) throws Exception {
        return Reply.json(status, new JSONObject().put("message", message));
    }

    private static Reply send(Txn t) throws Exception {
        String id = UUID.randomUUID().toString();
        TXNS.put(id, t);
        System.setProperty("stubs.abha.otp." + (t.phrAddress != null ? t.phrAddress : t.mobile), t.otp);
        return Reply.json(200, new JSONObject().put("transactionId", id));
    }

    /** The transaction of this kind whose OTP the request gives; null when there is none or the OTP is wrong. */
    private static Txn verify(HisServer.Call call, String kind) throws Exception {
        JSONObject in = in(call);
        Txn t = TXNS.get(in.optString("transactionId"));
        if (t == null || !t.kind.equals(kind) || !t.otp.equals(in.optString("otp"))) return null;
        t.verified = true;
        return t;
    }

    private static Reply mappedReply(HisServer.Call call, String kind) throws Exception {
        Txn t = verify(call, kind);
        if (t == null || t.mobile == null) return error(401, "Invalid OTP");
        return Reply.json(200, new JSONObject().put("transactionId", in(call).optString("transactionId")).put("mappedPhrAddress", mapped("mobile", t.mobile)));
    }

    /** The ABHA addresses of the accounts whose key (mobile or healthIdNumber) holds value, sorted. */
    private static JSONArray mapped(String key, String value) {
        List<String> addresses = new ArrayList<>();
        ACCOUNTS.forEach((address, a) -> {
            if (a.optString(key).equals(value)) addresses.add(address);
        });
        addresses.sort(null);
        return new JSONArray(addresses);
    }

    private static Reply token(String phrAddress) throws Exception {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, phrAddress);
        return Reply.json(200, new JSONObject().put("token", token));
    }

    private static JSONObject account(HisServer.Call call) {
        String address = TOKENS.get(call.headers.getOrDefault("x-token", ""));
        return address == null ? null : ACCOUNTS.get(address);
    }

    /**
     * A new ABHA address for what a transaction of this kind verified: for a mobile number, with the
     * profile sent; for an ABHA number, with the holder's profile and number.
     */
    private static Reply createPhr(HisServer.Call call, String kind) throws Exception {
        JSONObject in = in(call);
        Txn t = TXNS.get(in.optString("transactionId"));
        if (t == null || !t.kind.equals(kind) || !t.verified) return error(401, "Mobile or ABHA number not verified");
        String address = in.optString("phrAddress");
        if (!address.matches("[a-z0-9._]+@abdm")) return error(400, "Invalid ABHA address");
        JSONObject account = new JSONObject((t.holder != null ? t.holder : in).toString()).put("mobile", t.mobile).put("phrAddress", address);
        account.remove("transactionId");
        if (ACCOUNTS.putIfAbsent(address, account) != null) return error(409, "ABHA address already exists");
        return Reply.json(200, new JSONObject().put("phrAddress", address));
    }

    /**
     * Links the ABHA address healthId to the patient of crno known at hospcode: status_code "1" with message
     * {"result": "1"} when linked (or already linked to that address), {"result": "0"} when the PIN
     * is linked to another ABHA address; status_code "0" when there is no such patient.
     */
    private static Reply confirmLinking(HisServer.Call call) throws Exception {
        Map<String, String> q = HisServer.form(call.query);
        JSONObject patient = PatientStore.patient(q.getOrDefault("crno", ""));
        String healthId = q.getOrDefault("healthId", "");
        if (patient == null || !PatientStore.knownAt(patient, q.get("hospcode")) || healthId.isEmpty()) {
            return Reply.json(200, new JSONObject().put("status_code", "0").put("message", "No patient with this PIN number"));
        }
        String result;
        synchronized (patient) {
            String linked = patient.optString("ndhmHealthId");
            result = linked.isEmpty() || linked.equals(healthId) ? "1" : "0";
            if (result.equals("1")) patient.put("ndhmHealthId", healthId);
        }
        return Reply.json(200, new JSONObject().put("status_code", "1").put("message", new JSONObject().put("result", result).toString()));
    }

    /** A one-page PDF showing the holder's name, ABHA number and ABHA address, in base64. */
    private static String card(JSONObject a) {
        return HisServer.pdf(java.util.Arrays.asList("ABHA Card", a.optString("fullName"),
                "ABHA number: " + a.optString("healthIdNumber"), "ABHA address: " + a.optString("phrAddress")));
    }
}
