/*
 * Uploads a local file to object storage after fetching temporary upload credentials from the
 * server, and reports the outcome through the SendSucceed callback. initParam looks at a
 * JSON-array request string, picks a route by which endpoint fragment it contains, builds a
 * teacher or student token request from the object at index 2, and calls the matching token
 * fetcher. Each fetcher runs its network call on the RxJava io scheduler, observes on the Android
 * main thread, and on code 0 hands the token to uploadFiles, which builds an UploadToOssManager on
 * a new thread and retries a failed upload once. sendToOSS, the fileId-based uploadSingleFile and
 * pizhuProcess are further entry points into the same token-then-upload chain, while the other
 * uploadSingleFile takes a token already fetched and uploads one named file without retry. Most
 * failure paths end in fail(), but an empty file path or null token makes uploadFiles return
 * without any callback.
 */
package com.briretix.student.lib;

import android.text.TextUtils;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.StudentHomeworkUploadTokenReq;
import cn.briretix.yxt.http.api.request.TeacherHomeworkUploadTokenReq;
import cn.briretix.yxt.http.api.request.UploadTokenByLocationPathReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import cn.briretix.yxt.http.api.response.TokenResp;
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.UploadCallBack;
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.UploadToOssManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZySendToOSSUtil {
    /**
     * Log tag built with getName, so it holds the fully qualified class name, package included.
     */
    private static final String TAG = ZySendToOSSUtil.class.getName();

    /**
     * Endpoint fragments that initParam finds by a plain substring search anywhere in its params
     * string, so their spelling must match exactly what callers embed.
     */
    public static final String STUDENT_ZY_DINGZHENG = "zuoye/dingzheng";//学生点击订正
    public static final String STUDENT_SUBMIT_MODITY_ZY = "zuoye/tijiao";//学生更正作业
    public static final String SUBMIT_HOMEWORK_BY_TEACHER = "zuoye/tijiaoByTeacher";//老师给学生提交作业


    public static final String TEACHER_PIGAI_ZY = "zuoye/pigai";//老师批改作业
    public static final String TEACHER_PIGAI_ZHUIJIA_ADD = "zuoye/pigaiAdd";//老师追加批改作业
    public static final String TEACHER_ZY_ZAIPIGAI = "zuoye/zaipigai";//老师重新批改作业
    public static final String TEACHER_ZY_ZAIPIGAI_ADD = "zuoye/zaipigaiAdd";//老师重新追加批改作业
    public static final String TEACHER_SUBMIT_MODIFY_ZY_URL = "zuoye/buzhi";//老师布置作业
    public static final int UPLOADIMG = 3;
    public static final String TEACHER_MAKE_MODIFY_ANSWER = "zuoye/luzhianswer";//老师批改答案
    public static final String STUDENT_ANSWER_TEST = "yxt/servlet/questions/reviewCorrect";//学生回答问题


    /**
     * Returns at once, with no callback, when params is null or empty, and also when it contains
     * none of the endpoint fragments. Branches are tested top to bottom and the first fragment
     * found wins, so a string containing two fragments takes the earlier branch. Any parse error
     * inside a branch is caught and turned into fail().
     */
    public static void initParam(String params, String filePath, SendSucceed sendInterface) {
        if (TextUtils.isEmpty(params)) return;
        YXTLog.d(TAG, "作业上传传参 " + params+"\n"+filePath);
        if (params.contains(TEACHER_SUBMIT_MODIFY_ZY_URL)) {
            try {
                String zuoyeId = null;
                String fileId = null;
                // params must be a JSON array whose element at index 2 is an object or its JSON
                // text. A short array or bad JSON is caught and sendInterface.fail() is called.
                JSONArray jsonArray = new JSONArray(params);
                Integer optType = null;
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                // Teacher assignment route: optType 0 with contentType 1 only when the object has
                // both the zuoyeId and fileId keys; otherwise optType 1, and both ids stay null.
                if (jsonObject.has("zuoyeId") && jsonObject.has("fileId")) {
                    optType = 0;
                    zuoyeId = jsonObject.optString("zuoyeId");
                    fileId = jsonObject.getString("fileId");
                } else {
                    optType = 1;
                }
                TeacherHomeworkUploadTokenReq req = getTeacherReq(optType, 1, zuoyeId, fileId);
                teacherGetUploadToken(req, filePath, sendInterface);
            } catch (Exception e) {
                sendInterface.fail();
            }


        } else if (params.contains(TEACHER_MAKE_MODIFY_ANSWER)) {
            try {

                JSONArray jsonArray = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                String zuoyeId = jsonObject.optString("zuoyeId");
                String fileId = jsonObject.optString("fileId");
                Integer optType = null;
                // Answer route sends contentType 2. optType is 0 only for a non-empty fileId, so
                // {"fileId":""} gives optType 1, unlike the key-presence test of the student
                // submit route.
                if (!TextUtils.isEmpty(fileId)) {
                    optType = 0;
                } else {
                    optType = 1;
                }
                TeacherHomeworkUploadTokenReq teacherHomeworkUploadTokenReq = getTeacherReq(optType, 2, zuoyeId, fileId);
                teacherGetUploadToken(teacherHomeworkUploadTokenReq, filePath, sendInterface);
            } catch (Exception e) {
                sendInterface.fail();
            }
        } else if (params.contains(STUDENT_SUBMIT_MODITY_ZY)) {
            try {

                JSONArray jsonArray = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                String zuoyesId = null;
                String fileId = null;
                Integer optType = 1;
                // Key presence alone decides here, so {"fileId":""} still gives optType 0, though
                // getStudentReq then leaves the empty fileId unset. This branch reads zuoyesId,
                // not zuoyeId.
                if (jsonObject.has("fileId")) {
                    optType = 0;
                    zuoyesId = jsonObject.optString("zuoyesId");
                    fileId = jsonObject.optString("fileId");
                }
                StudentHomeworkUploadTokenReq studentHomeworkUploadTokenReqs = getStudentReq(optType, zuoyesId, fileId);
                studentGetUploadToken(studentHomeworkUploadTokenReqs, filePath, sendInterface);

            } catch (Exception e) {
                sendInterface.fail();
            }
        } else if (params.contains(TEACHER_PIGAI_ZY) || params.contains(TEACHER_PIGAI_ZHUIJIA_ADD)) {
            try {
                JSONArray jsonArray = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                String zuoyesId = jsonObject.optString("zuoyesId");
                String fileId = jsonObject.optString("fileId");
                // Marking routes always ask with optType 0 and contentType 0. Missing keys become
                // empty strings through optString, and getTeacherReq then skips them.
                TeacherHomeworkUploadTokenReq teacherHomeworkUploadTokenReqs = getTeacherReq(0, 0, zuoyesId, fileId);
                teacherGetUploadToken(teacherHomeworkUploadTokenReqs, filePath, sendInterface);
            } catch (Exception e) {
                sendInterface.fail();
            }
        } else if (params.contains(STUDENT_ZY_DINGZHENG)) {
            try {
                JSONArray jsonArray = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                String zuoyesId = jsonObject.optString("zuoyesId");
                String fileId = jsonObject.optString("fileId");
                Integer optType = null;
                // Unlike the submit route, an empty fileId counts as absent here and selects
                // optType 1.
                if (!TextUtils.isEmpty(fileId)) {
                    optType = 0;
                } else {
                    optType = 1;
                }
                StudentHomeworkUploadTokenReq studentHomeworkUploadTokenReqs = getStudentReq(optType, zuoyesId, fileId);
                studentGetUploadToken(studentHomeworkUploadTokenReqs, filePath, sendInterface);
            } catch (Exception e) {
                sendInterface.fail();
            }
        } else if (params.contains(TEACHER_ZY_ZAIPIGAI_ADD) || params.contains(TEACHER_ZY_ZAIPIGAI)) {
            try {
                JSONArray jsonArray = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                String zuoyesId = jsonObject.optString("zuoyesId");
                String fileId = jsonObject.optString("fileId");
                // Re-marking builds the same fixed optType 0, contentType 0 request as first
                // marking.
                TeacherHomeworkUploadTokenReq teacherHomeworkUploadTokenReqs = getTeacherReq(0, 0, zuoyesId, fileId);
                teacherGetUploadToken(teacherHomeworkUploadTokenReqs, filePath, sendInterface);
            } catch (Exception e) {
                sendInterface.fail();
            }
        } else if (params.contains(STUDENT_ANSWER_TEST)) {
            try {
                JSONArray jsonArray = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                // With a fileId key, the token is looked up by that existing file id. Otherwise a
                // fresh token is requested under the fixed id "question".
                if (jsonObject.has("fileId")) {
                    uploadSingleFile(jsonObject.getString("fileId"), filePath, sendInterface);
                } else {
                    sendToOSS("question", filePath, sendInterface);
                }

            } catch (Exception e) {
                sendInterface.fail();
            }

        } else if (params.contains(SUBMIT_HOMEWORK_BY_TEACHER)) {
            try {
                JSONArray jsonArray = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(jsonArray.get(2).toString());
                String zuoyesId = null;
                String fileId = null;
                Integer optType = 1;
                if (jsonObject.has("fileId")) {
                    optType = 0;
                    zuoyesId = jsonObject.optString("zuoyesId");
                    fileId = jsonObject.optString("fileId");
                }
                StudentHomeworkUploadTokenReq studentHomeworkUploadTokenReqs = getStudentReq(optType, zuoyesId, fileId);
                studentGetUploadToken(studentHomeworkUploadTokenReqs, filePath, sendInterface);

            } catch (Exception e) {
                // Only this branch logs the parse error before it reports failure.
                YXTLog.e(TAG,"Parsing params failed. "+e);
                sendInterface.fail();
            }
        }
    }

    /**
     * Copies only non-null numbers and non-empty strings, so a null or empty argument leaves that
     * field at the value the new request object starts with.
     */
    public static TeacherHomeworkUploadTokenReq getTeacherReq(Integer optType, Integer contentType, String zuoyeId, String fileId) {
        TeacherHomeworkUploadTokenReq baseReq = new TeacherHomeworkUploadTokenReq();
        if (optType != null) {
            baseReq.optType = optType;
        }
        if (contentType != null) {
            baseReq.contentType = contentType;
        }
        if (!TextUtils.isEmpty(zuoyeId)) {
            baseReq.zuoyeId = zuoyeId;
        }
        if (!TextUtils.isEmpty(fileId)) {
            baseReq.fileId = fileId;
        }

        return baseReq;
    }

    public static void teacherGetUploadToken(TeacherHomeworkUploadTokenReq req, String filePath, SendSucceed sendInterface) {
        // The request runs on the io scheduler and both callbacks run on the Android main thread,
        // so a fail() from here arrives on the main thread. Only code 0 counts as success, and
        // tokenResp() of the body holds the credentials passed on.
        RetrofitHelper.getService().getTeacherHomeworkUploadToken(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(zyUploadTokenResp -> {
            if (zyUploadTokenResp.getCode() == 0) {
                uploadFiles(filePath, zyUploadTokenResp.tokenResp(), sendInterface);
            } else {
                YXTLog.e(TAG, "上传作业失败  " + zyUploadTokenResp.getCode());
                sendInterface.fail();
            }
        }, throwable -> {
            YXTLog.d(TAG, "获取token信息失败 " + throwable.toString());
            sendInterface.fail();
        });
    }

    /**
     * Same copy rule as getTeacherReq, but with no contentType field to fill.
     */
    private static StudentHomeworkUploadTokenReq getStudentReq(Integer optType, String zuoyesId, String fileId) {
        StudentHomeworkUploadTokenReq req = new StudentHomeworkUploadTokenReq();
        if (optType != null) {
            req.optType = optType;
        }
        if (!TextUtils.isEmpty(zuoyesId)) {
            req.zuoyesId = zuoyesId;
        }
        if (!TextUtils.isEmpty(fileId)) {
            req.fileId = fileId;
        }
        return req;
    }

    public static void studentGetUploadToken(StudentHomeworkUploadTokenReq req, String filePath, SendSucceed sendInterface) {
        // Mirrors teacherGetUploadToken for the student endpoint, with the same thread handoff and
        // the same code-0 test.
        RetrofitHelper.getService().getStudentHomeworkUploadToken(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(zyUploadTokenResp -> {
            if (zyUploadTokenResp.getCode() == 0) {
                uploadFiles(filePath, zyUploadTokenResp.tokenResp(), sendInterface);
            } else {
                YXTLog.d(TAG, "上传作业失败  " + zyUploadTokenResp.getCode());
                sendInterface.fail();
            }
        }, throwable -> {
            YXTLog.d(TAG, "获取token信息失败 " + throwable.toString());
            sendInterface.fail();
        });
    }

    /**
     * Builds the same optType 0, contentType 0 teacher request as the marking routes in initParam,
     * but from ids given directly instead of parsed JSON.
     */
    public static void pizhuProcess(String filePath, String zuoyeId, String fileId, SendSucceed sendInterface) {
        TeacherHomeworkUploadTokenReq teacherHomeworkUploadTokenReqs = getTeacherReq(0, 0, zuoyeId, fileId);
        teacherGetUploadToken(teacherHomeworkUploadTokenReqs, filePath, sendInterface);

    }

    public static void sendToOSS(String id, String filePath, SendSucceed sendInterface) {
        final UploadTokenReq req = new UploadTokenReq();
        req.id = id;
        // The id goes into a plain UploadTokenReq, and initParam passes "question". Unlike the
        // homework fetchers, the response itself is the token handed to uploadFiles.
        RetrofitHelper.getService().getUploadToken(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
            // With a non-zero code this does not upload and calls fail().
            if (resp.getCode() == 0) {
                uploadFiles(filePath, resp, sendInterface);
            } else {
                sendInterface.fail();
            }
        }, throwable -> {
            YXTLog.d(TAG, "获取信息失败" + throwable.toString());
            sendInterface.fail();
        });
    }

    public static void uploadSingleFile(String fileId, String filePath, SendSucceed sendInterface) {
        UploadTokenByLocationPathReq req = new UploadTokenByLocationPathReq();
        req.fileId = fileId;
        // Although it shares its name with the overload further down, this one requests a token
        // tied to an existing fileId and then goes through uploadFiles, so it gets the single
        // retry that the other overload lacks.
        RetrofitHelper.getService().getUploadTokenByLocationPath(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
            if (resp.getCode() == 0) {
                uploadFiles(filePath, resp, sendInterface);
            } else {
                YXTLog.e(TAG, "上传作业失败  " + resp.getCode());
                sendInterface.fail();
            }
        }, throwable -> {
            YXTLog.d(TAG, "modifyTest获取信息失败" + throwable.toString());
            sendInterface.fail();
        });
    }

    private static void uploadFiles(final String filePath, final TokenResp resp, SendSucceed sendInterface) {
        // Nothing happens, not even fail(), when filePath is empty or resp is null. The upload
        // itself runs on a new plain thread, so the fail() for a missing STS token below runs on
        // that worker thread, not the main thread.
        if (!TextUtils.isEmpty(filePath) && resp != null) {
            YXTLog.i(TAG, "Upload files. filePath: " + filePath);
            Thread thread = new Thread() {
                @Override
                public void run() {
                    TokenResp.StsToken stsToken = resp.stsToken;
                    // With no STS credentials the thread ends and sendInterface gets fail().
                    if (stsToken == null) {
                        sendInterface.fail();
                        return;
                    }

                    // The host comes from getHost, which prefers the accelerate domain. The other
                    // constructor values are copied from the STS token as received.
                    UploadToOssManager uploadToOssManager = new UploadToOssManager(stsToken.accessKeyId,
                            stsToken.accessKeySecret,
                            stsToken.stsToken,
                            stsToken.uploadPath,
                            stsToken.bucket,
                            getHost(stsToken),
                            stsToken.provider,
                            stsToken.region,
                            stsToken.expire);
                    // A fresh callback for each upload keeps its retry counter apart from other
                    // uploads. The same manager is used again for the retry.
                    uploadToOssManager.uploadFiles(filePath, new UploadCallBackImpl(filePath, resp, uploadToOssManager, sendInterface));
                }
            };
            thread.start();

        }
    }

    /**
     * Upload callback that retries once on failure before reporting it.
     */
    private static class UploadCallBackImpl implements UploadCallBack {
        private TokenResp resp;
        private String filePath;
        private UploadToOssManager uploadToOssManager;
        private SendSucceed sendInterface;
        /**
         * Retry counter of this upload only. It only ever holds 0 or 1: 1 while the single retry
         * is pending.
         */
        private int mUploadCount = 0;

        public UploadCallBackImpl(String filePath, TokenResp resp, UploadToOssManager uploadToOssManager, SendSucceed sendInterface) {
            this.filePath = filePath;
            this.resp = resp;
            this.uploadToOssManager = uploadToOssManager;
            this.sendInterface = sendInterface;
        }

        @Override
        public void success(String fullMessage, String url, ArrayList<Map<String, Object>> infoList) {
            // An empty fullMessage is dropped: no callback fires and the counter is not reset.
            if (TextUtils.isEmpty(fullMessage)) return;
            YXTLog.i(TAG, "upime上传 " + url);
            if (sendInterface != null) {
                // The token's uploadPath goes in the first argument and uploadToken in the second,
                // whatever the interface parameters are called.
                sendInterface.succeed(resp.stsToken.uploadPath, resp.uploadToken, infoList);
            }
            mUploadCount = 0;
        }

        @Override
        public void failed(Integer code, String message) {
            YXTLog.i(TAG, "upime上传失败 " + code + " " + message);
            // Trace: the first failure sees 0, sets 1 and uploads the same path again with this
            // callback. A second failure sees 1, resets to 0 and reports fail().
            if (mUploadCount <= 0) {
                YXTLog.i(TAG, "Upload file again.");
                mUploadCount++;
                uploadToOssManager.uploadFiles(filePath, this);
            } else {
                mUploadCount = 0;
                if (sendInterface != null) {
                    sendInterface.fail();
                }
            }
        }

        @Override
        public void notImplemented() {
            YXTLog.i(TAG, "upime上传方法未调用");
            // Shares the counter with failed, so a failure followed by notImplemented also ends in
            // fail() rather than a second retry.
            if (mUploadCount <= 0) {
                YXTLog.i(TAG, "Upload file again.");
                mUploadCount++;
                uploadToOssManager.uploadFiles(filePath, this);
            } else {
                mUploadCount = 0;
                if (sendInterface != null) {
                    sendInterface.fail();
                }
            }
        }
    }

    public static void uploadSingleFile(String filePath, TokenResp resp, SendSucceed sendInterface) {
        // Uploads one file with a token already fetched and no retry, so each outcome maps
        // straight to succeed or fail. An empty path or null resp returns with no callback.
        if (!TextUtils.isEmpty(filePath) && resp != null) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    TokenResp.StsToken stsToken = resp.stsToken;
                    if (stsToken == null) {
                        sendInterface.fail();
                        return;
                    }

                    UploadToOssManager uploadToOssManager = new UploadToOssManager(stsToken.accessKeyId,
                            stsToken.accessKeySecret,
                            stsToken.stsToken,
                            stsToken.uploadPath,
                            stsToken.bucket,
                            getHost(stsToken),
                            stsToken.provider,
                            stsToken.region,
                            stsToken.expire);
                    // The object name is the text after the last slash. "/sdcard/a/b.jpg" gives
                    // "b.jpg". A path with no slash makes lastIndexOf return -1, so the substring
                    // starts at 0 and the whole path is used.
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    uploadToOssManager.uploadFile(filePath, null, null, fileName, "public-read", null, null, new UploadCallBack() {
                        @Override
                        public void success(String fullMessage, String url, ArrayList<Map<String, Object>> infoList) {
                            // As in UploadCallBackImpl, an empty fullMessage drops the result
                            // without calling succeed or fail.
                            if (TextUtils.isEmpty(fullMessage)) return;
                            YXTLog.i(TAG, "oss上传 " + url);
                            if (sendInterface != null) {
                                sendInterface.succeed(resp.stsToken.uploadPath, resp.uploadToken, infoList);
                            }
                        }

                        @Override
                        public void failed(Integer code, String message) {
                            YXTLog.e(TAG, "oss上传失败 " + code + " " + message);
                            if (sendInterface != null) {
                                sendInterface.fail();
                            }
                        }

                        @Override
                        public void notImplemented() {
                            YXTLog.i(TAG, "oss上传方法未调用");
                            if (sendInterface != null) {
                                sendInterface.fail();
                            }
                        }

                    });
                }
            };
            thread.start();

        }
    }

    /**
     * Returns accelerateDomain when it is set. Otherwise it joins bucket, region and domain with
     * dots, falling back to a fixed default domain when domain is empty. Example: bucket "hw",
     * region "r1" and domain "d.com" give "hw.r1.d.com".
     */
    private static String getHost(TokenResp.StsToken stsToken) {
        if (stsToken == null) {
            return null;
        }

        if (!TextUtils.isEmpty(stsToken.accelerateDomain)) {

            return stsToken.accelerateDomain;

        } else {

            return stsToken.bucket + "." + stsToken.region + "." + (TextUtils.isEmpty(stsToken.domain) ? "aliyuns.com" : stsToken.domain);
        }
    }

    /**
     * Receives the outcome of every upload path in this class, and fail() carries no reason.
     * Depending on the path, it is called on the main thread (token fetch results) or on an upload
     * worker thread (missing STS token).
     */
    public interface SendSucceed {
        void succeed(String url, String uploadPathMessage, ArrayList<Map<String, Object>> result);

        void fail();
    }
}
