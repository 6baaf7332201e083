/*
 * Reads a score command into one item per login name, all with the same score; the score is 1 when
 * index 3 is missing or not a number.
 */
package cn.briretix.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Points given in class, from control command 19: [19, type, loginName or [loginNames], score].
 */
public class ScoreInfo {
    public static final int TYPE_QUIZ = 1;
    public static final int TYPE_MEDAL = 2;

    public int type;
    public List<ScoreItem> items = new ArrayList<>();

    public ScoreInfo(List<Object> params) {
        type = ((Number) params.get(1)).intValue();
        int score = params.size() > 3 && params.get(3) instanceof Number ? ((Number) params.get(3)).intValue() : 1;
        Object who = params.get(2);
        if (who instanceof List) {
            // Each element goes through String.valueOf, so a null element yields the text null
            // instead of being skipped.
            for (Object loginName : (List) who) {
                items.add(new ScoreItem(String.valueOf(loginName), score));
            }
        } else if (who != null) {
            items.add(new ScoreItem(who.toString(), score));
        }
    }

    public static class ScoreItem {
        public String loginName;
        public int score;

        public ScoreItem(String loginName, int score) {
            this.loginName = loginName;
            this.score = score;
        }
    }
}
