/*
 * Parses a group command into a split flag and an ordered list of groups, which callers then read
 * or search by id. Each group's color comes from its own entry or, failing that, from the color
 * list at the same position.
 */
package cn.briretix.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The class's groups. Command 27 is [27, split, [[name, [loginNames], groupId], ...], [colors]];
 * command 28 carries each group's color inside: [28, split, [[name, [loginNames], groupId, color], ...]].
 */
public class GroupSetting {
    private boolean split;
    private final List<Group> groups = new ArrayList<>();

    public static GroupSetting parse(List<Object> params) {
        GroupSetting setting = new GroupSetting();
        setting.split = isTrue(params.size() > 1 ? params.get(1) : null);
        List colors = params.size() > 3 && params.get(3) instanceof List ? (List) params.get(3) : null;
        if (params.size() > 2 && params.get(2) instanceof List) {
            List raw = (List) params.get(2);
            for (int i = 0; i < raw.size(); i++) {
                List<Object> g = (List<Object>) raw.get(i);
                // A fourth element in the entry wins; otherwise group i takes colors[i], so with
                // two groups and only one color the second group gets null.
                String color = g.size() > 3 ? (String) g.get(3)
                        : colors != null && i < colors.size() ? (String) colors.get(i) : null;
                setting.groups.add(Group.parse(g, color));
            }
        }
        return setting;
    }

    private static boolean isTrue(Object o) {
        // True or any nonzero number means split; null, false and 0 do not.
        return Boolean.TRUE.equals(o) || (o instanceof Number && ((Number) o).intValue() != 0);
    }

    public boolean isSplit() {
        return split;
    }

    public boolean hasGroup() {
        return !groups.isEmpty();
    }

    public List<Group> getGroups() {
        return groups;
    }

    public Group findGroupById(String groupId) {
        for (Group group : groups) {
            if (group.getGroupId() != null && group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }
}
