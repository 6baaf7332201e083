package cn.briretix.yxt.http.service;

import java.io.Serializable;

/**
 * Envelope of a plain (non-Retrofit) answer, handed on in broadcasts.
 */
public class HttpResp implements Serializable {
    private int code;
    private String msg;
    private String groupCode;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getGroupCode() {
        return groupCode;
    }
}
