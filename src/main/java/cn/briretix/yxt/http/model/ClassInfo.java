/*
 * Describes a live class for the client. Gson can fill it, reading is_preview or its alternate
 * isShowTrySee. parse can also fill it from a LiveInfoEntity, copying the id, group ids, media
 * type and task type, and storing the end time in ret.
 */
package cn.briretix.yxt.http.model;

import cn.briretix.yxt.http.api.response.NcUserInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassInfo {
    public long ret;
    public Integer myid;
    public String title;
    public int taskType = 1; // 默认1
    public int taskGen;
    public int mediaType;
    public List<Integer> groupIds;
    public NcUserInfo teacherObj;
    public NcUserInfo assistantObj;
    @SerializedName(value = "is_preview",alternate = "isShowTrySee")
    public boolean isPreview;
    public long orgId;
    public long liveclassOrgId;

    public static ClassInfo parse(LiveInfoEntity liveInfoEntity) {
        ClassInfo ret = new ClassInfo();
        ret.myid = liveInfoEntity.getId();
        // Assigns the entity's list itself, so both objects share one list.
        ret.groupIds = liveInfoEntity.getGroupIds();
        ret.mediaType = liveInfoEntity.getMediaType();
        ret.ret = liveInfoEntity.getEndTime();
        // Overwrites the default of 1, so an entity whose taskType was never set yields 0.
        ret.taskType = liveInfoEntity.getTaskType();
        return ret;
    }

    private static Integer parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }

}
