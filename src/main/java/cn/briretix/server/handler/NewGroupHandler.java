/*
 * Uses the same GroupSetting.parse as GroupHandler; parse reads each color from the fourth element
 * of the group entry, so no separate color list is needed.
 */
package cn.briretix.server.handler;

import cn.briretix.data.GroupSetting;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 新分组: the groups carry their own colors.
 */
public class NewGroupHandler extends BaseHandler {
    public NewGroupHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        service.onGroup(GroupSetting.parse(params));
    }
}
