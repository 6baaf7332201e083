/*
 * Reports the login name at index 1 to the service as a string; if the list is too short or holds
 * null there, the service is not told.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 登录状态: [1000, loginName] once the class accepted this client.
 */
public class StateHandler extends BaseHandler {
    public StateHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        if (params.size() > 1 && params.get(1) != null) {
            service.onLoginName(params.get(1).toString());
        }
    }
}
