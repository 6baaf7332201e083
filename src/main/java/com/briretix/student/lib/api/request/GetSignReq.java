/*
 * Assembles parameters for a signing request into signParams. Each builder replaces signParams
 * with a new HashMap, so the last call wins and earlier entries are dropped.
 */
package com.briretix.student.lib.api.request;

import java.util.HashMap;
import java.util.Map;

public class GetSignReq {

    public static final String APP_ID = "appId";
    public static final String VALID_BEGIN = "validBegin";
    public static final String VALID_TIME = "validTime";
    public static final String GEN_BS_TYPE = "genBsType";
    public static final String SHORT_NAME = "shortName";
    public static final String SIGNATURE = "signature";

    public static final int VALID_TIME_DEFAULT = 120;

    public Map<String, Object> signParams;

    /**
     * validTime is 3600 here, and validBegin is the clock in whole seconds cut to int, so a clock
     * reading of 5,500 ms gives 5.
     */
    public void build(int op, String id) {
        signParams = new HashMap<>();
        signParams.put("appId", "briretix");
        signParams.put("op", op);
        signParams.put("validTime", 3600);
        signParams.put("recordId", id);
        signParams.put("validBegin", (int) (System.currentTimeMillis() / 1000));
    }

    /**
     * Unlike build, validBegin comes from the caller, not the clock, and validTime is
     * VALID_TIME_DEFAULT (120).
     */
    public void blackboardBuild(String dir,  int validBegin,
                            String shortName,
                            int type) {
        signParams = new HashMap<>();
        signParams.put("appId", "briretix");
        signParams.put("remoteDir", dir);
        signParams.put("validTime", VALID_TIME_DEFAULT);
        signParams.put("validBegin", validBegin);
        signParams.put("shortName", shortName);
        signParams.put("genBsType", type);
    }

}
