/*
 * Builds the insertImage tool parameters: the image path goes under key "image" with width and
 * height; path starts as an empty string and both sizes as zero.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;

import java.util.HashMap;
import java.util.Map;

public class InsertImageRequest extends DealToolRequest {
    public String path = "";
    public int width;
    public int height;

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "insertImage");
        map.put("image", path);
        map.put("width", width);
        map.put("height", height);
        return map;
    }
}
