/*
 * Robolectric tests that drive a teacher's live-class scheduling against a stub server started
 * fresh for each test in setUp and stopped in tearDown. Each test logs in, reaches the build form
 * (the phone activity through openBuild, or the pad dialog), fills topic, listeners and a start
 * time or duration, and submits. It then reads the JSON body the stub recorded for newLiveClass,
 * and in most tests waits for the topic to show in the live list. Each picker's result is handed
 * back to the screen that opened it by hand with receiveResult, innermost screen first.
 */
package com.briretix.student.lib.liveclass.phone.teacher;

import static com.briretix.tools.Ui.dialog;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.briretix.student.lib.R;
import com.briretix.student.lib.liveclass.pad.tearcher.view.BuildClassDialog;
import com.briretix.student.lib.liveclass.pad.tearcher.view.GetClassMessage;
import com.briretix.student.lib.liveclass.teacherpick.TeacherPickViewModel;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.tools.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;

import stubs.server.StubServer;

/** A teacher schedules a live class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BuildLiveJobsTest {

    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start(app);
        // The permissions are granted up front, so the screens find them already held and no
        // permission prompt stands in the way.
        shadowOf(app).grantPermissions(Backend.permissions(app));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the live tab's menu the teacher gives a title, a class and a start time: the server keeps the live and the list shows it. */
    @Test
    public void teacherBuildsLive() {
        Activity main = logIn("teacher1", "teacher123");
        PhoneBuildClassActivity build = openBuild(main);
        ((TextView) build.findViewById(R.id.etClassName)).setText("分数复习课");
        build.findViewById(R.id.llSelectObject).performClick();
        Activity pick = next(build);
        ListView classes = pick.findViewById(R.id.lvContent);
        // Every row whose group name matches is clicked, passing position i as both position and
        // id. If none matches, no class is chosen and the groupIds assertion below fails.
        for (int i = 0; i < classes.getCount(); i++) {
            if ("三年级一班".equals(((TeacherGroupEntity) classes.getItemAtPosition(i)).getGroupName())) classes.performItemClick(null, i, i);
        }
        pick.findViewById(R.id.rlSure).performClick();
        // This delivers the picker's result code and intent to the build screen as
        // onActivityResult would, matched through the picker's launching intent.
        shadowOf(build).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        Calendar start = Calendar.getInstance();
        // Three hours ahead moves the start away from the screen's default time.
        // conflictingLiveIsAsked keeps that default and gets the overlap dialog instead.
        start.add(Calendar.HOUR_OF_DAY, 3);
        build.findViewById(R.id.rlStartTime).performClick();
        build.getTimePickerView().setDate(start);
        // The time picker only takes the date once its dialog's confirm text is clicked.
        withText(build.getTimePickerView().getDialog().getWindow().getDecorView(), "确定").performClick();
        build.findViewById(R.id.tvBuild).performClick();
        assertNotNull(waitFor(() -> server.requests("gt/servlet/liveclass/newLiveClass").isEmpty() ? null : build));
        JsonObject sent = server.requests("gt/servlet/liveclass/newLiveClass").get(0);
        assertEquals("分数复习课", sent.get("topic").getAsString());
        assertEquals(3001, sent.getAsJsonArray("groupIds").get(0).getAsInt());
        // The start times are compared in whole minutes, because both sides are divided by 60000.
        // For example, 125_000 ms and 120_000 ms both give 2, so leftover seconds or milliseconds
        // don't fail the check.
        assertEquals(start.getTimeInMillis() / 60_000, sent.get("startTime").getAsLong() / 60_000);
        // the screen tells the list and closes 2 s after the answer
        assertNotNull(waitFor(() -> {
            // Each poll moves the main looper's clock on by one second, so the close scheduled 2 s
            // after the answer fires within about two polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return build.isFinishing() ? build : null;
        }));
        ViewGroup list = main.findViewById(R.id.rvClassList);
        // The list may refresh later than the close, so the test waits for a text ending with the
        // topic rather than checking once.
        assertNotNull(waitFor(() -> endsWith(list, "分数复习课")));
    }

    /** A start time that overlaps the teacher's running live asks first; cancelled, no live is made. */
    @Test
    public void conflictingLiveIsAsked() {
        Activity main = logIn("teacher1", "teacher123");
        PhoneBuildClassActivity build = openBuild(main);
        ((TextView) build.findViewById(R.id.etClassName)).setText("加课");
        build.findViewById(R.id.llSelectObject).performClick();
        Activity pick = next(build);
        ((ListView) pick.findViewById(R.id.lvContent)).performItemClick(null, 0, 0);
        pick.findViewById(R.id.rlSure).performClick();
        shadowOf(build).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        build.findViewById(R.id.tvBuild).performClick();
        Dialog conflict = dialog("上课时间冲突");
        assertNotNull(conflict);
        conflict.findViewById(R.id.tvCancel).performClick();
        idle();
        // Cancel must stop the flow after the conflict check: exactly one getConflictLive request
        // and no newLiveClass request.
        assertTrue(server.requests("gt/servlet/liveclass/newLiveClass").isEmpty());
        assertEquals(1, server.requests("gt/servlet/liveClass/getConflictLive").size());
    }

    /** On the pad the teacher builds a live in the live tab's panel, its duration typed, confirms it over the running live; the server keeps it at that length. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void teacherBuildsLiveOnPad() {
        Activity main = logIn("teacher1", "teacher123");
        tabHost(main).getView().findViewById(R.id.nb_lc).performClick();
        idle();
        View buildLive = main.findViewById(R.id.rlBuildLive);
        // getGlobalVisibleRect returns false when the view is entirely clipped, so this checks the
        // button is really on screen, not just present.
        assertTrue("创建直播 is in sight beside 备课", buildLive.getGlobalVisibleRect(new Rect()));
        buildLive.performClick();
        idle();
        dialog(R.id.llVideo).findViewById(R.id.llVideo).performClick();
        idle();
        BuildClassDialog build = (BuildClassDialog) dialog(R.id.etClassName);
        // The dialog loads the teacher's classes on its own, and picking before they arrive would
        // find an empty list.
        assertNotNull(waitFor(() -> build.getListAllClassFilter().isEmpty() ? null : build));
        ((TextView) build.findViewById(R.id.etClassName)).setText("几何初步");
        build.findViewById(R.id.rlSelectedObject).performClick();
        idle();
        Dialog pick = dialog(R.id.lvContent);
        ((ListView) pick.findViewById(R.id.lvContent)).performItemClick(null, 0, 0);
        pick.findViewById(R.id.tvSure).performClick();
        idle();
        // A positive height means the chip list was laid out with the chosen class after the
        // picker closed.
        assertTrue("the chosen class's chip shows", build.findViewById(R.id.recyclerView).getHeight() > 0);
        TextView duration = build.findViewById(R.id.etDuration);
        duration.requestFocus(); // typed, the field still focused
        duration.setText("90");
        build.findViewById(R.id.tvBuild).performClick();
        dialog(R.id.tvTip).findViewById(R.id.tvBuild).performClick(); // over the running live
        assertNotNull(waitFor(() -> server.requests("gt/servlet/liveclass/newLiveClass").isEmpty() ? null : build));
        JsonObject sent = server.requests("gt/servlet/liveclass/newLiveClass").get(0);
        assertEquals("几何初步", sent.get("topic").getAsString());
        assertEquals(1, sent.getAsJsonArray("groupIds").size());
        // 90 minutes times 60_000 gives 5_400_000 ms, which must be exactly the gap between
        // endTime and startTime.
        assertEquals(90 * 60_000L, sent.get("endTime").getAsLong() - sent.get("startTime").getAsLong());
        assertNotNull(waitFor(() -> endsWith(main.getWindow().getDecorView(), "几何初步")));
    }

    /** A live for teachers: the teacher takes a teaching group's teachers as listeners and builds over the running live. */
    @Test
    public void teacherBuildsLiveForTeachers() {
        Activity main = logIn("teacher1", "teacher123");
        PhoneBuildClassActivity build = openBuild(main);
        ((TextView) build.findViewById(R.id.etClassName)).setText("教研活动");
        // This switches the listeners to teachers. The server body is then expected to carry
        // groupType 2.
        build.findViewById(R.id.llTeacher).performClick();
        build.findViewById(R.id.llSelectObject).performClick();
        Activity pick = next(build);
        assertNotNull(waitFor(() -> withText(pick.getWindow().getDecorView(), "赵磊")));
        ((View) withText(pick.getWindow().getDecorView(), "教研组").getParent()).performClick();
        Activity groups = next(pick);
        View group = waitFor(() -> withText(groups.getWindow().getDecorView(), "数学教研组"));
        ((View) group.getParent()).findViewById(R.id.ivSelectPhone).performClick();
        TeacherPickViewModel chosen = new ViewModelProvider((ViewModelStoreOwner) groups).get(TeacherPickViewModel.class);
        // Null and empty are both treated as not yet loaded, so the wait keeps polling until the
        // group's teachers fill the selection.
        assertNotNull(waitFor(() -> chosen.getSelectedTeachersLiveData().getValue() == null || chosen.getSelectedTeachersLiveData().getValue().isEmpty() ? null : chosen)); // the group's teachers came
        groups.findViewById(R.id.sureTextView).performClick();
        // Results are passed back in two hops: groups to pick here, then pick to build below.
        shadowOf(pick).receiveResult(groups.getIntent(), shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        idle();
        pick.findViewById(R.id.sureTextView).performClick();
        shadowOf(build).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        build.findViewById(R.id.tvBuild).performClick();
        // This confirms building over the running live.
        dialog(R.id.tvOk).findViewById(R.id.tvOk).performClick();
        assertNotNull(waitFor(() -> server.requests("gt/servlet/liveclass/newLiveClass").isEmpty() ? null : build));
        JsonObject sent = server.requests("gt/servlet/liveclass/newLiveClass").get(0);
        assertEquals(2, sent.get("groupType").getAsInt());
        // The first listener string is asserted exactly as the seed data gives it.
        assertEquals("0_2003", sent.getAsJsonArray("listeners").get(0).getAsString());
    }

    /** The teacher's classes, asked for and used at once, are the loaded ones. */
    @Test
    public void classMessageGivesLoadedClasses() {
        logIn("teacher1", "teacher123");
        // This is called right after logIn with no wait, so the classes must already be loaded by
        // the log-in flow.
        assertTrue(GetClassMessage.getClassMessage().stream().anyMatch(g -> "三年级一班".equals(g.getGroupName())));
    }

    private PhoneBuildClassActivity openBuild(Activity main) {
        main.findViewById(R.id.nb_liveclass).performClick();
        idle();
        main.findViewById(R.id.ivMore).performClick();
        idle();
        // The menu opened by ivMore is a popup window, so it is found through the application
        // shadow's latest popup rather than the activity's views.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.llBuild).performClick();
        PhoneBuildClassActivity build = (PhoneBuildClassActivity) next(main);
        // openBuild returns only once the class list has arrived, so callers can open the picker
        // straight away.
        assertNotNull(waitFor(() -> build.getListAllClassFilter().isEmpty() ? null : build)); // the teacher's classes came
        return build;
    }

    /** The first view below {@code view} whose text ends with the topic, or null. */
    private static View endsWith(View view, String topic) {
        // The search is depth-first and pre-order, and the view itself is tested first. A plain
        // TextView ends the walk, because the loop condition fails for anything that is not a
        // ViewGroup.
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(topic)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = endsWith(((ViewGroup) view).getChildAt(i), topic);
            // The first match found in child order wins, and later siblings are not searched.
            if (found != null) return found;
        }
        return null;
    }
}
