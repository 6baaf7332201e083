package cn.briretix.server.req.control;

import cn.briretix.cmd.MessageInfo;
import cn.briretix.server.req.ControlRequest;

import java.util.List;

/**
 * Command 1001: a chat message, in the layout ReceiveMsgHandler reads.
 */
public class SendMessageRequest extends ControlRequest {
    public MessageInfo msg;

    @Override
    protected List<Object> buildControlMessage() {
        return msg.toCmd();
    }
}
