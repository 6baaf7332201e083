/*
 * Holds class-session info for a live class task. parse copies the id, group ids, media type, end
 * time (into the field named ret) and task type from a LiveInfoEntity, and every other field keeps
 * its default.
 */
package com.briretix.student.lib.model;

import com.google.gson.annotations.SerializedName;
import cn.briretix.yxt.http.api.response.NcUserInfo;
import cn.briretix.yxt.http.model.LiveInfoEntity;

import java.util.List;

// 上课信息
public class ClassInfo {
    public int mediaType = 0;
    public long ret = 0; // 终止时间
    public long orgId;

    // 封装课堂任务
    public Integer myid;
    public List<Integer> groupIds;
    /**
     * Gson fills this field from either the key is_preview or the key isShowTrySee.
     */
    @SerializedName(value = "is_preview", alternate = "isShowTrySee")
    public boolean isPreview;
    public int taskType = 1;

    // 从任务数据中获取的课堂数据
    public long liveclassOrgId; // 课堂所属空间ID
    public NcUserInfo teacherObj; // 上课老师信息
    public NcUserInfo assistantObj; // 协助老师信息

    /**
     * Returns 0 for null or unparsable input instead of throwing, e.g. "12a" gives 0.
     */
    private static Integer parseInt(String value) {
        Integer ret = 0;
        try {
            ret = Integer.parseInt(value);
        } catch (Exception e) {
        }

        return ret;
    }

    public String title; // 课堂任务标题
    public int taskGen; // 视频课堂来源

    public static ClassInfo parse(LiveInfoEntity liveClassTask) {
        ClassInfo ret = new ClassInfo();

        ret.myid = liveClassTask.getId();
        ret.groupIds = liveClassTask.getGroupIds();
        ret.mediaType = liveClassTask.getMediaType();
        ret.ret = liveClassTask.getEndTime();
        ret.taskType = liveClassTask.getTaskType();
        return ret;
    }

}
