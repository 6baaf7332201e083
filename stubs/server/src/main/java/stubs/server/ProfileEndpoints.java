// Stands in for the backend endpoints of the profile and settings pages (grades, avatar and the preset ones, password check, the bound phone's SMS check, points and their rules), the package-manager app's server and the log server (its levels, uploads).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * The SMS steps (slider check, sending, binding a phone) are AccountEndpoints'; the bound phone's check is here.
 */
final class ProfileEndpoints {

    // the code ModifyPhoneFragment and the verify page take for a wrong SMS code
    private static final int NO_RECORD_FOUND = 5;
    private static final int WRONG_SMS_CODE = 111001;

    private static final SecureRandom RANDOM = new SecureRandom();

    private ProfileEndpoints() {
    }

    static void register(StubServer s) {
        registerPackageManager(s);
        registerLogServer(s);
        Store data = s.data();
        s.on("yxt/servlet/grade/getOrgGrade", true, c -> {
            JsonArray grades = new JsonArray();
            for (JsonObject g : data.find("grades", g -> g.get("orgId").getAsInt() == c.account.get("orgId").getAsInt())) {
                JsonObject o = g.deepCopy();
                o.remove("orgId");
                grades.add(o);
            }
            return StubServer.ok(grades);
        });
        // the account's point records, newest first (a page from pageStart, 0 first), and the org's point rules
        s.on("yxt/servlet/user/getScoreByIds", true, c -> {
            List<JsonObject> mine = data.find("scoreRecords", r -> r.get("userId").equals(c.account.get("id")));
            mine.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            int size = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 20;
            JsonArray list = new JsonArray();
            for (int i = c.num("pageStart") * size; i < Math.min(mine.size(), (c.num("pageStart") + 1) * size); i++) {
                JsonObject r = mine.get(i).deepCopy();
                r.remove("userId");
                list.add(r);
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("total", mine.size());
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/user/getScoreRule", true, c -> {
            JsonObject org = data.org(c.account.get("orgId").getAsInt());
            JsonObject obj = new JsonObject();
            obj.add("rules", org.has("scoreRules") ? org.get("scoreRules") : new JsonObject());
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/user/checkPWD", true, c ->
                StubServer.ok(new JsonPrimitive(c.account.get("password").getAsString().equalsIgnoreCase(String.valueOf(c.str("passwd"))))));
        // a JSON body names an uploaded file's path; the multipart form (old way) carries the picture itself
        Map<String, byte[]> heads = new HashMap<>();
        s.context("/head/", exchange -> {
            byte[] picture;
            synchronized (heads) {
                picture = heads.get(exchange.getRequestURI().getPath().substring("/head/".length()));
            }
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(picture == null ? 404 : 200, picture == null ? -1 : picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (picture != null) out.write(picture);
            }
        });
        // the preset avatars (default/userAvatar/head1.png … head4.png), kept as the stub's resources
        s.context("/default/", exchange -> {
            try (InputStream in = ProfileEndpoints.class.getResourceAsStream("/stubs/server" + exchange.getRequestURI().getPath())) {
                StubServer.sendPng(exchange, in == null ? null : in.readAllBytes());
            }
        });
        s.on("yxt/servlet/user/updateHeadIcon", true, c -> {
            if (c.str("path") == null && !c.body.has("file")) {
                return StubServer.error(1, "no picture", null);
            }
            String name = c.account.get("id").getAsInt() + "-" + System.currentTimeMillis() + ".jpg";
            String url = c.str("path") != null ? c.str("path") : s.baseUrl() + "head/" + name;
            if (c.str("path") == null) {
                synchronized (heads) {
                    heads.put(name, Base64.getDecoder().decode(c.body.getAsJsonObject("file").get("data").getAsString()));
                }
            }
            c.account.addProperty("avatarUrl", url);
            return StubServer.ok(new JsonPrimitive(url));
        });
        // verifying the bound phone before changing it: the code sent to it for this device (AccountEndpoints' "sms");
        // the outcome is CheckPhoneResponse's own code, inside obj
        s.on("briretix/servlet/json/checkPhone", true, c -> {
            String phone = String.valueOf(c.str("phone"));
            List<JsonObject> sent = data.find("sms", m -> m.has("code") && String.valueOf(c.requestId).equals(AccountEndpoints.str(m, "requestId"))
                    && phone.equals(AccountEndpoints.str(m, "phone")));
            boolean fits = !sent.isEmpty() && sent.get(sent.size() - 1).get("code").getAsString().equals(c.str("smsCode"));
            JsonObject obj = new JsonObject();
            obj.addProperty("code", fits ? 0 : WRONG_SMS_CODE);
            obj.addProperty("result", fits ? "ok" : "wrong sms code");
            return StubServer.ok(obj);
        });
    }

    /**
     * The package-manager app's server side: the apps the org wants on its students' devices ("deviceApps"), the
     * lists devices report ("reportedApps", the newest last) and the package manager's own latest version.
     */
    static void registerPackageManager(StubServer s) {
        Store data = s.data();
        s.on("yxt/servlet/packageManager/getInstallList", true, c -> {
            JsonArray apps = new JsonArray();
            for (JsonObject a : data.find("deviceApps", a -> a.get("orgId").getAsInt() == c.account.get("orgId").getAsInt())) {
                JsonObject o = a.deepCopy();
                o.remove("orgId");
                o.addProperty("apkUrl", s.baseUrl() + a.get("apkUrl").getAsString());
                o.addProperty("sessionId", String.format("%06d", RANDOM.nextInt(1_000_000)));
                apps.add(o);
            }
            JsonObject obj = new JsonObject();
            obj.add("apps", apps);
            obj.addProperty("total", apps.size());
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/packageManager/updateAppList", true, c -> {
            JsonObject report = new JsonObject();
            report.add("userId", c.account.get("id"));
            report.add("apps", c.body.get("apps"));
            report.addProperty("time", System.currentTimeMillis());
            synchronized (data) {
                if (!data.seed().has("reportedApps")) data.seed().add("reportedApps", new JsonArray());
                data.seed().getAsJsonArray("reportedApps").add(report);
            }
            return StubServer.ok(null);
        });
        s.on("yxt/servlet/packageManager/getAppVersion", true, c -> {
            JsonObject obj = data.seed().getAsJsonObject("packageManager").deepCopy();
            obj.addProperty("apkUrl", s.baseUrl() + obj.get("apkUrl").getAsString());
            return StubServer.ok(obj);
        });
    }

    /** The log server (its own host in the app; the stub stands in for it too): each zipped upload is kept in "logUploads". */
    static void registerLogServer(StubServer s) {
        Store data = s.data();
        // the log levels a user's app is asked to write and upload at (YXTLog: 0 d, 1 i, 2 w, 3 e); none asked: the app's own
        s.on("api/getConfig", false, c -> {
            List<JsonObject> found = data.find("logConfigs", l -> l.get("uId").getAsString().equals(c.str("uId")));
            if (found.isEmpty()) return StubServer.error(NO_RECORD_FOUND, "no log config for this user", null);
            JsonObject config = found.get(0).deepCopy();
            config.remove("uId");
            return StubServer.ok(config);
        });
        s.on("api/upload", false, c -> {
            if (!c.body.has("logFile")) {
                return StubServer.error(1, "no log file", null);
            }
            JsonObject upload = c.body.getAsJsonObject("logFile").deepCopy();
            upload.addProperty("time", System.currentTimeMillis());
            synchronized (data) {
                if (!data.seed().has("logUploads")) data.seed().add("logUploads", new JsonArray());
                data.seed().getAsJsonArray("logUploads").add(upload);
            }
            return StubServer.ok(null);
        });
    }
}
