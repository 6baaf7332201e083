/*
 * Adds prepare-lesson keys to the map built by the parent config. Each optional string is written
 * only when it is non-empty, and recorderType is always set to 4.
 */
package cn.briretix.upime;

import android.text.TextUtils;

import java.util.Map;

public class PrepareLessonConfig extends ClassConfig {
    public String draftPath;
    /**
     * Default topic; setting it to null or empty drops both topic and defaultRecordName from the
     * map.
     */
    public String topic = "prepareLesson";
    public String userType;
    public String loginName;
    public String avatar;

    @Override
    public void addConfigToMap(Map<String, Object> params) {
        // The parent writes first, so any same-named key it set is overwritten by the values
        // below.
        super.addConfigToMap(params);
        if (!TextUtils.isEmpty(topic)) {
            params.put("topic", topic);
            params.put("defaultRecordName", topic);
        }
        if (!TextUtils.isEmpty(draftPath)) {
            params.put("draftPath", draftPath);
            params.put("dirName", draftPath);
        }

        if (!TextUtils.isEmpty(userType)){
            params.put("userType",userType);
        }

        if (!TextUtils.isEmpty(loginName)){
            params.put("loginName",loginName);
        }

        if (!TextUtils.isEmpty(avatar)){
            params.put("avatar",avatar);
        }

        params.put("recorderType", 4);
    }
}
