package com.briretix.student.lib.clazz;

import static com.briretix.tools.Ui.dialog;
import static com.briretix.tools.Ui.hasText;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.info.AClassPhoneDetailContainerActivity;
import com.briretix.tools.Backend;
import com.briretix.util.MD5;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.StubServer;

/** Classes: lists, joining, details, teacher's class work. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ClassJobsTest {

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

    /** The student opens the class tab, sees the classes the server has for them and searches them by name. */
    @Test
    public void studentSeesAndSearchesMyClasses() {
        Activity main = logIn("student1", "student123");
        View root = classTab(main);
        assertNotNull(waitFor(() -> hasText(root, "三年级一班") ? true : null)); // the list starts on the classes not expired
        root.findViewById(R.id.search_class).performClick();
        idle();
        ((TextView) root.findViewById(R.id.search_input)).setText("一班");
        View list = root.findViewById(R.id.search_list);
        assertNotNull(waitFor(() -> hasText(list, "三年级一班") ? true : null));
        assertFalse(hasText(list, "三年级数学"));
        assertEquals("no 'no result' over a hit", View.GONE, root.findViewById(R.id.empty_tip).getVisibility());
        assertEquals("一班", last("gt/servlet/group/getGroupsByActive").get("xx").getAsString());
        root.findViewById(R.id.cancel).performClick();
        idle();
    }

    /** The student clears the search while its answer is still on the way: the cleared page keeps its hint. */
    @Test
    public void clearedClassSearchStaysEmpty() {
        Activity main = logIn("student1", "student123");
        View root = classTab(main);
        root.findViewById(R.id.search_class).performClick();
        idle();
        ((TextView) root.findViewById(R.id.search_input)).setText("一班");
        root.findViewById(R.id.clear).performClick();
        assertNotNull(waitFor(() -> server.requests("gt/servlet/group/getGroupsByActive").stream()
                .anyMatch(r -> r.has("xx") && "一班".equals(r.get("xx").getAsString())) ? true : null));
        long answered = System.currentTimeMillis() + 2000; // the answer's time to come back
        waitFor(() -> System.currentTimeMillis() > answered ? true : null);
        assertEquals(View.GONE, root.findViewById(R.id.refresh).getVisibility());
        assertFalse(hasText(root.findViewById(R.id.search_list), "三年级一班"));
    }

    /** A class row slid open to its pin action closes when the student touches another row, which stays put. */
    @Test
    public void touchingAnotherClassClosesOpenRow() {
        Activity main = logIn("student1", "student123");
        View root = classTab(main);
        RecyclerView list = root.findViewById(R.id.list);
        // the rows are bound again when the unread counts come: touched after that
        View open = waitFor(() -> row(list, "3份资料"));
        View other = waitFor(() -> row(list, "三年级数学"));
        float y = open.getY() + open.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, open.getWidth() * 0.9f, y);
        for (int i = 1; i <= 10; i++) touch(list, MotionEvent.ACTION_MOVE, open.getWidth() * (0.9f - 0.08f * i), y);
        touch(list, MotionEvent.ACTION_UP, open.getWidth() * 0.1f, y);
        assertTrue("the pin action shows", open.getScrollX() > 0);
        touch(list, MotionEvent.ACTION_DOWN, other.getWidth() / 2f, other.getY() + other.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_CANCEL, other.getWidth() / 2f, other.getY() + other.getHeight() / 2f);
        assertEquals(0, open.getScrollX());
        assertEquals(0, other.getScrollX());
    }

    /** A valid code shows its class; joining it puts the class into the student's list. */
    @Test
    public void studentJoinsClassByCode() {
        Activity main = logIn("student1", "student123");
        View root = classTab(main);
        root.findViewById(R.id.add).performClick();
        Activity join = next(main);
        ((TextView) join.findViewById(R.id.group_code)).setText("SUNARTSCL");
        TextView hint = join.findViewById(R.id.invalid);
        assertNotNull(waitFor(() -> hint.getText().toString().contains("四年级美术") ? true : null));
        join.findViewById(R.id.ok).performClick();
        assertNotNull(waitFor(() -> join.isFinishing() ? true : null));
        assertNotNull(waitFor(() -> hasText(root, "四年级美术") ? true : null));
    }

    /** A class code holding digits is sent whole, so the student joins the class it showed. */
    @Test
    public void studentJoinsClassByCodeWithDigits() {
        server.data().find("classes", g -> g.get("id").getAsInt() == 3004).get(0).addProperty("code", "SUNART2026");
        Activity main = logIn("student1", "student123");
        View root = classTab(main);
        root.findViewById(R.id.add).performClick();
        Activity join = next(main);
        ((TextView) join.findViewById(R.id.group_code)).setText("SUNART2026");
        TextView hint = join.findViewById(R.id.invalid);
        assertNotNull(waitFor(() -> hint.getText().toString().contains("四年级美术") ? true : null));
        join.findViewById(R.id.ok).performClick();
        assertNotNull(waitFor(() -> server.requests("gt/servlet/oldgroup/joingroup").isEmpty() ? null : true));
        assertEquals("SUNART2026", last("gt/servlet/oldgroup/joingroup").get("groupCode").getAsString());
        assertNotNull(waitFor(() -> hasText(root, "四年级美术") ? true : null));
    }

    /** A code of another school is refused with the app's message and joining stays off. */
    @Test
    public void otherSchoolCodeIsRefused() {
        Activity main = logIn("student1", "student123");
        classTab(main).findViewById(R.id.add).performClick();
        Activity join = next(main);
        ((TextView) join.findViewById(R.id.group_code)).setText("RIVERENGL");
        TextView hint = join.findViewById(R.id.invalid);
        String refused = app.getString(R.string.other_school_code);
        assertNotNull(waitFor(() -> refused.contentEquals(hint.getText()) ? true : null));
        join.findViewById(R.id.ok).performClick();
        idle();
        assertTrue(server.requests("gt/servlet/oldgroup/joingroup").isEmpty());
    }

    /** The student opens a class from the list: its name and its newest notice show. */
    @Test
    public void studentOpensClassDetails() {
        Activity detail = openClass("student1", "student123", "三年级一班");
        assertTrue(detail instanceof AClassPhoneDetailContainerActivity);
        View d = detail.getWindow().getDecorView();
        assertNotNull(waitFor(() -> hasText(d, "带好作业本") ? true : null));
        assertTrue(hasText(d, "三年级一班"));
    }

    /** From a class, the notice list shows its notices; one opens with its text and counts as read. */
    @Test
    public void readClassNotices() {
        Activity detail = openClass("student1", "student123", "三年级一班");
        detail.findViewById(R.id.class_notice_image_view).performClick();
        Activity list = next(detail);
        View l = list.getWindow().getDecorView();
        click(waitFor(() -> withText(l, "周三测验")), 0);
        Activity notice = next(list);
        assertNotNull(waitFor(() -> hasText(notice.getWindow().getDecorView(), "周三第二节课进行数学小测验。") ? true : null));
        assertNotNull(waitFor(() -> server.data().noticeRead(2001, "n-4") ? true : null));
    }

    /** After log-in a popup shows the school's new notice; "I know" closes it and it counts as read. */
    @Test
    public void popupNoticeAtStart() {
        logIn("student1", "student123");
        Dialog popup = waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && hasText(d.getWindow().getDecorView(), "开学通知")) return d;
            }
            return null;
        });
        assertNotNull(popup);
        assertTrue(hasText(popup.getWindow().getDecorView(), "本学期周一正式开学。"));
        withText(popup.getWindow().getDecorView(), app.getString(R.string.commonui_iknown)).performClick();
        assertFalse(popup.isShowing());
        assertNotNull(waitFor(() -> server.data().noticeRead(2001, "n-1") ? true : null));
    }

    /** The teacher sees their classes and pins one to the top from its operations. */
    @Test
    public void teacherPinsClass() {
        Activity main = logIn("teacher1", "teacher123");
        View root = main.getWindow().getDecorView();
        click(waitFor(() -> withText(root, "四年级美术")), R.id.more_image);
        dialog(R.id.hold_top_root).findViewById(R.id.hold_top_root).performClick();
        assertNotNull(waitFor(() -> server.requests("gt/servlet/group/topGroup").isEmpty() ? null : true));
        assertEquals(3004, last("gt/servlet/group/topGroup").get("groupId").getAsInt());
        RecyclerView list = root.findViewById(R.id.class_recycler);
        assertNotNull(waitFor(() -> hasText(list.getChildAt(0), "四年级美术") ? true : null));
    }

    /** The teacher gives a class their own name; the server keeps it and the list shows it. */
    @Test
    public void teacherNamesClassForThemselves() {
        Activity main = logIn("teacher1", "teacher123");
        View root = main.getWindow().getDecorView();
        click(waitFor(() -> withText(root, "四年级美术")), R.id.setting_alias);
        Dialog alias = waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.input_text) != null).findFirst().orElse(null));
        ((TextView) alias.findViewById(R.id.input_text)).setText("美术兴趣班");
        alias.findViewById(R.id.save_button).performClick();
        assertNotNull(waitFor(() -> hasText(root, "美术兴趣班") ? true : null));
        assertEquals("美术兴趣班", last("gt/servlet/group/setAlias").get("alias").getAsString());
    }

    /** The teacher names a new class, keeps the offered dates, and it joins the class list. */
    @Test
    public void teacherCreatesClass() {
        Activity main = logIn("teacher1", "teacher123");
        View root = main.getWindow().getDecorView();
        waitFor(() -> withText(root, "三年级一班"));
        root.findViewById(R.id.group_add).performClick();
        Activity name = next(main);
        ((TextView) name.findViewById(R.id.group_name)).setText("五年级合唱");
        name.findViewById(R.id.group_add).performClick();
        Activity dates = next(name);
        dates.findViewById(R.id.group_add).performClick();
        assertNotNull(waitFor(() -> dates.isFinishing() ? true : null));
        assertEquals("五年级合唱", last("gt/servlet/oldgroup/creategroup").get("groupName").getAsString());
        assertNotNull(waitFor(() -> hasText(root, "五年级合唱") ? true : null));
    }

    /** A blank class name is refused on the first step. */
    @Test
    public void blankClassNameIsRefused() {
        Activity main = logIn("teacher1", "teacher123");
        View root = main.getWindow().getDecorView();
        waitFor(() -> withText(root, "三年级一班"));
        root.findViewById(R.id.group_add).performClick();
        Activity name = next(main);
        ((TextView) name.findViewById(R.id.group_name)).setText("  ");
        name.findViewById(R.id.group_add).performClick();
        idle();
        assertEquals(app.getString(R.string.group_err_no_name), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(name).getNextStartedActivity());
    }

    /** An emptied question count is refused on the dates step, and nothing is sent. */
    @Test
    public void emptyQuestionCountIsRefused() {
        Activity main = logIn("teacher1", "teacher123");
        View root = main.getWindow().getDecorView();
        waitFor(() -> withText(root, "三年级一班"));
        root.findViewById(R.id.group_add).performClick();
        Activity name = next(main);
        ((TextView) name.findViewById(R.id.group_name)).setText("五年级合唱");
        name.findViewById(R.id.group_add).performClick();
        Activity dates = next(name);
        dates.findViewById(R.id.ll_group_question_num).performClick();
        ((TextView) dates.findViewById(R.id.et_question_per_num)).setText("");
        dates.findViewById(R.id.group_add).performClick();
        assertNotNull(dialog(app.getString(R.string.group_err_number)));
        assertTrue(server.requests("gt/servlet/oldgroup/creategroup").isEmpty());
    }

    /** On a pad the teacher opens a class's details from its menu: the card shows the class. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padTeacherSeesClassDetails() {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_class_group).performClick();
        waitFor(() -> main.<View>findViewById(R.id.more_image)).performClick();
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_detail).performClick();
        Activity detail = next(main);
        assertTrue(hasText(detail.findViewById(R.id.classlayout), "三年级一班"));
    }

    /** On a pad, when the class query fails (the network is gone), the class page shows the network error beside its list. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padClassPageShowsNetworkError() {
        Activity main = logIn("teacher1", "teacher123");
        server.stop();
        main.findViewById(R.id.nb_class_group).performClick();
        assertNotNull("the class list", waitFor(() -> main.<View>findViewById(R.id.class_recycler)));
        ViewGroup pane = (ViewGroup) main.findViewById(R.id.fl_container).getParent();
        View error = withText(pane.getChildAt(pane.getChildCount() - 1), app.getString(R.string.network_error_fails));
        assertTrue("the network error shows", error.isShown());
    }

    /** On a pad, a teacher whose classes have all ended opens the class page: beside the list it says there is no class. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padTeacherWithEndedClassesSeesNoClass() {
        server.data().find("classes", g -> true).forEach(g -> g.addProperty("expire_date", 1L));
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_class_group).performClick();
        String none = app.getString(R.string.empty_no_class);
        assertNotNull(waitFor(() -> {
            View shown = withText(main.getWindow().getDecorView(), none);
            return shown != null && shown.isShown() ? true : null;
        }));
    }

    /** The teacher renames a class from its operations; the list shows the new name. */
    @Test
    public void teacherRenamesClass() {
        Activity main = logIn("teacher1", "teacher123");
        View root = main.getWindow().getDecorView();
        click(waitFor(() -> withText(root, "四年级美术")), R.id.more_image);
        dialog(R.id.ll_modify_name).findViewById(R.id.ll_modify_name).performClick();
        Activity info = next(main);
        ((TextView) info.findViewById(R.id.group_name)).setText("四年级国画");
        info.findViewById(R.id.done).performClick();
        assertNotNull(waitFor(() -> info.isFinishing() ? true : null));
        assertEquals("四年级国画", server.data().find("classes", g -> g.get("id").getAsInt() == 3004).get(0).get("name").getAsString());
        assertNotNull(waitFor(() -> hasText(root, "四年级国画") ? true : null));
    }

    /** The teacher opens a class's students and resets one's password. */
    @Test
    public void teacherResetsStudentPassword() {
        Activity detail = openClass("teacher1", "teacher123", "三年级一班");
        View d = detail.getWindow().getDecorView();
        click(waitFor(() -> withText(d, "李明")), R.id.tvReset);
        Activity reset = next(detail);
        ((TextView) reset.findViewById(R.id.et_pwd)).setText("Newpass123");
        reset.findViewById(R.id.tv_reset).performClick();
        assertNotNull(waitFor(() -> reset.isFinishing() ? true : null));
        assertEquals(MD5.getMD5("Newpass123"), server.data().account(2001).get("password").getAsString());
    }

    /** The next page of a class's students fails to load (the network is gone): the students already shown stay. */
    @Test
    public void failedNextStudentPageKeepsStudents() {
        Activity detail = openClass("teacher1", "teacher123", "三年级一班");
        View d = detail.getWindow().getDecorView();
        assertNotNull(waitFor(() -> withText(d, "李明")));
        server.stop();
        View grid = detail.findViewById(R.id.gv_student);
        int[] at = new int[2];
        int[] student = new int[2];
        grid.getLocationInWindow(at);
        withText(d, "李明").getLocationInWindow(student);
        float x = student[0] - at[0], y = student[1] - at[1]; // the finger on the student, drawn upwards
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) touch(grid, MotionEvent.ACTION_MOVE, x, y - 10 * i);
        touch(grid, MotionEvent.ACTION_UP, x, y - 100);
        assertNotNull(dialog("获取学生人数失败"));
        assertTrue(grid.isShown());
        assertTrue(withText(d, "李明").isShown());
    }

    /** A password against the rule (8 to 20, capital, small letter and digit) is refused before anything is sent. */
    @Test
    public void weakStudentPasswordIsRefused() {
        Activity detail = openClass("teacher1", "teacher123", "三年级一班");
        View d = detail.getWindow().getDecorView();
        click(waitFor(() -> withText(d, "李明")), R.id.tvReset);
        Activity reset = next(detail);
        ((TextView) reset.findViewById(R.id.et_pwd)).setText("123");
        reset.findViewById(R.id.tv_reset).performClick();
        idle();
        assertEquals(app.getString(R.string.tip_cryptographic_rule), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("gt/servlet/oldgroup/resetstudentpwd").isEmpty());
        assertFalse(reset.isFinishing());
    }

    /** The student opens the class's exams and starts one: the exam page loads for their result. */
    @Test
    public void studentOpensClassExam() {
        Activity detail = openClass("student4", "student123", "三年级一班");
        detail.findViewById(R.id.indicate_item_test).performClick();
        View d = detail.getWindow().getDecorView();
        assertFalse(waitFor(() -> withText(d, "第一单元测验")) == null);
        assertNull(withText(d, "口算练习"));
        click(withText(d, "第一单元测验"), 0);
        Activity exam = next(detail);
        WebView web = waitFor(() -> find(exam.getWindow().getDecorView(), WebView.class));
        assertNotNull(web);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("examResultId=ex-1-2007"));
    }

    /** The teacher opens a published exam of the class: its questions, each student's row and the count from the server. */
    @Test
    public void teacherReviewsClassExam() {
        Activity detail = openClass("teacher1", "teacher123", "三年级一班");
        detail.findViewById(R.id.indicate_item_test).performClick();
        View d = detail.getWindow().getDecorView();
        click(waitFor(() -> withText(d, "第一单元测验")), 0);
        Activity exam = next(detail);
        View e = exam.getWindow().getDecorView();
        assertNotNull(waitFor(() -> withText(e, "张伟")));
        assertNotNull(withText(e, "李明"));
        assertNotNull(withText(e, app.getString(R.string.test_total_count, 5)));
        assertNotNull(waitFor(() -> withText(e, app.getString(R.string.all_students, "2"))));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Logs in and opens the class of that name from the class list: the detail screen. */
    public static Activity openClass(String name, String password, String className) {
        Activity main = logIn(name, password);
        View root = name.startsWith("student") ? classTab(main) : main.getWindow().getDecorView();
        click(waitFor(() -> withText(root, className)), R.id.itemview);
        return next(main);
    }

    /** Clicks the view with that id in the list row holding {@code inRow} (0: the row itself). */
    public static void click(View inRow, int id) {
        assertNotNull(inRow);
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView) && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (id != 0) {
            (row.getId() == id ? row : row.findViewById(id)).performClick();
        } else if (row.getParent() instanceof AdapterView && !row.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
        } else {
            row.performClick();
        }
        idle();
    }

    /** The main screen's class tab, opened. */
    /** The list's row that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** A finger's event on the list at (x, y) of the list, then 300 ms of the clock. */
    private static void touch(View list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(action == MotionEvent.ACTION_MOVE ? 20 : 300));
    }

    private static View classTab(Activity main) {
        tabHost(main).getView().findViewById(R.id.nb_class_pop).performClick();
        View root = main.getWindow().getDecorView();
        waitFor(() -> root.findViewById(R.id.add));
        return root;
    }

    private JsonObject last(String path) {
        List<JsonObject> got = server.requests(path);
        return got.get(got.size() - 1);
    }
}
