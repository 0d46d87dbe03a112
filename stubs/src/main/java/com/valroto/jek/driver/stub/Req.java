// Stand-in for the driver app's backend (tests and local runs): one parsed HTTP request
// (query, x-www-form-urlencoded, multipart/form-data or JSON body), with lenient value access.
package com.valroto.jek.driver.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    static final class Upload {
        final String name, fileName, contentType;
        final byte[] data;
        Upload(String name, String fileName, String contentType, byte[] data) {
            this.name = name; this.fileName = fileName; this.contentType = contentType; this.data = data;
        }
    }

    final String method, path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, List<Upload>> files = new HashMap<>();
    String body = "";

    Req(String method, String path) { this.method = method; this.path = path; }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
        parseQuery(ex.getRequestURI().getRawQuery(), r.params);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) r.parseMultipart(raw, ex.getRequestHeaders().getFirst("Content-Type"));
        else {
            r.body = new String(raw, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(r.body, r.params);
        }
        return r;
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] raw, String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
            addPart(head, data);
            pos = next;
        }
    }

    private void addPart(String head, byte[] data) {
        String name = null, fileName = null, type = "text/plain";
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attr(line, "name");
                fileName = attr(line, "filename");
            } else if (lower.startsWith("content-type:")) type = line.substring(13).trim();
        }
        if (name == null) return;
        if (fileName != null) {
            files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(name, fileName, type, data));
            return;
        }
        String text = new String(data, StandardCharsets.UTF_8);
        if (type.toLowerCase().startsWith("application/json")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                text = e.isJsonPrimitive() ? e.getAsString() : e.isJsonNull() ? "" : e.toString();
            } catch (RuntimeException ignored) { /* keep the raw text */ }
        }
        params.put(name, text);
    }

    private static String attr(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The trimmed value, "" when absent. */
    String str(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    boolean has(String k) { return !str(k).isEmpty(); }

    /** Lenient number: "3.0" gives 3; absent or unparsable gives def. */
    int num(String k, int def) {
        double d = dbl(k, Double.NaN);
        return Double.isNaN(d) ? def : (int) Math.round(d);
    }

    int num(String k) { return num(k, 0); }

    double dbl(String k, double def) {
        try { return has(k) ? Double.parseDouble(str(k)) : def; } catch (NumberFormatException e) { return def; }
    }

    Upload file(String k) {
        List<Upload> l = files.get(k);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    List<Upload> fileList(String k) { return files.getOrDefault(k, new ArrayList<>()); }
}
