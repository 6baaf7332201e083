package com.briretix.student.lib.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briretix.student.lib.R;
import com.briretix.student.lib.app.phone.NavigationS;
import com.briretix.student.lib.login.LoginActivity;
import com.briretix.student.lib.studycenter.phone.StudyCenterFragment;
import com.briretix.student.lib.clazz.list.view.AClassMasterFragmentPad;
import com.briretix.tools.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** The start as a user meets it: launcher, privacy consent, log-in, the main tabs (J01, J03, J16). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J01: the launcher shows the privacy dialog; agreeing leads to the log-in screen. */
    @Test
    public void acceptPrivacyShowsLogin() {
        Activity login = toLogin();
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.et_username).isShown());
        assertTrue(login.findViewById(R.id.bt_login).isShown());
    }

    /** J03: student1 logs in and gets the student phone tabs; the server saw the log-in. */
    @Test
    public void studentLogsInToMainTabs() {
        Activity main = logIn(toLogin(), "student1", "student123");
        assertTrue(main instanceof MainActivity);
        assertTrue(tabHost(main) instanceof NavigationS);
        assertEquals("student1", server.requests("custom/usr/doLogin").get(0).get("name").getAsString());
    }

    /** J03: a wrong password keeps the user on the log-in screen with the app's message. */
    @Test
    public void wrongPasswordShowsError() {
        Activity login = toLogin();
        type(login, R.id.et_username, "student1");
        type(login, R.id.et_pwd, "nope");
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.bt_login).performClick();
        Dialog dialog = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && hasText(d.getWindow().getDecorView(),
                    app.getString(R.string.dialog_content_no_user)) ? d : null;
        });
        assertNotNull(dialog);
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /** J16: the student switches from the study centre to the class tab and back. */
    @Test
    public void switchMainTabs() {
        Activity main = logIn(toLogin(), "student1", "student123");
        Fragment nav = tabHost(main);
        assertTrue(shown(nav, StudyCenterFragment.class));
        nav.getView().findViewById(R.id.nb_class_pop).performClick();
        idle();
        assertTrue(shown(nav, AClassMasterFragmentPad.class));
        assertTrue(!shown(nav, StudyCenterFragment.class));
        nav.getView().findViewById(R.id.image_add).performClick();
        idle();
        assertTrue(shown(nav, StudyCenterFragment.class));
    }

    private Activity toLogin() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", privacy);
        privacy.findViewById(R.id.agree).performClick();
        return next(splash);
    }

    private Activity logIn(Activity login, String name, String password) {
        type(login, R.id.et_username, name);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.bt_login).performClick();
        return next(login);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The activity that {@code from} starts (the app works on background threads: waits up to 10 s). */
    private Activity next(Activity from) {
        Intent next = waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            return i != null ? i : shadowOf(app).getNextStartedActivity();
        });
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Fragment tabHost(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_navigation);
    }

    private static boolean shown(Fragment host, Class<? extends Fragment> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return true;
        }
        for (Fragment f : host.getParentFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static <T> T waitFor(java.util.function.Supplier<T> what) {
        for (int i = 0; i < 200; i++) {
            idle();
            T t = what.get();
            if (t != null) return t;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                fail();
            }
        }
        return null;
    }
}
