/*
 * Builds the parameter map that sends one image path and its size under the fixed name
 * screenToTest, along with a test index.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;

import java.util.HashMap;
import java.util.Map;

public class ScreenTestRequest extends DealToolRequest {
    public int width;
    public int height;
    public String path = "";
    /**
     * Sent as testIndex, and 0 unless it is set before sending.
     */
    public int screenTestIndex = 0;

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("image", path);
        map.put("width", width);
        map.put("height", height);
        map.put("name", "screenToTest");
        map.put("testIndex", screenTestIndex);

        return map;
    }
}
