/*
 * Builds the parameter map for inserting a slide deck. The command name is passed in, such as one
 * of the three name constants, and is sent as given together with the info, title and conversion
 * type.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;

import java.util.HashMap;
import java.util.Map;

public class InsertPPTRequest extends DealToolRequest {
    public String title;

    public static String I_SPRING_PPT = "insertISpringPpt";
    public static String NEW_DX_PPT = "insertNewPpt";

    public static String MICRO_SOFT_PPT = "insertPpt";

    public Object pptInfo;

    public String name;

    /**
     * Package-private, set only through the constructor and passed through unchanged as
     * pptConvertType.
     */
    int pptConvertType;

    public InsertPPTRequest(Object pptInfo, String title, String name, int pptConvertType) {
        this.pptInfo = pptInfo;
        this.title = title;
        this.name = name;
        this.pptConvertType = pptConvertType;
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("info", pptInfo);
        map.put("title", title);
        map.put("pptConvertType", pptConvertType);
        return map;
    }

}
