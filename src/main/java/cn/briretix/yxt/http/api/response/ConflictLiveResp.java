/*
 * Response entry with timing, teacher, topic and class names, plus helpers that classify mediaType
 * and format groupName for display.
 */
package cn.briretix.yxt.http.api.response;

import java.util.List;

public class ConflictLiveResp {
    public int source;
    public static final int MEDIA_TYPE_AUDIO = 1;
    public static final int  MEDIA_TYPE_VIDEO = 2;
    public static final int MEDIA_TYPE_WISDOM = 18;
    /**
     * True only for mediaType 1, 2 or 18, the three constants above; any other value, including
     * the default 0, gives false.
     */
    public boolean isLiveClass() {
        return mediaType == MEDIA_TYPE_AUDIO
                || mediaType == MEDIA_TYPE_VIDEO
                || mediaType == MEDIA_TYPE_WISDOM;
    }
    public List<String> groupName;
    public int id;
    public int mediaType;
    public int orgId;
    public long startTime;
    public long endTime;
    public String teacherName;
    public String topic;

    /**
     * Joins groupName with bare commas, so ["A", "B"] becomes "A,B"; a null or empty list yields
     * "- -".
     */
    public String showClassName() {
        StringBuilder sb = new StringBuilder();
        if (groupName != null && groupName.size() != 0) {
            for (int i = 0; i < groupName.size(); i++) {
                sb.append(groupName.get(i));
                if (i != groupName.size() - 1) {
                    sb.append(",");
                }
            }
        } else {
            sb.append("- -");
        }
        return sb.toString();
    }
}
