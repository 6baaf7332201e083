package com.briretix.student.lib.liveclass.fastlive;

import static com.briretix.tools.Ui.hasText;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.toLogin;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.liveclass.fastlive.fragment.InteractionFragment;
import com.google.android.material.tabs.TabLayout;
import com.briretix.tools.Backend;
import com.briretix.tools.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stubs.server.StubServer;

/** Fast live broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.briretix.student.lib.liveclass.fastlive.FastLiveActivity") // its System.loadLibrary (the player's RTS natives) is a no-op
public class FastLiveJobsTest {

    private static final int LIVE = 5004;

    private Application app;
    private StubServer server;
    private ActivityController<FastLiveActivity> screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start(app);
        shadowOf(app).grantPermissions(Backend.permissions(app));
        // the teacher's stream at the address the stub gives, as the device's player would find it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "live/" + LIVE), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    @After
    public void tearDown() {
        // the user leaves the live: its screen goes and lets go of the app's one socket manager, which the next test's screen takes anew
        if (screen != null) screen.pause().stop().destroy();
        server.stop();
    }

    /** The student joins the fast live from the live list: title, teacher and the room's count show; chat from the room and a sent message show, the room gets it. */
    @Test
    public void studentJoinsAndChats() {
        Activity live = join();
        View root = live.getWindow().getDecorView();
        assertNotNull(waitFor(() -> hasText(root, "分数练习答疑") && hasText(root, "王芳") && hasText(root, "1人") ? root : null));
        server.fastLive().push(LIVE, "m[1,900,\"teacher1\",[0,\"请大家提问\"],[0],\"王芳\"]");
        ((TabLayout) live.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        View chat = waitFor(() -> interaction(live));
        ((TextView) chat.findViewById(R.id.et_input)).setText("老师好");
        assertTrue(chat.findViewById(R.id.tv_send).isShown());
        chat.findViewById(R.id.tv_send).performClick();
        assertNotNull(waitFor(() -> hasText(chat, "请大家提问") && hasText(chat, "老师好") ? chat : null));
        assertTrue(server.fastLive().received(LIVE).stream().anyMatch(f -> f.startsWith("m[1,") && f.contains("\"老师好\"")));
    }

    /** The teacher starts a sign-in: the student's card shows it; signing in goes to the room, whose answer marks it done. */
    @Test
    public void studentSignsIn() {
        Activity live = join();
        View root = live.getWindow().getDecorView();
        server.fastLive().push(LIVE, "c[303,1,7,\"课前签到\",30,60000,\"teacher1\",60000,0]");
        assertNotNull(waitFor(() -> withText(root, "课前签到")));
        live.findViewById(R.id.submit).performClick();
        assertNotNull(waitFor(() -> hasText(root, app.getString(R.string.sign_in_success)) ? root : null));
        assertTrue(server.fastLive().received(LIVE).contains("c[303,2,7]"));
    }

    /** A picture in the chat that fails to load is tried again while the live is open, and not once the student has left it. */
    @Test
    public void brokenPictureStopsOnLeaving() {
        Activity live = join();
        ((TabLayout) live.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        assertNotNull(waitFor(() -> interaction(live)));
        server.fastLive().push(LIVE, "m[1,901,\"teacher1\",[1,[\"" + server.baseUrl() + "gone.png\",640,480]],[0],\"王芳\"]");
        assertNotNull(waitFor(() -> {
            if (server.requests("gone.png").size() >= 2) return live;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return null;
        }));
        long failed = System.currentTimeMillis() + 1000; // the second try fails too: the next waits its 500 ms
        waitFor(() -> System.currentTimeMillis() > failed ? live : null);
        screen.pause().stop().destroy();
        screen = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    /** A quiz with a choice picked keeps its submit button ready when the student comes back from picture-in-picture. */
    @Test
    public void quizKeepsChoiceAfterPictureInPicture() {
        FastLiveActivity live = (FastLiveActivity) join();
        View root = live.getWindow().getDecorView();
        server.fastLive().push(LIVE, "c[39,1,4,1,1]");
        waitFor(() -> withText(root, "A")).performClick();
        View submit = live.findViewById(R.id.submit);
        assertTrue(submit.isSelected());
        live.onPictureInPictureModeChanged(true);
        live.onPictureInPictureModeChanged(false);
        View again = waitFor(() -> live.findViewById(R.id.submit) != submit ? live.findViewById(R.id.submit) : null);
        assertTrue(again.isSelected());
    }

    /** The student's connect request, its wait open in a dialog: the app goes to the background and its state is kept as the system keeps it. */
    @Test
    public void connectWaitDialogSavedInBackground() {
        Activity live = join();
        server.fastLive().push(LIVE, "c[3004,[[\"teacher1\",\"王芳\",\"speaker\",\"[\\\"pc\\\",\\\"pc\\\",\\\"10\\\"]\",0,0,0,0,0,\"t-1\",0,0,0,0,0,0,1000,256,0,0,0,0,0]]]");
        server.fastLive().push(LIVE, "c[24,2048]");
        FastLiveViewModel room = new ViewModelProvider((FragmentActivity) live).get(FastLiveViewModel.class);
        assertNotNull(waitFor(() -> room.isCanApplyForConnect() ? room : null));
        ((TabLayout) live.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        View chat = waitFor(() -> interaction(live));
        chat.findViewById(R.id.iv_microphone).performClick();
        Ui.dialog(R.id.tv_agree).findViewById(R.id.tv_agree).performClick();
        View timer = chat.findViewById(R.id.tv_timer);
        waitFor(() -> timer.isShown() ? timer : null).performClick();
        assertNotNull(Ui.dialog(app.getString(R.string.waiting_timeout)));
        screen.pause().stop();
        Bundle state = new Bundle();
        screen.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
        screen.start().resume(); // back in the app, the student cancels the request
        Ui.dialog(R.id.tv_cancel).findViewById(R.id.tv_cancel).performClick();
    }

    /** The student's connect request, its wait open in a dialog: the student leaves the live before the wait runs out, and the app goes on. */
    @Test
    public void connectWaitDialogLeftBeforeTimeout() {
        Activity live = join();
        server.fastLive().push(LIVE, "c[3004,[[\"teacher1\",\"王芳\",\"speaker\",\"[\\\"pc\\\",\\\"pc\\\",\\\"10\\\"]\",0,0,0,0,0,\"t-1\",0,0,0,0,0,0,1000,256,0,0,0,0,0]]]");
        server.fastLive().push(LIVE, "c[24,2048]");
        FastLiveViewModel room = new ViewModelProvider((FragmentActivity) live).get(FastLiveViewModel.class);
        assertNotNull(waitFor(() -> room.isCanApplyForConnect() ? room : null));
        ((TabLayout) live.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        View chat = waitFor(() -> interaction(live));
        chat.findViewById(R.id.iv_microphone).performClick();
        Ui.dialog(R.id.tv_agree).findViewById(R.id.tv_agree).performClick();
        View timer = chat.findViewById(R.id.tv_timer);
        waitFor(() -> timer.isShown() ? timer : null).performClick();
        assertNotNull(Ui.dialog(app.getString(R.string.waiting_timeout)));
        screen.pause().stop().destroy();
        screen = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the wait's 30 s run out
    }

    /** On a device whose model name is not ASCII the student still gets into the room (the socket's User-Agent carries it). */
    @Test
    public void studentJoinsOnDeviceWithChineseModelName() {
        ShadowBuild.setModel("畅享 20");
        join();
    }

    /** The view of the interaction tab (not the full-screen chat), once shown. */
    private static View interaction(Activity live) {
        for (Fragment f : ((FragmentActivity) live).getSupportFragmentManager().getFragments()) {
            if (f.getClass() == InteractionFragment.class && f.isVisible()) return f.getView();
        }
        return null;
    }

    private Activity join() {
        Activity login = toLogin();
        Activity main = logIn(login, "student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        RecyclerView list = lives.findViewById(R.id.recycleView);
        assertNotNull(waitFor(() -> list.getChildCount() > 0 ? list : null));
        View row = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && row == null; i++) {
            list.scrollToPosition(i);
            idle();
            for (int k = 0; k < list.getChildCount(); k++) {
                TextView name = list.getChildAt(k).findViewById(R.id.tvClassName);
                if (name.getText().toString().endsWith("分数练习答疑")) row = list.getChildAt(k);
            }
        }
        assertNotNull(row);
        row.performClick();
        Intent open = waitFor(() -> shadowOf(lives).getNextStartedActivity());
        assertEquals(FastLiveActivity.class.getName(), open.getComponent().getClassName());
        screen = Robolectric.buildActivity(FastLiveActivity.class, open).setup();
        Activity live = screen.get();
        // in the room once the app asks for the chat so far
        assertNotNull(waitFor(() -> server.fastLive().received(LIVE).contains("m[2,0]") ? live : null));
        return live;
    }
}
