/*
 * Holds class and group membership counts and ID lists. toJson turns them into a map with group
 * IDs rendered as strings.
 */
package cn.briretix.upime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IsolatedGroup {
    public int classUserCount = 0; //全班人数
    public List groupIDs = new ArrayList(); //全班分组人（直播分组人）
    public int groupUserCount = 0; //分组人数（小组讨论人）
    public List myGroupIDs = new ArrayList(); //分组人（小组讨论人）
    public List<GroupIdName> myGroupIdNames = new ArrayList<>(); //我的分组名称

    public static class GroupIdName {
        public int groupId;
        public String groupIdName;

        public GroupIdName(int groupId, String groupIdName) {
            this.groupId = groupId;
            this.groupIdName = groupIdName;
        }
    }

    public Map toJson(){
        Map jsonMap = new HashMap();
        jsonMap.put("classUserCount", classUserCount);
        // Only the first element is checked. If it is not already a String, every element is
        // converted with String.valueOf, so [3, 7] becomes ["3", "7"]. A list starting with a
        // String, an empty list or null is stored unchanged.
        if (this.groupIDs != null && this.groupIDs.size() > 0 && !(this.groupIDs.get(0) instanceof String)) {
            List<String> strGroupIDs = new ArrayList<>();
            for(int i = 0; i < this.groupIDs.size(); i ++){
                strGroupIDs.add(String.valueOf(this.groupIDs.get(i)));
            }
            jsonMap.put("groupIDs", strGroupIDs);
        } else {
            jsonMap.put("groupIDs", this.groupIDs);
        }
        jsonMap.put("groupUserCount", groupUserCount);
        // Same conversion as for groupIDs, with the same first-element check.
        if (this.myGroupIDs != null && this.myGroupIDs.size() > 0 && !(this.myGroupIDs.get(0) instanceof String)) {
            List<String> strMyGroupIDs = new ArrayList<>();
            for(int i = 0; i < this.myGroupIDs.size(); i ++){
                strMyGroupIDs.add(String.valueOf(this.myGroupIDs.get(i)));
            }
            jsonMap.put("myGroupIDs", strMyGroupIDs);
        } else {
            jsonMap.put("myGroupIDs", this.myGroupIDs);
        }
        List<Map<String, Object>> groupIdNames = new ArrayList<>();
        // Each group name entry becomes a two-key map, and groupId is also turned into a string,
        // so groupId 5 gives "5".
        for (GroupIdName item : myGroupIdNames) {
            Map<String, Object> itemMap = new HashMap<>();
            itemMap.put("groupId", String.valueOf(item.groupId));
            itemMap.put("groupIdName", item.groupIdName);
            groupIdNames.add(itemMap);
        }
        jsonMap.put("myGroupIdNames", groupIdNames);
        return jsonMap;
    }
}
