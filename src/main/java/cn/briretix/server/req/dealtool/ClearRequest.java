/*
 * Builds the parameter map for the board's clear tool: one entry, key "name" set to "clear".
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Clears the current board page.
 */
public class ClearRequest extends DealToolRequest {
    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "clear");
        return map;
    }
}
