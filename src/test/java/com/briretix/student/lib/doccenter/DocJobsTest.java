package com.briretix.student.lib.doccenter;

import static com.briretix.tools.Ui.hasText;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.briretix.student.lib.R;
import com.briretix.tools.Backend;

import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import stubs.server.StubServer;

/** Documents and teaching research: picking, the resource centre, uploads, web pages, teaching groups (J59–J63). */
@RunWith(RobolectricTestRunner.class)
public class DocJobsTest {

    private static final String PAD = "sw800dp-w1280dp-h800dp-land";

    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start(app);
        shadowOf(app).grantPermissions(Backend.permissions(app));
        OrgSettingUtil.Companion.getInstance().clear(); // a new process: no org settings read yet
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        server.stop();
        // the activities of a test stay alive in the sandbox: their EventBus subscribers must not see the next test
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** J63: the pad teacher's personal centre lists the teaching groups; a group shows its teachers and leader. */
    @Test
    @Config(qualifiers = PAD)
    public void padTeacherViewsTeachingGroups() {
        Activity main = logIn("teacher1", "teacher123");
        busAccessible();
        main.findViewById(R.id.nb_user).performClick();
        View root = main.getWindow().getDecorView();
        View group = waitFor(() -> withText(root, "数学教研组"));
        assertNotNull(group);
        ((ViewGroup) main.findViewById(R.id.rvGroup)).getChildAt(0).performClick();
        String leader = app.getString(R.string.group_leader, "王芳");
        assertNotNull(waitFor(() -> hasText(root, leader) ? true : null));
        assertEquals(5001, server.requests("gt/servlet/teachergroup/teacher/getTeachers").get(0).get("groupId").getAsInt());
    }

    /** The app's EventBus subscribers are often anonymous classes: the JVM calls their methods once accessible. */
    private static void busAccessible() {
        try {
            Field byType = EventBus.class.getDeclaredField("subscriptionsByEventType");
            byType.setAccessible(true);
            for (Object list : ((Map<?, ?>) byType.get(EventBus.getDefault())).values()) {
                for (Object subscription : (Iterable<?>) list) {
                    ((Method) field(field(subscription, "subscriberMethod"), "method")).setAccessible(true);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
