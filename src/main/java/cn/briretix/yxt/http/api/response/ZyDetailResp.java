/*
 * Data holder for one student's homework grading detail; unlike most replies here, it does not
 * extend BasicResp. Several values come in pairs, one plain and one with a _dz or Rev variant,
 * such as score and score_dz, cwStatistics and cwStatistics_dz, or evalDimensions and
 * evalRevDimensions. Each value in a pair is read independently.
 */
package cn.briretix.yxt.http.api.response;

import com.briretix.student.lib.model.WorkAnnotationBean;

import java.util.List;

/**
 *
 * 学生作业批改详情
 *
 */


public class ZyDetailResp {

    /**
     * Top-level file records with ids and paths, unlike Zuoyes.files, which is a plain string
     * list.
     */
    public List<Files> files;
    public Zuoyes zuoyes;
    public EvaluateDimensions evalDimensions;
    public EvaluateDimensions evalRevDimensions;
    //成绩项目满分和上次打分的成绩名称（服务器可能没有存该字段)
    public int gradeScore;
    public int gradeRevScore;
    public static class Zuoyes {

        public String _id;
        public String zuoyeId;
        /**
         * score is a float while totalScore is an int, so fractional marks are kept.
         */
        public float score;
        public String comment;
        public int bitStatus;
        public boolean noTimeOut;
        public long tijiaoTime;
        public List<String> files;
        public String tag;
        public int status;
        //总分值
        public int totalScore;

        //最终获得的评分
        public float score_dz;
        //最终获得的评分
        public String grade_dz;
        //最终评语
        public String grade;

        public List<CoursewareBean> cwStatistics_dz;
        public List<CoursewareBean> cwStatistics;
        public WorkAnnotationBean cmdStatistics_dz;
        public WorkAnnotationBean cmdStatistics;


        //是否线上提交
        public boolean submitOnline;
        //订正时间
        public long dingzhengTime;


    }

    /**
     * Ties one courseware id to its WorkAnnotationBean, one entry per item in the cwStatistics
     * lists.
     */
    public static class CoursewareBean {
        public String coursewareId;

        public WorkAnnotationBean value;
    }

    public static class Files {
        public String _id;
        public String locationPath;
        public int genFrom;
        public String location;
        public long createTime;

        public List<String> tag;

    }

    /**
     * //每个维度对应的分数
     */
    public static class EvaluateDimensions {
        public String name;
        public String comment;
        public String ratingName;
        public int score;

    }
}
