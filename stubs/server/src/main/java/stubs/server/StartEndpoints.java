// Stands in for the backend endpoints of the app's start: splash, log-in (with the organisations' logos) and the main screen's first calls.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.StubServer.Call;

/**
 * Registers handlers for the app's start-up calls: device check, domain and custom settings,
 * log-in, organisation settings and menu, version check, counters, notices and coupons, plus
 * placeholder PNGs for the logo and image paths. Log-in goes through doLogin. The accounts come
 * from an autoToken or from the login name. Once the Store counts five wrong passwords for a name,
 * the attempt is refused before any password or SMS check. When several accounts share the name,
 * orgId or lastOrgId picks one of them. Notice reads and coupon announcements are recorded in the
 * Store, so unread counts and coupon news change from one call to the next. The version answer
 * gives updateType 0 when the caller's version is missing or at least ver, 1 when it is below
 * minVer, and 2 otherwise. compareVersion compares the dotted parts as numbers.
 */
final class StartEndpoints {

    // error codes the app knows (cn.briretix.yxt.http.base.ErrorCode)
    private static final int NO_RECORD_FOUND = 5;
    private static final int NO_SUCH_USER = 101;
    private static final int ORG_MISMATCH = 112;
    private static final int USER_PASSWORD_ERROR = 118;
    private static final int LOGIN_ERROR_TIMES_OUT = 9001;
    private static final int MAX_WRONG_PASSWORDS = 5;
    private static final long WILL_EXPIRE_DAYS = 30;

    private StartEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        // an organisation's log-in logo (phone: yxtapk/login_logo.png, pad: ipad/logon.png), a plain placeholder
        s.context("/static/oeminfo/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            JsonObject org = path.length == 6 ? data.orgByOem(path[3]) : null;
            String file = path.length == 6 ? path[4] + "/" + path[5] : "";
            StubServer.sendPng(exchange, org != null && (file.equals("yxtapk/login_logo.png") || file.equals("ipad/logon.png"))
                    ? StubServer.placeholderPng() : null);
        });
        // the app's pictures on the server: a recording's default cover, the invitation's share picture
        s.context("/static/yxt/image/", exchange -> StubServer.sendPng(exchange,
                List.of("defaultImage/wkCover.png", "invite-wxshare.png").contains(exchange.getRequestURI().getPath().substring(18))
                        ? StubServer.placeholderPng() : null));
        s.on("custom/deviceModel/checkAndrodDevice", false, c -> {
            JsonObject models = data.seed().getAsJsonObject("deviceModels");
            int device = contains(models.getAsJsonArray("pad"), c.str("deviceModel")) ? 1
                    : contains(models.getAsJsonArray("phone"), c.str("deviceModel")) ? 2 : 0;
            JsonObject obj = new JsonObject();
            obj.addProperty("device", device);
            return StubServer.ok(obj);
        });
        s.on("custom/domain.json", false, c -> {
            JsonObject obj = new JsonObject();
            for (String host : new String[]{"dhost", "rhost", "downloadImgHost", "websiteDomain", "universalLinkHost"}) {
                obj.addProperty(host, s.baseUrl());
            }
            return StubServer.ok(obj);
        });
        // read by the app without the envelope
        s.on("custom/custom.json", false, c -> {
            JsonObject org = data.orgByOem(c.str("oemName"));
            JsonObject obj = new JsonObject();
            if (org != null) {
                obj.addProperty("oemId", org.get("id").getAsInt());
                obj.addProperty("platform", org.get("platform").getAsString());
                obj.add("thirdLogin", org.get("thirdLogin"));
                obj.add("enableClientRegister", org.get("enableClientRegister"));
                obj.add("appRecord", org.get("appRecord"));
                obj.addProperty("web", s.baseUrl());
            }
            return obj;
        });
        s.on("cloud/org/nc/queryNameDomain", false, c -> {
            if (data.accountsNamed(String.valueOf(c.str("loginName"))).isEmpty()) {
                return StubServer.error(NO_SUCH_USER, "no such user", null);
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("domain", s.baseUrl());
            return StubServer.ok(obj);
        });
        s.on("custom/usr/doLogin", false, c -> doLogin(data, c));
        s.on("yxt/servlet/org/getOrgConfig", true, c -> orgConfig(data, c));
        s.on("yxt/servlet/org/nc/getOrgConfig", false, c -> orgConfig(data, c));
        s.on("yxt/servlet/org/menu", true, c -> {
            JsonObject obj = new JsonObject();
            obj.add("menu", data.org(c.account.get("orgId").getAsInt()).get("menu"));
            return StubServer.ok(obj);
        });
        // read by the app without the envelope
        s.on("custom/config/time.json", false, c -> {
            JsonObject obj = new JsonObject();
            obj.addProperty("time", System.currentTimeMillis());
            return obj;
        });
        // read by the app without the envelope
        s.on("custom/versionInfo.json", false, c -> {
            JsonObject app = data.seed().getAsJsonObject("app");
            String version = c.str("version");
            String latest = app.get("ver").getAsString();
            JsonObject obj = app.deepCopy();
            // 1 = forced (the app hides "cancel"), 2 = optional
            obj.addProperty("updateType", version == null || compareVersion(version, latest) >= 0 ? 0
                    : compareVersion(version, app.get("minVer").getAsString()) < 0 ? 1 : 2);
            obj.addProperty("updateVersion", latest);
            JsonObject org = data.orgByOem(c.str("oemName"));
            obj.addProperty("oemId", org == null ? "0" : org.get("id").getAsString());
            obj.addProperty("web", s.baseUrl());
            obj.addProperty("newApkHome", s.baseUrl() + "download/app.apk");
            obj.addProperty("hash", AccountEndpoints.apkHash(data));
            obj.addProperty("reqTime", System.currentTimeMillis());
            return obj;
        });
        s.on("yxt/servlet/user/getUpdateNums", true, c -> {
            int me = c.account.get("id").getAsInt();
            long inBox = c.body.has("inBoxMessageId") ? c.body.get("inBoxMessageId").getAsLong() : 0;
            JsonObject obj = new JsonObject();
            obj.addProperty("NewZY", 0);
            obj.addProperty("NewInBox", data.find("messages",
                    m -> m.get("toUserId").getAsInt() == me && m.get("id").getAsLong() > inBox).size());
            obj.addProperty("NewQa", 0);
            obj.addProperty("NewExam", 0);
            obj.addProperty("NewTextNum", unreadNotices(data, c.account).size());
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/user/bindDevice", true, c -> {
            data.bindDevice(c.account.get("id").getAsInt(), c.str("deviceToken"));
            return StubServer.ok(null);
        });
        // log-out: the device binding and the session end
        s.on("yxt/servlet/user/unBindDevice", true, c -> {
            data.bindDevice(c.account.get("id").getAsInt(), null);
            data.logout(c.token);
            return StubServer.ok(null);
        });
        s.on("yxt/servlet/user/getUserInfo", true, c -> {
            JsonObject account = data.account(c.num("userId"));
            if (account == null) {
                return StubServer.error(NO_RECORD_FOUND, "no such user", null);
            }
            JsonObject obj = account.deepCopy();
            obj.remove("password");
            if (!obj.has("score")) {
                obj.addProperty("score", 0);
            }
            return StubServer.ok(obj);
        });
        s.on("messagego/tk/notice/getPopupNoticeList", true, c -> {
            List<JsonObject> notices = unreadNotices(data, c.account);
            notices.removeIf(n -> !n.get("popup").getAsBoolean());
            int start = Math.min(c.num("pageStart"), notices.size());
            int size = c.body.has("pageSize") ? c.num("pageSize") : 100;
            JsonArray list = new JsonArray();
            for (JsonObject n : notices.subList(start, Math.min(notices.size(), start + size))) {
                list.add(notice(data, n, c.account));
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("total", notices.size());
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        s.on("messagego/tk/notice/readNotice", true, c -> {
            String id = c.str("id");
            if (data.find("notices", n -> n.get("id").getAsString().equals(id)).isEmpty()) {
                return StubServer.error(NO_RECORD_FOUND, "no such notice", null);
            }
            data.readNotice(c.account.get("id").getAsInt(), id);
            JsonObject obj = new JsonObject();
            obj.addProperty("id", id);
            obj.addProperty("readResult", "1");
            return StubServer.ok(obj);
        });
        s.on("gt/servlet/group/getTeacherWillExpireGroupNum", true, c -> {
            int me = c.account.get("id").getAsInt();
            long soon = System.currentTimeMillis() + WILL_EXPIRE_DAYS * 24 * 3600 * 1000;
            List<JsonObject> mine = data.find("classes", g -> g.get("teacherId").getAsInt() == me);
            JsonObject obj = new JsonObject();
            obj.addProperty("teacherGroupNum", mine.size());
            obj.addProperty("willExpireGroupNum", (int) mine.stream()
                    .filter(g -> g.get("expire_date").getAsLong() >= System.currentTimeMillis()
                            && g.get("expire_date").getAsLong() < soon).count());
            return StubServer.ok(obj);
        });
        s.on("mall/user/myCoupons", true, c -> StubServer.ok(coupons(data, c, false)));
        s.on("mall/user/myCouponNews", true, c -> StubServer.ok(coupons(data, c, true)));
    }

    private static JsonElement doLogin(Store data, Call c) {
        String name = String.valueOf(c.str("name"));
        JsonObject byAutoToken = data.autoTokenAccount(c.str("autoToken"));
        List<JsonObject> accounts = byAutoToken != null ? List.of(byAutoToken) : data.accountsNamed(name);
        if (accounts.isEmpty()) {
            return StubServer.error(NO_SUCH_USER, "no such user", null);
        }
        if (data.wrongPasswords(name) >= MAX_WRONG_PASSWORDS) {
            JsonObject obj = new JsonObject();
            obj.addProperty("fullLoginName", fullLoginName(accounts.get(0)));
            return StubServer.error(LOGIN_ERROR_TIMES_OUT, "too many wrong passwords", obj);
        }
        if (byAutoToken == null && !AccountEndpoints.smsChecked(data, c, name)) {
            String passwd = String.valueOf(c.str("passwd"));
            accounts = data.find("accounts", a -> data.accountsNamed(name).contains(a)
                    && a.get("password").getAsString().equalsIgnoreCase(passwd));
            if (accounts.isEmpty()) {
                JsonObject obj = new JsonObject();
                obj.addProperty("errLoginTimes", data.wrongPassword(name));
                return StubServer.error(USER_PASSWORD_ERROR, "wrong password", obj);
            }
        }
        JsonObject account = accounts.get(0);
        int orgId = c.num("orgId");
        if (orgId > 0) {
            account = pick(accounts, orgId);
            if (account == null) {
                return StubServer.error(ORG_MISMATCH, "not in this organisation", null);
            }
        } else if (pick(accounts, c.num("lastOrgId")) != null) {
            account = pick(accounts, c.num("lastOrgId"));
        }
        AccountEndpoints.loggedIn(data, account, c);
        JsonObject org = data.org(account.get("orgId").getAsInt());
        int type = account.get("userType").getAsInt();
        JsonObject resp = new JsonObject();
        for (String field : new String[]{"id", "loginName", "name", "mobile", "email", "sex", "powers", "powermp", "userType"}) {
            resp.add(field, account.get(field));
        }
        resp.add("myid", account.get("id"));
        resp.add("loginname", account.get("loginName"));
        resp.add("loginMobile", account.get("mobile"));
        resp.addProperty("fullLoginName", fullLoginName(account));
        resp.addProperty("mytype", type);
        resp.addProperty("access_token", data.login(account));
        resp.addProperty("autoToken", data.newAutoToken(account));
        resp.add("org_id", org.get("id"));
        resp.add("school", org.get("name"));
        resp.add("service_phone", org.get("service_phone"));
        resp.add("expire_date", org.get("expire_date"));
        resp.addProperty("active", 1);
        resp.addProperty("formalFlag", 1);
        resp.addProperty("serviceFlag", account.has("serviceFlag") ? account.get("serviceFlag").getAsInt() : 2);
        resp.addProperty("lastLogin", System.currentTimeMillis());
        JsonObject myOrg = new JsonObject();
        for (String field : new String[]{"name", "shortName", "code", "service_phone", "expire_date"}) {
            myOrg.add(field, org.get(field));
        }
        resp.add("myOrg", myOrg);
        DocEndpoints.folders(data, account, resp);
        if (accounts.size() > 1) {
            JsonArray matched = new JsonArray();
            for (JsonObject a : accounts) {
                JsonObject o = data.org(a.get("orgId").getAsInt());
                JsonObject m = new JsonObject();
                m.add("loginId", a.get("id"));
                m.add("loginType", a.get("userType"));
                m.add("loginName", a.get("loginName"));
                m.add("myid", o.get("id"));
                m.add("name", o.get("name"));
                m.add("oemName", o.get("oemName"));
                matched.add(m);
            }
            resp.add("matchedOrgs", matched);
        }
        return StubServer.ok(resp);
    }

    private static JsonObject pick(List<JsonObject> accounts, int orgId) {
        for (JsonObject a : accounts) {
            if (a.get("orgId").getAsInt() == orgId) return a;
        }
        return null;
    }

    /** The user type before the login name, as the app expects ("1_" for a student). */
    private static String fullLoginName(JsonObject account) {
        return account.get("userType").getAsInt() + "_" + account.get("loginName").getAsString();
    }

    private static JsonElement orgConfig(Store data, Call c) {
        int orgId = c.num("orgId") > 0 ? c.num("orgId")
                : c.account != null ? c.account.get("orgId").getAsInt() : 0;
        JsonObject org = data.org(orgId);
        if (org == null) {
            return StubServer.error(NO_RECORD_FOUND, "no such organisation", null);
        }
        JsonObject obj = org.getAsJsonObject("settings").deepCopy();
        obj.addProperty("orgId", orgId);
        return StubServer.ok(obj);
    }

    private static List<JsonObject> unreadNotices(Store data, JsonObject account) {
        int me = account.get("id").getAsInt();
        return data.find("notices", n -> n.get("orgId").getAsInt() == account.get("orgId").getAsInt()
                && !data.noticeRead(me, n.get("id").getAsString()));
    }

    static JsonObject notice(Store data, JsonObject n, JsonObject account) {
        JsonObject o = n.deepCopy();
        int me = account.get("id").getAsInt();
        JsonObject author = data.account(n.get("authorId").getAsInt());
        o.addProperty("status", data.noticeRead(me, n.get("id").getAsString()) ? 1 : 0);
        o.add("userId", author.get("id"));
        o.add("userLoginName", author.get("loginName"));
        o.add("userName", author.get("name"));
        o.add("userType", author.get("userType"));
        return o;
    }

    /**
     * The account's coupons; news: only those not yet announced, which are then marked announced;
     * type 1: only the usable ones, 2: only the expired ones.
     */
    private static JsonArray coupons(Store data, Call c, boolean news) {
        int me = c.account.get("id").getAsInt();
        int type = c.num("type");
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonObject coupon : data.find("coupons", k -> k.get("userId").getAsInt() == me
                && (type == 0 || (k.get("activeEnd").getAsLong() >= now) == (type == 1)))) {
            if (news) {
                if (coupon.has("announced")) continue;
                coupon.addProperty("announced", true);
            }
            JsonObject o = coupon.deepCopy();
            o.remove("announced");
            out.add(o);
        }
        return out;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equalsIgnoreCase(String.valueOf(value))) return true;
        }
        return false;
    }

    /** Numeric compare of dotted versions ("5.9" < "5.10"); a part that is no number counts 0. */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
