/*
 * Holds followed teacher ids and a pool of TeacherInfo records; getList resolves the ids against
 * that pool.
 */
package com.briretix.student.lib.api.response;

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
     * Returns null, not an empty list, when either list is null or empty. Otherwise it keeps the
     * order of followTeacherIds, takes the first matching info for each id and skips ids with no
     * match: ids [7, 3] over infos [3, 5, 7] give [info 7, info 3]. The cost grows with the
     * product of the two list sizes.
     */
    public List<TeacherInfo> getList(){
        if(followTeacherIds == null || followTeacherIds.size() == 0 || teacherInfoList == null || teacherInfoList.size() == 0){
            return null;
        }
        List<TeacherInfo> infoList = new ArrayList<>();
        for (int id: followTeacherIds) {
            for(TeacherInfo info: teacherInfoList){
                if(info.id == id){
                    infoList.add(info);
                    break;
                }
            }
        }
        return infoList;
    }
}
