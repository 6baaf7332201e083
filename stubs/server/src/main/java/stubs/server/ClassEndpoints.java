// Stands in for the backend's classes (groups): lists, joining, notices, students, exams and a teacher's own names for classes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

final class ClassEndpoints {

    private ClassEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        s.on("gt/servlet/oldgroup/getMyGroups", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : classesOf(data, c.account)) {
                list.add(entity(data, g, c.account));
            }
            return StubServer.ok(list);
        });
        // active: -1 all, 0 expired, 1 not expired; year: of the start, 0 = any; xx: part of the name
        s.on("gt/servlet/group/getGroupsByActive", true, c -> {
            long now = System.currentTimeMillis();
            int active = c.body.has("active") ? c.num("active") : -1;
            int year = c.num("year");
            String key = c.str("xx") == null ? "" : c.str("xx");
            List<JsonObject> found = classesOf(data, c.account);
            found.removeIf(g -> (active == 0 && g.get("expire_date").getAsLong() >= now)
                    || (active == 1 && g.get("expire_date").getAsLong() < now)
                    || (year > 0 && Instant.ofEpochMilli(g.get("begin_date").getAsLong())
                            .atZone(ZoneId.systemDefault()).getYear() != year)
                    || !g.get("name").getAsString().contains(key));
            found.sort((a, b) -> Boolean.compare(b.has("topBy") && contains(b.getAsJsonArray("topBy"), c.account.get("id").getAsInt()),
                    a.has("topBy") && contains(a.getAsJsonArray("topBy"), c.account.get("id").getAsInt())));
            int pageSize = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 50;
            int page = Math.max(1, c.num("pageNum"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                list.add(entity(data, found.get(i), c.account));
            }
            JsonObject obj = new JsonObject();
            obj.add("list", list);
            obj.addProperty("curPageNum", page);
            obj.addProperty("total", found.size());
            return StubServer.ok(obj);
        });
        s.on("gt/servlet/oldgroup/getgroupbycode", true, c -> {
            JsonObject g = byCode(data, c.str("groupCode"));
            JsonElement refused = joinRefused(data, g, c.account);
            if (refused != null) return refused;
            JsonObject obj = new JsonObject();
            obj.add("groupName", g.get("name"));
            obj.add("teacherName", data.account(g.get("teacherId").getAsInt()).get("name"));
            return StubServer.ok(obj);
        });
        // answered as the app's HttpResp: code, msg, groupCode
        s.on("gt/servlet/oldgroup/joingroup", true, c -> {
            JsonObject g = byCode(data, c.str("groupCode"));
            JsonElement refused = joinRefused(data, g, c.account);
            if (refused != null) return refused;
            synchronized (data) {
                g.getAsJsonArray("studentIds").add(c.account.get("id").getAsInt());
            }
            JsonObject resp = StubServer.ok(null);
            resp.add("groupCode", g.get("code"));
            return resp;
        });
        s.on("messagego/tk/notice/getGroupNoticeList", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject n : notices(data, c.num("groupId"))) list.add(StartEndpoints.notice(data, n, c.account));
            JsonObject obj = new JsonObject();
            obj.addProperty("groupId", c.num("groupId"));
            obj.addProperty("total", list.size());
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        s.on("messagego/tk/notice/getGroupNoticeOne", true, c -> {
            List<JsonObject> found = notices(data, c.num("groupId"));
            JsonObject obj = new JsonObject();
            obj.add("notice", found.isEmpty() ? null : StartEndpoints.notice(data, found.get(0), c.account));
            return StubServer.ok(obj);
        });
        // type 1: to the top of the account's list, else back among the others
        s.on("gt/servlet/group/topGroup", true, c -> {
            JsonObject g = byId(data, c.num("groupId"));
            if (g == null) return StubServer.error(NO_SUCH_CODE, "no such class", null);
            int me = c.account.get("id").getAsInt();
            synchronized (data) {
                JsonArray top = g.has("topBy") ? g.getAsJsonArray("topBy") : new JsonArray();
                top.remove(new com.google.gson.JsonPrimitive(me));
                if (c.num("type") == 1) top.add(me);
                g.add("topBy", top);
            }
            return StubServer.ok(null);
        });
        s.on("gt/servlet/oldgroup/getgroupstudent", true, c -> {
            JsonObject g = byId(data, c.num("groupId"));
            if (g == null) return StubServer.error(NO_SUCH_CODE, "no such class", null);
            List<JsonElement> ids = new java.util.ArrayList<>();
            g.getAsJsonArray("studentIds").forEach(ids::add);
            int start = c.body.has("pageSize") ? Math.min(c.num("pageStart"), ids.size()) : 0;
            int end = c.body.has("pageSize") ? Math.min(ids.size(), start + c.num("pageSize")) : ids.size();
            JsonArray students = new JsonArray();
            for (JsonElement id : ids.subList(start, end)) {
                JsonObject a = data.account(id.getAsInt());
                JsonObject o = new JsonObject();
                for (String field : new String[]{"id", "name", "loginName", "mobile"}) o.add(field, a.get(field));
                o.add("joinTime", g.get("begin_date"));
                students.add(o);
            }
            JsonObject obj = new JsonObject();
            obj.add("students", students);
            return StubServer.ok(obj);
        });
        // passwd: the new password's MD5, as log-in sends it
        s.on("gt/servlet/oldgroup/resetstudentpwd", true, c -> {
            int student = c.num("studentId");
            boolean mine = !data.find("classes", g -> g.get("teacherId").getAsInt() == c.account.get("id").getAsInt()
                    && contains(g.getAsJsonArray("studentIds"), student)).isEmpty();
            if (!mine || c.str("passwd") == null || c.str("passwd").isEmpty()) {
                return StubServer.error(NO_SUCH_CODE, "not a student of yours", null);
            }
            synchronized (data) {
                data.account(student).addProperty("password", c.str("passwd"));
            }
            return StubServer.ok(null);
        });
        // groupId: the classes; status 1 published, 2 not yet (a student sees only published ones); xx: part of the name
        s.on("question/exam/yxt/list", true, c -> {
            boolean student = c.account.get("userType").getAsInt() == 1;
            int status = c.num("status");
            String key = c.str("xx") == null ? "" : c.str("xx");
            JsonArray res = new JsonArray();
            for (JsonElement id : c.body.getAsJsonArray("groupId")) {
                for (JsonObject e : data.find("exams", e -> e.get("groupId").getAsInt() == id.getAsInt()
                        && e.get("published").getAsBoolean() == (student || status != 2) && e.get("name").getAsString().contains(key))) {
                    res.add(exam(data, e, c.account));
                }
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("total", res.size());
            obj.add("res", res);
            return StubServer.ok(obj);
        });
        // a teacher's exam in their classes: each student's row (status 10 all not handed in, 20 handed in, 30 graded)
        s.on("question/exam/yxt/groupExamDetailV2", true, c -> {
            List<JsonObject> found = data.find("exams", e -> e.get("id").getAsString().equals(c.str("groupExamId")));
            int status = c.num("status");
            JsonArray rows = new JsonArray();
            for (JsonObject e : found) {
                for (int student : students(data, e, c.body.getAsJsonArray("groupId"))) {
                    int state = examStatus(e, student);
                    if (status != 0 && stage(state) != status) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("_id", e.get("id").getAsString() + "-" + student);
                    o.add("examId", e.get("id"));
                    o.add("examGroupId", e.get("id"));
                    o.add("groupId", e.get("groupId"));
                    o.addProperty("userId", student);
                    o.addProperty("userType", 1);
                    o.addProperty("status", state);
                    o.add("createTime", e.get("createAt"));
                    rows.add(o);
                }
            }
            int size = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 50;
            JsonArray res = new JsonArray();
            for (int i = c.num("pageStart") * size; i < Math.min(rows.size(), (c.num("pageStart") + 1) * size); i++) res.add(rows.get(i));
            JsonObject obj = new JsonObject();
            obj.add("res", res);
            return StubServer.ok(obj);
        });
        // the teacher withdraws a published exam (students no longer see it) or deletes it
        s.on("question/exam/yxt/revoke", true, c -> {
            JsonObject e = teachersExam(data, c);
            if (e == null) return StubServer.error(NO_SUCH_CODE, "no such exam", null);
            e.addProperty("published", false);
            return StubServer.ok(null);
        });
        s.on("question/exam/yxt/del", true, c -> {
            JsonObject e = teachersExam(data, c);
            if (e == null) return StubServer.error(NO_SUCH_CODE, "no such exam", null);
            synchronized (data) {
                data.seed().getAsJsonArray("exams").remove(e);
            }
            return StubServer.ok(null);
        });
        s.on("question/exam/yxt/groupExamSummary", true, c -> {
            int[] counts = new int[4];
            for (JsonObject e : data.find("exams", e -> e.get("id").getAsString().equals(c.str("examId")))) {
                for (int student : students(data, e, c.body.getAsJsonArray("groupIds"))) counts[stage(examStatus(e, student)) / 10]++;
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("notSubmit", counts[1]);
            obj.addProperty("submit", counts[2]);
            obj.addProperty("corrected", counts[3]);
            return StubServer.ok(obj);
        });
        // a class as the student sees it (with their question quota)
        s.on("gt/servlet/group/getGroupInfoByStudent", true, c -> {
            JsonObject g = byId(data, c.num("groupId"));
            if (g == null || !contains(g.getAsJsonArray("studentIds"), c.account.get("id").getAsInt())) {
                return StubServer.error(NO_SUCH_CODE, "no such class", null);
            }
            return StubServer.ok(entity(data, g, c.account));
        });
        // the teacher opens or closes joining by code; the class's code to invite with
        s.on("gt/servlet/oldgroup/setEnableJoin", true, c -> {
            JsonObject g = byId(data, c.num("groupId"));
            if (g == null || g.get("teacherId").getAsInt() != c.account.get("id").getAsInt()) {
                return StubServer.error(NO_SUCH_CODE, "no such class", null);
            }
            g.addProperty("enableJoin", c.num("enableJoin"));
            return StubServer.ok(null);
        });
        s.on("gt/servlet/oldgroup/getgroupcode", true, c -> {
            JsonObject g = byId(data, c.num("groupId"));
            if (g == null) return StubServer.error(NO_SUCH_CODE, "no such class", null);
            JsonObject obj = new JsonObject();
            obj.add("groupCode", g.get("code"));
            return StubServer.ok(obj);
        });
        // the account's own name for a class
        s.on("gt/servlet/group/setAlias", true, c -> {
            JsonObject g = byId(data, c.num("id"));
            if (g == null) return StubServer.error(NO_SUCH_CODE, "no such class", null);
            synchronized (data) {
                if (!g.has("aliases")) g.add("aliases", new JsonObject());
                g.getAsJsonObject("aliases").addProperty(c.account.get("id").getAsString(), c.str("alias") == null ? "" : c.str("alias"));
            }
            return StubServer.ok(null);
        });
        // what a teacher shared (a file, a homework...) with students: who has it, a change of who has it, a student's shares
        s.on("yxt/servlet/share2group/getShareUsers", true, c -> {
            JsonObject share = share(data, c.account, c.str("contentId"));
            JsonObject obj = new JsonObject();
            obj.add("userId", share == null ? new JsonArray() : share.get("userIds"));
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/share2group/share", true, c -> {
            synchronized (data) {
                JsonObject share = share(data, c.account, c.str("contentId"));
                if (share == null) {
                    share = new JsonObject();
                    share.addProperty("_id", "share-" + (data.list("shares").size() + 1));
                    share.addProperty("contentId", c.str("contentId"));
                    share.add("teacherId", c.account.get("id"));
                    share.add("orgId", c.account.get("orgId"));
                    share.add("userIds", new JsonArray());
                    data.seed().getAsJsonArray("shares").add(share);
                }
                share.addProperty("title", c.str("title"));
                share.addProperty("contentType", c.num("contentType"));
                share.addProperty("shareTime", System.currentTimeMillis());
                JsonArray users = share.getAsJsonArray("userIds");
                if (c.body.has("delUserIds")) c.body.getAsJsonArray("delUserIds").forEach(users::remove);
                if (c.body.has("userIds")) c.body.getAsJsonArray("userIds").forEach(u -> {
                    if (!users.contains(u)) users.add(u);
                });
            }
            return StubServer.ok(null);
        });
        s.on("yxt/servlet/share2group/getShare", true, c -> {
            List<JsonObject> mine = data.find("shares", x -> x.getAsJsonArray("userIds").contains(c.account.get("id")));
            mine.sort((a, b) -> Long.compare(b.get("shareTime").getAsLong(), a.get("shareTime").getAsLong()));
            int size = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 9999;
            JsonArray list = new JsonArray();
            for (int i = c.num("pageStart") * size; i < Math.min(mine.size(), (c.num("pageStart") + 1) * size); i++) {
                JsonObject x = mine.get(i);
                JsonObject o = new JsonObject();
                o.add("_id", x.get("_id"));
                o.add("fileId", x.get("contentId"));
                o.add("title", x.get("title"));
                o.add("orgId", x.get("orgId"));
                o.add("shareUser", x.get("teacherId"));
                o.add("teacherName", data.account(x.get("teacherId").getAsInt()).get("name"));
                o.add("shareTime", x.get("shareTime"));
                o.add("shareType", x.get("contentType"));
                JsonArray files = new JsonArray();
                for (JsonObject f : data.find("contents", f -> f.get("_id").equals(x.get("contentId")))) files.addAll(f.getAsJsonArray("fileCommon"));
                o.add("fileCommon", files);
                list.add(o);
            }
            JsonObject obj = new JsonObject();
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        s.on("gt/servlet/group/groupInfo", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : c.body.getAsJsonArray("ids")) {
                JsonObject g = byId(data, id.getAsInt());
                if (g != null) list.add(entity(data, g, c.account));
            }
            return StubServer.ok(list);
        });
        s.on("gt/servlet/oldgroup/creategroup", true, c -> {
            int me = c.account.get("id").getAsInt();
            String name = c.str("groupName");
            if (c.num("isCheckRepeat") == 1 && !data.find("classes", g -> g.get("teacherId").getAsInt() == me
                    && g.get("name").getAsString().equals(name)).isEmpty()) {
                return StubServer.error(NAME_USED, "class name used", null);
            }
            JsonObject g = new JsonObject();
            synchronized (data) {
                g.addProperty("id", 3001 + data.list("classes").size());
                g.add("orgId", c.account.get("orgId"));
                g.addProperty("name", name);
                g.addProperty("teacherId", me);
                g.add("studentIds", new JsonArray());
                g.addProperty("code", newCode(data));
                g.addProperty("enableJoin", 1);
                g.addProperty("remark", c.str("groupRemarks") == null ? "" : c.str("groupRemarks"));
                g.addProperty("begin_date", c.body.get("activeBegin").getAsLong());
                g.addProperty("expire_date", c.body.get("activeEnd").getAsLong());
                for (String quota : new String[]{"questionPerDay", "questionTotal", "submitTotal"}) {
                    g.addProperty(quota, c.num(quota));
                }
                data.seed().getAsJsonArray("classes").add(g);
            }
            return StubServer.ok(entity(data, g));
        });
        // one of: name and remarks, the active period's end, the Q&A/homework quotas
        s.on("gt/servlet/oldgroup/updategroup", true, c -> {
            JsonObject g = byId(data, c.num("groupId"));
            if (g == null || g.get("teacherId").getAsInt() != c.account.get("id").getAsInt()) {
                return StubServer.error(NO_SUCH_CODE, "no such class", null);
            }
            if (c.num("isCheckRepeat") == 1 && !data.find("classes", o -> o != g && o.get("teacherId").equals(g.get("teacherId"))
                    && o.get("name").getAsString().equals(c.str("groupName"))).isEmpty()) {
                return StubServer.error(NAME_USED, "class name used", null);
            }
            synchronized (data) {
                if (c.body.has("groupName")) {
                    g.addProperty("name", c.str("groupName"));
                    g.addProperty("remark", c.str("groupRemarks"));
                }
                if (c.body.has("activeEnd")) g.addProperty("expire_date", c.body.get("activeEnd").getAsLong());
                for (String quota : new String[]{"questionPerDay", "questionTotal", "submitTotal"}) {
                    if (c.body.has(quota)) g.addProperty(quota, c.num(quota));
                }
            }
            return StubServer.ok(null);
        });
    }

    /** The class's notices, newest first. */
    private static List<JsonObject> notices(Store data, int groupId) {
        List<JsonObject> found = data.find("notices", n -> n.has("groupIds") && contains(n.getAsJsonArray("groupIds"), groupId));
        found.sort((a, b) -> Long.compare(b.get("createAt").getAsLong(), a.get("createAt").getAsLong()));
        return found;
    }

    // a student's exam state as the app shows it: not opened yet
    private static final int EXAM_UNREAD = 10;

    /** Published exams of the class the student has not opened yet. */
    static int unreadExams(Store data, int groupId, int student) {
        return data.find("exams", e -> e.get("groupId").getAsInt() == groupId && e.get("published").getAsBoolean()
                && examStatus(e, student) == EXAM_UNREAD).size();
    }

    /** The exam groupExamId of a class of the calling teacher, or null. */
    private static JsonObject teachersExam(Store data, StubServer.Call c) {
        List<JsonObject> found = data.find("exams", e -> e.get("id").getAsString().equals(c.str("groupExamId")));
        JsonObject g = found.isEmpty() ? null : byId(data, found.get(0).get("groupId").getAsInt());
        return g != null && g.get("teacherId").equals(c.account.get("id")) ? found.get(0) : null;
    }

    /** The teacher's share of a content, or null. */
    private static JsonObject share(Store data, JsonObject teacher, String contentId) {
        List<JsonObject> found = data.find("shares", x -> x.get("teacherId").equals(teacher.get("id"))
                && x.get("contentId").getAsString().equals(String.valueOf(contentId)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The students of the exam's class, if it is one of groupIds. */
    private static List<Integer> students(Store data, JsonObject exam, JsonArray groupIds) {
        List<Integer> out = new java.util.ArrayList<>();
        JsonObject g = byId(data, exam.get("groupId").getAsInt());
        if (g != null && groupIds != null && contains(groupIds, g.get("id").getAsInt())) {
            g.getAsJsonArray("studentIds").forEach(id -> out.add(id.getAsInt()));
        }
        return out;
    }

    /** A student's exam state as the teacher's filter counts it: 10 not handed in (unread or read), 20 handed in, 30 graded. */
    private static int stage(int status) {
        return status <= 30 ? 10 : status == 40 ? 20 : 30;
    }

    private static int examStatus(JsonObject exam, int student) {
        JsonObject results = exam.getAsJsonObject("results");
        return results.has(String.valueOf(student)) ? results.get(String.valueOf(student)).getAsInt() : EXAM_UNREAD;
    }

    /** An exam as the app's ExamList: for a student their own result row, for the teacher the exam. */
    private static JsonObject exam(Store data, JsonObject e, JsonObject account) {
        boolean student = account.get("userType").getAsInt() == 1;
        JsonObject info = new JsonObject();
        info.add("_id", e.get("id"));
        info.add("name", e.get("name"));
        info.add("totalScore", e.get("totalScore"));
        info.add("questions", e.has("questions") ? e.get("questions") : new JsonArray());
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject o = new JsonObject();
        o.addProperty("_id", student ? e.get("id").getAsString() + "-" + account.get("id").getAsInt() : e.get("id").getAsString());
        o.add("examId", e.get("id"));
        o.add("groupId", e.get("groupId"));
        o.add("examInfo", infos);
        o.add("userName", account.get("name"));
        o.add("createTime", e.get("createAt"));
        o.add("examEndTime", e.get("endAt"));
        if (e.has("timing")) o.add("timing", e.get("timing")); // the planned send time of an exam not yet published
        o.addProperty("status", student ? examStatus(e, account.get("id").getAsInt()) : e.get("published").getAsBoolean() ? 1 : 2);
        o.addProperty("submitNum", e.getAsJsonObject("results").size());
        return o;
    }

    private static final int NAME_USED = 1004;

    static JsonObject byId(Store data, int id) {
        List<JsonObject> found = data.find("classes", g -> g.get("id").getAsInt() == id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** An unused join code of nine letters. */
    private static String newCode(Store data) {
        java.util.Random random = new java.util.Random();
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 9; i++) b.append((char) ('A' + random.nextInt(26)));
            code = b.toString();
        } while (byCode(data, code) != null);
        return code;
    }

    // the codes JoinGroupFragmentS tells apart
    private static final int NO_SUCH_CODE = 5;
    private static final int JOIN_CLOSED = 2103;
    private static final int OTHER_SCHOOL = 2105;

    private static JsonObject byCode(Store data, String code) {
        List<JsonObject> found = data.find("classes", g -> g.get("code").getAsString().equalsIgnoreCase(String.valueOf(code)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Why the account may not join the class: an error answer, or null. */
    private static JsonElement joinRefused(Store data, JsonObject g, JsonObject account) {
        if (g == null) return StubServer.error(NO_SUCH_CODE, "no such class", null);
        if (g.get("orgId").getAsInt() != account.get("orgId").getAsInt()) {
            return StubServer.error(OTHER_SCHOOL, "class of another school", null);
        }
        if (g.get("enableJoin").getAsInt() == 0) return StubServer.error(JOIN_CLOSED, "joining is closed", null);
        return null;
    }

    /** A teacher's own classes, or the classes a student is in. */
    static List<JsonObject> classesOf(Store data, JsonObject account) {
        int me = account.get("id").getAsInt();
        boolean student = account.get("userType").getAsInt() == 1;
        return data.find("classes", g -> student ? contains(g.getAsJsonArray("studentIds"), me)
                : g.get("teacherId").getAsInt() == me);
    }

    /** A class as the app's TeacherGroupEntity. */
    private static JsonObject entity(Store data, JsonObject g, JsonObject account) {
        JsonObject o = entity(data, g);
        if (account.get("userType").getAsInt() == 1) QaEndpoints.quota(data, o, account.get("id").getAsInt());
        o.addProperty("isTop", g.has("topBy") && contains(g.getAsJsonArray("topBy"), account.get("id").getAsInt()) ? 1 : 0);
        JsonObject aliases = g.has("aliases") ? g.getAsJsonObject("aliases") : new JsonObject();
        o.addProperty("groupAlias", aliases.has(account.get("id").getAsString()) ? aliases.get(account.get("id").getAsString()).getAsString() : "");
        return o;
    }

    private static JsonObject entity(Store data, JsonObject g) {
        JsonObject teacher = data.account(g.get("teacherId").getAsInt());
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.add("id", g.get("id"));
        o.add("orgId", g.get("orgId"));
        o.add("teacherId", g.get("teacherId"));
        o.add("createrId", g.get("teacherId"));
        o.add("groupName", g.get("name"));
        o.add("groupRemarks", g.get("remark"));
        o.add("groupCode", g.get("code"));
        o.add("isCanJoin", g.get("enableJoin"));
        o.add("enableJoinNew", g.get("enableJoin"));
        o.add("questionPerDay", g.get("questionPerDay"));
        o.add("questionTotal", g.get("questionTotal"));
        o.add("submitTotal", g.get("submitTotal"));
        o.add("teacherName", teacher == null ? null : teacher.get("name"));
        o.addProperty("sCount", g.getAsJsonArray("studentIds").size());
        o.add("createTime", g.get("begin_date"));
        o.addProperty("createAt", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(Instant.ofEpochMilli(g.get("begin_date").getAsLong()).atZone(ZoneId.systemDefault())));
        o.add("beginTime", g.get("begin_date"));
        o.add("endTime", g.get("expire_date"));
        o.add("activeStartMs", g.get("begin_date"));
        o.add("activeEndMs", g.get("expire_date"));
        o.addProperty("active", g.get("expire_date").getAsLong() >= now ? 1 : 0);
        o.addProperty("serviceFlag", 2);
        return o;
    }

    static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) return true;
        }
        return false;
    }
}
