// Stands in for the backend's homework grading: handed-in work (its pages as files), the teacher's annotation tags, the annotation upload and the saved grade; the teacher's recorded answers; a teacher's homework (its answer sheet, files and parsed questions) and the questions marked wrong in a handed-in work.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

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
            // the files of the teacher's homework, by id
            JsonArray homeworkFiles = new JsonArray();
            for (JsonObject h : data.find("homeworks", h -> h.get("_id").equals(z.get("zuoyeId")))) {
                for (var f : h.getAsJsonArray("files")) homeworkFiles.add(f.getAsJsonObject().get("_id"));
            }
            zuoyes.add("files", homeworkFiles);
            JsonObject obj = new JsonObject();
            obj.add("zuoyes", zuoyes);
            obj.add("files", z.getAsJsonArray("files"));
            return StubServer.ok(obj);
        });
        // the teacher's recorded answer to a homework: its recording as a zip, or already in the object store at location
        s.on("homework/zuoye/luzhianswer", true, c -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("zuoyeId", c.str("zuoyeId"));
            answer.addProperty("teacherId", me(c));
            answer.addProperty("type", c.num("type"));
            answer.addProperty("duration", c.num("duration"));
            answer.addProperty("location", c.str("location"));
            if (c.body.has("zip")) answer.add("zipSize", c.body.getAsJsonObject("zip").get("size"));
            answer.addProperty("createTime", System.currentTimeMillis());
            synchronized (data) {
                data.seed().getAsJsonArray("homeworkAnswers").add(answer);
            }
            return StubServer.ok(answer);
        });
        // the teacher's own quick comments for grading: list, add, delete
        s.on("homework/zuoye/getQuickComment", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : data.find("quickComments", q -> q.get("teacherId").getAsString().equals(me(c)))) {
                JsonObject o = new JsonObject();
                o.add("id", q.get("id"));
                o.add("content", q.get("content"));
                list.add(o);
            }
            JsonObject obj = new JsonObject();
            obj.add("quickComment", list);
            return StubServer.ok(obj);
        });
        s.on("homework/zuoye/addQuickComment", true, c -> {
            if (c.str("content") == null || c.str("content").isBlank()) return StubServer.error(1, "no comment", null);
            JsonObject q = new JsonObject();
            synchronized (data) {
                int id = 1;
                for (JsonObject o : data.list("quickComments")) id = Math.max(id, o.get("id").getAsInt() + 1);
                q.addProperty("id", id);
                q.addProperty("teacherId", me(c));
                q.addProperty("content", c.str("content"));
                data.seed().getAsJsonArray("quickComments").add(q);
            }
            JsonObject obj = new JsonObject();
            obj.add("id", q.get("id"));
            return StubServer.ok(obj);
        });
        s.on("homework/zuoye/deleteQuickComment", true, c -> {
            List<JsonObject> found = data.find("quickComments", q -> q.get("id").getAsInt() == c.num("id") && q.get("teacherId").getAsString().equals(me(c)));
            if (found.isEmpty()) return StubServer.error(1, "no such comment", null);
            synchronized (data) {
                data.seed().getAsJsonArray("quickComments").remove(found.get(0));
            }
            return StubServer.ok(new JsonObject());
        });
        // the teacher removes one of their annotation tags
        s.on("homework/zuoye/delAnnotationTag", true, c -> {
            List<JsonObject> found = data.find("annotationTags", t -> t.get("id").getAsString().equals(c.str("id")) && t.get("teacherId").getAsString().equals(me(c)));
            if (found.isEmpty()) return StubServer.error(1, "no such tag", null);
            synchronized (data) {
                data.seed().getAsJsonArray("annotationTags").remove(found.get(0));
            }
            return StubServer.ok(new JsonObject());
        });
        // grading a handed-in homework stops unfinished (the teacher leaves it); the marks made on a courseware while grading
        s.on("homework/zuoye/pigai/stop", true, c -> {
            List<JsonObject> found = data.find("homeworkSubmissions", z -> z.get("_id").getAsString().equals(c.str("zuoyesId")));
            if (found.isEmpty()) return StubServer.error(1, "no such homework", null);
            found.get(0).addProperty("pigaiStoppedAt", System.currentTimeMillis());
            return StubServer.ok(new JsonObject());
        });
        s.on("homework/zuoye/saveCoursewareAnnotation", true, c -> {
            List<JsonObject> found = data.find("homeworkSubmissions", z -> z.get("_id").getAsString().equals(c.str("zuoyesId")));
            if (found.isEmpty()) return StubServer.error(1, "no such homework", null);
            JsonObject marks = c.body.deepCopy();
            marks.remove("zuoyesId");
            synchronized (data) {
                if (!found.get(0).has("coursewareAnnotations")) found.get(0).add("coursewareAnnotations", new JsonArray());
                found.get(0).getAsJsonArray("coursewareAnnotations").add(marks);
            }
            return StubServer.ok(new JsonObject());
        });
        // the org's homework-set options (adding to the wrong-question book)
        s.on("zyj/org/getZyjOrgSetting", true, c -> {
            JsonObject org = data.org(c.account.get("orgId").getAsInt());
            return StubServer.ok(org.has("zyjSettings") ? org.get("zyjSettings") : new JsonObject());
        });
        // the evaluation template a homework is graded by (none: no answer)
        s.on("homeworkgo/api/v1/evaluation/template/get", true, c -> {
            List<JsonObject> found = data.find("evaluationTemplates",
                    t -> t.getAsJsonArray("homeworkIds").contains(new JsonPrimitive(String.valueOf(c.str("homeworkId")))));
            if (found.isEmpty()) return StubServer.ok(null);
            JsonObject t = found.get(0).deepCopy();
            t.remove("homeworkIds");
            return StubServer.ok(t);
        });
        // a homework's answer sheet (none: no content)
        s.on("homeworkgo/api/v1/answerSheet/getByZuoyeId", true, c -> {
            List<JsonObject> found = data.find("homeworks", h -> h.get("_id").getAsString().equals(c.str("zuoyeId")));
            JsonObject sheet = new JsonObject();
            if (!found.isEmpty() && found.get(0).has("answerSheetContent")) sheet.add("answerSheetContent", found.get(0).get("answerSheetContent"));
            return StubServer.ok(sheet);
        });
        // a file of a teacher's homework: where it lies in the object store (its folder and info.plist)
        s.on("homeworkgo/api/v1/file/getInfo", true, c -> {
            for (JsonObject h : data.list("homeworks")) {
                for (var f : h.getAsJsonArray("files")) {
                    JsonObject file = f.getAsJsonObject();
                    if (!file.get("_id").getAsString().equals(c.str("fileId"))) continue;
                    JsonObject info = new JsonObject();
                    info.add("location", file.get("location"));
                    info.add("locationPath", file.get("locationPath"));
                    return StubServer.ok(info);
                }
            }
            return StubServer.error(1, "no such file", null);
        });
        // the questions parsed from a teacher's homework
        s.on("homeworkgo/api/v1/homeworkParse/getQuestions", true, c -> {
            List<JsonObject> found = data.find("homeworks", h -> h.get("_id").getAsString().equals(c.str("homeworkId")));
            JsonObject parse = new JsonObject();
            parse.addProperty("homeworkId", c.str("homeworkId"));
            if (!found.isEmpty()) parse.add("questions", found.get(0).get("questions"));
            return StubServer.ok(parse);
        });
        // the questions the teacher marked wrong in a handed-in homework: as last saved, and saving them
        s.on("homeworkgo/api/v1/homeworkParse/getStudentWrongs", true, c -> {
            List<JsonObject> found = data.find("homeworkSubmissions", z -> z.get("_id").getAsString().equals(c.str("homeworkStuId")));
            if (found.isEmpty()) return StubServer.error(1, "no such homework", null);
            JsonObject wrongs = new JsonObject();
            wrongs.addProperty("homeworkStuId", c.str("homeworkStuId"));
            wrongs.add("wrongs", found.get(0).has("wrongs") ? found.get(0).get("wrongs") : new JsonArray());
            return StubServer.ok(wrongs);
        });
        s.on("homeworkgo/api/v1/homeworkParse/saveStudentWrongs", true, c -> {
            List<JsonObject> found = data.find("homeworkSubmissions", z -> z.get("_id").getAsString().equals(c.str("homeworkStuId")));
            if (found.isEmpty()) return StubServer.error(1, "no such homework", null);
            synchronized (data) {
                found.get(0).add("wrongs", c.body.has("wrongs") ? c.body.get("wrongs") : new JsonArray());
            }
            return StubServer.ok(new JsonObject());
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
        // where the teacher's annotation of a handed-in homework goes in the object store, and the credentials for it
        s.on("yxt/servlet/sts/getTeacherHomeworkUploadToken", true, c -> {
            JsonObject sts = new JsonObject();
            s.oss.location(s, sts);
            sts.addProperty("accessKeyId", "sts-" + me(c));
            sts.addProperty("accessKeySecret", Integer.toHexString(c.token.hashCode()));
            sts.addProperty("stsToken", c.token);
            sts.addProperty("uploadPath", "org" + c.account.get("orgId").getAsString() + "/pigai/" + c.str("zuoyeId") + "/" + System.nanoTime());
            sts.addProperty("expire", System.currentTimeMillis() / 1000 + 3600);
            sts.addProperty("provider", "oss");
            sts.addProperty("protocol", "https");
            JsonObject path = new JsonObject();
            path.addProperty("id", c.str("fileId"));
            path.addProperty("name", c.str("zuoyeId"));
            JsonObject obj = new JsonObject();
            obj.addProperty("uploadToken", c.token);
            obj.add("locationPath", sts.get("uploadPath"));
            obj.add("urlPathInfo", path);
            obj.add("stsToken", sts);
            return StubServer.ok(obj);
        });
        // the teacher's grade of a handed-in homework, with the annotation: as a zip of its folder (homework sets),
        // else already in the object store at location
        Map<String, Map<String, byte[]>> annotations = new HashMap<>();
        StubServer.Handler grade = c -> {
            List<JsonObject> found = data.find("homeworkSubmissions", z -> z.get("_id").getAsString().equals(c.str("zuoyesId")));
            if (found.isEmpty()) return StubServer.error(1, "no such homework", null);
            JsonObject z = found.get(0);
            synchronized (data) {
                String location = c.str("location");
                if (c.body.has("zip")) {
                    location = "zuoye-files/" + z.get("_id").getAsString() + "/pigai-" + z.getAsJsonArray("files").size() + "/";
                    annotations.put(location, unzip(Base64.getDecoder().decode(c.body.getAsJsonObject("zip").get("data").getAsString())));
                }
                String score = c.str("score");
                z.addProperty("score", score == null || score.isEmpty() ? 0 : Float.parseFloat(score)); // no score given: none
                z.addProperty("comment", c.str("comment"));
                z.addProperty("grade", c.str("grade"));
                z.addProperty("status", 2);
                JsonObject file = new JsonObject();
                file.addProperty("_id", c.str("fileId"));
                file.addProperty("location", location);
                file.addProperty("genFrom", 1);
                file.addProperty("createTime", System.currentTimeMillis());
                z.getAsJsonArray("files").add(file);
            }
            return StubServer.ok(new JsonObject());
        };
        s.on("yxt/servlet/zuoye/pigai", true, grade);
        s.on("zyj/zy/pigai", true, grade);
        // the handed-in work as the student's app stored it: /zuoye-files/<zuoyesId>/info.plist (gzip) and rcmds/<page image>;
        // a teacher's annotation at /zuoye-files/<zuoyesId>/pigai-<n>/, its plist gzipped as the app's uploader stores it
        s.context("/zuoye-files/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            String[] parts = path.split("/", 3);
            byte[] bytes = null;
            synchronized (data) {
                for (Map.Entry<String, Map<String, byte[]>> a : annotations.entrySet()) {
                    if (path.startsWith(a.getKey())) bytes = stored(a.getValue(), path.substring(a.getKey().length()));
                }
            }
            List<JsonObject> found = parts.length < 3 ? List.of() : data.find("homeworkSubmissions", z -> z.get("_id").getAsString().equals(parts[1]));
            if (bytes == null && !found.isEmpty()) bytes = work(found.get(0), parts[2]);
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (bytes != null) out.write(bytes);
            }
            exchange.close();
        });
    }

    private static Map<String, byte[]> unzip(byte[] zip) {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                if (!e.isDirectory()) files.put(e.getName(), in.readAllBytes());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }

    /** A file of a stored annotation; its plist gzipped. */
    private static byte[] stored(Map<String, byte[]> files, String name) {
        byte[] bytes = files.get(name);
        return bytes != null && name.equals("info.plist") ? gzip(bytes) : bytes;
    }

    private static byte[] gzip(byte[] bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A file of the handed-in work: its plist (a 201 page command per page) or a page's image, a white page at the page's size. */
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
                return gzip(plist.toString().getBytes(StandardCharsets.UTF_8));
            }
            for (var e : z.getAsJsonArray("pages")) {
                JsonObject p = e.getAsJsonObject();
                if (name.equals("rcmds/" + p.get("image").getAsString())) {
                    BufferedImage image = new BufferedImage(p.get("width").getAsInt(), p.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = image.createGraphics();
                    g.setColor(Color.WHITE);
                    g.fillRect(0, 0, image.getWidth(), image.getHeight());
                    g.dispose();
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
