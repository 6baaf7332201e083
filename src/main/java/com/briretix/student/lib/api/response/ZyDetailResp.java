/*
 * Holds a parsed homework detail: the submission record in zuoyes, graded and reviewed score
 * totals, two sets of evaluation dimensions, and attached file records.
 */
package com.briretix.student.lib.api.response;

import com.briretix.student.lib.model.WorkAnnotationBean;

import java.util.List;

public class ZyDetailResp {

    public Zuoyes zuoyes;
    public int gradeRevScore;// 批阅过的总分
    public  int gradeScore;//得分
    /**
     * Both dimension objects share one type and are null when the response omits them.
     */
    public EvaluateDimensions evalDimensions;
    public EvaluateDimensions evalRevDimensions;

    public List<Files> files;

    public static class EvaluateDimensions{
        public int score;
        public String comment;
        public String name;
        public String ratingName;
    }

    public static class Files {
        public String _id;
        public List<String> tag;
        public String location;
        public String locationPath;
        public int genFrom;
        public long createTime;
    }

    /**
     * Each main result field here has a twin with the _dz suffix (score_dz, grade_dz,
     * cwStatistics_dz, cmdStatistics_dz) that holds a separate set of values.
     */
    public static class Zuoyes{
        public String _id;
        public int status;
        public String zuoyeId;
        public List<String> files;
        public String grade;//成绩
        /**
         * tijiaoTime and dingzhengTime are longs whose unit is not fixed here; they stay 0 when
         * the response omits them.
         */
        public long tijiaoTime;
        public long dingzhengTime;
        public boolean submitOnline;//是否能提交
        public float score;//得分
        public String grade_dz;//成绩等级
        public int totalScore;//总分
        public int bitStatus;//提交状态
        public String comment;//评语
        public String tag;//类型 作业/讨论
        public List<CoursewareBean> cwStatistics;

        public WorkAnnotationBean cmdStatistics;

        public boolean noTimeOut;

        public float score_dz;
        public List<CoursewareBean> cwStatistics_dz;
        public WorkAnnotationBean cmdStatistics_dz;
    }

    /**
     * Links one courseware id to its annotation data; cwStatistics and cwStatistics_dz hold lists
     * of these.
     */
    public static class CoursewareBean{
        public String coursewareId;
        public WorkAnnotationBean value;
    }

}
