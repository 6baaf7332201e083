package com.briretix.student.lib.course;

import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.info.AClassPhoneDetailContainerActivity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.course.view.CourseFragmentPad;
import com.briretix.student.lib.course.view.LessFragmentNew;
import com.briretix.student.lib.p403.p403player_n;
import com.briretix.student.lib.exercise.ExceriseFragmentWeb;
import com.briretix.student.lib.homework.ZyjWrongListActivity;
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity;
import com.briretix.tools.Backend;
import com.briretix.tools.Ui;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import stubs.server.StubServer;

/** Courses and self-study. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start(app);
        shadowOf(app).grantPermissions(Backend.permissions(app));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The study centre's course entry opens the course page on the single-page host; a lesson opens the player. */
    @Test
    public void browseAndWatchCourses() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_less_menu).performClick();
        Activity study = next(main);
        LessFragmentNew less = (LessFragmentNew) ((FragmentActivity) study).getSupportFragmentManager().findFragmentByTag("StudyCenter");
        String url = shadowOf(webView(less.getView())).getLastLoadedUrl();
        assertOnStub(url, "mycourse");
        less.upimeBridge_player("[5,\"f-math-1\"]");
        Intent player = shadowOf(study).getNextStartedActivity();
        assertEquals(p403player_n.class.getName(), player.getComponent().getClassName());
        assertEquals("f-math-1", player.getStringExtra("P403_COMMON_FILE_ID"));
    }

    /** The pad's course tab shows the course page on the single-page host; a lesson opens the player. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-xlarge-land")
    public void browseAndWatchCoursesOnPad() {
        Activity main = logIn("student1", "student123");
        tabHost(main).getView().findViewById(R.id.nb_less).performClick();
        idle();
        CourseFragmentPad course = (CourseFragmentPad) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_main);
        assertOnStub(shadowOf(webView(course.getView())).getLastLoadedUrl(), "mycourse");
        course.upimeBridge_player("[5,\"f-mul-1\"]");
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(p403player_n.class.getName(), player.getComponent().getClassName());
        assertEquals("f-mul-1", player.getStringExtra("P403_COMMON_FILE_ID"));
    }

    /** In a class the student opens a teaching package, sees its tasks and studies one; the server keeps the progress. */
    @Test
    public void studyTeachingPackage() {
        Activity clazz = openClass("三年级一班");
        View root = clazz.getWindow().getDecorView();
        View pack = seen(() -> withText(root, "分数的认识"));
        assertNotNull(pack);
        row(pack).performClick();
        View task = seen(() -> withText(root, "认识几分之一"));
        assertNotNull(task);
        row(task).findViewById(R.id.root).performClick();
        Intent player = seen(() -> shadowOf(clazz).getNextStartedActivity());
        assertEquals(p403player_n.class.getName(), player.getComponent().getClassName());
        assertNotNull(seen(() -> server.requests("yxt/servlet/user/setWkProgress").isEmpty() ? null : true));
        assertEquals("f-frac-1", server.requests("yxt/servlet/user/setWkProgress").get(0).get("fileId").getAsString());
        assertEquals(5001, seen(() -> server.requests("course/api/v1/m/package/task/setLastStudy").isEmpty() ? null
                : server.requests("course/api/v1/m/package/task/setLastStudy").get(0)).get("taskId").getAsInt());
    }

    /** Back on the packages tab after another tab, opening a package reloads the list once, not once more for the left page. */
    @Test
    public void packageOpenedAfterTabSwitchReloadsListOnce() throws Exception {
        Activity clazz = openClass("三年级一班");
        View root = clazz.getWindow().getDecorView();
        assertNotNull(seen(() -> withText(root, "分数的认识")));
        root.findViewById(R.id.indicate_item_tutor).performClick();
        seen(() -> withText(root, "分数的认识") == null ? true : null);
        root.findViewById(R.id.indicate_item_course).performClick();
        View pack = seen(() -> withText(root, "分数的认识"));
        assertNotNull(pack);
        Thread.sleep(500);
        idle();
        int before = server.requests("course/api/v1/m/package/list").size();
        row(pack).performClick();
        assertNotNull(seen(() -> withText(root, "认识几分之一")));
        Thread.sleep(1000);
        seen(() -> true);
        assertEquals(before + 1, server.requests("course/api/v1/m/package/list").size());
    }

    /** A package made from an old-style course opens its course detail, which lists the course's files and homework. */
    @Test
    public void openCourseDetail() {
        Activity clazz = openClass("三年级一班");
        View root = clazz.getWindow().getDecorView();
        ((TextView) seen(() -> root.findViewById(R.id.search_text))).setText("复习");
        View pack = seen(() -> withText(root, "分数复习课"));
        assertNotNull(pack);
        row(pack).performClick();
        assertNotNull(seen(() -> withText(root, "分数作业")));
        assertNotNull(withText(root, "分数的初步认识"));
        assertTrue("not the course detail", root.findViewById(R.id.ll_order).isShown()); // its ordering, which a package's task list lacks
    }

    /** The course detail, rebuilt by the system (a settings change), shows the same course again: its name and its files. */
    @Test
    public void courseDetailRebuilt() {
        Activity main = logIn("student1", "student123");
        tabHost(main).getView().findViewById(R.id.nb_class_pop).performClick();
        row(seen(() -> withText(main.getWindow().getDecorView(), "三年级一班"))).performClick();
        ActivityController<AClassPhoneDetailContainerActivity> clazz = Robolectric.buildActivity(AClassPhoneDetailContainerActivity.class,
                seen(() -> shadowOf(main).getNextStartedActivity())).setup();
        View root = clazz.get().getWindow().getDecorView();
        ((TextView) seen(() -> root.findViewById(R.id.search_text))).setText("复习");
        row(seen(() -> withText(root, "分数复习课"))).performClick();
        assertNotNull(seen(() -> withText(root, "分数作业")));
        View rebuilt = clazz.recreate().get().getWindow().getDecorView();
        assertNotNull(seen(() -> withText(rebuilt, "分数作业")));
        View detail = (View) rebuilt.findViewById(R.id.course_num).getParent().getParent();
        assertEquals("分数复习课", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    /** With the test centre on, the study centre's exercise entry opens the exercise page; quoting a resource opens the collection picker. */
    @Test
    public void practiseExercises() {
        OrgSettingUtil.Companion.getInstance().clear(); // a fresh start reads the org's settings anew; the JVM keeps the last test's
        Activity main = logIn("student1", "student123");
        assertTrue(main.findViewById(R.id.rl_nowclass_excerise).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.nb_nowclass_excerise).performClick();
        Activity study = next(main);
        ExceriseFragmentWeb exercise = (ExceriseFragmentWeb) ((FragmentActivity) study).getSupportFragmentManager().findFragmentByTag("StudyCenter");
        assertOnStub(shadowOf(webView(exercise.getView())).getLastLoadedUrl(), "exercise");
        exercise.quoteResource("[\"quoteCb\"]");
        assertEquals(QuoteCollectionAcvity.class.getName(), shadowOf(study).getNextStartedActivity().getComponent().getClassName());
    }

    /** The teacher files a cropped question of student1 under a knowledge point; the server keeps it. */
    @Test
    public void addToWrongQuestionBook() throws Exception {
        Activity wrong = wrongList();
        ListView grades = wrong.findViewById(R.id.layoutMenu).findViewById(R.id.lvLeft);
        grades.performItemClick(grades.getAdapter().getView(2, null, grades), 2, 2);
        ListView points = wrong.findViewById(R.id.layoutMenu).findViewById(R.id.lvRight);
        points.performItemClick(points.getAdapter().getView(1, null, points), 1, 1);
        wrong.findViewById(R.id.layoutMenu).findViewById(R.id.tvOK).performClick();
        assertNotNull(seen(() -> server.requests("zyj/wrongZy/uploadFile").isEmpty() ? null : true));
        assertNotNull(seen(() -> wrong.isFinishing() ? true : null));
        JsonObject saved = server.data().list("wrongQuestions").get(0);
        assertEquals(2001, saved.get("studentId").getAsInt());
        assertEquals(802, saved.getAsJsonArray("knowledgeIds").get(0).getAsInt());
        assertTrue(saved.get("hasPicture").getAsBoolean());
    }

    /** Without a knowledge point nothing is filed and the teacher is told to pick one. */
    @Test
    public void wrongQuestionNeedsKnowledgePoint() throws Exception {
        Activity wrong = wrongList();
        wrong.findViewById(R.id.layoutMenu).findViewById(R.id.tvOK).performClick();
        idle();
        assertEquals(app.getString(R.string.selectKnowledgePoints), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("zyj/wrongZy/uploadFile").isEmpty());
    }

    /** teacher1 logged in, a question of student1 cropped (crop.jpg), the wrong-question screen as homework checking opens it, its picker filled from the server. */
    private Activity wrongList() throws Exception {
        Activity main = logIn("teacher1", "teacher123");
        Files.write(new File(app.getExternalFilesDir(""), "crop.jpg").toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        Activity wrong = Ui.open(new Intent(main, ZyjWrongListActivity.class).putExtra("student_id", 2001));
        assertNotNull(seen(() -> ((ListView) wrong.findViewById(R.id.layoutMenu).findViewById(R.id.lvLeft)).getAdapter()));
        assertEquals("三年级", ((ListView) wrong.findViewById(R.id.layoutMenu).findViewById(R.id.lvLeft)).getAdapter().getItem(2));
        return wrong;
    }

    /** Logs in as student1 and opens one of the classes from the class tab. */
    private Activity openClass(String name) {
        Activity main = logIn("student1", "student123");
        tabHost(main).getView().findViewById(R.id.nb_class_pop).performClick();
        View row = seen(() -> withText(main.getWindow().getDecorView(), name));
        assertNotNull(row);
        row(row).performClick();
        return next(main);
    }

    /** The list row (the child of the RecyclerView) that holds a view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The page is the app's single-page shell pointed at the stub's single-page host, with the page's appType. */
    private void assertOnStub(String url, String appType) {
        String host = URLEncoder.encode(server.baseUrl() + "static/yxt/", StandardCharsets.UTF_8);
        assertTrue(url, (url.startsWith(server.baseUrl() + "static/yxt/") || url.contains("rhost=" + host))
                && url.contains("appType=" + appType));
    }

    /** Like Ui.waitFor, but lets the app's clock run too (list layouts and delayed loads happen on later frames). */
    private static <T> T seen(Supplier<T> what) {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T t = what.get();
            if (t != null) return t;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
