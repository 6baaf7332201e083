package com.briretix.student.lib.mine;

import static com.briretix.tools.Ui.hasText;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.type;
import static com.briretix.tools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.login.SliderValidationActivity;
import com.briretix.tools.Backend;
import com.briretix.tools.Ui;
import com.briretix.util.MD5;

import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import com.yalantis.ucrop.CropImageActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;

import net.evtatec.image.picturelib.ui.PictureChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Profile and settings from the student's mine page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private Application app;
    private StubServer server;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start(app);
        shadowOf(app).grantPermissions(Backend.permissions(app));
    }

    @After
    public void tearDown() {
        // pages closed as the user leaves them: they let go of what they registered (EventBus, receivers)
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        server.stop();
    }

    /** The student's mine tab, then a row of it: the page that row opens. */
    private ActivityController<? extends Activity> mineRow(int row) {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_user_pop).performClick();
        idle();
        main.findViewById(row).performClick();
        return started(main);
    }

    /** The profile shows the account; a new name typed and saved reaches the server and shows. */
    @Test
    public void editName() {
        ActivityController<? extends Activity> infoPage = mineRow(R.id.personal_info_root);
        Activity info = infoPage.get();
        assertEquals("李明", ((TextView) info.findViewById(R.id.name_tv)).getText().toString());
        info.findViewById(R.id.rl_user_name).performClick();
        Activity edit = next(info);
        type(edit, R.id.info_et, "李小明");
        edit.findViewById(R.id.save).performClick();
        assertNotNull(waitFor(() -> edit.isFinishing() ? true : null));
        assertEquals("李小明", server.data().account(2001).get("name").getAsString());
        infoPage.pause().resume();
        idle();
        assertEquals("李小明", ((TextView) info.findViewById(R.id.name_tv)).getText().toString());
    }

    /** An empty name is refused with the app's hint, and nothing is sent. */
    @Test
    public void emptyNameRefused() {
        Activity info = mineRow(R.id.personal_info_root).get();
        info.findViewById(R.id.rl_user_name).performClick();
        Activity edit = next(info);
        type(edit, R.id.info_et, "  ");
        edit.findViewById(R.id.save).performClick();
        idle();
        assertEquals(app.getString(R.string.input_real_name_null), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("yxt/servlet/user/updateInfo").isEmpty());
    }

    /**
     * The avatar: a picture from the picker, cropped (the crop screen's result as it returns it) is uploaded,
     * and the account's avatar is the uploaded one.
     */
    @Test
    public void uploadAvatar() throws Exception {
        Activity info = mineRow(R.id.personal_info_root).get();
        info.findViewById(R.id.rl_header).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = startedForResult(info, PictureChooseActivity.class);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("picture_choose_list", new ArrayList<>(List.of(photo.getPath()))));
        ShadowActivity.IntentForResult crop = startedForResult(info, CropImageActivity.class);
        Activity cropping = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        idle();
        // the frame holds the whole picture until it is moved
        assertEquals(((GestureCropImageView) cropping.findViewById(R.id.image_view_crop)).getCurrentImageRect(),
                ((OverlayView) cropping.findViewById(R.id.view_overlay)).getCropRect());
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(photo.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        String url = waitFor(() -> server.data().account(2001).has("avatarUrl")
                && server.data().account(2001).get("avatarUrl").getAsString().equals(MainApplication.getApplication().getAvatarUrl())
                ? MainApplication.getApplication().getAvatarUrl() : null);
        assertNotNull("the uploaded avatar is not the user's", url);
        assertTrue(server.requests("yxt/servlet/user/updateHeadIcon").get(0).has("file")); // the picture itself went up
    }

    /** Verify the bound number by SMS, then bind a new number with its own SMS code. */
    @Test
    public void changePhone() {
        Activity info = mineRow(R.id.personal_info_root).get();
        info.findViewById(R.id.rl_user_phone).performClick();
        Activity verify = started(info).get();
        assertEquals("13800000001", ((TextView) verify.findViewById(R.id.phoneEt)).getText().toString());
        verify.findViewById(R.id.securityCodetv).performClick();
        type(verify, R.id.securityCodeEt, smsAfterSlider(verify, "13800000001"));
        verify.findViewById(R.id.nextTv).performClick();
        assertNotNull(waitFor(() -> verify.findViewById(R.id.phone_et)));
        type(verify, R.id.phone_et, "13900000009");
        verify.findViewById(R.id.security_code_tv).performClick();
        type(verify, R.id.security_code_et, smsAfterSlider(verify, "13900000009"));
        verify.findViewById(R.id.save).performClick();
        assertNotNull(dialogWith(app.getString(R.string.modify_phone_succ)));
        assertEquals("13900000009", server.data().account(2001).get("mobile").getAsString());
    }

    /** A wrong SMS code is refused with the app's tip; the number stays. */
    @Test
    public void wrongSmsCode() {
        Activity info = mineRow(R.id.personal_info_root).get();
        info.findViewById(R.id.rl_user_phone).performClick();
        Activity verify = started(info).get();
        verify.findViewById(R.id.securityCodetv).performClick();
        String code = smsAfterSlider(verify, "13800000001");
        type(verify, R.id.securityCodeEt, code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.nextTv).performClick();
        assertNotNull(dialogWith(app.getString(R.string.wrong_sms_code)));
        assertEquals(null, verify.findViewById(R.id.phone_et));
    }

    /** The verify page's tips, which come as broadcasts, still show after its view was torn down and made again. */
    @Test
    public void verifyTipsAfterViewRebuilt() {
        Activity info = mineRow(R.id.personal_info_root).get();
        info.findViewById(R.id.rl_user_phone).performClick();
        FragmentManager fm = ((FragmentActivity) started(info).get()).getSupportFragmentManager();
        Fragment verify = fm.findFragmentById(R.id.fl_container);
        fm.beginTransaction().detach(verify).commitNow();
        fm.beginTransaction().attach(verify).commitNow();
        app.sendBroadcast(new Intent("wrong_sms_code_broadcast"));
        assertNotNull(dialogWith(app.getString(R.string.wrong_sms_code)));
    }

    /** Settings, change password: the old one is checked, the new one saved on the server. */
    @Test
    public void changePassword() {
        Activity pwd = settingsRow(R.id.modify_rl);
        type(pwd, R.id.et_originpwd, "student123");
        type(pwd, R.id.et_newpwd, "Abcd2468");
        type(pwd, R.id.et_confirmpwd, "Abcd2468");
        pwd.findViewById(R.id.tv_save).performClick();
        assertNotNull(dialogWith(app.getString(R.string.pwd_updte_succeed)));
        assertEquals(MD5.getMD5("Abcd2468"), server.data().account(2001).get("password").getAsString());
    }

    /** A wrong old password, then a confirmation that differs: each refused with its tip, nothing saved. */
    @Test
    public void passwordRulesRefuse() {
        Activity pwd = settingsRow(R.id.modify_rl);
        type(pwd, R.id.et_originpwd, "wrong123");
        type(pwd, R.id.et_newpwd, "Abcd2468");
        type(pwd, R.id.et_confirmpwd, "Abcd2468");
        pwd.findViewById(R.id.tv_save).performClick();
        dialogWith(app.getString(R.string.originpwd_wrong)).dismiss();
        type(pwd, R.id.et_originpwd, "student123");
        type(pwd, R.id.et_confirmpwd, "Abcd2469");
        pwd.findViewById(R.id.tv_save).performClick();
        assertNotNull(dialogWith(app.getString(R.string.newpwd_not_equals_confirmpwd)));
        assertTrue(server.requests("yxt/servlet/user/updateInfo").isEmpty());
    }

    /**
     * Settings: clearing the cache empties it; the push switch sends the user to the system's switch while that is
     * off; background play switched on is on when the player settings open again; eye protection switched on shows as on.
     */
    @Test
    public void settings() throws Exception {
        ActivityController<? extends Activity> settings = mineRow(R.id.rl_set);
        File junk = new File(app.getExternalCacheDir(), "junk.tmp");
        assertTrue(junk.createNewFile());
        settings.get().findViewById(R.id.clear_rl).performClick();
        assertTrue(!junk.exists());
        assertEquals(app.getString(R.string.clean_cache_over), ShadowToast.getTextOfLatestToast());
        // the system's notifications for the app are off: the push switch points there and stays as it was
        CompoundButton notice = settings.get().findViewById(R.id.notice_check);
        notice.performClick();
        idle();
        assertTrue(notice.isChecked() && SpUtil.INSTANCE.getBoolenBriretix("notice_switch", true));
        Dialog system = Ui.dialog(app.getString(R.string.message_notify));
        assertNotNull(system);
        system.dismiss();
        settings.get().findViewById(R.id.player_setting_rl).performClick();
        ((CompoundButton) started(settings.get()).get().findViewById(R.id.switch_play_background)).setChecked(true);
        settings.get().findViewById(R.id.player_setting_rl).performClick();
        assertTrue(((CompoundButton) started(settings.get()).get().findViewById(R.id.switch_play_background)).isChecked());
        settings.get().findViewById(R.id.eye_protect_rl).performClick();
        Activity eye = started(settings.get()).get();
        ((CompoundButton) eye.findViewById(R.id.switch_lightness)).setChecked(true);
        settings.pause().resume();
        assertEquals(app.getString(R.string.general_open),
                ((TextView) settings.get().findViewById(R.id.tv_eye_protect_status)).getText().toString());
    }

    /** About shows the version and the ICP number from the server; its row opens the filing site. */
    @Test
    public void about() {
        Activity about = settingsRow(R.id.verison_rl);
        assertTrue(hasText(about.getWindow().getDecorView(), app.getString(R.string.version_code) + " 5.57.331"));
        TextView record = waitFor(() -> {
            TextView t = about.findViewById(R.id.tv_record_num);
            return t.isShown() ? t : null;
        });
        assertTrue(record.getText().toString().endsWith("京ICP备00000001号-1"));
        about.findViewById(R.id.ll_record_num).performClick();
        WebView web = (WebView) ((ViewGroup) about.findViewById(R.id.fl_web)).getChildAt(0);
        assertEquals("https://beian.miit.gov.cn/", shadowOf(web).getLastLoadedUrl());
    }

    /** "upload log" on the about page zips the app's logs and sends them to the log server; the user is told. */
    @Test
    public void uploadLog() throws Exception {
        Activity about = settingsRow(R.id.verison_rl);
        YXTLog.e("ProfileJobsTest", "a line for the log file");
        about.findViewById(R.id.tvUpload).performClick();
        assertNotNull(waitFor(() -> app.getString(R.string.upload_log_success).equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        assertEquals(1, server.data().list("logUploads").size());
    }

    /** The settings page from the mine tab, then a row of it: the page that row opens. */
    private Activity settingsRow(int row) {
        Activity settings = mineRow(R.id.rl_set).get();
        settings.findViewById(row).performClick();
        return started(settings).get();
    }

    /** The activity of that type that {@code host} started for a result (the newest start comes first). */
    private static ShadowActivity.IntentForResult startedForResult(Activity host, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult found = waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            return started != null && started.intent.getComponent().getClassName().equals(type.getName()) ? started : null;
        });
        assertNotNull("not started: " + type.getSimpleName(), found);
        return found;
    }

    /**
     * The user passes the slider page for the number on {@code host}'s screen (the page loads, gets its captcha id and
     * hands the ticket to its jsBridge): the SMS code the server then sent to that number.
     */
    private String smsAfterSlider(Activity host, String mobile) {
        ShadowActivity.IntentForResult ask = startedForResult(host, SliderValidationActivity.class);
        SliderValidationActivity slider = (SliderValidationActivity) Robolectric.buildActivity(
                SliderValidationActivity.class, ask.intent).setup().get();
        WebView page = slider.findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        String load = waitFor(() -> shadowOf(page).getLastEvaluatedJavascript());
        String captcha = load.substring(load.indexOf('\'') + 1, load.lastIndexOf('\''));
        slider.getData("{\"ret\":0,\"ticket\":\"" + captcha + "\",\"randstr\":\"r-1\"}");
        idle();
        shadowOf(host).receiveResult(ask.intent, shadowOf(slider).getResultCode(), shadowOf(slider).getResultIntent());
        String code = waitFor(() -> server.data().find("sms", m -> m.has("code") && m.get("phone").getAsString().equals(mobile))
                .stream().map(m -> m.get("code").getAsString()).reduce((a, b) -> b).orElse(null));
        assertNotNull("no SMS to " + mobile, code);
        return code;
    }

    /** The dialog showing the text, once it shows. */
    private static Dialog dialogWith(String text) {
        Dialog dialog = Ui.dialog(text);
        assertNotNull("no dialog " + text, dialog);
        return dialog;
    }

    /** The activity that {@code from} starts, created and resumed, with its controller. */
    private ActivityController<? extends Activity> started(Activity from) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            opened.add(c);
            idle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
