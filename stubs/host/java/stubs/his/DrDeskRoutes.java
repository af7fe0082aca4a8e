// Stub HIS server, doctor desk area: a small working replacement of the services the doctor screens
// call (department check, master lists, today's OPD queue, a patient's hospitals, reports and earlier
// prescriptions, saving a prescription), and of the hospital's web desk (OPD Lite), a plain page. Its
// data is stubs/data/drdesk.json, with the hospitals of the one hospital list (PatientStore); saved
// prescriptions are kept in memory, then listed and served as PDFs this class builds.
package stubs.his;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.his.HisServer.Reply;
import static stubs.his.HisServer.form;
import static stubs.his.HisServer.list;

final class DrDeskRoutes {
    private static final String SERVICE = "/HISServices/service/";
    private static final List<JSONObject> SAVED = new CopyOnWriteArrayList<>();
    private static JSONObject seed;

    private DrDeskRoutes() {}

    static void register() {
        try {
            seed = HisServer.seed("drdesk.json");
        } catch (Exception e) {
            throw new IllegalStateException("Seed drdesk.json not readable", e);
        }
        HisServer.route("POST /HisServicesMobileApp/genericNurseEvisit/checkBeforeLogin", call -> {
            if (!call.authorized()) return Reply.json(401, new JSONObject().put("message", "Invalid or expired token"));
            JSONObject in = new JSONObject(HisServer.decrypt(call.body));
            JSONObject out = new JSONObject().put("message", "No units for this user");
            for (JSONObject u : list(seed.getJSONArray("users"))) {
                if (u.getString("user").equals(in.optString("user")) && u.getString("hcode").equals(in.optString("hcode"))) {
                    out = new JSONObject().put("unit_list", new JSONArray().put(u.getJSONArray("units")));
                }
            }
            return Reply.text(HisServer.encrypt(HisServer.encrypt(out.toString())));
        });
        HisServer.route("POST " + SERVICE + "drdesk/invtestlist", call ->
                Reply.json(200, orEmpty(seed.getJSONObject("tests").optJSONArray(form(call.body).get("hospital_code")))));
        HisServer.route("POST " + SERVICE + "drdesk/frequentdata", call -> {
            JSONArray data = new JSONArray();
            for (JSONObject f : list(seed.getJSONArray("frequentData"))) {
                if (f.getString("hospital_code").equals(form(call.body).get("hospital_code"))) data.put(f);
            }
            return Reply.json(200, new JSONObject().put("success", data.length() > 0 ? "1" : "0").put("Frequent_data", data));
        });
        HisServer.route("POST " + SERVICE + "drdesk/drugdosagelist", call ->
                Reply.json(200, new JSONObject().put("success", "1").put("dosage", seed.getJSONArray("doses"))));
        HisServer.route("POST " + SERVICE + "drdesk/dosefreq", call -> Reply.json(200, seed.getJSONArray("frequencies")));
        HisServer.route("POST " + SERVICE + "drdesk/druglistdata", call -> {
            JSONArray drugs = new JSONArray();
            for (JSONObject d : list(orEmpty(seed.getJSONObject("drugs").optJSONArray(form(call.body).get("hospital_code"))))) {
                drugs.put(new JSONObject().put("drugname", d.getString("drugname")).put("drugid", d.getString("drugid"))
                        .put("quantity", "<span style='color:green'>(Qty: " + d.getInt("stock") + ")</span>"));
            }
            return Reply.json(200, drugs);
        });
        HisServer.route("POST " + SERVICE + "drdesk/drdashboard/single", DrDeskRoutes::opdQueue);
        HisServer.route("POST " + SERVICE + "drdesk/latestdata", DrDeskRoutes::latest);
        HisServer.route("GET " + SERVICE + "invService/reportData", call -> {
            Map<String, String> q = form(call.query);
            JSONObject inv = investigation(q.get("crNo"), q.get("reqDNo"), q.get("hosCode"));
            if (inv == null) return Reply.json(200, new JSONArray());
            List<String> lines = new ArrayList<>();
            lines.add("Investigation report: " + inv.getString("testName"));
            lines.add("CR No " + inv.getString("crNo") + "   Request " + inv.getString("reqDNo") + "   Reported " + inv.getString("reportDate"));
            for (int i = 0; i < inv.getJSONArray("result").length(); i++) lines.add(inv.getJSONArray("result").getString(i));
            return Reply.json(200, new JSONArray().put(new JSONObject().put("PDFDATA", HisServer.pdf(lines))));
        });
        HisServer.route("POST " + SERVICE + "patinvService/testDetails", call -> {
            Map<String, String> f = form(call.body);
            if (patient(f.get("crNo")) == null) return null;
            JSONArray out = new JSONArray();
            for (JSONObject inv : list(seed.getJSONArray("investigations"))) {
                if (inv.getString("crNo").equals(f.get("crNo")) && inv.getString("hosCode").equals(f.get("hosCode"))) {
                    Date reported = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).parse(inv.getString("reportDate"));
                    out.put(new JSONObject().put("testName", inv.getString("testName")).put("status", inv.getString("status"))
                            .put("reportDate", new SimpleDateFormat("dd-MMMM-yyyy HH:mm", Locale.ENGLISH).format(reported)).put("reqDNo", inv.getString("reqDNo")));
                }
            }
            return Reply.json(200, out);
        });
        HisServer.route("POST " + SERVICE + "UserService/getUserPatData", call -> {
            Map<String, String> f = form(call.body);
            JSONArray out = new JSONArray();
            for (JSONObject rx : prescriptions(f.get("CrNo"), f.get("hosp_code"))) {
                out.put(new JSONObject().put("VISITDATE", rx.getString("visitDate")).put("DEPTNAME", rx.getString("deptName"))
                        .put("UNITNAME", rx.getString("unitName")).put("EPISODECODE", rx.getString("episode_code")).put("VISITNO", rx.getString("visit_no")));
            }
            return Reply.json(200, new JSONObject().put("status", out.length() > 0 ? "1" : "0").put("pat_details", out));
        });
        HisServer.route("GET " + SERVICE + "opdDeptList/regdeptlist", call ->
                Reply.json(200, orEmpty(seed.getJSONObject("departments").optJSONArray(form(call.query).get("hospCode")))));
        HisServer.route("GET /HISDRDESK/services/restful/patdata/digi", call -> {
            Map<String, String> q = form(call.query);
            if (patient(q.get("CrNo")) == null) return null;
            for (JSONObject rx : prescriptions(q.get("CrNo"), q.get("hosp_code"))) {
                if (rx.getString("episode_code").equals(q.get("episodeCode")) && rx.getString("visit_no").equals(q.get("visitNo"))) {
                    return Reply.text(HisServer.pdf(rxLines(rx)));
                }
            }
            return Reply.json(404, new JSONObject().put("message", "No prescription for this visit"));
        });
        HisServer.route("GET /HISDRDESK/new_opd/transaction/DoctorDeskAction.cnt", DrDeskRoutes::webDesk);
        HisServer.route("POST " + SERVICE + "drdesk/saverx", call -> {
            JSONObject rx = new JSONObject(call.body);
            if (rx.optString("cr_no").isEmpty() || rx.optJSONArray("diagnosis_list") == null || rx.getJSONArray("diagnosis_list").length() == 0) {
                return Reply.text("Prescription not saved: CR number and diagnosis are required");
            }
            String department = rx.optString("department");
            rx.put("deptName", department.contains("/") ? department.substring(0, department.lastIndexOf('/')) : department)
                    .put("unitName", rx.optString("unit_name")).put("deptCode", rx.optString("department_code")).put("unitCode", rx.optString("unit_code"))
                    .put("visitDate", today("yyyy-MM-dd HH:mm:ss.S"));
            SAVED.add(rx);
            return Reply.text("Saved Successfully");
        });
    }

    /** Today's OPD queue of a hospital (and unit, when given); a visit with a saved prescription counts as attended. */
    private static Reply opdQueue(HisServer.Call call) throws Exception {
        Map<String, String> f = form(call.body);
        String unit = f.getOrDefault("unit_code", "");
        Map<String, JSONObject> units = new LinkedHashMap<>();
        int waiting = 0, total = 0;
        for (JSONObject p : queue()) {
            if (!p.getString("HOSPITAL_CODE").equals(f.get("hospital_code")) || !(unit.isEmpty() || unit.equals(p.getString("UNIT_CODE")))) continue;
            boolean attended = attended(p);
            JSONObject row = new JSONObject(p.toString()).put("VISIT_STATUS", attended ? "0" : "1")
                    .put("VISIT_DATE", today("dd-MMM-yyyy")).put("ENTRY_DATE", today("dd-MMM-yyyy")).put("SYS_DATE", today("dd-MMM-yyyy HH:mm"));
            row.remove("ATTENDED");
            JSONObject u = units.computeIfAbsent(p.getString("UNIT_CODE"), k -> new JSONObject());
            if (!u.has("unit_code")) u.put("unit_code", p.getString("UNIT_CODE")).put("unit_wise_patient_list", new JSONArray());
            u.getJSONArray("unit_wise_patient_list").put(row);
            u.put("today_opd_count", u.optInt("today_opd_count") + 1).put("Total_waiting", u.optInt("Total_waiting") + (attended ? 0 : 1))
                    .put("Total_attended", u.optInt("Total_attended") + (attended ? 1 : 0));
            total++;
            waiting += attended ? 0 : 1;
        }
        if (total == 0) return Reply.json(200, new JSONObject().put("success", 0).put("message", "No patients"));
        return Reply.json(200, new JSONObject().put("success", 1).put("today_opd_count", total).put("Total_waiting", waiting)
                .put("Total_attended", total - waiting).put("opd_list", new JSONArray(units.values())));
    }

    /** A seed visit, or one with a saved prescription, counts as attended. */
    private static boolean attended(JSONObject p) throws Exception {
        boolean attended = p.optBoolean("ATTENDED");
        for (JSONObject rx : SAVED) {
            attended |= rx.optString("cr_no").equals(p.getString("CR_NO")) && rx.optString("episode_code").equals(p.getString("EPISODE_CODE"))
                    && rx.optString("visit_no").equals(p.getString("VISIT_NO"));
        }
        return attended;
    }

    /**
     * The hospital's web desk (OPD Lite) for a seat: a plain page with the seat's hospital and
     * today's OPD queue there. An unknown seat gets the server's error page.
     */
    private static Reply webDesk(HisServer.Call call) throws Exception {
        String seat = form(call.query).get("seat_id");
        JSONObject user = StaffRoutes.userAtSeat(seat), hospital = user == null ? null : PatientStore.hospital(user.getString("hospCode"));
        if (hospital == null) return null;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>OPD Lite</title></head><body><h2>")
                .append(hospital.getString("hospitalName")).append(" (").append(hospital.getString("hospitalCode")).append(")</h2><p>Seat ")
                .append(seat).append(", OPD queue of ").append(today("dd-MMM-yyyy")).append("</p><table border='1'>")
                .append("<tr><th>Queue</th><th>CR No</th><th>Patient</th><th>Gender / Age</th><th>Unit</th><th>Reason</th><th>Status</th></tr>");
        int rows = 0;
        for (JSONObject p : queue()) {
            if (!p.getString("HOSPITAL_CODE").equals(hospital.getString("hospitalCode"))) continue;
            html.append("<tr><td>").append(p.getString("QUE_NO")).append("</td><td>").append(p.getString("CR_NO")).append("</td><td>")
                    .append(p.getString("PAT_NAME")).append("</td><td>").append(p.getString("GENDERAGE")).append("</td><td>")
                    .append(p.getString("DEPARTMENTUNITNAME")).append("</td><td>").append(p.getString("VISIT_REASON")).append("</td><td>")
                    .append(attended(p) ? "Attended" : "Waiting").append("</td></tr>");
            rows++;
        }
        html.append("</table>").append(rows == 0 ? "<p>No patients in the OPD queue today</p>" : "").append("</body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString());
    }

    /** A patient's investigations and prescriptions at one hospital. */
    private static Reply latest(HisServer.Call call) throws Exception {
        Map<String, String> f = form(call.body);
        JSONArray inv = new JSONArray(), rxs = new JSONArray();
        for (JSONObject i : list(seed.getJSONArray("investigations"))) {
            if (i.getString("crNo").equals(f.get("cr_no")) && i.getString("hosCode").equals(f.get("hospital_code"))) {
                inv.put(new JSONObject().put("TESTNAME", i.getString("testName")).put("REPORTDATE", i.getString("reportDate")).put("REQDNO", i.getString("reqDNo")));
            }
        }
        JSONObject hospital = PatientStore.hospital(f.get("hospital_code"));
        String hospitalName = hospital == null ? "" : hospital.getString("hospitalName");
        for (JSONObject rx : prescriptions(f.get("cr_no"), f.get("hospital_code"))) {
            rxs.put(new JSONObject().put("HRGNUM_PUK", rx.getString("cr_no")).put("EPISODECODE", rx.getString("episode_code"))
                    .put("DEPTCODE", rx.optString("deptCode")).put("UNITCODE", rx.optString("unitCode")).put("VISITDATE", rx.getString("visitDate"))
                    .put("HOSPITALCODE", rx.getString("hospital_code")).put("PATNAME", rx.optString("pat_name")).put("DEPTNAME", rx.getString("deptName"))
                    .put("UNITNAME", rx.getString("unitName")).put("VISITNO", rx.getString("visit_no"))
                    .put("AGESEX", rx.optString("age") + "/" + rx.optString("gender")).put("HOSPITALNAME", hospitalName));
        }
        return Reply.json(200, new JSONObject().put("inv_report", inv).put("rx_list", rxs));
    }

    private static List<JSONObject> prescriptions(String crNo, String hospCode) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> all = list(seed.getJSONArray("prescriptions"));
        all.addAll(SAVED);
        for (JSONObject rx : all) {
            if (rx.optString("cr_no").equals(crNo) && rx.optString("hospital_code").equals(hospCode)) out.add(rx);
        }
        return out;
    }

    private static List<String> rxLines(JSONObject rx) throws Exception {
        List<String> lines = new ArrayList<>();
        lines.add("Prescription  -  " + rx.getString("deptName") + " / " + rx.getString("unitName"));
        lines.add(rx.optString("pat_name") + "  " + rx.optString("gender") + " / " + rx.optString("age") + "   CR No " + rx.getString("cr_no"));
        lines.add("Visit " + rx.getString("visit_no") + " of episode " + rx.getString("episode_code") + " on " + rx.getString("visitDate"));
        String[][] parts = {{"chief_complaint", "Complaint"}, {"diagnosis_list", "Diagnosis"}, {"investigation_list", "Investigation"}, {"drugs_list", "Drug"}};
        for (String[] part : parts) {
            for (JSONObject item : list(orEmpty(rx.optJSONArray(part[0])))) {
                String name = item.optString("cf_Name", item.optString("testname"));
                String detail = part[1].equals("Drug") ? "  " + item.optString("doseName") + " " + item.optString("frequencyName") + " " + item.optString("days") + " days" : "";
                lines.add(part[1] + ": " + name + detail);
            }
        }
        JSONArray follow = rx.optJSONArray("FOLLOW_UP");
        if (follow != null && follow.length() > 0) {
            JSONObject f = follow.getJSONObject(0);
            JSONObject planned = f.getJSONArray("Planned_Visit").getJSONObject(0);
            lines.add("Follow up: " + ("1".equals(f.optString("endTreatment")) ? "treatment ended" : planned.optString("plannedVisitSos") + " " + planned.optString("plannedVisitDate")));
        }
        return lines;
    }

    private static JSONObject investigation(String crNo, String reqDNo, String hosCode) throws Exception {
        for (JSONObject inv : list(seed.getJSONArray("investigations"))) {
            if (inv.getString("crNo").equals(crNo) && inv.getString("reqDNo").equals(reqDNo) && inv.getString("hosCode").equals(hosCode)) return inv;
        }
        return null;
    }

    /** Today's OPD queue, each visit with its patient's name, gender/age, mobile and guardian from the patient store. */
    private static List<JSONObject> queue() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject visit : list(seed.getJSONArray("patients"))) {
            JSONObject p = PatientStore.patient(visit.getString("CR_NO"));
            out.add(new JSONObject(visit.toString()).put("PAT_NAME", PatientStore.name(p)).put("GENDERAGE", p.getString("gender") + " / " + p.getString("age"))
                    .put("MOBILE_NO", p.getString("mobileNo")).put("PATGUARDIANNAME", PatientStore.guardian(p)));
        }
        return out;
    }

    private static JSONObject patient(String crNo) throws Exception {
        for (JSONObject p : queue()) {
            if (p.getString("CR_NO").equals(crNo)) return p;
        }
        return null;
    }


    private static JSONArray orEmpty(JSONArray array) {
        return array == null ? new JSONArray() : array;
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
