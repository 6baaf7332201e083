/*
 * Shared path builders and small actions for the base module. The homework paths all sit under
 * FileUtils.getLocalInsertedPath(context, "/homework/<homeworkId>"), and the QA temp paths sit
 * under the app's external files directory. The actions open a small-window player after closing
 * picture-in-picture, keep the stored password MD5 in step with the DataService, and maintain a
 * per-user JSON array of collected files on disk.
 */
package cn.briretix.yxt.base.util;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.router.RouterManager;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.array.JSONArrayUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class BaseUtil {

    private final static String TAG = "BaseUtil";

    public static final String PATH_DOWNLOAD = "download";

    public static final String VIDEO_DIR = "/video";

    /**
     * 草稿文件名
     */
    public static final String DRAFT_FILE_NAME = "draftInfo";

    /**
     * QA缓存目录
     */
    private static final String PATH_QA = "/briretix/qatmp/";

    public static String getPathQA() {
        File file = YxtAppUtil.getContext().getExternalFilesDir(null);
        // The result ends with a separator, so callers such as getQaTmpThumbnailPath can append a
        // file name directly.
        return file.getAbsolutePath() + PATH_QA;
    }

    /**
     * 导入info.plist文件的缓存路径
     *
     * @return info.plist 路径
     */
    public static String getInfoPlistTempPath() {
        // A fixed path under the internal files directory, so each import overwrites the previous
        // info.plist.
        return YxtAppUtil.getContext().getFilesDir() + File.separator + "temp" + File.separator + "info.plist";
    }

    public static String getQaTmpThumbnailPath() {
        return getPathQA() + "thumbnail.jpg";
    }

    /**
     * 草稿文件路径
     */
    public static String getHomeworkDraftPath(Context context, String homeworkId) {
        return FileUtils.getLocalInsertedPath(context, "/homework" + File.separator + homeworkId + File.separator + DRAFT_FILE_NAME);
    }

    /**
     * plist文件路径
     */
    public static String getHomeworkPlistPath(Context context, String homeworkId) {
        return FileUtils.getLocalInsertedPath(context, "/homework" + File.separator + homeworkId + File.separator + "info.plist");
    }

    /**
     * cache文件路径
     */
    public static String getHomeworkFolderPath(Context context, String homeworkId) {
        return FileUtils.getLocalInsertedPath(context, "/homework" + File.separator + homeworkId);
    }

    /**
     * rcmds文件夹路径
     */
    public static String getHomeworkRcmdsPath(Context context, String homeworkId) {
        // Points to the same rcmds folder that appears as index 2 of the default homework path
        // list in BaseFragmentUtil.
        return FileUtils.getLocalInsertedPath(context, "/homework" + File.separator + homeworkId + "/rcmds");
    }

    public static void startSmallWindow(String smallWindowVideoUrl) {
        if (TextUtils.isEmpty(smallWindowVideoUrl)) {
            YXTLog.e(TAG, "startSmallWindow, url is empty");
            return;
        }
        YXTLog.i(TAG, "enter P403Player with url. " + smallWindowVideoUrl);
        //打开小窗前关闭画中画
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
        // Picture-in-picture is closed before routing, so the small-window player does not run at
        // the same time as it. The URL is passed under the key "url_small_window".
        RouterManager.routeTo("/common/base/P403PlayerActivity", "url_small_window", smallWindowVideoUrl);
    }

    public static void setPwdMd5(String pwdMd5) {
        SpUtil.INSTANCE.savePwdMd5(pwdMd5);
        // The DataService is cleared every time the stored hash changes, including when it is set
        // to "" by clearPwdMd5 or at logout.
        DataService.getService().clear();
    }

    public static void clearPwdMd5() {
        setPwdMd5("");
    }

    public static void saveLocalFile(Context context, CommonFileEntity commonFileEntity) {
        File file = context.getFilesDir();
        // One file per user: files/collection/<userId>.txt holds a JSON array of collected
        // entries.
        File txtFile = new File(file.getAbsolutePath() + "/collection/" + LoginRespUtil.getBriretixUserId() + ".txt");
        if (!txtFile.exists()) {
            File collectionFile = txtFile.getParentFile();
            collectionFile.mkdirs();
            try {
                txtFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Gson gson = new Gson();
            String json = gson.toJson(commonFileEntity);
            // On the first save, the single serialised entity is wrapped in brackets so the file
            // always holds a JSON array.
            json = "[" + json + "]";
            FileUtils.writeFile(txtFile.getAbsolutePath(), json, false);
        } else {
            String old = FileUtils.readFile(txtFile.getAbsolutePath(), "UTF-8");
            try {
                JSONArray array = new JSONArray(old);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = new JSONObject(array.get(i).toString());
                    // An existing entry counts as the same item if its "myId", "myid" or "_id"
                    // equals the entity's myId; matching entries are removed before the new one is
                    // appended.
                    if (object.optString("myId").equals(commonFileEntity.getMyId())) {
                        array = JSONArrayUtil.removeJson(i, array);
                    } else if (object.optString("myid").equals(commonFileEntity.getMyId())) {
                        array = JSONArrayUtil.removeJson(i, array);
                    } else if (object.optString("_id").equals(commonFileEntity.getMyId())) {
                        array = JSONArrayUtil.removeJson(i, array);
                    }
                }
                array.put(new Gson().toJson(commonFileEntity));
                // The whole array is rewritten, not appended. If parsing or writing throws, the
                // exception is only printed and the file keeps its previous contents.
                FileUtils.writeFile(txtFile.getAbsolutePath(), array.toString(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
