// Stands in for the backend's scheduling of a live class by a teacher: the teacher's classes, overlapping lives, the new live.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class BuildLiveEndpoints {

    private BuildLiveEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        // the account's classes as TeacherGroupInfo (type 1: a class of students)
        s.on("gt/servlet/group/mySimpleGroupInfo", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : ClassEndpoints.classesOf(data, c.account)) {
                JsonObject o = new JsonObject();
                o.add("id", g.get("id"));
                o.addProperty("type", 1);
                o.add("activeEnd", g.get("expire_date"));
                list.add(o);
            }
            return StubServer.ok(list);
        });
        // the teacher's lives that overlap startTime..endTime, as ConflictLiveResp
        s.on("gt/servlet/liveClass/getConflictLive", true, c -> {
            long from = c.body.get("startTime").getAsLong();
            long to = c.body.get("endTime").getAsLong();
            int teacher = c.num("teacherId");
            JsonArray list = new JsonArray();
            for (JsonObject l : data.find("lives", l -> l.get("teacherId").getAsInt() == teacher
                    && l.get("startTime").getAsLong() < to && l.get("endTime").getAsLong() > from)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "startTime", "endTime", "mediaType", "topic", "orgId"}) o.add(k, l.get(k));
                o.add("groupName", groupNames(data, l.getAsJsonArray("groupIds")));
                list.add(o);
            }
            return StubServer.ok(list);
        });
        // a new live given by speakerId to the classes groupIds (groupType 1) or to the teachers listeners (groupType 2)
        s.on("gt/servlet/liveclass/newLiveClass", true, c -> {
            JsonObject l = new JsonObject();
            synchronized (data) {
                int id = 5001;
                for (JsonObject o : data.list("lives")) id = Math.max(id, o.get("id").getAsInt() + 1);
                l.addProperty("id", id);
                l.add("orgId", c.account.get("orgId"));
                l.add("topic", c.body.get("topic"));
                l.addProperty("descp", c.str("desc") == null ? "" : c.str("desc"));
                l.addProperty("teacherId", c.num("speakerId") > 0 ? c.num("speakerId") : c.account.get("id").getAsInt());
                l.add("groupIds", c.body.has("groupIds") ? c.body.get("groupIds") : new JsonArray());
                if (c.body.has("listeners")) l.add("listeners", c.body.get("listeners"));
                l.add("startTime", c.body.get("startTime"));
                l.add("endTime", c.body.get("endTime"));
                l.addProperty("mediaType", c.num("mediaType"));
                l.addProperty("taskType", 1);
                l.addProperty("taskGen", 0);
                data.seed().getAsJsonArray("lives").add(l);
            }
            JsonObject o = new JsonObject();
            o.add("id", l.get("id"));
            o.add("topic", l.get("topic"));
            return StubServer.ok(o);
        });
    }

    private static JsonArray groupNames(Store data, JsonArray groupIds) {
        JsonArray names = new JsonArray();
        for (JsonElement g : groupIds) {
            List<JsonObject> found = data.find("classes", cl -> cl.get("id").getAsInt() == g.getAsInt());
            if (!found.isEmpty()) names.add(found.get(0).get("name"));
        }
        return names;
    }
}
