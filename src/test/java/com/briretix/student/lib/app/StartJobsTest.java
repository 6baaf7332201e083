package com.briretix.student.lib.app;

import static com.briretix.tools.Ui.dialog;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.shown;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.toLogin;
import static com.briretix.tools.Ui.type;
import static com.briretix.tools.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.app.pad.NavigationPadT;
import com.briretix.student.lib.app.phone.NavigationS;
import com.briretix.student.lib.clazz.list.view.AClassMasterFragmentPad;
import com.briretix.student.lib.login.LoginActivity;
import com.briretix.student.lib.market.phone.SShopFragmentNewWeb;
import com.briretix.student.lib.studycenter.phone.StudyCenterFragment;
import com.briretix.tools.Backend;
import com.briretix.util.BriretixProp;

import cn.briretix.yxt.http.util.EnvUtil;
import cn.briretix.yxt.http.util.orgsetting.NcOrgSettingUtil;
import cn.briretix.yxt.util.SpUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** The start as a user meets it: launcher, privacy consent, log-in or guest mode, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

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
        NcOrgSettingUtil.clear(); // the guest's org settings stay in memory otherwise
    }

    /** The launcher shows the privacy dialog; agreeing leads to the log-in screen. */
    @Test
    public void acceptPrivacyShowsLogin() {
        Activity login = toLogin();
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.et_username).isShown());
        assertTrue(login.findViewById(R.id.bt_login).isShown());
    }

    /** student1 logs in and gets the student phone tabs; the server saw the log-in. */
    @Test
    public void studentLogsInToMainTabs() {
        Activity main = logIn("student1", "student123");
        assertTrue(main instanceof MainActivity);
        assertTrue(tabHost(main) instanceof NavigationS);
        assertEquals("student1", server.requests("custom/usr/doLogin").get(0).get("name").getAsString());
    }

    /** A wrong password keeps the user on the log-in screen with the app's message. */
    @Test
    public void wrongPasswordShowsError() {
        Activity login = toLogin();
        type(login, R.id.et_username, "student1");
        type(login, R.id.et_pwd, "nope");
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.bt_login).performClick();
        Dialog dialog = dialog(app.getString(R.string.dialog_content_no_user));
        assertNotNull(dialog);
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /** An account in two organisations picks one; the app logs in again into the one picked. */
    @Test
    public void accountInTwoOrgsPicksOne() {
        Activity login = toLogin();
        type(login, R.id.et_username, "multi1");
        type(login, R.id.et_pwd, "org123");
        login.findViewById(R.id.iv_privacy_select).performClick();
        login.findViewById(R.id.bt_login).performClick();
        Dialog pick = dialog(R.id.rlAccount);
        RecyclerView orgs = pick.findViewById(R.id.rlAccount);
        orgs.layout(0, 0, 800, 800);
        assertEquals(2, orgs.getAdapter().getItemCount());
        orgs.getChildAt(1).findViewById(R.id.tvEnter).performClick();
        assertTrue(next(login) instanceof MainActivity);
        assertEquals(1002, MainApplication.getApplication().getUserOrgId());
    }

    /** An OEM with guest mode and its mall on: the splash opens the main screen as a guest; its shop tab loads the market page without a log-in. */
    @Test
    public void guestBrowsesShop() {
        BriretixProp.setOem("jtjy"); // as BaseLoginUtil sets the OEM at run time; this build's manifest says briretix
        Activity main = toLogin(); // the splash goes to the main screen, not to the log-in
        assertTrue(main instanceof MainActivity);
        assertTrue(main.getIntent().getBooleanExtra("extra_guest_mode", false));
        assertEquals(1003, server.requests("yxt/servlet/org/nc/getOrgConfig").get(0).get("orgId").getAsInt());
        Fragment nav = tabHost(main);
        View shopTab = nav.getView().findViewById(R.id.nb_shop_pop);
        assertTrue(shopTab.isShown());
        shopTab.performClick();
        idle();
        assertTrue(shown(nav, SShopFragmentNewWeb.class));
        SShopFragmentNewWeb shop = (SShopFragmentNewWeb) nav.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SShopFragmentNewWeb).findFirst().get();
        String url = waitFor(() -> shadowOf((WebView) shop.webView.getWebView()).getLastLoadedUrl());
        assertTrue(url, url.contains("dhost=" + URLEncoder.encode(server.baseUrl(), StandardCharsets.UTF_8))
                && url.contains("appType=market") && url.contains("oemName=jtjy") && url.contains("noTokenLogin=1"));
        assertTrue(server.requests("custom/usr/doLogin").isEmpty());
    }

    /** The same OEM with its mall off: no guest mode, the splash falls back to the log-in screen. */
    @Test
    public void guestWithoutMallGoesToLogin() {
        BriretixProp.setOem("jtjy");
        server.data().org(1003).getAsJsonObject("settings").addProperty("_mall", 512);
        assertTrue(toLogin() instanceof LoginActivity);
        assertEquals(1, server.requests("yxt/servlet/org/nc/getOrgConfig").size());
    }

    /** After the log-in screen switches the environment, the next start takes that environment's single page, not the last one's. */
    @Test
    public void switchedEnvironmentTakesItsSinglePage() {
        SpUtil.INSTANCE.setLoginEnv("login_switch_env", "t!"); // as LoginActivity.switchDev saves it
        EnvUtil.initSever(app); // as the splash applies it
        assertEquals("https://test.briretix.cn/", BriretixProp.getSinglePagePath());
    }

    /** On a pad a teacher gets the pad teacher tabs. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padTeacherGetsPadTabs() {
        assertTrue(tabHost(logIn("teacher1", "teacher123")) instanceof NavigationPadT);
    }

    /** The student switches from the study centre to the class tab and back. */
    @Test
    public void switchMainTabs() {
        Activity main = logIn("student1", "student123");
        Fragment nav = tabHost(main);
        assertTrue(shown(nav, StudyCenterFragment.class));
        nav.getView().findViewById(R.id.nb_class_pop).performClick();
        idle();
        assertTrue(shown(nav, AClassMasterFragmentPad.class));
        assertTrue(!shown(nav, StudyCenterFragment.class));
        nav.getView().findViewById(R.id.image_add).performClick();
        idle();
        assertTrue(shown(nav, StudyCenterFragment.class));
    }
}
