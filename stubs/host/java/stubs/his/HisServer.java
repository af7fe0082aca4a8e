// Stub HIS server: a small working replacement, for tests and the start command, of the hospital
// services the app calls (his.example, hmis.example, health-gateway.example, health-records.example).
// HTTPS on port 443 of a loopback address of this machine (the setting his.address, 127.0.0.1 unless
// set); the JVM settings jdk.net.hosts.file and javax.net.ssl.trustStore point the app's hosts there
// and make its certificate (his.keystore) trusted. Its data is the plain JSON seed in stubs/data
// (his.seed); every area reads the one hospital list and patient store of PatientStore. Each area of
// the services registers its routes from its own class beside this one. Its sign-in is a plain
// stand-in: it accepts the service account named by his.service.user / his.service.password and
// issues a random token with an expiry.
package stubs.his;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class HisServer {
    /** One request as a handler sees it. */
    public static final class Call {
        public final String method, path, query, body;
        public final Map<String, String> headers = new HashMap<>();

        Call(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getRawQuery();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        }

        /** True when the Authorization header carries a token this server issued and that has not expired. */
        public boolean authorized() {
            String auth = headers.getOrDefault("authorization", "");
            Long expiry = auth.startsWith("Bearer ") ? TOKENS.get(auth.substring(7)) : null;
            return expiry != null && expiry > System.currentTimeMillis();
        }
    }

    /** What a handler answers. */
    public static final class Reply {
        final int status;
        final String contentType, body;

        public Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, Object body) {
            return new Reply(status, "application/json; charset=utf-8", body.toString());
        }

        public static Reply text(String body) {
            return new Reply(200, "text/plain; charset=utf-8", body);
        }
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Set<String> SALTS = ConcurrentHashMap.newKeySet();
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static HttpsServer server;
    private static JSONObject seed;

    private HisServer() {}

    /** Starts the server once per JVM; later calls (also from another Robolectric sandbox) find it running. */
    public static synchronized void start() throws Exception {
        if (server != null || System.getProperty("his.server.running") != null) return;
        seed = seed("his.json");
        routes();
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(System.getProperty("his.keystore"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pw);
        // Under Robolectric, Conscrypt is the first provider and the JDK's own TLS fails to start.
        SSLContext ctx = SSLContext.getInstance("TLS", "Conscrypt");
        ctx.init(kmf.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress(System.getProperty("his.address", "127.0.0.1"), 443), 0);
        } catch (BindException e) {
            System.setProperty("his.server.running", "elsewhere");
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", HisServer::serve);
        server.start();
        System.setProperty("his.server.running", "here");
    }

    /**
     * Adds a handler for "METHOD /path". Where service areas share a path, the later handler answers
     * for the records it holds and returns null to hand the call on to the earlier one.
     */
    public static void route(String methodAndPath, Handler handler) {
        Handler earlier = ROUTES.get(methodAndPath);
        ROUTES.put(methodAndPath, earlier == null ? handler : call -> {
            Reply reply = handler.handle(call);
            return reply != null ? reply : earlier.handle(call);
        });
    }

    /** One seed file of stubs/data, read afresh. */
    public static JSONObject seed(String file) throws IOException, org.json.JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("his.seed"), file)), StandardCharsets.UTF_8));
    }

    /** The app's body encryption: AES (ECB, PKCS#5) keyed by the text of STORED_AES_KEY, Base64. */
    public static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey());
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec aesKey() throws org.json.JSONException {
        return new SecretKeySpec(seed.getJSONObject("aesKeys").getString("STORED_AES_KEY").getBytes(StandardCharsets.US_ASCII), "AES");
    }

    private static void routes() {
        ROUTES.put("GET /HISServices/service/drlogin/salt", call -> {
            String salt = UUID.randomUUID().toString().replace("-", "");
            SALTS.add(salt);
            return Reply.text(salt);
        });
        ROUTES.put("POST /HisServicesMobileApp/api/auth/login", HisServer::login);
        ROUTES.put("POST /HisServicesMobileApp/api/encryption/get-key", call -> call.authorized()
                ? Reply.json(200, seed.getJSONObject("aesKeys"))
                : Reply.json(401, new JSONObject().put("message", "Invalid or expired token")));
        PatientLoginRoutes.register();
        AbhaRoutes.register();
        StaffRoutes.register();
        RegistrationRoutes.register();
        RecordsRoutes.register();
        DrDeskRoutes.register();
        HospitalChoiceRoutes.register();
    }

    /** JWT login: password = SHA-512(SHA-512(password + user) + salt), in lower-case hex, for a salt this server gave. */
    private static Reply login(Call call) throws Exception {
        JSONObject in = new JSONObject(call.body);
        String user = System.getProperty("his.service.user"), salt = in.optString("salt");
        String expected = sha512(sha512(System.getProperty("his.service.password") + user) + salt);
        if (!user.equals(in.optString("username")) || !SALTS.remove(salt) || !expected.equals(in.optString("password"))) {
            return Reply.json(401, new JSONObject().put("message", "Invalid credentials"));
        }
        byte[] raw = new byte[24];
        RANDOM.nextBytes(raw);
        StringBuilder token = new StringBuilder();
        for (byte b : raw) token.append(String.format("%02x", b));
        // whole seconds, as the expiry travels as "yyyy-MM-dd HH:mm:ss" in the device's zone
        long expiry = (System.currentTimeMillis() / 1000 + seed.getLong("tokenLifetimeMinutes") * 60) * 1000;
        TOKENS.put(token.toString(), expiry);
        return Reply.json(200, new JSONObject().put("token", token.toString()).put("message", "Login successful")
                .put("expiresAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expiry))));
    }

    /** An url-encoded form body or query string (a name without '=' maps to ""). */
    public static Map<String, String> form(String encoded) throws Exception {
        Map<String, String> out = new HashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    /** The objects of a JSON array. */
    public static java.util.List<JSONObject> list(org.json.JSONArray array) throws Exception {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    /** A one-page PDF showing the lines in Helvetica (characters outside ASCII as '?'), Base64. */
    public static String pdf(java.util.List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 15 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(out.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Ends every issued token now, as if its time had run out. */
    public static void expireTokens() {
        TOKENS.replaceAll((token, expiry) -> 0L);
    }

    public static String sha512(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call(ex);
            Handler h = ROUTES.get(call.method + " " + call.path);
            reply = h == null ? null : h.handle(call);
            if (reply == null) reply = Reply.json(404, new JSONObject().put("message", "No such service: " + call.path));
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=utf-8", "Server error: " + e);
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
