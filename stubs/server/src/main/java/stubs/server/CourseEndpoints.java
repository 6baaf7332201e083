// Stands in for the backend's courses and self-study: class teaching packages and their tasks (a package made from an old-style course: its course folder's files), study progress, collecting, followed teachers, the mine page's report and growth-space switches, wrong-question uploads.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import stubs.server.StubServer.Call;

final class CourseEndpoints {

    private static final int NO_RECORD_FOUND = 5;

    private CourseEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        // teaching packages of a class
        s.on("course/api/v1/m/package/list", true, c -> {
            String search = c.str("search") == null ? "" : c.str("search");
            JsonArray list = new JsonArray();
            for (JsonObject p : data.find("coursePackages", p -> has(p.getAsJsonArray("groupIds"), c.num("groupId"))
                    && p.get("title").getAsString().contains(search))) {
                JsonObject o = copy(p, "id", "title", "cover", "desc", "createTime", "numType", "studyPlanNum");
                int tasks = p.getAsJsonArray("tasks").size();
                o.addProperty("taskNum", tasks);
                o.addProperty("progressRate", tasks == 0 ? 0 : studied(data, c.account, p) * 100 / tasks);
                o.addProperty("isUnlock", 1);
                o.addProperty("originId", p.has("originId") ? p.get("originId").getAsString() : "");
                if (p.has("xFile")) o.add("xFile", xFile(data, c.account, p));
                list.add(o);
            }
            return StubServer.ok(list);
        });
        s.on("course/api/v1/nct/m/package/task/list", true, c -> {
            JsonObject p = pack(data, c.num("packageId"));
            JsonArray list = new JsonArray();
            // group 0: the package on its own (the web pages' batch download asks so)
            if (p != null && (c.num("groupId") == 0 || has(p.getAsJsonArray("groupIds"), c.num("groupId")))) {
                for (JsonElement e : p.getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.add("packageId", p.get("id"));
                    t.add("fileCommon", file(data, t.get("fileId").getAsString()));
                    list.add(t);
                }
            }
            return StubServer.ok(list);
        });
        // the org's files for teachers: its teaching packages (name part searchKey, by name or by time), then a package's files
        s.on("cs/xfilegroup/getTeacherGroupXFiles", true, c -> {
            String part = c.str("searchKey") == null ? "" : c.str("searchKey");
            List<JsonObject> found = data.find("coursePackages", p -> orgOf(p) == c.account.get("orgId").getAsInt()
                    && p.get("title").getAsString().contains(part));
            found.sort("name".equals(c.str("orderKey")) ? Comparator.comparing((JsonObject p) -> p.get("title").getAsString())
                    : Comparator.comparingLong((JsonObject p) -> p.get("createTime").getAsLong()).reversed());
            int size = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 36;
            JsonArray list = new JsonArray();
            for (int i = c.num("pageNum") * size; i < Math.min(found.size(), (c.num("pageNum") + 1) * size); i++) {
                JsonObject p = found.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("fileId", p.get("id").getAsString());
                o.add("name", p.get("title"));
                o.addProperty("taskNum", p.getAsJsonArray("tasks").size());
                o.add("createAt", p.get("createTime"));
                list.add(o);
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("total", found.size());
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/user/getOrgFile", true, c -> {
            JsonObject p = c.str("id") == null || !c.str("id").matches("\\d+") ? null : pack(data, Integer.parseInt(c.str("id")));
            if (p == null || orgOf(p) != c.account.get("orgId").getAsInt()) return StubServer.error(NO_RECORD_FOUND, "no such package", null);
            String part = c.str("searchKey") == null ? "" : c.str("searchKey");
            JsonArray files = new JsonArray();
            for (JsonElement t : p.getAsJsonArray("tasks")) {
                JsonElement f = file(data, t.getAsJsonObject().get("fileId").getAsString());
                if (f != null && f.getAsJsonObject().get("name").getAsString().contains(part)) files.add(f);
            }
            int size = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 36;
            JsonArray list = new JsonArray();
            for (int i = c.num("pageNum") * size; i < Math.min(files.size(), (c.num("pageNum") + 1) * size); i++) list.add(files.get(i));
            JsonObject obj = new JsonObject();
            obj.addProperty("total", files.size());
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        s.on("course/api/v1/m/package/task/progress/list", true, c -> {
            JsonObject p = pack(data, c.num("packageId"));
            JsonArray progress = new JsonArray();
            if (p != null) {
                for (JsonElement e : p.getAsJsonArray("tasks")) {
                    JsonObject saved = progress(data, c.account, e.getAsJsonObject().get("fileId").getAsString());
                    if (saved == null) continue;
                    JsonObject o = new JsonObject();
                    o.add("id", e.getAsJsonObject().get("id"));
                    o.add("lp", saved.get("lastProgress"));
                    o.add("p", saved.get("progress"));
                    o.add("pr", saved.get("readCount"));
                    progress.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("taskProgress", progress);
            return StubServer.ok(o);
        });
        s.on("yxt/servlet/user/setWkProgress", true, c -> {
            synchronized (data) {
                JsonObject saved = progress(data, c.account, c.str("fileId"));
                if (saved == null) {
                    saved = new JsonObject();
                    saved.add("userId", c.account.get("id"));
                    saved.addProperty("fileId", c.str("fileId"));
                    saved.addProperty("readCount", 0);
                    array(data, "wkProgress").add(saved);
                }
                saved.addProperty("progress", c.num("progress"));
                saved.addProperty("lastProgress", c.num("lastProgress"));
                saved.addProperty("readCount", saved.get("readCount").getAsInt() + Math.max(1, c.num("readCount")));
            }
            return StubServer.ok(null);
        });
        s.on("course/api/v1/m/package/task/setLastStudy", true, c -> {
            synchronized (data) {
                JsonArray last = array(data, "lastStudy");
                for (int i = last.size() - 1; i >= 0; i--) {
                    JsonObject o = last.get(i).getAsJsonObject();
                    if (mine(o, c.account) && o.get("packageId").getAsInt() == c.num("packageId")) last.remove(i);
                }
                JsonObject o = new JsonObject();
                o.add("userId", c.account.get("id"));
                o.addProperty("packageId", c.num("packageId"));
                o.addProperty("taskId", c.num("taskId"));
                o.addProperty("recordFileId", c.str("recordFileId"));
                last.add(o);
            }
            return StubServer.ok(null);
        });
        s.on("course/api/v1/m/package/task/getLastStudy", true, c -> {
            List<JsonObject> found = data.find("lastStudy", o -> mine(o, c.account) && o.get("packageId").getAsInt() == c.num("packageId"));
            return StubServer.ok(found.isEmpty() ? new JsonObject() : copy(found.get(0), "packageId", "taskId", "recordFileId"));
        });
        s.on("course/api/v1/nct/package/get", true, c -> {
            JsonObject p = pack(data, c.num("packageId"));
            if (p == null) return StubServer.error(5, "no such package", null);
            return StubServer.ok(copy(p, "customLearn"));
        });

        // a package made from an old-style course (originId): its course folder (xFile) lists its tasks as files
        s.on("yxt/servlet/bigDir/getXfgTaskNoProgress", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : data.find("coursePackages", p -> p.has("xFile") && p.getAsJsonObject("xFile").get("id").getAsString().equals(c.str("id")))) {
                for (JsonElement t : p.getAsJsonArray("tasks")) list.add(xFileCommon(data, c.account, t.getAsJsonObject()));
            }
            return StubServer.ok(list);
        });
        // the account's progress of such files (the org sets no watch limit: availWatchTimes -1)
        s.on("cs2/xfilegroup/getXfgTaskProgress", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.body.has("files") ? c.body.getAsJsonArray("files") : new JsonArray()) {
                JsonObject f = e.getAsJsonObject();
                JsonObject saved = progress(data, c.account, f.get("fileId").getAsString());
                JsonObject o = new JsonObject();
                o.add("fileId", f.get("fileId"));
                o.add("dirId", f.get("dirId"));
                o.addProperty("watchProgress", saved == null ? 0 : saved.get("progress").getAsInt());
                o.addProperty("availWatchTimes", -1);
                list.add(o);
            }
            JsonObject obj = new JsonObject();
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/user/getWKProgress", true, c -> {
            JsonArray dirs = c.body.has("dirId") ? c.body.getAsJsonArray("dirId") : new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonObject p : data.find("coursePackages", p -> p.has("xFile") && dirs.contains(p.getAsJsonObject("xFile").get("id")))) {
                for (JsonElement t : p.getAsJsonArray("tasks")) {
                    JsonObject saved = progress(data, c.account, t.getAsJsonObject().get("fileId").getAsString());
                    if (saved != null) list.add(copy(saved, "fileId", "progress", "lastProgress"));
                }
            }
            return StubServer.ok(list);
        });
        // the file last read in such a course (its chain of folder and file ids), as the package list's xFile tells it
        s.on("yxt/servlet/user/setLastFile", true, c -> {
            synchronized (data) {
                JsonArray last = array(data, "lastFiles");
                for (int i = last.size() - 1; i >= 0; i--) {
                    JsonObject o = last.get(i).getAsJsonObject();
                    if (mine(o, c.account) && o.get("xFileGroupId").getAsString().equals(c.str("xFileGroupId"))) last.remove(i);
                }
                JsonObject o = new JsonObject();
                o.add("userId", c.account.get("id"));
                o.addProperty("xFileGroupId", c.str("xFileGroupId"));
                o.add("lastReadFileIdChain", c.body.get("lastReadFileIdChain"));
                last.add(o);
            }
            return StubServer.ok(null);
        });

        // collecting a course task's file (the collection lists are HomeEndpoints')
        s.on("yxt/servlet/fav/saveInfo", true, c -> {
            JsonObject fav = record(data, "favs", c);
            JsonObject o = new JsonObject();
            o.add("fileId", fav.get("fileId"));
            o.add("_id", fav.get("_id"));
            return StubServer.ok(o);
        });
        // the teachers an account follows
        s.on("yxt/servlet/user/nct/getTeacherList", true, c -> {
            int org = c.num("orgId") > 0 ? c.num("orgId") : c.account.get("orgId").getAsInt();
            JsonArray teachers = new JsonArray();
            for (JsonObject a : data.find("accounts", a -> a.get("userType").getAsInt() == 0 && a.get("orgId").getAsInt() == org)) {
                JsonObject t = copy(a, "id", "name", "mobile");
                t.addProperty("productNum", data.find("products", p -> p.get("teacherId").equals(a.get("id"))).size());
                teachers.add(t);
            }
            JsonObject o = new JsonObject();
            JsonArray follows = new JsonArray();
            for (JsonObject f : data.find("follows", f -> mine(f, c.account))) follows.add(f.get("teacherId"));
            o.add("followTeacherIds", follows);
            o.add("teacherInfoList", teachers);
            return StubServer.ok(o);
        });

        // the mine page's report (complaint) form and growth space, switched on per organisation
        s.on("yxt/servlet/report/isShowMenu", true, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("isShowMenu", orgHas(data, "reportMenuOrgs", c.account));
            return StubServer.ok(o);
        });
        s.on("yxt/servlet/report/submit", true, c -> {
            JsonObject r = new JsonObject();
            r.add("userId", c.account.get("id"));
            r.addProperty("type", c.num("type"));
            r.addProperty("content", c.str("content"));
            synchronized (data) {
                array(data, "reports").add(r);
            }
            return StubServer.ok(null);
        });
        s.on("resourceaiconvert/api/v1/learn/assess/open", true, c -> {
            JsonObject o = new JsonObject();
            o.addProperty("enableAILearnAssess", orgHas(data, "aiLearnAssessOrgs", c.account));
            return StubServer.ok(o);
        });

        // a teacher adds a student's question (a picture and its knowledge points) to the wrong-question book (grades: ProfileEndpoints)
        s.on("zyj/wrongZy/getKnowledge", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject k : data.find("knowledgePoints", k -> true)) list.add(k);
            return StubServer.ok(list);
        });
        s.on("zyj/wrongZy/uploadFile", true, c -> {
            JsonObject q = new JsonObject();
            q.addProperty("_id", UUID.randomUUID().toString());
            q.addProperty("studentId", c.num("studentId"));
            q.add("teacherId", c.account.get("id"));
            q.addProperty("dir", c.str("dir"));
            JsonArray ids = new JsonArray();
            for (int i = 0; c.body.has("knowledgeIds[" + i + "]"); i++) ids.add(c.num("knowledgeIds[" + i + "]"));
            q.add("knowledgeIds", ids);
            q.addProperty("hasPicture", c.body.has("file"));
            synchronized (data) {
                array(data, "wrongQuestions").add(q);
            }
            return StubServer.ok(q);
        });
    }

    /** Saves a collection of the file the call names; returns the saved record. */
    private static JsonObject record(Store data, String list, Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", UUID.randomUUID().toString());
        o.add("userId", c.account.get("id"));
        o.add("userType", c.account.get("userType"));
        o.addProperty("fileId", c.str("fileId"));
        o.addProperty("validState", 1);
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("sourceWay", c.num("sourceWay"));
        o.addProperty("externalMeetingId", c.str("meetingId") == null ? "" : c.str("meetingId"));
        o.addProperty("externalDirId", c.str("dirId") == null ? "" : c.str("dirId"));
        o.addProperty("externalXfgId", c.str("xfgId") == null ? "" : c.str("xfgId"));
        o.addProperty("__v", 0);
        synchronized (data) {
            array(data, list).add(o);
        }
        return o;
    }

    /** A package's course folder (xFile) with the file the account last read in it. */
    private static JsonObject xFile(Store data, JsonObject account, JsonObject pack) {
        JsonObject x = pack.getAsJsonObject("xFile").deepCopy();
        for (JsonObject o : data.find("lastFiles", o -> mine(o, account) && o.get("xFileGroupId").equals(x.get("xFileId")))) {
            x.add("lastReadFileIdChain", o.get("lastReadFileIdChain"));
        }
        return x;
    }

    /** A task of an old-style course as its folder's file: the content's file, or a homework (type 5 made by homework, 1020). */
    private static JsonObject xFileCommon(Store data, JsonObject account, JsonObject t) {
        JsonElement f = file(data, t.get("fileId").getAsString());
        JsonObject o = f == null ? new JsonObject() : f.getAsJsonObject();
        o.add("_id", t.get("fileId"));
        o.add("myid", t.get("fileId"));
        o.add("name", t.get("title"));
        o.add("needStudy", t.get("needStudy"));
        if (t.get("type").getAsInt() == 6) {
            o.addProperty("type", 5);
            o.addProperty("genFrom", 1020);
            o.addProperty("homework", true);
            o.add("homeworkStartTime", t.get("startTime"));
            o.addProperty("homeworkEndTime", t.get("endTime").getAsLong() > 0 ? t.get("endTime").getAsLong() : -1);
        }
        for (JsonObject fav : data.find("favs", v -> mine(v, account) && v.get("fileId").equals(t.get("fileId")))) o.add("favId", fav.get("_id"));
        return o;
    }

    /** The org a package's tasks belong to (0: none). */
    private static int orgOf(JsonObject pack) {
        JsonArray tasks = pack.getAsJsonArray("tasks");
        return tasks.isEmpty() ? 0 : tasks.get(0).getAsJsonObject().get("orgId").getAsInt();
    }

    private static JsonObject pack(Store data, int id) {
        List<JsonObject> found = data.find("coursePackages", p -> p.get("id").getAsInt() == id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The file of a content (HomeEndpoints' "contents"), as a task's fileCommon. */
    private static JsonElement file(Store data, String id) {
        List<JsonObject> found = data.find("contents", f -> f.get("_id").getAsString().equals(id));
        return found.isEmpty() ? null : found.get(0).getAsJsonArray("fileCommon").get(0).deepCopy();
    }

    /** How many tasks of a package the account has studied. */
    static int studied(Store data, JsonObject account, JsonObject pack) {
        int n = 0;
        for (JsonElement t : pack.getAsJsonArray("tasks")) {
            if (progress(data, account, t.getAsJsonObject().get("fileId").getAsString()) != null) n++;
        }
        return n;
    }

    private static JsonObject progress(Store data, JsonObject account, String fileId) {
        List<JsonObject> found = data.find("wkProgress", o -> mine(o, account) && o.get("fileId").getAsString().equals(fileId));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean orgHas(Store data, String list, JsonObject account) {
        JsonArray orgs = data.seed().getAsJsonArray(list);
        return orgs != null && has(orgs, account.get("orgId").getAsInt());
    }

    private static boolean mine(JsonObject o, JsonObject account) {
        return o.get("userId").getAsInt() == account.get("id").getAsInt();
    }

    /** A top-level list of the seed, made when missing. */
    private static JsonArray array(Store data, String name) {
        if (!data.seed().has(name)) data.seed().add(name, new JsonArray());
        return data.seed().getAsJsonArray(name);
    }

    private static JsonObject copy(JsonObject from, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) {
            if (from.has(n)) o.add(n, from.get(n));
        }
        return o;
    }

    static boolean has(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) return true;
        }
        return false;
    }
}
