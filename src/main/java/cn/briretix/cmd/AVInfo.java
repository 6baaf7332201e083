/*
 * Parses the positional list of an RTC channel command into immutable fields read through getters.
 */
package cn.briretix.cmd;

import java.util.List;

/**
 * The class's RTC channel, from control command 8: [8, atype, appId, channel, uid, token].
 * atype picks the engine (2 Agora, 3 TRTC).
 */
public class AVInfo {
    private final int atype;
    private final String appId;
    private final String chanel;
    private final String id;
    private final String token;

    public AVInfo(List<Object> params) {
        // Index 0, the command code, is not read; atype must be a Number and appId a String.
        atype = ((Number) params.get(1)).intValue();
        appId = (String) params.get(2);
        // Channel and uid pass through String.valueOf, so numbers are accepted and a null element
        // becomes the text null.
        chanel = String.valueOf(params.get(3));
        id = String.valueOf(params.get(4));
        // The token is optional: a five-element list gives null.
        token = params.size() > 5 ? (String) params.get(5) : null;
    }

    public int getAtype() {
        return atype;
    }

    public String getAppId() {
        return appId;
    }

    public String getChanel() {
        return chanel;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // The token is left out of the text form.
        return "AVInfo{atype=" + atype + ", appId='" + appId + "', chanel='" + chanel + "', id='" + id + "'}";
    }
}
