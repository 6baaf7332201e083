/*
 * Serializable model of one user's exam record: timings, score, grading progress and the exam
 * definitions it belongs to. The answers, knowledges and levels lists share one shape, a double
 * correct value with an int total, keyed by string ids or, for levels, also by a level number.
 * ExamInfo describes each exam with its questions and the class groups it targets. Every nested
 * type implements Serializable, since Java serialization of ExamList throws if any object it
 * reaches does not.
 */
package com.briretix.student.lib.api.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ExamList implements Serializable {
    public List<Answer> answers;

    /**
     * Per-answer tally in which correct is a double while total is an int, so correct may hold a
     * fractional figure. Both _id and id are kept as separate strings.
     */
    public static class Answer  implements Serializable{
        public double correct;
        public String _id;
        public String id;
        public int total;

    }

    public double averageScore;
    public double duration;
    public long endTime;
    public int grade;
    public String comment;
    public List<ExamInfo> examInfo;//可能有多场考试

    public static class ExamInfo implements Serializable{
        public String _id;
        public String name;
        public List<Integer> orgIds;
        public List<Integer> questionType;
        public int status;
        public int type;
        public long updateTime;
        public long createTime;
        public double totalScore;//可能为多份试卷叠加

        public List<TeacherGroupId> teacherGroupIds;
        public int courseId;
        public int gradeId;
        public int updateId;
        /**
         * Maps string keys to integers; this class places no limits on which keys appear.
         */
        public Map<String, Integer> viewReportMode;
        public List<Question> questions;
        public int __v;

        public static class TeacherGroupId implements Serializable {
            public String _id;
            public int id;//班级id
            public int orgId;
        }
        public static class Question implements Serializable{
            public int type;
            public double score;
            public String id;
        }
    }
    public List<Knowledge> knowledges;

    public static class Knowledge implements Serializable {
        public double correct;
        public String _id;
        public String id;
        public int total;
    }

    public long beginTime;
    public long createTime;
    public String examId;
    public String userId;
    public String userName;
    public int userType;
    public String examGroupId;
    public String _id;
    public int groupId;
    public int isShare;
    public List<Level> levels;
    public int orgId;

    /**
     * Same correct and total shape as Answer and Knowledge, but it also carries an integer level
     * alongside its string _id.
     */
    public static class Level implements Serializable{
        public double correct;
        public int level;
        public String _id;
        public int total;

    }

    public long examEndTime;
    public int total;
    public int type;
    public int needCheckNum;//待批阅的份数
    public int submitNum;//一共答了的份数
    public long timing;
    public long updateTime;
    public double score;
    public int status;//4完成（整张卷子完成批阅）3待提交（最后一份批阅完成）2待批阅（最后一份老师未批阅） 1未完成
    public int __v;
    public int bit;
    public long resultReleaseTime;//成绩自动公布时间
}
