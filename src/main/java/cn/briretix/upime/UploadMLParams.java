package cn.briretix.upime;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What StyleUpime.uploadMiniLesson needs: the recorded lesson, the signed query and the OSS
 * token.
 */
public class UploadMLParams {
    public String recordId;
    public String localPath;
    public OSSParams ossParams;
    /**
     * Deletes the local lesson after a successful upload.
     */
    public boolean autoDelete = false;
    public Map<String, Object> signedQuery = new LinkedHashMap<>();

    /**
     * The query the signature was issued for, plus the signature.
     */
    public void buildBaseQuery(String recordId, String appId, int validBegin, int validTime, String signature) {
        signedQuery.put("appId", appId);
        signedQuery.put("recordId", recordId);
        signedQuery.put("validBegin", validBegin);
        signedQuery.put("validTime", validTime);
        signedQuery.put("signature", signature);
    }

    boolean checkParamsValidation() {
        return !TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(localPath) && !signedQuery.isEmpty();
    }
}
