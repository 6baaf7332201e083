// Stands in for the backend's questions and answers (Q&A) of classes: threads, recorded answers, locks, unread counts, ratings, hiding a thread, whom a question asks.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.StubServer.Call;

/**
 * Each handler reads or changes threads kept in the store's "qa" list; a thread carries its posts,
 * a readBy list, and optionally lockedBy, hiddenBy and evaluation, and changes to these are made
 * while holding the store's lock.
 */
final class QaEndpoints {

    // thread status as the app reads it: waiting, asked again after an answer, answered (unread / read by the student)
    private static final int ASKED = 1;
    /**
     * entity picks one of these four: ASKED for an unanswered thread with one post, ASKED_AGAIN
     * for an unanswered thread with more posts, and ANSWERED_NEW or ANSWERED for an answered one,
     * depending on whether the student is in readBy.
     */
    private static final int ASKED_AGAIN = 6;
    private static final int ANSWERED_NEW = 9;
    private static final int ANSWERED = 5;
    // list filter (QaListFragment): all, answered, waiting
    private static final int ONLY_ANSWERED = 1;
    /**
     * Any other status value, 0 included, removes nothing, so the list shows every thread.
     */
    private static final int ONLY_WAITING = 2;
    // a post's genFrom as the app reads it: the student's question (or asking again), a teacher's answer
    private static final int ASKED_POST = 107;
    private static final int ANSWER_POST = 108;
    /**
     * NO_RECORD is also the answer for a thread the caller may not see, so hidden and missing
     * threads look alike to the app.
     */
    private static final int NO_RECORD = 5;
    /**
     * Returned when either the day's count or the overall count of the student's questions in the
     * class has reached the class's limit.
     */
    private static final int QUOTA_USED = 2107;
    /**
     * The error body still carries lockInfo, so the app can name the teacher who holds the lock.
     */
    private static final int LOCKED = 2108;

    private QaEndpoints() {
    }

    static void register(StubServer s) {
        Store data = s.data();
        // seed times are given as hours before the start
        long now = System.currentTimeMillis();
        for (JsonObject t : data.list("qa")) {
            t.addProperty("createAt", now - t.get("hoursAgo").getAsLong() * 3600_000);
            for (JsonElement p : t.getAsJsonArray("posts")) {
                p.getAsJsonObject().addProperty("createTime", now - p.getAsJsonObject().get("hoursAgo").getAsLong() * 3600_000);
            }
        }
        // per class: qaNum threads with news not yet read, questionNum exams not yet done, textNum teaching packages not yet studied
        s.on("yxt/servlet/qa/getUnreadNum", true, c -> {
            int me = c.account.get("id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement id : c.body.getAsJsonArray("groupIds")) {
                int groupId = id.getAsInt();
                JsonObject o = new JsonObject();
                o.addProperty("groupId", groupId);
                // A thread counts when the caller's id is not in readBy. Each new post replaces
                // readBy with the poster alone, so that post counts as news for everyone else.
                o.addProperty("qaNum", threads(data, c.account, groupId).stream()
                        .filter(t -> !ClassEndpoints.contains(t.getAsJsonArray("readBy"), me)).count());
                // The exam and package counts come from ClassEndpoints and CourseEndpoints for the
                // same class and user.
                o.addProperty("questionNum", ClassEndpoints.unreadExams(data, groupId, me));
                o.addProperty("textNum", data.find("coursePackages", p -> CourseEndpoints.has(p.getAsJsonArray("groupIds"), groupId)
                        && CourseEndpoints.studied(data, c.account, p) == 0).size());
                list.add(o);
            }
            return StubServer.ok(list);
        });
        // start, len, status, groupId; a search also has name (part of the topic or the asker's name)
        s.on("yxt/servlet/qa/getQAthreadForM", true, c -> {
            // Without groupId the value 0 is passed, and threads then takes the caller's threads
            // of every class.
            List<JsonObject> found = threads(data, c.account, c.body.has("groupId") ? c.num("groupId") : 0);
            int filter = c.num("status");
            String name = c.str("name");
            // The name search is a case-sensitive substring match on the topic or on the asking
            // student's name. A thread is dropped when neither matches.
            found.removeIf(t -> (filter == ONLY_ANSWERED && !answered(t)) || (filter == ONLY_WAITING && answered(t))
                    || (name != null && !t.get("topic").getAsString().contains(name)
                            && !data.account(t.get("studentId").getAsInt()).get("name").getAsString().contains(name)));
            // The most recently changed thread comes first, by its last post's time or, with no
            // posts, its creation time.
            found.sort((a, b) -> Long.compare(updated(b), updated(a)));
            JsonArray list = new JsonArray();
            // start is capped at the list size so subList cannot start past the end: with 7
            // threads, start 5 and len 10, only threads 5 and 6 are sent.
            int start = Math.min(c.num("start"), found.size());
            for (JsonObject t : found.subList(start, Math.min(found.size(), start + c.num("len")))) {
                list.add(entity(data, t, c.account));
            }
            return StubServer.ok(list);
        });
        // the user hides a thread from their lists; the asker changes whom it asks (askType)
        s.on("yxt/servlet/qa/HideQAThread", true, c -> {
            JsonObject t = thread(data, c.num("qaId"));
            if (t == null || !visible(data, t, c.account)) return StubServer.error(NO_RECORD, "no such question", null);
            // The caller's id goes into hiddenBy, and threads then leaves the thread out of that
            // caller's lists and counts. Other users still see it.
            synchronized (data) {
                if (!t.has("hiddenBy")) t.add("hiddenBy", new JsonArray());
                t.getAsJsonArray("hiddenBy").add(c.account.get("id"));
            }
            return StubServer.ok(new JsonObject());
        });
        s.on("yxt/servlet/qa/updateAskType", true, c -> {
            JsonObject t = thread(data, c.num("qaId"));
            // Only the student who asked may change askType; anyone else gets NO_RECORD.
            if (t == null || t.get("studentId").getAsInt() != c.account.get("id").getAsInt()) {
                return StubServer.error(NO_RECORD, "no such question", null);
            }
            t.addProperty("askType", c.num("askType"));
            return StubServer.ok(new JsonObject());
        });
        // the posts of a thread, oldest first; reading marks the thread read
        s.on("yxt/servlet/qa/getFileCommonByQA", true, c -> {
            JsonObject t = thread(data, c.num("qaId"));
            if (t == null || !visible(data, t, c.account)) return StubServer.error(NO_RECORD, "no such question", null);
            JsonArray list = new JsonArray();
            // Reading the posts and adding the caller to readBy happen under one lock, so a post
            // added meanwhile is either in this answer or still unread.
            synchronized (data) {
                for (JsonElement p : t.getAsJsonArray("posts")) list.add(post(data, p.getAsJsonObject()));
                read(t, c.account.get("id").getAsInt());
            }
            return StubServer.ok(list);
        });
        // multipart: a new question (gId, topic, teacherId), a follow-up (qaId, qaType 0) or an answer (qaId, qaType 1)
        s.on("yxt/servlet/uploadqa", true, c -> upload(data, c));
        // a teacher answers by quoting a file of theirs (threadId, fileId): the file is the thread's next post
        s.on("yxt/servlet/refQaf", true, c -> {
            JsonObject t = thread(data, c.num("threadId"));
            // The quoted file must be in the store's docFiles under the given fileId, or the call
            // fails as if the thread were missing.
            List<JsonObject> files = data.find("docFiles", f -> f.get("myid").getAsString().equals(String.valueOf(c.str("fileId"))));
            if (t == null || !visible(data, t, c.account) || files.isEmpty()) return StubServer.error(NO_RECORD, "no such question or file", null);
            synchronized (data) {
                JsonArray posts = t.getAsJsonArray("posts");
                JsonObject post = new JsonObject();
                // Post ids are p-<thread id>-<position from 1>, the same scheme upload uses, so
                // posts made through either handler share one numbering.
                post.addProperty("_id", "p-" + t.get("id").getAsInt() + "-" + (posts.size() + 1));
                post.add("userId", c.account.get("id"));
                post.addProperty("cover", "");
                post.add("locationPath", files.get(0).get("myid"));
                post.addProperty("genFrom", ANSWER_POST);
                post.addProperty("createTime", System.currentTimeMillis());
                posts.add(post);
                // Answering releases any teacher's lock. readBy then holds only the answering
                // teacher, so the student sees the thread as ANSWERED_NEW.
                t.remove("lockedBy");
                JsonArray readBy = new JsonArray();
                readBy.add(c.account.get("id"));
                t.add("readBy", readBy);
            }
            return StubServer.ok(null);
        });
        s.on("yxt/servlet/qa/addLockByQAId", true, c -> {
            JsonObject t = thread(data, c.num("qaId"));
            if (t == null) return StubServer.error(NO_RECORD, "no such question", null);
            int me = c.account.get("id").getAsInt();
            synchronized (data) {
                // The lock holder may lock again and get success; only a different teacher is
                // refused.
                if (t.has("lockedBy") && t.get("lockedBy").getAsInt() != me) {
                    return StubServer.error(LOCKED, "answered by another teacher", lockInfo(data, t));
                }
                t.addProperty("lockedBy", me);
            }
            return StubServer.ok(lockInfo(data, t));
        });
        s.on("yxt/servlet/qa/removeLockByQAId", true, c -> {
            JsonObject t = thread(data, c.num("qaId"));
            synchronized (data) {
                // Only the holder's lock is removed. Any other case, including a missing thread,
                // still answers success.
                if (t != null && t.has("lockedBy") && t.get("lockedBy").getAsInt() == c.account.get("id").getAsInt()) {
                    t.remove("lockedBy");
                }
            }
            return StubServer.ok(null);
        });
        s.on("yxt/servlet/qa/qaStar", true, c -> {
            JsonObject t = thread(data, c.num("threadId"));
            if (t == null) return StubServer.error(NO_RECORD, "no such question", null);
            synchronized (data) {
                for (JsonElement p : t.getAsJsonArray("posts")) {
                    JsonObject post = p.getAsJsonObject();
                    // Every post whose _id equals cfid gains one star, starting from 0 when it has
                    // none.
                    if (post.get("_id").getAsString().equals(c.str("cfid"))) {
                        post.addProperty("star", (post.has("star") ? post.get("star").getAsInt() : 0) + 1);
                    }
                }
            }
            return StubServer.ok(null);
        });
        // the asking student's rating of the first answer (score and comment), one per thread
        s.on("qago/tk/evaluation/get", true, c -> {
            // dirid is matched against "qa-<thread id>", the value entity sends as dirid.
            JsonObject t = byDir(data, c.str("dirid"));
            if (t == null) return StubServer.error(NO_RECORD, "no such question", null);
            JsonObject rating = t.has("evaluation") ? t.getAsJsonObject("evaluation") : null;
            // The teacher's name comes from the request's teacherId, not from the teacherId stored
            // with the rating, and is null when no such account exists.
            JsonObject teacher = data.account(c.num("teacherId"));
            JsonObject obj = new JsonObject();
            obj.addProperty("score", rating == null ? 0 : rating.get("score").getAsInt());
            obj.addProperty("comment", rating == null ? "" : rating.get("comment").getAsString());
            obj.add("firstAnswerTeacherName", teacher == null ? null : teacher.get("name"));
            return StubServer.ok(obj);
        });
        s.on("qago/tk/evaluation/create", true, c -> rate(data, c, true));
        s.on("qago/tk/evaluation/edit", true, c -> rate(data, c, false));
    }

    /**
     * The whole upload runs under the store's lock, so the quota check and the new thread's
     * insertion cannot interleave with another upload.
     */
    private static JsonElement upload(Store data, Call c) {
        int me = c.account.get("id").getAsInt();
        long now = System.currentTimeMillis();
        synchronized (data) {
            JsonObject t;
            // A qaId of 0 starts a new thread; any other value adds a post to an existing one.
            if (c.num("qaId") == 0) {
                JsonObject g = ClassEndpoints.byId(data, c.num("gId"));
                if (g == null || !ClassEndpoints.contains(g.getAsJsonArray("studentIds"), me)) {
                    return StubServer.error(NO_RECORD, "no such class", null);
                }
                // With questionPerDay 3, a student who has asked 3 questions in this class since
                // local midnight is refused, whatever the total limit allows.
                if (asked(data, me, g.get("id").getAsInt(), true) >= g.get("questionPerDay").getAsInt()
                        || asked(data, me, g.get("id").getAsInt(), false) >= g.get("questionTotal").getAsInt()) {
                    return StubServer.error(QUOTA_USED, "no questions left", null);
                }
                t = new JsonObject();
                // A new thread's id is 5001 plus the current thread count: with 4 threads it is
                // 5005.
                t.addProperty("id", 5001 + data.list("qa").size());
                t.add("groupId", g.get("id"));
                t.addProperty("studentId", me);
                // The thread asks the teacher named in the request, or else the class's teacher.
                t.addProperty("teacherId", c.body.has("teacherId") ? c.num("teacherId") : g.get("teacherId").getAsInt());
                t.addProperty("askType", c.num("askType"));
                t.addProperty("topic", c.str("topic"));
                t.addProperty("createAt", now);
                t.add("posts", new JsonArray());
                t.add("readBy", new JsonArray());
                data.seed().getAsJsonArray("qa").add(t);
            } else {
                t = thread(data, c.num("qaId"));
                if (t == null || !visible(data, t, c.account)) return StubServer.error(NO_RECORD, "no such question", null);
                // A follow-up or an answer releases any lock on the thread.
                t.remove("lockedBy");
            }
            JsonArray posts = t.getAsJsonArray("posts");
            JsonObject post = new JsonObject();
            post.addProperty("_id", "p-" + t.get("id").getAsInt() + "-" + (posts.size() + 1));
            post.addProperty("userId", me);
            post.addProperty("cover", "");
            // For example, the second post of thread 5005 gets locationPath qa/5005/2.zip.
            post.addProperty("locationPath", "qa/" + t.get("id").getAsInt() + "/" + (posts.size() + 1) + ".zip");
            post.addProperty("genFrom", me == t.get("studentId").getAsInt() ? ASKED_POST : ANSWER_POST);
            // duration may be fractional and is cut down, so "12.7" is stored as 12. When it is
            // missing, 0 is stored.
            post.addProperty("duration", (int) Float.parseFloat(c.str("duration") == null ? "0" : c.str("duration")));
            post.addProperty("createTime", now);
            posts.add(post);
            // readBy is replaced, not extended, so only the poster has read the newest post.
            JsonArray readBy = new JsonArray();
            readBy.add(me);
            t.add("readBy", readBy);
            return StubServer.ok(null);
        }
    }

    private static JsonElement rate(Store data, Call c, boolean create) {
        // Only the student who asked the question can rate it.
        JsonObject t = byDir(data, c.str("dirid"));
        if (t == null || t.get("studentId").getAsInt() != c.account.get("id").getAsInt()) {
            return StubServer.error(NO_RECORD, "no such question", null);
        }
        synchronized (data) {
            // Create is refused when a rating exists, and edit when none does, both with
            // NO_RECORD. So each thread holds at most one rating.
            if (create == t.has("evaluation")) return StubServer.error(NO_RECORD, create ? "rated already" : "not rated", null);
            JsonObject rating = create ? new JsonObject() : t.getAsJsonObject("evaluation");
            // teacherId is written only when the rating is created; an edit changes only score and
            // comment.
            if (create) rating.addProperty("teacherId", c.num("teacherId"));
            rating.addProperty("score", c.num("score"));
            rating.addProperty("comment", c.str("comment"));
            t.add("evaluation", rating);
        }
        return StubServer.ok(null);
    }

    /** The threads the account sees, of one class (groupId > 0) or of all. */
    private static List<JsonObject> threads(Store data, JsonObject account, int groupId) {
        return data.find("qa", t -> (groupId <= 0 || t.get("groupId").getAsInt() == groupId) && visible(data, t, account)
                && !(t.has("hiddenBy") && t.getAsJsonArray("hiddenBy").contains(account.get("id"))));
    }

    /** A student sees the threads they asked; a teacher those of their classes. */
    private static boolean visible(Store data, JsonObject t, JsonObject account) {
        int me = account.get("id").getAsInt();
        // Because && binds tighter than ||, a teacher also sees a thread addressed to them whose
        // class is missing or belongs to someone else.
        if (account.get("userType").getAsInt() == 1) return t.get("studentId").getAsInt() == me;
        JsonObject g = ClassEndpoints.byId(data, t.get("groupId").getAsInt());
        return g != null && g.get("teacherId").getAsInt() == me || t.get("teacherId").getAsInt() == me;
    }

    private static JsonObject thread(Store data, int id) {
        List<JsonObject> found = data.find("qa", t -> t.get("id").getAsInt() == id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject byDir(Store data, String dirid) {
        // A null dirid matches no thread, so the result is null.
        List<JsonObject> found = data.find("qa", t -> dirOf(t).equals(dirid));
        return found.isEmpty() ? null : found.get(0);
    }

    private static String dirOf(JsonObject t) {
        return "qa-" + t.get("id").getAsInt();
    }

    /** Answered: the last post is not the asking student's. */
    private static boolean answered(JsonObject t) {
        JsonArray posts = t.getAsJsonArray("posts");
        // A thread with no posts counts as unanswered. So does one where the student posted last,
        // even after earlier answers.
        return posts.size() > 0 && posts.get(posts.size() - 1).getAsJsonObject().get("userId").getAsInt()
                != t.get("studentId").getAsInt();
    }

    private static long updated(JsonObject t) {
        JsonArray posts = t.getAsJsonArray("posts");
        // This time orders the list and is sent as updateTime.
        return posts.size() == 0 ? t.get("createAt").getAsLong()
                : posts.get(posts.size() - 1).getAsJsonObject().get("createTime").getAsLong();
    }

    private static void read(JsonObject t, int me) {
        // Adds the id only if absent, so repeated reads never duplicate it.
        if (!ClassEndpoints.contains(t.getAsJsonArray("readBy"), me)) t.getAsJsonArray("readBy").add(me);
    }

    /** Questions the student asked in the class, today or in all. */
    private static int asked(Store data, int student, int groupId, boolean today) {
        // Today starts at midnight in the server's default time zone; a thread created at or after
        // that counts toward the daily limit.
        long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        return data.find("qa", t -> t.get("studentId").getAsInt() == student && t.get("groupId").getAsInt() == groupId
                && (!today || t.get("createAt").getAsLong() >= dayStart)).size();
    }

    /** The quota fields of a class as the student sees them (TeacherGroupEntity). */
    static void quota(Store data, JsonObject entity, int student) {
        // This fills the same counts that upload checks against questionPerDay and questionTotal,
        // so the app shows the quota the server enforces.
        entity.addProperty("questionAskedToday", asked(data, student, entity.get("id").getAsInt(), true));
        entity.addProperty("questionAskedTotal", asked(data, student, entity.get("id").getAsInt(), false));
    }

    private static JsonObject lockInfo(Store data, JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("locked", t.has("lockedBy"));
        o.addProperty("teacherId", t.has("lockedBy") ? t.get("lockedBy").getAsInt() : 0);
        // teacherName is null when unlocked. When locked, the holder's account must exist in the
        // store.
        o.add("teacherName", t.has("lockedBy") ? data.account(t.get("lockedBy").getAsInt()).get("name") : null);
        return o;
    }

    /** A post as the app's QADetailEntity. */
    private static JsonObject post(Store data, JsonObject p) {
        JsonObject o = p.deepCopy();
        // The post's author must exist as an account; star defaults to 0 so the app always gets a
        // number.
        o.add("userName", data.account(p.get("userId").getAsInt()).get("name"));
        if (!o.has("star")) o.addProperty("star", 0);
        return o;
    }

    /** A thread as the app's QAListEntity: thread, detail (newest post first), the class's active period. */
    private static JsonObject entity(Store data, JsonObject t, JsonObject account) {
        JsonObject student = data.account(t.get("studentId").getAsInt());
        JsonObject th = new JsonObject();
        for (String f : new String[]{"id", "groupId", "studentId", "teacherId", "askType", "topic"}) th.add(f, t.get(f));
        th.add("sname", student.get("name"));
        th.addProperty("dirid", dirOf(t));
        th.add("createTime", t.get("createAt"));
        th.addProperty("updateTime", updated(t));
        JsonArray posts = t.getAsJsonArray("posts");
        boolean replied = answered(t);
        // With posts [student], status is 1. With [student, teacher] and readBy [teacher] it is 9,
        // and 5 once the student reads it. With [student, teacher, student] the student posted
        // last, so it is 6.
        th.addProperty("status", replied ? (ClassEndpoints.contains(t.getAsJsonArray("readBy"), t.get("studentId").getAsInt())
                ? ANSWERED : ANSWERED_NEW) : posts.size() > 1 ? ASKED_AGAIN : ASKED);
        th.add("lockInfo", lockInfo(data, t));
        JsonArray detail = new JsonArray();
        // detail lists posts newest first, the reverse of getFileCommonByQA.
        for (int i = posts.size() - 1; i >= 0; i--) detail.add(post(data, posts.get(i).getAsJsonObject()));
        JsonObject g = ClassEndpoints.byId(data, t.get("groupId").getAsInt());
        JsonObject o = new JsonObject();
        o.add("thread", th);
        o.add("detail", detail);
        // The thread's class must exist. active is 1 until the class's expire_date has passed and
        // 0 afterwards.
        o.addProperty("active", g.get("expire_date").getAsLong() >= System.currentTimeMillis() ? 1 : 0);
        o.add("activeStartMs", g.get("begin_date"));
        return o;
    }
}
