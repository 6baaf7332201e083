package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 红包雨: [32, action, ...]; the whole list goes on to the red packet view.
 */
public class RedpacketHandler extends BaseHandler {
    public RedpacketHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        service.redPacketSet(params);
    }
}
