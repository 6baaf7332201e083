package com.briretix.student.lib.doccenter;

import static com.briretix.tools.Ui.freshEventBus;
import static com.briretix.tools.Ui.hasText;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.liveclass.EnterClassManager;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.web.TeachingFragment;
import com.briretix.student.lib.web.WebFragmentPad;
import com.briretix.tools.Backend;
import com.google.gson.JsonObject;

import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.util.SpUtil;

import net.evtatec.image.picturelib.ui.VideoChooseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StubServer;

/** Documents and teaching research: picking, the resource centre, uploads, web pages, teaching groups. */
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
        freshEventBus();
    }

    /**
     * The teacher quotes from the document centre on the homework page: browse, my collection lists the
     * folder's files from the server, the picked file goes back to the page.
     */
    @Test
    public void teacherPicksCollectedFileForHomework() {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_zy).performClick();
        ZyFragmentNew zy = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), ZyFragmentNew.class));
        waitFor(() -> zy.webView.getWebView().getParent());
        zy.quoteResource("[\"quoteCb\"]");
        Activity quote = next(main);
        quote.findViewById(R.id.browse_layout).performClick();
        RecyclerView entries = waitFor(() -> quote.findViewById(R.id.list));
        waitFor(() -> entries.getChildAt(0)).performClick(); // my collection
        Activity folder = next(quote);
        View file = waitFor(() -> withText(folder.getWindow().getDecorView(), "课堂练习.txt"));
        assertNotNull(waitFor(() -> withText(folder.getWindow().getDecorView(), "分数的初步认识.pdf")));
        assertEquals("fav-2002", server.requests("yxt/servlet/user/getMyFile2").get(0).get("dirId").getAsString());
        row(file).performClick();
        folder.findViewById(R.id.finish_tv).performClick();
        idle();
        String js = shadowOf((WebView) zy.webView.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("__record_callback(\"quoteCb\"") && js.contains("课堂练习.txt"));
    }

    /** On a pad the homework page's quote opens the resource centre, which lists the teacher's files from the server. */
    @Test
    @Config(qualifiers = PAD)
    public void padTeacherUsesResourceCentre() {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_zy).performClick();
        ZyFragmentNew zy = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), ZyFragmentNew.class));
        waitFor(() -> zy.webView.getWebView().getParent());
        zy.quoteResource("[\"quoteCb\"]");
        Activity centre = next(main);
        assertTrue(centre instanceof ResourceCenterActivity);
        assertNotNull(waitFor(() -> withText(centre.getWindow().getDecorView(), "备课笔记.txt")));
        assertEquals("file-2002", server.requests("yxt/servlet/user/getMyFile2").get(0).get("dirId").getAsString());
    }

    /** A resource-centre tab saved last time that the org no longer offers (teaching material) opens my files instead. */
    @Test
    @Config(qualifiers = PAD)
    public void padResourceCentreOpensMyFilesForRemovedTab() {
        JsonObject settings = server.data().org(1001).getAsJsonObject("settings");
        settings.addProperty("_base", settings.get("_base").getAsInt() & ~0x40); // teaching material turned off
        com.briretix.student.lib.util.orgsetting.OrgSettingUtil.getInstance().clear(); // its settings are read anew
        Activity main = logIn("teacher1", "teacher123");
        SpUtil.setDocCenterTab(5); // left on teaching material last time
        main.findViewById(R.id.nb_zy).performClick();
        ZyFragmentNew zy = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), ZyFragmentNew.class));
        waitFor(() -> zy.webView.getWebView().getParent());
        zy.quoteResource("[\"quoteCb\"]");
        Activity centre = next(main);
        assertNotNull(waitFor(() -> withText(centre.getWindow().getDecorView(), "备课笔记.txt")));
    }

    /** In the pad resource centre a pick cleared by leaving the tab is not sent with the next pick. */
    @Test
    @Config(qualifiers = PAD)
    public void padResourceCentreSendsOnlyShownPicks() {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_zy).performClick();
        ZyFragmentNew zy = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), ZyFragmentNew.class));
        waitFor(() -> zy.webView.getWebView().getParent());
        zy.quoteResource("[\"quoteCb\"]");
        Activity centre = next(main);
        View root = centre.getWindow().getDecorView();
        waitFor(() -> withText(root, "备课笔记.txt"));
        ((View) withText(root, "我的收藏").getParent()).performClick();
        row(waitFor(() -> withText(root, "课堂练习.txt"))).performClick();
        ((View) withText(root, "我的文件").getParent()).performClick();
        ((View) withText(root, "我的收藏").getParent()).performClick();
        row(waitFor(() -> withText(root, "分数的初步认识.pdf"))).performClick();
        centre.findViewById(R.id.confirm_btn).performClick();
        String js = shadowOf((WebView) zy.webView.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("__record_callback(\"quoteCb\"") && js.contains("分数的初步认识.pdf"));
        assertFalse(js, js.contains("课堂练习.txt"));
    }

    /** Saving a board to the document centre: the save dialog names the file and asks the server about the target folder. */
    @Test
    public void boardSaveAsksDocumentCentre() {
        Activity main = logIn("teacher1", "teacher123");
        Dialog dialog = saveDialog(main);
        String name = ((TextView) dialog.findViewById(R.id.input_text)).getText().toString();
        assertTrue(name, name.contains("分数"));
        dialog.findViewById(R.id.confirm_btn).performClick();
        JsonObject asked = waitFor(() -> server.requests("resource/api/v1/userfiles/checkDupFile").stream().findFirst().orElse(null));
        assertEquals("file-2002", asked.get("fileId").getAsString());
        assertEquals(name + ".pb", asked.get("fileName").getAsString());
    }

    /** An empty file name is refused before anything is sent. */
    @Test
    public void boardSaveNeedsName() {
        Dialog dialog = saveDialog(logIn("teacher1", "teacher123"));
        ((TextView) dialog.findViewById(R.id.input_text)).setText("   ");
        dialog.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.tip_input_file_name), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("resource/api/v1/userfiles/checkDupFile").isEmpty());
    }

    /** The board's save callback opens the upload dialog (the board itself runs in its stand-in). */
    private static Dialog saveDialog(Activity main) {
        EnterClassManager.getInstance().showUploadFileDialog(main, "分数", null, null);
        return waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.input_text) != null).findFirst().orElse(null));
    }

    /** The teacher's teaching-research tab loads its page against the stub server; the page's download saves the file. */
    @Test
    public void teacherTeachingPageDownloadsFile() throws Exception {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_student).performClick();
        TeachingFragment page = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), TeachingFragment.class));
        WebView web = waitFor(() -> (WebView) page.webView.getWebView());
        String url = waitFor(() -> shadowOf(web).getLastLoadedUrl());
        assertTrue(url, url.startsWith("file:///android_asset/new_zy.html?") && url.contains("appType=teachingcenter"));
        assertTrue(url, url.contains("dhost=" + URLEncoder.encode(server.baseUrl(), "utf-8")));
        page.downloadFile("[[{\"name\":\"备课笔记.txt\",\"url\":\"" + server.baseUrl() + "files/df-3/"
                + URLEncoder.encode("备课笔记.txt", "utf-8") + "\"}]]"); // the page gives encoded addresses
        File saved = new File(FileUtil.getDirectory(), "备课笔记.txt");
        assertNotNull(waitFor(() -> saved.length() > 0 ? true : null));
        assertEquals("分数单元备课", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** The teaching page asks for a video from the album before any picture: the video picker opens. */
    @Test
    public void teacherTeachingPagePicksVideoFirst() {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_student).performClick();
        TeachingFragment page = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), TeachingFragment.class));
        waitFor(() -> page.webView.getWebView().getParent());
        page.insertMultimedia("[{\"source\":\"album\",\"type\":\"video\"},\"videoCb\"]");
        Intent picker = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(VideoChooseActivity.class.getName(), picker.getComponent().getClassName());
    }

    /** The pad teacher's teaching-research and resources tabs load their pages against the stub; the research page's download saves the file. */
    @Test
    @Config(qualifiers = PAD)
    public void padTeacherWebPages() throws Exception {
        Activity main = logIn("teacher1", "teacher123");
        Fragment nav = tabHost(main);
        String dhost = "dhost=" + URLEncoder.encode(server.baseUrl(), "utf-8");
        WebFragmentPad research = padTab(nav, R.id.nb_data);
        String url = waitFor(() -> shadowOf(webView(research.getView())).getLastLoadedUrl());
        assertTrue(url, url.startsWith("file:///android_asset/new_zy.html?") && url.contains("appType=teachingresearch"));
        assertTrue(url, url.contains(dhost));
        research.downloadFile("[[{\"name\":\"备课笔记.txt\",\"url\":\"" + server.baseUrl() + "files/df-3/"
                + URLEncoder.encode("备课笔记.txt", "utf-8") + "\"}]]");
        File saved = new File(FileUtil.getDirectory(), "备课笔记.txt");
        assertNotNull(waitFor(() -> saved.length() > 0 ? true : null));
        WebFragmentPad resources = padTab(nav, R.id.nb_ziliao);
        url = waitFor(() -> shadowOf(webView(resources.getView())).getLastLoadedUrl());
        assertTrue(url, url.startsWith(server.baseUrl() + "static/yxt/?") && url.contains("appType=resources"));
        assertTrue(url, url.contains("singlepage=true") && url.contains(dhost));
    }

    /** Clicks the pad navigation's tab and returns the web page it shows. */
    private static WebFragmentPad padTab(Fragment nav, int tab) {
        nav.getView().findViewById(tab).performClick();
        idle();
        return waitFor(() -> nav.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebFragmentPad && f.isVisible()).map(f -> (WebFragmentPad) f).findFirst().orElse(null));
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The pad teacher's personal centre lists the teaching groups; a group shows its teachers and leader. */
    @Test
    @Config(qualifiers = PAD)
    public void padTeacherViewsTeachingGroups() {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_user).performClick();
        View root = main.getWindow().getDecorView();
        View group = waitFor(() -> withText(root, "数学教研组"));
        assertNotNull(group);
        ((ViewGroup) main.findViewById(R.id.rvGroup)).getChildAt(0).performClick();
        String leader = app.getString(R.string.group_leader, "王芳");
        assertNotNull(waitFor(() -> hasText(root, leader) ? true : null));
        assertEquals(5001, server.requests("gt/servlet/teachergroup/teacher/getTeachers").get(0).get("groupId").getAsInt());
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** A fragment of that type anywhere below the manager, or null. */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T below = find(f.getChildFragmentManager(), type);
            if (below != null) return below;
        }
        return null;
    }
}
