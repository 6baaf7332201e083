// Stands in for the backend's homework grading: handed-in work (its pages as files), the teacher's annotation tags, the annotation upload and the saved grade.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

final class HomeworkEndpoints {

    private HomeworkEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        // a handed-in homework: as last graded, and the files of its work
        s.on("homework/zuoye/zuoyesDetail", true, c -> {
            List<JsonObject> found = data.find("homeworkSubmissions", z -> z.get("_id").getAsString().equals(c.str("zuoyesId")));
            if (found.isEmpty()) return StubServer.error(1, "no such homework", null);
            JsonObject z = found.get(0);
            JsonObject zuoyes = new JsonObject();
            for (String field : new String[]{"_id", "zuoyeId", "score", "comment", "grade", "totalScore", "status", "tijiaoTime"}) {
                zuoyes.add(field, z.get(field));
            }
            JsonObject obj = new JsonObject();
            obj.add("zuoyes", zuoyes);
            obj.add("files", z.getAsJsonArray("files"));
            return StubServer.ok(obj);
        });
        // the teacher's own annotation tags
        s.on("homework/zuoye/getAnnotationTag", true, c -> {
            JsonArray list = new JsonArray();
            data.find("annotationTags", t -> t.get("teacherId").getAsString().equals(me(c))).forEach(list::add);
            return StubServer.ok(list);
        });
        s.on("homework/zuoye/addAnnotationTag", true, c -> {
            JsonObject tag = new JsonObject();
            synchronized (data) {
                JsonArray tags = data.seed().getAsJsonArray("annotationTags");
                tag.addProperty("id", "tag-" + (tags.size() + 1));
                tag.addProperty("tag", c.str("tag"));
                tag.addProperty("teacherId", me(c));
                tags.add(tag);
            }
            return StubServer.ok(new JsonObject());
        });
        // the teacher's grade of a handed-in homework; the annotation itself went to the object store at location
        s.on("yxt/servlet/zuoye/pigai", true, c -> {
            List<JsonObject> found = data.find("homeworkSubmissions", z -> z.get("_id").getAsString().equals(c.str("zuoyesId")));
            if (found.isEmpty()) return StubServer.error(1, "no such homework", null);
            JsonObject z = found.get(0);
            synchronized (data) {
                z.addProperty("score", Float.parseFloat(c.str("score")));
                z.addProperty("comment", c.str("comment"));
                z.addProperty("grade", c.str("grade"));
                z.addProperty("status", 2);
                JsonObject file = new JsonObject();
                file.addProperty("_id", c.str("fileId"));
                file.addProperty("location", c.str("location"));
                file.addProperty("genFrom", 1);
                file.addProperty("createTime", System.currentTimeMillis());
                z.getAsJsonArray("files").add(file);
            }
            return StubServer.ok(new JsonObject());
        });
        // the handed-in work as the student's app stored it: /zuoye-files/<zuoyesId>/info.plist (gzip) and rcmds/<page image>
        s.context("/zuoye-files/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/", 4);
            List<JsonObject> found = parts.length < 4 ? List.of() : data.find("homeworkSubmissions", z -> z.get("_id").getAsString().equals(parts[2]));
            byte[] bytes = found.isEmpty() ? null : work(found.get(0), parts[3]);
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (bytes != null) out.write(bytes);
            }
            exchange.close();
        });
    }

    /** A file of the handed-in work: its plist (a 201 page command per page) or a page's image, blank at the page's size. */
    private static byte[] work(JsonObject z, String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (name.equals("info.plist")) {
                JsonArray cmds = new JsonArray();
                for (var e : z.getAsJsonArray("pages")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonArray cmd = new JsonArray();
                    cmd.add(0);
                    cmd.add(201);
                    cmd.add(p.get("pid"));
                    cmd.add(0);
                    JsonArray image = new JsonArray();
                    image.add(p.get("image"));
                    image.add(p.get("image"));
                    cmd.add(image);
                    cmds.add(cmd);
                }
                JsonObject plist = new JsonObject();
                plist.addProperty("version", "8.1");
                plist.add("cmds", cmds);
                plist.addProperty("module", "rcmds");
                plist.add("rcmds", new JsonArray());
                try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                    gz.write(plist.toString().getBytes(StandardCharsets.UTF_8));
                }
                return out.toByteArray();
            }
            for (var e : z.getAsJsonArray("pages")) {
                JsonObject p = e.getAsJsonObject();
                if (name.equals("rcmds/" + p.get("image").getAsString())) {
                    BufferedImage image = new BufferedImage(p.get("width").getAsInt(), p.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
                    ImageIO.write(image, "png", out);
                    return out.toByteArray();
                }
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String me(StubServer.Call c) {
        return c.account.get("id").getAsString();
    }
}
