/*
 * Holds the state of an in-class quiz: the current question, whether this user has answered, and
 * which ended questions have already been scored. When a question reaches END, questionEndcalc
 * asks each listener from DataManager to score itself against it, once per question number. Static
 * helpers turn answer indices into letters, seconds into speed text and counts into a percentage.
 */
package cn.briretix.data;

import cn.briretix.bridge.DataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Quiz implements Serializable {
    public static final int DEFAULT_ANSWER_ITEM_COUNT = 4;
    private List<Integer> mQuestionNums = new ArrayList<>();//已经统计过成绩的题号


    /**
     * @param interval 间隔，单位为秒
     */
    public static String toSpeedText(int interval) {
        // Example: 125 seconds gives 2'5" and 45 seconds gives 45" with no minute part.
        int minute = interval / 60;
        int second = interval % 60;
        if (minute == 0) {
            return String.format("%d\"", second);
        }
        return String.format("%d'%d\"", minute, second);
    }

    /**
     * 须判断该题目没有被计算过时才可以
     */
    public void questionEndcalc() {
        // Dereferences question, so it must be set before this call.
        int questionNum = question.questionNum;
        if (question.state == Question.END && !mQuestionNums.contains(questionNum)) {
            // The number is recorded before the listener lookup, so a null listener list still
            // marks the question as scored and it is not retried.
            mQuestionNums.add(questionNum);

            List<User> listeners = DataManager.getInstance().getListeners();
            if (listeners == null) {
                return;
            }
            for (User listener : listeners) {
                listener.calcQuizResult(question);
            }
        }
    }

    public static String correctRate(int count, int total) {
        int rate = 0;
        if (total > 0) {
            // Truncates toward zero: 2 of 3 gives "66%", and a total of zero or less gives "0%".
            rate = (int) ((float) count / (float) total * 100);
        }
        return rate + "%";
    }

    public static class QuizResult implements Serializable {
        public String uid;
        public int score;
        public int answerSpeed;
        public int count;

        /**
         * Refreshes count from the global quiz's current question on each call; the global quiz
         * must exist, and if its question is null the last stored count is returned.
         */
        public int getCount() {
            Quiz quiz = DataManager.getInstance().getQuiz();
            Question question = quiz.question;
            if (question != null) {
                count = question.getQuestionNumEnded();
            }

            return count;
        }
    }

    /**
     * 题目信息
     */
    public Question question;

    /**
     * 当前用户是否提交过答案
     */
    public boolean hasSubmittedAnswer;


    public static class SubmittedAnswer implements Serializable {
        public List<Integer> answers = new ArrayList<>();
        public String uid;
        public int questionNum;//题号
        public int speed;//答题间隔，单位：秒
    }

    public static class Question implements Serializable {
        public static final int NEW = 0;//新建
        public static final int STARTED = 1;//已启动
        public static final int END = 2;//答题结束


        public int questionNum;
        public int answerItemCount = DEFAULT_ANSWER_ITEM_COUNT;//答案个数
        public List<Integer> answers = new ArrayList<>();
        public int state = NEW;//问题状态

        public boolean isMultiAnswers() {
            if (answers != null && answers.size() > 1) {
                return true;
            }
            return false;
        }

        /**
         * 获取已截止的题数
         *
         * @return 已截止的问题数，未开始为0; 答题中是当前题目编号;已结束时也是当前题目编号+1,表示已完成题数
         */
        public int getQuestionNumEnded() {
            // Example: question 2 gives 2 while STARTED and 3 once it is END.
            int count = questionNum;
            if (questionNum == -1) { //题目未开始
                count = 0;
            } else if (state == Question.END) {//题目结束状态
                count = questionNum + 1;
            }

            return count;
        }
    }


    /**
     * Example: [0, 2] gives "AC"; an empty list gives an empty string.
     */
    public static String toAnswerName(List<Integer> answers) {
        StringBuilder sb = new StringBuilder();
        for (Integer answer : answers) {
            sb.append(parseName(answer));
        }
        return sb.toString();
    }

    /**
     * Maps 1 to 5 onto B to F; 0 and any other value fall back to A.
     */
    private static String parseName(int num) {
        switch (num) {
            case 1:
                return "B";
            case 2:
                return "C";
            case 3:
                return "D";
            case 4:
                return "E";
            case 5:
                return "F";
            default:
                return "A";
        }
    }

    /**
     * 当前是否是开始状态
     */
    public boolean isStarting() {
        return question != null && question.state == Question.STARTED;
    }

    /**
     * 是否收到当前问题的回复
     */
    public boolean isReceiveSubmittedAnswer(SubmittedAnswer answer) {
        // An answer counts only if it carries the same question number while that question is
        // STARTED; answers arriving after END are rejected.
        return question != null && question.state == Question.STARTED && question.questionNum == answer.questionNum;
    }

}
