package cn.briretix.yxt.http.api.request;

import java.util.List;

/**
 * This class has no constructor, so callers fill the public fields before use.
 */
public class BuildNewClassReq extends BasicReq {
    public int groupType;
    public List<Integer> groupIds;
    public String desc = ""; //描述

    public String recordAvator; //课程封面
    public int recordType; //课程封面 0是已有的，1是自定义

    public String topic; // 课程标题
    public List<String> assistants; // 助教
    public List<String> listeners; // 听课用户

    public long startTime; // 课程开始时间
    public long endTime; // 课程结束时间

    public int speakerId; //授课老师id
    public int speakerType; //上课方式： 0 PC，1 apad，2 mpad，3 iphone ，4 android

    public boolean omo; //是否线上线下混合模式，为true是omo线上直播课
    public int priceUserNum;//付费学生人数

    public int vendorType;
    public int mediaType;
    /**
     * Integer rather than int, so sharpness can stay null when unset while the other numbers
     * default to 0.
     */
    public Integer sharpness;
    public boolean dualCamera = false;

}
