// Stands in for the backend's study-centre lists (recently watched, collections, content details), offline copies of contents and the scan-to-login cancel.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class HomeEndpoints {

    private static final int NO_RECORD_FOUND = 5;

    /** An offline copy's playlist (the stand-in's media carry no segments). */
    private static final String PLAYLIST = "#EXTM3U\n#EXT-X-ENDLIST\n";

    private HomeEndpoints() {
    }

    /** The first file of a content, or null. */
    private static JsonObject file(Store data, String fileId) {
        List<JsonObject> found = data.find("contents", o -> o.get("_id").getAsString().equals(fileId));
        return found.isEmpty() ? null : found.get(0).getAsJsonArray("fileCommon").get(0).getAsJsonObject();
    }

    /** The zip of an offline copy: the content's playlist (the app unpacks it in a folder named by the copy's id); null for no such content. */
    private static byte[] offlineZip(Store data, JsonObject d) {
        if (file(data, d.get("fileId").getAsString()) == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("index.m3u8"));
            zip.write(PLAYLIST.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static void register(StubServer s) {
        Store data = s.data();
        s.on("yxt/servlet/watch/list", true, c -> page(c, mine(data, "watches", c.account)));
        s.on("yxt/servlet/fav/list", true, c -> page(c, mine(data, "favs", c.account)));
        // a watched file goes to the top of the list; sourceWay and the given ids are kept as sent
        s.on("yxt/servlet/watch/saveInfo", true, c -> {
            JsonArray watches = data.seed().getAsJsonArray("watches");
            synchronized (data) {
                for (JsonObject w : mine(data, "watches", c.account)) {
                    if (w.get("fileId").getAsString().equals(c.str("fileId"))) watches.remove(w);
                }
                JsonObject w = new JsonObject();
                w.addProperty("_id", UUID.randomUUID().toString());
                w.add("userId", c.account.get("id"));
                w.add("userType", c.account.get("userType"));
                w.addProperty("fileId", c.str("fileId"));
                w.addProperty("validState", 1);
                w.addProperty("createTime", System.currentTimeMillis());
                w.addProperty("sourceWay", c.num("sourceWay"));
                for (String field : new String[]{"meetingId", "dirId", "xfgId"}) {
                    if (c.str(field) != null) w.addProperty(field.equals("meetingId") ? "externalMeetingId"
                            : field.equals("dirId") ? "externalDirId" : "externalXfgId", c.str(field));
                }
                w.addProperty("__v", 0);
                watches.add(w);
            }
            return StubServer.ok(null);
        });
        // favId: the collection's own id (study centre) or the collected file's id (the collection pages send that)
        s.on("yxt/servlet/fav/remove", true, c -> {
            List<JsonObject> found = data.find("favs", f -> (f.get("_id").getAsString().equals(c.str("favId"))
                    || f.get("fileId").getAsString().equals(c.str("favId")))
                    && f.get("userId").getAsInt() == c.account.get("id").getAsInt());
            if (found.isEmpty()) {
                return StubServer.error(NO_RECORD_FOUND, "no record found", null);
            }
            synchronized (data) {
                data.seed().getAsJsonArray("favs").remove(found.get(0));
            }
            return StubServer.ok(null);
        });
        // offline copies: the user asks for one (the server keeps the request), then its zip (a playlist of the content)
        s.on("yxt/servlet/userDownFile/saveInfo", true, c -> {
            JsonObject d = c.body.deepCopy();
            d.remove("token");
            synchronized (data) {
                d.addProperty("userDownCacheId", "udc-" + (data.list("userDownCaches").size() + 1));
                d.add("userId", c.account.get("id"));
                d.addProperty("createTime", System.currentTimeMillis());
                data.seed().getAsJsonArray("userDownCaches").add(d);
            }
            JsonObject obj = new JsonObject();
            obj.add("userDownCacheId", d.get("userDownCacheId"));
            return StubServer.ok(obj);
        });
        // the offline copies of the given ids, in the order asked
        s.on("yxt/servlet/userDownFile/list", true, c -> {
            JsonArray ids = c.body.has("userDownCacheIds") ? c.body.getAsJsonArray("userDownCacheIds") : new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonElement id : ids) for (JsonObject d : data.find("userDownCaches", d -> d.get("userId").equals(c.account.get("id")) && d.get("userDownCacheId").equals(id))) {
                JsonObject file = file(data, d.get("fileId").getAsString());
                JsonObject o = new JsonObject();
                for (String k : new String[]{"userDownCacheId", "fileId", "dirId", "xfgId", "sourceWay", "createTime"}) o.add(k, d.get(k));
                o.add("externalMeetingId", d.get("meetingId"));
                o.add("originFileCommonId", d.get("originLCFileCommonId"));
                o.add("fileName", file == null ? null : file.get("name"));
                o.add("fileType", file == null ? null : file.get("type"));
                o.add("fileDuration", file == null ? null : file.get("duration"));
                o.addProperty("fileCover", "");
                o.addProperty("validState", file == null ? 0 : 1);
                o.add("validTime", d.get("expireTime"));
                o.addProperty("watchProgress", 0);
                o.addProperty("availWatchTimes", -1);
                list.add(o);
            }
            return StubServer.ok(list);
        });
        s.on("yxt/servlet/userDownFile/fileDownload", true, c -> {
            List<JsonObject> found = data.find("userDownCaches", d -> d.get("userId").equals(c.account.get("id"))
                    && d.get("userDownCacheId").getAsString().equals(c.str("userDownCacheId")));
            JsonObject obj = new JsonObject();
            byte[] zip = found.isEmpty() ? null : offlineZip(data, found.get(0));
            obj.addProperty("status", zip == null ? 0 : 2);
            if (zip != null) {
                obj.addProperty("zipUrl", s.baseUrl() + "userDownFile/" + c.str("userDownCacheId") + ".zip");
                obj.addProperty("zipSize", zip.length);
                obj.addProperty("totalSize", PLAYLIST.length());
                obj.addProperty("zipHash", AccountEndpoints.sha1(zip));
            }
            return StubServer.ok(obj);
        });
        s.context("/userDownFile/", exchange -> {
            String id = exchange.getRequestURI().getPath().replaceAll(".*/([^/]+)\\.zip$", "$1");
            List<JsonObject> found = data.find("userDownCaches", d -> d.get("userDownCacheId").getAsString().equals(id));
            byte[] zip = found.isEmpty() ? null : offlineZip(data, found.get(0));
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.sendResponseHeaders(zip == null ? 404 : 200, zip == null ? -1 : zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (zip != null) out.write(zip);
            }
        });
        // the contents of the given ids, in the order asked
        s.on("yxt/servlet/bigDir/getContentInfo", true, c -> {
            JsonArray out = new JsonArray();
            JsonArray ids = c.body.has("ids") ? c.body.getAsJsonArray("ids") : new JsonArray();
            for (JsonElement id : ids) {
                for (JsonObject content : data.find("contents", o -> o.get("_id").getAsString().equals(id.getAsString()))) {
                    out.add(content);
                }
            }
            return StubServer.ok(out);
        });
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

    /** The account's entries of a list (watches, favs), newest first. */
    private static List<JsonObject> mine(Store data, String list, JsonObject account) {
        int me = account.get("id").getAsInt();
        List<JsonObject> found = data.find(list, o -> o.get("userId").getAsInt() == me);
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return found;
    }

    /** One page (pageStart counts pages from 0) as {total, list}; each entry carries its content as fileCommon. */
    private static JsonObject page(StubServer.Call c, List<JsonObject> all) {
        int size = c.body.has("pageSize") ? Math.max(1, c.num("pageSize")) : 10;
        int start = c.num("pageStart") * size;
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + size); i++) {
            JsonObject entry = all.get(i).deepCopy();
            JsonArray common = new JsonArray();
            for (JsonObject content : c.server.data().find("contents",
                    o -> o.get("_id").getAsString().equals(entry.get("fileId").getAsString()))) {
                common.add(content.getAsJsonArray("fileCommon").get(0));
            }
            entry.add("fileCommon", common);
            list.add(entry);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("total", all.size());
        obj.add("list", list);
        return StubServer.ok(obj);
    }
}
