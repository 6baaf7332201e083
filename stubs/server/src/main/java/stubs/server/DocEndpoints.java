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
