package com.briretix.student.lib.clazz;

import static com.briretix.tools.Ui.hasText;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.tools.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StubServer;

/** Classes: lists, joining, details, teacher's class work (J24–J32). */
@RunWith(RobolectricTestRunner.class)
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

    static void dump(android.view.View v, String ind) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        System.err.println("DBG " + ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    /** J24: the student opens the class tab, sees the classes the server has for them and searches them by name. */
    @Test
    public void studentSeesAndSearchesMyClasses() {
        Activity main = logIn("student1", "student123");
        View root = classTab(main);
        assertNotNull(waitFor(() -> hasText(root, "三年级数学") ? true : null));
        root.findViewById(R.id.search_class).performClick();
        idle();
        ((TextView) root.findViewById(R.id.search_input)).setText("数学");
        View list = root.findViewById(R.id.search_list);
        assertNotNull(waitFor(() -> hasText(list, "三年级数学") ? true : null));
        assertFalse(hasText(list, "三年级一班"));
        assertEquals("数学", last("gt/servlet/group/getGroupsByActive").get("xx").getAsString());
    }

    /** J25: a valid code shows its class; joining it puts the class into the student's list. */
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

    /** J25: a code of another school is refused with the app's message and joining stays off. */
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

    /** The main screen's class tab, opened. */
    private static View classTab(Activity main) {
        tabHost(main).getView().findViewById(R.id.nb_class_pop).performClick();
        View root = main.getWindow().getDecorView();
        waitFor(() -> root.findViewById(R.id.add));
        waitFor(() -> hasText(root, "三年级一班") ? true : null);
        dump(root, "");
        return root;
    }

    private JsonObject last(String path) {
        List<JsonObject> got = server.requests(path);
        return got.get(got.size() - 1);
    }
}
