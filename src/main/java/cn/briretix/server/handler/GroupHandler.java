/*
 * Parses the group command with GroupSetting.parse, which uses the separate color list at index 3
 * when the group entries carry no color, and gives the result to the service.
 */
package cn.briretix.server.handler;

import cn.briretix.data.GroupSetting;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 分组
 */
public class GroupHandler extends BaseHandler {
    public GroupHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        service.onGroup(GroupSetting.parse(params));
    }
}
