// Stands in for the backend's scan-to-login cancel (the study centre's lists are CourseEndpoints').
package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

final class HomeEndpoints {

    private static final int NO_RECORD_FOUND = 5;

    private HomeEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        // the user left the scan-to-login page: the code can no longer log anyone in
        s.on("custom/qr/cancelLogin", false, c -> {
            List<JsonObject> found = data.find("qrLogins", q -> q.get("loginCode").getAsString().equals(c.str("loginCode")));
            if (found.isEmpty()) {
                return StubServer.error(NO_RECORD_FOUND, "no record found", null);
            }
            synchronized (data) {
                found.get(0).addProperty("state", "cancelled");
            }
            return StubServer.ok(null);
        });
    }
}
