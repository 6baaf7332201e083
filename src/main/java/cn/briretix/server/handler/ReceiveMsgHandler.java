/*
 * After the base handling, wraps the full command list in a MessageInfo and passes it to the
 * service's onReceiveMessage.
 */
package cn.briretix.server.handler;

import cn.briretix.cmd.MessageInfo;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 收到聊天消息
 */
public class ReceiveMsgHandler extends BaseHandler {
    public ReceiveMsgHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        service.onReceiveMessage(new MessageInfo(params));
    }
}
