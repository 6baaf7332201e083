/*
 * Base for requests that carry a Method and a parameter object. send logs the request through
 * toString, then hands it with an optional result callback to the module returned by
 * FlutterModule.Companion.getMODULE().
 */
package cn.briretix.server.req;

import cn.briretix.bridge.FlutterModule;
import cn.briretix.bridge.RequestResult;
import cn.briretix.server.Method;

import com.briretix.plogger.upime.UpimeLog;

public abstract class Request {
    private static final String TAG = Request.class.getName();
    protected final Method method;

    public Request(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    /**
     * Fire-and-forget form that passes null as the result callback.
     */
    public void send() {
        send(null);
    }

    public void send(RequestResult result) {
        UpimeLog.d(TAG, "sendRequest " + this);
        FlutterModule.Companion.getMODULE().sendRequest(this, result);
    }

    public abstract Object getParameter();

    @Override
    public String toString() {
        // Calls getParameter, so subclasses that build a fresh map there build it again each time
        // the request is logged.
        return getClass().getSimpleName() + "{method=" + method + ",paramter=" + getParameter() + "}";
    }
}
