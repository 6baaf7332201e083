package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A control command made of its code only, e.g. 8 end class, 11 allow chat, 12 forbid chat.
 */
public class NoParametersMessageRequest extends ControlRequest {
    private final int code;

    public NoParametersMessageRequest(int code) {
        this.code = code;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> cmd = new ArrayList<>();
        cmd.add(code);
        return cmd;
    }
}
