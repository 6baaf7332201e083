/*
 * Static handlers for JavaScript bridge calls from a web view. Each one receives its arguments as
 * a JSON array string and either reads or writes the stored password MD5, hands download requests
 * to WebDownloadDataUtil, or asks ScreenUtil to save a screenshot. Malformed JSON is logged and
 * the call is ignored.
 */
package cn.briretix.yxt.base.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.briretix.yxt.base.download.WebDownloadDataUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.wrapper.IWebViewWrapper;

import org.json.JSONArray;
import org.json.JSONException;

public class BaseJsbUtil {
    private static final String TAG = "BaseJsbUtil";

    public static void getPassword(Activity activity, IWebViewWrapper webViewWrapper, String args) {
        YXTLog.i(TAG, "getPassword, params: " + args);
        try {
            JSONArray array = new JSONArray(args);
            String callBackId = array.getString(0);
            // The callback id is parsed on the calling thread, but the stored MD5 is read and the
            // JavaScript callback is executed on the UI thread.
            activity.runOnUiThread(() -> {
                String strMD5 = SpUtil.INSTANCE.getPwdMd5();
                JsUtil.exeRecordCallback2(webViewWrapper, callBackId, strMD5);
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "getPassword, error: " + e);
        }
    }

    public static void updatePassword(String args) {
        YXTLog.i(TAG, "updatePassword, params: " + args);
        try {
            JSONArray array = new JSONArray(args);
            String md5 = array.getString(0);

            // Goes through BaseUtil.setPwdMd5 rather than SpUtil directly, so the DataService is
            // cleared together with the saved value.
            BaseUtil.setPwdMd5(md5);
        } catch (JSONException e) {
            YXTLog.e(TAG, "updatePassword, error: " + e);
        }
    }

    public static void downloadBoardBookPdf(Activity activity, String args){
        YXTLog.i(TAG, "downloadBoardBookPdf, params: " + args);
        new WebDownloadDataUtil().downloadPDF(args, activity);
    }

    public static void downloadFile(Activity activity, String args) {
        YXTLog.i(TAG, "downloadFile, params: " + args);
        new WebDownloadDataUtil().download(args, activity);
    }

    public static void saveScreenShot(Activity activity, ViewGroup rootView, String args){
        try {
            if (TextUtils.isEmpty(args)) {
                return;
            }
            JSONArray array = new JSONArray(args);
            // Empty strings and empty arrays return silently. The first element is the screenshot
            // file name, and ScreenUtil handles the storage permission before saving.
            if (array.length() <= 0) {
                return;
            }
            String fileName = array.getString(0);
            ScreenUtil.getStoragePermission(activity, rootView, fileName);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON exception on screenShot. " + e);
        }
    }

}
