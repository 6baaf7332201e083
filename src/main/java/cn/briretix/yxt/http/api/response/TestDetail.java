/*
 * Data holder for one test record, returned as items of TestDetailResp.res, with no logic of its
 * own; the nested Knowledge, Level and Answer lists break the result down by knowledge item, by
 * level and by answer.
 */
package cn.briretix.yxt.http.api.response;

import java.util.List;

public class TestDetail {

    public String _id;
    public String examGroupId;
    public String examId;
    public int grade;
    public int userId;
    public String userName;
    public int userType;
    public int orgId;
    public double score;
    public int isShare;
    public long beginTime;
    public long endTime;
    public int status;
    public int type;
    public int duration;
    public long createTime;
    public long updateTime;
    public String correctUserName;
    public long correctTime;
    public int __v;
    public int groupId;

    //头像地址
    public String avatarUrl;
    //评语
    public String comment;

    /**
     * Each Knowledge or Level entry pairs a total with a correct value; correct is a double, so it
     * can hold a fraction rather than a whole count.
     */
    public List<Knowledge> knowledges;
    public List<Level> levels;
    public List<Answer> answers;

    public static class Knowledge {
        public String _id;
        public String id;
        public int total;
        public double correct;
    }

    public static class Level {
        public String _id;
        public int level;
        public int total;
        public double correct;
    }

    public static class Answer {
        public String id;
        public String _id;
        public int result;
        public double score;
        public int total;
        public int type;

        public List<String> userAnswer;
        public double correct;
    }
}
