// Stand-in for the driver app's backend (tests and local runs): distances, Google polyline encoding
// and the Directions answer (straight segments origin -> waypoints -> destination, one leg).
package com.valroto.jek.driver.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Geo {
    private Geo() {}

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Length of a path of {lat, lng} points in km. */
    static double pathKm(List<double[]> pts) {
        double sum = 0;
        for (int i = 1; i < pts.size(); i++) sum += km(pts.get(i - 1)[0], pts.get(i - 1)[1], pts.get(i)[0], pts.get(i)[1]);
        return sum;
    }

    static String encode(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - pLat, sb);
            encodeValue(lng - pLng, sb);
            pLat = lat; pLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    /** "lat,lng" (maybe with a "via:" prefix) to {lat, lng}, or null. */
    static double[] point(String s) {
        if (s == null) return null;
        s = s.trim();
        if (s.startsWith("via:")) s = s.substring(4);
        String[] p = s.split(",");
        if (p.length != 2) return null;
        try {
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String distanceText(double km) {
        return km < 1 ? Math.round(km * 1000) + " m" : String.format(java.util.Locale.US, "%.1f km", km);
    }

    static String durationText(int seconds) {
        int mins = Math.max(1, (int) Math.round(seconds / 60.0));
        String m = (mins % 60) + ((mins % 60) == 1 ? " min" : " mins");
        if (mins < 60) return m;
        int h = mins / 60;
        return h + (h == 1 ? " hour " : " hours ") + m;
    }

    /** The Directions JSON for query parameters origin, destination, waypoints and key. */
    static Map<String, Object> directions(Map<String, String> q, double speedKmh) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<Object> routes = new ArrayList<>();
        out.put("routes", routes);
        // Any non-empty key passes here, while the Directions service also answers REQUEST_DENIED
        // for a key it does not recognize.
        if (q.getOrDefault("key", "").isEmpty()) {
            out.put("status", "REQUEST_DENIED");
            out.put("error_message", "You must use an API key to authenticate each request.");
            return out;
        }
        List<double[]> pts = new ArrayList<>();
        // Only "lat,lng" text is accepted, and anything else gives INVALID_REQUEST, whereas the
        // Directions service also geocodes addresses and place ids.
        double[] origin = point(q.get("origin")), dest = point(q.get("destination"));
        if (origin == null || dest == null) {
            out.put("status", "INVALID_REQUEST");
            return out;
        }
        pts.add(origin);
        for (String w : q.getOrDefault("waypoints", "").split("\\|")) {
            // The "optimize:true" flag is dropped, so stops keep the order given and the route
            // carries no waypoint_order, unlike the Directions service, which can reorder
            // stopovers and reports their order there.
            double[] p = w.startsWith("optimize:") ? null : point(w);
            if (p != null) pts.add(p);
        }
        pts.add(dest);
        List<Object> steps = new ArrayList<>();
        double totalKm = 0;
        for (int i = 1; i < pts.size(); i++) {
            double[] a = pts.get(i - 1), b = pts.get(i);
            double km = km(a[0], a[1], b[0], b[1]);
            totalKm += km;
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("distance", textValue(distanceText(km), (int) Math.round(km * 1000)));
            step.put("duration", textValue(durationText(seconds(km, speedKmh)), seconds(km, speedKmh)));
            step.put("start_location", latLng(a));
            step.put("end_location", latLng(b));
            step.put("polyline", Map.of("points", encode(List.of(a, b))));
            step.put("travel_mode", "DRIVING");
            steps.add(step);
        }
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("start_address", fmt(origin));
        leg.put("end_address", fmt(dest));
        leg.put("start_location", latLng(origin));
        leg.put("end_location", latLng(dest));
        leg.put("distance", textValue(distanceText(totalKm), (int) Math.round(totalKm * 1000)));
        leg.put("duration", textValue(durationText(seconds(totalKm, speedKmh)), seconds(totalKm, speedKmh)));
        leg.put("steps", steps);
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("legs", List.of(leg));
        route.put("overview_polyline", Map.of("points", encode(pts)));
        // The summary is always empty here, while the Directions service fills it with the main
        // road names.
        route.put("summary", "");
        routes.add(route);
        out.put("status", "OK");
        return out;
    }

    static int seconds(double km, double speedKmh) { return (int) Math.round(km / speedKmh * 3600); }

    private static Map<String, Object> textValue(String text, int value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", text);
        m.put("value", value);
        return m;
    }

    private static Map<String, Object> latLng(double[] p) { return Map.of("lat", p[0], "lng", p[1]); }

    private static String fmt(double[] p) { return p[0] + "," + p[1]; }
}
