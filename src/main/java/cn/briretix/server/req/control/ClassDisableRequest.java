package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Command 25: class-wide disable, with ClassDisableHandler's mask: 0x1 chat, 0x10 class break.
 */
public class ClassDisableRequest extends ControlRequest {
    private final int mask;

    public ClassDisableRequest(int mask) {
        this.mask = mask;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> cmd = new ArrayList<>();
        cmd.add(25);
        cmd.add(mask);
        return cmd;
    }
}
