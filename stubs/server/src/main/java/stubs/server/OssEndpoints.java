// Stands in for the object store (Aliyun OSS): keeps the objects PUT to it (and the seed's, and its own files under resources stubs/server/<bucket>/) and serves them back, by path (/<bucket>/<key>) on the stub's http port and by bucket host (bucket.region.domain) on its own https port.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class OssEndpoints {

    static final String BUCKET = "yxt-files";
    static final String REGION = "oss-local";
    /** The bucket host's last part: test JVMs map BUCKET.REGION.DOMAIN to 127.0.0.1 (src/test/resources/hosts). */
    static final String DOMAIN = "stub.test";
    /**
     * Key and self-signed certificate of the https port (127.0.0.1, localhost, the bucket host). Test JVMs trust the
     * file's certificates (app/pom.xml); the fast live websocket serves the same key.
     */
    static final String KEYSTORE = "/stubs/server/oss-tls.p12";
    static final char[] PASSWORD = "stubtls".toCharArray();

    private final HttpsServer https;
    private final java.util.concurrent.ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-oss");
        t.setDaemon(true);
        return t;
    });
    /** "bucket/key" → the object's bytes. */
    private final Map<String, byte[]> objects = new HashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger grants = new java.util.concurrent.atomic.AtomicInteger();

    private OssEndpoints(StubServer s) throws IOException, java.security.GeneralSecurityException {
        JsonObject seeded = s.data().seed().getAsJsonObject("ossObjects");
        if (seeded != null) {
            for (Map.Entry<String, JsonElement> e : seeded.entrySet()) {
                objects.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.setExecutor(threads);
        // bucket host: the bucket is the host's first label, the key the whole path
        https.createContext("/", ex -> serve(ex, host(ex).split("\\.")[0], ex.getRequestURI().getRawPath().substring(1)));
        // path style, as the OSS SDK asks an IP endpoint
        s.context("/" + BUCKET + "/", ex -> serve(ex, BUCKET, ex.getRequestURI().getRawPath().substring(BUCKET.length() + 2)));
        https.start();
        // upload credentials: each grant is a new folder of the bucket, written through the bucket host
        // (the teacher's homework grant is HomeworkEndpoints'). No grant for sts/uploadToken: the app's
        // UploadToOssManager can't send (its OSS header names are hidden strings), and without the grant
        // the avatar goes up by the app's own fallback, the multipart updateHeadIcon.
        for (String path : new String[]{"yxt/servlet/sts/getUploadTokenByLocationPath",
                "yxt/servlet/sts/getStudentHomeworkUploadToken"}) {
            s.on(path, true, c -> uploadToken(s, c));
        }
        // where each asked location path's files are reached: the org's folder of the bucket, by path on this stub's port
        s.on("yxt/servlet/file/nc/getLocationPathInfo", true, c -> {
            java.net.URI base = java.net.URI.create(s.baseUrl());
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonElement id : c.body.getAsJsonArray("ids")) {
                JsonObject o = new JsonObject();
                o.addProperty("protocol", base.getScheme());
                o.addProperty("accelerateDomain", base.getAuthority());
                o.addProperty("pre", BUCKET + "/org" + c.account.get("orgId").getAsString() + "/" + id.getAsString());
                list.add(o);
            }
            return StubServer.ok(list);
        });
        // an uploaded board or file becomes a file of the chosen folder of the document centre, in place of the one it replaces
        s.on("yxt/servlet/bigDir/uploadMyFile", true, c -> {
            JsonObject f = new JsonObject();
            f.addProperty("myid", "df-up-" + grants.incrementAndGet());
            f.addProperty("dirId", c.str("dirId"));
            f.addProperty("name", c.str("fileName"));
            f.addProperty("type", c.num("type"));
            f.addProperty("subType", 0);
            f.addProperty("mimeType", "application/octet-stream");
            f.addProperty("createTime", System.currentTimeMillis());
            f.addProperty("location", c.str("location"));
            synchronized (s.data()) {
                com.google.gson.JsonArray files = s.data().seed().getAsJsonArray("docFiles");
                for (int i = files.size() - 1; i >= 0; i--) {
                    if (files.get(i).getAsJsonObject().get("myid").getAsString().equals(c.str("replaceFileId"))) files.remove(i);
                }
                files.add(f);
            }
            return StubServer.ok(null);
        });
    }

    /** A grant (TokenResp) for a folder of the bucket. */
    private JsonObject uploadToken(StubServer s, StubServer.Call c) {
        String me = c.account.get("id").getAsString();
        String grant = "up-" + me + "-" + grants.incrementAndGet();
        JsonObject sts = new JsonObject();
        location(s, sts);
        sts.remove("endPoint");
        sts.addProperty("accessKeyId", "sts-" + me);
        sts.addProperty("accessKeySecret", Integer.toHexString(c.token.hashCode()));
        sts.addProperty("stsToken", c.token);
        sts.addProperty("expire", 3600);
        sts.addProperty("uploadPath", "upload/" + me + "/" + grant);
        sts.addProperty("provider", "oss");
        sts.addProperty("protocol", "https");
        JsonObject info = new JsonObject();
        info.addProperty("id", grant);
        info.addProperty("name", grant);
        JsonObject obj = new JsonObject();
        obj.addProperty("locationPath", grant);
        obj.addProperty("uploadToken", grant);
        obj.add("urlPathInfo", info);
        obj.add("stsToken", sts);
        return StubServer.ok(obj);
    }

    /** TLS with the stub's key (KEYSTORE), for its https port and the fast live websocket. */
    static SSLContext tls() throws IOException, java.security.GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = OssEndpoints.class.getResourceAsStream(KEYSTORE)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(km.getKeyManagers(), null, null);
        return tls;
    }

    static OssEndpoints register(StubServer s) {
        try {
            return new OssEndpoints(s);
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("object store did not start", e);
        }
    }

    void stop() {
        https.stop(0);
        threads.shutdownNow();
    }

    /** Where the STS answer sends the app: the SDK's endpoint (this stub) and the bucket host's parts. */
    void location(StubServer s, JsonObject sts) {
        String base = s.baseUrl();
        sts.addProperty("endPoint", base.substring(0, base.length() - 1));
        sts.addProperty("bucket", BUCKET);
        sts.addProperty("region", REGION);
        sts.addProperty("domain", DOMAIN + ":" + https.getAddress().getPort());
    }

    private void serve(HttpExchange ex, String bucket, String rawKey) throws IOException {
        try {
            String name = bucket + "/" + URLDecoder.decode(rawKey, StandardCharsets.UTF_8);
            String method = ex.getRequestMethod();
            if (method.equals("PUT")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                synchronized (objects) {
                    objects.put(name, body);
                }
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                ex.sendResponseHeaders(200, -1);
                return;
            }
            byte[] bytes;
            synchronized (objects) {
                bytes = objects.get(name);
            }
            if (bytes == null) { // the stub's own files of the bucket (a recording's cover picture)
                try (InputStream in = OssEndpoints.class.getResourceAsStream("/stubs/server/" + name)) {
                    if (in != null) bytes = in.readAllBytes();
                }
            }
            if (bytes == null) {
                System.err.println("stub server: no object " + method + " " + name);
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, method.equals("HEAD") ? -1 : bytes.length);
            if (!method.equals("HEAD")) ex.getResponseBody().write(bytes);
        } finally {
            ex.close();
        }
    }

    private static String host(HttpExchange ex) {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        int port = host.lastIndexOf(':');
        return port < 0 ? host : host.substring(0, port);
    }
}
