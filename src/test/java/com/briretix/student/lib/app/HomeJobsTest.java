package com.briretix.student.lib.app;

import static com.briretix.tools.Ui.freshEventBus;
import static com.briretix.tools.Ui.gallery;
import static com.briretix.tools.Ui.hasText;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.notificationsAllowed;
import static com.briretix.tools.Ui.open;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.briretix.student.lib.R;
import com.briretix.student.lib.app.phone.ConsultingPhoneActivity;
import com.briretix.student.lib.app.phone.NavigationS;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.login.LoginActivity;
import com.briretix.student.lib.login.qrcode.QrCodeActivity;
import com.briretix.student.lib.login.qrcode.WebActivity;
import com.briretix.student.lib.mine.order.SMyOrderActivity;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.student.lib.web.CommonWebFragment;
import com.briretix.student.lib.web.SinglePageFragment;
import com.briretix.student.lib.web.ThirdPartyPageActivity;
import com.briretix.student.lib.web.WebFragmentPad;
import com.briretix.tools.Backend;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import net.evtatec.image.picturelib.ui.PictureChooseActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.Supplier;

import stubs.server.StubServer;

/** Home dashboards, study centre, push, consultant, QR scan, quick arithmetic and web links. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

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
        freshEventBus();
        // the system's notification service as it was (notificationsAllowed replaces it for the whole process)
        Field service = NotificationManager.class.getDeclaredField("sService");
        service.setAccessible(true);
        service.set(null, null);
    }

    /** On a pad the teacher's home shows the shortcut tiles; the homework tile opens the homework tab. */
    @Test
    @Config(qualifiers = PAD)
    public void padTeacherHomeShortcutOpensHomework() {
        Activity main = logIn("teacher1", "teacher123");
        View tile = await(() -> withText(main.getWindow().getDecorView(), app.getString(R.string.lc_homework)));
        assertNotNull(tile);
        tap(tile);
        idle();
        Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_main);
        assertTrue(String.valueOf(shown), shown instanceof ZyFragmentNew);
        assertTrue(((NavigButton) main.findViewById(R.id.nb_zy)).getChecked());
    }

    /** On a pad the student's home offers the org's hotline in a popup. */
    @Test
    @Config(qualifiers = PAD)
    public void padStudentHomeShowsHotline() {
        Activity main = logIn("student1", "student123");
        View contact = await(() -> {
            View v = main.findViewById(R.id.contactUsLayout);
            return v != null && v.isShown() ? v : null;
        });
        assertNotNull(contact);
        contact.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(hasText(popup.getContentView(), app.getString(R.string.consumer_phone, "400-000-1001")));
    }

    /** The study centre lists what the student watched and collected; a menu entry opens its page. */
    @Test
    public void studyCentreListsAndMenu() {
        Activity main = logIn("student1", "student123");
        View root = main.getWindow().getDecorView();
        assertNotNull(await(() -> withText(root, "分数的初步认识")));
        main.findViewById(R.id.tv_mycollection).performClick();
        assertNotNull(await(() -> withText(root, "古诗两首")));
        main.findViewById(R.id.nb_homework_menu).performClick();
        Activity study = next(main);
        assertTrue(study instanceof StudyCenterActivity);
        assertTrue(shownIn(study, R.id.study_container) instanceof ZyFragmentNew);
    }

    /** A student who has watched nothing yet sees the empty tip. */
    @Test
    public void studyCentreEmptyHistory() {
        server.data().seed().getAsJsonArray("watches").remove(0);
        Activity main = logIn("student1", "student123");
        assertNotNull(await(() -> withText(main.getWindow().getDecorView(), app.getString(R.string.empty_browse_tip3))));
    }

    /** A homework push while the app runs shows a notification; tapping it opens the homework page. */
    @Test
    public void pushNotificationOpensHomework() throws Exception {
        notificationsAllowed();
        Activity main = logIn("student1", "student123");
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, push("9", "新作业：第12页"));
        Notification shown = notification();
        assertEquals("新作业：第12页", shown.extras.getString(Notification.EXTRA_TEXT));
        shown.contentIntent.send();
        Activity study = next(main);
        assertTrue(study instanceof StudyCenterActivity);
        assertEquals("fragment_my_homework", study.getIntent().getStringExtra("fragment_content"));
    }

    /** On a teacher's pad a homework push brings the main screen to its homework tab. */
    @Test
    @Config(qualifiers = PAD)
    public void padPushOpensHomeworkTab() throws Exception {
        notificationsAllowed();
        Activity main = logIn("teacher1", "teacher123");
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, push("9", "作业已提交"));
        notification().contentIntent.send();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((NavigButton) main.findViewById(R.id.nb_zy)).getChecked());
    }

    /** A push delivered through the vendor channel (app not running) shows a notification that starts the app. */
    @Test
    public void vendorPushStartsApp() throws Exception {
        notificationsAllowed();
        Intent click = new Intent(app, MessageActivity.class).putExtra("body", pushJson("3", "数学课开课了").toString());
        open(click);
        Notification shown = notification();
        assertEquals("数学课开课了", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent launch = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
    }

    /** The hotline button on the study centre opens the consultant screen, which calls the org's number. */
    @Test
    public void callTheConsultant() {
        Activity main = logIn("student1", "student123");
        View hotline = await(() -> ((NavigationS) tabHost(main)).consumerPhoneView);
        assertNotNull(hotline);
        hotline.performClick();
        Activity consult = next(main);
        assertTrue(consult instanceof ConsultingPhoneActivity);
        assertEquals("400-000-1001", ((TextView) consult.findViewById(R.id.tvPhone)).getText().toString());
        consult.findViewById(R.id.tvCall).performClick();
        Intent call = await(() -> shadowOf(consult).getNextStartedActivity());
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-1001", call.getDataString());
        assertTrue(consult.isFinishing());
    }

    /** A student whom a consultant looks after gets the consultant's WeChat and QR code at start. */
    @Test
    public void consultantQrCodeAtStart() {
        logIn("student4", "student123");
        Dialog qr = await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.iv_qrcode) != null).findFirst().orElse(null));
        assertNotNull(qr);
        String title = ((TextView) qr.findViewById(R.id.tv_title)).getText().toString();
        assertTrue(title, title.contains("刘老师") && title.contains("yxt_liu01"));
    }

    /** A scan-to-login code picked from the album opens the login page with the user's token; leaving it cancels the code. */
    @Test
    public void scanLoginCodeFromAlbum() throws Exception {
        String page = server.baseUrl() + "static/scanlogin/index.html?loginCode=QL-7788";
        Activity scan = scanner();
        pickPicture(scan, page);
        Activity web = next(scan);
        assertTrue(web instanceof WebActivity);
        String url = shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith(page + "&dhost=" + server.baseUrl() + "&token="));
        ((WebFragmentPad) shownIn(web, R.id.fl_container)).showSourceTitle("确认登录,QL-7788");
        idle();
        assertEquals("确认登录", ((TextView) web.findViewById(R.id.title)).getText().toString());
        web.findViewById(R.id.v_cancel).performClick();
        assertNotNull(await(() -> web.isFinishing() ? true : null));
        assertEquals("cancelled", server.data().find("qrLogins", q -> true).get(0).get("state").getAsString());
    }

    /** A picture whose code is no web address leaves the scanner open with its hint. */
    @Test
    public void scanPlainTextCode() throws Exception {
        Activity scan = scanner();
        pickPicture(scan, "hello");
        TextView hint = scan.findViewById(R.id.tv_hint);
        assertNotNull(await(() -> app.getString(R.string.qrscan_no_result).contentEquals(hint.getText()) ? hint : null));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /** A picture with no code in it leaves the scanner open with its hint. */
    @Test
    public void scanPictureWithoutCode() throws Exception {
        Activity scan = scanner();
        pickPicture(scan, null);
        TextView hint = scan.findViewById(R.id.tv_hint);
        assertNotNull(await(() -> app.getString(R.string.qrscan_no_result).contentEquals(hint.getText()) ? hint : null));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /** A pickup-point code opens the student's orders with the point. */
    @Test
    public void scanPickupPointCode() throws Exception {
        Activity scan = scanner();
        pickPicture(scan, "https://shop.example/pickup?qrType=pickupPoint&id=12");
        Intent orders = await(() -> shadowOf(scan).getNextStartedActivity());
        assertEquals(SMyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(12, orders.getIntExtra("arg_qr_code_pickup_point_result", 0));
        assertTrue(scan.isFinishing());
    }

    /** In the scanner's album picker (one picture), a picture over 20 MB stays masked after a pick is taken back. */
    @Test
    public void pickerKeepsOversizedMaskedAfterUnpick() throws Exception {
        Activity scan = scanner();
        File small = new File(app.getExternalFilesDir(null), "DCIM/small.png");
        small.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(small)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File big = new File(small.getParentFile(), "big.jpg");
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            out.setLength(21 * 1024 * 1024);
        }
        gallery(small.getAbsolutePath(), big.getAbsolutePath());
        scan.findViewById(R.id.iv_pictures).performClick();
        Activity picker = open(shadowOf(scan).getNextStartedActivityForResult().intent);
        RecyclerView grid = picker.findViewById(R.id.rv_grid_list);
        assertNotNull(await(() -> grid.getChildCount() == 2 ? true : null));
        View pick = grid.getChildAt(0).findViewById(R.id.rl_select_area);
        View bigMask = grid.getChildAt(1).findViewById(R.id.iv_mask);
        pick.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        pick.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, bigMask.getVisibility());
    }

    /** The quick-arithmetic row of the mine page opens the tool with the user's token; the page can close it. */
    @Test
    public void quickArithmetic() throws Exception {
        Activity main = logIn("student1", "student123");
        tabHost(main).getView().findViewById(R.id.nb_user_pop).performClick();
        View row = await(() -> {
            View v = main.findViewById(R.id.rl_acount);
            return v != null && v.isShown() ? v : null;
        });
        assertNotNull(row);
        row.performClick();
        SSActivity tool = (SSActivity) next(main);
        String url = shadowOf((WebView) tool.findViewById(R.id.activity_main)).getLastLoadedUrl();
        assertTrue(url, url.contains("smalltool/susuan/index.html?token=")
                && url.endsWith("&dhost=" + URLEncoder.encode(server.baseUrl(), StandardCharsets.UTF_8)));
        tool.close();
        assertTrue(tool.isFinishing());
    }

    /** Where the organisation has not enabled the tool, the mine page has no quick-arithmetic row. */
    @Test
    public void quickArithmeticOffForOrg() {
        JsonObject settings = server.data().org(1001).getAsJsonObject("settings");
        settings.addProperty("_base", settings.get("_base").getAsInt() & ~(1 << 15));
        Activity main = logIn("student1", "student123");
        tabHost(main).getView().findViewById(R.id.nb_user_pop).performClick();
        View row = await(() -> main.findViewById(R.id.rl_acount));
        assertNotNull(row);
        assertEquals(View.GONE, row.getVisibility());
    }

    /** A lesson page opens a generic web page, which opens an outside link; coming back answers the page's callback. */
    @Test
    public void webPageOpensOutsideLink() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_less_menu).performClick();
        Activity study = next(main);
        ((SinglePageFragment) shownIn(study, R.id.study_container))
                .launchNewWebView("[{\"appType\":\"notice\",\"onClose\":\"cb0\",\"id\":\"n-1\"}]");
        Activity container = next(study);
        CommonWebFragment page = (CommonWebFragment) shownIn(container, R.id.fl_container);
        WebView pageView = webView(page.getView());
        String url = shadowOf(pageView).getLastLoadedUrl();
        assertTrue(url, url.contains("appType=notice") && url.contains("id=n-1")
                && url.contains("rhost=" + URLEncoder.encode(server.baseUrl() + "static/yxt/", StandardCharsets.UTF_8)));
        page.openLink("[{\"url\":\"https://www.example.org/read\",\"callB\":\"cb7\"}]");
        Activity outside = next(container);
        assertTrue(outside instanceof ThirdPartyPageActivity);
        assertEquals("https://www.example.org/read", shadowOf(webView(outside.getWindow().getDecorView())).getLastLoadedUrl());
        outside.onBackPressed();
        idle();
        assertTrue(outside.isFinishing());
        assertTrue(shadowOf(pageView).getLastEvaluatedJavascript().contains("cb7"));
    }

    /** An outside page's file field that names no types: tapping it opens the system's picker for any file, not the photo menu. */
    @Test
    public void webFileFieldPicksAnyFile() {
        Activity page = open(new Intent(app, cn.briretix.yxt.base.activity.ThirdPartyPageActivity.class)
                .putExtra("third_party_page_url", "https://www.example.org/form"));
        WebView web = webView(page.getWindow().getDecorView());
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, new WebChromeClient.FileChooserParams() { // <input type="file">
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{""}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        idle();
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("no picker opened", chooser);
        assertEquals("*/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    // ---- helpers

    /** Polls on the main looper, letting the app's delayed work come due, up to 60 s (a loaded machine is slow). */
    private static <T> T await(Supplier<T> what) {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T t = what.get();
            if (t != null) return t;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest view above it that listens for clicks. */
    private static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The user allows notifications: the app asks the system service, whose Robolectric stand-in answers no. */
    /** student1's scanner, opened from the study centre. */
    private Activity scanner() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.iv_scan).performClick();
        Activity scan = next(main);
        assertTrue(scan instanceof QrCodeActivity);
        return scan;
    }

    /** Puts a picture of a QR code of the text on the phone, taps the album button and picks it in the picture picker. */
    private void pickPicture(Activity scan, String text) throws Exception {
        Bitmap picture = text == null ? Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888) : null; // no text: a picture with no code
        for (int mask = 0; text != null && (picture == null || QRCodeDecoder.syncDecodeQRCode(picture) == null); mask++) { // one ZXing reads
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    Map.of(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H, EncodeHintType.QR_MASK_PATTERN, mask));
            picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(app.getExternalFilesDir(null), "DCIM/qr.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        gallery(file.getAbsolutePath());

        scan.findViewById(R.id.iv_pictures).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).getNextStartedActivity();
        Activity picker = open(pick);
        assertTrue(picker instanceof PictureChooseActivity);
        RecyclerView grid = picker.findViewById(R.id.rv_grid_list);
        View first = await(() -> grid.getChildCount() > 0 ? grid.getChildAt(0) : null);
        assertNotNull("no picture in the picker", first);
        first.findViewById(R.id.rl_select_area).performClick();
        picker.findViewById(R.id.btn_completed).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(scan).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }


    private static UMessage push(String type, String text) throws Exception {
        return new UMessage(pushJson(type, text));
    }

    private static JSONObject pushJson(String type, String text) throws Exception {
        return new JSONObject().put("msg_id", "m-" + type)
                .put("body", new JSONObject().put("title", "通知").put("text", text))
                .put("extra", new JSONObject().put("type", type));
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = await(() -> shadowOf(manager).getNotification(6666666));
        assertNotNull("no notification", n);
        return n;
    }

    private static Fragment shownIn(Activity activity, int container) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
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
