// Stands in for the backend's homework settings, teaching groups, document centre (folders, files, uploads) and course-package files for download.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.StubServer.Call;

final class DocEndpoints {

    private DocEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        // a teacher's homework settings: what setSettings saved, else both off
        s.on("homework/zuoye/getSettings", true, c -> {
            JsonObject saved = data.seed().getAsJsonObject("homeworkSettings").getAsJsonObject(me(c));
            JsonObject obj = new JsonObject();
            obj.addProperty("score", saved != null && saved.get("score").getAsBoolean());
            obj.addProperty("revise", saved != null && saved.get("revise").getAsBoolean());
            return StubServer.ok(obj);
        });
        s.on("homework/zuoye/setSettings", true, c -> {
            JsonObject saved = new JsonObject();
            saved.addProperty("score", c.body.has("score") && c.body.get("score").getAsBoolean());
            saved.addProperty("revise", c.body.has("revise") && c.body.get("revise").getAsBoolean());
            synchronized (data) {
                data.seed().getAsJsonObject("homeworkSettings").add(me(c), saved);
            }
            return StubServer.ok(null);
        });
        // the teaching groups the teacher belongs to, and a group's teachers
        s.on("gt/servlet/teachergroup/teacher/getTeacherGroup", true, c -> {
            int me = c.account.get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject g : data.find("teachingGroups", g -> contains(g.getAsJsonArray("teacherIds"), me))) {
                JsonObject o = g.deepCopy();
                o.remove("teacherIds");
                o.addProperty("teacherNum", g.getAsJsonArray("teacherIds").size());
                list.add(o);
            }
            return StubServer.ok(list);
        });
        s.on("gt/servlet/teachergroup/teacher/getTeachers", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : data.find("teachingGroups", g -> g.get("groupId").getAsInt() == c.num("groupId"))) {
                for (JsonElement id : g.getAsJsonArray("teacherIds")) {
                    JsonObject a = data.account(id.getAsInt());
                    JsonObject t = new JsonObject();
                    t.add("id", a.get("id"));
                    t.add("name", a.get("name"));
                    t.add("mobile", a.get("mobile"));
                    list.add(t);
                }
            }
            return StubServer.ok(list);
        });
        // a folder of the document centre: its files and sub-folders, newest first, a page at a time
        s.on("yxt/servlet/user/getMyFile2", true, c -> {
            String key = c.str("keyword");
            List<JsonObject> found = data.find("docFiles", f -> f.get("dirId").getAsString().equals(c.str("dirId"))
                    && (key == null || f.get("name").getAsString().contains(key)));
            found.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            int size = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 20;
            int start = c.num("pageStart") * size;
            JsonArray list = new JsonArray();
            for (int i = start; i < Math.min(found.size(), start + size); i++) {
                list.add(fileCommon(s, found.get(i)));
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("total", found.size());
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        // whether a folder already holds a file of that name (uploads then replace it)
        s.on("resource/api/v1/userfiles/checkDupFile", true, c -> {
            List<JsonObject> same = data.find("docFiles", f -> f.get("dirId").getAsString().equals(c.str("fileId"))
                    && f.get("name").getAsString().equals(c.str("fileName")));
            JsonObject obj = new JsonObject();
            obj.addProperty("isDuplicate", !same.isEmpty());
            obj.add("fileId", same.isEmpty() ? null : same.get(0).get("myid"));
            return StubServer.ok(obj);
        });
        // credentials and path prefix for the object store, where the document files are kept
        s.on("yxt/servlet/stsInfo", true, c -> {
            JsonObject obj = new JsonObject();
            obj.addProperty("id", "sts-" + me(c));
            obj.addProperty("secret", Integer.toHexString(c.token.hashCode()));
            obj.addProperty("token", c.token);
            obj.addProperty("expire", System.currentTimeMillis() / 1000 + 3600);
            s.oss.location(s, obj);
            return StubServer.ok(obj);
        });
        // a location path's folder: "pre" of the bucket, and "prePath" (host-relative) of the object store on this stub's port
        s.on("yxt/servlet/file/getlocationpath", true, c -> {
            JsonObject o = new JsonObject();
            String pre = "org" + c.account.get("orgId").getAsString() + "/" + c.str("lpId");
            o.addProperty("pre", pre);
            o.addProperty("protocol", "https");
            o.addProperty("prePath", s.baseUrl().substring("http:".length()) + OssEndpoints.BUCKET + "/" + pre);
            JsonArray list = new JsonArray();
            list.add(o);
            return StubServer.ok(list);
        });
        // the org's storage: its quota (seed "storageQuota", bytes) and what the files in its members' folders take
        s.on("resourcestatistics/api/v1/storage/getOrgStorage", true, c -> {
            JsonObject org = data.org(c.account.get("orgId").getAsInt());
            long total = org.has("storageQuota") ? org.get("storageQuota").getAsLong() : 0;
            long used = 0;
            for (JsonObject a : data.find("accounts", a -> a.get("orgId").equals(org.get("id")))) {
                for (JsonObject f : data.find("docFolders", f -> f.get("ownerId").equals(a.get("id")))) {
                    for (String name : new String[]{"myFav", "myFile", "myMini"}) {
                        for (JsonObject file : data.find("docFiles", d -> d.get("dirId").equals(f.get(name)))) used += content(file).length;
                    }
                }
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("isExceed", used > total);
            obj.addProperty("total", total);
            obj.addProperty("used", used);
            return StubServer.ok(obj);
        });
        // the files themselves, as stored: /files/<myid>/<name>
        s.context("/files/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            List<JsonObject> found = parts.length < 3 ? List.of() : data.find("docFiles", f -> f.get("myid").getAsString().equals(parts[2]));
            byte[] bytes = found.isEmpty() ? new byte[0] : content(found.get(0));
            exchange.sendResponseHeaders(found.isEmpty() ? 404 : 200, found.isEmpty() ? -1 : bytes.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            exchange.close();
        });
    }

    /** The account's own folders of the document centre (myFav, myFile, myMini), as the log-in answer carries them. */
    static void folders(Store data, JsonObject account, JsonObject resp) {
        for (JsonObject f : data.find("docFolders", f -> f.get("ownerId").getAsInt() == account.get("id").getAsInt())) {
            for (String name : new String[]{"myFav", "myFile", "myMini"}) {
                resp.add(name, f.get(name));
            }
        }
    }

    /** A stored file as the app's FileCommon; location is where the stub serves it. */
    static JsonObject fileCommon(StubServer s, JsonObject f) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"myid", "name", "type", "subType", "mimeType", "createTime"}) {
            o.add(field, f.get(field));
        }
        o.add("_id", f.get("myid"));
        o.add("parentDirId", f.get("dirId"));
        o.addProperty("updateTime", f.get("createTime").getAsLong());
        o.addProperty("size", content(f).length);
        o.addProperty("location", s.baseUrl() + "files/" + f.get("myid").getAsString() + "/" + f.get("name").getAsString());
        o.add("locationPath", f.get("myid"));
        return o;
    }

    static byte[] content(JsonObject f) {
        return f.has("content") ? f.get("content").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8) : new byte[0];
    }

    private static String me(Call c) {
        return c.account.get("id").getAsString();
    }

    static boolean contains(JsonArray array, int value) {
        for (JsonElement e : array) {
            if (e.getAsInt() == value) return true;
        }
        return false;
    }
}
