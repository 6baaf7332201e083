/*
 * Holds one named, coloured group of users built from a server list and tracks which members have
 * their camera open. parse resolves each member id to the shared User object held by DataManager,
 * stamps the group id on it and adds it to the member list. The other methods derive counts, score
 * totals and score changes from that member list, while hasUser looks only at the raw id list.
 */
package cn.briretix.data;

import android.util.Log;

import cn.briretix.bridge.DataManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Group {
    private boolean isSelected = false;
    /**
     * Members, unique by login name because addUser relies on User.equals.
     */
    private List<User> list = new ArrayList<>();
    private String groupName;
    private String color;
    private String groupId;
    /**
     * Raw member ids from the server, including ids that could not be resolved to a User.
     */
    private List<String> ids;
    /**
     * Members whose camera was open when they were added or last updated; as a HashSet it is keyed
     * by login name through User.hashCode.
     */
    private Set<User> videoEnabledUsers = new HashSet<>();

    /**
     * Expects the name at index 0, the id list at index 1 and the group id at index 2; an element
     * of another type fails on the cast. Users that are found are changed in place, so their
     * groupId now names this group.
     */
    public static Group parse(List<Object> list, String color) {
        Group group = new Group();
        group.groupName = (String) list.get(0);
        group.color = color;
        group.groupId = (String) list.get(2);
        group.ids = (List<String>) list.get(1);
        for (String userId : group.ids) {
            User user = DataManager.getInstance().getUserByLoginName(userId);
            if (user != null) {
                user.groupId = group.groupId;
                group.addUser(user);
            } else {
                Log.w("BriretixLCSDK", "parse: user not found:" + userId);
            }

        }
        return group;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<User> getList() {
        return list;
    }

    public void setList(List<User> list) {
        this.list = list;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    /**
     * Formats online members over total members, e.g. 3 of 5 online gives "3/5"; a null list gives
     * "0/0".
     */
    public String getMemberCount() {
        int total = 0;
        int online = 0;
        if (this.list != null) {
            total = this.list.size();
            for (User user : this.list) {
                if (user.isOnline()) {
                    online++;
                }
            }
        }
        return String.format("%d/%d", online, total);
    }

    /**
     * Sums the score of every member, online or not.
     */
    public int getMedalCount() {
        int count = 0;
        if (this.list != null) {
            for (User user : this.list) {
                count = count + user.score;
            }
        }
        return count;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Adds the amount only to members who are online at the time of the call.
     */
    public void addScore(int number) {
        if (list != null) {
            for (User user : list) {
                if (user.isOnline()) {
                    user.score = user.score + number;
                }
            }
        }

    }

    /**
     * Compares login names against the id list, so a user that parse skipped still counts as a
     * member here.
     */
    public boolean hasUser(User user) {
        if (ids != null) {
            for (String u : ids) {
                if (u.equals(user.loginName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasOnlineUser() {
        if (list != null) {
            for (User user : list) {
                if (user.isOnline()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A member already present by login name is ignored and the video set is not refreshed;
     * updateOnlineUser does that.
     */
    public void addUser(User user) {
        if (!list.contains(user)) {
            list.add(user);
            if (user.isCameraOpened()) {
                videoEnabledUsers.add(user);
            } else {
                videoEnabledUsers.remove(user);
            }
        }
    }

    public void updateOnlineUser(User user) {
        if (user.isCameraOpened()) {
            videoEnabledUsers.add(user);
        } else {
            videoEnabledUsers.remove(user);
        }
    }

    /**
     * Counts members in the camera-open set, not members whose online flag is set.
     */
    public int getOnlineUserCount() {

        return videoEnabledUsers.size();
    }

    public boolean areContentsTheSame(Group o, Group n) {
        return false;
    }
}
