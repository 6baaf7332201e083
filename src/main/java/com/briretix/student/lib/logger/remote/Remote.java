/*
 * Talks to a remote logging service over OkHttp. getConfig posts user and device metadata as JSON
 * and returns a parsed Config, while uploadZipLog posts a multipart form holding the same metadata
 * plus a zip file. Both build that metadata through metaData, which reads the current user from
 * MainApplication. Each request uses a new OkHttpClient and is enqueued, so network results reach
 * the listener on OkHttp's background thread, while failed argument checks are reported at once on
 * the caller's thread. Every failure, whether bad input, a network error, a non-200 status, a
 * non-zero code or an exception, reaches the listener with false and a message, and the listener
 * may be null.
 */
package com.briretix.student.lib.logger.remote;

import android.text.TextUtils;
import android.util.Log;

import cn.briretix.yxt.util.system.DeviceUUIDUtils;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.response.LoginResp;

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

    /**
     * Builds the identity JSON. uId is "loginName-userType" from the logged-in user, or a fixed
     * default name with type 0 when no user is set; for example, user "ann" of type 2 gives
     * "ann-2". device is the UUID from DeviceUUIDUtils, which also takes whether the app runs as a
     * pad. A JSONException is only printed, so a partly filled object can be returned.
     */
    private JSONObject metaData() {
        JSONObject params = new JSONObject();

        try {
            String name = "体验学生";
            int type = 0;
            MainApplication app = MainApplication.getApplication();
            if (app.getUser_2() != null) {
                name = app.getUser_2().getLoginName();
                type = app.getUser_2().getUserType();
            }
            String uId = name + "-" + type;
            String device = DeviceUUIDUtils.getDeviceUUID(app.getApplicationContext(), app.isPad());
            String c = "briretix";
            if (uId != null)
                params.put("uId", uId);
            params.put("appId", c);
            if (uId != null)
                params.put("device", device);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void getConfig(String url, final PRemoteConfigCallback listener) {
        // An empty or null url fails synchronously, before any network work.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.completionHandler(false, "url not exist", null);
            }
            return;
        }
        JSONObject metaData = metaData();
        // The request body is the serialized metadata, sent with the DataService.JSON_2 media
        // type.
        RequestBody body = RequestBody.create(metaData.toString(), DataService.JSON_2);
        final OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().url(url).method("POST", body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException errorMsg) {
                if (listener != null) {
                    listener.completionHandler(false, errorMsg.toString(), null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.code() == 200) {
                        // Reading the body as a string consumes it and closes the response, so no
                        // explicit close is needed on this path.
                        String result = response.body().string();
                        Log.i("Remote", "onResponse: " + result);
                        // Success needs a parsed reply, a non-null obj and code 0. For example,
                        // {"code":0,"obj":{...}} succeeds, while {"code":0} or
                        // {"code":1,"obj":{...}} reports "failed".
                        ResponseConfig ss = new Gson().fromJson(result, ResponseConfig.class);
                        if (ss != null && ss.obj != null && ss.code == 0) {
                            if (listener != null) {
                                listener.completionHandler(true, "success", ss.obj);
                            }
                        } else {
                            if (listener != null) {
                                listener.completionHandler(false, "failed", null);
                            }
                        }
                    } else {
                        // The body is not read on a non-200 status, so the response is closed here
                        // to release the connection.
                        response.close();
                        if (listener != null) {
                            listener.completionHandler(false, "failed", null);
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, such as malformed JSON from Gson, is reported as a
                    // failure carrying the exception text.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.completionHandler(false, e.toString(), null);
                    }
                }
            }
        });
    }

    public void uploadZipLog(String url, String zipPath, final PRemoteUploadCallback listener) {
        // Both the url and the path must be non-empty; the file must also exist on disk before a
        // request is built.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(zipPath)) {
            if (listener != null) {
                listener.completionHandler(false, "url or zip file not exist", null);
            }
            return;
        }
        File file = new File(zipPath);
        if (!file.exists()) {
            if (listener != null) {
                listener.completionHandler(false, "zip file not exist", null);
            }
            return;
        }
        // Form field name under which the zip file part is sent.
        String log = "logFile";

        try {
            OkHttpClient client = new OkHttpClient();

            RequestBody fileBody = RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(file.getName())), new File(zipPath));
            JSONObject params = metaData();
            String dir = "";
            MainApplication app = MainApplication.getApplication();
            // dir is added only when a user is logged in. A user whose org has short name "X"
            // sends dir "X", a user without an org sends "", and with no user there is no dir key
            // at all.
            if (app.getUser_2() != null) {
                LoginResp.MyOrgBean myOrgBean = app.getUser_2().getMyOrg();
                if (myOrgBean != null) {
                    dir = myOrgBean.getShortName();
                }
                params.put("dir", dir);
            }
            // The metadata goes as an unnamed JSON part, followed by the file part under "logFile"
            // with its original file name.
            RequestBody paramBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(paramBody).addFormDataPart(log, file.getName(), fileBody).build();
            final Request request = new Request.Builder().url(url).post(requestBody).build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException errorMsg) {
                    if (listener != null) {
                        listener.completionHandler(false, errorMsg.toString(), null);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.code() == 200) {
                            String result = response.body().string();
                            Log.i("Remote", "onResponse: " + result);
                            ResponseS ss = new Gson().fromJson(result, ResponseS.class);
                            // Unlike getConfig, success needs only code 0; there is no payload to
                            // check.
                            if (ss == null || ss.code != 0) {
                                if (listener != null) {
                                    listener.completionHandler(false, "failed", null);
                                }
                                return;
                            }
                            if (listener != null) {
                                listener.completionHandler(true, "success", null);
                            }
                        } else {
                            response.close();
                            if (listener != null) {
                                listener.completionHandler(false, "failed", null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.completionHandler(false, e.toString(), null);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building the request, such as a JSONException from
            // params.put, are caught here and reported synchronously on the caller's thread.
            e.printStackTrace();
            if (listener != null) {
                listener.completionHandler(false, e.toString(), null);
            }
        }

    }

}
