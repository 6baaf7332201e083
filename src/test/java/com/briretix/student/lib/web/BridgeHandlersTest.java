package com.briretix.student.lib.web;

import static com.briretix.tools.Ui.hasText;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.open;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.toLogin;
import static com.briretix.tools.Ui.type;
import static com.briretix.tools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.localserver.LocalWebServer;
import com.briretix.student.lib.mine.settings.eyeprotect.EyeProtectPreferencesManager;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.mine.teachershare.STeacherShareFragment;
import com.briretix.student.lib.p403.p403player_n;
import com.briretix.student.lib.p403.p403recorder_n;
import com.briretix.student.lib.receiver.PkgManager;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.tools.Backend;
import com.briretix.util.MD5;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.CropImageActivity;

import cn.briretix.yxt.base.base.BaseWebViewFragment;
import cn.briretix.yxt.base.global.FragmentContainerActivity;
import cn.briretix.yxt.base.p403.P403PlayerActivity;
import cn.briretix.yxt.base.p403.P403RecorderActivity;
import cn.briretix.yxt.base.p403.WebWrapperUtil;

import net.evtatec.image.picturelib.ui.PictureChooseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stubs.server.StubServer;

/** The handlers that are no screen: the web pages' JavaScript bridges, the local web server, broadcasts (§4). */
@RunWith(RobolectricTestRunner.class)
public class BridgeHandlersTest {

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
        // the next test starts as a new process would: the module layer has read no org settings yet
        cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil.Companion.getInstance().clear();
    }

    /**
     * §4.1 + §4.5: the teacher-share page (a single-page web screen of the mine tab) loads from the stub's page host;
     * its bridge starts the local server, which then serves a downloaded video by range, copies text, and closes the page.
     */
    @Test
    public void singlePageBridgeAndLocalServer() throws Exception {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_user_pop).performClick();
        idle();
        main.findViewById(R.id.rl_teacher_share).performClick();
        Activity page = next(main);
        STeacherShareFragment share = (STeacherShareFragment) ((FragmentActivity) page).getSupportFragmentManager()
                .findFragmentByTag("fragmentContainer");
        WebView web = webView(page.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl()));

        File video = new File(app.getFilesDir(), "video/lesson.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), "0123456789".getBytes(StandardCharsets.UTF_8));
        share.startLocalServer("[]");
        String status = waitFor(() -> {
            share.getLocalServerStatus("[{\"cb\":\"st\"}]");
            idle();
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.contains("\"status\":0") ? js : null;
        });
        assertNotNull("local server did not start", status);
        assertTrue(status.replace("\\/", "/").contains(localServerPath())); // the page gets the address as JSON
        HttpURLConnection get = (HttpURLConnection) new URL(localServerPath() + "/lesson.mp4").openConnection();
        get.setRequestProperty("Range", "bytes=2-5");
        try (InputStream in = get.getInputStream()) {
            assertEquals(206, get.getResponseCode());
            assertEquals("2345", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        HttpURLConnection tail = (HttpURLConnection) new URL(localServerPath() + "/lesson.mp4").openConnection();
        tail.setRequestProperty("Range", "bytes=-3"); // the last three bytes, as a player asks for a file's end
        try (InputStream in = tail.getInputStream()) {
            assertEquals(206, tail.getResponseCode());
            assertEquals("789", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        share.stopLocalServer("[]");

        share.copyToClipboard("作业码 1234");
        idle();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("作业码 1234", clip.getPrimaryClip().getItemAt(0).getText().toString());
        share.navigationBack("");
        assertTrue(page.isFinishing());
    }

    /**
     * §4.1 (WebFragmentPad: p403/upimeNative_) + §4.7: on the teacher's pad the mini-lesson tab is a web page on the
     * stub; its bridge switches eye protection, hands the page the saved password, and jumps to the homework tab
     * through the "action jump" broadcast that the tab host hears.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padWebBridge() {
        Activity main = logIn("teacher1", "teacher123");
        Fragment nav = tabHost(main);
        nav.getView().findViewById(R.id.nb_mini).performClick();
        idle();
        WebFragmentPad mini = null;
        for (Fragment f : nav.getParentFragmentManager().getFragments()) {
            if (f instanceof WebFragmentPad && f.isVisible()) mini = (WebFragmentPad) f;
        }
        assertNotNull("no mini-lesson page", mini);
        WebView web = webView(mini.getView());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl()));
        mini.protectEyeSwitch("true");
        assertTrue(EyeProtectPreferencesManager.getOpen());
        mini.getPassword("[\"pw\"]");
        idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(MD5.getMD5("teacher123")));
        mini.jumpTolink("[{\"type\":\"nhomework\"}]");
        idle();
        assertTrue(((NavigButton) nav.getView().findViewById(R.id.nb_zy)).getChecked());
    }

    /** §4.1: the teacher's mini-lesson page sets eye protection to remind every 30 minutes: half an hour is kept. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padEyeProtectHalfHour() {
        Activity main = logIn("teacher1", "teacher123");
        Fragment nav = tabHost(main);
        nav.getView().findViewById(R.id.nb_mini).performClick();
        idle();
        WebFragmentPad mini = null;
        for (Fragment f : nav.getParentFragmentManager().getFragments()) {
            if (f instanceof WebFragmentPad && f.isVisible()) mini = (WebFragmentPad) f;
        }
        assertNotNull("no mini-lesson page", mini);
        mini.setProtectEyeModeTime("[\"1800000\"]");
        assertEquals(0.5f, EyeProtectPreferencesManager.getHour(), 0.001f);
    }

    /**
     * §4.1: a page clears a mini book's draft (its folder under insertedfiles/minibook, as refreshDraftToWeb hands it
     * over) on the teacher's pad mini-lesson page and on the module's pad homework page (opened as HomeworkSDKUtil
     * does): the draft goes; another folder of the app named instead is left and the page is told 5.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padClearDraftOnlyInMiniBookFolder() {
        Activity main = logIn("teacher1", "teacher123");
        Fragment nav = tabHost(main);
        nav.getView().findViewById(R.id.nb_mini).performClick();
        idle();
        WebFragmentPad mini = null;
        for (Fragment f : nav.getParentFragmentManager().getFragments()) {
            if (f instanceof WebFragmentPad && f.isVisible()) mini = (WebFragmentPad) f;
        }
        assertNotNull("no mini-lesson page", mini);
        clearsOnlyMiniBookDraft(mini::clearDraft, webView(mini.getView()));
        Activity zy = open(new Intent(app, FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.EXTRA_CONTENT, FragmentContainerActivity.STUDENT_ZY_FRAGMENT_PAD));
        WebView zyWeb = webView(zy.getWindow().getDecorView());
        clearsOnlyMiniBookDraft(((BaseWebViewFragment) shadowOf(zyWeb).getJavascriptInterface("p403"))::clearDraft, zyWeb);
    }

    private void clearsOnlyMiniBookDraft(Consumer<String> clearDraft, WebView web) {
        File draft = new File(app.getFilesDir(), "insertedfiles/minibook/mb1_20261218120000");
        File other = new File(app.getFilesDir(), "video");
        draft.mkdirs();
        other.mkdirs();
        clearDraft.accept("[{\"folderPath\":\"" + other + "\",\"recordType\":\"weikebook\",\"callB\":\"cb\"}]");
        idle();
        assertTrue(other.exists());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"code\":5"));
        clearDraft.accept("[{\"folderPath\":\"" + draft + "\",\"recordType\":\"weikebook\",\"callB\":\"cb\"}]");
        idle();
        assertFalse(draft.exists());
    }

    /**
     * §4.7 (PkgManager): the package-manager app asks for a sync; the app reports the device's apps, installs what the
     * org wants and removes the rest, one result at a time, and reports the outcome to the server.
     */
    @Test
    public void packageManagerSync() {
        logIn("student1", "student123");
        // Robolectric also hands this app's broadcasts for the package-manager app (sent to that app's component) to
        // the receiver here that hears the same actions; on a device only the other app gets them
        for (ShadowApplication.Wrapper w : new ArrayList<>(shadowOf(app).getRegisteredReceivers())) {
            if (!(w.broadcastReceiver instanceof PkgManager)) continue;
            app.unregisterReceiver(w.broadcastReceiver);
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ComponentName to = intent.getComponent();
                    if (to == null || to.getPackageName().equals(context.getPackageName())) w.broadcastReceiver.onReceive(context, intent);
                }
            }, w.intentFilter, Context.RECEIVER_EXPORTED);
        }
        app.sendBroadcast(fromManager("com.briretix.ACTION_CLEAR_OPERATION_QUEUE"));
        assertNotNull(toManager("com.briretix.ACTION_PACKAGE_VERSION"));
        app.sendBroadcast(fromManager("com.briretix.ACTION_PACKAGE_VERSION").putExtra("versionName", "1.8"));
        assertNotNull(toManager("com.briretix.ACTION_QUERY_APP"));
        app.sendBroadcast(fromManager("com.briretix.ACTION_QUERY_APP").putExtra("packageList",
                "[{\"package_name\":\"com.example.old\",\"app_version\":\"1.0\",\"app_name\":\"旧应用\"}]"));
        Intent install = toManager("com.briretix.ACTION_INSTALL_APP");
        assertEquals(server.baseUrl() + "download/kousuan.apk", install.getStringExtra("appUrl"));
        app.sendBroadcast(result("com.briretix.ACTION_INSTALL_APP", install.getStringExtra("id"), "com.example.kousuan")
                .putExtra("appName", "口算练习").putExtra("appVersion", "2.1.0"));
        Intent delete = toManager("com.briretix.ACTION_DELETE_APP");
        assertEquals("com.example.old", delete.getStringExtra("packageName"));
        app.sendBroadcast(result("com.briretix.ACTION_DELETE_APP", delete.getStringExtra("id"), "com.example.old"));
        JsonArray last = waitFor(() -> {
            List<JsonObject> reports = server.data().list("reportedApps");
            return reports.size() < 2 ? null : reports.get(reports.size() - 1).getAsJsonArray("apps");
        });
        assertNotNull("no final report", last);
        assertEquals("[com.example.old:2:0, com.example.kousuan:1:0]", summary(last));
    }

    /** §4.1: back on a single-page screen goes to its page first; a page that takes it (back in its own history) keeps the screen. */
    @Test
    public void pageTakesBack() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_user_pop).performClick();
        idle();
        main.findViewById(R.id.rl_teacher_share).performClick();
        Activity page = next(main);
        fragmentContainer.myListener = () -> true; // the page answered its last nativeBack with "true"
        page.onBackPressed();
        idle();
        fragmentContainer.myListener = null;
        assertFalse(page.isFinishing());
    }

    /** §4.7 (dynamic receivers): the settings page answers the log uploader's broadcasts with its messages. */
    @Test
    public void settingsHearLogUpload() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_user_pop).performClick();
        idle();
        main.findViewById(R.id.rl_set).performClick();
        Intent open = waitFor(() -> shadowOf(main).getNextStartedActivity());
        ActivityController<fragmentContainer> settings = Robolectric.buildActivity(fragmentContainer.class, open).setup();
        idle();
        app.sendBroadcast(new Intent("upload log succ"), "com.briretix.P_yxt");
        idle();
        assertEquals(app.getString(R.string.upload_log_success), ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent("upload log error"), "com.briretix.P_yxt");
        idle();
        assertEquals(app.getString(R.string.upload_log_fail), ShadowToast.getTextOfLatestToast());
        settings.pause().stop().destroy(); // the user leaves: the page lets go of its receiver and EventBus
    }

    /**
     * §4.1 (PrivacywebFragment: briretix): the log-in screen hears the account's mobile (DataService.getMobile) and
     * opens the password-reset page of the stub's host for that number; the page's "complete" closes it.
     */
    @Test
    public void resetPageBridge() {
        Activity login = toLogin();
        type(login, R.id.et_username, "student1");
        DataService.getService().getMobile("student1");
        Activity page = next(login);
        WebView web = waitFor(() -> webView(page.getWindow().getDecorView()));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "static/resetpwd/") && url.endsWith("&username=13800000001"));
        ((PrivacywebFragment) shadowOf(web).getJavascriptInterface("briretix")).complete("13800000001");
        assertTrue(page.isFinishing());
    }

    /**
     * §4.1 (p403recorder_n: p403/upimeBridge/upimeNative_): the recorder a homework page opens for an answer gives the
     * page its work folder; the page's file calls work on it; a picture from the web is fetched and cropped, one
     * from the gallery is picked; close ends the recorder.
     */
    @Test
    public void recorderBridge() throws Exception {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_homework_menu).performClick();
        Activity centre = next(main);
        ZyFragmentNew zy = waitFor(() -> find(((FragmentActivity) centre).getSupportFragmentManager(), ZyFragmentNew.class));
        zy.publishAnswer("[\"zy-1\",\"answerCb\"]");
        p403recorder_n rec = (p403recorder_n) next(centre);
        WebView web = waitFor(() -> webView(rec.getWindow().getDecorView()));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("appType=nativeRecorder") && url.contains("dhost=" + URLEncoder.encode(server.baseUrl(), "utf-8")));
        assertEquals(rec, shadowOf(web).getJavascriptInterface("upimeBridge"));
        rec.recorderInit("[\"initCb\"]");
        idle();
        String init = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(init, init.contains("initCb"));
        String work = new JSONObject(init.substring(init.indexOf('{'), init.lastIndexOf('}') + 1)).getString("recordDirPath");
        assertTrue(rec.existsSync(work) && rec.mkdirSync(work + "/img") && rec.fileExist(work + "/img"));
        rec.writeFileSync(work + "/board.json", "{\"c\":[]}");
        assertEquals("{\"c\":[]}", rec.readFile(work + "/board.json"));
        assertEquals(8, rec.getSize("file://" + work + "/board.json"));
        assertTrue(rec.copyFile("file://" + work + "/board.json", work + "/copy.json"));
        rec.writeFileSyncBase64(work + "/img/a.png", "aGVsbG8=");
        assertEquals("hello", rec.readFile(work + "/img/a.png"));
        rec.writeFileSync(app.getFilesDir() + "/board.json", "{\"c\":[]}");
        assertFalse("written outside the work folder", new File(app.getFilesDir(), "board.json").exists());

        rec.downloadImg("[\"" + server.baseUrl() + "files/df-2/q.jpg\"]");
        assertNotNull("no crop", startedForResult(rec, CropImageActivity.class));
        rec.onSelectPic();
        assertNotNull("no picker", startedForResult(rec, PictureChooseActivity.class));
        rec.close();
        assertTrue(rec.isFinishing());
    }

    /**
     * §4.1 (p403player_n: p403/upimeNative_): a recording from the student's playback list opens the player; the page
     * gets who plays, reads files, reports its progress (broadcast), forbids screenshots, and closes the player.
     */
    @Test
    public void playerBridge() throws Exception {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        lives.findViewById(R.id.ll_record).performClick();
        View row = waitFor(() -> {
            ViewGroup list = lives.getWindow().getDecorView().findViewById(R.id.recycleView_history);
            return list == null ? null : itemWith(list, "古诗复习");
        });
        assertNotNull("no recording", row);
        // the player takes the list at its start from a sticky event, through an anonymous subscriber (see Ui.subscribersCallable)
        callableSubscribers(p403player_n.class);
        row.performClick();
        p403player_n player = (p403player_n) next(lives);
        WebView web = waitFor(() -> webView(player.getWindow().getDecorView()));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("f-rec-5003"));
        assertEquals(player, shadowOf(web).getJavascriptInterface("p403"));
        assertTrue(player.getInfo().startsWith("student1@"));
        File board = new File(app.getFilesDir(), "insertedfiles/video/board.txt");
        board.getParentFile().mkdirs();
        Files.write(board.toPath(), "line1\nline2".getBytes(StandardCharsets.UTF_8));
        assertEquals("line1\nline2", player.readFile(board.getPath()));
        assertEquals("line1\nline2", new String(Files.readAllBytes(new File(player.renameilbc(board.getPath())).toPath()),
                StandardCharsets.UTF_8));
        String prefs = board.getParent() + "/../../../shared_prefs/briretix.xml";
        assertEquals("", player.readFile(prefs) + player.renameilbc(prefs));
        player.updatePlayerProgress("[\"f-rec-5003\",[42]]");
        Intent progress = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "refresh_progr".equals(i.getAction())).findFirst().orElse(null);
        assertEquals("42", progress.getStringExtra("progress"));
        player.forbidScreenshot("[1]");
        idle();
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        player.playerClose("[]");
        idle();
        assertTrue(player.isFinishing());
        assertEquals("window.onbeforeunload()", shadowOf(web).getLastEvaluatedJavascript());
    }

    /**
     * §4.1 (P403RecorderActivity: p403/upimeBridge/upimeNative_): the module's recorder, opened to record a question
     * (WebWrapperUtil.startP403Record with the extras of WebFragmentPad.doRecord): the page gets its work folder, writes
     * and reads its files, records, zips the folder and hands it over: the class gets the question and the recorder
     * closes with OK.
     */
    @Test
    public void moduleRecorderBridge() throws Exception {
        Activity main = logIn("student4", "student123");
        WebWrapperUtil.startP403Record(main, new Intent().putExtra(P403RecorderActivity.EXTRA_MODE, P403RecorderActivity.MODE_QA)
                .putExtra(P403RecorderActivity.EXTRA_GROUP_ID, 3001).putExtra(P403RecorderActivity.EXTRA_TOPIC, "分数怎么约分？"));
        P403RecorderActivity rec = (P403RecorderActivity) next(main);
        WebView web = waitFor(() -> webView(rec.getWindow().getDecorView()));
        assertEquals(rec, shadowOf(web).getJavascriptInterface("upimeBridge"));
        rec.recorderInit("[\"initCb\"]");
        idle();
        String init = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(init, init.startsWith("javascript:window.__record_callback(\"initCb\","));
        String work = new JSONObject(init.substring(init.indexOf('{'), init.lastIndexOf('}') + 1)).getString("recordDirPath");
        assertTrue(rec.existsSync(work) && rec.mkdirSync(work + "/img") && rec.fileExist(work + "/img"));
        String audio = work + "/audio.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        rec.prepareRecord(audio);
        rec.writeFileSync(audio, "audio");
        rec.writeFileSync(work + "/board.json", "{\"c\":[]}");
        assertEquals("{\"c\":[]}", rec.readFile(work + "/board.json"));
        assertEquals(8, rec.getSize("file://" + work + "/board.json"));
        rec.writeFileSync(app.getFilesDir() + "/board.json", "{\"c\":[]}");
        assertFalse("written outside the work folder", new File(app.getFilesDir(), "board.json").exists());
        rec.setUploadOption("[{\"hasMedia\":true,\"refFiles\":[]}]");
        rec.zzip(work, work + ".zip", "aGVsbG8=");
        assertNotNull(waitFor(() -> rec.isFinishing() ? true : null));
        assertEquals(Activity.RESULT_OK, shadowOf(rec).getResultCode());
        List<JsonObject> asked = server.data().find("qa", t -> t.get("topic").getAsString().equals("分数怎么约分？"));
        assertEquals(3001, asked.get(0).get("groupId").getAsInt());
    }

    /**
     * §4.1 (P403PlayerActivity: p403/upimeNative_): the module's player, opened for a recording
     * (WebWrapperUtil.startP403Player): the page gets who plays, reads and copies files, reports its progress
     * (broadcast), forbids screenshots, and closes the player.
     */
    @Test
    public void modulePlayerBridge() throws Exception {
        Activity main = logIn("student1", "student123");
        WebWrapperUtil.startP403Player(main, "f-rec-5003", "古诗复习", 0);
        P403PlayerActivity player = (P403PlayerActivity) next(main);
        WebView web = waitFor(() -> webView(player.getWindow().getDecorView()));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("fileId=f-rec-5003"));
        assertEquals(player, shadowOf(web).getJavascriptInterface("p403"));
        assertTrue(player.getInfo().startsWith("student1@"));
        File board = new File(app.getFilesDir(), "insertedfiles/video/board.txt");
        board.getParentFile().mkdirs();
        Files.write(board.toPath(), "line1\nline2".getBytes(StandardCharsets.UTF_8));
        assertEquals("line1\nline2", player.readFile(board.getPath()));
        assertEquals("line1\nline2", new String(Files.readAllBytes(new File(player.renameilbc(board.getPath())).toPath()),
                StandardCharsets.UTF_8));
        String prefs = board.getParent() + "/../../../shared_prefs/briretix.xml";
        assertEquals("", player.readFile(prefs) + player.renameilbc(prefs));
        player.updatePlayerProgress("[\"f-rec-5003\",[42]]");
        Intent progress = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "refresh_progr".equals(i.getAction())).findFirst().orElse(null);
        assertEquals("42", progress.getStringExtra("progress"));
        player.forbidScreenshot("[1]");
        idle();
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        player.playerClose("[]");
        idle();
        assertTrue(player.isFinishing());
    }

    /**
     * Makes the EventBus methods of the host's anonymous subscriber classes callable before one subscribes (EventBus
     * keeps the methods it found per class).
     */
    private static void callableSubscribers(Class<?> host) throws ReflectiveOperationException {
        for (int i = 1; ; i++) {
            Class<?> inner;
            try {
                inner = Class.forName(host.getName() + "$" + i);
            } catch (ClassNotFoundException e) {
                return;
            }
            for (Method m : inner.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    callable(inner);
                    break;
                }
            }
        }
    }

    private static void callable(Class<?> subscriber) throws ReflectiveOperationException {
        Field finderField = EventBus.class.getDeclaredField("subscriberMethodFinder");
        finderField.setAccessible(true);
        Object finder = finderField.get(EventBus.getDefault());
        Method find = finder.getClass().getDeclaredMethod("findSubscriberMethods", Class.class);
        find.setAccessible(true);
        for (Object subscriberMethod : (List<?>) find.invoke(finder, subscriber)) {
            Field method = subscriberMethod.getClass().getDeclaredField("method");
            method.setAccessible(true);
            ((Method) method.get(subscriberMethod)).setAccessible(true);
        }
    }

    /** The activity of that type that {@code host} started for a result (waits for it). */
    private static ShadowActivity.IntentForResult startedForResult(Activity host, Class<? extends Activity> type) {
        return waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            return started != null && started.intent.getComponent().getClassName().equals(type.getName()) ? started : null;
        });
    }

    /** The list row that shows the text. */
    private static View itemWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The first fragment of that type in the manager or below it. */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T below = find(f.getChildFragmentManager(), type);
            if (below != null) return below;
        }
        return null;
    }

    /** A broadcast as the package-manager app sends it to this app. */
    private Intent fromManager(String action) {
        return new Intent(action).setPackage(app.getPackageName());
    }

    private Intent result(String action, String id, String packageName) {
        return fromManager(action).putExtra("status", "0").putExtra("id", id).putExtra("packageName", packageName)
                .putExtra("timeStamp", System.currentTimeMillis());
    }

    /** The newest broadcast with that action that the app sent to the package-manager app (waits for it). */
    private Intent toManager(String action) {
        Intent found = waitFor(() -> {
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (int i = sent.size() - 1; i >= 0; i--) {
                Intent b = sent.get(i);
                if (action.equals(b.getAction()) && b.getComponent() != null
                        && b.getComponent().getPackageName().equals("com.briretix.packagemgr")) {
                    return b;
                }
            }
            return null;
        });
        assertNotNull("not sent: " + action, found);
        shadowOf(app).clearBroadcastIntents();
        return found;
    }

    /** package:optType:status of each reported app. */
    private static String summary(JsonArray apps) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < apps.size(); i++) {
            JsonObject a = apps.get(i).getAsJsonObject();
            out.append(i == 0 ? "" : ", ").append(a.get("packageName").getAsString()).append(':')
                    .append(a.get("optType").getAsInt()).append(':').append(a.get("status").getAsInt());
        }
        return out.append(']').toString();
    }

    private static String localServerPath() {
        return LocalWebServer.getServerPath();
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
