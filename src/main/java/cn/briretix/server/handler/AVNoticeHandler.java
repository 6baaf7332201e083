/*
 * After the base handling, wraps the whole command list in an AVInfo and hands it to the service's
 * onAVInfo.
 */
package cn.briretix.server.handler;

import cn.briretix.cmd.AVInfo;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 音视频通道通知: the RTC channel to join.
 */
public class AVNoticeHandler extends BaseHandler {
    public AVNoticeHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        service.onAVInfo(new AVInfo(params));
    }
}
