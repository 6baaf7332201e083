/*
 * One user's test result record, with timing, score and grading status. It also holds the answers
 * and tallies grouped by knowledge point and by level. The nested Answer, Knowledge and Level
 * types each carry a total and a correct value.
 */
package com.briretix.student.lib.api.response;

import java.util.List;

public class TestDetail {

    // 个人头像
    public String avatarUrl;
    public long beginTime;

    // 试卷时长
    public int duration;

    public long endTime;

    public String examId;

    public String examGroupId;

    public int groupId;

    public int userId;

    public String userName;

    public int type;

    // 测验得分
    public double score;

    // 状态；0：未提交；1：未批改；2：已批改
    public int status;

    public long createTime;

    public int grade;

    public int isShare;

    public int orgId;

    public String comment;

    public long correctTime;

    public String correctUserName;

    public String _id;

    public int __v;

    public long updateTime;

    public int userType;

    public List<Answer> answers;

    public List<Knowledge> knowledges;

    public List<Level> levels;


    public static class Answer {

        /**
         * 答案提交状态；0 未提交；1 已提交
         */
        public int result;

        public int total;

        public int type;

        public String id;

        public String _id;

        /**
         * A list, so one answer can hold several submitted values.
         */
        public List<String> userAnswer;

        public double score;

        /**
         * A double like score, so fractional values are kept when parsed.
         */
        public double correct;
    }

    public static class Knowledge{
        public String id;

        public String _id;

        public int total;

        public double correct;
    }

    public static class Level{
        public int level;

        public String _id;

        public int total;

        public double correct;
    }
}
