package cn.briretix.server.handler;

import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.server.BaseService;

import java.util.List;

/**
 * 分组: [27, split, [[name, [loginNames], groupId], ...], [colors]]; the groups of command 28
 * carry their color as a fourth element instead.
 */
public class GroupHandler extends BaseHandler {
    public GroupHandler(BaseService service) {
        super(service);
    }

    @Override
    public void handle(List<Object> params) {
        super.handle(params);
        GroupSetting setting = new GroupSetting();
        Object split = params.size() > 1 ? params.get(1) : null;
        setting.split = Boolean.TRUE.equals(split) || (split instanceof Number && ((Number) split).intValue() != 0);
        List colors = params.size() > 3 && params.get(3) instanceof List ? (List) params.get(3) : null;
        if (params.size() > 2 && params.get(2) instanceof List) {
            List raw = (List) params.get(2);
            for (int i = 0; i < raw.size(); i++) {
                List<Object> group = (List<Object>) raw.get(i);
                String color = group.size() > 3 ? (String) group.get(3)
                        : colors != null && i < colors.size() ? (String) colors.get(i) : null;
                setting.groups.add(Group.parse(group, color));
            }
        }
        service.onGroup(setting);
    }
}
