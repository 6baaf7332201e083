// Stands in for the backend's live classes: timetable, schedule card, live details, members, share links, teacher names and recordings (their labels, evaluations, shares).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LiveEndpoints {

    private static final long MINUTE = 60_000L;
    /** TErrorCode.LIVE_CLASS_INVALID */
    static final int LIVE_CLASS_INVALID = 3001;
    /** the history list's "user not belong" (AHistoryClassListFragment) */
    static final int NOT_BELONG = 5003;
    /** ErrorCode.COMMON_INADEQUATE_PRIVILEGE */
    static final int NO_POWER = 7;

    private LiveEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        long now = System.currentTimeMillis();
        for (JsonObject l : data.list("lives")) {
            l.addProperty("startTime", now + l.get("startMinutes").getAsLong() * MINUTE);
            l.addProperty("endTime", l.get("startTime").getAsLong() + l.get("minutes").getAsLong() * MINUTE);
        }
        // lives not yet over at startTime, a page (pageStart from 0) of pageSize
        s.on("gt/servlet/timeTable/getTimeTable", true, c -> {
            long from = c.body.has("startTime") ? c.body.get("startTime").getAsLong() : System.currentTimeMillis();
            List<JsonObject> found = livesOf(data, c.account);
            found.removeIf(l -> l.get("endTime").getAsLong() < from);
            int size = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 20;
            return StubServer.ok(timeTable(found, c.num("pageStart") * size, size));
        });
        // lives that start between startTime and endTime
        s.on("gt/servlet/timeTable/getClassScheduleCard", true, c -> {
            long from = c.body.get("startTime").getAsLong();
            long to = c.body.get("endTime").getAsLong();
            List<JsonObject> found = livesOf(data, c.account);
            found.removeIf(l -> l.get("startTime").getAsLong() < from || l.get("startTime").getAsLong() > to);
            return StubServer.ok(timeTable(found, 0, found.size()));
        });
        s.on("gt/servlet/liveClass/liveInfo", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : c.body.getAsJsonArray("ids")) {
                for (JsonObject l : data.find("lives", l -> l.get("id").getAsInt() == id.getAsInt())) {
                    list.add(info(data, l));
                }
            }
            return StubServer.ok(list);
        });
        registerClassroom(s, data);
        // the board's settings for preparing a lesson: the org's "prepareLesson" settings (none: all off)
        s.on("liveclassgo/api/v1/prepare/getSdkClientConfig", true, c -> {
            JsonObject org = data.org(c.num("orgId"));
            JsonObject o = org != null && org.has("prepareLesson") ? org.getAsJsonObject("prepareLesson").deepCopy() : new JsonObject();
            o.addProperty("orgId", c.num("orgId"));
            return StubServer.ok(o);
        });
        registerRecords(s, data);
        // only the teacher who gives a live removes it
        s.on("gt/servlet/liveclass/removeLiveClass", true, c -> {
            JsonObject l = live(data, c.num("id"));
            if (l == null) return StubServer.error(LIVE_CLASS_INVALID, "live class invalid", null);
            if (l.get("teacherId").getAsInt() != c.account.get("id").getAsInt()) {
                return StubServer.error(NO_POWER, "no power", null);
            }
            synchronized (data) {
                data.seed().getAsJsonArray("lives").remove(l);
            }
            return StubServer.ok(new JsonObject());
        });
        // names of teachers or of students by id
        StubServer.Handler users = c -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : c.body.getAsJsonArray("userId")) {
                JsonObject a = data.account(id.getAsInt());
                if (a == null) continue;
                JsonObject t = new JsonObject();
                t.add("id", a.get("id"));
                t.add("name", a.get("name"));
                t.add("loginName", a.get("loginName"));
                list.add(t);
            }
            return StubServer.ok(list);
        };
        s.on("yxt/servlet/user/nc/getTeacherInfo", false, users);
        s.on("yxt/servlet/user/nc/getStudentInfo", false, users);
    }

    /** Entering a live: its meeting query and config, its members by role ("type_id"), an invite code. */
    private static void registerClassroom(StubServer s, Store data) {
        s.on("yxt/servlet/user/getMeetingQuery", true, c -> {
            JsonObject l = live(data, c.num("id"));
            if (l == null) return StubServer.error(LIVE_CLASS_INVALID, "live class invalid", null);
            JsonObject o = new JsonObject();
            o.addProperty("query", "meetingId=" + l.get("id") + "&meetingType=class&topic=" + l.get("topic").getAsString()
                    + "&beginTime=" + l.get("startTime") + "&endTime=" + l.get("endTime"));
            o.addProperty("endRemindTime", 5);
            o.addProperty("liveEnterLimit", 0);
            o.add("sdkClientConfig", new JsonObject());
            return StubServer.ok(o);
        });
        // by the meeting query's meetingId, or by a trial class's liveId
        s.on("liveclass/getMeetingConfig", false, c -> {
            JsonObject l = live(data, c.num(c.body.has("meetingId") ? "meetingId" : "liveId"));
            if (l == null) return StubServer.error(LIVE_CLASS_INVALID, "live class invalid", null);
            JsonObject o = new JsonObject();
            o.addProperty("host", "127.0.0.1");
            o.addProperty("port", 0);
            o.addProperty("query", "meetingId=" + l.get("id") + "&pv=7");
            o.addProperty("pv", 7);
            return StubServer.ok(o);
        });
        s.on("gt/servlet/liveClass/getUsers", true, c -> {
            JsonObject l = live(data, c.num("liveClassId"));
            if (l == null) return StubServer.error(LIVE_CLASS_INVALID, "live class invalid", null);
            JsonArray speaker = new JsonArray();
            speaker.add("0_" + l.get("teacherId").getAsInt());
            JsonArray listener = new JsonArray();
            for (JsonElement g : l.getAsJsonArray("groupIds")) {
                for (JsonObject cl : data.find("classes", cl -> cl.get("id").getAsInt() == g.getAsInt())) {
                    for (JsonElement st : cl.getAsJsonArray("studentIds")) listener.add("1_" + st.getAsInt());
                }
            }
            JsonObject o = new JsonObject();
            o.add("speaker", speaker);
            o.add("assistant", new JsonArray());
            o.add("listener", listener);
            return StubServer.ok(o);
        });
        s.on("gt/servlet/liveclass/invite", true, c -> {
            JsonObject l = live(data, c.num("id"));
            if (l == null) return StubServer.error(LIVE_CLASS_INVALID, "live class invalid", null);
            String code = Integer.toHexString(l.get("id").getAsInt() * 7919);
            synchronized (data) {
                if (!l.has("sfId")) l.addProperty("sfId", "sf-" + code); // inviting opens the live's share link
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("shareUrl", s.baseUrl() + "invite/" + code);
            o.add("sfId", l.get("sfId"));
            o.addProperty("liveUrl", s.baseUrl() + "sc/" + l.get("sfId").getAsString());
            return StubServer.ok(o);
        });
        // a live's open share link (none: no fields); closing it
        s.on("sc/getLiveShareInfo", true, c -> {
            JsonObject l = live(data, c.num("liveclassId"));
            JsonObject o = new JsonObject();
            if (l != null && l.has("sfId")) {
                o.add("sfId", l.get("sfId"));
                o.addProperty("liveUrl", s.baseUrl() + "sc/" + l.get("sfId").getAsString());
            }
            return StubServer.ok(o);
        });
        s.on("sc/closeShare", true, c -> {
            List<JsonObject> found = data.find("lives", l -> l.has("sfId") && l.get("sfId").getAsString().equals(c.str("sfId")));
            if (found.isEmpty()) return StubServer.error(LIVE_CLASS_INVALID, "no such share", null);
            found.get(0).remove("sfId");
            return StubServer.ok(null);
        });
        // everyone of a live: its teacher and the students of its classes
        s.on("gt/servlet/liveclass/getLiveclassUser", true, c -> {
            JsonObject l = live(data, c.num("liveclassId"));
            if (l == null) return StubServer.error(LIVE_CLASS_INVALID, "live class invalid", null);
            JsonArray list = new JsonArray();
            list.add(member(data.account(l.get("teacherId").getAsInt()), 0));
            for (JsonElement g : l.getAsJsonArray("groupIds")) {
                JsonObject cl = ClassEndpoints.byId(data, g.getAsInt());
                if (cl != null) cl.getAsJsonArray("studentIds").forEach(st -> list.add(member(data.account(st.getAsInt()), g.getAsInt())));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return StubServer.ok(o);
        });
        // groups added to a live besides its own (none unless the live names "extGroupIds")
        s.on("gt/servlet/liveclass/getExtGroupIds", true, c -> {
            JsonObject l = live(data, c.num("liveClassId"));
            if (l == null) return StubServer.error(LIVE_CLASS_INVALID, "live class invalid", null);
            return StubServer.ok(l.has("extGroupIds") ? l.get("extGroupIds") : new JsonArray());
        });
    }

    /** Recordings of lives ("records", made when the live ended), their titles and the user's favourites among them. */
    private static void registerRecords(StubServer s, Store data) {
        for (JsonObject r : data.list("records")) {
            JsonObject l = live(data, r.get("liveclass").getAsInt());
            r.add("createTime", l.get("endTime"));
            r.add("teacher", l.get("teacherId"));
            r.add("orgId", l.get("orgId"));
        }
        // the user's recordings (a teacher's own, a student's classes') made between dateFrom and dateTo, newest first
        s.on("liveclassgo/api/v1/history/listRecord", true, c -> {
            long from = c.body.get("dateFrom").getAsLong();
            long to = c.body.get("dateTo").getAsLong();
            String key = c.str("xx");
            List<Integer> lives = new ArrayList<>();
            for (JsonObject l : livesOf(data, c.account)) {
                if (c.num("groupId") <= 0 || l.getAsJsonArray("groupIds").contains(new com.google.gson.JsonPrimitive(c.num("groupId")))) {
                    lives.add(l.get("id").getAsInt());
                }
            }
            List<JsonObject> found = data.find("records", r -> lives.contains(r.get("liveclass").getAsInt())
                    && r.get("createTime").getAsLong() >= from && r.get("createTime").getAsLong() <= to
                    && (key == null || r.get("shortDesc").getAsString().contains(key)));
            found.sort(Comparator.comparingLong((JsonObject r) -> r.get("createTime").getAsLong()).reversed());
            int size = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 50;
            JsonArray list = new JsonArray();
            for (int i = c.num("pageNum") * size; i < Math.min(found.size(), (c.num("pageNum") + 1) * size); i++) {
                JsonObject r = found.get(i).deepCopy();
                r.add("teacherName", data.account(r.get("teacher").getAsInt()).get("name"));
                list.add(r);
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("total", found.size());
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        // the user's classes that had lives between dateFrom and dateTo (the history's class filter)
        s.on("gt/servlet/oldgroup/getSimplifiedGroupsInfo", true, c -> {
            long from = c.body.get("dateFrom").getAsLong();
            long to = c.body.get("dateTo").getAsLong();
            JsonArray groups = new JsonArray();
            for (JsonObject l : livesOf(data, c.account)) {
                if (l.get("startTime").getAsLong() < from || l.get("startTime").getAsLong() > to) continue;
                for (JsonElement g : l.getAsJsonArray("groupIds")) {
                    JsonObject cl = ClassEndpoints.byId(data, g.getAsInt());
                    boolean listed = false;
                    for (JsonElement e : groups) listed |= e.getAsJsonObject().get("id").equals(g);
                    if (cl == null || listed) continue;
                    JsonObject o = new JsonObject();
                    o.add("id", cl.get("id"));
                    o.add("groupName", cl.get("name"));
                    o.add("teacherId", cl.get("teacherId"));
                    groups.add(o);
                }
            }
            return StubServer.ok(groups);
        });
        // the teacher's labels for recordings: those whose name has label_name, newest used first; adding names ("a,b")
        s.on("briretix/servlet/json/searchLabels", true, c -> {
            String part = c.str("label_name") == null ? "" : c.str("label_name");
            List<JsonObject> mine = data.find("labels", x -> x.get("userId").equals(c.account.get("id"))
                    && x.get("label_name").getAsString().contains(part));
            mine.sort(Comparator.comparingLong((JsonObject x) -> x.get("last_used_time").getAsLong()).reversed());
            JsonArray labels = new JsonArray();
            mine.forEach(x -> labels.add(label(x)));
            JsonObject obj = new JsonObject();
            obj.add("labels", labels);
            obj.addProperty("total", labels.size());
            return StubServer.ok(obj);
        });
        s.on("briretix/servlet/json/addLabels", true, c -> {
            JsonArray added = new JsonArray();
            synchronized (data) {
                for (String name : String.valueOf(c.str("labels")).split(",")) {
                    if (name.isEmpty() || !data.find("labels", x -> x.get("userId").equals(c.account.get("id"))
                            && x.get("label_name").getAsString().equals(name)).isEmpty()) continue;
                    JsonObject x = new JsonObject();
                    x.addProperty("my_id", data.list("labels").size() + 1);
                    x.add("userId", c.account.get("id"));
                    x.addProperty("label_name", name);
                    x.addProperty("last_used_time", System.currentTimeMillis());
                    x.addProperty("ef_count", 0);
                    data.seed().getAsJsonArray("labels").add(x);
                    added.add(label(x));
                }
            }
            return StubServer.ok(added);
        });
        // signatures given (getSign), each with the parameters it signs; a recording's board writing in its folder
        // (remoteDir, signed): built (2) when the folder holds the board's info.plist, else none (0)
        java.util.Map<String, JsonObject> signed = new java.util.concurrent.ConcurrentHashMap<>();
        s.on("yxt/servlet/sign/getSign", true, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("sign", java.util.UUID.randomUUID().toString().replace("-", ""));
            signed.put(o.get("sign").getAsString(), c.body.getAsJsonObject("signParams"));
            return StubServer.ok(o);
        });
        s.on("upime/bs/genBs", true, c -> {
            JsonObject p = signed.get(String.valueOf(c.str("signature")));
            if (p == null || !p.get("remoteDir").getAsString().equals(c.str("remoteDir"))) return StubServer.error(NO_POWER, "bad signature", null);
            String dir = OssEndpoints.BUCKET + "/" + c.str("remoteDir") + "/";
            boolean built = data.seed().getAsJsonObject("ossObjects").has(dir + "info.plist");
            JsonObject o = new JsonObject();
            o.addProperty("status", built ? 2 : 0);
            if (built) {
                o.addProperty("url", s.baseUrl() + dir + "info.plist");
                o.addProperty("pathprefix", s.baseUrl() + dir);
            }
            return StubServer.ok(o);
        });
        // the teacher hands a recording to the org's resources, with labels
        s.on("yxt/servlet/bigDir/uploadToOrg", true, c -> {
            List<JsonObject> found = data.find("records", r -> r.get("fileId").getAsString().equals(c.str("fileId")));
            if (found.isEmpty()) return StubServer.error(LIVE_CLASS_INVALID, "file invalid", null);
            if (found.get(0).get("teacher").getAsInt() != c.account.get("id").getAsInt()) return StubServer.error(NO_POWER, "no power", null);
            found.get(0).add("orgTags", c.body.has("tag") ? c.body.get("tag") : new JsonArray());
            return StubServer.ok(null);
        });
        // the org's text and pictures for a shared recording's page; a new share link of a recording (its options as sent)
        s.on("briretix/servlet/json/getOrgShareInfo", true, c -> {
            JsonObject org = data.org(c.account.get("orgId").getAsInt());
            JsonObject obj = org.has("shareInfo") ? org.getAsJsonObject("shareInfo").deepCopy() : new JsonObject();
            obj.add("orgId", org.get("id"));
            obj.add("schoolName", org.get("name"));
            obj.add("contact", org.get("service_phone"));
            return StubServer.ok(obj);
        });
        // whether the user may share a file: a recording of their own lives, or a content of the org's
        s.on("sc/checkCanShare", true, c -> {
            String fileId = String.valueOf(c.str("fileId"));
            boolean own = !data.find("records", r -> r.get("fileId").getAsString().equals(fileId)
                    && r.get("teacher").equals(c.account.get("id"))).isEmpty();
            boolean content = !data.find("contents", f -> f.get("_id").getAsString().equals(fileId)).isEmpty();
            JsonObject obj = new JsonObject();
            obj.addProperty("canShare", own || content);
            if (!own && !content) obj.addProperty("reason", "只能分享自己的课堂和机构的资料");
            return StubServer.ok(obj);
        });
        s.on("sc/newShare", true, c -> {
            JsonObject share = c.body.deepCopy();
            share.remove("token");
            synchronized (data) {
                share.addProperty("sfId", "sf-file-" + (data.list("fileShares").size() + 1));
                share.add("userId", c.account.get("id"));
                data.seed().getAsJsonArray("fileShares").add(share);
            }
            JsonObject obj = new JsonObject();
            obj.add("sfId", share.get("sfId"));
            obj.addProperty("url", s.baseUrl() + "sc/" + share.get("sfId").getAsString());
            return StubServer.ok(obj);
        });
        // the recordings of one live
        s.on("gt/servlet/historyclass/getLiveHistory", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : data.find("records", r -> r.get("liveclass").getAsInt() == c.num("liveClassId"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"_id", "duration", "fileId"}) o.add(k, r.get(k));
                o.addProperty("gone", false);
                list.add(o);
            }
            return StubServer.ok(list);
        });
        // renames a recording's file (fileName), which is the recording's title; only its teacher may
        s.on("yxt/servlet/bigDir/updateFile", true, c -> {
            List<JsonObject> found = data.find("records", r -> r.get("fileId").getAsString().equals(c.str("fileId")));
            if (found.isEmpty()) return StubServer.error(LIVE_CLASS_INVALID, "file invalid", null);
            JsonObject r = found.get(0);
            if (r.get("teacher").getAsInt() != c.account.get("id").getAsInt()) return StubServer.error(NO_POWER, "no power", null);
            synchronized (data) {
                if (c.str("fileName") != null) {
                    r.addProperty("shortDesc", c.str("fileName"));
                    r.getAsJsonObject("fileCommon").addProperty("name", c.str("fileName"));
                }
                if (c.str("location") != null) r.getAsJsonObject("fileCommon").addProperty("cover", c.str("location"));
            }
            return StubServer.ok(r.get("fileCommon"));
        });
        // the evaluations the user gave on a recording: as its teacher (roleType 1) or as a student of its classes (2)
        s.on("liveclassgo/api/v1/evaluate/getList", true, c -> {
            JsonObject l = live(data, c.num("liveClassId"));
            if (l == null) return StubServer.error(LIVE_CLASS_INVALID, "live class invalid", null);
            boolean teacher = l.get("teacherId").equals(c.account.get("id"));
            if (!teacher && !livesOf(data, c.account).contains(l)) return StubServer.error(NOT_BELONG, "not of this live", null);
            JsonArray rs = new JsonArray();
            for (JsonObject e : data.find("evaluations", e -> e.get("recordId").getAsString().equals(c.str("recordId"))
                    && e.get("evaluatorId").equals(c.account.get("id")))) {
                JsonObject o = e.deepCopy();
                o.remove("recordId");
                o.remove("evaluatorId");
                rs.add(o);
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("roleType", teacher ? 1 : 2);
            obj.addProperty("total", rs.size());
            obj.add("rs", rs);
            return StubServer.ok(obj);
        });
        // the user's favourites among fileIds
        s.on("yxt/servlet/fav/filesFav", true, c -> {
            JsonArray ids = c.body.getAsJsonArray("fileIds");
            int me = c.account.get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject f : data.find("favs", f -> f.get("userId").getAsInt() == me && ids.contains(f.get("fileId")))) {
                list.add(f);
            }
            return StubServer.ok(list);
        });
    }

    private static JsonObject label(JsonObject x) {
        JsonObject o = x.deepCopy();
        o.remove("userId");
        return o;
    }

    /** A member of a live as the fast live's user list shows one. */
    private static JsonObject member(JsonObject a, int groupId) {
        JsonObject o = new JsonObject();
        o.add("userId", a.get("id"));
        o.add("userType", a.get("userType"));
        o.add("name", a.get("name"));
        o.add("loginname", a.get("loginName"));
        o.addProperty("groupId", groupId);
        return o;
    }

    static JsonObject live(Store data, int id) {
        List<JsonObject> found = data.find("lives", l -> l.get("id").getAsInt() == id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The lives a teacher gives, or those of a student's classes, by start time. */
    static List<JsonObject> livesOf(Store data, JsonObject account) {
        List<Integer> groups = new ArrayList<>();
        for (JsonObject g : ClassEndpoints.classesOf(data, account)) groups.add(g.get("id").getAsInt());
        int me = account.get("id").getAsInt();
        List<JsonObject> found = data.find("lives", l -> {
            for (JsonElement g : l.getAsJsonArray("groupIds")) {
                if (groups.contains(g.getAsInt())) return true;
            }
            return l.get("teacherId").getAsInt() == me;
        });
        found.sort(Comparator.comparingLong(l -> l.get("startTime").getAsLong()));
        return found;
    }

    /** The app's TimeTable: total and the page's LiveClassEntity list. */
    private static JsonObject timeTable(List<JsonObject> lives, int from, int size) {
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(lives.size(), from + size); i++) {
            JsonObject l = lives.get(i);
            JsonObject e = new JsonObject();
            e.add("taskId", l.get("id"));
            e.add("topic", l.get("topic"));
            e.add("beginTime", l.get("startTime"));
            e.add("endTime", l.get("endTime"));
            e.add("taskGen", l.get("taskGen"));
            e.add("taskType", l.get("taskType"));
            list.add(e);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("total", lives.size());
        obj.add("list", list);
        return obj;
    }

    /** A live as the app's LiveInfoEntity. */
    static JsonObject info(Store data, JsonObject l) {
        JsonObject teacher = data.account(l.get("teacherId").getAsInt());
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "orgId", "topic", "descp", "groupIds", "startTime", "endTime",
                "mediaType", "taskType", "taskGen", "priceUserNum", "sharpness"}) {
            o.add(k, l.get(k));
        }
        o.add("teacher", l.get("teacherId"));
        o.add("teacherName", teacher.get("name"));
        o.add("teacherLoginName", teacher.get("loginName"));
        JsonObject groups = new JsonObject();
        for (JsonElement g : l.getAsJsonArray("groupIds")) {
            for (JsonObject c : data.find("classes", c -> c.get("id").getAsInt() == g.getAsInt())) {
                groups.add(g.getAsString(), c.get("name"));
            }
        }
        o.add("groups", groups);
        return o;
    }
}
