package cn.briretix.server.req;

import cn.briretix.server.Method;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A control command to the board: {"message": [code, ...], "sendType": n}.
 */
public abstract class ControlRequest extends Request {
    /**
     * Handled inside the board only.
     */
    public static final int INNER = 1;
    /**
     * Also sent on to the class.
     */
    public static final int BROADCAST = 2;

    private int sendType = BROADCAST;

    public ControlRequest() {
        super(Method.control);
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    protected abstract List<Object> buildControlMessage();

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        // Built first, because building may change the send type.
        map.put("message", buildControlMessage());
        map.put("sendType", sendType);
        return map;
    }
}
