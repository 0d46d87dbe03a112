// Stand-in for the driver app's backend (tests and local runs): the app server under /api/,
// Google Directions under /maps/api/directions/json, legacy FCM under /fcm/send, uploaded files
// under /files/, seed icons under /static/, and the customer/admin side under /sim/.
package com.valroto.jek.driver.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class StubServer {
    private final Backend backend = new Backend();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer http;
    private final ServerSocket front;
    private final AtomicLong messageIds = new AtomicLong();

    /**
     * Java's URI parser (used by HttpServer) refuses a raw '|' in a query, which OkHttp sends as is
     * (directions waypoints). So the public port is a small relay that percent-encodes the request
     * target and hands each request, one per connection, to the HttpServer on an internal port.
     */
    private StubServer(int port) throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        front = new ServerSocket(port, 50, local);
        backend.defaultBase = baseUrl();
        Thread accept = new Thread(this::acceptLoop, "stub-server-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return front.getLocalPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        try { front.close(); } catch (IOException ignored) { /* closing anyway */ }
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.getInteger("stub.port", 8085));
        System.out.println("Stub server running at " + s.baseUrl() + "/  (app API " + s.baseUrl() + "/api/, FCM "
                + s.baseUrl() + "/fcm/, directions " + s.baseUrl() + "/maps/api/directions/json, test hooks " + s.baseUrl() + "/sim/)");
    }

    // ---- Java API for in-process tests (the same as /sim/...) ----

    /** Runs a /sim action; throws IllegalStateException with the reason when the service refuses it. */
    public Map<String, Object> sim(String action, Map<String, String> params) {
        Map<String, Object> r = backend.sim(action, params);
        if (!Integer.valueOf(1).equals(r.get("status"))) throw new IllegalStateException(String.valueOf(r.get("message")));
        return r;
    }

    /** The code last issued to a driver (verification or password reset), or null. */
    public String otpOf(int driverId) {
        Object otp = backend.sim("otp", Map.of("driver_id", String.valueOf(driverId))).get("otp");
        return otp == null ? null : otp.toString();
    }

    public String otpOf(String contactNumber) {
        Object otp = backend.sim("otp", Map.of("contact_number", contactNumber)).get("otp");
        return otp == null ? null : otp.toString();
    }

    /** Returns and clears the FCM messages sent to a device token, each as its flat data map. */
    public List<Map<String, String>> takeOutbox(String token) { return backend.takeOutbox(token); }

    /** Creates a ride request (parameters as /sim/request-ride) and pushes it; returns request_id. */
    public int requestRide(Map<String, String> params) { return (Integer) sim("request-ride", params).get("request_id"); }

    public void approveService(int driverId) { sim("approve-service", Map.of("driver_id", String.valueOf(driverId))); }

    public void approveDocument(int driverId, int documentId, boolean approve) {
        sim("approve-document", Map.of("driver_id", String.valueOf(driverId), "document_id", String.valueOf(documentId),
                "status", approve ? "1" : "2"));
    }

    public void cancelRide(int rideId, boolean byAdmin, String reason) {
        sim("cancel-ride", Map.of("ride_id", String.valueOf(rideId), "by", byAdmin ? "admin" : "user", "reason", reason));
    }

    public void completeRide(int rideId) { sim("complete-ride", Map.of("ride_id", String.valueOf(rideId))); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            backend.base.set(host == null || host.isEmpty() ? baseUrl() : "http://" + host);
            Req r = Req.parse(ex);
            String path = r.path;
            if (path.startsWith("/api/")) {
                String name = path.substring(5);
                if (!backend.hasEndpoint(name)) sendJson(ex, 404, Map.of("status", 0, "message", "no such endpoint: " + name));
                else if (!r.method.equals("POST")) sendJson(ex, 405, Map.of("status", 0, "message", "use POST"));
                else sendJson(ex, 200, backend.call(name, r));
            } else if (path.equals("/maps/api/directions/json")) {
                sendJson(ex, 200, Geo.directions(r.params, backend.seed.averageSpeedKmh));
            } else if (path.equals("/fcm/send")) {
                fcm(ex, r);
            } else if (path.startsWith("/sim/")) {
                if (r.body.trim().startsWith("{")) Backend.flat(JsonParser.parseString(r.body).getAsJsonObject()).forEach(r.params::putIfAbsent);
                sendJson(ex, 200, backend.sim(path.substring(5), r.params));
            } else if (path.startsWith("/files/") && backend.file(path) != null) {
                Backend.StoredFile f = backend.file(path);
                send(ex, 200, f.type, f.data);
            } else if (path.startsWith("/static/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", icon(path));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            backend.base.remove();
            ex.close();
        }
    }

    /** Legacy FCM send: needs "Authorization: key=...", puts the data map into each recipient's outbox. */
    private void fcm(HttpExchange ex, Req r) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Any non-empty value after "key=" is accepted, while legacy FCM answers 401 for a server
        // key it does not know.
        if (auth == null || !auth.startsWith("key=") || auth.length() == 4) {
            send(ex, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", "JSON_PARSING_ERROR: the body is not a JSON object".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // When a body has both data and notification, only data reaches the outbox here, while
        // legacy FCM delivers both parts.
        JsonObject payload = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data")
                : body.has("notification") && body.get("notification").isJsonObject() ? body.getAsJsonObject("notification") : null;
        Map<String, String> data = Backend.flat(payload);
        List<Object> results = new ArrayList<>();
        int ok = 0;
        List<String> to = Backend.recipients(body);
        if (to.isEmpty()) results.add(Map.of("error", "MissingRegistration"));
        // Every non-empty token is queued and counted as a success, while legacy FCM reports
        // NotRegistered or InvalidRegistration for tokens it does not know.
        for (String token : to) {
            if (token.isEmpty()) {
                results.add(Map.of("error", "InvalidRegistration"));
                continue;
            }
            backend.push(token, new LinkedHashMap<>(data));
            results.add(Map.of("message_id", "0:" + System.currentTimeMillis() + "%" + messageIds.incrementAndGet()));
            ok++;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("multicast_id", messageIds.incrementAndGet());
        out.put("success", ok);
        out.put("failure", results.size() - ok);
        // canonical_ids is fixed at 0 and no result carries a registration_id, while legacy FCM
        // reports a replacement token there when a device's token has changed.
        out.put("canonical_ids", 0);
        out.put("results", results);
        sendJson(ex, 200, out);
    }

    private static byte[] icon(String path) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(path.hashCode() & 0xffffff);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", backend.gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close"); // one request per connection, see relay
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    // ---- relay in front of HttpServer ----

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> relay(client));
            } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                if (front.isClosed()) return;
            }
        }
    }

    private void relay(Socket client) {
        try (client; Socket back = new Socket(http.getAddress().getAddress(), http.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream toBack = back.getOutputStream();
            String line = readLine(in);
            if (line == null) return;
            StringBuilder head = new StringBuilder(encodeTarget(line)).append("\r\n");
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in))
                if (!h.toLowerCase().startsWith("connection:")) head.append(h).append("\r\n");
            head.append("Connection: close\r\n\r\n");
            toBack.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            toBack.flush();
            pool.execute(() -> {
                try { in.transferTo(toBack); } catch (IOException ignored) { /* connection closed */ }
            });
            back.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    /** Percent-encodes the characters java.net.URI refuses in "METHOD target HTTP/1.1". */
    private static String encodeTarget(String requestLine) {
        int a = requestLine.indexOf(' '), b = requestLine.lastIndexOf(' ');
        if (a < 0 || b <= a) return requestLine;
        StringBuilder sb = new StringBuilder(requestLine.substring(0, a + 1));
        for (char c : requestLine.substring(a + 1, b).toCharArray()) {
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}[]".indexOf(c) >= 0) sb.append(String.format("%%%02X", (int) c));
            else sb.append(c);
        }
        return sb.append(requestLine.substring(b)).toString();
    }
}
