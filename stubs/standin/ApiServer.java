/*
 * Stand-in for the social network's API server, written from this project's callers (the API SDK,
 * the Retrofit Api, the long-poll client, the sign-in screens, the uploaders and image loaders).
 * An HTTPS server on 127.0.0.1 (system property standin.address), port 443 (standin.port), that answers on whatever
 * host name the client used:
 *   /method/<name>  API calls, GET (query) or POST (form or multipart): {"response":…} or {"error":{…}}, see Methods;
 *   /lp             the long poll named by messages.getLongPollServer: act=a_check&key&ts&wait&mode&version;
 *   /speech         speech to text (api.wit.ai): a plain stand-in answer {"_text"} for any non-empty body;
 *   /token          sign-in with a password: grant_type=password&client_id&username&password;
 *   /authorize      the OAuth page: a login form whose POST redirects to redirect_uri#access_token=…&expires_in=0&user_id=…;
 *   /blank.html     the empty page the OAuth flow redirects to;
 *   /media/<name>   placeholder PNGs, one colour per key (<key>_<w>x<h>.png), and uploaded files (up<n>.<ext>, up<n>_<w>x<h>.png);
 *   /upload/<kind>  multipart uploads (photo, video, doc), stored;
 *   /maps/api/geocode/json, /maps/api/staticmap  the maps service: the address of the nearest seeded place, a placeholder map;
 *   any path but /media/ on the music service's hosts (api.deezer.com, connect.deezer.com): MusicApi;
 *   any path on the speech service's hosts (cognito-identity.<region>.amazonaws.com, polly.<region>.amazonaws.com): SpeechApi;
 * and any other *.png, *.jpg or *.gif path with a placeholder. The state starts from the seed file
 * (system property standin.seed, default stubs/standin/seed.json, else the class path's
 * standin/seed.json); the key pair is the PKCS12 store at standin.keystore (default
 * target/standin.p12, password standin.storepass, default "changeit").
 */
package standin;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static standin.Store.arr;
import static standin.Store.obj;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Keeps at most one server per process: start() builds it once, stop() shuts it down and saves its
 * Store in last, and restart() seeds a fresh Store that adopts the old one's sessions. Each
 * request's query and then its body fill one parameter map, so a body value replaces a query value
 * of the same name, while multipart file parts go to a separate list. Routing checks the Host
 * header before the path, and handlers use the shared Store under its monitor.
 */
public final class ApiServer {
    private static final Pattern SIZED = Pattern.compile("(.+)_(\\d+)x(\\d+)\\.\\w+");
    private static final Pattern UPLOADED = Pattern.compile("up(\\d+)(_\\d+x\\d+)?(\\.\\w+)?");
    private static ApiServer running;
    private static Store last;   // the state of the server that ran last

    private final Store store;
    private final HttpsServer server;
    private final ExecutorService pool;

    private record Part(String name, String filename, byte[] data) {}

    /** Starts the server with a fresh state from the seed, or returns the one already running. */
    public static synchronized ApiServer start() {
        if (running == null)
            try {
                running = new ApiServer();
            } catch (Exception e) {
                throw new IllegalStateException("The stand-in API server did not start", e);
            }
        return running;
    }

    /**
     * A fresh state from the seed on a new server, where the tokens the old one (running, or stopped
     * last) issued still sign their users in: the app under test may still be calling with them from
     * work begun earlier.
     */
    public static synchronized ApiServer restart() {
        stop();
        Store old = last;
        ApiServer fresh = start();
        if (old != null)
            synchronized (fresh.store) {
                fresh.store.keepSessions(old);
            }
        return fresh;
    }

    public static synchronized void stop() {
        if (running != null) {
            last = running.store;
            running.server.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private ApiServer() throws Exception {
        store = new Store(seed());
        char[] password = System.getProperty("standin.storepass", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1")), Integer.getInteger("standin.port", 443)), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** seed.json, with the top-level lists and objects of each seed-<part>.json beside it added in. */
    private static String seed() throws IOException {
        Path file = Path.of(System.getProperty("standin.seed", "stubs/standin/seed.json"));
        if (Files.exists(file)) {
            com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            try (var parts = Files.newDirectoryStream(file.toAbsolutePath().getParent(), "seed-*.json")) {
                for (Path part : parts)
                    for (var e : com.google.gson.JsonParser.parseString(Files.readString(part)).getAsJsonObject().entrySet()) {
                        var mine = seed.get(e.getKey());
                        if (mine != null && mine.isJsonArray()) mine.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
                        else if (mine != null && mine.isJsonObject()) e.getValue().getAsJsonObject().entrySet()
                                .forEach(kv -> mine.getAsJsonObject().add(kv.getKey(), kv.getValue()));
                        else seed.add(e.getKey(), e.getValue());
                    }
            }
            return seed.toString();
        }
        try (InputStream in = ApiServer.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) throw new IOException("No seed file at " + file.toAbsolutePath() + " nor standin/seed.json on the class path");
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + port();
            Map<String, String> params = new LinkedHashMap<>();
            List<Part> files = new ArrayList<>();
            form(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) multipart(body, type, params, files);
            else form(new String(body, UTF_8), params);

            // Because the host is checked first, on the music hosts even /method/ and /token paths
            // go to MusicApi; only /media/ paths still reach the placeholders.
            if (host.matches("(api|connect)\\.deezer\\.com(:\\d+)?") && !path.startsWith("/media/")) {
                String answer;
                synchronized (store) {
                    answer = MusicApi.answer(store, host, ex.getRequestMethod(), path, params).toString();
                }
                send(ex, 200, "application/json; charset=utf-8", answer.getBytes(UTF_8));
            } else if (host.matches("(cognito-identity|polly)\\.[\\w-]+\\.amazonaws\\.com(:\\d+)?")) {
                SpeechApi.Answer answer;
                synchronized (store) {
                    // SpeechApi gets the host with any :port removed, while MusicApi above gets it
                    // as sent.
                    answer = SpeechApi.answer(store, host.replaceAll(":\\d+$", ""), ex.getRequestHeaders().getFirst("X-Amz-Target"), path, params, body);
                }
                send(ex, answer.status(), answer.type(), answer.body());
            } else if (path.startsWith("/method/")) {
                JsonObject answer;
                synchronized (store) {
                    answer = Methods.call(store, host, path.substring("/method/".length()), params);
                }
                json(ex, 200, answer);
            } else if (path.equals("/lp")) {
                longPoll(ex, params);
            } else if (path.equals("/speech") && ex.getRequestMethod().equals("POST")) {
                json(ex, 200, obj("_text", body.length == 0 ? "" : "Привет, перезвони мне вечером"));   // speech to text: a plain stand-in answer
            } else if (path.equals("/token")) {
                token(ex, params);
            } else if (path.equals("/authorize")) {
                authorize(ex, params, host);
            } else if (path.equals("/blank.html")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><body></body></html>".getBytes(UTF_8));
            } else if (path.startsWith("/upload/") && ex.getRequestMethod().equals("POST")) {
                upload(ex, path.substring("/upload/".length()), params, files);
            } else if (path.equals("/maps/api/geocode/json")) {
                JsonObject answer;
                synchronized (store) {
                    answer = FeedMethods.geocode(store, params);
                }
                json(ex, 200, answer);
            } else if (path.startsWith("/media/") || path.matches(".*\\.(png|jpe?g|gif)") || path.equals("/maps/api/staticmap")) {
                media(ex, path.substring(path.lastIndexOf('/') + 1));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // the answer had begun already
            }
        } finally {
            ex.close();
        }
    }

    /** Waits up to wait seconds less one (so a client whose read timeout equals wait gets the empty answer). */
    private void longPoll(HttpExchange ex, Map<String, String> p) throws IOException, InterruptedException {
        // wait=25 gives a 24000 ms poll and a missing wait counts as 25. wait=200 is capped to 90
        // (89000 ms), and wait=0 or below gives 0 ms.
        long wait = Math.min(90, number(p.get("wait"), 25));
        json(ex, 200, "a_check".equals(p.get("act"))
                ? store.poll(p.getOrDefault("key", ""), number(p.get("ts"), 0), Math.max(0, wait * 1000 - 1000), (int) number(p.get("mode"), 0))
                : obj("failed", 4));
    }

    private void token(HttpExchange ex, Map<String, String> p) throws IOException {
        if (!"password".equals(p.get("grant_type"))) {
            json(ex, 400, obj("error", "unsupported_grant_type", "error_description", "grant_type must be password"));
            return;
        }
        if (p.getOrDefault("client_id", "").isBlank()) {
            json(ex, 401, obj("error", "invalid_client", "error_description", "client_id is undefined"));
            return;
        }
        Integer user;
        String token = null;
        synchronized (store) {
            user = store.login(p.getOrDefault("username", ""), p.getOrDefault("password", ""));
            if (user != null) token = store.issueToken(user);
        }
        if (user == null) json(ex, 401, obj("error", "invalid_client", "error_description", "Username or password is incorrect"));
        else json(ex, 200, obj("access_token", token, "expires_in", 0, "user_id", user));
    }

    /** GET: the login form, carrying the request's parameters; POST: a token for the right password, handed to redirect_uri. */
    private void authorize(HttpExchange ex, Map<String, String> p, String host) throws IOException {
        String redirect = p.getOrDefault("redirect_uri", "").isBlank() ? "https://" + host + "/blank.html" : p.get("redirect_uri");
        if (p.getOrDefault("client_id", "").isBlank()) {
            send(ex, 400, "text/html; charset=utf-8", "<html><body>client_id is undefined</body></html>".getBytes(UTF_8));
            return;
        }
        String error = "";
        if (ex.getRequestMethod().equals("POST")) {
            Integer user;
            String token = null;
            synchronized (store) {
                user = store.login(p.getOrDefault("email", ""), p.getOrDefault("pass", ""));
                if (user != null) token = store.issueToken(user);
            }
            if (user != null) {
                String state = p.getOrDefault("state", "");
                // For token T, user 7 and state s, the Location is
                // redirect_uri#access_token=T&expires_in=0&state=s&user_id=7.
                ex.getResponseHeaders().set("Location", redirect + "#access_token=" + token + "&expires_in=0"
                        + (state.isEmpty() ? "" : "&state=" + URLEncoder.encode(state, UTF_8)) + "&user_id=" + user);
                ex.sendResponseHeaders(302, -1);
                return;
            }
            error = "<p style='color:#c00'>Неверный логин или пароль.</p>";
        }
        StringBuilder hidden = new StringBuilder();
        // Echoes these parameters, HTML-escaped, as hidden fields, so the form's POST back to
        // /authorize carries them again.
        for (String k : new String[]{"client_id", "redirect_uri", "scope", "response_type", "display", "v", "state", "revoke"})
            if (p.containsKey(k)) hidden.append("<input type='hidden' name='").append(k).append("' value='").append(html(p.get(k))).append("'>");
        String page = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>Вход</title></head><body><h3>Вход</h3>" + error
                + "<form method='post' action='/authorize'>" + hidden
                + "<p><input name='email' placeholder='Телефон или email'></p>"
                + "<p><input name='pass' type='password' placeholder='Пароль'></p>"
                + "<p><button type='submit'>Войти</button></p></form>"
                + "<p><a href='" + html(redirect + "#error=access_denied&error_reason=user_denied&error_description=User%20denied%20your%20request")
                + "'>Отмена</a></p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(UTF_8));
    }

    /** Stores the first file of the POST and answers as an upload server does: photo {server, photo, hash}, chat_photo {response}, video {video_id}, doc {file}. */
    private void upload(HttpExchange ex, String kind, Map<String, String> p, List<Part> files) throws Exception {
        if (files.isEmpty()) {
            json(ex, 200, obj("error", "ERR_UPLOAD_FILE_NOT_UPLOADED: no file"));
            return;
        }
        Part file = files.get(0);
        int id;
        synchronized (store) {
            id = store.upload((int) number(p.get("uid"), 0), file.filename(), file.data());
        }
        String hash = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(file.data()));
        json(ex, 200, kind.equals("photo")
                ? obj("server", 1, "photo", arr(List.of(obj("upload", id, "name", file.filename(), "size", file.data().length))).toString(), "hash", hash)
                : kind.equals("chat_photo") ? obj("response", number(p.get("chat_id"), 0) + ":" + id)
                : kind.equals("video") ? obj("video_id", number(p.get("video_id"), 0), "size", file.data().length)
                : obj("file", String.valueOf(id)));
    }

    private void media(HttpExchange ex, String name) throws IOException {
        Matcher uploaded = UPLOADED.matcher(name);
        if (uploaded.matches()) {
            Store.Upload file;
            synchronized (store) {
                // An up<n> name with no stored upload falls through to a placeholder, so
                // up9_50x50.png is drawn as key up9 at 50x50.
                file = store.uploads.get(Integer.parseInt(uploaded.group(1)));
            }
            if (file != null) {
                String type = URLConnection.guessContentTypeFromName(file.name());
                send(ex, 200, type == null ? "application/octet-stream" : type, file.data());
                return;
            }
        }
        Matcher sized = SIZED.matcher(name);
        String key = sized.matches() ? sized.group(1) : name;
        // Sizes are clamped to 1..2560, so avatar_3000x0.png gives 2560x1, and an unsized name
        // gives 100x100. Digits beyond int range throw and the request is answered with 500.
        int w = sized.matches() ? Math.max(1, Math.min(2560, Integer.parseInt(sized.group(2)))) : 100;
        int h = sized.matches() ? Math.max(1, Math.min(2560, Integer.parseInt(sized.group(3)))) : 100;
        ex.getResponseHeaders().set("Cache-Control", "max-age=86400");
        // Masking each channel to 0..127 and adding 0x40 keeps it within 0x40..0xBF; the colour
        // depends only on the key, not on the size.
        send(ex, 200, "image/png", png(w, h, 0x404040 + (key.hashCode() & 0x7f7f7f)));
    }

    /** A PNG of one colour: 8-bit RGB, every row the same. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        // Each row starts with a 0, the PNG filter type None, followed by the three colour bytes
        // of each pixel.
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // Bit depth 8 and colour type 2 (RGB); the last three header bytes stay 0, meaning
        // deflate, adaptive filtering and no interlace.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- requests and answers

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // A pair without '=' maps to an empty value, and a malformed escape keeps its raw text
            // through decode().
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> params, List<Part> files) {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // Decoding as ISO-8859-1 maps each byte to one char, so file bytes survive the round trip;
        // text fields are then re-read as UTF-8.
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerValue(headers, "name"), filename = headerValue(headers, "filename");
            if (filename != null) files.add(new Part(name, filename, content.getBytes(ISO_8859_1)));
            else if (name != null) params.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
        }
    }

    private static String headerValue(String headers, String key) {
        // Requiring ; or a space before the key keeps name from matching inside filename=.
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static long number(String s, long otherwise) {
        try {
            return s == null || s.isBlank() ? otherwise : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static void json(HttpExchange ex, int status, JsonObject answer) throws IOException {
        send(ex, status, "application/json; charset=utf-8", answer.toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
