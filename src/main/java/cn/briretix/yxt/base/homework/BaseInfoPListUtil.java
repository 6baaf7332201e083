/*
 * Reads the whiteboard info.plist JSON. Its "rcmds" array holds one array per command, with the
 * command code at index 1 and the details at index 4. getImageNamesFromPlist collects an image
 * name from each code 201 record. updateCoursewareAnnotationCmds loads the file, appends one code
 * 305 record and returns the whole object as text. Neither method writes the file back, so the
 * caller must store the returned string.
 */
package cn.briretix.yxt.base.homework;

import android.text.TextUtils;

import cn.briretix.yxt.http.api.response.UploadFileWorkResponse;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfoPListUtil {
    private static final String TAG = BaseInfoPListUtil.class.getSimpleName();

    public static final int CMDS_TIME = 0;    //时间

    /**
     * 获取插入的图片列表
     * @param pListFileContent 白板文件的内容
     * @return 插入白板的图片名称列表
     */
    public static List<String> getImageNamesFromPlist(String pListFileContent) {
        YXTLog.i(TAG, "Type of file on getImageNamesFromPlist: " + pListFileContent);
        YXTLog.printLongLog(1, TAG, "Content of info.plist on getImageNamesFromPlist: " + pListFileContent);
        // Empty content gives null. A parse failure further down gives the names gathered so far,
        // so callers must handle both null and a partial or empty list.
        if (TextUtils.isEmpty(pListFileContent)) {
            return null;
        }
        List<String> imageNames = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(pListFileContent);
            // A missing "rcmds" key throws here and lands in the catch below, which yields an
            // empty list.
            JSONArray jsonArray = jsonObject.getJSONArray("rcmds");
            if (ObjectUtils.isEmpty(jsonArray)) {
                return null;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray record_item = new JSONArray(jsonArray.get(i).toString());
                // Records that ObjectUtils.isOutOfBounds rejects for index 5 are skipped rather
                // than ending the scan.
                if (ObjectUtils.isOutOfBounds(record_item, 5)) {
                    continue;
                }
                int record_value = record_item.optInt(1);
                // 201：插入图片
                if (201 == record_value) {
                    // The detail is parsed as its own array and its element 1 is the name, so a
                    // detail of [x, "a.jpg"] adds "a.jpg".
                    JSONArray image_Array = new JSONArray(record_item.get(4).toString());
                    if (!ObjectUtils.isOutOfBounds(image_Array, 1)) {
                        imageNames.add(image_Array.get(1).toString());
                    }
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse plist exception. " + e);
        }
        return imageNames;
    }

    /**
     * Returns null when either argument is empty or the file reads as empty. Malformed JSON,
     * including a missing "rcmds" key, reaches the caller as a JSONException.
     */
    public static String updateCoursewareAnnotationCmds(String infoPlistAbsolutePath, String originalCoursewareCmds, UploadFileWorkResponse uploadFileWorkResponse) throws JSONException {
        if (TextUtils.isEmpty(infoPlistAbsolutePath) || TextUtils.isEmpty(originalCoursewareCmds)) {
            return null;
        }

        String infoPlistContent = FileUtils.readFile2(infoPlistAbsolutePath);
        if (TextUtils.isEmpty(infoPlistContent)) {
            return null;
        }

        // 给课件添加批注：在rcmds中追加 [0, 305, 标识符, 批注id, [详情]]
        JSONObject jsonObject = new JSONObject(infoPlistContent);
        JSONArray jsonArrayTotal = jsonObject.getJSONArray("rcmds");
        JSONArray jsonArrayItem = new JSONArray();
        jsonArrayItem.put(0); // 开始时间,传0
        jsonArrayItem.put(305); // 类型
        jsonArrayItem.put(Integer.parseInt(StringUtil.getRandomId())); // 课件批注在文件中的标识符
        // optInt(2) yields 0 when the original command array has no number at index 2.
        jsonArrayItem.put(new JSONArray(originalCoursewareCmds).optInt(2)); // 优学通中用到的批注id

        // 课件批注内容
        JSONArray jsonArrayItemDetail = new JSONArray();
        // With no upload response the detail stays empty, so the record becomes [0, 305, id,
        // annotationId, []].
        if (uploadFileWorkResponse != null) {
            jsonArrayItemDetail.put(uploadFileWorkResponse.getLocation()); // 图片url
            jsonArrayItemDetail.put(uploadFileWorkResponse.getName()); // 图片名称
            jsonArrayItemDetail.put(uploadFileWorkResponse.getDuration());
            jsonArrayItemDetail.put(uploadFileWorkResponse.get_id()); // 课件id号
            jsonArrayItemDetail.put(uploadFileWorkResponse.getLocationPath()); // 课件路径
        }
        jsonArrayItem.put(jsonArrayItemDetail); // 路径等

        // 把jsonArrayItem插入到jsonArrayTotal中
        jsonArrayTotal.put(jsonArrayItem);

        // cmds新增课件批注
        jsonObject.put("rcmds", jsonArrayTotal);
        YXTLog.i(TAG, "Final cmds on updateCoursewareAnnotationCmds. " + jsonObject);
        return jsonObject.toString();
    }
}
