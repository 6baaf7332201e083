/*
 * Drives a class's question-and-answer screens end to end on a stub server: a student asks and
 * records a question, reads an answer and asks again, rates it, and a teacher answers by quoting a
 * favourite file. Each test logs in through ClassJobsTest's openClass, moves screen by screen with
 * next, and clicks list rows with ClassJobsTest's click. Results are checked both on screen and in
 * the server's "qa" records through server.data().find. The record helper stands in for the
 * recorder page's own script, so the recorder activity finishes and hands its zip over without a
 * real recording.
 */
package com.briretix.student.lib.clazz.qa;

import static com.briretix.student.lib.clazz.ClassJobsTest.click;
import static com.briretix.student.lib.clazz.ClassJobsTest.openClass;
import static com.briretix.tools.Ui.hasText;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.qa.detail.PhoneQaDetailActivity;
import com.briretix.student.lib.p403.p403recorder_n;
import com.briretix.tools.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import stubs.server.StubServer;

/** Questions and answers of a class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class QaJobsTest {

    /**
     * Set again in setUp before each test; server is both the backend the app talks to and the
     * store the tests inspect.
     */
    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A server is started here for every test and stopped in tearDown, so each test logs in
        // against its own running server.
        server = Backend.start(app);
        shadowOf(app).grantPermissions(Backend.permissions(app));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From a class the student asks a question, gives a title and records it; the class gets the question. */
    @Test
    public void studentAsksQuestion() {
        // Logs in as student4; the question is later found on the server by its title, not by who
        // asked it.
        Activity detail = openClass("student4", "student123", "三年级一班");
        detail.findViewById(R.id.indicate_item_tutor).performClick();
        idle();
        detail.findViewById(R.id.tv_qa).performClick();
        Activity ask = next(detail);
        ((TextView) ask.findViewById(R.id.et_title)).setText("小数怎么进位？");
        // Waits until the next button turns enabled after the title is typed, rather than clicking
        // it at once.
        assertNotNull(waitFor(() -> ask.findViewById(R.id.next).isEnabled() ? true : null));
        ask.findViewById(R.id.next).performClick();
        // The page after the title step is the recorder activity; record then drives it in place
        // of a real recording.
        p403recorder_n recorder = (p403recorder_n) next(ask);
        record(recorder);
        assertNotNull(waitFor(() -> recorder.isFinishing() ? true : null));
        // The lookup goes by the exact title typed above, and the first match must belong to group
        // 3001.
        List<JsonObject> asked = server.data().find("qa", t -> t.get("topic").getAsString().equals("小数怎么进位？"));
        assertEquals(3001, asked.get(0).get("groupId").getAsInt());
    }

    /** The student opens an answered question, sees the teacher's answer and asks again on it. */
    @Test
    public void studentReadsAndRepliesToAnswer() {
        Activity qa = openThread("分数怎么比较大小？");
        View root = qa.getWindow().getDecorView();
        View row = waitFor(() -> withText(root, "王芳"));
        while (!(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
        assertTrue("the answer offers 追问", row.findViewById(R.id.inquire).isShown());
        click(row, R.id.inquire);
        p403recorder_n recorder = (p403recorder_n) next(qa);
        record(recorder);
        assertNotNull(waitFor(() -> recorder.isFinishing() ? true : null));
        JsonObject thread = server.data().find("qa", t -> t.get("id").getAsInt() == 5001).get(0);
        // Expects three posts once the reply is in, the third, at index 2, written by user 2007.
        assertEquals(3, thread.getAsJsonArray("posts").size());
        assertEquals(2007, thread.getAsJsonArray("posts").get(2).getAsJsonObject().get("userId").getAsInt());
    }

    /** The teacher answers a question by quoting a file of their favourites: it leaves the class's questions waiting for an answer. */
    @Test
    public void teacherQuotesFile() {
        Activity detail = openClass("teacher1", "teacher123", "三年级一班");
        detail.findViewById(R.id.indicate_item_tutor).performClick();
        View d = detail.getWindow().getDecorView();
        // An id of 0 makes click press the row itself, or perform an item click when the row has
        // no click listener of its own.
        click(waitFor(() -> withText(d, "第五题的图怎么画？")), 0);
        Activity qa = next(detail);
        View q = qa.getWindow().getDecorView();
        click(waitFor(() -> withText(q, "张伟")), R.id.quote);
        Activity quote = next(qa);
        quote.findViewById(R.id.browse_layout).performClick();
        click(waitFor(() -> withText(quote.getWindow().getDecorView(), app.getString(R.string.my_collect))), 0);
        Activity fav = next(quote);
        click(waitFor(() -> withText(fav.getWindow().getDecorView(), "分数的初步认识.pdf")), 0);
        fav.findViewById(R.id.finish_tv).performClick();
        // Passes once the class detail's empty tip for questions is visible, meaning the quoted
        // question no longer waits for an answer.
        assertNotNull(waitFor(() -> {
            View none = withText(d, app.getString(R.string.empty_tutor_t));
            return none != null && none.isShown() ? none : null;
        }));
    }

    /** The student rates the teacher's answer with stars and a comment. */
    @Test
    public void studentRatesAnswer() {
        Activity qa = openThread("分数怎么比较大小？");
        View root = qa.getWindow().getDecorView();
        waitFor(() -> withText(root, "王芳"));
        withText(root, app.getString(R.string.bb_evaluate)).performClick();
        Activity rate = next(qa);
        View r = rate.getWindow().getDecorView();
        assertNotNull(waitFor(() -> hasText(r, app.getString(R.string.evaluation_teacher, "王芳")) ? true : null));
        ((RatingBar) rate.findViewById(R.id.evaluate_layout_evaluate_qa_rating_bar)).setRating(4);
        rate.findViewById(R.id.evaluate_layout_evaluate_qa_commit_button).performClick();
        assertNotNull(waitFor(() -> rate.isFinishing() ? true : null));
        JsonObject thread = server.data().find("qa", t -> t.get("id").getAsInt() == 5001).get(0);
        assertEquals(4, thread.getAsJsonObject("evaluation").get("score").getAsInt());
        assertEquals(2002, thread.getAsJsonObject("evaluation").get("teacherId").getAsInt());
    }

    /** A rating whose stored comment is longer than the 200 the box takes opens cut to 200, the cursor at its end. */
    @Test
    public void longStoredCommentOpensCut() {
        // Stores an evaluation with a 250-character comment on thread 5001 before the thread is
        // opened, so the rating page loads it from the server.
        JsonObject rating = new JsonObject();
        rating.addProperty("teacherId", 2002);
        rating.addProperty("score", 3);
        rating.addProperty("comment", "好".repeat(250));
        server.data().find("qa", t -> t.get("id").getAsInt() == 5001).get(0).add("evaluation", rating);
        Activity qa = openThread("分数怎么比较大小？");
        View root = qa.getWindow().getDecorView();
        waitFor(() -> withText(root, "王芳"));
        withText(root, app.getString(R.string.bb_evaluate)).performClick();
        Activity rate = next(qa);
        TextView box = rate.findViewById(R.id.evaluate_widget_evaluate_qa_comment_view_say_something);
        // Waits for the box to be filled, then expects 250 characters cut to 200 with the cursor
        // after the last one.
        assertNotNull(waitFor(() -> box.length() > 0 ? true : null));
        assertEquals(200, box.length());
        assertEquals(200, box.getSelectionEnd());
    }

    /** Student1's class 三年级一班, its Q&A tab, the question of that topic opened. */
    private static Activity openThread(String topic) {
        // Every thread is opened through student4's account and the 三年级一班 class, on its Q&A tab.
        Activity detail = openClass("student4", "student123", "三年级一班");
        detail.findViewById(R.id.indicate_item_tutor).performClick();
        View root = detail.getWindow().getDecorView();
        click(waitFor(() -> withText(root, topic)), 0);
        Activity qa = next(detail);
        assertTrue(qa instanceof PhoneQaDetailActivity);
        return qa;
    }

    /** What the recorder page does: takes the work folder the recorder hands it, records into a file there, writes the folder, zips it and hands it over. */
    private static void record(p403recorder_n recorder) {
        // The recorder's WebView is the first child of activity_main; waitFor retries until the
        // page has added it.
        WebView web = waitFor(() -> (WebView) ((ViewGroup) recorder.findViewById(R.id.activity_main)).getChildAt(0));
        // The answer to recorderInit is run as JavaScript in the WebView; the JSON object between
        // its first '{' and last '}' carries recordDirPath, the folder to record into.
        recorder.recorderInit("[\"initCb\"]");
        idle();
        String init = shadowOf(web).getLastEvaluatedJavascript();
        File work = new File(JsonParser.parseString(init.substring(init.indexOf('{'), init.lastIndexOf('}') + 1))
                .getAsJsonObject().get("recordDirPath").getAsString());
        String audio = new File(work, "audio.aac").getPath();
        // Robolectric's MediaPlayer shadow fails on a data source it was not told about, so the
        // audio path is registered as 3000 ms long with no preparation delay before prepareRecord
        // uses it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        recorder.prepareRecord(audio);
        recorder.writeFileSync(audio, "audio");
        recorder.writeFileSync(new File(work, "board.json").getPath(), "{\"strokes\":[]}");
        // Zips the work folder into a sibling file of the same name plus ".zip"; the last argument
        // is passed through as it stands.
        recorder.zzip(work.getPath(), work.getPath() + ".zip", "aGVsbG8=");
    }
}
