package cn.briretix.yxt.http.service;

import java.io.Serializable;

/**
 * Envelope of a plain (non-Retrofit) answer, handed on in broadcasts.
 */
public class HttpResp implements Serializable {
    private String groupCode;
    private int code;
    private String msg;

    public String getGroupCode() {
        return groupCode;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
