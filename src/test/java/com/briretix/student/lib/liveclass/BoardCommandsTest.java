package com.briretix.student.lib.liveclass;

import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.briretix.plasoliveclassandroidsdk.ScreenShotService;
import com.briretix.plasoliveclassandroidsdk.upimefActivity;
import com.briretix.plasoliveclassandroidsdk.view.v2.ClassRestDialog;
import com.briretix.student.lib.R;
import com.briretix.tools.Backend;
import com.briretix.tools.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.briretix.bridge.DataManager;
import cn.briretix.bridge.FlutterModule;
import cn.briretix.data.User;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import stubs.server.StubServer;

/**
 * The board's commands, as the classroom's engine sends them on "upimeMethod" once a student is in class:
 * the command router hands each to its handler, and the class data the board screens show follows.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardCommandsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start(Ui.app());
        shadowOf(Ui.app()).grantPermissions(Backend.permissions(Ui.app()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Who is in the class (1004), who is online (1005) and the chat (1001) reach the class data; 1002 has no handler. */
    @Test
    public void controlCommandsReachClassData() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        ViewGroup list = lives.findViewById(R.id.recycleView);
        assertNotNull(waitFor(() -> list.getChildCount() > 0 ? list : null));
        list.getChildAt(0).performClick();
        assertTrue(next(lives) instanceof upimefActivity);
        idle();

        send(1004, Collections.singletonList(Arrays.asList("s9", "赵六", User.ROLE_LISTENER, "", 1, 0, 0, "u9", null, null, 0)));
        User user = DataManager.getInstance().getUserByLoginName("s9");
        assertEquals("赵六", user.getName());
        assertTrue(DataManager.getInstance().getListeners().contains(user));
        assertTrue(!user.isOnline());
        send(1005, Collections.singletonList(Arrays.asList("s9", 1, 0, "android", "u9")));
        assertTrue(user.isOnline());
        send(1001, "s9", "赵六", "老师好");
        assertEquals("老师好", DataManager.getInstance().getMessages().get(DataManager.getInstance().getMessages().size() - 1).content);
        send(1002, 1); // declared, but no handler: the router leaves it to the base service
    }

    /** The class-wide disable with the class bit (25, 0x10) is the teacher's break: the student sees the rest dialog. */
    @Test
    public void classBreakShowsRestDialog() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        ViewGroup list = lives.findViewById(R.id.recycleView);
        assertNotNull(waitFor(() -> list.getChildCount() > 0 ? list : null));
        list.getChildAt(0).performClick();
        assertTrue(next(lives) instanceof upimefActivity);
        idle();

        send(25, 0x10);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClassRestDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * 截图 in the tool case, consent given: the board waits for ScreenShotService's answer on a receiver that is not
     * exported, and the service's answer (no projection here: its failure) reaches it.
     */
    @Test
    public void screenCaptureHearsOnlyTheApp() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        ViewGroup list = lives.findViewById(R.id.recycleView);
        assertNotNull(waitFor(() -> list.getChildCount() > 0 ? list : null));
        list.getChildAt(0).performClick();
        Activity board = next(lives);
        idle();

        board.findViewById(R.id.tb_tool).performClick();
        Ui.dialog(R.id.iv_cut).findViewById(R.id.iv_cut).performClick();
        shadowOf(board).receiveResult(shadowOf(board).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        ShadowApplication.Wrapper receiver = shadowOf(Ui.app()).getRegisteredReceivers().stream()
                .filter(w -> w.getIntentFilter().hasAction(ScreenShotService.PROJECTION_EGT_SUCCESS)).findFirst().orElse(null);
        assertNotNull(receiver);
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
        Robolectric.buildService(ScreenShotService.class, shadowOf(Ui.app()).getNextStartedService()).create().startCommand(0, 1);
        idle();
        assertEquals(board.getString(R.string.tip_screen_shot_failed), ShadowToast.getTextOfLatestToast());
    }

    /** A "control" command as the engine sends it: its id, then its arguments. */
    private static void send(int command, Object... args) {
        List<Object> message = new java.util.ArrayList<>();
        message.add(command);
        message.addAll(Arrays.asList(args));
        FlutterEngineCache.getInstance().get(FlutterModule.ENGINE_NAME).getDartExecutor().send("upimeMethod",
                new MethodCall("control", Collections.singletonMap("message", message)), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        throw new AssertionError(code + " " + message);
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
        idle();
    }
}
