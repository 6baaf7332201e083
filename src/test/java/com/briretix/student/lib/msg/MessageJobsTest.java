/*
 * Drives the message screens end to end under Robolectric. Each test logs in a student or teacher
 * against a stub server started fresh in setUp, taps through tabs, rows and dialogs, and checks
 * both what shows on screen and what the stub recorded or stored. teacherMessages and
 * createMessage chain the teacher's navigation (log in, mine tab, message box, composer), so tests
 * start from the screen they need. rowOf and itemOf climb from a found text view to the row that
 * takes the click. Pad tests run with a large landscape qualifier, where messages open inside the
 * tab or in dialogs instead of new screens.
 */
package com.briretix.student.lib.msg;

import static com.briretix.tools.Ui.dialog;
import static com.briretix.tools.Ui.freshEventBus;
import static com.briretix.tools.Ui.idle;
import static com.briretix.tools.Ui.logIn;
import static com.briretix.tools.Ui.next;
import static com.briretix.tools.Ui.tabHost;
import static com.briretix.tools.Ui.waitFor;
import static com.briretix.tools.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.tools.Backend;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** Messages: reading the inbox and outbox, a teacher sending a message. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private Application app;
    /**
     * Started per test; requests(path) gives the recorded request bodies for that path, and data()
     * the stored records that tests read.
     */
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start(app);
        shadowOf(app).grantPermissions(Backend.permissions(app));
        freshEventBus();
    }

    @After
    public void tearDown() {
        // Stops this test's stub, so setUp of the next test starts its own and no test sees
        // another's requests.
        server.stop();
    }

    /** A new message's push puts the unread dot on the mine page; the message button clears it, lists the inbox, a row opens the message. */
    @Test
    public void studentReadsMessage() throws Exception {
        Activity main = logIn("student1", "student123");
        // The push goes straight to the push SDK's message handler before the mine tab is opened,
        // so the unread dot can only come from this push.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(new JSONObject().put("msg_id", "m-4")
                .put("body", new JSONObject().put("title", "通知").put("text", "新消息")).put("extra", new JSONObject().put("type", "4"))));
        tabHost(main).getView().findViewById(R.id.nb_user_pop).performClick();
        // Polls until the dot is visible; on timeout it yields null, which the next assertion
        // reports as "unread dot".
        View remind = waitFor(() -> {
            View v = main.findViewById(R.id.image_remind);
            return v != null && v.getVisibility() == View.VISIBLE ? v : null;
        });
        assertNotNull("unread dot", remind);
        main.findViewById(R.id.stu_message_bt).performClick();
        // Checked right after the tap and before the inbox screen is taken, so the dot must clear
        // on the tap itself.
        assertEquals(View.INVISIBLE, remind.getVisibility());
        Activity box = next(main);
        View row = waitFor(() -> withText(box.getWindow().getDecorView(), "请交第12页的作业。"));
        assertNotNull("inbox row", row);
        assertNotNull(withText(box.getWindow().getDecorView(), "王芳"));
        itemOf(row).performClick();
        Activity detail = next(box);
        assertNotNull(waitFor(() -> withText(detail.getWindow().getDecorView(), "请交第12页的作业。")));
        // Only the first recorded detail request is checked; opening an inbox message must ask for
        // messageType 2.
        assertEquals(2, server.requests("yxt/servlet/boxMessage/getMessageInfo").get(0).get("messageType").getAsInt());
    }

    /** On a pad the messages tab lists the inbox; a row opens the message in the same tab. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padReadsMessage() {
        Activity main = logIn("student1", "student123");
        tabHost(main).getView().findViewById(R.id.nb_msg).performClick();
        View row = waitFor(() -> withText(main.getWindow().getDecorView(), "请交第12页的作业。"));
        assertNotNull("inbox row", row);
        itemOf(row).performClick();
        // Waits for the stub to record the detail request first, so the detail view found next
        // belongs to the opened message.
        assertNotNull(waitFor(() -> server.requests("yxt/servlet/boxMessage/getMessageInfo").isEmpty() ? null : true));
        View detail = waitFor(() -> main.findViewById(R.id.image_grid_view));
        assertNotNull("detail in the tab", detail);
        // Searching under the detail view's parent keeps the match from hitting the inbox row that
        // shows the same text.
        assertNotNull(waitFor(() -> withText((View) detail.getParent(), "请交第12页的作业。")));
        // No started activity proves the detail was shown inside the messages tab.
        assertNull("no screen of its own", shadowOf(main).getNextStartedActivity());
    }

    /** A teacher has the sent tab; it lists what the teacher sent, to whom. */
    @Test
    public void teacherSeesSentMessages() {
        Activity box = teacherMessages();
        box.findViewById(R.id.tv_sent_message).performClick();
        assertNotNull(waitFor(() -> withText(box.getWindow().getDecorView(), "李明")));
        assertNotNull(withText(box.getWindow().getDecorView(), "请交第12页的作业。"));
    }

    /** The teacher picks a student as receiver, writes and sends; the message reaches the student's inbox. */
    @Test
    public void teacherSendsMessage() {
        Activity create = createMessage();
        create.findViewById(R.id.add_class).performClick();
        idle();
        Dialog roles = dialog(app.getString(R.string.student));
        // The role dialog is found by its student title; the list row holding that text is what
        // chooses students as receivers.
        rowOf(withText(roles.getWindow().getDecorView(), app.getString(R.string.student))).performClick();
        Activity pick = next(create);
        rowOf(waitFor(() -> withText(pick.getWindow().getDecorView(), "李明"))).performClick();
        idle();
        // Confirms the pick; idle lets the chosen receiver reach the composer before the text is
        // typed.
        pick.findViewById(R.id.sureTextView).performClick();
        idle();
        ((TextView) create.findViewById(R.id.content)).setText("明天带尺子。");
        create.findViewById(R.id.send_msg).performClick();
        assertNotNull(waitFor(() -> create.isFinishing() ? true : null));
        JsonObject sent = server.requests("yxt/servlet/boxMessage/sendRichTextMessage").get(0);
        // Gson's toString keeps the JSON quotes, so the whole array is compared: picking 李明 sends
        // the single id 1_2001.
        assertEquals("[\"1_2001\"]", sent.get("targetIds").toString());
        // Checks the stored message too, not only the request: exactly one message to user 2001
        // with that text.
        assertEquals(1, server.data().find("messages", m -> m.get("toUserId").getAsInt() == 2001
                && m.get("content").getAsString().equals("明天带尺子。")).size());
    }

    /** On a pad: the composer shows no content warning before a send; the receiver picker lists the students of the teacher's classes. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void padPicksReceivers() {
        Activity main = logIn("teacher1", "teacher123");
        tabHost(main).getView().findViewById(R.id.nb_msg).performClick();
        View add = waitFor(() -> main.findViewById(R.id.iv_add_message));
        add.performClick();
        // The send dialog is located by the receiver button it contains.
        Dialog send = dialog(R.id.add_receiver);
        assertEquals(View.INVISIBLE, send.findViewById(R.id.tip_input_message).getVisibility()); // not before a send
        send.findViewById(R.id.add_receiver).performClick();
        Dialog pick = dialog(R.id.options_right);
        // Opens the pick dialog's right-hand list, which must then show the student from the
        // teacher's class.
        pick.findViewById(R.id.options_right).performClick();
        assertNotNull(waitFor(() -> withText(pick.getWindow().getDecorView(), "李明")));
    }

    /** A teacher replies from a received message's detail: the composer opens addressed to its sender. */
    @Test
    public void teacherRepliesFromDetail() {
        Activity box = teacherMessages();
        itemOf(waitFor(() -> withText(box.getWindow().getDecorView(), "第13页也要做吗？"))).performClick();
        Activity detail = next(box);
        View reply = detail.findViewById(R.id.iv_reply);
        assertEquals(View.VISIBLE, reply.getVisibility());
        reply.performClick();
        Activity create = next(detail);
        // The composer's receiver line is the reply prefix string followed by the original
        // sender's name.
        assertNotNull(withText(create.getWindow().getDecorView(), app.getString(R.string.teacher_reply) + "李明"));
    }

    /** Without a receiver and a text nothing is sent; both hints show. */
    @Test
    public void sendNeedsReceiverAndText() {
        Activity create = createMessage();
        // The text hint stays hidden until a send is tried; this is why it is checked before the
        // click.
        assertEquals(View.INVISIBLE, create.findViewById(R.id.input_message).getVisibility()); // not before a send
        create.findViewById(R.id.send_msg).performClick();
        idle();
        assertEquals(View.VISIBLE, create.findViewById(R.id.select_receive_class).getVisibility());
        assertEquals(View.VISIBLE, create.findViewById(R.id.input_message).getVisibility());
        // Both hints showing is not enough: the stub must have recorded no send request at all.
        assertTrue(server.requests("yxt/servlet/boxMessage/sendRichTextMessage").isEmpty());
    }

    private Activity createMessage() {
        Activity box = teacherMessages();
        box.findViewById(R.id.iv_add_message).performClick();
        // Returns the composer the add button started.
        return next(box);
    }

    private Activity teacherMessages() {
        Activity main = logIn("teacher1", "teacher123");
        tabHost(main).getView().findViewById(R.id.nb_user).performClick();
        idle();
        // The teacher's message entry sits on the mine tab (nb_user), unlike the student's message
        // button.
        main.findViewById(R.id.msg_teacher).performClick();
        return next(main);
    }

    /** The list row a view sits in. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Returns the view whose parent is the RecyclerView; a view outside any list climbs past
        // the window root and fails with an exception instead of returning.
        return view;
    }

    /** The list row (ll_item) a text sits in. */
    static View itemOf(View view) {
        while (view.getId() != R.id.ll_item) view = (View) view.getParent();
        // Climbs until the id matches ll_item, so a text in a nested layout still yields its
        // clickable row.
        return view;
    }
}
