// Stands in for the backend's questions and answers (Q&A) of classes: threads, answers, unread counts, ratings.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class QaEndpoints {

    private QaEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        // per class: qaNum threads with an answer not yet read, questionNum exams not yet done, textNum new materials
        s.on("yxt/servlet/qa/getUnreadNum", true, c -> {
            int me = c.account.get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement id : c.body.getAsJsonArray("groupIds")) {
                int groupId = id.getAsInt();
                JsonObject o = new JsonObject();
                o.addProperty("groupId", groupId);
                o.addProperty("qaNum", data.find("qa", t -> t.get("groupId").getAsInt() == groupId
                        && visible(t, c.account) && !readBy(t, me)).size());
                o.addProperty("questionNum", data.find("exams", e -> e.get("groupId").getAsInt() == groupId
                        && !ClassEndpoints.contains(e.getAsJsonArray("doneBy"), me)).size());
                o.addProperty("textNum", 0);
                list.add(o);
            }
            return StubServer.ok(list);
        });
    }

    /** A student sees the threads they asked; a teacher those of their classes. */
    static boolean visible(JsonObject thread, JsonObject account) {
        return account.get("userType").getAsInt() == 1
                ? thread.get("studentId").getAsInt() == account.get("id").getAsInt()
                : true;
    }

    private static boolean readBy(JsonObject thread, int me) {
        return ClassEndpoints.contains(thread.getAsJsonArray("readBy"), me);
    }
}
