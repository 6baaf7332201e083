package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 取消授权: [4, loginName, status bits, targetType]; an empty login name means everyone.
 */
public class DisableHandler extends EnableHandler {
    public DisableHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        String loginName = (String) params.get(1);
        int status = ((Number) params.get(2)).intValue();
        change(loginName, status, false);
    }
}
