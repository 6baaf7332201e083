/*
 * Sends device and user metadata to a remote log service over OkHttp, either to fetch a log
 * configuration or to upload a zip of log files. Both requests build the same JSON identity block
 * through metaData, are enqueued asynchronously, and report through a callback that may be null.
 * Replies count as success only with HTTP 200 and a JSON body whose code is 0. No state is kept
 * between calls: each request creates its own OkHttpClient. Results from the network arrive on
 * OkHttp's background thread, while input-check failures are reported at once on the caller's
 * thread.
 */
package cn.briretix.yxt.base.logger.remote;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.response.LoginResp;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Remote {

    private static final String TAG = "Remote";

    /**
     * Builds the identity JSON: a user id made of name and type, a fixed app id, and the device
     * UUID. Without a logged-in user it falls back to a fixed default name and type 0.
     */
    private JSONObject metaData(Context context) {
        JSONObject data = new JSONObject();
        try {
            String userName = "体验学生";
            int userType = 0;
            if (LoginRespUtil.getUser() != null) {
                userName = LoginRespUtil.getUser().getLoginName();
                userType = LoginRespUtil.getUser().getUserType();
            }
            // For example, login name "s01" with user type 2 gives "s01-2", and with no user the
            // result is the default name followed by "-0".
            String uId = userName + "-" + userType;
            String device = DeviceUUIDUtils.getDeviceUUID(context, DeviceUtil.isPad());
            if (uId != null) {
                data.put("uId", uId);
            }
            data.put("appId", "briretix");
            if (uId != null) {
                data.put("device", device);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * POSTs the metadata as the whole JSON body to url and hands the reply's Config to the
     * callback on success.
     */
    public void getConfig(Context context, String url, final PRemoteConfigCallback cb) {
        // A null or empty url fails immediately, before any metadata is built or any request is
        // sent.
        if (TextUtils.isEmpty(url)) {
            if (cb != null) {
                cb.completionHandler(Boolean.FALSE, "url not exist", null);
            }
            return;
        }
        RequestBody body = RequestBody.create(metaData(context).toString(), RetrofitHelper.JSON);
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().url(url).method("POST", body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (cb != null) {
                    cb.completionHandler(Boolean.FALSE, e.toString(), null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Only an exact 200 is accepted, so any other status code, 2xx included, is
                    // reported as a failure.
                    if (response.code() == 200) {
                        // string() reads the body once and closes it, so it must not be read again
                        // afterwards.
                        String result = response.body().string();
                        YXTLog.i(TAG, "onResponse: " + result);
                        Gson gson = new Gson();
                        ResponseConfig obj = gson.fromJson(result, ResponseConfig.class);
                        // Both a zero code and a non-null obj are required, so a reply such as
                        // {"code":0,"obj":null} is still a failure.
                        if (obj != null && obj.obj != null && obj.code == 0) {
                            if (cb != null) {
                                cb.completionHandler(Boolean.TRUE, "success", obj.obj);
                            }
                        } else {
                            if (cb != null) {
                                cb.completionHandler(Boolean.FALSE, "failed", null);
                            }
                        }
                    } else {
                        // The body is not read on this path, so closing the response releases its
                        // connection.
                        response.close();
                        if (cb != null) {
                            cb.completionHandler(Boolean.FALSE, "failed", null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (cb != null) {
                        cb.completionHandler(Boolean.FALSE, e.toString(), null);
                    }
                }
            }
        });
    }

    /**
     * Uploads a zip as a multipart form made of a JSON metadata part and the file itself; the
     * callback never receives reply data.
     */
    public void uploadZipLog(String url, String zipFilePath, final PRemoteUploadCallback cb) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(zipFilePath)) {
            if (cb != null) {
                cb.completionHandler(Boolean.FALSE, "url or zip file not exist", null);
            }
            return;
        }
        File file = new File(zipFilePath);
        // Only existence is checked here; read errors happen later, while OkHttp sends the body.
        if (!file.exists()) {
            if (cb != null) {
                cb.completionHandler(Boolean.FALSE, "zip file not exist", null);
            }
            return;
        }
        try {
            OkHttpClient client = new OkHttpClient();
            // The media type of the file part is guessed from the file name's extension.
            RequestBody body = RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(file.getName())), new File(zipFilePath));
            // Unlike getConfig, the metadata here is built with the app-wide context instead of a
            // context passed in by the caller.
            Context context = YxtAppUtil.getContext();
            JSONObject data = metaData(context);
            // For a logged-in user a "dir" field is added with the organisation's short name, or
            // "" when there is no organisation. Anonymous uploads leave out "dir".
            if (LoginRespUtil.getUser() != null) {
                LoginResp.MyOrgBean branchEntity = LoginRespUtil.getUser().getMyOrg();
                data.put("dir", branchEntity != null ? branchEntity.getShortName() : "");
            }
            // The metadata is sent as the first part without a form field name, and the file
            // follows under the field "logFile".
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/json"), data.toString());
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addPart(fileBody)
                    .addFormDataPart("logFile", file.getName(), body)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            //发送文件
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (cb != null) {
                        cb.completionHandler(Boolean.FALSE, e.toString(), null);
                    }
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.code() == 200) {
                            String result = response.body().string();
                            YXTLog.i(TAG, "onResponse: " + result);
                            Gson gson = new Gson();
                            ResponseS obj = gson.fromJson(result, ResponseS.class);
                            // Only the reply code is checked, and a zero code counts as success
                            // even though nothing from the reply is passed on.
                            if (obj != null && obj.code == 0) {
                                if (cb != null) {
                                    cb.completionHandler(Boolean.TRUE, "success", null);
                                }
                            } else {
                                if (cb != null) {
                                    cb.completionHandler(Boolean.FALSE, "failed", null);
                                }
                            }
                        } else {
                            response.close();
                            if (cb != null) {
                                cb.completionHandler(Boolean.FALSE, "failed", null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (cb != null) {
                            cb.completionHandler(Boolean.FALSE, e.toString(), null);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (cb != null) {
                cb.completionHandler(Boolean.FALSE, e.toString(), null);
            }
        }
    }
}
