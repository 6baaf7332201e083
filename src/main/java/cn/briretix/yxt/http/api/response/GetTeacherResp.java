/*
 * Holds followed teacher ids and teacher details as separate lists, and getList combines them.
 */
package cn.briretix.yxt.http.api.response;

import com.briretix.student.lib.api.response.TeacherInfo;

import java.util.ArrayList;
import java.util.List;

public class GetTeacherResp extends BasicResp {
    private List<Integer> followTeacherIds;
    private List<TeacherInfo> teacherInfoList;

    public List<Integer> getFollowTeacherIds() {
        return followTeacherIds;
    }

    public void setFollowTeacherIds(List<Integer> followTeacherIds) {
        this.followTeacherIds = followTeacherIds;
    }

    public List<TeacherInfo> getTeacherInfoList() {
        return teacherInfoList;
    }

    public void setTeacherInfoList(List<TeacherInfo> teacherInfoList) {
        this.teacherInfoList = teacherInfoList;
    }

    /**
     * Returns null when either list is null or empty. Otherwise each followed id, in order, takes
     * the first TeacherInfo with that id. Ids without a match are skipped, and repeated ids repeat
     * the entry. Example: ids [3, 1] over infos with ids 1, 2, 3 give the infos for 3 then 1.
     */
    public List<TeacherInfo> getList() {
        if (followTeacherIds == null || followTeacherIds.size() == 0
                || teacherInfoList == null || teacherInfoList.size() == 0) {
            return null;
        }
        List<TeacherInfo> list = new ArrayList<>();
        // 保证 老师顺序也是有序的
        for (int ftId : followTeacherIds) {
            for (TeacherInfo info : teacherInfoList) {
                if (info.id == ftId) {
                    list.add(info);
                    break;
                }
            }
        }
        return list;
    }
}
