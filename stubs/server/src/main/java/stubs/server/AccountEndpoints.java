// Stands in for the backend endpoints of the account jobs: devices, SMS and picture codes and slider check, password and phone changes, trial classes, account deletion.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;
import java.util.UUID;


import stubs.server.StubServer.Call;

final class AccountEndpoints {

    private static final int NO_RECORD_FOUND = 5;
    // codes of the SMS steps as the app's screens read them (VerificationCodeFragment, SliderValidata, ModifyUserInfoFragment)
    private static final int WRONG_IMG_CODE = 101;
    private static final int WRONG_SMS_CODE = 102;
    private static final int WRONG_LOGIN_NAME = 104;
    private static final int WRONG_NOT_MATCH = 105;
    private static final int CLIENT_MOBILE_LOGIN = 3;
    private static final int MOBILE_ALREADY_EXISTS = 110002;
    private static final int BIND_WRONG_SMS_CODE = 111001;
    private static final Random RANDOM = new Random();
    // trial class codes' errors (JoinExperiencedClassDialog.joinError)
    private static final int CLASS_FINISHED = 3001;
    private static final int CLASS_NOT_STARTED = 3002;

    private AccountEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        s.http.createContext("/download/app.apk", exchange -> {
            byte[] apk = apk(data);
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Math.min(apk.length, Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")));
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            if (range != null) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, apk.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk, from, apk.length - from);
            }
        });
        // the picture code of the SMS forms (their slider check decides): four new digits drawn as a picture
        s.http.createContext("/briretix/servlet/randomCode", exchange -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            System.out.println("stub server: picture code " + code);
            byte[] png = digits(code);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        // area codes in the client's language: the first group holds the common ones, then one group per letter
        s.on("custom/usr/getAreaCode", false, c -> {
            JsonObject byLanguage = data.seed().getAsJsonObject("areaCodes");
            String language = String.valueOf(c.str("language"));
            JsonObject obj = new JsonObject();
            obj.add("options", byLanguage.get(byLanguage.has(language) ? language : language.startsWith("zh") ? "zh" : "en"));
            return StubServer.ok(obj);
        });
        // slider check: the page gets a captcha id, passes it back as its ticket
        s.on("yxt/servlet/org/nc/getAppIdByType", false, c -> {
            String id = UUID.randomUUID().toString();
            data.seed().getAsJsonArray("captchas").add(id);
            JsonObject obj = new JsonObject();
            obj.addProperty("captchaId", id);
            return StubServer.ok(obj);
        });
        s.on("briretix/servlet/json/public/forget/checkUserWithImgCode", false, c -> {
            if (!data.seed().getAsJsonArray("captchas").remove(new JsonPrimitive(String.valueOf(c.str("ticket"))))) {
                return StubServer.error(WRONG_IMG_CODE, "slider check failed", null);
            }
            String phone = String.valueOf(c.str("loginName"));
            if (c.num("clientType") == CLIENT_MOBILE_LOGIN && data.find("accounts", a -> phone.equals(str(a, "mobile"))).isEmpty()) {
                return StubServer.error(WRONG_LOGIN_NAME, "no account with this mobile", null);
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("mCode", c.str("mCode"));
            sms.addProperty("requestId", c.requestId);
            data.seed().getAsJsonArray("sms").add(sms);
            return StubServer.ok(null);
        });
        // the SMS goes to the phone the slider check named for this device; tests read the code from "sms"
        s.on("briretix/servlet/json/public/forget/sendSms", false, c -> {
            JsonObject sms = lastSms(data, c.requestId, null);
            if (sms == null) {
                return StubServer.error(WRONG_NOT_MATCH, "no phone checked", null);
            }
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.addProperty("sentAt", System.currentTimeMillis());
            System.out.println("stub server: SMS to " + sms.get("phone").getAsString() + ": code " + sms.get("code").getAsString());
            return StubServer.ok(null);
        });
        s.on("briretix/servlet/json/public/forget/checkSms", false, c -> {
            JsonObject sms = lastSms(data, c.requestId, c.str("loginMobile"));
            if (sms == null || !sms.has("code") || !sms.get("code").getAsString().equals(c.str("smsCode"))) {
                return StubServer.error(WRONG_SMS_CODE, "wrong sms code", null);
            }
            sms.addProperty("checked", true);
            return StubServer.ok(null);
        });
        s.on("yxt/servlet/user/checkUserMobile", false, c -> {
            String phone = String.valueOf(c.str("mobile"));
            return data.find("accounts", a -> phone.equals(str(a, "mobile"))).isEmpty() ? StubServer.ok(null)
                    : StubServer.error(MOBILE_ALREADY_EXISTS, "mobile already bound", null);
        });
        // the mobile and e-mail of the account with that log-in name (the password reset page is opened for them)
        s.on("yxt/servlet/user/nc/getMobile", false, c -> {
            List<JsonObject> named = data.accountsNamed(String.valueOf(c.str("loginName")));
            if (named.isEmpty()) return StubServer.error(NO_RECORD_FOUND, "no such account", null);
            JsonObject obj = new JsonObject();
            obj.add("mobile", named.get(0).get("mobile"));
            obj.add("email", named.get(0).get("email"));
            return StubServer.ok(obj);
        });
        s.on("briretix/servlet/json/bindUserPhone", true, c -> {
            String phone = String.valueOf(c.str("phone"));
            if (!data.find("accounts", a -> phone.equals(str(a, "mobile"))).isEmpty()) {
                return StubServer.error(MOBILE_ALREADY_EXISTS, "mobile already bound", null);
            }
            JsonObject sms = lastSms(data, c.requestId, phone);
            if (sms == null || !sms.has("code") || !sms.get("code").getAsString().equals(c.str("smsCode"))) {
                return StubServer.error(BIND_WRONG_SMS_CODE, "wrong sms code", null);
            }
            data.seed().getAsJsonArray("sms").remove(sms);
            c.account.addProperty("mobile", phone);
            return StubServer.ok(new JsonPrimitive(phone)); // the app reads a string (YxtService.bindPhone)
        });
        s.on("yxt/servlet/user/updateInfo", true, c -> {
            int changed = 0;
            for (String field : new String[]{"name", "email", "school", "mobile", "grade", "password", "city", "state"}) {
                if (c.str(field) != null) {
                    c.account.addProperty(field, c.str(field));
                    changed++;
                }
            }
            // UpdateInfoResp's fields: the app's screens read an object here
            JsonObject obj = new JsonObject();
            obj.addProperty("successNum", changed);
            return StubServer.ok(obj);
        });
        // trial classes by invite code, without an account: the domain of the code's org, then the class's query
        s.on("cloud/org/nc/liveJoinCode", false, c -> {
            if (trialClass(data, c.str("code")) == null) {
                return StubServer.error(NO_RECORD_FOUND, "no such code", null);
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("domain", s.baseUrl());
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/user/nc/joinWithCode", false, c -> {
            JsonObject trial = trialClass(data, c.str("code"));
            JsonObject live = trial == null ? null : LiveEndpoints.live(data, trial.get("liveId").getAsInt());
            if (live == null) {
                return StubServer.error(NO_RECORD_FOUND, "no such code", null);
            }
            long now = System.currentTimeMillis();
            if (now < live.get("startTime").getAsLong() || now > live.get("endTime").getAsLong()) {
                return StubServer.error(now > live.get("endTime").getAsLong() ? CLASS_FINISHED : CLASS_NOT_STARTED, "not live", null);
            }
            JsonObject visitor = new JsonObject();
            visitor.addProperty("loginName", c.str("loginName"));
            visitor.addProperty("userName", c.str("userName"));
            trial.getAsJsonArray("visitors").add(visitor);
            JsonObject obj = new JsonObject();
            obj.addProperty("query", "liveId=" + live.get("id").getAsInt() + "&subId=" + live.get("orgId").getAsInt()
                    + "&role=listener&userName=" + URLEncoder.encode(String.valueOf(c.str("userName")), StandardCharsets.UTF_8)
                    + "&loginName=" + URLEncoder.encode(String.valueOf(c.str("loginName")), StandardCharsets.UTF_8));
            return StubServer.ok(obj);
        });
        // an account can delete itself once a phone is bound (the deletion page confirms by SMS)
        s.on("yxt/servlet/user/checkDeleteAccountAuth", true, c -> {
            JsonObject obj = new JsonObject();
            obj.addProperty("hasAuth", str(c.account, "mobile") != null && !str(c.account, "mobile").isEmpty());
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/user/personalDevice", true, c -> {
            int me = c.account.get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject d : data.find("devices", d -> d.get("accountId").getAsInt() == me)) {
                JsonObject o = d.deepCopy();
                o.remove("accountId");
                list.add(o);
            }
            JsonObject obj = new JsonObject();
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/user/unbindUserDevice", true, c -> {
            int me = c.account.get("id").getAsInt();
            long id = c.body.get("id").getAsLong();
            List<JsonObject> mine = data.find("devices", d -> d.get("accountId").getAsInt() == me && d.get("id").getAsLong() == id);
            if (mine.isEmpty()) {
                return StubServer.error(NO_RECORD_FOUND, "no such device", null);
            }
            data.seed().getAsJsonArray("devices").remove(mine.get(0));
            return StubServer.ok(null);
        });
    }

    /** A phone log-in (doLogin with captcha 1): the SMS code sent to that phone for this device was checked. */
    static synchronized boolean smsChecked(Store data, Call c, String phone) {
        JsonObject sms = c.num("captcha") == 1 ? lastSms(data, c.requestId, phone) : null;
        if (sms == null || !sms.has("checked")) {
            return false;
        }
        data.seed().getAsJsonArray("sms").remove(sms);
        return true;
    }

    private static JsonObject trialClass(Store data, String code) {
        List<JsonObject> found = data.find("trialClasses", t -> t.get("code").getAsString().equals(code));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The latest SMS step of a device (and phone, if given), or null. */
    private static JsonObject lastSms(Store data, String requestId, String phone) {
        List<JsonObject> mine = data.find("sms", m -> String.valueOf(requestId).equals(str(m, "requestId"))
                && (phone == null || phone.equals(str(m, "phone"))));
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    // the lit segments of each digit (bits: top, upper right, lower right, bottom, lower left, upper left, middle)
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    /** The digits as a PNG, each in seven segments. */
    private static byte[] digits(String code) {
        BufferedImage image = new BufferedImage(24 * code.length() + 8, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        int[][] bars = {{3, 0, 12, 3}, {15, 3, 3, 15}, {15, 21, 3, 15}, {3, 36, 12, 3}, {0, 21, 3, 15}, {0, 3, 3, 15}, {3, 18, 12, 3}};
        for (int i = 0; i < code.length(); i++) {
            int lit = SEGMENTS[code.charAt(i) - '0'];
            for (int b = 0; b < bars.length; b++) {
                if ((lit & 1 << b) != 0) g.fillRect(6 + 24 * i + bars[b][0], 2 + bars[b][1], bars[b][2], bars[b][3]);
            }
        }
        g.dispose();
        return StubServer.png(image);
    }

    /** A field as text, or null when absent or null. */
    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** The installation package of the newest version (a stand-in: its bytes name the app and version). */
    private static byte[] apk(Store data) {
        JsonObject app = data.seed().getAsJsonObject("app");
        return ("stand-in package " + app.get("name").getAsString() + " " + app.get("ver").getAsString())
                .getBytes(StandardCharsets.UTF_8);
    }

    /** SHA-1 of the package, lower-case hex, as versionInfo's "hash". */
    static String apkHash(Store data) {
        return sha1(apk(data));
    }

    /** SHA-1 of bytes, lower-case hex. */
    static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A log-in from a device (doLogin's deviceId, deviceName): the account's device list gets or refreshes it. */
    static synchronized void loggedIn(Store data, JsonObject account, Call c) {
        String deviceId = c.str("deviceId");
        if (deviceId == null) {
            return;
        }
        int me = account.get("id").getAsInt();
        long now = System.currentTimeMillis();
        List<JsonObject> known = data.find("devices", d -> d.get("accountId").getAsInt() == me
                && deviceId.equals(d.get("deviceId").getAsString()));
        if (!known.isEmpty()) {
            known.get(0).addProperty("lastLoginTime", now);
            return;
        }
        long id = 1;
        for (JsonObject d : data.list("devices")) {
            id = Math.max(id, d.get("id").getAsLong() + 1);
        }
        JsonObject device = new JsonObject();
        device.addProperty("id", id);
        device.addProperty("accountId", me);
        device.addProperty("deviceId", deviceId);
        device.addProperty("deviceName", c.str("deviceName"));
        device.addProperty("bindTime", now);
        device.addProperty("lastLoginTime", now);
        data.seed().getAsJsonArray("devices").add(device);
    }
}
