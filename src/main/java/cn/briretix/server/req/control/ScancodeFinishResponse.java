package cn.briretix.server.req.control;

import java.util.List;

/**
 * Result of a scan started by the board (exec event 27).
 */
public class ScancodeFinishResponse extends ExecStateRequest {
    private final String code;

    public ScancodeFinishResponse(String code) {
        super(27);
        this.code = code;
    }

    @Override
    protected void addExtra(List<Object> cmd) {
        cmd.add(code);
    }
}
