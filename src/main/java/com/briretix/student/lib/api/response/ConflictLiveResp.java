/*
 * Describes a live session by id, time range, media type, source, topic and organisation, and
 * formats its group names into one display string.
 */
package com.briretix.student.lib.api.response;

import java.util.List;

public class ConflictLiveResp {
    public static final int MEDIA_TYPE_AUDIO = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static final int MEDIA_TYPE_WISDOM = 18;

    public int id;
    public long startTime;
    public long endTime;
    public int mediaType;
    public int source;
    public String topic;
    public int orgId;

    public List<String> groupName;

    /**
     * True only for media types 1, 2 and 18. Any other value, including 0 from a field that was
     * never set, is not treated as a live class.
     */
    public boolean isLiveClass(){
        return mediaType == MEDIA_TYPE_AUDIO || mediaType == MEDIA_TYPE_VIDEO || mediaType == MEDIA_TYPE_WISDOM;
    }
    /**
     * Joins group names with commas and no spaces, so ["A", "B"] gives "A,B" and a single name
     * gives just that name. A null or empty list yields the placeholder "- -" instead of an empty
     * string.
     */
    public String showClassName() {
        StringBuilder cmoStringBuilder = new StringBuilder();
        if (groupName == null || groupName.size() == 0){
            cmoStringBuilder.append("- -");
        }else {
            for (int i = 0; i < groupName.size(); i++) {
                cmoStringBuilder.append(groupName.get(i));
                if (i != groupName.size() - 1) {
                    cmoStringBuilder.append(",");
                }
            }
        }

        return cmoStringBuilder.toString();
    }
}
