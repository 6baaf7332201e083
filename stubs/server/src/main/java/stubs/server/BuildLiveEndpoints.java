// Stands in for the backend's scheduling of a live class by a teacher: the teacher's classes, the org's teachers and teaching groups, overlapping lives, the new live.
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
        // the org's teachers (userType 0) whose name holds searchKey, as TeacherInfoList
        s.on("gt/servlet/teachergroup/getAllTeacher", true, c -> {
            String key = c.str("searchKey") == null ? "" : c.str("searchKey");
            JsonArray list = new JsonArray();
            for (JsonObject a : data.find("accounts", a -> a.get("userType").getAsInt() == 0
                    && a.get("orgId").equals(c.account.get("orgId")) && a.get("name").getAsString().contains(key))) {
                list.add(teacher(a));
            }
            JsonObject obj = new JsonObject();
            obj.add("list", list);
            return StubServer.ok(obj);
        });
        // the teaching groups with a teacher of the account's org, as TeacherGroup
        s.on("gt/servlet/teachergroup/getTeachergroupsByOrgid", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : data.list("teachingGroups")) {
                if (!inOrg(data, g, c.account.get("orgId").getAsInt())) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"groupId", "groupName", "teachingDir", "teacherIds"}) o.add(k, g.get(k));
                o.addProperty("orgId", c.account.get("orgId").getAsString());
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
                l.addProperty("priceUserNum", c.num("priceUserNum"));
                l.addProperty("sharpness", c.num("sharpness"));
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

    /** Whether a teaching group has a teacher of the org. */
    private static boolean inOrg(Store data, JsonObject group, int orgId) {
        for (JsonElement id : group.getAsJsonArray("teacherIds")) {
            JsonObject a = data.account(id.getAsInt());
            if (a != null && a.get("orgId").getAsInt() == orgId) return true;
        }
        return false;
    }

    private static JsonObject teacher(JsonObject a) {
        JsonObject t = new JsonObject();
        for (String k : new String[]{"id", "name", "mobile"}) t.add(k, a.get(k));
        return t;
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
