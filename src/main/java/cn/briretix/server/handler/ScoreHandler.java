/*
 * Builds a ScoreInfo with one item per awarded login name from the whole command list and passes
 * it to the service.
 */
package cn.briretix.server.handler;

import cn.briretix.data.ScoreInfo;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 加分
 */
public class ScoreHandler extends BaseHandler {
    public ScoreHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        service.onScoreInfo(new ScoreInfo(params));
    }
}
