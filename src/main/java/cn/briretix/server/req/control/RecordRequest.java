package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Command 9: starts the class recording again from the beginning.
 */
public class RecordRequest extends ControlRequest {
    @Override
    protected List<Object> buildControlMessage() {
        List<Object> cmd = new ArrayList<>();
        cmd.add(9);
        return cmd;
    }
}
