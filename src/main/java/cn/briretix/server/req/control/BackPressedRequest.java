package cn.briretix.server.req.control;

/**
 * Lets the board handle the back key (exec event 24).
 */
public class BackPressedRequest extends ExecStateRequest {
    public BackPressedRequest() {
        super(24);
    }
}
