/*
 * Serializable record of one exam entry for a user, with ids, group, timing fields, scores and
 * counters. It also holds nested ExamInfo descriptions and per-answer, per-knowledge and per-level
 * tallies. Every nested class implements Serializable too. Default Java serialization of an
 * ExamList also writes each ExamInfo, Answer, Knowledge and Level it holds, and would throw
 * NotSerializableException otherwise.
 */
package cn.briretix.yxt.http.api.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ExamList implements Serializable {

    public String _id;
    public String userId;
    public String userName;
    public int groupId;
    public String examGroupId;
    public List<ExamInfo> examInfo;
    public int orgId;
    public int bit;
    public int total;
    public List<Answer> answers;
    public List<Knowledge> knowledges;
    public List<Level> levels;
    public long updateTime;
    public int __v;
    public int type;
    public long createTime;
    public String examId;
    public long examEndTime;
    public long beginTime;
    public long endTime;
    public double duration;
    public double score;
    public double averageScore;
    public int status;
    public int submitNum;
    public int userType;
    public int needCheckNum;
    public long timing;
    public String comment;
    public int grade;
    public int isShare;

    public long resultReleaseTime;


    /**
     * Exam definition holding questions with a type and score for each, teacher groups and orgIds.
     * Its totalScore is kept alongside the questions, not computed from them here.
     */
    public static class ExamInfo implements Serializable {
        public int __v;
        public String _id;
        public int courseId;
        public long createTime;
        public int gradeId;
        public String name;
        public List<Integer> orgIds;
        public List<Integer> questionType;
        public List<Question> questions;
        public int status;
        public List<TeacherGroupId>  teacherGroupIds;
        public double totalScore;
        public int type;
        public int updateId;
        public long updateTime;
       public Map<String,Integer> viewReportMode;

        public static class Question implements Serializable {
            public String id;
            public int type;
            public double score;
        }

        public static class TeacherGroupId implements Serializable {
            public String _id;
            public int id;
            public int orgId;
        }


    }

    /**
     * Answer and Knowledge have exactly the same fields; only the list they sit in tells them
     * apart.
     */
    public static class Answer implements Serializable{
        public String _id;
        public double correct;
        public int total;
        public String id;
    }

    public static class Knowledge implements Serializable{
        public String _id;
        public double correct;
        public int total;
        public String id;
    }

    /**
     * Same correct and total shape as Answer and Knowledge, but keyed by an int level instead of a
     * String id.
     */
    public static class Level implements Serializable{
        public String _id;
        public double correct;
        public int total;
        public int level;
    }
}
