package cn.briretix.yxt.http.api.response;

/**
 * Thrown for an answer whose code is not 0; carries the code and the answer's obj.
 */
public class ErrorResp extends RuntimeException {

    private final int code;
    private final Object obj;

    public ErrorResp(int code, Object obj) {
        this.code = code;
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public Object getObj() {
        return obj;
    }
}
