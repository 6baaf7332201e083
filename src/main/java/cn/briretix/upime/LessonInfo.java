/*
 * Describes a recorded mini lesson and builds one from a key/value map such as an upload result.
 * parse copies only keys whose values are non-null, so absent keys keep the field defaults: draft
 * status and audio media type.
 */
package cn.briretix.upime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LessonInfo {

    /**
     * Map keys read by parse. recordId and path are also used as request keys when an upload
     * starts.
     */
    final public static String PARAM_RECORD_ID = "recordId";
    final public static String PARAM_PATH = "path";
    final public static String PARAM_DURATION = "duration";
    final public static String PARAM_SIZE = "size";
    final public static String PARAM_COVER = "coverName";
    final public static String PARAM_FILE_NAME = "fileName";
    final public static String PARAM_REF_FILES = "refFiles";
    final public static String PARAM_HAS_MEDIA = "hasMedia";
    final public static String PARAM_TOPIC = "topic";
    final public static String PARAM_MEDIA_TYPE = "mediaType";
    final public static String PARAM_CREATE_TIME = "createTime";
    final public static String PARAM_EXTRA = "extra";
    final public static String PARAM_STATUS = "status";



    /**
     * Status values for the status field; new instances start as a draft.
     */
    public final static int STATUS_DRAFT = 0;
    public final static int STATUS_FINISHED = 1;

    public String recordId;
    public String path;
    public int duration;
    public String coverName;
    public String fileName;

    public int size;
    public List<Object> refFiles;
    public boolean hasMedia;
    public String topic;
    public long createTime;
    public Object extra;
    public int status = STATUS_DRAFT;
    /**
     * Defaults to the audio record type from MiniLessonConfig. parse replaces it only for a
     * recognised media type string.
     */
    public int mediaType = MiniLessonConfig.RECORD_TYPE_AUDIO;

    public static LessonInfo parse(Map<String, Object> params) {
        LessonInfo info = new LessonInfo();
        if (params.get(PARAM_FILE_NAME) != null) {
            info.fileName = params.get(PARAM_FILE_NAME).toString();
        }
        if (params.get(PARAM_DURATION) != null) {
            // The cast unboxes, so the value must be an Integer; a Long or Double here throws
            // ClassCastException.
            info.duration = (int) params.get(PARAM_DURATION);
        }
        if (params.get(PARAM_RECORD_ID) != null) {
            info.recordId = params.get(PARAM_RECORD_ID).toString();
        }
        if (params.get(PARAM_COVER) != null) {
            info.coverName = params.get(PARAM_COVER).toString();
        }
        if (params.get(PARAM_PATH) != null) {
            info.path = params.get(PARAM_PATH).toString();
        }
        if (params.get(PARAM_SIZE) != null) {
            info.size = (int) params.get(PARAM_SIZE);
        }
        // The referenced files are added to a new list, so later changes to the incoming list do
        // not reach refFiles.
        if (params.get(PARAM_REF_FILES) != null && params.get(PARAM_REF_FILES) instanceof List) {
            info.refFiles = new ArrayList<>();
            info.refFiles.addAll((List) params.get(PARAM_REF_FILES));
        }
        if (params.get(PARAM_HAS_MEDIA) != null) {
            info.hasMedia = (boolean) params.get(PARAM_HAS_MEDIA);
        }
        if (params.get(PARAM_TOPIC) != null) {
            // Cast rather than toString, so a non-String topic throws instead of being converted.
            info.topic = (String) params.get(PARAM_TOPIC);
        }
        if (params.get(PARAM_CREATE_TIME) != null) {
            // Unlike the int fields, createTime must arrive as a Long; an Integer value throws
            // ClassCastException.
            info.createTime = (long) params.get(PARAM_CREATE_TIME);
        }
        if (params.get(PARAM_EXTRA) != null) {
            info.extra = params.get(PARAM_EXTRA);
        }
        if (params.get(PARAM_STATUS) != null) {
            info.status = (int) params.get(PARAM_STATUS);
        }
        // "video" gives RECORD_TYPE_VIDEO (2) and "audio" gives RECORD_TYPE_AUDIO (1). Any other
        // value leaves the audio default in place.
        if (params.get(PARAM_MEDIA_TYPE) != null) {
            if ("video".equals(params.get(PARAM_MEDIA_TYPE))) {
                info.mediaType = MiniLessonConfig.RECORD_TYPE_VIDEO;
            } else if ("audio".equals(params.get(PARAM_MEDIA_TYPE))) {
                info.mediaType = MiniLessonConfig.RECORD_TYPE_AUDIO;
            }
        }
        return info;
    }

    @Override
    public String toString() {
        // Multi-line dump written to the upload log on completion; fileName and refFiles are not
        // printed.
        StringBuilder builder = new StringBuilder();
        builder.append("\n===========Lesson Info============\n");
        builder.append("Lesson ID :" + recordId + "\n");
        builder.append("Duration :" + duration + "\n");
        builder.append("Size(bytes) :" + size + "\n");
        builder.append("Save path :" + path + "\n");
        builder.append("Cover :" + coverName + "\n");
        builder.append("Topic :" + topic + "\n");
        builder.append("hasMedia :" + hasMedia + "\n");
        builder.append("createTime:" + createTime + "\n");
        builder.append("extra:" + extra + "\n");
        builder.append("status:" + status + "\n");
        builder.append("mediaType:" + mediaType + "\n");
        builder.append("===================================\n");
        return builder.toString();
    }
}
