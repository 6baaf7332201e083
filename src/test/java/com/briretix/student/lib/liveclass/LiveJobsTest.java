/*
 * Robolectric tests that drive the student and teacher app against a StubServer started before
 * each test and stopped after it, logging in through the real screens and then checking the views
 * or the request bodies the server recorded for a path. Tests that need other data change the
 * server's seed through server.data() before logIn, so the first screen already loads it. The pad
 * tests use a large landscape qualifier and reach tabs through tabHost. Two private helpers,
 * dialog and child, find a shown dialog fragment and a list row by its class name.
 */
package com.briretix.student.lib.liveclass;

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
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.briretix.plasoliveclassandroidsdk.newupime.PrepareLessonActivity;
import com.briretix.plasoliveclassandroidsdk.upimefActivity;
import com.briretix.student.lib.R;
import com.briretix.tools.Backend;
import com.briretix.tools.Ui;
import com.necer.calendar.Miui9Calendar;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Schedule and live classes. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    /**
     * Set in setUp and used for string resources, permissions and the latest popup window.
     */
    private Application app;
    /**
     * Each test gets its own server from setUp, and tearDown stops it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The application has to be fetched before the server starts, because Backend.start and
        // the permission grant below both take it.
        server = Backend.start(app);
        // The permissions are granted before any screen opens, so every test starts with them
        // already held.
        shadowOf(app).grantPermissions(Backend.permissions(app));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The student opens the schedule from the study centre; today's live shows with its teacher. */
    @Test
    public void studentSeesSchedule() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.image_schedule).performClick();
        Activity schedule = next(main);
        View root = schedule.getWindow().getDecorView();
        // The lambda yields the root only once both the live's topic and its teacher's name appear
        // anywhere in the window.
        assertNotNull(waitFor(() -> hasText(root, "分数的加减法") && hasText(root, "王芳") ? root : null));
        // Exactly one schedule request shows that opening the screen loads the month once and not
        // again while it draws.
        assertEquals(1, server.requests("gt/servlet/timeTable/getClassScheduleCard").size());
    }

    /** The same month of the next year, picked on the schedule's calendar, is loaded from the server. */
    @Test
    public void studentScheduleLoadsSameMonthOfNextYear() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.image_schedule).performClick();
        Activity schedule = next(main);
        View root = schedule.getWindow().getDecorView();
        assertNotNull(waitFor(() -> hasText(root, "分数的加减法") ? root : null));
        // The first request's startTime stands for the month on screen; it is read back in the
        // system zone, the same zone used for the comparison below.
        long shown = server.requests("gt/servlet/timeTable/getClassScheduleCard").get(0).get("startTime").getAsLong();
        // plusYears keeps month and day, and clamps a leap day to the last valid day of that
        // month.
        LocalDate nextYear = Instant.ofEpochMilli(shown).atZone(ZoneId.systemDefault()).toLocalDate().plusYears(1);
        ((Miui9Calendar) root.findViewById(R.id.miui9Calendar)).jumpDate(nextYear.toString()); // as the month picker does
        // A second recorded request is the reload caused by the jump.
        assertNotNull(waitFor(() -> server.requests("gt/servlet/timeTable/getClassScheduleCard").size() == 2 ? root : null));
        long asked = server.requests("gt/servlet/timeTable/getClassScheduleCard").get(1).get("startTime").getAsLong();
        // Both the jumped-to date and the requested startTime are turned into a LocalDate in the
        // same zone, so the check holds only if the calendar asks for the exact day that was
        // picked.
        assertEquals(nextYear, Instant.ofEpochMilli(asked).atZone(ZoneId.systemDefault()).toLocalDate());
    }

    /** A month without classes shows the schedule's no-class tip. */
    @Test
    public void studentScheduleShowsNoClassTip() {
        // Every seeded live gets startTime 0, the start of the epoch, which puts all lives outside
        // the month the schedule opens on.
        server.data().seed().getAsJsonArray("lives").forEach(l -> l.getAsJsonObject().addProperty("startTime", 0L));
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.image_schedule).performClick();
        Activity schedule = next(main);
        View tip = schedule.findViewById(R.id.no_data_rll);
        assertNotNull(waitFor(() -> tip.getVisibility() == View.VISIBLE ? tip : null));
        // The tip text is read from the app's own string resource, so the check follows whatever
        // locale the resources resolve to.
        assertTrue(hasText(tip, app.getString(R.string.no_class_tip)));
    }

    /** The student's live list shows the class's lives; a tap enters the classroom board. */
    @Test
    public void studentEntersLiveClass() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        ViewGroup list = lives.findViewById(R.id.recycleView);
        assertNotNull(waitFor(() -> list.getChildCount() > 0 ? list : null));
        TextView topic = list.getChildAt(0).findViewById(R.id.tvClassName);
        // endsWith is used because the row's name view can hold more text before the topic.
        assertTrue(topic.getText().toString().endsWith("分数的加减法"));
        list.getChildAt(0).performClick();
        Activity board = next(lives);
        assertTrue(board instanceof upimefActivity);
        // The board's member request carries the id of the first listed live, which the seed sets
        // as 5001.
        assertEquals(5001, server.requests("gt/servlet/liveClass/getUsers").get(0).get("liveClassId").getAsInt());
    }

    /** Leaving a class the list does not hold leaves the list's class count as it is. */
    @Test
    public void studentLiveCountKeepsOnUnlistedExit() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        ViewGroup list = lives.findViewById(R.id.recycleView);
        assertNotNull(waitFor(() -> list.getChildCount() > 0 ? list : null));
        // The header count is read once the list has rows, so the event below is posted after the
        // count has been filled in.
        TextView count = lives.findViewById(R.id.header_total_count);
        String shown = count.getText().toString();
        // The id "99999" matches no listed live; the event goes over the default EventBus, and
        // idle lets the list's subscriber run before the count is read again.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.briretix.student.lib.model.event.LiveExitEvent("99999", 1));
        idle();
        assertEquals(shown, count.getText().toString());
    }

    /** The student's playback tab lists the class's recordings from the server, with their covers. */
    @Test
    public void studentSeesPlaybackList() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        lives.findViewById(R.id.ll_record).performClick();
        View root = lives.getWindow().getDecorView();
        // The history list may not exist until the record tab's view is built, so the lookup sits
        // inside the lambda and a null list keeps waiting.
        ViewGroup list = waitFor(() -> {
            ViewGroup l = root.findViewById(R.id.recycleView_history);
            return l != null && hasText(l, "古诗复习") && hasText(l, "王芳") ? l : null;
        });
        assertNotNull(list);
        // the cover, a file of the recording's location path, shows in place of the placeholder
        ImageView cover = list.findViewById(R.id.image_cover_history);
        // The placeholder is replaced by a BitmapDrawable only once the cover file has loaded.
        assertNotNull(waitFor(() -> cover.getDrawable() instanceof BitmapDrawable ? cover : null));
        // The divider's weekday comes from the first seeded record's createTime, shown in the
        // default zone and locale with the full weekday name.
        long made = server.data().find("records", r -> true).get(0).get("createTime").getAsLong();
        String weekday = Instant.ofEpochMilli(made).atZone(ZoneId.systemDefault()).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault());
        // The divider text must end with a space and that weekday name.
        assertTrue(((TextView) list.findViewById(R.id.date_divider)).getText().toString().endsWith(" " + weekday));
        // The favourites request's first file id must be the recording's file id from the seed.
        assertEquals("f-rec-5003", server.requests("yxt/servlet/fav/filesFav").get(0).getAsJsonArray("fileIds").get(0).getAsString());
    }

    /** A recording without its file yet shows in the playback list with the placeholder cover. */
    @Test
    public void studentSeesPlaybackWithoutFile() {
        // The first record loses its fileCommon before login, so the list gets a recording without
        // any file data.
        server.data().find("records", r -> true).get(0).remove("fileCommon");
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        lives.findViewById(R.id.ll_record).performClick();
        View root = lives.getWindow().getDecorView();
        // Only the row's title is checked: the list has to show the recording without a file
        // instead of dropping it.
        assertNotNull(waitFor(() -> {
            ViewGroup l = root.findViewById(R.id.recycleView_history);
            return l != null && hasText(l, "古诗复习") ? l : null;
        }));
    }

    /** The teacher's live tab lists the upcoming lives; deleting one removes it on the server and from the list. */
    @Test
    public void teacherDeletesUpcomingLive() {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_liveclass).performClick();
        // The class list view can be missing or empty right after the tab click, and both cases
        // keep the wait going.
        ViewGroup list = waitFor(() -> {
            ViewGroup l = main.findViewById(R.id.rvClassList);
            return l != null && l.getChildCount() > 0 ? l : null;
        });
        assertNotNull(list);
        // child scrolls through every adapter position, so the row is found even when it starts
        // off screen.
        View live = waitFor(() -> child(list, "英语听说练习"));
        live.findViewById(R.id.more_image).performClick();
        idle();
        // Among the shown dialogs, the menu is the one that is showing and has a delete row.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.ll_delete) != null).findFirst().orElse(null))
                .findViewById(R.id.ll_delete).performClick();
        idle();
        // The confirmation is a DialogFragment that may sit inside a child fragment manager, hence
        // the recursive lookup.
        DialogFragment confirm = dialog(((FragmentActivity) main).getSupportFragmentManager());
        confirm.getView().findViewById(R.id.tvOk).performClick();
        // The wait ends once any removeLiveClass request has been recorded.
        assertNotNull(waitFor(() -> server.requests("gt/servlet/liveclass/removeLiveClass").isEmpty() ? null : list));
        // The deleted live is the seed's live 5002.
        assertEquals(5002, server.requests("gt/servlet/liveclass/removeLiveClass").get(0).get("id").getAsInt());
        // The row must be gone while the list still has rows, so an emptied or reset list does not
        // pass.
        assertNotNull(waitFor(() -> child(list, "英语听说练习") == null && list.getChildCount() > 0 ? list : null));
    }

    /** A live that has begun cannot be deleted: its delete row is disabled. */
    @Test
    public void teacherCannotDeleteStartedLive() {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_liveclass).performClick();
        // The started live's row is looked up directly; waitFor keeps trying while the list is
        // missing or the row is not found.
        View live = waitFor(() -> {
            ViewGroup l = main.findViewById(R.id.rvClassList);
            return l == null ? null : child(l, "分数的加减法");
        });
        live.findViewById(R.id.more_image).performClick();
        idle();
        // The menu dialog is found by its delete row, and that row must be disabled for a live
        // that has begun.
        assertTrue(!Ui.dialog(R.id.ll_delete).findViewById(R.id.ll_delete).isEnabled());
    }

    /** The teacher prepares a lesson from the live tab's menu: the board opens with the org's settings; back closes it. */
    @Test
    public void teacherPreparesLesson() {
        Activity main = logIn("teacher1", "teacher123");
        main.findViewById(R.id.nb_liveclass).performClick();
        idle();
        main.findViewById(R.id.ivMore).performClick();
        idle();
        // The prepare-lesson entry lives in the popup window opened by the ivMore button.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.prepare_lesson_root).performClick();
        Activity board = next(main);
        assertTrue(board instanceof PrepareLessonActivity);
        // The board's config request must carry the teacher's organisation id, 1001 in the seed.
        assertEquals(1001, server.requests("liveclassgo/api/v1/prepare/getSdkClientConfig").get(0).get("orgId").getAsInt());
        // Back on the board has to finish it rather than leave it open.
        board.onBackPressed();
        idle();
        assertTrue(board.isFinishing());
    }

    /** On the pad the teacher renames a recording; the server keeps the new title and the list shows it. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void teacherRenamesRecording() {
        // The qualifier gives a landscape screen at least 800dp wide, so the pad layouts and
        // tabHost navigation are used.
        Activity main = logIn("teacher1", "teacher123");
        tabHost(main).getView().findViewById(R.id.nb_lc).performClick();
        idle();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        ViewGroup list = waitFor(() -> {
            // The recording's row is the title view's grandparent's child, so the grandparent is
            // taken as the list.
            View row = withText(main.getWindow().getDecorView(), "古诗复习");
            return row == null ? null : (ViewGroup) row.getParent().getParent();
        });
        assertNotNull(list);
        // The title view is climbed parent by parent until a view holds the row's menu button.
        View row = waitFor(() -> withText(list, "古诗复习"));
        while (row.findViewById(R.id.ivMenu) == null) row = (View) row.getParent();
        row.findViewById(R.id.ivMenu).performClick();
        idle();
        // Edit is chosen from the popup window the menu button opens.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvEdit).performClick();
        idle();
        // The rename dialog is found by its title field, whose text is replaced before confirming.
        View dialog = Ui.dialog(R.id.etTitle).getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.etTitle)).setText("古诗复习（二）");
        dialog.findViewById(R.id.tvConfirm).performClick();
        // The wait ends once the server has recorded any updateFile request.
        assertNotNull(waitFor(() -> server.requests("yxt/servlet/bigDir/updateFile").isEmpty() ? null : list));
        // The server request must carry the new title.
        assertEquals("古诗复习（二）", server.requests("yxt/servlet/bigDir/updateFile").get(0).get("fileName").getAsString());
        // The list has to show the new title afterwards.
        assertNotNull(waitFor(() -> withText(main.getWindow().getDecorView(), "古诗复习（二）")));
    }

    /** On the pad the teacher enters a live, then leaves the live tab: the board's page, ready later, no longer reaches the closed tab. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void teacherLeavesLiveTabAfterEntering() {
        Activity main = logIn("teacher1", "teacher123");
        androidx.fragment.app.Fragment nav = tabHost(main);
        nav.getView().findViewById(R.id.nb_lc).performClick();
        View enter = waitFor(() -> main.findViewById(R.id.tvEnterClass));
        enter.performClick();
        idle();
        nav.getView().findViewById(R.id.nb_class_group).performClick();
        idle();
        // There is no assertion: the test passes if reporting the web view ready, after the live
        // tab has been replaced by the class-group tab, throws nothing.
        cn.briretix.sdknative.SdkNative.getInstance().onWebviewReady(new android.webkit.WebView(main));
    }

    /** On the pad the mini-lesson page asks to record a mini lesson; the board's recorder opens with its topic. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void teacherRecordsMiniLesson() {
        Activity main = logIn("teacher1", "teacher123");
        androidx.fragment.app.Fragment nav = tabHost(main);
        nav.getView().findViewById(R.id.nb_mini).performClick();
        idle();
        // All fragments of the tab host's manager are scanned; if more than one visible
        // WebFragmentPad is found, the last one wins.
        com.briretix.student.lib.web.WebFragmentPad mini = null;
        for (androidx.fragment.app.Fragment f : nav.getParentFragmentManager().getFragments()) {
            if (f instanceof com.briretix.student.lib.web.WebFragmentPad && f.isVisible()) mini = (com.briretix.student.lib.web.WebFragmentPad) f;
        }
        assertNotNull(mini);
        // The record request is a JSON array with one object; its fileName is the topic checked
        // below.
        mini.doRecord("[{\"recordType\":\"mini\",\"callB\":\"cb\",\"groupId\":\"g1\",\"fileName\":\"分数微课\"}]");
        Activity recorder = next(main);
        assertTrue(recorder instanceof com.briretix.plasoliveclassandroidsdk.MiniLessonActivity);
        // The recorder must get the request's fileName as its extra_topic extra.
        assertEquals("分数微课", recorder.getIntent().getStringExtra("extra_topic"));
    }

    /** A live's members: teacher 1 is its assistant, not the speaker whose id 10 starts with the same digit. */
    @Test
    public void memberRoleMatchesWholeEntry() {
        cn.briretix.yxt.http.api.response.LcGetUsersResp resp = new cn.briretix.yxt.http.api.response.LcGetUsersResp();
        // Entries join two numbers with an underscore, matching the two numbers passed to
        // getUserRole; speaker "0_10" begins with "0_1", so a prefix match would report the wrong
        // role.
        resp.speaker = java.util.Arrays.asList("0_10");
        resp.assistant = java.util.Arrays.asList("0_1");
        resp.listener = java.util.Arrays.asList("1_100");
        // Both getUserRole utilities in the app are checked with the same response and must agree.
        assertEquals("assistant", com.briretix.student.lib.api.bak.LcGetUsersRespUtil.INSTANCE.getUserRole(resp, 0, 1));
        assertEquals("assistant", cn.briretix.yxt.base.liveclass.util.LcGetUsersRespUtil.INSTANCE.getUserRole(resp, 0, 1));
    }

    /** A live of two classes: the student's classmate 7, whose id ends the other class's student 2007's, is shown on the board; 2007 is hidden. */
    @Test
    public void multiClassLiveShowsClassmateWithSuffixId() {
        // A deep copy of account 2006 is the template for the new classmate, so the seed's own
        // account is left unchanged.
        com.google.gson.JsonObject seven = server.data().account(2006).deepCopy();
        seven.addProperty("id", 7);
        seven.addProperty("loginName", "student7");
        server.data().seed().getAsJsonArray("accounts").add(seven);
        // Class 3001 holds students 2001 and 7, class 3003 holds only 2007, and live 5001 takes
        // both classes.
        server.data().find("classes", g -> g.get("id").getAsInt() == 3001).get(0).add("studentIds", com.google.gson.JsonParser.parseString("[2001, 7]"));
        server.data().find("classes", g -> g.get("id").getAsInt() == 3003).get(0).add("studentIds", com.google.gson.JsonParser.parseString("[2007]"));
        server.data().find("lives", l -> l.get("id").getAsInt() == 5001).get(0).add("groupIds", com.google.gson.JsonParser.parseString("[3003, 3001]"));
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        ViewGroup list = lives.findViewById(R.id.recycleView);
        assertNotNull(waitFor(() -> list.getChildCount() > 0 ? list : null));
        list.getChildAt(0).performClick();
        assertTrue(next(lives) instanceof upimefActivity);
        // The board's users are mapped from login name to hidden flag, so a name missing from the
        // board gives null and fails the equality checks.
        java.util.Map<String, Boolean> hidden = new java.util.HashMap<>();
        for (cn.briretix.data.User u : cn.briretix.Globals.INSTANCE.getUsers()) hidden.put(u.getLoginName(), u.hidden);
        assertEquals(Boolean.FALSE, hidden.get("student7"));
        assertEquals(Boolean.TRUE, hidden.get("student4"));
    }

    /** In class, the board opens the live shop's page over it: the back key goes to the page first (its script is asked), and the panel closes. */
    @Test
    public void shopOverlayBackAsksThePage() {
        Activity main = logIn("student1", "student123");
        main.findViewById(R.id.nb_nowclass_menu).performClick();
        Activity lives = next(main);
        ViewGroup list = lives.findViewById(R.id.recycleView);
        assertNotNull(waitFor(() -> list.getChildCount() > 0 ? list : null));
        list.getChildAt(0).performClick();
        Activity board = next(lives);
        // The shop page is loaded from the stub server's base URL, so the page comes from the same
        // server as the rest of the test.
        cn.briretix.yxt.base.liveclass.shop.ShopPageOverlayController.show((FragmentActivity) board, server.baseUrl() + "shop");
        idle();
        android.app.Dialog panel = ShadowDialog.getLatestDialog();
        // The web view is the first child of the panel's page root.
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) panel.findViewById(R.id.shop_page_web_root)).getChildAt(0);
        // Back on the panel must ask the page first by running its nativeBack script rather than
        // closing at once.
        panel.onBackPressed();
        assertEquals("window.nativeBack();", shadowOf(page).getLastEvaluatedJavascript());
        // Once the page answers "null" during idle, the controller has to close the panel itself.
        idle(); // the page answers "null": not handled there
        assertTrue(!cn.briretix.yxt.base.liveclass.shop.ShopPageOverlayController.isShowing());
    }

    /** The dialog fragment shown somewhere below the fragment manager. */
    private static DialogFragment dialog(androidx.fragment.app.FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) return (DialogFragment) f;
            DialogFragment d = f.isAdded() ? dialog(f.getChildFragmentManager()) : null;
            if (d != null) return d;
        }
        return null;
    }

    /** The row of a list whose class name ends with the topic, scrolled into view, or null. */
    private static View child(ViewGroup list, String topic) {
        // Each adapter position is scrolled to and the looper idled, so the rows laid out around
        // it are bound before the attached children are scanned.
        for (int i = 0; i < ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount(); i++) {
            ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(i);
            idle();
            for (int k = 0; k < list.getChildCount(); k++) {
                TextView name = list.getChildAt(k).findViewById(R.id.tvClassName);
                // The first attached row whose class name ends with the topic is returned, even if
                // it shows up before its own position is reached.
                if (name != null && name.getText().toString().endsWith(topic)) return list.getChildAt(k);
            }
        }
        // null means no bound row matched at any position, for example after the live was deleted.
        return null;
    }
}
