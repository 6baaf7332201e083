/*
 * Builds JSON array strings describing local videos. Each element is an object with the path, a
 * type fixed to "video", and a duration from FileUtils.getVideoDuration. The list variant also
 * adds an export_status code derived from each file's progress. If any exception occurs, it is
 * logged and an empty string is returned instead of a partial array.
 */
package cn.briretix.yxt.web.jsb;

import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.web.bean.VideoFile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsbTool {
    private static final String TAG = JsbTool.class.getSimpleName();

    /**
     * A single video is still wrapped in a one-element array, so callers parse the same shape as
     * the list variant.
     */
    public static String getLocalVideoInfo(String path) {
        String json = "";
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("path", path);
            map.put("type", "video");
            map.put("duration", FileUtils.getVideoDuration(path));
            JSONObject jsonObject = new JSONObject(map);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            json = jsonArray.toString();
        } catch (Exception e) {
            YXTLog.e(TAG, "getLocalVideoInfo, error: " + e);
        }
        return json;
    }

    public static String getLocalVideoListInfo(List<VideoFile> fileList) {
        String json = "";
        try {
            JSONArray jsonArray = new JSONArray();
            // A null list throws inside the try and yields "". An empty list yields "[]".
            for (VideoFile videoFile : fileList) {
                Map<String, Object> map = new HashMap<>();
                // The reported path is the destination path, while the duration on the next lines
                // is read from the source path.
                map.put("path", videoFile.getDestPath());
                map.put("type", "video");
                map.put("export_status", getExportStatus(videoFile.getProgress()));
                map.put("duration", FileUtils.getVideoDuration(videoFile.getSrcPath()));
                JSONObject jsonObject = new JSONObject(map);
                jsonArray.put(jsonObject);
            }
            json = jsonArray.toString();
        } catch (Exception e) {
            YXTLog.e(TAG, "getLocalVideoListInfo, error: " + e);
        }
        return json;
    }

    /**
     * Maps export progress to a status code: -1 gives 2 (failed), 100 gives 0 (done), and any
     * other value gives 1 (in progress). For example, 45 gives 1.
     */
    private static int getExportStatus(int progress) {
        if (progress == -1) {
            //导出失败
            return 2;
        } else if (progress == 100) {
            //导出成功
            return 0;
        } else {
            //导出中
            return 1;
        }
    }


}
