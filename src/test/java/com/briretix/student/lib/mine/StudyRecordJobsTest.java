package com.briretix.student.lib.mine;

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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.mine.score.SScoreRecordFragment;
import com.briretix.student.lib.mine.teachershare.STeacherShareFragment;
import com.briretix.student.lib.mine.weekpaper.WeekPaperFragment;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.market.phone.SShopFragmentNewWeb;
import com.briretix.tools.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import stubs.server.StubServer;

/** What the student keeps and reads from the mine page and the study centre. */
@RunWith(RobolectricTestRunner.class)
public class StudyRecordJobsTest {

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
    }

    /** With the test centre on, the mine page opens the wrong-question book page; its back call closes it. */
    @Test
    public void wrongQuestionBook() {
        Activity main = mine();
        Activity page = open(main, R.id.rl_my_wrong_quesetion);
        MyWrongQuestionFragment book = fragment(page, MyWrongQuestionFragment.class);
        assertOnStub(page, "myWrongQuestion");
        book.navigationBack("{}");
        assertTrue(page.isFinishing());
    }

    /** Without the test centre the mine page has no wrong-question row. */
    @Test
    public void noWrongQuestionBookWithoutTestCentre() {
        JsonObject settings = server.data().org(1001).getAsJsonObject("settings");
        settings.addProperty("_base", settings.get("_base").getAsInt() & ~(1 << 21));
        OrgSettingUtil.Companion.getInstance().clear(); // as in a new process: no settings cached by an earlier test
        assertFalse(mine().findViewById(R.id.rl_my_wrong_quesetion).isShown());
    }

    /** The weekly report opens on the single-page host; the report form sends type and text to the server. */
    @Test
    public void weeklyReportAndReport() {
        Activity main = mine();
        Activity week = open(main, R.id.rl_weekpaper);
        assertNotNull(fragment(week, WeekPaperFragment.class));
        assertOnStub(week, "weeklyreport");
        assertTrue(main.findViewById(R.id.rl_report).isShown());
        Activity report = open(main, R.id.rl_report);
        report.findViewById(R.id.ll_type).performClick();
        report.findViewById(R.id.tv_violation).performClick();
        ((TextView) report.findViewById(R.id.et_content)).setText("有不良内容");
        report.findViewById(R.id.tv_submit).performClick();
        assertNotNull(seen(() -> report.isFinishing() ? true : null));
        assertEquals(2, server.requests("yxt/servlet/report/submit").get(0).get("type").getAsInt());
        assertEquals("有不良内容", server.requests("yxt/servlet/report/submit").get(0).get("content").getAsString());
    }

    /** A report without a type is not sent; the form says what is missing. */
    @Test
    public void reportNeedsType() {
        Activity report = open(mine(), R.id.rl_report);
        ((TextView) report.findViewById(R.id.et_content)).setText("有不良内容");
        report.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals(app.getString(R.string.report_select_type), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("yxt/servlet/report/submit").isEmpty());
        assertFalse(report.isFinishing());
    }

    /** The mine page shows the student's points from the server; tapping them opens the score records. */
    @Test
    public void scoreRecords() {
        Activity main = mine();
        assertNotNull(seen(() -> hasText(main.findViewById(R.id.user_score), "120") ? true : null));
        Activity page = open(main, R.id.user_score_layout);
        assertNotNull(fragment(page, SScoreRecordFragment.class));
        assertOnStub(page, "scoreDetail");
    }

    /** The score records, rebuilt by the system (a settings change), open again. */
    @Test
    public void scoreRecordsRebuilt() {
        Activity main = mine();
        main.findViewById(R.id.user_score_layout).performClick();
        Intent open = seen(() -> shadowOf(app).getNextStartedActivity());
        Activity page = Robolectric.buildActivity(fragmentContainer.class, open).setup().recreate().get();
        assertNotNull(fragment(page, SScoreRecordFragment.class));
    }

    /** A record of points spent on a product names it, cut after seven characters, between its brackets. */
    @Test
    public void scoreRecordNamesProduct() {
        com.briretix.student.lib.model.ScoreRecordEntity entity = new com.briretix.student.lib.model.ScoreRecordEntity();
        entity.type = 5;
        entity.desc = "三年级数学练习册上册";
        assertEquals(app.getString(R.string.buy_product) + " 《三年级数学练习...》",
                com.briretix.student.lib.api.bak.ScoreRecordEntityUtil.getScoreSource(app, entity));
    }

    /** The teachers' shares page opens on the single-page host; its back call closes it. */
    @Test
    public void teacherShares() {
        Activity page = open(mine(), R.id.rl_teacher_share);
        STeacherShareFragment shares = fragment(page, STeacherShareFragment.class);
        assertOnStub(page, "sharePage");
        shares.navigationBack("");
        assertTrue(page.isFinishing());
    }

    /** The mine page's collection lists the collected file and removes it on the server; recently browsed lists the watched one. */
    @Test
    public void collectionsAndRecentlyBrowsed() {
        Activity main = mine();
        Activity collection = open(main, R.id.rl_collection);
        View collected = seen(() -> withText(collection.getWindow().getDecorView(), "古诗两首"));
        assertNotNull(collected);
        row(collected).findViewById(R.id.rl_menu).performClick();
        assertNotNull(seen(() -> server.data().list("favs").isEmpty() ? true : null));
        assertNotNull(seen(() -> collected.isShown() ? null : true));
        Activity recent = open(main, R.id.rl_recent_browse);
        assertNotNull(seen(() -> withText(recent.getWindow().getDecorView(), "分数的初步认识")));
    }

    /** On a pad: the collection emptied by cancelling its only file shows its empty tip, not a blank page. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padCollectionEmptied() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_user).performClick();
        View root = main.getWindow().getDecorView();
        assertNotNull(seen(() -> root.findViewById(R.id.rlMyCollection)));
        root.findViewById(R.id.rlMyCollection).performClick();
        View collected = seen(() -> withText(root, "古诗两首"));
        assertNotNull(collected);
        row(collected).findViewById(R.id.rl_menu).performClick();
        String tip = app.getString(R.string.empty_collection_tip);
        assertNotNull(seen(() -> withText(root, tip) != null && withText(root, tip).isShown() ? true : null));
    }

    /**
     * The collection page, back in front after its one file was uncollected elsewhere (empty), and again after it
     * was collected once more, lists the file.
     */
    @Test
    public void collectionListsFileCollectedAgain() throws Exception {
        Activity main = mine();
        main.findViewById(R.id.rl_collection).performClick();
        Intent intent = waitFor(() -> shadowOf(main).getNextStartedActivity());
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        assertNotNull(seen(() -> withText(page.get().getWindow().getDecorView(), "古诗两首")));
        JsonArray favs = server.data().seed().getAsJsonArray("favs");
        JsonArray kept = favs.deepCopy();
        synchronized (server.data()) {
            while (favs.size() > 0) favs.remove(0);
        }
        page.pause().stop().restart().resume();
        View list = page.get().findViewById(R.id.recycleView_collection);
        assertNotNull(seen(() -> list.getVisibility() == View.GONE ? true : null)); // the empty state
        synchronized (server.data()) {
            favs.addAll(kept);
        }
        page.pause().stop().restart().resume();
        assertNotNull(seen(() -> {
            View file = withText(page.get().getWindow().getDecorView(), "古诗两首");
            return file != null && file.isShown() ? true : null;
        }));
    }

    /** The followed teacher is listed with his course count; choosing him opens his shop page on the shop tab. */
    @Test
    public void followedTeachers() {
        Activity main = mine();
        Activity page = open(main, R.id.rl_focus);
        View teacher = seen(() -> withText(page.getWindow().getDecorView(), "王芳"));
        assertNotNull(teacher);
        assertNotNull(withText(page.getWindow().getDecorView(), "共2门课程")); // the teacher's products in the shop
        row(teacher).performClick();
        idle();
        assertTrue(page.isFinishing());
        SShopFragmentNewWeb shop = seen(() -> fragmentOrNull((FragmentActivity) main, SShopFragmentNewWeb.class));
        assertNotNull(shop);
        String url = seen(() -> shadowOf(webView(shop.getView())).getLastLoadedUrl());
        assertTrue(url, url.contains("teacherId=2002"));
    }

    /** With the organisation's AI assessment on, the growth space opens on the single-page host. */
    @Test
    public void growthSpace() {
        Activity main = mine();
        assertNotNull(seen(() -> main.findViewById(R.id.rl_grow_space).isShown() ? true : null));
        Activity page = open(main, R.id.rl_grow_space);
        assertOnStub(page, "growSpace");
    }

    /** Logs in as student1 and opens the mine tab. */
    private Activity mine() {
        Activity main = logIn("student1", "student123");
        tabHost(main).getView().findViewById(R.id.nb_user_pop).performClick();
        idle();
        return main;
    }

    private static Activity open(Activity from, int row) {
        from.findViewById(row).performClick();
        return next(from);
    }

    private <T extends Fragment> T fragment(Activity page, Class<T> type) {
        T found = fragmentOrNull((FragmentActivity) page, type);
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    private static <T extends Fragment> T fragmentOrNull(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        return null;
    }

    /** The page's web view loads the app's page for appType from the stub's single-page host. */
    private void assertOnStub(Activity page, String appType) {
        String url = seen(() -> {
            WebView web = webView(page.getWindow().getDecorView());
            return web == null ? null : shadowOf(web).getLastLoadedUrl();
        });
        String host = URLEncoder.encode(server.baseUrl() + "static/yxt/", StandardCharsets.UTF_8);
        assertTrue(url, url != null && (url.startsWith(server.baseUrl() + "static/yxt/") || url.contains("rhost=" + host))
                && url.contains("appType=" + appType));
    }

    /** Like Ui.waitFor, but lets the app's clock run too (list layouts and delayed loads happen on later frames). */
    private static <T> T seen(Supplier<T> what) {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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

    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
