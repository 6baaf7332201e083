// Stand-in for the QQ Open SDK (com.tencent.tauth:qqopensdk): the QQ client: it checks whether the QQ app is installed and hands shares to it; without QQ (as here) a share reports an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds an mqqapi share link from the share bundle, Base64-encoding each string that is present,
 * and starts QQ for a result. Results are then routed back through onActivityResultData and
 * handleResultData to the listener. If permission was not granted or QQ is missing, the same
 * not-installed error is reported in both cases.
 */
public class Tencent {

    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static boolean sPermissionGranted;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * The authorities argument is ignored here, whereas the SDK uses it as the FileProvider
     * authority when sharing local files.
     */
    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /** Records that the user agreed to the SDK's privacy terms. */
    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens QQ's share screen; the answer comes back through onActivityResultData. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!sPermissionGranted || !isQQInstalled(activity)) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            }
            return;
        }
        boolean image = params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE) == QQShare.SHARE_TO_QQ_TYPE_IMAGE;
        Uri.Builder uri = Uri.parse("mqqapi://share/to_fri").buildUpon()
                .appendQueryParameter("src_type", "app")
                .appendQueryParameter("version", "1")
                .appendQueryParameter("share_id", mAppId)
                .appendQueryParameter("file_type", image ? "image" : "news");
        append(uri, "title", params.getString(QQShare.SHARE_TO_QQ_TITLE));
        append(uri, "description", params.getString(QQShare.SHARE_TO_QQ_SUMMARY));
        append(uri, "url", params.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        append(uri, "image_url", params.getString(QQShare.SHARE_TO_QQ_IMAGE_URL));
        append(uri, "file_data", params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL));
        append(uri, "app_name", params.getString(QQShare.SHARE_TO_QQ_APP_NAME));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(QQ_PACKAGE);
        activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
    }

    private static void append(Uri.Builder uri, String key, String value) {
        if (value != null) {
            uri.appendQueryParameter(key, Base64.encodeToString(value.getBytes(), Base64.NO_WRAP));
        }
    }

    /** Passes the result of a QQ screen to the listener; true when the request was the SDK's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED && data == null) {
            if (listener != null) {
                listener.onCancel();
            }
            return true;
        }
        return handleResultData(data, listener);
    }

    /** Reads QQ's answer ("key_response", JSON) from the result intent. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra("key_response");
        if (listener == null) {
            return response != null;
        }
        if (response == null) {
            listener.onCancel();
            return false;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "response is not JSON", response));
        }
        return true;
    }
}
