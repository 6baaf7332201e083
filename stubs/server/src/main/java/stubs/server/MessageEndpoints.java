// Stands in for the backend's message box (inbox, outbox, detail, delete, send) and the class member lookups the receiver picker reads.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.StubServer.Call;

final class MessageEndpoints {

    private static final int NO_RECORD_FOUND = 5;
    private static final int PARAM_ERROR = 3;

    private MessageEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        s.on("yxt/servlet/boxMessage/getInBoxMessageIncByMaxId", true, c -> StubServer.ok(box(data, c, true)));
        s.on("yxt/servlet/boxMessage/getOutBoxMessageIncByMaxId", true, c -> StubServer.ok(box(data, c, false)));
        // messageType 1: one I sent, 2: one I received (which it marks read)
        s.on("yxt/servlet/boxMessage/getMessageInfo", true, c -> {
            int me = c.account.get("id").getAsInt();
            boolean sent = c.num("messageType") == 1;
            JsonObject m = message(data, c.body.get("messageId").getAsLong());
            if (m == null || m.get(sent ? "fromUserId" : "toUserId").getAsInt() != me) {
                return StubServer.error(NO_RECORD_FOUND, "no such message", null);
            }
            if (!sent) m.addProperty("read", true);
            JsonObject obj = new JsonObject();
            obj.add("content", m.get("content"));
            obj.add("createTime", m.get("createAt"));
            obj.add("images", m.has("images") ? m.get("images") : new JsonArray());
            obj.add("files", m.has("files") ? m.get("files") : new JsonArray());
            return StubServer.ok(obj);
        });
        s.on("yxt/servlet/boxMessage/delInBoxMessage", true, c -> {
            JsonObject m = message(data, c.body.get("my_id").getAsLong());
            if (m == null || m.get("toUserId").getAsInt() != c.account.get("id").getAsInt()) {
                return StubServer.error(NO_RECORD_FOUND, "no such message", null);
            }
            m.addProperty("deleted", true);
            return StubServer.ok(m.get("id"));
        });
        // targetIds are "<userType>_<userId>"; one message per receiver
        s.on("yxt/servlet/boxMessage/sendRichTextMessage", true, c -> {
            JsonArray targets = c.body.has("targetIds") ? c.body.getAsJsonArray("targetIds") : new JsonArray();
            List<JsonObject> receivers = new ArrayList<>();
            for (JsonElement t : targets) {
                String target = t.getAsString();
                JsonObject account = data.account(Integer.parseInt(target.substring(target.indexOf('_') + 1)));
                if (account != null) receivers.add(account);
            }
            if (receivers.isEmpty()) {
                return StubServer.error(PARAM_ERROR, "no receiver", null);
            }
            synchronized (data) {
                JsonArray all = data.seed().getAsJsonArray("messages");
                for (JsonObject to : receivers) {
                    long id = data.list("messages").stream().mapToLong(m -> m.get("id").getAsLong()).max().orElse(0) + 1;
                    JsonObject m = new JsonObject();
                    m.addProperty("id", id);
                    m.add("fromUserId", c.account.get("id"));
                    m.add("toUserId", to.get("id"));
                    m.addProperty("title", "");
                    m.addProperty("content", c.str("content"));
                    m.addProperty("createAt", System.currentTimeMillis());
                    if (c.body.has("images")) m.add("images", c.body.get("images"));
                    if (c.body.has("files")) m.add("files", c.body.get("files"));
                    all.add(m);
                }
            }
            return StubServer.ok(null);
        });
        // the members of classes, as "<userType>_<userId>"
        s.on("gt/servlet/group/groupUsers", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : c.body.getAsJsonArray("id")) {
                for (JsonObject g : data.find("classes", g -> g.get("id").getAsLong() == id.getAsLong())) {
                    JsonArray members = new JsonArray();
                    members.add("0_" + g.get("teacherId").getAsInt());
                    for (JsonElement sid : g.getAsJsonArray("studentIds")) members.add("1_" + sid.getAsInt());
                    JsonArray teachers = new JsonArray();
                    teachers.add(g.get("teacherId"));
                    JsonObject o = new JsonObject();
                    o.add("id", g.get("id"));
                    o.add("members", members);
                    JsonArray leaders = new JsonArray();
                    leaders.add("0_" + g.get("teacherId").getAsInt());
                    o.add("leaders", leaders);
                    o.add("deputyLeaders", new JsonArray());
                    o.add("teachers", teachers);
                    o.add("assistants", new JsonArray()); // the seed's classes have no assistants (as no deputyLeaders)
                    o.add("students", g.get("studentIds"));
                    out.add(o);
                }
            }
            return StubServer.ok(out);
        });
        s.on("yxt/servlet/user/nc/getUserInfo", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : c.body.getAsJsonArray("userId")) {
                JsonObject a = data.account(id.getAsInt());
                if (a == null) continue;
                JsonObject o = new JsonObject();
                o.add("id", a.get("id"));
                o.add("name", a.get("name"));
                o.add("loginName", a.get("loginName"));
                o.add("mobile", a.get("mobile"));
                o.addProperty("roleId", a.get("userType").getAsInt() + "_" + a.get("id").getAsInt());
                o.addProperty("serviceFlag", 2);
                out.add(o);
            }
            return StubServer.ok(out);
        });
    }

    private static JsonObject message(Store data, long id) {
        List<JsonObject> found = data.find("messages", m -> m.get("id").getAsLong() == id && !m.has("deleted"));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Inbox or outbox, newest first. max_id 0: from the newest; otherwise a negative max_return asks for older
     * messages than max_id, a positive one for newer. At most |max_return| (100 if 0).
     */
    private static JsonArray box(Store data, Call c, boolean inbox) {
        int me = c.account.get("id").getAsInt();
        long maxId = c.body.has("max_id") ? c.body.get("max_id").getAsLong() : 0;
        int maxReturn = c.num("max_return");
        List<JsonObject> found = data.find("messages", m -> m.get(inbox ? "toUserId" : "fromUserId").getAsInt() == me
                && !(inbox && m.has("deleted"))
                && (maxId == 0 || (maxReturn < 0 ? m.get("id").getAsLong() < maxId : m.get("id").getAsLong() > maxId)));
        found.sort(Comparator.comparingLong((JsonObject m) -> m.get("id").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject m : found.subList(0, Math.min(found.size(), maxReturn == 0 ? 100 : Math.abs(maxReturn)))) {
            JsonObject from = data.account(m.get("fromUserId").getAsInt());
            JsonObject to = data.account(m.get("toUserId").getAsInt());
            JsonArray images = m.has("images") ? m.getAsJsonArray("images") : new JsonArray();
            JsonObject o = new JsonObject();
            o.add("id", m.get("id"));
            o.add("content", m.get("content"));
            o.add("createTime", m.get("createAt"));
            o.add("topic", m.get("title"));
            o.addProperty("from", from.get("name").getAsString() + "(" + from.get("loginName").getAsString() + ")");
            o.add("to", to.get("name"));
            o.add("userId", from.get("id"));
            o.add("userType", from.get("userType"));
            o.addProperty("sender", from.get("userType").getAsInt() + "_" + from.get("id").getAsInt());
            o.addProperty("infoId", m.get("id").getAsString());
            o.addProperty("status", m.has("read") ? 1 : 0);
            o.addProperty("imageNum", images.size());
            o.addProperty("fileNum", m.has("files") ? m.getAsJsonArray("files").size() : 0);
            if (images.size() > 0) o.add("cover", images.get(0).getAsJsonObject().get("location"));
            out.add(o);
        }
        return out;
    }
}
