package cn.briretix.bridge;

import cn.briretix.Globals;
import cn.briretix.server.req.dealtool.ExitRequest;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeObject;

import com.briretix.plogger.upime.UpimeLog;

/**
 * The UpimeBoard handed to the ready callbacks: it acts on whichever board screen is current.
 */
public class UpimeBoardDelegate implements UpimeBoard {
    private static final String TAG = "UpimeBoardDelegate";

    private UpimeBoard current() {
        return Globals.INSTANCE.getCurrentUpimeBoard() != null ? Globals.INSTANCE.getCurrentUpimeBoard().get() : null;
    }

    @Override
    public boolean insertObject(UpimeObject upimeObject) {
        UpimeBoard board = current();
        if (board == null) {
            UpimeLog.e(TAG, "insertObject: no board screen");
            return false;
        }
        return board.insertObject(upimeObject);
    }

    /**
     * Without a board screen the board itself is asked to leave.
     */
    @Override
    public boolean exit(String reason) {
        UpimeBoard board = current();
        if (board != null) {
            return board.exit(reason);
        }
        ExitRequest request = new ExitRequest();
        request.reason = reason;
        request.send();
        return true;
    }
}
