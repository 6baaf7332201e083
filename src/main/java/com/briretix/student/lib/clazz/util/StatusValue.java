package com.briretix.student.lib.clazz.util;

/**
 * <h1>作用</h1> <p> 考试列表状态值定义 </p>
 */
public class StatusValue {

    /**
     * Values repeat across groups, e.g. 0x0A is both WAITINGCHECK_TYPE and UNREAD_TYPE. The
     * meaning depends on which field holds it.
     */
    public static final int WAITINGCHECK_TYPE = 0x0A; //待批改
    public static final int HASREAD_TYPE = 0x14; //已阅读
    public static final int TESTING_TYPE = 0x1E; //考试中
    public static final int SUBMITED_TYPE = 0x28; //已提交
    public static final int FINISHED_TYPE = 0x32; //批改完成
    /**
     * Shares 0x32 with FINISHED_TYPE, so a switch can list only one of them.
     */
    public static final int CHECKED_TYPE = 0x32; //已评分
    public static final int UNPUBLISHED = 0x02; //未发布
    public static final int PUBLISHED = 0x01; //已发布

    /**
     * Student filter values go up in steps of ten, with 0 meaning all.
     */
    public final static int STUDENT_TEST_ALL = 0;
    public final static int STUDENT_TEST_UN_SUBMITED = 10;
    public final static int STUDENT_TEST_WAIT_CHECK = 20;
    public final static int STUDENT_TEST_CHECKED = 30;

    //共同
    public static final int UNREAD_TYPE = 0x0A; //读取状态：未读
    public static final int END_TYPE = 0x14; //考试结束
    public static final int DELETED_TYPE = 0x28; //已删除
    //老师 老师评卷
    public static final int READ_ANSWER_TYPE = 0x3C; //已经看答案
    //学生
    public static final int RECALL_TYPE = 0x1E; //作答状态 已召回
    public static final int STUDENT_RECALL_TYPE = 0x46; //发布状态 已撤销
}
