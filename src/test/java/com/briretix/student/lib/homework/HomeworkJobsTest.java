package com.briretix.student.lib.homework;

import static com.briretix.tools.Ui.dialog;
import static com.briretix.tools.Ui.freshEventBus;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.open;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity;
import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.homework.tag.TagActivity;
import cn.briretix.yxt.homework.toolbar.Toolbar;
import cn.briretix.yxt.homework.util.HomeworkDialogUtil;
import cn.briretix.yxt.homework.view.ImageViewSign;
import cn.briretix.yxt.homework.view.MyText;
import cn.briretix.yxt.homework.view.VideoImageView;
import cn.briretix.yxt.router.homework.AnnotationParams;
import com.briretix.student.lib.p403.p403recorder_n;
import com.briretix.tools.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/** Homework: doing, publishing, grading and the teacher's homework settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start(app);
        shadowOf(app).grantPermissions(Backend.permissions(app));
        OrgSettingUtil.Companion.getInstance().clear(); // a new process: no org settings read yet
        ZyFragmentNew.quote = QuoteCollectionAcvity.isQaQuote = false; // nor a quote under way (its picker clears both as it closes)
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        server.stop();
        // the activities of a test stay alive in the sandbox: their EventBus subscribers must not see the next test
        freshEventBus();
    }

    /** The teacher's homework tab loads the homework page against the stub server; quoting opens the document picker. */
    @Test
    public void teacherHomeworkPageQuotesFromDocuments() throws Exception {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_zy).performClick();
        ZyFragmentNew zy = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), ZyFragmentNew.class));
        WebView web = waitFor(() -> zy.webView.getWebView().getParent() != null ? (WebView) zy.webView.getWebView() : null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/new_zy.html?"));
        assertTrue(url, url.contains("dhost=" + URLEncoder.encode(server.baseUrl(), "utf-8")));
        assertTrue(url, url.contains("appType=nhomework"));
        assertTrue(url, url.contains("userType=t"));
        zy.quoteResource("[\"quoteCb\"]");
        assertTrue(next(main) instanceof QuoteCollectionAcvity);
    }

    /** The student opens homework from the study centre; the page's recorded answer opens the recorder for that homework. */
    @Test
    public void studentHomeworkPageRecordsAnswer() throws Exception {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_homework_menu).performClick();
        Activity centre = next(main);
        ZyFragmentNew zy = waitFor(() -> find(((FragmentActivity) centre).getSupportFragmentManager(), ZyFragmentNew.class));
        WebView web = waitFor(() -> zy.webView.getWebView().getParent() != null ? (WebView) zy.webView.getWebView() : null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("appType=nhomework") && url.contains("userType=s"));
        assertTrue(url, url.contains("dhost=" + URLEncoder.encode(server.baseUrl(), "utf-8")));
        zy.publishAnswer("[\"zy-1\",\"answerCb\"]");
        Intent recorder = waitFor(() -> shadowOf(centre).getNextStartedActivity());
        assertEquals(p403recorder_n.class.getName(), recorder.getComponent().getClassName());
        assertEquals("zy-1", recorder.getStringExtra("zyId"));
    }

    /** The teacher grades a handed-in homework: the page hands over the answer, which is downloaded and opened for marking. */
    @Test
    public void teacherOpensHomeworkForMarking() throws Exception {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_zy).performClick();
        ZyFragmentNew zy = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), ZyFragmentNew.class));
        waitFor(() -> zy.webView.getWebView().getParent());
        String answer = server.baseUrl() + "files/df-2/" + URLEncoder.encode("课堂练习.txt", "utf-8");
        zy.downloadThreadFile("[[{\"type\":\"file\",\"name\":\"/answer.txt\",\"url\":\"" + answer + "\"}],"
                + "\"" + answer + "\",\"pizhu\",\"\",\"zy-1\",\"pf-1\",\"pigaiCb\",0]");
        // the download library reports through delayed main-thread messages: let the clock run as on a device
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(main).peekNextStartedActivity();
        });
        Activity check = next(main);
        assertTrue(check instanceof CheckHomeWorkActivity);
        AnnotationParams params = (AnnotationParams) check.getIntent().getSerializableExtra("annotation");
        assertEquals("zy-1", params.getHomeworkId());
        File downloaded = new File(params.getPlistPath(), "answer.txt");
        assertEquals("1/2 + 1/4 = ?", new String(java.nio.file.Files.readAllBytes(downloaded.toPath()), "utf-8"));
    }

    /**
     * In the homework sets the teacher marks the work right, tags it (a new tag) and gives a score and comment: the
     * server keeps the grade and the annotation, and opening the work again shows the tag, the score and the comment.
     */
    @Test
    public void teacherGradesHomework() {
        Activity check = openWork();
        clock(() -> detail(check)); // the work's detail is in
        View wrong = check.findViewById(R.id.homework_mark_wrong_questions_more); // the wrong-question panel's entry
        assertNotNull(clock(() -> wrong.getVisibility() == View.VISIBLE ? true : null));
        ((Toolbar) check.findViewById(R.id.homework_toolbar)).mRightButton.performClick();
        tap(check.findViewById(R.id.image_layer), 100, 100);
        Intent pick = tagTool(check);
        ActivityController<TagActivity> tags = Robolectric.buildActivity(TagActivity.class, pick).setup();
        tags.get().findViewById(R.id.btnAddTag).performClick();
        Activity add = next(tags.get());
        ((TextView) add.findViewById(R.id.et_tag)).setText("书写工整");
        add.findViewById(R.id.btnAddTag).performClick();
        waitFor(() -> add.isFinishing() ? true : null);
        assertEquals("书写工整", server.requests("homework/zuoye/addAnnotationTag").get(0).get("tag").getAsString());
        tags.pause().resume(); // back on the tag list, as the system brings it back
        waitFor(() -> withText(tags.get().findViewById(R.id.rcv), "书写工整"));
        tags.get().findViewById(R.id.btnOk).performClick();
        shadowOf(check).receiveResult(pick, shadowOf(tags.get()).getResultCode(), shadowOf(tags.get()).getResultIntent());
        tap(check.findViewById(R.id.image_layer), 200, 300);
        check.findViewById(R.id.send_homework).performClick();
        Dialog grade = dialog(R.id.et_score);
        waitFor(() -> withText(grade.getWindow().getDecorView(), "良")).performClick(); // the homework's template
        ((TextView) grade.findViewById(R.id.et_score)).setText("95");
        ((TextView) grade.findViewById(R.id.et_saySomething)).setText("书写工整，继续保持");
        grade.findViewById(R.id.tv_evaluate_send).performClick();
        JsonObject saved = clock(() -> server.requests("zyj/zy/pigai").stream().findFirst().orElse(null));
        assertEquals("95", saved.get("score").getAsString());
        assertEquals("书写工整，继续保持", saved.get("comment").getAsString());
        assertEquals("zy-1", saved.get("zuoyesId").getAsString());
        assertTrue(saved.toString(), saved.get("evalDimensions").toString().contains("良"));
        clock(() -> check.isFinishing() ? true : null);
        // the page opens the graded work again from where the server keeps it
        JsonArray files = server.data().find("homeworkSubmissions", z -> z.get("_id").getAsString().equals("zy-1")).get(0).getAsJsonArray("files");
        Activity again = mark(server.baseUrl() + files.get(files.size() - 1).getAsJsonObject().get("location").getAsString());
        ViewGroup layer = again.findViewById(R.id.image_layer);
        View tag = waitFor(() -> withText(layer, "书写工整"));
        while (!(tag instanceof MyText)) tag = (View) tag.getParent();
        assertTrue(tag.getLeft() + "," + tag.getTop(), tag.getLeft() >= 0 && tag.getTop() >= 0); // where it was put
        assertTrue(IntStream.range(0, layer.getChildCount()).anyMatch(i -> layer.getChildAt(i) instanceof ImageViewSign)); // the tick
        clock(() -> detail(again)); // its detail is in again
        again.findViewById(R.id.send_homework).performClick();
        Dialog shown = waitFor(() -> dialog(R.id.et_score) != grade ? dialog(R.id.et_score) : null);
        assertEquals("95", ((TextView) shown.findViewById(R.id.et_score)).getText().toString());
        assertEquals("书写工整，继续保持", ((TextView) shown.findViewById(R.id.et_saySomething)).getText().toString());
        assertTrue(waitFor(() -> withText(shown.getWindow().getDecorView(), "良")).isSelected());
    }

    /**
     * In the homework sets the teacher records the homework's answer from its page: the recorder hands the zip to
     * the server, which keeps it, and the page hears its callback.
     */
    @Test
    public void teacherRecordsHomeworkAnswer() {
        Activity main = teacherMine();
        main.findViewById(R.id.ll_zyj).performClick();
        Activity page = next(main);
        ZyFragmentNew sets = waitFor(() -> find(((FragmentActivity) page).getSupportFragmentManager(), ZyFragmentNew.class));
        waitFor(() -> sets.webView.getWebView().getParent());
        sets.publishAnswer("[\"hw-1\",\"answerCb\"]");
        p403recorder_n recorder = (p403recorder_n) next(page);
        WebView web = waitFor(() -> (WebView) ((ViewGroup) recorder.findViewById(R.id.activity_main)).getChildAt(0));
        recorder.recorderInit("[\"initCb\"]");
        idle();
        String init = shadowOf(web).getLastEvaluatedJavascript();
        File work = new File(JsonParser.parseString(init.substring(init.indexOf('{'), init.lastIndexOf('}') + 1))
                .getAsJsonObject().get("recordDirPath").getAsString());
        String audio = new File(work, "audio.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(5000, 0));
        recorder.prepareRecord(audio);
        recorder.writeFileSync(audio, "audio");
        recorder.zzip(work.getPath(), work.getPath() + ".zip", "aGVsbG8=");
        JsonObject kept = waitFor(() -> server.data().list("homeworkAnswers").stream().findFirst().orElse(null));
        assertEquals("hw-1", kept.get("zuoyeId").getAsString());
        assertEquals(5, kept.get("duration").getAsInt());
        String js = waitFor(() -> {
            String last = shadowOf((WebView) sets.webView.getWebView()).getLastEvaluatedJavascript();
            return last != null && last.contains("\"answerCb\"") ? last : null;
        });
        assertNotNull("the page heard nothing", js);
    }

    /** On the marking screen of a homework set the teacher crops a question into the student's wrong-question book. */
    @Test
    public void teacherCropsQuestionIntoWrongBook() {
        Activity check = openWork();
        View add = check.findViewById(R.id.tvAdd);
        assertNotNull(waitFor(() -> add.getVisibility() == View.VISIBLE ? true : null)); // the org allows it
        add.performClick();
        ShadowActivity.IntentForResult crop = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(153, crop.requestCode);
        shadowOf(check).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        String list = com.briretix.student.lib.exercise.wronglist.ZyjWrongListActivity.class.getName();
        Intent wrong = waitFor(() -> { // the crop screen is among the started ones too; the route starts the list later
            Intent next = shadowOf(check).getNextStartedActivity();
            return next != null && list.equals(next.getComponent().getClassName()) ? next : null;
        });
        assertEquals(2001, wrong.getIntExtra("student_id", 0));
    }

    /**
     * On a phone: the teacher quotes a file of their collection into the grading (引用 → 浏览 → 我的收藏 → 完成): the
     * file goes onto the page being graded, and the picker's 完成 brings that grading screen back, not a second one.
     */
    @Test
    public void teacherQuotesCollectedFileIntoGrading() throws Exception {
        Activity check = openWork();
        check.findViewById(R.id.homework_toolbar_item_quote).performClick();
        Activity centre = next(check);
        centre.findViewById(R.id.browse_layout).performClick();
        waitFor(() -> ((ViewGroup) centre.findViewById(R.id.list)).getChildAt(0)).performClick(); // my collection
        Activity folder = next(centre);
        View file = waitFor(() -> withText(folder.getWindow().getDecorView(), "课堂练习.txt"));
        while (!(file.getParent() instanceof RecyclerView)) file = (View) file.getParent();
        file.performClick();
        folder.findViewById(R.id.finish_tv).performClick();
        idle();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckHomeWorkActivity.class.getName(), back.getComponent().getClassName());
        // the system brings back the running screen of that kind (closing the pickers above it) only for a single task
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        ViewGroup layer = check.findViewById(R.id.image_layer);
        View quoted = IntStream.range(0, layer.getChildCount()).mapToObj(layer::getChildAt).filter(v -> v instanceof VideoImageView).findFirst().get();
        Rect shown = new Rect();
        assertTrue(quoted.getGlobalVisibleRect(shown) && shown.width() == quoted.getWidth()); // the teacher sees the whole file on the page
        // quoted again from 最近, which now keeps the file (确定): it is sent to this app alone
        check.findViewById(R.id.homework_toolbar_item_quote).performClick();
        Activity recent = next(check);
        View kept = waitFor(() -> withText(recent.getWindow().getDecorView(), "课堂练习.txt"));
        while (!(kept.getParent() instanceof RecyclerView)) kept = (View) kept.getParent();
        kept.performClick();
        recent.findViewById(R.id.quote_collection_confirm).performClick();
        Intent sent = shadowOf(app).getBroadcastIntents().stream().filter(i -> "checked_collection".equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals(app.getPackageName(), sent.getPackage());
    }

    /** The marking page asks, through its bridge (on the bridge's thread), for the teacher's own feedback reason: the reason box shows. */
    @Test
    public void feedbackAsksForReason() throws Exception {
        CheckHomeWorkActivity check = (CheckHomeWorkActivity) openWork();
        Thread bridge = new Thread(() -> check.feedback("[{\"question\":\"q-1\",\"reasons\":\"\"},true,\"识别错误\"]"));
        bridge.start();
        bridge.join();
        assertNotNull(dialog(R.id.enter_text));
    }

    /** The page hands over a work without a homework id, so no detail is fetched: sending still opens the grading. */
    @Test
    public void workWithoutHomeworkIdOpensGrading() {
        Activity check = openWork("");
        check.findViewById(R.id.send_homework).performClick();
        assertNotNull(dialog(R.id.et_score));
    }

    /** An organisation with eleven grades, one more than the medal icons: the grading opens and offers all eleven. */
    @Test
    public void elevenGradesOpenGrading() {
        JsonArray grades = new JsonArray();
        for (int i = 1; i <= 11; i++) {
            JsonObject grade = new JsonObject();
            grade.addProperty("grade", "等级" + i);
            grade.addProperty("score", i);
            grades.add(grade);
        }
        server.data().org(1001).getAsJsonObject("settings").add("gradeScoreConfig", grades);
        Activity check = openWork();
        clock(() -> detail(check));
        check.findViewById(R.id.send_homework).performClick();
        RecyclerView medals = dialog(R.id.et_score).findViewById(R.id.evaluate_list);
        assertEquals(11, medals.getAdapter().getItemCount());
    }

    /** The teacher picks a grade, closes the grading without saving (关闭) and opens it again: no grade or its score is kept. */
    @Test
    public void closedGradingDropsPickedGrade() {
        JsonObject grade = new JsonObject();
        grade.addProperty("grade", "甲等");
        grade.addProperty("score", 5);
        JsonArray grades = new JsonArray();
        grades.add(grade);
        server.data().org(1001).getAsJsonObject("settings").add("gradeScoreConfig", grades);
        CheckHomeWorkActivity check = (CheckHomeWorkActivity) openWork();
        clock(() -> detail(check));
        check.findViewById(R.id.send_homework).performClick();
        Dialog panel = dialog(R.id.et_score);
        ((View) waitFor(() -> withText(panel.getWindow().getDecorView(), "甲等")).getParent()).performClick();
        panel.findViewById(R.id.rl_evaluate_close).performClick();
        withText(dialog(app.getString(R.string.no_save_close)).getWindow().getDecorView(), app.getString(R.string.general_close)).performClick();
        check.findViewById(R.id.send_homework).performClick();
        assertEquals(View.GONE, dialog(R.id.et_score).findViewById(R.id.evaluate_medal_add_score).getVisibility());
        assertEquals(0, check.gradeScore);
    }

    /** The result tip of a saved annotation closes itself after a second and runs its follow-up (closing the screen) once. */
    @Test
    public void resultTipFollowsUpOnce() {
        int[] runs = {0};
        HomeworkDialogUtil.showMiniBookDialog(Robolectric.buildActivity(Activity.class).setup().get(), true, R.string.annotation_success, () -> runs[0]++);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, runs[0]);
    }

    /** A tag without a name is refused before anything is sent. */
    @Test
    public void emptyTagIsRefused() {
        Activity tags = open(tagTool(openWork()));
        tags.findViewById(R.id.btnAddTag).performClick();
        Activity add = next(tags);
        ((TextView) add.findViewById(R.id.et_tag)).setText("   ");
        add.findViewById(R.id.btnAddTag).performClick();
        idle();
        assertFalse(add.isFinishing());
        assertNotNull(dialog(app.getString(R.string.tag_empty_tip)));
        assertTrue(server.requests("homework/zuoye/addAnnotationTag").isEmpty());
    }

    /** On a pad: the tag tool's popup shows its add icon; a tag added through it is listed there and placed on the page. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padTagPopupAddsTag() {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_zyj).performClick();
        sets = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), ZyFragmentNew.class));
        waitFor(() -> sets.webView.getWebView().getParent());
        Activity check = mark(server.baseUrl() + "zuoye-files/zy-1/");
        Toolbar bar = check.findViewById(R.id.homework_toolbar);
        bar.mTagButton.performClick();
        View add = waitFor(() -> shadowOf(app).getLatestPopupWindow()).getContentView().findViewById(R.id.iv_add_tag);
        assertTrue(waitFor(() -> add.getWidth() > 0 ? true : null)); // a finger can reach it
        add.performClick();
        Dialog dialog = dialog(R.id.etTag);
        ((TextView) dialog.findViewById(R.id.etTag)).setText("书写工整");
        dialog.findViewById(R.id.btnOk).performClick();
        clock(() -> server.requests("homework/zuoye/addAnnotationTag").isEmpty() ? null : true);
        bar.mTagButton.performClick();
        View row = waitFor(() -> withText(shadowOf(app).getLatestPopupWindow().getContentView(), "书写工整"));
        ((View) row.getParent()).performClick(); // the teacher picks it
        tap(check.findViewById(R.id.image_layer), 200, 300);
        assertNotNull(waitFor(() -> withText(check.findViewById(R.id.image_layer), "书写工整")));
    }

    private ZyFragmentNew sets;

    /** The teacher opens the homework sets from the mine tab; the page hands the handed-in work zy-1 over for marking. */
    private Activity openWork() {
        return openWork("zy-1");
    }

    /** As {@link #openWork()}, for the homework id the page hands over with the work. */
    private Activity openWork(String id) {
        JsonObject settings = server.data().org(1001).getAsJsonObject("settings");
        settings.addProperty("_content", settings.get("_content").getAsInt() | 0x1000); // the org has homework sets
        Activity main = teacherMine();
        main.findViewById(R.id.ll_zyj).performClick();
        Activity page = next(main);
        sets = waitFor(() -> find(((FragmentActivity) page).getSupportFragmentManager(), ZyFragmentNew.class));
        waitFor(() -> sets.webView.getWebView().getParent());
        // the process keeps the wrong-question entry's state; an earlier test's screen may have left one there
        cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionEntryVisibilityLoader.INSTANCE.clearCache();
        return mark(server.baseUrl() + "zuoye-files/zy-1/", id);
    }

    /** The marking screen's tag tool: it asks for the tag list (the phone's TagActivity, for a result). */
    private static Intent tagTool(Activity check) {
        ((Toolbar) check.findViewById(R.id.homework_toolbar)).mTagButton.performClick();
        return shadowOf(check).getNextStartedActivity();
    }

    /** A finger tapping the view at (x, y). */
    private static void tap(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The page hands the work at base (its plist and page) over for marking: it is downloaded and the marking screen opens. */
    private Activity mark(String base) {
        return mark(base, "zy-1");
    }

    private Activity mark(String base, String id) {
        sets.downloadThreadFile("[[" + file(base, "info.plist") + "," + file(base, "rcmds/p1.png") + "],\"" + base
                + "\",\"pizhu\",\"\",\"" + id + "\",\"pf-1\",\"pigaiCb\",0,\"0\",\"\",\"\",\"\",12,2001]");
        Activity page = sets.getActivity();
        clock(() -> shadowOf(page).peekNextStartedActivity());
        return next(page);
    }

    private static String file(String base, String name) {
        return "{\"type\":\"file\",\"name\":\"/" + name + "\",\"url\":\"" + base + name + "\"}";
    }

    /** The work's detail as the marking screen holds it once the server's answer is in, or null before. */
    private static Object detail(Activity check) {
        return ReflectionHelpers.getField(check, "mZyDetailResponse");
    }

    /** Waits as waitFor, letting the main thread's clock run as on a device (delayed messages come due). */
    private static <T> T clock(java.util.function.Supplier<T> what) {
        return waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return what.get();
        });
    }

    /** A fragment of that type anywhere below the manager, or null. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T below = find(f.getChildFragmentManager(), type);
            if (below != null) return below;
        }
        return null;
    }

    /** The teacher's homework settings screen, from the mine tab's row. */
    private Activity teacherMine() {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_user).performClick();
        idle();
        return main;
    }

    private static Activity workSet(Activity main) {
        main.findViewById(R.id.llWorkSet).performClick();
        return next(main);
    }

    /** The teacher turns scoring on; leaving the screen saves it and it shows when opened again. */
    @Test
    public void teacherChangesHomeworkSettings() {
        revisionSaved();
        Activity main = teacherMine();
        Activity set = workSet(main);
        Switch score = waitFor(() -> loaded(set));
        assertFalse(score.isChecked());
        score.setChecked(true);
        set.findViewById(R.id.btBack).performClick();
        JsonObject saved = waitFor(() -> server.requests("homework/zuoye/setSettings").stream().findFirst().orElse(null));
        assertTrue(saved.get("score").getAsBoolean());
        assertTrue(waitFor(() -> set.isFinishing() ? true : null));
        Activity again = workSet(main);
        assertTrue(waitFor(() -> ((Switch) again.findViewById(R.id.switchScore)).isChecked() ? true : null));
    }

    /** Leaving the settings unchanged sends nothing. */
    @Test
    public void unchangedSettingsAreNotSent() {
        revisionSaved();
        Activity set = workSet(teacherMine());
        assertNotNull(waitFor(() -> loaded(set)));
        set.findViewById(R.id.btBack).performClick();
        idle();
        assertTrue(set.isFinishing());
        assertEquals(0, server.requests("homework/zuoye/setSettings").size());
    }

    /** On a pad: the teacher's switch is saved as it is turned, and shows so when the settings are opened again. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padTeacherChangesHomeworkSettings() {
        revisionSaved();
        Activity main = teacherMine();
        main.findViewById(R.id.rlSetting).performClick();
        idle();
        main.findViewById(R.id.rlWorkSet).performClick();
        Switch score = waitFor(() -> loaded(main));
        // the pad page saves the switches as the teacher turns them, not as they load
        assertFalse(score.isChecked());
        score.setChecked(true);
        JsonObject saved = waitFor(() -> server.requests("homework/zuoye/setSettings").stream().findFirst().orElse(null));
        assertTrue(saved.get("score").getAsBoolean());
        main.findViewById(R.id.rlBack).performClick();
        main.findViewById(R.id.rlWorkSet).performClick();
        assertTrue(waitFor(() -> server.requests("homework/zuoye/getSettings").size() > 1
                && ((Switch) main.findViewById(R.id.switchScore)).isChecked() ? true : null));
    }

    /** The teacher's homework settings kept on the server: revision on, scoring off (the screen shows when they are in). */
    private void revisionSaved() {
        JsonObject saved = new JsonObject();
        saved.addProperty("score", false);
        saved.addProperty("revise", true);
        server.data().seed().getAsJsonObject("homeworkSettings").add("2002", saved);
    }

    /** The scoring switch, once the screen shows the saved settings (revision on), or null before. */
    private static Switch loaded(Activity screen) {
        Switch revise = screen.findViewById(R.id.switchRevision);
        return revise != null && revise.isChecked() ? screen.findViewById(R.id.switchScore) : null;
    }
}
