/*
 * Robolectric UI tests, run on a landscape tablet configuration, that log in to a stub server and
 * click through the pad personal centre's nested fragments. They check what the screen shows and
 * what the server stored. Every test reaches the centre through personalCentre, which logs in and
 * taps the user tab. Settings pages go through settingsPage, which opens the settings fragment
 * once and keeps it in a field for later rows. Lookups poll with waitFor, using suppliers that
 * return null until the wanted fragment, view, dialog or server record exists. The two SMS steps
 * go through smsAfterSlider, which completes the slider activity by hand and reads the code the
 * stub server recorded.
 */
package com.briretix.student.lib.mine;

import static com.briretix.tools.Ui.dialog;
import static com.briretix.tools.Ui.hasText;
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
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briretix.student.lib.R;
import com.briretix.student.lib.login.LoginActivity;
import com.briretix.student.lib.login.SliderValidationActivity;
import com.briretix.student.lib.mine.info.PadStudentMyMessageFragment;
import com.briretix.student.lib.mine.info.PadTeacherMyMessageFragment;
import com.briretix.student.lib.mine.info.phone.APadModifyPhoneFragment;
import com.briretix.student.lib.mine.info.phone.APadVerifyPhoneNumberFragment;
import com.briretix.student.lib.mine.settings.APadSettingFragment;
import com.briretix.student.lib.mine.settings.eyeprotect.PadEyeProtectFragment;
import com.briretix.student.lib.mine.settings.player.PadPlayerSettingFragment;
import com.briretix.student.lib.mine.settings.pwd.APadModifyPwdFragment;
import com.briretix.tools.Backend;
import com.briretix.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StubServer;

/** Profile and settings in the pad personal centres. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class PadProfileJobsTest {

    private Application app;
    private StubServer server;
    /**
     * The settings fragment that settingsPage opened. JUnit 4 builds a fresh test instance for
     * each test, so it starts null in every test and is reused only within one test, as settings()
     * does for its two pages.
     */
    private Fragment settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The returned server is the one the assertions read through data() and requests(), and
        // the one tearDown stops.
        server = Backend.start(app);
        // Grants, before any page opens, the permissions Backend.permissions lists, so the app's
        // permission checks find them granted.
        shadowOf(app).grantPermissions(Backend.permissions(app));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The student's personal centre opens on the profile with the account's data; a new name saved reaches the server. */
    @Test
    public void studentEditsProfile() throws Exception {
        Fragment centre = personalCentre("student1", "student123");
        // The student's centre shows the profile at once, with no row to tap; the teacher's centre
        // needs the rlInfo click first.
        View info = waitFor(() -> view(centre.getChildFragmentManager(), PadStudentMyMessageFragment.class));
        assertEquals("李明", text(info, R.id.etName));
        assertEquals("liming@example.com", text(info, R.id.etEmail));
        saveName(info, "李小明");
        assertNotNull(dialog(app.getString(R.string.pad_update_succ))); // the page has the server's answer
        // Account 2001 is the one the student1 login edits in these tests, as changePassword also
        // shows.
        assertEquals("李小明", server.data().account(2001).get("name").getAsString());
    }

    /** The teacher's personal centre, its profile row: the account's data; a new name saved reaches the server. */
    @Test
    public void teacherEditsProfile() throws Exception {
        Fragment centre = personalCentre("teacher1", "teacher123");
        centre.getView().findViewById(R.id.rlInfo).performClick();
        // Runs the main looper's pending work so the fragment transaction the click posted can
        // take place before polling.
        idle();
        View info = waitFor(() -> view(centre.getChildFragmentManager(), PadTeacherMyMessageFragment.class));
        assertEquals("王芳", text(info, R.id.etName));
        saveName(info, "王小芳");
        assertNotNull(dialog(app.getString(R.string.pad_update_succ)));
        assertEquals("王小芳", server.data().account(2002).get("name").getAsString());
    }

    /**
     * On the pad profile the student verifies the bound number by SMS, then binds a new number with its own code; the
     * profile saved afterwards keeps the new number.
     */
    @Test
    public void studentChangesPhone() throws Exception {
        Fragment centre = personalCentre("student1", "student123");
        // Takes the fragment rather than its view because the verify page is added to this
        // fragment's child manager.
        Fragment info = waitFor(() -> fragment(centre.getChildFragmentManager(), PadStudentMyMessageFragment.class));
        // The page shows the bound number with a "+86 " prefix, while the server's mobile field
        // holds it without one.
        assertEquals("+86 13800000001", text(info.getView(), R.id.etPhone));
        info.getView().findViewById(R.id.tvBindPhone).performClick();
        idle();
        // Each step nests in the previous one: verify in info's child manager, then modify in
        // verify's.
        Fragment verify = waitFor(() -> fragment(info.getChildFragmentManager(), APadVerifyPhoneNumberFragment.class));
        // The tap starts the slider activity for a result; smsAfterSlider finishes it and returns
        // the code the server sent.
        verify.getView().findViewById(R.id.tvObtainCode).performClick();
        ((TextView) verify.getView().findViewById(R.id.etCode)).setText(smsAfterSlider(verify, "13800000001"));
        verify.getView().findViewById(R.id.tvNext).performClick();
        Fragment modify = waitFor(() -> fragment(verify.getChildFragmentManager(), APadModifyPhoneFragment.class));
        assertNotNull("no new-number page", modify);
        ((TextView) modify.getView().findViewById(R.id.etPhone)).setText("13900000009");
        modify.getView().findViewById(R.id.tvObtainCode).performClick();
        ((TextView) modify.getView().findViewById(R.id.etCode)).setText(smsAfterSlider(modify, "13900000009"));
        modify.getView().findViewById(R.id.tvOK).performClick();
        // Checks with endsWith because the field shows the number with its country prefix.
        assertNotNull(waitFor(() -> text(info.getView(), R.id.etPhone).endsWith("13900000009") ? true : null));
        assertEquals("13900000009", server.data().account(2001).get("mobile").getAsString());
        // Saving the profile afterwards must not put the old number back, which the last assertion
        // checks.
        saveName(info.getView(), "李明");
        assertNotNull(dialog(app.getString(R.string.pad_update_succ)));
        assertEquals("13900000009", server.data().account(2001).get("mobile").getAsString());
    }

    /** The pad settings' password page: the old one checked, the new one saved on the server; the user is told. */
    @Test
    public void changePassword() {
        View pwd = settingsPage(R.id.rlPwd, APadModifyPwdFragment.class);
        ((TextView) pwd.findViewById(R.id.etOriginPwd)).setText("student123");
        ((TextView) pwd.findViewById(R.id.etNewPwd)).setText("Abcd2468");
        ((TextView) pwd.findViewById(R.id.etAgainPwd)).setText("Abcd2468");
        pwd.findViewById(R.id.tvSave).performClick();
        assertNotNull(dialog(app.getString(R.string.pwd_updte_succeed)));
        // The server keeps what MD5.getMD5 gives for the password, so the expected value is
        // computed with that same helper.
        assertEquals(MD5.getMD5("Abcd2468"), server.data().account(2001).get("password").getAsString());
    }

    /**
     * Pad settings: eye protection switched on shows as on in the settings once its page is closed; background
     * play switched on is on when the player page opens again.
     */
    @Test
    public void settings() {
        View eye = settingsPage(R.id.rlEyes, PadEyeProtectFragment.class);
        ((CompoundButton) eye.findViewById(R.id.switch_lightness)).setChecked(true);
        // rlBack closes the page; the idle that follows lets the settings fragment refresh
        // tvEyeState.
        eye.findViewById(R.id.rlBack).performClick();
        idle();
        assertEquals(app.getString(R.string.general_open), text(settings.getView(), R.id.tvEyeState));
        View player = settingsPage(R.id.rlPlayerSetting, PadPlayerSettingFragment.class);
        ((CompoundButton) player.findViewById(R.id.switch_play_background)).setChecked(true);
        player.findViewById(R.id.rlBack).performClick();
        idle();
        // The row is tapped again and the switch is read from the page found then, so the on state
        // must outlast closing the page.
        player = settingsPage(R.id.rlPlayerSetting, PadPlayerSettingFragment.class);
        assertTrue(((CompoundButton) player.findViewById(R.id.switch_play_background)).isChecked());
    }

    /** The student's pad settings (opened once), then a row of it: the page that row opens. */
    private View settingsPage(int row, Class<? extends Fragment> page) {
        // Only the first call in a test logs in and opens settings; later calls tap rows on the
        // cached fragment.
        if (settings == null) {
            Fragment centre = personalCentre("student1", "student123");
            centre.getView().findViewById(R.id.rlSetting).performClick();
            idle();
            settings = waitFor(() -> {
                for (Fragment f : centre.getChildFragmentManager().getFragments()) {
                    // A fragment without its view yet is skipped, because the next step finds the
                    // row inside that view.
                    if (f instanceof APadSettingFragment && f.getView() != null) return f;
                }
                return null;
            });
        }
        settings.getView().findViewById(row).performClick();
        idle();
        // Pages opened from a settings row live in the settings fragment's child manager.
        View shown = waitFor(() -> view(settings.getChildFragmentManager(), page));
        assertNotNull("not shown: " + page.getSimpleName(), shown);
        return shown;
    }

    /** The teacher logs out from the pad personal centre: the log-in screen opens and the server ended the session. */
    @Test
    public void teacherLogsOut() {
        Fragment centre = personalCentre("teacher1", "teacher123");
        // Kept before logging out so next(main) can read which activity the main one then started.
        Activity main = centre.requireActivity();
        centre.getView().findViewById(R.id.tvLogout).performClick();
        // Searches all shown dialogs for one still showing with the exit text, passing over any
        // other dialog that is open.
        Dialog confirm = waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && hasText(d.getWindow().getDecorView(), app.getString(R.string.exit_dialog_content))).findFirst().orElse(null));
        assertNotNull("no confirmation", confirm);
        withText(confirm.getWindow().getDecorView(), app.getString(R.string.commonui_ok)).performClick();
        // Moves the main looper's clock 200 ms ahead, running work posted with delays up to that
        // long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(next(main) instanceof LoginActivity);
        // Null until the first unBindDevice request arrives, then that request's token.
        String token = waitFor(() -> server.requests("yxt/servlet/user/unBindDevice").isEmpty() ? null
                : server.requests("yxt/servlet/user/unBindDevice").get(0).get("token").getAsString());
        assertNotNull("the device was not unbound", token);
        // The session counts as ended once the stub server no longer maps the token to an account.
        assertNotNull("the session is still open", waitFor(() -> server.data().sessionAccount(token) == null ? true : null));
    }

    /** The account's pad personal centre: the avatar in the tab bar (student) or the "mine" tab (teacher). */
    private static Fragment personalCentre(String name, String password) {
        Activity main = logIn(name, password);
        Fragment nav = tabHost(main);
        // nb_user is the avatar or "mine" tab, depending on the account.
        nav.getView().findViewById(R.id.nb_user).performClick();
        idle();
        Fragment centre = waitFor(() -> {
            // The centre sits beside the nav fragment in its parent manager. Matching on the
            // class-name suffix lets the student and teacher centre classes both pass, and only a
            // visible one is taken.
            for (Fragment f : nav.getParentFragmentManager().getFragments()) {
                if (f.isVisible() && f.getClass().getSimpleName().endsWith("PersonalCenterFragment")) return f;
            }
            return null;
        });
        assertNotNull("no personal centre", centre);
        return centre;
    }

    /** Edit, type the name, save (the page takes a second tap only after 1.5 s). */
    private static void saveName(View info, String name) throws InterruptedException {
        // The first tap on tvEdit makes the fields editable; the second, after the wait, saves.
        info.findViewById(R.id.tvEdit).performClick();
        ((TextView) info.findViewById(R.id.etName)).setText(name);
        // 1600 ms leaves 100 ms of margin over the 1.5 s the page waits.
        Thread.sleep(1600);
        info.findViewById(R.id.tvEdit).performClick();
    }

    /**
     * The user passes the slider page that {@code page} opened for the number (the page loads, gets its captcha id and
     * hands the ticket to its jsBridge): the SMS code the server then sent to that number.
     */
    private String smsAfterSlider(Fragment page, String mobile) {
        Activity host = page.requireActivity();
        ShadowActivity.IntentForResult ask = waitFor(() -> {
            // Each poll takes the next start for a result off the host's record, so a start of
            // some other activity that comes first is dropped.
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            return started != null && started.intent.getComponent().getClassName().equals(SliderValidationActivity.class.getName())
                    ? started : null;
        });
        assertNotNull("no slider", ask);
        // Builds the slider activity from the very intent the page sent and takes it through
        // create, start and resume.
        SliderValidationActivity slider = Robolectric.buildActivity(SliderValidationActivity.class, ask.intent).setup().get();
        WebView web = slider.findViewById(R.id.webview);
        // Robolectric loads no real page, so the finished-load callback is called by hand with the
        // last loaded URL to make the page run its script.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String load = waitFor(() -> shadowOf(web).getLastEvaluatedJavascript());
        // The ticket is the text between the script's first and last single quote; for a script
        // f('c9') it is c9. The JSON is what the jsBridge would pass on success, with ret 0.
        slider.getData("{\"ret\":0,\"ticket\":\"" + load.substring(load.indexOf('\'') + 1, load.lastIndexOf('\''))
                + "\",\"randstr\":\"r-1\"}");
        idle();
        // Hands the slider's result code and intent back to the host as the answer to its original
        // request, which makes the page ask for the SMS.
        shadowOf(host).receiveResult(ask.intent, shadowOf(slider).getResultCode(), shadowOf(slider).getResultIntent());
        // reduce((a, b) -> b) keeps the last matching record, so a number texted twice yields its
        // newest code.
        String code = waitFor(() -> server.data().find("sms", m -> m.has("code") && m.get("phone").getAsString().equals(mobile))
                .stream().map(m -> m.get("code").getAsString()).reduce((a, b) -> b).orElse(null));
        assertNotNull("no SMS to " + mobile, code);
        return code;
    }

    /**
     * Returns the first fragment of the type that already has its view, or null so waitFor keeps
     * polling.
     */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * Like fragment, but hands back the fragment's view for tests that only read and click
     * widgets.
     */
    private static View view(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
