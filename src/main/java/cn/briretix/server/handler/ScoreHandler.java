package cn.briretix.server.handler;

import cn.briretix.data.ScoreInfo;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 加分: [19, type, loginName or [loginNames], points (1 when left out)].
 */
public class ScoreHandler extends BaseHandler {
    public ScoreHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        ScoreInfo info = new ScoreInfo();
        int score = params.size() > 3 && params.get(3) instanceof Number ? ((Number) params.get(3)).intValue() : 1;
        Object who = params.size() > 2 ? params.get(2) : null;
        if (who instanceof List) {
            for (Object loginName : (List) who) {
                info.items.add(item(String.valueOf(loginName), score));
            }
        } else if (who != null) {
            info.items.add(item(who.toString(), score));
        }
        service.onScoreInfo(info);
    }

    private static ScoreInfo.ScoreItem item(String loginName, int score) {
        ScoreInfo.ScoreItem item = new ScoreInfo.ScoreItem();
        item.loginName = loginName;
        item.score = score;
        return item;
    }
}
