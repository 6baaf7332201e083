package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.List;

/**
 * Red packet rain command; the caller builds the whole list, starting with 32 and the action.
 */
public class RedPacketRainRequest extends ControlRequest {
    private final List<Object> args;

    public RedPacketRainRequest(List<Object> args) {
        this.args = args;
    }

    @Override
    protected List<Object> buildControlMessage() {
        return args;
    }
}
