package cn.briretix.yxt.http.api.response;

import java.io.Serializable;

/**
 * Envelope of every answer: code 0 is success, obj the payload, msg the server's message.
 */
public class BasicResp<T> implements Serializable {

    private int code;
    private String msg;
    private T obj;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}
