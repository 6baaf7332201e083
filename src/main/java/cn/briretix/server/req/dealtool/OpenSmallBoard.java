/*
 * Builds the parameter map that opens the small board; it carries only the name key, nothing else.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;

import java.util.HashMap;
import java.util.Map;

public class OpenSmallBoard extends DealToolRequest {
    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "openSmallBoard");
        return map;
    }
}
