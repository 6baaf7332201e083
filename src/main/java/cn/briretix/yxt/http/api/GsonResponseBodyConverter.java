/*
 * Turns a JSON response body into the payload inside the server's envelope. The adapter parses the
 * whole body as a BasicResp. A non-zero code is passed to ErrorHandler and then thrown as
 * ErrorResp, and any other code returns the obj field. The body is closed on every path.
 */
package cn.briretix.yxt.http.api;

import cn.briretix.yxt.http.api.response.BasicResp;
import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.base.ErrorHandler;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Description : Json with gson
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {

    private static final String TAG = GsonResponseBodyConverter.class.getName();

    /**
     * Must produce a BasicResp (or a subclass), because convert casts its result without checking.
     */
    private final TypeAdapter<T> adapter;

    private ErrorHandler errorHandler;

    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
        errorHandler = new ErrorHandler();
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            BasicResp basicResp = (BasicResp) adapter.fromJson(value.charStream());
            if (basicResp.getCode() != 0) {
                // Non-zero code: report the error and abort with it
                ErrorResp errorResp = new ErrorResp(basicResp.getCode(), basicResp.getObj());
                errorHandler.dealError(errorResp.getCode(), basicResp.getMsg());
                throw errorResp;
            }
            Object object = basicResp.getObj();
            // A null payload is replaced by a plain Object, so callers such as RxJava streams,
            // which reject null, still receive a value when the server sends code 0 with no obj.
            if (object == null)
                object = new Object();
            return object;
        } finally {
            // Runs on success, on the thrown ErrorResp and on parse failures alike, so the
            // connection is always released.
            value.close();
        }
    }
}
