// Stands in for the backend endpoints of the profile and settings pages: profile edits, avatar, grades, password, phone binding with SMS codes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.List;

import stubs.server.StubServer.Call;

/**
 * Sent SMS codes are kept in the seed's "sms" list ({mobile, code, time}), where a test reads them as the phone
 * would. The slider check (checkUserWithImgCode) names the number the next sendSms goes to.
 */
final class ProfileEndpoints {

    // error codes the app knows (SliderValidata, ModifyPhoneFragment)
    private static final int WRONG_IMG_CODE = 101;
    private static final int EXCEED_MAX_SMS_SEND_TIMES = 103;
    private static final int MOBILE_ALREADY_EXISTS = 6;
    private static final int ALREADY_EXISTS = 110002;
    private static final int WRONG_SMS_CODE = 111001;
    private static final int MAX_SMS_A_NUMBER = 5;
    private static final long SMS_VALID_MS = 10 * 60 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    private ProfileEndpoints() {
    }

    static void register(StubServer s) {
        registerPackageManager(s);
        Store data = s.data();
        String[] smsTo = new String[1];
        s.on("yxt/servlet/grade/getOrgGrade", true, c -> {
            JsonArray grades = new JsonArray();
            for (JsonObject g : data.find("grades", g -> g.get("orgId").getAsInt() == c.account.get("orgId").getAsInt())) {
                JsonObject o = g.deepCopy();
                o.remove("orgId");
                grades.add(o);
            }
            return StubServer.ok(grades);
        });
        s.on("yxt/servlet/user/updateInfo", true, c -> {
            int n = 0;
            // the request's names, as the account keeps them
            String[][] fields = {{"name", "name"}, {"email", "email"}, {"school", "school"}, {"mobile", "mobile"},
                    {"grade", "grade"}, {"password", "password"}, {"city", "city"}, {"state", "state"}};
            synchronized (data) {
                for (String[] f : fields) {
                    if (c.body.has(f[0]) && !c.body.get(f[0]).isJsonNull()) {
                        c.account.addProperty(f[1], c.str(f[0]));
                        n++;
                    }
                }
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("successNum", n);
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/user/checkPWD", true, c ->
                StubServer.ok(new JsonPrimitive(c.account.get("password").getAsString().equalsIgnoreCase(String.valueOf(c.str("passwd"))))));
        // a JSON body names an uploaded file's path; the multipart form (old way) stores the picture under the account
        s.on("yxt/servlet/user/updateHeadIcon", true, c -> {
            String url = c.str("path") != null ? c.str("path")
                    : s.baseUrl() + "head/" + c.account.get("id").getAsInt() + "-" + System.currentTimeMillis() + ".jpg";
            c.account.addProperty("avatarUrl", url);
            return StubServer.ok(new JsonPrimitive(url));
        });
        s.on("yxt/servlet/user/checkDeleteAccountAuth", true, c -> {
            JsonObject obj = new JsonObject();
            obj.addProperty("hasAuth", c.account.has("canDelete") && c.account.get("canDelete").getAsBoolean());
            return StubServer.ok(obj);
        });
        // read raw: code 0 = the number is free, ALREADY_EXISTS = another account has it
        s.on("yxt/servlet/user/checkUserMobile", true, c -> {
            String mobile = String.valueOf(c.str("mobile"));
            boolean taken = !data.find("accounts", a -> a.has("mobile") && a.get("mobile").getAsString().equals(mobile)
                    && a.get("id").getAsInt() != c.account.get("id").getAsInt()).isEmpty();
            return taken ? StubServer.error(ALREADY_EXISTS, "mobile bound already", null) : StubServer.ok(null);
        });
        s.on("yxt/servlet/org/nc/getAppIdByType", false, c -> {
            JsonObject obj = new JsonObject();
            obj.addProperty("captchaId", "slider-" + RANDOM.nextInt(1_000_000));
            return StubServer.ok(obj);
        });
        // the slider's ticket proves a person; the number it names gets the next SMS
        s.on("briretix/servlet/json/public/forget/checkUserWithImgCode", false, c -> {
            if (c.str("ticket") == null || c.str("ticket").isEmpty() || c.str("randstr") == null) {
                return StubServer.error(WRONG_IMG_CODE, "slider not passed", null);
            }
            synchronized (smsTo) {
                smsTo[0] = c.str("loginName");
            }
            return StubServer.ok(null);
        });
        s.on("briretix/servlet/json/public/forget/sendSms", false, c -> {
            String mobile;
            synchronized (smsTo) {
                mobile = smsTo[0];
            }
            if (mobile == null) {
                return StubServer.error(WRONG_IMG_CODE, "slider not passed", null);
            }
            if (data.find("sms", m -> m.get("mobile").getAsString().equals(mobile)).size() >= MAX_SMS_A_NUMBER) {
                return StubServer.error(EXCEED_MAX_SMS_SEND_TIMES, "too many codes", null);
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            sms.addProperty("time", System.currentTimeMillis());
            synchronized (data) {
                if (!data.seed().has("sms")) data.seed().add("sms", new JsonArray());
                data.seed().getAsJsonArray("sms").add(sms);
            }
            return StubServer.ok(null);
        });
        // the outcome is CheckPhoneResponse's own code, inside obj
        s.on("briretix/servlet/json/checkPhone", true, c -> {
            boolean fits = smsCodeFits(data, c.str("phone"), c.str("smsCode"));
            JsonObject obj = new JsonObject();
            obj.addProperty("code", fits ? 0 : WRONG_SMS_CODE);
            obj.addProperty("result", fits ? "ok" : "wrong sms code");
            return StubServer.ok(obj);
        });
        s.on("briretix/servlet/json/bindUserPhone", true, c -> {
            String phone = String.valueOf(c.str("phone"));
            if (!data.find("accounts", a -> a.has("mobile") && a.get("mobile").getAsString().equals(phone)
                    && a.get("id").getAsInt() != c.account.get("id").getAsInt()).isEmpty()) {
                return StubServer.error(MOBILE_ALREADY_EXISTS, "mobile bound already", null);
            }
            if (!smsCodeFits(data, phone, c.str("smsCode"))) {
                return StubServer.error(WRONG_SMS_CODE, "wrong sms code", null);
            }
            c.account.addProperty("mobile", phone);
            if (c.str("mCode") != null) c.account.addProperty("mCode", c.str("mCode"));
            return StubServer.ok(new JsonPrimitive(phone));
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

    /** Whether the code is the last one sent to the number, and still valid. */
    private static boolean smsCodeFits(Store data, String mobile, String code) {
        List<JsonObject> sent = data.find("sms", m -> m.get("mobile").getAsString().equals(String.valueOf(mobile)));
        if (sent.isEmpty() || code == null) return false;
        JsonObject last = sent.get(sent.size() - 1);
        return last.get("code").getAsString().equals(code)
                && System.currentTimeMillis() - last.get("time").getAsLong() < SMS_VALID_MS;
    }
}
