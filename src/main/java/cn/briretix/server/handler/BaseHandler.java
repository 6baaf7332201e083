/*
 * Default handler that only logs the parameter list at debug level. Subclasses call super.handle
 * first, then act on the list and report results through the service field.
 */
package cn.briretix.server.handler;

import cn.briretix.server.BaseService;
import cn.briretix.server.Handler;

import com.briretix.plogger.upime.UpimeLog;

import java.util.Arrays;
import java.util.List;

public class BaseHandler implements Handler {
    private String TAG = getClass().getSimpleName();
    protected BaseService service;

    public BaseHandler(BaseService service) {
        this.service = service;
    }

    @Override
    public void handle(List<Object> params) {
        UpimeLog.d(TAG, "handle params: " + Arrays.toString(params.toArray()));
    }
}
