package cn.briretix.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Points given in class, one item per user.
 */
public class ScoreInfo {
    public List<ScoreItem> items = new ArrayList<>();

    public static class ScoreItem {
        public String loginName;
        public int score;
    }
}
