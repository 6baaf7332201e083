package com.briretix.student.lib.course;

import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.briretix.student.lib.R;
import com.briretix.student.lib.course.view.LessFragmentNew;
import com.briretix.student.lib.p403.p403player_n;
import com.briretix.tools.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;

/** Courses and self-study (J36–J40). */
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

    /** J36: the study centre's course entry opens the course page on the single-page host; a lesson opens the player. */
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

    /** The page is the app's single-page shell pointed at the stub's single-page host, with the page's appType. */
    private void assertOnStub(String url, String appType) {
        String host = URLEncoder.encode(server.baseUrl() + "static/yxt/", StandardCharsets.UTF_8);
        assertTrue(url, (url.startsWith(server.baseUrl() + "static/yxt/") || url.contains("rhost=" + host))
                && url.contains("appType=" + appType));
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
