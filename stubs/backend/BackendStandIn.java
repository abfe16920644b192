/*
 * Stand-in for the app's backend and media server, which can't be had: the REST API under /api/,
 * HLS playlists under /hls/, and an RTMP port that takes the broadcaster stand-in's publish line.
 * It runs on loopback only, keeps in memory what calls send and answers from that.
 *
 * RTMP stand-in protocol: the broadcaster connects to the RTMP port and writes its publish path and
 * its picture's height ("/live/<streamName> <height>\n"); it is answered "OK\n", and the stream is
 * live, with quality "<height>p", until that connection reaches EOF. What it sends after that line
 * is its media, kept per segment. A stream's publisher is the user whose uid is the part of its
 * name before "__".
 *
 * HLS: while a stream is live, /hls/<streamId>.m3u8 is a live playlist of its last three complete
 * segments: one segment per target duration (2 s), the media sequence counted from the time the
 * stream went live, each segment at /hls/<streamId>/<sequence>.ts and served with what the
 * publisher sent during it (nothing, from the broadcaster stand-in) until three more have passed. A
 * viewer is a client address that fetched the playlist within the last 10 s.
 * Users are keyed by the bearer token, which in this project is the user's uid.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class BackendStandIn {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final long SEGMENT_MS = 2000;
    private static final int WINDOW = 3;
    private static final long VIEWER_MS = 10_000;

    private final HttpServer http;
    private final ServerSocket rtmp;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();

    // All state below is guarded by this.
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> requests = new ArrayList<>();
    private final List<Map<String, String>> ipCams = new ArrayList<>();
    private final Map<String, Live> live = new LinkedHashMap<>();  // streamId -> its publishing
    private String lastPackageName;

    /** A live stream: its publisher's connection, when it went live, its media per segment, its viewers. */
    private static final class Live {
        final Socket publisher;
        final String quality;
        final long start = System.currentTimeMillis();
        final Map<Long, ByteArrayOutputStream> segments = new HashMap<>();
        final Map<String, Long> viewers = new HashMap<>();  // client address -> last playlist fetch

        Live(Socket publisher, String quality) {
            this.publisher = publisher;
            this.quality = quality;
        }

        /** The sequence number of the segment being recorded now; those before it are complete. */
        long current() {
            return (System.currentTimeMillis() - start) / SEGMENT_MS;
        }
    }

    private BackendStandIn(int httpPort, int rtmpPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        rtmp = new ServerSocket(rtmpPort, 50, loopback);
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        } catch (IOException e) {
            rtmp.close();
            throw e;
        }
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts both servers on 127.0.0.1; a port of 0 picks a free one (see httpPort/rtmpPort). */
    public static BackendStandIn start(int httpPort, int rtmpPort) {
        try {
            BackendStandIn b = new BackendStandIn(httpPort, rtmpPort);
            b.http.start();
            b.pool.execute(b::acceptPublishers);
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not bind its ports", e);
        }
    }

    public void stop() {
        http.stop(0);
        try { rtmp.close(); } catch (IOException ignored) { }
        for (Socket s : connections) {
            try { s.close(); } catch (IOException ignored) { }
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int rtmpPort = args.length > 1 ? Integer.parseInt(args[1]) : 11935;
        BackendStandIn b = start(httpPort, rtmpPort);
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println("backend stand-in: http://127.0.0.1:" + b.httpPort() + "/ rtmp://127.0.0.1:" + b.rtmpPort() + "/");
        Thread.currentThread().join();
    }

    public int httpPort() { return http.getAddress().getPort(); }
    public int rtmpPort() { return rtmp.getLocalPort(); }

    // ---- read accessors (copies) ----

    public synchronized String lastPackageName() { return lastPackageName; }
    public synchronized List<Map<String, String>> ipCams() { return new ArrayList<>(ipCams); }

    public synchronized List<Map<String, Object>> requests() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> r : requests) copy.add(new LinkedHashMap<>(r));
        return copy;
    }

    public synchronized Map<String, Map<String, Object>> users() {
        Map<String, Map<String, Object>> copy = new LinkedHashMap<>();
        users.forEach((uid, u) -> copy.put(uid, new LinkedHashMap<>(u)));
        return copy;
    }

    public synchronized List<String> liveStreamIds() { return new ArrayList<>(live.keySet()); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            List<String> pkg = ex.getRequestHeaders().get("packagename");
            if (pkg != null && !pkg.isEmpty()) {
                synchronized (this) { lastPackageName = pkg.get(pkg.size() - 1); }
            }
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/hls/")) {
                hls(ex, path.substring("/hls/".length()));
            } else if (path.startsWith("/api/")) {
                api(ex, method, path.substring("/api/".length()).replaceAll("/+$", ""));
            } else {
                json(ex, 404, msg("not found"));
            }
        } catch (IllegalArgumentException e) {  // a missing or malformed form field
            json(ex, 400, msg(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String route) throws IOException {
        if (method.equals("GET")) {
            switch (route) {
                case "requests" -> json(ex, 200, requests());
                case "streams" -> json(ex, 200, streams());
                default -> json(ex, 404, msg("not found"));
            }
            return;
        }
        if (!method.equals("POST")) { json(ex, 405, msg("method not allowed")); return; }
        if (!List.of("user", "user/location", "user/privacy", "requests", "requests/accept", "ipcams").contains(route)) {
            json(ex, 404, msg("not found"));
            return;
        }
        String uid = bearer(ex);
        if (uid == null) { json(ex, 401, msg("unauthorized")); return; }
        Map<String, String> form = form(ex);
        synchronized (this) {
            Map<String, Object> user = user(uid);
            switch (route) {
                case "user" -> putIfSent(user, "fcm_token", form);
                case "user/location" -> {
                    user.put("lat", number(form, "lat"));
                    user.put("lon", number(form, "lon"));
                    putIfSent(user, "fcm_token", form);
                }
                case "user/privacy" -> {
                    String nickname = required(form, "nickname");
                    user.put("nickname", nickname.isEmpty() ? null : nickname);
                    user.put("avatar", "1".equals(required(form, "avatar")) ? 1 : 0);
                }
                case "requests" -> {
                    Map<String, Object> r = new LinkedHashMap<>();
                    String now = Instant.now().toString();
                    r.put("id", requests.size() + 1);
                    r.put("accepted_count", 0);
                    r.put("details", required(form, "details"));
                    r.put("lat", number(form, "lat"));
                    r.put("lon", number(form, "lon"));
                    r.put("owner_id", user.get("id"));
                    r.put("created_at", now);
                    r.put("updated_at", now);
                    r.put("streams", new ArrayList<String>());
                    requests.add(r);
                }
                case "requests/accept" -> {
                    String stream = required(form, "stream");
                    Map<String, Object> r = request(required(form, "id"));
                    if (r == null) { json(ex, 404, msg("not found")); return; }
                    r.put("accepted_count", (Integer) r.get("accepted_count") + 1);
                    r.put("updated_at", Instant.now().toString());
                    @SuppressWarnings("unchecked") List<String> streams = (List<String>) r.get("streams");
                    streams.add(stream);
                }
                case "ipcams" -> {
                    Map<String, String> cam = new LinkedHashMap<>();
                    for (String f : List.of("name", "ip", "username", "password", "notes")) cam.put(f, required(form, f));
                    ipCams.add(cam);
                }
                default -> throw new IllegalStateException(route);
            }
        }
        json(ex, 200, msg("ok"));
    }

    /** The user of this uid, created on first sight; name is the uid while nothing else is known. */
    private Map<String, Object> user(String uid) {
        return users.computeIfAbsent(uid, k -> {
            Map<String, Object> u = new LinkedHashMap<>(Map.of("id", users.size() + 1, "uid", uid, "name", uid, "avatar", 0));
            for (String f : List.of("email", "fcm_token", "lat", "lon", "nickname")) u.put(f, null);
            return u;
        });
    }

    private Map<String, Object> request(String id) {
        for (Map<String, Object> r : requests) {
            if (String.valueOf(r.get("id")).equals(id.trim())) return r;
        }
        return null;
    }

    private synchronized List<Map<String, Object>> streams() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Live> stream : live.entrySet()) {
            String streamId = stream.getKey();
            int cut = streamId.indexOf("__");
            String uid = cut >= 0 ? streamId.substring(0, cut) : streamId;
            Map<String, Object> user = users.getOrDefault(uid, Map.of());
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("streamId", streamId);
            s.put("type", "liveStream");
            s.put("status", "broadcasting");
            s.put("name", user.getOrDefault("name", uid));
            s.put("nickname", user.get("nickname"));
            s.put("email", user.get("email"));
            s.put("showAvatar", user.getOrDefault("avatar", 0));
            s.put("avatar", null);
            s.put("lat", user.get("lat"));
            s.put("lon", user.get("lon"));
            s.put("provid", uid);
            s.put("quality", stream.getValue().quality);
            long now = System.currentTimeMillis();
            stream.getValue().viewers.values().removeIf(fetched -> now - fetched >= VIEWER_MS);
            s.put("hlsViewerCount", stream.getValue().viewers.size());
            out.add(s);
        }
        return out;
    }

    /** A live stream's playlist (streamId.m3u8) or one of the segments it lists (streamId/sequence.ts). */
    private void hls(HttpExchange ex, String file) throws IOException {
        boolean playlist = file.endsWith(".m3u8");
        int cut = file.lastIndexOf('/');
        String streamId = playlist ? file.substring(0, file.length() - ".m3u8".length()) : cut < 0 ? "" : file.substring(0, cut);
        byte[] body = null;
        synchronized (this) {
            Live stream = ex.getRequestMethod().equals("GET") ? live.get(streamId) : null;
            long last = stream == null ? -1 : stream.current() - 1;
            long first = Math.max(0, last - WINDOW + 1);
            if (stream != null && playlist) {
                stream.viewers.put(ex.getRemoteAddress().getAddress().getHostAddress(), System.currentTimeMillis());
                StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
                for (long n = first; n <= last; n++) m3u8.append("#EXTINF:2.0,\n").append(streamId).append('/').append(n).append(".ts\n");
                body = m3u8.toString().getBytes(StandardCharsets.UTF_8);
            } else if (stream != null && file.matches(".+/\\d{1,18}\\.ts")) {
                long n = Long.parseLong(file.substring(cut + 1, file.length() - ".ts".length()));
                ByteArrayOutputStream media = stream.segments.get(n);
                // A segment the publisher sent nothing for is served as an empty 200 response,
                // while a real HLS segment served as video/mp2t holds MPEG-TS data made of
                // 188-byte packets.
                if (n >= first - WINDOW && n <= last) body = media == null ? new byte[0] : media.toByteArray();
            }
        }
        if (body == null) send(ex, 404, "text/plain", "not found\n");
        else if (playlist) send(ex, 200, "application/vnd.apple.mpegurl", body);
        else send(ex, 200, "video/mp2t", body);
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        String token = auth.substring("Bearer ".length()).trim();
        return token.isEmpty() ? null : token;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String required(Map<String, String> form, String field) {
        String v = form.get(field);
        if (v == null) throw new IllegalArgumentException("missing " + field);
        return v;
    }

    private static double number(Map<String, String> form, String field) {
        try {
            return Double.parseDouble(required(form, field).trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad " + field);
        }
    }

    private static void putIfSent(Map<String, Object> user, String field, Map<String, String> form) {
        if (form.containsKey(field)) user.put(field, form.get(field));
    }

    private static Map<String, String> msg(String text) { return Map.of("msg", text); }

    private static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    // ---- RTMP stand-in ----

    private void acceptPublishers() {
        while (!rtmp.isClosed()) {
            try {
                Socket s = rtmp.accept();
                connections.add(s);
                pool.execute(() -> publish(s));
            } catch (IOException | RejectedExecutionException e) {
                return;  // closed by stop()
            }
        }
    }

    /** One broadcaster: its publish line makes the stream live until the connection ends. */
    private void publish(Socket s) {
        try (s) {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            // Reads the publish request as one plain text line, while a real RTMP server first
            // exchanges the binary RTMP handshake and then takes the app and stream name from
            // AMF-encoded connect and publish commands.
            for (int b; (b = in.read()) != -1 && b != '\n'; ) line.write(b);
            String[] words = line.toString(StandardCharsets.UTF_8).trim().split("\\s+");
            String path = words[0].replaceAll("[?#].*$", "");
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.isEmpty()) {
                s.getOutputStream().write("ERR no stream name\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Live stream = new Live(s, words.length > 1 ? words[1] + "p" : null);
            synchronized (this) { live.put(name, stream); }
            s.getOutputStream().write("OK\n".getBytes(StandardCharsets.UTF_8));
            s.getOutputStream().flush();
            byte[] media = new byte[8192];
            for (int n; (n = in.read(media)) != -1; ) {
                synchronized (this) {
                    long now = stream.current();
                    stream.segments.computeIfAbsent(now, k -> new ByteArrayOutputStream()).write(media, 0, n);
                    stream.segments.keySet().removeIf(k -> k < now - 2 * WINDOW);
                }
            }
        } catch (IOException ignored) {
            // the connection broke or stop() closed it: the stream ends either way
        } finally {
            connections.remove(s);
            synchronized (this) { live.values().removeIf(stream -> stream.publisher == s); }
        }
    }
}
