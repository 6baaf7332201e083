package com.briretix.student.lib.download;

import static com.briretix.tools.Ui.freshEventBus;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.web.TeachingFragment;
import com.briretix.tools.Backend;

import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StubServer;

/** Downloads: a course package's files, my downloads and offline play through the local server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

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
     * The teacher's web page opens the batch download of a course package: the package's downloadable file is
     * listed from the server; downloading all asks the server for the object store's credentials and path, and the
     * file's bytes come from the object store.
     */
    @Test
    public void batchDownloadOfCoursePackage() throws Exception {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_student).performClick();
        TeachingFragment teaching = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), TeachingFragment.class));
        teaching.startBatchDownloadPage("[{\"packageId\":4003}]");
        Activity batch = next(main);
        assertNotNull(waitFor(() -> withText(batch.getWindow().getDecorView(), "分数练习卷.pdf")));
        assertEquals(0, server.requests("course/api/v1/nct/m/package/task/list").get(0).get("groupId").getAsInt());
        batch.findViewById(R.id.rl_file_msg).performClick(); // the file's row selects it
        batch.findViewById(R.id.widget_batch_download_bottom_bar_delete_button).performClick();
        assertNotNull(waitFor(() -> server.requests("yxt/servlet/file/getlocationpath").isEmpty() ? null : true));
        assertEquals("lp-1001", server.requests("yxt/servlet/stsInfo").get(0).get("id").getAsString());
        assertNotNull(waitFor(() -> withText(batch.getWindow().getDecorView(), app.getString(R.string.commonui_downloaded))));
        File saved = new File(FileUtil.getDirectory(), "分数练习卷.pdf");
        try (InputStream in = new URL(server.baseUrl() + "yxt-files/org1001/lp-1001/f-frac-doc.pdf").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    /**
     * A file the teacher downloaded shows in my downloads (mine tab); the homework page starts the local
     * server, which serves the offline copies under files/video on localhost.
     */
    @Test
    public void myDownloadsAndOfflinePlay() throws Exception {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_student).performClick();
        TeachingFragment teaching = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), TeachingFragment.class));
        waitFor(() -> teaching.webView.getWebView().getParent());
        teaching.downloadFile("[[{\"name\":\"备课笔记.txt\",\"url\":\"" + server.baseUrl() + "files/df-3/"
                + URLEncoder.encode("备课笔记.txt", "utf-8") + "\"}]]");
        File saved = new File(FileUtil.getDirectory(), "备课笔记.txt");
        waitFor(() -> saved.length() > 0 ? true : null);
        main.findViewById(R.id.nb_user).performClick();
        idle();
        main.findViewById(R.id.ll_my_download).performClick();
        Activity downloads = next(main);
        assertNotNull(waitFor(() -> withText(downloads.getWindow().getDecorView(), "备课笔记.txt")));

        File offline = new File(app.getFilesDir(), "video/course-1/index.m3u8"); // as an unpacked course download
        offline.getParentFile().mkdirs();
        Files.write(offline.toPath(), "#EXTM3U".getBytes(StandardCharsets.UTF_8));
        main.findViewById(R.id.nb_zy).performClick();
        ZyFragmentNew page = waitFor(() -> find(((FragmentActivity) main).getSupportFragmentManager(), ZyFragmentNew.class));
        page.startLocalServer("[{}]");
        String js = waitFor(() -> {
            page.getLocalServerStatus("[{\"cb\":\"statusCb\"}]");
            String last = shadowOf((WebView) page.webView.getWebView()).getLastEvaluatedJavascript();
            return last != null && last.contains("\"status\":0") ? last : null;
        });
        assertTrue(js, js.contains("localhost:10000"));
        try (InputStream in = new URL("http://localhost:10000/course-1/index.m3u8").openStream()) {
            assertEquals("#EXTM3U", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // a missing file is answered (not found), its connection not reset
            assertEquals(404, ((HttpURLConnection) new URL("http://localhost:10000/course-1/none.ts").openConnection()).getResponseCode());
        } finally {
            page.stopLocalServer();
        }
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
