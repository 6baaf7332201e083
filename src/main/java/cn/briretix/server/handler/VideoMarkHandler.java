/*
 * One handler serves both mark codes: code 22 calls onVideoMark with true and any other code with
 * false, in each case passing index 1 as text.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 讲话标记: 22 marks the user at index 1, 23 removes the mark.
 */
public class VideoMarkHandler extends BaseHandler {
    public VideoMarkHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        int code = ((Number) params.get(0)).intValue();
        service.onVideoMark(String.valueOf(params.get(1)), code == 22);
    }
}
