/*
 * Unwraps the server's common response envelope: the Gson adapter parses the body into a
 * BasicResp, and a zero code returns its payload, with a plain Object standing in when the payload
 * is null so callers never get null. Any other code is passed to ErrorHandler and then thrown as
 * an ErrorResp.
 */
package com.briretix.student.lib.api;

import com.google.gson.TypeAdapter;
import com.briretix.student.lib.api.errorcode.ErrorHandler;
import cn.briretix.yxt.http.api.response.BasicResp;
import cn.briretix.yxt.http.api.response.ErrorResp;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {
    private static final String TAG = GsonResponseBodyConverter.class.getName();
    private final TypeAdapter<T> adapter;
    private ErrorHandler errorHandler;

    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.errorHandler = new ErrorHandler();
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            // Assumes the adapter's type T is BasicResp or a subtype, since the parsed value is
            // cast to it.
            BasicResp resp = (BasicResp) adapter.fromJson(value.charStream());
            if (resp.getCode() == 0){
                Object data = resp.getObj();
                if (data == null){
                    data = new Object();
                }
                return data;
            }else{
                ErrorResp errorResp = new ErrorResp(resp.getCode(), resp.getObj());
                this.errorHandler.dealError(errorResp.getCode());
                throw errorResp;
            }
        } finally {
            // Closing in finally releases the body both when data is returned and when the error
            // is thrown.
            value.close();
        }
    }
}
