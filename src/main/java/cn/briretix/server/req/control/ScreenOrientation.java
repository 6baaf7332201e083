package cn.briretix.server.req.control;

import java.util.List;

/**
 * Tells the board the orientation change is done (exec event 26) and which one was set.
 */
public class ScreenOrientation extends ExecStateRequest {
    private final int landscap;

    public ScreenOrientation(int landscap) {
        super(26);
        this.landscap = landscap;
    }

    @Override
    protected void addExtra(List<Object> cmd) {
        cmd.add(landscap);
    }
}
