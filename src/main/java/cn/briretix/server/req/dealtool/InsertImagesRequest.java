/*
 * Builds the insertImages tool parameters; the map holds listPath itself rather than a copy, so
 * editing that list later also changes any map already built, and one width and height serve every
 * image.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inserts several images of one size, one page each.
 */
public class InsertImagesRequest extends DealToolRequest {
    public List<String> listPath = new ArrayList<>();
    public int width;
    public int height;

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "insertImages");
        map.put("images", listPath);
        map.put("width", width);
        map.put("height", height);
        return map;
    }
}
