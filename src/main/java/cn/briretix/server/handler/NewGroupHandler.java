package cn.briretix.server.handler;

import cn.briretix.server.BaseService;

/**
 * 新分组: the groups carry their own colors.
 */
public class NewGroupHandler extends GroupHandler {
    public NewGroupHandler(BaseService service) {
        super(service);
    }
}
