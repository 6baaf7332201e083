/*
 * Wraps the command in a TimerInfo, whose time is 0 when no seconds are given, and passes it to
 * the service.
 */
package cn.briretix.server.handler;

import cn.briretix.cmd.TimerInfo;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 计时器
 */
public class TimerHandler extends BaseHandler {
    public TimerHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        service.onTimer(new TimerInfo(params));
    }
}
