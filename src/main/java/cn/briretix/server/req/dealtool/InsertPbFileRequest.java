/*
 * Wraps a file info object in a parameter map under the fixed command name insertPbFile.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;

import java.util.HashMap;
import java.util.Map;

public class InsertPbFileRequest extends DealToolRequest {

    public Object pbFileInfo;

    public InsertPbFileRequest(Object pbFileInfo) {
        this.pbFileInfo = pbFileInfo;
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        // The info object is put in as given.
        map.put("info", pbFileInfo);

        map.put("name", "insertPbFile");
        return map;
    }

}
