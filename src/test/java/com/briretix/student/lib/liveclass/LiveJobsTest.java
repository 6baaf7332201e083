package com.briretix.student.lib.liveclass;

import static com.briretix.tools.Ui.hasText;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.briretix.student.lib.R;
import com.briretix.tools.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Schedule and live classes (J47–J55). */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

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

    /** J47: the student opens the schedule from the study centre; today's live shows with its teacher. */
    @Test
    public void studentSeesSchedule() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.image_schedule).performClick();
        Activity schedule = next(main);
        View root = schedule.getWindow().getDecorView();
        System.err.println("DBG " + schedule + " " + ((androidx.fragment.app.FragmentActivity) schedule).getSupportFragmentManager().getFragments());
        com.briretix.tools.Ui.waitFor(() -> null);
        androidx.recyclerview.widget.RecyclerView rv = schedule.findViewById(R.id.recyclerView); System.err.println("DBG rv " + rv.getAdapter().getItemCount() + " " + rv.getChildCount() + " " + rv.getHeight()); dump(root, ""); System.err.println("DBG toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " reqs " + server.requests("gt/servlet/liveClass/liveInfo") + server.requests("yxt/servlet/user/nc/getTeacherInfo"));
        assertNotNull(waitFor(() -> hasText(root, "分数的加减法") ? root : null));
        assertEquals(1, server.requests("gt/servlet/timeTable/getClassScheduleCard").size());
    }

    /** J48: the student's live list shows the class's lives; a tap enters the classroom board. */
    @Test
    public void studentEntersLiveClass() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        View root = lives.getWindow().getDecorView();
        com.briretix.tools.Ui.waitFor(() -> null);
        dump(root, ""); System.err.println("DBG toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " reqs " + server.requests("gt/servlet/liveClass/liveInfo") + server.requests("gt/servlet/timeTable/getTimeTable"));
        assertNotNull(waitFor(() -> hasText(root, "英语听说练习") ? root : null));
        com.briretix.tools.Ui.withText(root, "分数的加减法").performClick();
        Activity board = next(lives);
        assertNotNull(board);
    }

    static void dump(View v, String ind) {
        System.err.println("DBG " + ind + v.getClass().getSimpleName() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "") + " vis=" + v.getVisibility() + " h=" + v.getHeight() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
