// Stub HIS server, hospital choice area: a small working replacement of the services the patient
// home's hospital choice calls. The hospitals of a district (for the districts of the seed
// stubs/data/hospitals.json; other districts are handed on) and the seeded hospitals nearest to a
// latitude and longitude, nearest first, by great-circle distance.
package stubs.his;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.his.HisServer.Reply;
import static stubs.his.HisServer.form;

final class HospitalChoiceRoutes {
    private HospitalChoiceRoutes() {}

    static void register() {
        JSONArray hospitals;
        try {
            hospitals = HisServer.seed("hospitals.json").getJSONArray("hospitals");
        } catch (Exception e) {
            throw new IllegalStateException("hospitals.json: " + e, e);
        }
        String s = "/HISServices/service/genericService/";
        HisServer.route("POST " + s + "hospitallist", call -> {
            String district = form(call.body).get("distcode");
            JSONArray out = new JSONArray();
            for (int i = 0; i < hospitals.length(); i++) {
                JSONObject h = hospitals.getJSONObject(i);
                if (h.getString("distcode").equals(district)) out.put(new JSONObject().put("hospCode", h.getString("hospCode")).put("hospName", h.getString("hospName")));
            }
            return out.length() == 0 ? null : Reply.json(200, out);
        });
        HisServer.route("POST " + s + "nearbyhospital", call -> {
            Map<String, String> in = form(call.body);
            double lat = Double.parseDouble(in.get("latitude")), lon = Double.parseDouble(in.get("longitude"));
            List<JSONObject> near = new ArrayList<>();
            for (int i = 0; i < hospitals.length(); i++) near.add(hospitals.getJSONObject(i));
            near.sort(Comparator.comparingDouble(h -> km(lat, lon, h.optString("latLong"))));
            JSONArray out = new JSONArray();
            for (JSONObject h : near) {
                out.put(new JSONObject().put("hospCode", h.getString("hospCode")).put("hospName", h.getString("hospName"))
                        .put("hospAddr", h.getString("hospAddr")).put("latLong", h.getString("latLong")));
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
