/*
 * Turns a map of saved board data into fields for a record id, save and upload locations, topic,
 * the two saved file names and referenced files. It also prints them as a framed text block for
 * logs. The PARAM constants are the map keys that parse reads.
 */
package cn.briretix.upime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpimeBoardData {
    public static final String PARAM_RECORD_ID = "recordId";

    public static final String PARAM_PATH = "path";

    public static final String PARAM_UPLOAD = "uploadDir";

    public static final String PARAM_TOPIC = "topic";

    public static final String PARAM_PB_FILE_NAME = "pbFileName";

    public static final String PARAM_PIC_FILE_NAME = "picFileName";

    public static final String PARAM_REF_FILES = "refFiles";

    //保存的文件类型
    public static final int SAVE_TYPE_PB = 0;
    public static final int SAVE_TYPE_PIC = 1;

    public String recordId;

    public String path;

    public String uploadDir;

    public String topic;

    public String pbFileName;

    public String picFileName;

    public List<Object> refFiles;

    /**
     * The map must be non-null, and a missing or null key leaves its field null. String fields are
     * cast directly, so a non-String value throws ClassCastException, while uploadDir goes through
     * toString, so a number 42 becomes "42".
     */
    public static UpimeBoardData parse(Map<String, Object> map) {
        UpimeBoardData instance = new UpimeBoardData();
        if (map.get(PARAM_RECORD_ID) != null) {
            instance.recordId = (String) map.get(PARAM_RECORD_ID);
        }

        if (map.get(PARAM_PB_FILE_NAME) != null) {
            instance.pbFileName = (String) map.get(PARAM_PB_FILE_NAME);
        }
        if (map.get(PARAM_PIC_FILE_NAME) != null) {
            instance.picFileName = (String) map.get(PARAM_PIC_FILE_NAME);
        }
        if (map.get(PARAM_TOPIC) != null) {
            instance.topic = (String) map.get(PARAM_TOPIC);
        }
        if (map.get(PARAM_PATH) != null) {
            instance.path = (String) map.get(PARAM_PATH);
        }
        // refFiles is copied into a new list only when the value is a List. Any other type leaves
        // the field null, and later changes to the map's list do not reach the copy.
        if (map.get(PARAM_REF_FILES) != null
                && map.get(PARAM_REF_FILES) instanceof List) {
            instance.refFiles = new ArrayList<>();
            instance.refFiles.addAll((List) map.get(PARAM_REF_FILES));
        }

        if (map.get(PARAM_UPLOAD) != null) {
            instance.uploadDir = map.get(PARAM_UPLOAD).toString();
        }
        return instance;
    }

    @Override
    public String toString() {

        String tab = "\n===========Prepare Lesson Data Info============\n";
        String endTab = "===================================\n";
        String id = "RecordID :" + this.recordId + "\n";
        String topic = "Topic :" + this.topic + "\n";
        String uploadDir = "UploadDir :" + this.uploadDir + "\n";
        String path = "Save path :" + this.path + "\n";
        String pbFileName = "Pb fileName :" + this.pbFileName + "\n";
        String picFileName = "Pic fileName :" + this.picFileName + "\n";
        String refFiles = "refFiles :" + this.refFiles + "\n";
        return tab + id + topic + uploadDir + path + pbFileName + picFileName + refFiles + endTab;
    }
}
