// Stub HIS server, hospital choice area: a small working replacement of the services the patient
// home's hospital choice and the nurse's transfer choice call, over the one hospital list
// (PatientStore): the hospitals of a district and the hospitals nearest to a latitude and longitude,
// nearest first, by great-circle distance.
package stubs.his;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.his.HisServer.Reply;
import static stubs.his.HisServer.form;

final class HospitalChoiceRoutes {
    private HospitalChoiceRoutes() {}

    static void register() {
        String s = "/HISServices/service/genericService/";
        HisServer.route("POST " + s + "hospitallist", call -> {
            String district = form(call.body).get("distcode");
            JSONArray out = new JSONArray();
            for (JSONObject h : PatientStore.hospitals()) {
                if (h.getString("districtCode").equals(district)) out.put(new JSONObject().put("hospCode", h.getString("hospitalCode")).put("hospName", h.getString("hospitalName")));
            }
            return Reply.json(200, out);
        });
        HisServer.route("POST " + s + "nearbyhospital", call -> {
            Map<String, String> in = form(call.body);
            double lat = Double.parseDouble(in.get("latitude")), lon = Double.parseDouble(in.get("longitude"));
            List<JSONObject> near = new ArrayList<>(PatientStore.hospitals());
            near.sort(Comparator.comparingDouble(h -> km(lat, lon, h.optString("latLong"))));
            JSONArray out = new JSONArray();
            for (JSONObject h : near) {
                out.put(new JSONObject().put("hospCode", h.getString("hospitalCode")).put("hospName", h.getString("hospitalName"))
                        .put("hospAddr", h.getString("address")).put("latLong", h.getString("latLong")));
            }
            return Reply.json(200, out);
        });
    }

    /** Great-circle distance in km from (lat, lon) to a "lat,long" text. */
    private static double km(double lat, double lon, String latLong) {
        String[] p = latLong.split(",");
        double la = Math.toRadians(Double.parseDouble(p[0].trim())), lo = Math.toRadians(Double.parseDouble(p[1].trim()));
        double dLat = la - Math.toRadians(lat), dLon = lo - Math.toRadians(lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(la) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

}
