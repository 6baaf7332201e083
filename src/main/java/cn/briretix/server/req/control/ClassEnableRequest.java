package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Command 24: class-wide enable. The mask has ClassEnableHandler's layout: 0x1 chat, 0x10 class
 * running again.
 */
public class ClassEnableRequest extends ControlRequest {
    private final int mask;

    public ClassEnableRequest(int mask) {
        this.mask = mask;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> cmd = new ArrayList<>();
        cmd.add(24);
        cmd.add(mask);
        return cmd;
    }
}
