// Stands in for the backend's class (group) lists that the main screen's class tab reads.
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
                list.add(entity(data, g));
            }
            return StubServer.ok(list);
        });
        // active: -1 all, 0 expired, 1 not expired; year: of the start, 0 = any; xx: part of the name
        s.on("gt/servlet/group/getGroupsByActive", true, c -> {
            long now = System.currentTimeMillis();
            int active = c.body.has("active") ? c.num("active") : -1;
            int year = c.num("year");
            String xx = c.str("xx") == null ? "" : c.str("xx");
            List<JsonObject> found = classesOf(data, c.account);
            found.removeIf(g -> (active == 0 && g.get("expire_date").getAsLong() >= now)
                    || (active == 1 && g.get("expire_date").getAsLong() < now)
                    || (year > 0 && Instant.ofEpochMilli(g.get("begin_date").getAsLong())
                            .atZone(ZoneId.systemDefault()).getYear() != year)
                    || !g.get("name").getAsString().contains(xx));
            int pageSize = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 50;
            int page = Math.max(1, c.num("pageNum"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                list.add(entity(data, found.get(i)));
            }
            JsonObject obj = new JsonObject();
            obj.add("list", list);
            obj.addProperty("curPageNum", page);
            obj.addProperty("total", found.size());
            return StubServer.ok(obj);
        });
    }

    /** A teacher's own classes, or the classes a student is in. */
    static List<JsonObject> classesOf(Store data, JsonObject account) {
        int me = account.get("id").getAsInt();
        boolean student = account.get("userType").getAsInt() == 1;
        return data.find("classes", g -> student ? contains(g.getAsJsonArray("studentIds"), me)
                : g.get("teacherId").getAsInt() == me);
    }

    /** A class as the app's TeacherGroupEntity. */
    private static JsonObject entity(Store data, JsonObject g) {
        JsonObject teacher = data.account(g.get("teacherId").getAsInt());
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.add("id", g.get("id"));
        o.add("orgId", g.get("orgId"));
        o.add("teacherId", g.get("teacherId"));
        o.add("createrId", g.get("teacherId"));
        o.add("groupName", g.get("name"));
        o.add("teacherName", teacher == null ? null : teacher.get("name"));
        o.addProperty("sCount", g.getAsJsonArray("studentIds").size());
        o.add("createTime", g.get("begin_date"));
        o.add("beginTime", g.get("begin_date"));
        o.add("endTime", g.get("expire_date"));
        o.add("activeStartMs", g.get("begin_date"));
        o.add("activeEndMs", g.get("expire_date"));
        o.addProperty("active", g.get("expire_date").getAsLong() >= now ? 1 : 0);
        o.addProperty("serviceFlag", 2);
        return o;
    }

    private static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) return true;
        }
        return false;
    }
}
