// Stand-in for the app's API server (not part of the app): the map directions part. It answers the
// Directions API v5 request of mapbox-sdk-services with one straight route between the points.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers a Directions API v5 request with one route whose geometry joins the given points by
 * straight segments, ten points to each, unlike the Mapbox service, which follows the road
 * network; the profile is ignored, distances come from the haversine formula and every duration
 * assumes a constant 50 km/h.
 */
final class Directions {
    private static final double EARTH_RADIUS_M = 6_371_000;
    private static final double SPEED_M_S = 50 / 3.6; // driving at 50 km/h

    private Directions() {
    }

    /** GET directions/v5/{user}/{profile}/{lon,lat;lon,lat...}?geometries=polyline6&... */
    static Http.Resp route(Http.Req r) {
        String coords = r.param("coordinates");
        if (coords == null || coords.isEmpty()) coords = r.q("coordinates");
        List<double[]> points = new ArrayList<>();
        for (String pair : URLDecoder.decode(coords, StandardCharsets.UTF_8).replaceAll("\\.json$", "").split(";")) {
            String[] lonLat = pair.split(",");
            if (lonLat.length != 2) throw Http.bad("bad coordinate " + pair);
            points.add(new double[]{Double.parseDouble(lonLat[0].trim()), Double.parseDouble(lonLat[1].trim())});
        }
        if (points.size() < 2) throw Http.bad("at least two coordinates are needed");
        String geometries = r.q("geometries");
        int precision = "polyline".equals(geometries) ? 5 : 6;

        List<double[]> line = new ArrayList<>();
        JsonArray legs = new JsonArray();
        double total = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i), b = points.get(i + 1);
            double d = distance(a, b);
            total += d;
            for (int s = 0; s < 10; s++) { // ten steps along the straight segment
                double t = s / 10.0;
                line.add(new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t});
            }
            // Steps are always empty here, while Mapbox fills them with turn-by-turn instructions
            // when the request asks for steps=true.
            legs.add(J.obj("distance", d, "duration", d / SPEED_M_S, "summary", "", "steps", new JsonArray()));
        }
        line.add(points.get(points.size() - 1));
        Object geometry = "geojson".equals(geometries) ? lineString(line) : encode(line, precision);
        JsonObject route = J.obj("geometry", geometry, "distance", total, "duration", total / SPEED_M_S,
                "weight", total / SPEED_M_S, "weight_name", "routability", "legs", legs, "voiceLocale", "en-US");
        JsonArray waypoints = new JsonArray();
        for (double[] p : points) {
            JsonArray loc = new JsonArray();
            loc.add(p[0]);
            loc.add(p[1]);
            waypoints.add(J.obj("name", "", "location", loc));
        }
        JsonArray routes = new JsonArray();
        routes.add(route);
        return Http.Resp.ok(J.obj("code", "Ok", "routes", routes, "waypoints", waypoints, "uuid", Store.newId()));
    }

    private static JsonObject lineString(List<double[]> line) {
        JsonArray c = new JsonArray();
        for (double[] p : line) {
            JsonArray xy = new JsonArray();
            xy.add(p[0]);
            xy.add(p[1]);
            c.add(xy);
        }
        return J.obj("type", "LineString", "coordinates", c);
    }

    static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1, dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Encoded polyline (latitude first) at 10^precision. */
    static String encode(List<double[]> line, int precision) {
        double factor = Math.pow(10, precision);
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (double[] p : line) {
            long lat = Math.round(p[1] * factor), lon = Math.round(p[0] * factor);
            encodeValue(lat - lastLat, out);
            encodeValue(lon - lastLon, out);
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }

    private static void encodeValue(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
