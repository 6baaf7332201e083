/*
 * Gets upload tokens for homework and test images and uploads the file at a local path. initParam
 * finds which route fragment the request string contains and reads ids from the third element of
 * its JSON array. It then picks a teacher, student, per-file or generic token request. Each token
 * call runs on the io scheduler and reports on the main thread. A code of 0 hands a TokenResp to
 * uploadFiles, which uploads on a new thread through UploadCallBackImpl. That callback retries a
 * failed upload once before calling fail(). On success, SendSucceed receives the token's
 * uploadPath, its uploadToken and the upload's children list.
 */
package cn.briretix.yxt.base.util.homework;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.StudentHomeworkUploadTokenReq;
import cn.briretix.yxt.http.api.request.TeacherHomeworkUploadTokenReq;
import cn.briretix.yxt.http.api.request.UploadTokenByLocationPathReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import cn.briretix.yxt.http.api.response.TokenResp;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.http.util.oss.OssUtil.SendSucceed;
import cn.briretix.yxt.http.util.oss.UploadCallBack;
import cn.briretix.yxt.http.util.oss.UploadToOssManager;
import cn.briretix.yxt.util.logger.YXTLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZySendToOSSUtil {


    private static final String TAG = ZySendToOSSUtil.class.getName();

    //上传试卷图片
    public static final int UPLOADIMG = 3;
    //教师布置作业
    public static final String TEACHER_SUBMIT_MODIFY_ZY_URL = "zuoye/buzhi";
    //教师点击批改
    public static final String TEACHER_PIGAI_ZY = "zuoye/pigai";
    //教师追加点击批改
    public static final String TEACHER_PIGAI_ZHUIJIA_ADD = "zuoye/pigaiAdd";
    public static final String STUDENT_SUBMIT_MODITY_ZY = "zuoye/tijiao";
    public static final String STUDENT_ZY_DINGZHENG = "zuoye/dingzheng";
    public static final String STUDENT_ANSWER_TEST = "yxt/servlet/questions/reviewCorrect";//优学测智能批改新接口
    public static final String TEACHER_MAKE_MODIFY_ANSWER = "zuoye/luzhianswer";
    public static final String	TEACHER_ZY_ZAIPIGAI = "zuoye/zaipigai";//老师再批改（必传参数为zuoyesId与fileId）
    public static final String	TEACHER_ZY_ZAIPIGAI_ADD = "zuoye/zaipigaiAdd";//老师再批改追加页面（必传参数为zuoyesId）
    public static final String SUBMIT_HOMEWORK_BY_TEACHER = "zuoye/tijiaoByTeacher";//老师使用带批改的提交

    /**
     * 作业，试卷分析上传到oss所需要的参数
     */
    public static void initParam(String params, String path, SendSucceed inter) {
        // Null or empty params returns at once without calling inter, so the caller gets neither
        // succeed nor fail.
        if (TextUtils.isEmpty(params)) {
            return;
        }

        YXTLog.d(TAG, "作业上传传参 " + params + "\n" + path);
        // Branches are tried in this order, and the first route contained in params wins. A parse
        // error in any branch is caught and calls inter.fail(). Only the last branch logs it.
        String fileid = null;
        String zuoyesId = null;
        String zuoyeId = null;
        // opType is 0 when a file id is present and 1 otherwise in the conditional branches. The
        // pigai and zaipigai branches always send 0.
        int opType;
        //布置作业/作业拍照直接提交

        if (params.contains(TEACHER_SUBMIT_MODIFY_ZY_URL)) {
            try {
                // params is a JSON array whose element at index 2 holds the request body. Calling
                // toString() and parsing again accepts that element whether it is a nested object
                // or a JSON string. Example: ["x","zuoye/buzhi",{"zuoyeId":"7","fileId":"9"}]
                // gives opType 0, contentType 1, zuoyeId 7 and fileId 9.
                JSONArray ja = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(ja.get(2).toString());
                opType = 1;
                // Both keys must exist to switch to opType 0. Otherwise the ids stay null, and
                // getTeacherReq leaves those fields unset.
                if (jsonObject.has("zuoyeId") && jsonObject.has("fileId")) {
                    opType = 0;
                    zuoyeId = jsonObject.optString("zuoyeId");
                    fileid = jsonObject.getString("fileId");
                }
                TeacherHomeworkUploadTokenReq teacherReq = getTeacherReq(opType, 1, zuoyeId, fileid);
                teacherGetUploadToken(teacherReq, path, inter);
            } catch (Exception e) {
                inter.fail();
            }
        } else if (params.contains(TEACHER_MAKE_MODIFY_ANSWER)) {//老师批改学生作业:拍照批改作业时（无手写笔） + 拍照模拟作答
            try {
                JSONArray ja = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(ja.get(2).toString());
                // optString returns an empty string for a missing key, so the emptiness test on
                // fileid decides opType. contentType is 2 here, compared with 1 in the buzhi
                // branch and 0 in the pigai branches.
                zuoyeId = jsonObject.optString("zuoyeId");
                fileid = jsonObject.optString("fileId");

                opType = 1;
                int contentType = 2;
                if (!TextUtils.isEmpty(fileid)) {
                    opType = 0;
                }
                TeacherHomeworkUploadTokenReq teacherReq = getTeacherReq(opType, contentType, zuoyeId, fileid);
                teacherGetUploadToken(teacherReq, path, inter);
            } catch (Exception e) {
                inter.fail();
            }
            // 学生提交作业
        } else if (params.contains(STUDENT_SUBMIT_MODITY_ZY)) {
            try {
                JSONArray ja = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(ja.get(2).toString());
                opType = 1;
                // Only the presence of fileId matters. zuoyesId, not zuoyeId, is read, and only in
                // that case.
                if (jsonObject.has("fileId")) {
                    opType = 0;
                    zuoyesId = jsonObject.optString("zuoyesId");
                    fileid = jsonObject.optString("fileId");
                }
                StudentHomeworkUploadTokenReq req = getStudentReq(opType, zuoyesId, fileid);
                studentGetUploadToken(req, path, inter);
            } catch (Exception e) {
                inter.fail();
            }
            // 点击批改/追加
        } else if (params.contains(TEACHER_PIGAI_ZY) || params.contains(TEACHER_PIGAI_ZHUIJIA_ADD)) {
            try {
                JSONArray ja = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(ja.get(2).toString());
                // Ids are read without checks. zuoyesId is placed in the teacher request's zuoyeId
                // field, with both opType and contentType set to 0.
                zuoyesId = jsonObject.optString("zuoyesId");
                fileid = jsonObject.optString("fileId");
                TeacherHomeworkUploadTokenReq teacherReq = getTeacherReq(0, 0, zuoyesId, fileid);
                teacherGetUploadToken(teacherReq, path, inter);
            } catch (Exception e) {
                inter.fail();
            }
        } else if (params.contains(STUDENT_ZY_DINGZHENG)) {
            try {
                JSONArray ja = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(ja.get(2).toString());
                // Student correction reads zuoyesId and fileId. A non-empty fileId gives opType 0,
                // and a missing or empty one gives opType 1.
                zuoyesId = jsonObject.optString("zuoyesId");
                fileid = jsonObject.optString("fileId");
                opType = 1;
                if (!TextUtils.isEmpty(fileid)) {
                    opType = 0;
                }
                StudentHomeworkUploadTokenReq req = getStudentReq(opType, zuoyesId, fileid);
                studentGetUploadToken(req, path, inter);
            } catch (Exception e) {
                inter.fail();
            }

        } else if (params.contains(TEACHER_ZY_ZAIPIGAI) || params.contains(TEACHER_ZY_ZAIPIGAI_ADD)) {
            try {
                JSONArray ja = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(ja.get(2).toString());
                zuoyesId = jsonObject.optString("zuoyesId");
                fileid = jsonObject.optString("fileId");
                // Same request as the pigai branch: opType and contentType 0, and zuoyesId sent as
                // zuoyeId.
                TeacherHomeworkUploadTokenReq teacherReq = getTeacherReq(0, 0, zuoyesId, fileid);
                teacherGetUploadToken(teacherReq, path, inter);
            } catch (Exception e) {
                inter.fail();
            }
//        优学测拍照批改
        } else if (params.contains(STUDENT_ANSWER_TEST)) {
            try {
                // 存在fileId时按fileId获取上传token，否则按question获取
                JSONArray ja = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(ja.get(2).toString());
                String fileId = jsonObject.optString("fileId");
                // has() decides the route, so a fileId key with an empty value still goes to
                // uploadSingleFile with an empty id. A missing key uses the generic token with id
                // question.
                if (jsonObject.has("fileId")) {
                    uploadSingleFile(fileId, path, inter);
                } else {
                    sendToOSS("question", path, inter);
                }
            } catch (Exception e) {
                inter.fail();
            }
        } else if (params.contains(SUBMIT_HOMEWORK_BY_TEACHER)) {
            try {
                JSONArray ja = new JSONArray(params);
                JSONObject jsonObject = new JSONObject(ja.get(2).toString());
                opType = 1;
                if (jsonObject.has("fileId")) {
                    opType = 0;
                    zuoyesId = jsonObject.optString("zuoyesId");
                    fileid = jsonObject.optString("fileId");
                }
                StudentHomeworkUploadTokenReq req = getStudentReq(opType, zuoyesId, fileid);
                studentGetUploadToken(req, path, inter);
            } catch (Exception e) {
                YXTLog.e(TAG, "Parsing params failed. " + e);
                inter.fail();
            }
        }
    }

    /**
     * Null numbers and empty ids leave the request field at its default, so any argument may be
     * null. For example, (1, 1, null, null) sets only optType and contentType.
     */
    public static TeacherHomeworkUploadTokenReq getTeacherReq(Integer optType, Integer contentType,
                                                              String zuoyeId, String fileId) {
        TeacherHomeworkUploadTokenReq teacherReq = new TeacherHomeworkUploadTokenReq();
        if (optType != null) {
            teacherReq.optType = optType;
        }
        if (contentType != null) {
            teacherReq.contentType = contentType;
        }
        if (!TextUtils.isEmpty(zuoyeId)) {
            teacherReq.zuoyeId = zuoyeId;
        }
        if (!TextUtils.isEmpty(fileId)) {
            teacherReq.fileId = fileId;
        }
        return teacherReq;
    }

    // 老师端请求上传token用于作业编辑/批改/批注 -- 画的时候传
    @SuppressLint("CheckResult")
    public static void teacherGetUploadToken(TeacherHomeworkUploadTokenReq req, String path, SendSucceed inter) {
        // The teacher endpoint wraps the token, and tokenResp() extracts the TokenResp passed to
        // uploadFiles. A nonzero code is logged at error level and a request error at debug level.
        // Both call fail().
        RetrofitHelper.getService().getTeacherHomeworkUploadToken(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenResp -> {
                    if (tokenResp.getCode() == 0) {
                        uploadFiles(path, tokenResp.tokenResp(), inter);
                    } else {
                        YXTLog.e(TAG, "上传作业失败  " + tokenResp.getCode());
                        inter.fail();
                    }
                }, throwable -> {
                    YXTLog.d(TAG, "获取token信息失败 " + throwable.toString());
                    inter.fail();
                });
    }

    // 学生端获取上传token所需要的参数
    private static StudentHomeworkUploadTokenReq getStudentReq(Integer optType, String zuoyesId, String fileId) {
        // Same skipping of null and empty values as getTeacherReq, but with no contentType field
        // and zuoyesId in place of zuoyeId.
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

    // 请求OSS上传token 学生智能纠错
    @SuppressLint("CheckResult")
    public static void studentGetUploadToken(StudentHomeworkUploadTokenReq req, String path, SendSucceed inter) {
        // Mirrors teacherGetUploadToken against the student token endpoint. The only other
        // difference is that a nonzero code is logged at debug level.
        RetrofitHelper.getService().getStudentHomeworkUploadToken(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenResp -> {
                    if (tokenResp.getCode() == 0) {
                        uploadFiles(path, tokenResp.tokenResp(), inter);
                    } else {
                        YXTLog.d(TAG, "上传作业失败  " + tokenResp.getCode());
                        inter.fail();
                    }
                }, throwable -> {
                    YXTLog.d(TAG, "获取token信息失败 " + throwable.toString());
                    inter.fail();
                });
    }

    //  点击批改，点击追加，再批改，再批改追加
    public static void pizhuProcess(String path, String workId, String fileId, SendSucceed inters) {
        // Sends the same teacher request as the pigai and zaipigai branches of initParam, with
        // opType and contentType both 0, but takes the ids as arguments instead of parsing them.
        int value = 0;
        TeacherHomeworkUploadTokenReq teacherReq = getTeacherReq(value, value, workId, fileId);
        teacherGetUploadToken(teacherReq, path, inters);
    }

    // 上传个人文件获取上传路径
    @SuppressLint("CheckResult")
    public static void sendToOSS(String types, String path, SendSucceed inter) {
        UploadTokenReq uploadTokenReq = new UploadTokenReq();
        // types becomes the token id, for example question from initParam's test-correction
        // branch. This endpoint already returns a TokenResp, so it goes to uploadFiles unchanged.
        uploadTokenReq.id = types;
        RetrofitHelper.getService().getUploadToken(uploadTokenReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenResp -> {
                    // A non-zero code or a request error calls fail().
                    if (tokenResp.getCode() == 0) {
                        uploadFiles(path, tokenResp, inter);
                    } else {
                        inter.fail();
                    }
                }, throwable -> {
                    YXTLog.d(TAG, "获取信息失败" + throwable.toString());
                    inter.fail();
                });
    }

    /**
     * 调用第三方OSS --- > fileId + 本地路径 -- > 上传返回url地址（不需要带前缀）
     */
    @SuppressLint("CheckResult")
    public static void uploadSingleFile(String fileId, String path, SendSucceed succeed) {
        UploadTokenByLocationPathReq value = new UploadTokenByLocationPathReq();
        // The token is requested for one file id, and the response goes to uploadFiles as is. A
        // nonzero code is logged at error level and a request error at debug level, and both call
        // fail().
        value.fileId = fileId;
        RetrofitHelper.getService().getUploadTokenByLocationPath(value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenResp -> {
                    if (tokenResp.getCode() == 0) {
                        uploadFiles(path, tokenResp, succeed);
                    } else {
                        YXTLog.e(TAG, "上传作业失败  " + tokenResp.getCode());
                        succeed.fail();
                    }
                }, throwable -> {
                    YXTLog.d(TAG, "modifyTest获取信息失败" + throwable.toString());
                    succeed.fail();
                });
    }

    /**
     * Keeps the path, token, manager and caller, so a failed upload can be sent again with the
     * same credentials and the same callback. The caller only sees fail() after the second
     * failure.
     */
    private static class UploadCallBackImpl implements UploadCallBack {


        private final String filePath;
        private final TokenResp resp;
        private final UploadToOssManager uploadToOssManager;
        private final SendSucceed sendInterface;
        /**
         * Retry counter of this upload. A value of 0 means the retry is still available.
         */
        private int mUploadCount;

        public UploadCallBackImpl(String filePath, TokenResp resp, UploadToOssManager uploadToOssManager, SendSucceed sendInterface) {
            this.filePath = filePath;
            this.resp = resp;
            this.uploadToOssManager = uploadToOssManager;
            this.sendInterface = sendInterface;
        }

        @Override
        public void success(String key, String url, ArrayList<Map<String, Object>> children) {
            // An empty key returns without calling succeed and without resetting mUploadCount.
            if (TextUtils.isEmpty(key)) return;
            YXTLog.i(TAG, "upime上传 " + url);
            if (sendInterface != null) {
                // As in the other upload paths, the reported url is the token's uploadPath.
                // children is forwarded exactly as the manager supplied it.
                sendInterface.succeed(resp.stsToken.uploadPath, resp.uploadToken, children);
            }
            // Resetting lets a later failure on this same instance get its retry again.
            mUploadCount = 0;
        }

        @Override
        public void failed(Integer code, String content) {
            YXTLog.i(TAG, "upime上传失败 " + code + " " + content);
            // 失败后重试一次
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

    private static void uploadFiles(String filePath, TokenResp resp, SendSucceed sendInterface) {
        // An empty path, a null resp, or (below) a null stsToken returns without calling
        // sendInterface.
        if (TextUtils.isEmpty(filePath) || resp == null) return;
        YXTLog.i(TAG, "Upload files. filePath: " + filePath);
        new Thread() {
            @Override
            public void run() {
                TokenResp.StsToken stsToken = resp.stsToken;
                if (stsToken == null) return;
                // The manager is built on the worker thread, with the host from OssUtil.getHost.
                // It is handed to a new UploadCallBackImpl for each call, so retry state is never
                // shared between uploads.
                UploadToOssManager mUploadManager = new UploadToOssManager(stsToken.accessKeyId, stsToken.accessKeySecret, stsToken.stsToken,
                        stsToken.uploadPath, stsToken.bucket, OssUtil.getHost(stsToken), stsToken.provider, stsToken.region, stsToken.expire);
                mUploadManager.uploadFiles(filePath, new UploadCallBackImpl(filePath, resp, mUploadManager, sendInterface));
            }
        }.start();
    }

}
