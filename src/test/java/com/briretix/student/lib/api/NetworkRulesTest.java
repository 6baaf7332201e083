package com.briretix.student.lib.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.request.GetGroupByActiveReq;
import com.briretix.student.lib.api.response.GetGroupByActiveResp;
import com.briretix.tools.Backend;
import com.briretix.tools.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.util.oss.OssUtil;
import stubs.server.StubServer;

/** The request rules every job rests on: the answer's code, the session token, the names a request carries. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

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

    /**
     * Logged in, a request carries the session token and its fields under the names the server reads; once the
     * server has dropped the session, the answer's non-zero code reaches the caller as ErrorResp.
     */
    @Test
    public void tokenSentAndErrorCodeReachesErrorPath() {
        Ui.logIn("teacher1", "teacher123");
        GetGroupByActiveReq req = new GetGroupByActiveReq();
        req.active = 1;
        GetGroupByActiveResp resp = RetrofitHelper.getService().queryClassList(req).blockingFirst();
        assertTrue(resp.list.size() > 0);
        assertEquals(1, server.requests("gt/servlet/group/getGroupsByActive").get(0).get("active").getAsInt());
        assertEquals(50, server.requests("gt/servlet/group/getGroupsByActive").get(0).get("pageSize").getAsInt());

        server.data().logout(MainApplication.getApplication().getToken());
        try {
            RetrofitHelper.getService().queryClassList(req).blockingFirst();
            fail("no error");
        } catch (ErrorResp error) {
            assertEquals(2, error.getCode());
        }
    }

    /** A download of a file the server does not have ends in the listener's onFail, so its caller stops waiting. */
    @Test
    public void missingDownloadReachesOnFail() throws Exception {
        CompletableFuture<String> failed = new CompletableFuture<>();
        File dest = new File(Ui.app().getCacheDir(), "missing.txt");
        OssUtil.syncDownloadFile(server.baseUrl() + "files/df-none/missing.txt", dest.getPath(), new OssUtil.DownloadListener() {
            @Override public void onStart() {}
            @Override public void onFail(String reason) { failed.complete(reason); }
            @Override public void onFileExist(String path) {}
            @Override public void onProgress(int progress) {}
            @Override public void onFinish(String path) { failed.complete(null); }
        }, true);
        assertNotNull("the download did not fail", failed.get(20, TimeUnit.SECONDS));
    }

    /** A recording's location path the server refuses (a non-zero code) ends in fail(), so the caller stops waiting. */
    @Test
    public void refusedMp3PathReachesFail() throws Exception {
        CompletableFuture<String> answered = new CompletableFuture<>();
        DataService.getService().getMp3Path("no-session", "lp-1", null, new DataService.GetMP3PathInterface() {
            @Override public void fail() { answered.complete("fail"); }
            @Override public void getMp3Path(String path) { answered.complete(path); }
        });
        assertEquals("fail", answered.get(20, TimeUnit.SECONDS));
    }
}
