package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Leaves the board; save asks it to keep the current content first.
 */
public class ExitRequest extends DealToolRequest {
    public boolean save;
    public String reason;

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "exit");
        map.put("save", save);
        map.put("reason", reason);
        return map;
    }
}
