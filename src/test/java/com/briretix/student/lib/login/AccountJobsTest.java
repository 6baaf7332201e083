package com.briretix.student.lib.login;

import static com.briretix.tools.Ui.dialog;
import static com.briretix.tools.Ui.freshEventBus;
import static com.briretix.tools.Ui.hasText;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.open;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.toLogin;
import static com.briretix.tools.Ui.type;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.app.MigrationToBriretixActivity;
import com.briretix.student.lib.app.UpdateActivity;
import com.briretix.student.lib.login.pwd.FModifyPwActivity;
import com.briretix.student.lib.login.pwd.ForgetPasswordFragment;
import com.briretix.student.lib.login.register.RegisterFragment;
import com.briretix.student.lib.login.register.UnregisterFragment;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.login.privacy.PrivacyContentActivity;
import com.briretix.student.lib.mine.settings.SSettingFragment;
import com.briretix.tools.Backend;
import com.briretix.util.MD5;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.server.StubServer;

/** Account and session jobs from the log-in screen and the student's settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws ReflectiveOperationException {
        freshProcess();
        app = RuntimeEnvironment.getApplication();
        server = Backend.start(app);
        shadowOf(app).grantPermissions(Backend.permissions(app));
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        server.stop();
        freshProcess();
    }

    /** The app's singletons outlive a test in the sandbox: each test starts as a new process would. */
    private static void freshProcess() throws ReflectiveOperationException {
        freshEventBus();
        OrgSettingUtil.Companion.getInstance().clear();
    }

    /** The log-in screen's "user agreement" link opens the agreement page. */
    @Test
    public void readAgreementFromLogin() {
        Activity login = toLogin();
        TextView terms = login.findViewById(R.id.tv_privacy_type);
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(terms);
        Activity page = next(login);
        assertTrue(page instanceof PrivacyContentActivity);
        assertEquals(app.getString(R.string.user_privacy_name),
                ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("static/privacyPolicy/vendor_user.html"));
    }

    /** Settings → log out → confirm: the log-in screen opens, offering the account saved with its password, and the server ended the session. */
    @Test
    public void logOutFromSettings() {
        Activity start = toLogin();
        start.findViewById(R.id.check_remember_password).performClick();
        Activity settings = settings(logIn(start, "student1", "student123"));
        settings.findViewById(R.id.loginout_rl).performClick();
        confirm(R.string.commonui_ok);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Activity login = next(settings);
        assertTrue(login instanceof LoginActivity);
        assertNotNull("no saved account", waitFor(() -> login.findViewById(R.id.show_more_account).isShown() ? true : null));
        assertEquals("student1", ((TextView) login.findViewById(R.id.et_username)).getText().toString());
        assertNotNull(waitFor(() -> server.requests("yxt/servlet/user/unBindDevice").isEmpty() ? null : true));
        String token = server.requests("yxt/servlet/user/unBindDevice").get(0).get("token").getAsString();
        assertNotNull("the session is still open", waitFor(() -> server.data().sessionAccount(token) == null ? true : null));
    }

    /** After a log-out: an account in two organisations logs in again with its saved password and picks one. */
    @Test
    public void savedPasswordPicksOrg() {
        Activity start = toLogin();
        start.findViewById(R.id.check_remember_password).performClick();
        type(start, R.id.et_username, "multi1");
        type(start, R.id.et_pwd, "org123");
        start.findViewById(R.id.iv_privacy_select).performClick();
        start.findViewById(R.id.bt_login).performClick();
        Activity main = pickSecondOrg(start);
        main.findViewById(R.id.nb_user).performClick();
        idle();
        main.findViewById(R.id.tv_logout).performClick();
        confirm(R.string.commonui_ok);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Activity login = next(main);
        assertNotNull("no saved account", waitFor(() -> login.findViewById(R.id.show_more_account).isShown() ? true : null));
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(pickSecondOrg(login) instanceof MainActivity);
        assertEquals(1002, MainApplication.getApplication().getUserOrgId());
    }

    /** Settings → device management lists the account's devices; unbinding the tablet removes it. */
    @Test
    public void unbindOtherDevice() {
        Activity settings = settings(logIn("student1", "student123"));
        settings.findViewById(R.id.devices_rl).performClick();
        Activity devices = next(settings);
        View root = devices.findViewById(android.R.id.content);
        assertNotNull(waitFor(() -> withText(root, "Apple iPad")));
        RecyclerView list = devices.findViewById(R.id.rvGroup);
        assertEquals(2, list.getAdapter().getItemCount()); // the tablet and this phone
        View row = withText(root, "Apple iPad");
        ((View) row.getParent()).findViewById(R.id.tvUnbind).performClick();
        confirm(R.string.commonui_ok);
        assertNotNull(waitFor(() -> withText(root, "Apple iPad") == null ? true : null));
        assertTrue(server.data().find("devices", d -> d.get("deviceName").getAsString().equals("Apple iPad")).isEmpty());
    }

    /** An account still on the initial password must change it first; the new password reaches the server. */
    @Test
    public void forcedPasswordChange() {
        Activity main = logIn("student2", MainActivity.PASSWORD);
        Activity change = next(main);
        assertTrue(change instanceof FModifyPwActivity);
        type(change, R.id.et_pw, "Study2026x");
        type(change, R.id.et_pw_a, "Study2026x");
        change.findViewById(R.id.btn_submit).performClick();
        assertNotNull(waitFor(() -> server.data().account(2005).get("password").getAsString()
                .equals(MD5.getMD5("Study2026x")) ? true : null));
    }

    /** A confirmation that differs is refused on the spot; nothing is sent. */
    @Test
    public void forcedPasswordChangeMismatch() {
        Activity change = next(logIn("student2", MainActivity.PASSWORD));
        type(change, R.id.et_pw, "Study2026x");
        type(change, R.id.et_pw_a, "Study2026y");
        change.findViewById(R.id.btn_submit).performClick();
        assertNotNull(dialogWith(R.string.newpwd_not_equals_confirmpwd));
        assertTrue(server.requests("yxt/servlet/user/updateInfo").isEmpty());
    }

    /** A student without a phone is asked to bind one: slider check, SMS code, and the server binds it. */
    @Test
    public void bindPhoneWhenPrompted() {
        Activity main = logIn("student3", "student123");
        confirm(R.string.binding_now);
        Activity bind = next(main);
        type(bind, R.id.info_et, "13900000006");
        bind.findViewById(R.id.rl_get_security_code).performClick();
        passSlider(bind);
        type(bind, R.id.security_code_et, smsCode("13900000006"));
        bind.findViewById(R.id.save).performClick();
        assertNotNull(waitFor(() -> "13900000006".equals(server.data().account(2006).get("mobile").getAsString()) ? true : null));
    }

    /** A number already bound to another account is refused before any slider check or SMS. */
    @Test
    public void bindPhoneAlreadyBound() {
        Activity main = logIn("student3", "student123");
        confirm(R.string.binding_now);
        Activity bind = next(main);
        type(bind, R.id.info_et, "13800000001");
        bind.findViewById(R.id.rl_get_security_code).performClick();
        assertNotNull(dialogWith(R.string.phone_is_bond));
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertTrue(server.data().list("sms").isEmpty());
    }

    /** A newer version on the server: the update prompt opens; "update" downloads it and hands it to the installer. */
    @Test
    public void updateApp() {
        server.data().seed().getAsJsonObject("app").addProperty("ver", "5.58.0");
        Activity update = next(logIn("student1", "student123"));
        assertTrue(update instanceof UpdateActivity);
        assertEquals("修复了一些问题。", ((TextView) update.findViewById(R.id.u_content)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.u_cancel).getVisibility());
        update.findViewById(R.id.u_ok).performClick();
        Intent install = waitFor(() -> shadowOf(update).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Below the lowest supported version the update is forced: no "cancel". */
    @Test
    public void forcedUpdate() {
        server.data().seed().getAsJsonObject("app").addProperty("ver", "6.1.0");
        server.data().seed().getAsJsonObject("app").addProperty("minVer", "6.0.0");
        Activity update = next(logIn("student1", "student123"));
        assertEquals(View.GONE, update.findViewById(R.id.u_cancel).getVisibility());
    }

    /** Log-in by phone: the slider check, the SMS code the server sent, then the student's main screen. */
    @Test
    public void logInWithSmsCode() {
        Activity login = askSmsCode("13800000001");
        View form = login.findViewById(R.id.rlVeritifiCodeLogin);
        ((TextView) form.findViewById(R.id.security_code_et)).setText(smsCode("13800000001"));
        form.findViewById(R.id.bt_login).performClick();
        assertTrue(next(login) instanceof MainActivity);
        JsonObject sent = server.requests("custom/usr/doLogin").get(0);
        assertEquals("13800000001", sent.get("name").getAsString());
        assertEquals(1, sent.get("captcha").getAsInt());
    }

    /** A wrong SMS code is refused with the app's tip and no log-in. */
    @Test
    public void logInWithWrongSmsCode() {
        Activity login = askSmsCode("13800000001");
        View form = login.findViewById(R.id.rlVeritifiCodeLogin);
        String wrong = smsCode("13800000001").equals("111111") ? "222222" : "111111";
        ((TextView) form.findViewById(R.id.security_code_et)).setText(wrong);
        form.findViewById(R.id.bt_login).performClick();
        assertNotNull(dialogWith(R.string.wrong_sms_code));
        assertTrue(server.requests("custom/usr/doLogin").isEmpty());
    }

    /** Unbinding this very phone ends the session here: the app goes back to the log-in screen. */
    @Test
    public void unbindThisDevice() {
        Activity settings = settings(logIn("student1", "student123"));
        settings.findViewById(R.id.devices_rl).performClick();
        Activity devices = next(settings);
        String thisPhone = server.data().find("devices", d -> d.get("accountId").getAsInt() == 2001
                && !d.get("deviceName").getAsString().equals("Apple iPad")).get(0).get("deviceName").getAsString();
        View row = waitFor(() -> withText(devices.getWindow().getDecorView(), thisPhone));
        ((View) row.getParent()).findViewById(R.id.tvUnbind).performClick();
        confirm(R.string.commonui_ok);
        assertTrue(next(devices) instanceof LoginActivity);
        assertEquals(1, server.data().find("devices", d -> d.get("accountId").getAsInt() == 2001).size());
    }

    /** The migration screen, as the main screen opens it in builds of another package: the org's tip; "download" opens the official app. */
    @Test
    public void migrationScreen() {
        JsonObject settings = server.data().org(1001).getAsJsonObject("settings");
        settings.addProperty("androidMigrate", true);
        settings.addProperty("androidMigrateTip", "本机构已迁移到官方应用，请下载使用。");
        Activity main = logIn("student1", "student123");
        Activity migration = open(new Intent(main, MigrationToBriretixActivity.class));
        assertEquals("本机构已迁移到官方应用，请下载使用。", ((TextView) migration.findViewById(R.id.tv_content)).getText().toString());
        migration.findViewById(R.id.bt_download).performClick();
        assertEquals("com.briretix.yxt", shadowOf(migration).getNextStartedActivity().getComponent().getPackageName());
    }

    /** This build is the official package (com.briretix.yxt): androidMigrate on, the main screen opens no migration screen. */
    @Test
    public void noMigrationInOfficialApp() {
        server.data().org(1001).getAsJsonObject("settings").addProperty("androidMigrate", true);
        Activity main = logIn("student1", "student123");
        settle();
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertNotEquals(MigrationToBriretixActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    /** The area code list comes from the server; with +852 picked, an 8-digit number goes to the SMS check with its code. */
    @Test
    public void smsCodeWithAreaCode() {
        server.data().account(2001).addProperty("mobile", "51234567");
        Activity login = toLogin();
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.verfiCode).performClick();
        idle();
        View form = login.findViewById(R.id.rlVeritifiCodeLogin);
        form.findViewById(R.id.area_code_root).performClick();
        Activity areas = next(login);
        View hongKong = waitFor(() -> withText(areas.getWindow().getDecorView(), "+852"));
        while (!hongKong.hasOnClickListeners()) hongKong = (View) hongKong.getParent();
        hongKong.performClick();
        shadowOf(login).receiveResult(areas.getIntent(), shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        idle();
        assertEquals("+852", ((TextView) form.findViewById(R.id.area_code_text)).getText().toString());
        ((TextView) form.findViewById(R.id.et_phone)).setText("51234567");
        form.findViewById(R.id.security_code_tv).performClick();
        passSlider(login);
        assertNotNull(smsCode("51234567"));
        assertEquals("852", server.requests("briretix/servlet/json/public/forget/checkUserWithImgCode").get(0).get("mCode").getAsString());
    }

    /** "register" opens the registration page on the web host; when the page reports the new account, the app logs in with it. */
    @Test
    public void registerThenLogIn() {
        Activity login = toLogin();
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.bt_regist).performClick();
        Activity page = next(login);
        WebView web = waitFor(() -> webIn(page.getWindow().getDecorView()));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl()));
        JsonObject account = server.data().account(2001).deepCopy(); // what the page registered on the server
        account.addProperty("id", 2101);
        account.addProperty("loginName", "newstudent");
        account.addProperty("password", MD5.getMD5("Newpass123"));
        server.data().seed().getAsJsonArray("accounts").add(account);
        ((RegisterFragment) shadowOf(web).getJavascriptInterface("upimeNative_"))
                .registerCompleted("[{\"userName\":\"newstudent\",\"password\":\"" + MD5.getMD5("Newpass123") + "\"}]");
        assertTrue(next(login) instanceof MainActivity);
        assertEquals("newstudent", server.requests("custom/usr/doLogin").get(0).get("name").getAsString());
    }

    /** "forgot password" opens the reset page on the web host; the page's slider request is checked and answered to the page. */
    @Test
    public void forgotPasswordPage() {
        Activity login = toLogin();
        login.findViewById(R.id.forget).performClick();
        Activity page = next(login);
        WebView web = waitFor(() -> webIn(page.getWindow().getDecorView()));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl()));
        ((ForgetPasswordFragment) shadowOf(web).getJavascriptInterface("upimeNative_")).startGraphCaptch("[\"cb7\"]");
        idle();
        passSlider(page);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:window.__record_callback(\"cb7\",{"));
    }

    /** The log-in screen's trial class: invite code and nickname; the server admits the visitor and the class starts. */
    @Test
    public void joinTrialClass() {
        Dialog join = trialDialog("208431");
        join.findViewById(R.id.bt_join).performClick();
        assertNotNull(waitFor(() -> server.data().find("trialClasses", t -> t.get("code").getAsString().equals("208431")
                && t.getAsJsonArray("visitors").size() == 1) .isEmpty() ? null : true));
        assertNotNull(waitFor(() -> !join.isShowing() ? true : null));
        assertNotNull(waitFor(() -> server.requests("liveclass/getMeetingConfig").isEmpty() ? null : true)); // the classroom starts
    }

    /** The code of a finished class is refused with the app's message. */
    @Test
    public void joinFinishedTrialClass() {
        Dialog join = trialDialog("208400");
        join.findViewById(R.id.bt_join).performClick();
        assertNotNull(waitFor(() -> app.getString(R.string.class_finish).equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        assertTrue(join.isShowing());
    }

    /** Settings → delete account opens the deletion page with the phone; when the page reports success, the app logs out. */
    @Test
    public void deleteAccount() {
        Activity settings = settings(logIn("student1", "student123"));
        assertNotNull(waitFor(() -> mayDeactivate(settings) ? true : null)); // the server said the account may go
        settings.findViewById(R.id.deactivate_rl).performClick();
        Activity page = next(settings);
        WebView web = waitFor(() -> webIn(page.getWindow().getDecorView()));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl()));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("13800000001"));
        ((UnregisterFragment) shadowOf(web).getJavascriptInterface("upimeNative_")).unregisterCompleted("[]");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(next(settings) instanceof LoginActivity);
    }

    /** An account without a phone may not delete itself: the app explains instead of opening the page. */
    @Test
    public void deleteAccountWithoutPhone() {
        Activity settings = settings(logIn("student3", "student123"));
        settle();
        settings.findViewById(R.id.deactivate_rl).performClick();
        assertNotNull(dialogWith(R.string.deactivate_tips));
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** Whether the settings page holds the server's word that the account may delete itself (it shows nothing). */
    private static boolean mayDeactivate(Activity settings) {
        Fragment page = ((FragmentActivity) settings).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return page instanceof SSettingFragment && ReflectionHelpers.<Boolean>getField(page, "mHasCancelAccountAuth");
    }

    /** The log-in screen's SMS form: terms ticked, the phone typed, the slider passed: the server has sent a code. */
    private static Activity askSmsCode(String phone) {
        Activity login = toLogin();
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.verfiCode).performClick();
        idle();
        View form = login.findViewById(R.id.rlVeritifiCodeLogin);
        ((TextView) form.findViewById(R.id.et_phone)).setText(phone);
        form.findViewById(R.id.security_code_tv).performClick();
        passSlider(login);
        return login;
    }

    /** The log-in screen's trial class dialog with a code and a nickname typed. */
    private static Dialog trialDialog(String code) {
        Activity login = toLogin();
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.tv_visitor).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        ((TextView) join.findViewById(R.id.et_code)).setText(code);
        ((TextView) join.findViewById(R.id.et_nick)).setText("小游客");
        return join;
    }

    /** The first WebView at or below the view, or null. */
    private static WebView webIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the screen's first server answers arrive (half a second). */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The slider page as a user passes it: the page loads and gets its captcha id, the user slides, the page hands
     * the ticket to the bridge; the screen that asked gets the result.
     */
    private static void passSlider(Activity host) {
        Activity slider = next(host);
        WebView web = slider.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String load = waitFor(() -> shadowOf(web).getLastEvaluatedJavascript());
        String id = load.substring(load.indexOf('\'') + 1, load.lastIndexOf('\''));
        ((SliderValidationActivity) slider).getData("{\"ret\":0,\"ticket\":\"" + id + "\",\"randstr\":\"k3x9\"}");
        idle();
        assertTrue(slider.isFinishing());
        shadowOf(host).receiveResult(slider.getIntent(), shadowOf(slider).getResultCode(), shadowOf(slider).getResultIntent());
        idle();
    }

    /** The code the server sent by SMS to the phone (waits for it). */
    private String smsCode(String phone) {
        return waitFor(() -> server.data().find("sms", m -> m.has("code") && m.get("phone").getAsString().equals(phone))
                .stream().map(m -> m.get("code").getAsString()).findFirst().orElse(null));
    }

    /** The showing dialog with that text, waited for. */
    private Dialog dialogWith(int text) {
        return waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && hasText(d.getWindow().getDecorView(), app.getString(text))) return d;
            }
            return null;
        });
    }

    /** Enters the second organisation of the account dialog: the activity the app opens then. */
    private static Activity pickSecondOrg(Activity login) {
        RecyclerView orgs = dialog(R.id.rlAccount).findViewById(R.id.rlAccount);
        orgs.layout(0, 0, 800, 800);
        orgs.getChildAt(1).findViewById(R.id.tvEnter).performClick();
        return next(login);
    }

    /** Mine tab → settings row: the student's settings page. */
    private static Activity settings(Activity main) {
        tabHost(main).getView().findViewById(R.id.nb_user_pop).performClick();
        idle();
        main.findViewById(R.id.rl_set).performClick();
        return next(main);
    }

    /** Clicks the button with that text in the latest dialog. */
    private void confirm(int text) {
        Dialog dialog = dialogWith(text);
        assertNotNull(dialog);
        withText(dialog.getWindow().getDecorView(), app.getString(text)).performClick();
        idle();
    }
}
