// Stub HIS server, the patient's records (part of the stand-in server, see HisServer): lab reports
// with their parameter history and trends and the report PDF, the patient's OPD visits and each
// visit's prescription PDF, and hospital information. Reports and visits are looked up in
// stubs/data/records.json by the request's CR number, hospital code and visit; the patient and the
// hospitals come from the one patient store and hospital list (PatientStore); the PDFs are built
// from the seeded report or prescription.
package stubs.his;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import static stubs.his.HisServer.form;
import static stubs.his.HisServer.list;

final class RecordsRoutes {
    private RecordsRoutes() {}

    static void register() {
        HisServer.route("POST /HISServices/service/patinvService/testDetails", call -> {
            Map<String, String> in = form(call.body);
            JSONArray out = new JSONArray();
            for (JSONObject r : reports(in.get("crNo"), in.get("hosCode"))) {
                JSONArray params = new JSONArray();
                for (JSONObject p : list(r.getJSONArray("parameters"))) {
                    params.put(new JSONObject().put("parameterName", p.getString("name")).put("fromRefRange", p.getString("from"))
                            .put("toRefRange", p.getString("to")).put("unit", p.getString("unit"))
                            .put("totRefRange", range(p)).put("result", p.getString("result")));
                }
                out.put(new JSONObject().put("testName", r.getString("testName")).put("reqDNo", r.getString("reqDNo"))
                        .put("reportDate", r.getString("reportDate")).put("fasting", r.getString("fasting"))
                        .put("status", r.getString("status")).put("hospitalname", hospital(r.getString("hospitalCode")).getString("hospitalName"))
                        .put("parameters", params));
            }
            return HisServer.Reply.json(200, out);
        });
        HisServer.route("POST /HISServices/service/patinvService/reportData", call -> {
            Map<String, String> in = form(call.body);
            JSONArray out = new JSONArray();
            for (JSONObject r : reports(in.get("crNo"), in.get("hosCode"))) {
                if (!r.getString("reqDNo").equals(in.get("reqDNo"))) continue;
                List<String> lines = new ArrayList<>();
                lines.add(r.getString("testName") + "  " + r.getString("reportDate") + "  CR " + in.get("crNo"));
                for (JSONObject p : list(r.getJSONArray("parameters"))) {
                    lines.add(p.getString("name") + ": " + p.getString("result") + " " + p.getString("unit") + " (" + range(p) + ")");
                }
                out.put(new JSONObject().put("PDFDATA", HisServer.pdf(lines)));
            }
            return HisServer.Reply.json(200, out);
        });
        HisServer.route("GET /HISServices/service/invService/investigationDataList", call -> {
            Map<String, String> in = form(call.query);
            // one entry per test, one DATA item per report date, first appearance first
            Map<String, JSONObject> tests = new LinkedHashMap<>();
            for (JSONObject r : reports(in.get("crNo"), in.get("hosCode"))) {
                JSONArray details = new JSONArray();
                for (JSONObject p : list(r.getJSONArray("parameters"))) {
                    details.put(new JSONObject().put("PARAMETERCODE", p.getString("code")).put("PARAMETERNAME", p.getString("name"))
                            .put("RANGE", p.getString("from") + " - " + p.getString("to") + "&nbsp;" + p.getString("unit"))
                            .put("VALUE", p.getString("result")));
                }
                String name = r.getString("testName");
                if (!tests.containsKey(name)) tests.put(name, new JSONObject().put("TESTNAME", name).put("DATA", new JSONArray()));
                tests.get(name).getJSONArray("DATA").put(new JSONObject().put("ENTRYDATE", r.getString("reportDate")).put("DETAILS", details));
            }
            return HisServer.Reply.json(200, new JSONArray(tests.values()));
        });
        HisServer.route("GET /HISServices/service/invService/paraRawData", call -> {
            Map<String, String> in = form(call.query);
            JSONArray out = new JSONArray();
            for (JSONObject r : reports(in.get("crNo"), in.get("hosCode"))) {
                for (JSONObject p : list(r.getJSONArray("parameters"))) {
                    if (!p.getString("code").equals(in.get("paraCode"))) continue;
                    out.put(new JSONObject().put("parametercode", p.getString("code")).put("parametername", p.getString("name"))
                            .put("value", p.getString("result")).put("range", range(p)).put("entryDate", r.getString("reportDate")));
                }
            }
            return HisServer.Reply.json(200, out);
        });
        HisServer.route("POST /HISServices/service/UserDataService/getUserPatData", call -> {
            Map<String, String> in = form(call.body);
            JSONArray out = new JSONArray();
            JSONObject patient = PatientStore.patient(in.get("CrNo"));
            for (JSONObject v : visits(patient(in.get("CrNo")), in.get("hosp_code"))) {
                JSONObject h = hospital(v.getString("hospitalCode"));
                out.put(new JSONObject().put("UNITNAME", v.getString("unitName")).put("VISITNO", v.getString("visitNo"))
                        .put("HRGNUM_PUK", patient.getString("crno")).put("DEPTCODE", v.getString("deptCode"))
                        .put("AGE_SEX", patient.getString("age") + "/" + patient.getString("gender")).put("DEPTNAME", v.getString("deptName"))
                        .put("EPISODECODE", v.getString("episodeCode")).put("VISITDATE", v.getString("visitDate"))
                        .put("PATADDRESS", patient.getString("city")).put("HOSPITAL_CODE", h.getString("hospitalCode"))
                        .put("HOSPNAME", h.getString("hospitalName")).put("UNITCODE", v.getString("unitCode"))
                        .put("PATNAME", PatientStore.name(patient)));
            }
            return HisServer.Reply.json(200, new JSONObject().put("pat_details", out));
        });
        HisServer.route("GET /HISDRDESK/services/restful/patdata/digi", call -> {
            Map<String, String> in = form(call.query);
            JSONObject patient = PatientStore.patient(in.get("CrNo"));
            for (JSONObject v : visits(patient(in.get("CrNo")), in.get("hosp_code"))) {
                JSONArray rx = v.getJSONArray("prescription");
                if (!v.getString("episodeCode").equals(in.get("episodeCode")) || !v.getString("visitNo").equals(in.get("visitNo")) || rx.length() == 0) continue;
                List<String> lines = new ArrayList<>();
                lines.add(hospital(v.getString("hospitalCode")).getString("hospitalName"));
                lines.add(PatientStore.name(patient) + "  CR " + patient.getString("crno") + "  " + v.getString("deptName") + "  " + v.getString("visitDate"));
                for (int i = 0; i < rx.length(); i++) lines.add(rx.getString(i));
                return HisServer.Reply.text(HisServer.pdf(lines));
            }
            // no prescription was written for this visit: an empty body
            return HisServer.Reply.text("");
        });
        HisServer.route("POST /HISServices/service/genericService/hospitalinfo", call -> {
            String code = form(call.body).get("hospcode");
            JSONArray out = new JSONArray();
            JSONObject h = PatientStore.hospital(code);
            if (h != null) {
                out.put(new JSONObject().put("hospName", h.getString("hospitalName")).put("hospAddr", h.getString("address"))
                        .put("hospPhone", h.getString("phone")).put("hospEmail", h.getString("email")));
            }
            return HisServer.Reply.json(200, out);
        });
    }

    /** The reports and visits of a CR number; null when it has none. */
    private static JSONObject patient(String crNo) throws Exception {
        for (JSONObject p : list(HisServer.seed("records.json").getJSONArray("patients"))) {
            if (p.getString("crNo").equals(crNo)) return p;
        }
        return null;
    }

    private static JSONObject hospital(String code) throws Exception {
        JSONObject h = PatientStore.hospital(code);
        if (h == null) throw new IllegalStateException("hospital " + code + " is not in hospitals.json");
        return h;
    }

    /** The patient's reports at one hospital, or at every hospital when the code is empty. */
    private static List<JSONObject> reports(String crNo, String hospCode) throws Exception {
        return atHospital(patient(crNo), "reports", hospCode);
    }

    private static List<JSONObject> visits(JSONObject patient, String hospCode) throws Exception {
        return atHospital(patient, "visits", hospCode);
    }

    private static List<JSONObject> atHospital(JSONObject patient, String key, String hospCode) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : patient == null ? new ArrayList<JSONObject>() : list(patient.getJSONArray(key))) {
            if (hospCode == null || hospCode.isEmpty() || o.getString("hospitalCode").equals(hospCode)) out.add(o);
        }
        return out;
    }

    private static String range(JSONObject p) throws Exception {
        return p.getString("from") + " - " + p.getString("to") + " " + p.getString("unit");
    }

}
