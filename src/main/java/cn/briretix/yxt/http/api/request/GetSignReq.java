/*
 * Fills a map of signing parameters in one of two shapes. build fills it for one record with an op
 * type and stamps the current time in seconds. blackboardBuild fills it from values the caller
 * gives and uses the default 120-second validity. Each call replaces signParams with a new map, so
 * no values from an earlier build carry over, and before any build call the map is null.
 */
package cn.briretix.yxt.http.api.request;

import java.util.HashMap;
import java.util.Map;

public class GetSignReq {
    public static final String APP_ID = "appId";
    public static final String SIGNATURE = "signature";//	签名
    public static final String VALID_BEGIN = "validBegin";//	签名有效开始时间，不传则为当前时间
    public static final String VALID_TIME = "validTime";//	签名有效时长，单位为秒，不传默认2分钟
    public static final String SHORT_NAME = "shortName";     /* 类型为鹰宇推回放地址的参数 */
    public static final String GEN_BS_TYPE = "genBsType";     /* 类型为鹰宇推回放地址的参数 */
    public Map<String, Object> signParams;

    public static final int VALID_TIME_DEFAULT = 120;

    public void build(final int type, final String recordId) {
        signParams = new HashMap<>();
        signParams.put(GetSignReq.APP_ID, "briretix");
        signParams.put("op", type); //1推 2拉
        // This key matches VALID_TIME, so this map gets a 3600-second validity instead of
        // VALID_TIME_DEFAULT.
        signParams.put("validTime", 3600);
        signParams.put("recordId", recordId);
        // Milliseconds divided by 1000 give epoch seconds, stored as an int.
        signParams.put(GetSignReq.VALID_BEGIN, (int) (System.currentTimeMillis() / 1000));
    }

    public void blackboardBuild(final String remoteDir, final int validBegin, final String shortName, final int genBsType) {
        signParams = new HashMap<>();
        signParams.put(GetSignReq.APP_ID, "briretix");
        signParams.put("remoteDir", remoteDir);
        signParams.put(GetSignReq.VALID_TIME, VALID_TIME_DEFAULT);
        signParams.put(GetSignReq.VALID_BEGIN, validBegin);
        signParams.put(GetSignReq.SHORT_NAME, shortName);
        signParams.put(GetSignReq.GEN_BS_TYPE, genBsType);
    }
}
