/*
 * Runs the red packet rain from one process-wide instance. Before use it must be configured with
 * setMessage and, on the teacher side, with setRedPacketCmd. processRedPacketMessage switches on
 * the action at index 1: set stores the rain length and packet cap, start opens the grab dialog
 * for a listener, grabbed adds a ranking row on the teacher side, score shows the ranking and
 * close dismisses the dialog. At most one dialog is open, because show closes the previous one
 * first, and closeDialog also cancels a pending rain report.
 */
package com.briretix.plasoliveclassandroidsdk.redpacket;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;
import cn.briretix.server.req.control.RedPacketRainRequest;

import com.briretix.plasoliveclassandroidsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packet rain (control 32, [32, action, ...]): the teacher sets it up (3), starts it (4),
 * asks for the scores (1) or closes it (6); each listener grabs packets while it rains and reports
 * what it got (5).
 */
public class RedPacketUtil {
    private static final int ACTION_SCORE = 1;
    private static final int ACTION_SET = 3;
    private static final int ACTION_START = 4;
    private static final int ACTION_GRABBED = 5;
    private static final int ACTION_CLOSE = 6;

    /**
     * What the red packet view asks the class to do.
     */
    public interface RedPacketCmd {
        void sendSetCmd(int level, int time, int total);

        void sendCloseCmd();

        void sendScoreCmd();

        void sendStartCmd();

        void updateScore(List<RankingBean> list);
    }

    /**
     * Created lazily under the class lock; every caller shares the state set on it.
     */
    private static RedPacketUtil instance;

    public static synchronized RedPacketUtil getInstance() {
        if (instance == null) {
            instance = new RedPacketUtil();
        }
        return instance;
    }

    /**
     * Main-thread handler that runs the end-of-rain report.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isListener;
    private String loginName;
    private Context context;
    private RedPacketCmd redPacketCmd;
    private AlertDialog dialog;
    /**
     * Rain length in ms used by rain; a set message replaces it with the value at index 3.
     */
    private int rainTimeMs = 10_000;
    /**
     * Most packets one listener can grab; a set message replaces it with the value at index 4.
     */
    private int total = 20;
    /**
     * Teacher-side rows built from grabbed messages. A listener that reports twice appears twice.
     * Starting a new rain from the panel clears the list.
     */
    private final List<RankingBean> ranking = new ArrayList<>();

    public void setMessage(boolean isListener, String loginName, Context context) {
        this.isListener = isListener;
        this.loginName = loginName;
        this.context = context;
    }

    public void setRedPacketCmd(RedPacketCmd cmd) {
        this.redPacketCmd = cmd;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void closeDialog() {
        // Removing every pending callback cancels an unfinished rain report. A listener whose
        // dialog is closed or replaced early therefore reports nothing.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * The teacher's panel: start a rain of 10 s with 20 packets, show the scores or close.
     */
    public void setRedBagRain() {
        // Without a context or a command sink, the panel is not shown.
        if (context == null || redPacketCmd == null) {
            return;
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        Button start = new Button(context);
        start.setText(R.string.board_red_packet_start);
        start.setOnClickListener(v -> {
            ranking.clear();
            // The ranking is cleared first so that rows from an earlier rain do not mix in. The
            // method then sends level 1, time 10 and total 20, and asks to start.
            redPacketCmd.sendSetCmd(1, 10, 20);
            redPacketCmd.sendStartCmd();
        });
        Button score = new Button(context);
        score.setText(R.string.board_red_packet_score);
        score.setOnClickListener(v -> redPacketCmd.sendScoreCmd());
        Button close = new Button(context);
        close.setText(R.string.board_close);
        close.setOnClickListener(v -> {
            // Besides telling the class to close, it also closes the local dialog.
            redPacketCmd.sendCloseCmd();
            closeDialog();
        });
        panel.addView(start);
        panel.addView(score);
        panel.addView(close);
        show(panel);
    }

    public void processRedPacketMessage(List<Object> list) {
        // Lists with fewer than two entries are ignored, as are calls made before setMessage
        // supplied a context. The value at index 1 must be a Number for the cast.
        if (list == null || list.size() < 2 || context == null) {
            return;
        }
        int action = ((Number) list.get(1)).intValue();
        switch (action) {
            case ACTION_SET:
                // Both values are read only when the list has at least five entries. For example,
                // [32, 3, x, 15000, 30] sets a 15000 ms rain and a cap of 30.
                if (list.size() > 4) {
                    rainTimeMs = ((Number) list.get(3)).intValue();
                    total = ((Number) list.get(4)).intValue();
                }
                break;
            case ACTION_START:
                // Only listeners rain; the teacher's instance ignores start.
                if (isListener) {
                    rain();
                }
                break;
            case ACTION_GRABBED:
                // Needs the login name at index 2 and the count at index 3. A user that
                // DataManager does not know is shown under the login name, with no avatar and as
                // offline.
                if (!isListener && list.size() > 3) {
                    String who = String.valueOf(list.get(2));
                    User user = DataManager.getInstance().getUserByLoginName(who);
                    ranking.add(new RankingBean(who, user != null ? user.getName() : who,
                            user != null ? user.avatar : null, ((Number) list.get(3)).intValue(),
                            user != null && user.isOnline()));
                }
                break;
            case ACTION_SCORE:
                if (!isListener) {
                    showRanking();
                }
                break;
            case ACTION_CLOSE:
                closeDialog();
                break;
        }
    }

    /**
     * Each tap grabs one packet until the rain stops; then the count is reported.
     */
    private void rain() {
        // A one-element array, so the click lambda can change the count.
        final int[] grabbed = {0};
        Button grab = new Button(context);
        grab.setText(R.string.board_red_packet_grab);
        grab.setOnClickListener(v -> {
            // Counting stops at total; with total 20, the twenty-first tap changes nothing.
            if (grabbed[0] < total) {
                grabbed[0]++;
                grab.setText(context.getString(R.string.board_red_packet_got, grabbed[0]));
            }
        });
        show(grab);
        // After rainTimeMs, the dialog closes and [32, 5, loginName, count] is sent.
        handler.postDelayed(() -> {
            closeDialog();
            List<Object> args = new ArrayList<>();
            args.add(32);
            args.add(ACTION_GRABBED);
            args.add(loginName);
            args.add(grabbed[0]);
            new RedPacketRainRequest(args).send();
        }, rainTimeMs);
    }

    private void showRanking() {
        if (redPacketCmd != null) {
            // The sink receives a copy, so rows added later do not change the list it holds.
            redPacketCmd.updateScore(new ArrayList<>(ranking));
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        for (RankingBean bean : ranking) {
            TextView row = new TextView(context);
            // Rows appear in arrival order, not sorted by score.
            row.setText(bean.name + "  " + bean.score);
            panel.addView(row);
        }
        show(panel);
    }

    private void show(android.view.View content) {
        // Closing first keeps a single dialog open and cancels any pending rain report.
        closeDialog();
        dialog = new AlertDialog.Builder(context).setTitle(R.string.board_red_packet).setView(content).create();
        dialog.show();
    }
}
