/*
 * Serializable, read-only teaching group: id, name, remarks, teacher count, leader ids and
 * teachingDir.
 */
package cn.briretix.yxt.http.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * 教研组
 */
public class TeacherGroupResp implements Serializable {
    private int groupId;
    private String groupName;
    private String remarks;
    /**
     * teacherNum arrives separately from leaderIds, so nothing here ties it to any list size;
     * leaderIds may be null.
     */
    private int teacherNum;
    private List<Integer> leaderIds;
    private String teachingDir;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getTeacherNum() {
        return teacherNum;
    }

    public List<Integer> getLeaderIds() {
        return leaderIds;
    }

    public String getTeachingDir() {
        return teachingDir;
    }
}
