/*
 * Converts a string-keyed map into an org.json JSONObject and logs the result. Entries with null
 * values are left out. If ObjectUtils reports the map as empty, an empty object is returned. If a
 * put throws, the error is logged and the entries added so far are returned.
 */
package cn.briretix.yxt.util.map;

import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MapUtil {
    private static final String TAG = MapUtil.class.getSimpleName();

    /**
     * 解析map，将其映射为JSONObject，值为null的项会被跳过
     */
    @Deprecated
    public static JSONObject mapToJSONObject(Map<String, Object> map){
        JSONObject jsonObj = new JSONObject();
        if(ObjectUtils.isEmpty(map)){
            return jsonObj;
        }
        try {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                Object value = map.get(key);
                // Null values are skipped rather than passed to put, which in org.json removes the
                // key instead of storing a null.
                if(value == null){
                    continue;
                }
                // If put throws JSONException, for example on a non-finite Double, the loop stops
                // and the object is returned partly filled.
                jsonObj.put(key,value);
            }
            YXTLog.i(TAG, "mapToJSONObject result: " + jsonObj);
        } catch (JSONException e) {
            YXTLog.e(TAG, "mapToJSONObject Parsing map failed: " + e);
        }
        return jsonObj;
    }


}
