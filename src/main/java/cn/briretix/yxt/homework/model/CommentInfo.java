/*
 * Builds and reads the JSON object that carries one comment: genJSONObject writes grade, score,
 * comment and image under fixed keys, and the getters read the first three back, each returning
 * the caller's fallback when its key is absent.
 */
package cn.briretix.yxt.homework.model;

import android.text.TextUtils;

import cn.briretix.yxt.util.logger.YXTLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论信息
 */
public class CommentInfo {

    /**
     * Stored in place of a null or empty score, so a read score of "-1" means none was given.
     */
    public static final String SCORE_DEFAULT = "-1";

    /**
     * IntentData-评论信息
     */
    public static final String COMMENT_INFO = "commentInfo";

    private static final String CURRENT_GRADE = "currentGrade";
    private static final String CURRENT_SCORE = "currentScore";
    private static final String CURRENT_COMMENT = "currentComment";

    private static final String TAG = CommentInfo.class.getSimpleName();

    public static JSONObject genJSONObject(String grade, String score, String comment, String image) {
        JSONObject commentInfo = new JSONObject();
        try {
            commentInfo.put(CURRENT_GRADE, grade);
            // An empty or null score becomes SCORE_DEFAULT, e.g. "" is stored as "-1".
            commentInfo.put(CURRENT_SCORE, TextUtils.isEmpty(score) ? SCORE_DEFAULT : score);
            commentInfo.put(CURRENT_COMMENT, comment);
            commentInfo.put("currentImage", image);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse data exception on genJSONObject. " + e);
        }
        return commentInfo;
    }

    public static String getGrade(JSONObject commentInfo, String grade) {
        return commentInfo.optString(CURRENT_GRADE, grade);
    }

    public static String getScore(JSONObject commentInfo, String score) {
        return commentInfo.optString(CURRENT_SCORE, score);
    }

    public static String getComment(JSONObject commentInfo, String comment) {
        return commentInfo.optString(CURRENT_COMMENT, comment);
    }

}
