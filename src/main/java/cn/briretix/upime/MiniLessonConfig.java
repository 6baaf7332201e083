/*
 * Mini lesson settings on top of UpimeConfig. addConfigToMap adds extra and topic only when they
 * are set, and always turns off local PPT, overriding any value the parent put under that key.
 */
package cn.briretix.upime;

import java.util.Map;

public class MiniLessonConfig extends UpimeConfig {

    public final static int RECORD_TYPE_VIDEO = 2;
    public final static int RECORD_TYPE_AUDIO = 1;
    public final static int RECORD_PREPARE_LESSON = 4;

    public int recordType;
    public String draftPath;

    public int skinId;

    public Object extra;
    public String topic;

    @Override
    public void addConfigToMap(Map<String, Object> map){
        super.addConfigToMap(map);
        if(extra != null) {
            map.put("extra", extra);
        }

        if(topic != null) {
            map.put("topic", topic);
        }

        map.put("allowLocalPPT", false);
    }
}
