package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers an exec event (3000) of the board: [3000, state, extra...], e.g. state 21 when the
 * camera is closed.
 */
public class ExecStateRequest extends ControlRequest {
    protected final int state;

    public ExecStateRequest(int state) {
        this.state = state;
        setSendType(INNER);
    }

    /**
     * Values after the state; none by default.
     */
    protected void addExtra(List<Object> cmd) {
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> cmd = new ArrayList<>();
        cmd.add(3000);
        cmd.add(state);
        addExtra(cmd);
        return cmd;
    }
}
