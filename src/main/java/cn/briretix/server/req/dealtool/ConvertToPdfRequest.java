package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Has the board upload a word or excel file for conversion; the answer is the PDF's URL.
 */
public class ConvertToPdfRequest extends DealToolRequest {
    private final String signedQuery;
    private final String path;

    public ConvertToPdfRequest(String signedQuery, String path) {
        this.signedQuery = signedQuery;
        this.path = path;
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "convertToPdf");
        map.put("query", signedQuery);
        map.put("path", path);
        return map;
    }
}
