/*
 * Static helpers used by fragments for homework and source-file storage and for invite images.
 * parseHomeworkPath, ensureHomeworkPathList and resolveMultimediaImagePath work as a chain: JSON
 * path strings become absolute paths under the local "/homework" directory, an empty result is
 * replaced by a default directory layout, and a media index is then mapped to a position in that
 * list. isWithinDir is shared by the parsing and download code so that no entry resolves outside
 * its base directory. The remaining helpers build JSON path descriptors, save a rendered invite
 * card to the gallery and open the system file picker while respecting an upload limit.
 */
package cn.briretix.yxt.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.download.DownloadFileBean;
import cn.briretix.yxt.base.download.DownloadFileManager;
import cn.briretix.yxt.base.liveclass.upload.FileProvider;
import cn.briretix.yxt.base.liveclass.upload.UploadFileManager;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;

import com.briretix.util.BriretixProp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evtatec.image.picturelib.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragmentUtil {
    public static final String TAG = "BaseFragmentUtil";
    public final static int MAX_UPLOADING = 5;
    /**
     * Default layout, in this order: index 0 is the homework root itself, 1 is cmds, 2 is rcmds
     * and 3 is comment. resolveMultimediaImagePath depends on these positions.
     */
    private static final String[] DEFAULT_HOMEWORK_PATH_SEGMENTS = {".", "cmds", "rcmds", "comment"};

    /**
     * 保存邀请码
     */
    public static void saveInvite(Context context, String inviteCodes) {
        try {
            // Only the first invite object is used. An empty array makes getJSONObject(0) throw,
            // and because the catch only prints the stack trace, the user sees no toast in that
            // case.
            JSONArray inviteArray=new JSONArray(inviteCodes);
            JSONObject obj= inviteArray.getJSONObject(0);
            View layout = View.inflate(context, R.layout.view_invite, null);
            TextView tvTitle = layout.findViewById(R.id.tv_invite_title);
            TextView tvGroup = layout.findViewById(R.id.tv_invite_group);
            TextView tvPc = layout.findViewById(R.id.tv_invite_pc);
            TextView tvMobile = layout.findViewById(R.id.tv_invite_mobile);
            String title= SpUtil.INSTANCE.getStringBriretix("client_name");
            String url=SpUtil.INSTANCE.getStringBriretix("client_download_url");
            if(BriretixProp.getOem().equals("yangguan")){
                title="国家云学堂";
                url="http://oem.example/#/root/home/downloadCenter/";
            }
            tvTitle.setText(title);
            tvGroup.setText(context.getString(R.string.invite_title_group,obj.getString("groupName")));
            tvPc.setText(context.getString(R.string.invite_pc,url,title,obj.getString("code")));
            tvMobile.setText(context.getString(R.string.invite_mobile,url,obj.getString("code")));
            // The card is rendered off screen at a fixed 900 px width and 550 dp plus 100 px
            // height. measure and layout must run before draw; otherwise the view has no size and
            // the bitmap stays blank.
            int desty= ViewUtil.dp2px(context,550) + 100;
            int descx=900;
            layout.measure(View.MeasureSpec.makeMeasureSpec(descx, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(desty, View.MeasureSpec.EXACTLY));
            layout.layout(0, 0, descx, desty);
            Bitmap b = Bitmap.createBitmap(descx, desty, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            layout.draw(c);
            if(Utils.saveToGallery(context,b,obj.getString("groupName")+".png")){
                ToastUtil.showToastDialog(context, R.string.group_invite_save_succ);
            }else{
                ToastUtil.showToastDialog(context,R.string.group_invite_save_fail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析作业内容字符串为路径List
     *
     * @param homeworkPath 作业内容字符串
     * @return 路径List
     */
    public static List<String> parseHomeworkPath(Context context, String homeworkPath) {
        YXTLog.i(TAG, "Parse homework path. " + homeworkPath);
        if (TextUtils.isEmpty(homeworkPath)) {
            // An empty input gives null rather than an empty list; ensureHomeworkPathList accepts
            // both.
            return null;
        }
        List<String> list = new ArrayList<>();
        String inserted = FileUtils.getLocalInsertedPath(context, "/homework");
        JSONArray array;
        try {
            array = new JSONArray(homeworkPath);
            for (int i = 0; i < array.length(); i++) {
                // Each JSON element is appended to the homework root. For ["a", "../x"],
                // ".../homework/a" is kept and the second entry is dropped by the containment
                // check. A JSONException part way through returns the paths collected so far.
                homeworkPath = inserted + File.separator + array.get(i);
                if (!isWithinDir(inserted, homeworkPath)) {
                    YXTLog.e(TAG, "Homework path outside of homework dir. " + homeworkPath);
                    continue;
                }
                FileUtils.createFile(homeworkPath);
                list.add(homeworkPath);
            }
        } catch (JSONException e) {
            YXTLog.i(TAG, "Parse homework path exception. " + e);
        }
        return list;
    }

    /**
     * 确保作业缓存目录存在，不存在时补齐默认路径
     *
     * @param context  Context
     * @param pathList 作业缓存目录列表（可能为null）
     * @return 作业缓存目录列表，保证非null非空
     */
    public static List<String> ensureHomeworkPathList(Context context, List<String> pathList) {
        // A non-empty list is returned unchanged and no directories are created.
        if (!ObjectUtils.isEmpty(pathList)) {
            return pathList;
        }
        List<String> ensured = buildHomeworkPathList(context, DEFAULT_HOMEWORK_PATH_SEGMENTS);
        // An empty but non-null list is refilled in place, so callers that keep the original
        // reference also see the default paths. The returned list, however, is a separate object.
        if (pathList != null) {
            pathList.clear();
            pathList.addAll(ensured);
        }
        YXTLog.i(TAG, "ensureHomeworkPathList created default homework paths, size=" + ensured.size());
        return ensured;
    }

    /**
     * 根据索引位解析多媒体图片缓存目录
     *
     * @param pathList  作业缓存目录列表
     * @param indexPath 索引字符串，如图片类型索引
     */
    public static String resolveMultimediaImagePath(List<String> pathList, String indexPath) {
        if (ObjectUtils.isEmpty(pathList)) {
            return null;
        }
        // "cmds" maps to index 1. "comment" maps to index 3, or else to index 0 plus "/comment".
        // Any other value, including null, maps to index 2, which is rcmds in the default layout.
        // With the default list, "comment" gives ".../homework/comment".
        if ("cmds".equals(indexPath)) {
            return ObjectUtils.isOutOfBounds(pathList, 1) ? null : pathList.get(1);
        }
        if ("comment".equals(indexPath)) {
            if (!ObjectUtils.isOutOfBounds(pathList, 3)) {
                return pathList.get(3);
            }
            if (!ObjectUtils.isOutOfBounds(pathList, 0)) {
                String fallback = pathList.get(0) + "/comment";
                FileUtils.createFile(fallback);
                return fallback;
            }
            return null;
        }
        return ObjectUtils.isOutOfBounds(pathList, 2) ? null : pathList.get(2);
    }

    /**
     * Creates the homework root first, then one entry per segment, and keeps the segment order so
     * that list positions match DEFAULT_HOMEWORK_PATH_SEGMENTS.
     */
    private static List<String> buildHomeworkPathList(Context context, String[] segments) {
        List<String> pathList = new ArrayList<>();
        String inserted = FileUtils.getLocalInsertedPath(context, "/homework");
        FileUtils.createFile(inserted);
        for (String segment : segments) {
            String target = inserted + File.separator + segment;
            FileUtils.createFile(target);
            pathList.add(target);
        }
        return pathList;
    }

    /**
     * 下载源文件
     *
     * @param rootDir 文件缓存根目录
     * @param array   文件组
     */
    public static void downloadSourceFile(String rootDir, JSONArray array, DownloadFileManager.DownloadListener listener) {
        if (array == null) {
            return;
        }
        try {
            List<DownloadFileBean> downloadList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObj = new JSONObject(array.get(i).toString());
                DownloadFileBean bean = new DownloadFileBean();
                String name = jsonObj.optString("name");
                bean.setName(name);
                bean.setUrl(jsonObj.optString("url"));
                String absolutePath;
                // The name is concatenated directly, so it is expected to start with a separator.
                // For example, "/info.plist" becomes rootDir + "/zip/info.plist", while
                // "/img/a.png" becomes rootDir + "/img/a.png".
                if (name.endsWith("info.plist")) {
                    absolutePath = rootDir + "/zip" + name;
                } else {
                    absolutePath = rootDir + name;
                }
                if (!isWithinDir(rootDir, absolutePath)) {
                    YXTLog.e(TAG, "Source file path outside of root dir. " + name);
                    continue;
                }
                bean.setAbsolutePath(absolutePath);
                if (!TextUtils.isEmpty(absolutePath)) {
                    // Only the parent directory of the target is prepared here; the file itself is
                    // written by the download manager.
                    FileUtils.createFile(absolutePath.substring(0, absolutePath.lastIndexOf(File.separator)));//创建文件下所有文件夹
                }
                downloadList.add(bean);
            }
            // The download starts only after the whole array has been parsed. A JSONException on
            // any element skips the download for every element.
            DownloadFileManager.getInstance().downloadFile(downloadList, listener);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse source file array exception. " + e);
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved before the check. A
     * canonicalisation failure counts as outside.
     */
    private static boolean isWithinDir(String baseDir, String path) {
        try {
            String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator stops sibling directories from matching. "/data/homework2/x"
            // does not start with "/data/homework/", so it is rejected when the base is
            // "/data/homework".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public static String getPathString(String fileName, String uriString, String type, long size, long duration) {
        if (TextUtils.isEmpty(uriString)) {
            return "";
        }
        // Each comma-separated URI becomes one JSON object that shares the same name, type, size
        // and duration. For input "\"a\",\"b\"", the result has two objects with paths a and b,
        // because double quotes are stripped.
        String[] uris = uriString.split(",");
        JSONArray array = new JSONArray();
        for (String uri : uris) {
            Map<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(fileName)) {
                map.put("name", fileName);
            }
            map.put("path", uri.replaceAll("\"", ""));
            map.put("type", type);
            map.put("size", size);
            map.put("duration", duration);
            JSONObject object = new JSONObject(map);
            array.put(object);
        }
        return array.toString();
    }

    /**
     * 打开文件管理器
     */
    public static void openSystemFiles(Fragment fragment, Context context, int id, String callBackId) {
        if (TextUtils.isEmpty(callBackId)) {
            return;
        }
        int count = 0;
        FileProvider provider = UploadFileManager.getInstance(context).getFileProvider();
        // A missing provider or an empty list counts as zero uploads in progress for this callback
        // id.
        List<FileCommon> uploadList = provider == null ? null : provider.getUploadingFileList(callBackId);
        if (!ObjectUtils.isEmpty(uploadList)) {
            count = uploadList.size();
        }
        // With 5 or more uploads already running for the callback, the limit dialog is shown and
        // the picker is not opened.
        if (count >= MAX_UPLOADING) {
            YxtDialogUtil.showMaxUploadDialog(context);
            return;
        }

        FileUtils.openSystemFileManager(fragment, context.getResources().getStringArray(R.array.file_mime_type), id, "*/*", false);
    }
}
