package cn.briretix.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The class's grouping as the board sends it: the groups and whether the class is split into
 * them (members then only see and hear their own group).
 */
public class GroupSetting {
    public boolean split;
    public List<Group> groups = new ArrayList<>();

    public boolean isSplit() {
        return split;
    }

    public boolean hasGroup() {
        return groups != null && !groups.isEmpty();
    }

    public Group findGroupById(String groupId) {
        if (groups != null) {
            for (Group group : groups) {
                if (TextUtils.equals(group.getGroupId(), groupId)) {
                    return group;
                }
            }
        }
        return null;
    }
}
