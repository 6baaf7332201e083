/*
 * Builds the parameter map for a prepare-lesson command, such as exiting or saving the result,
 * with a result code and an optional reason.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;

import java.util.HashMap;
import java.util.Map;

public class RecordPrepareLessonRequest extends DealToolRequest {
    public static final String CMD_EXIT_PREPARE_LESSON = "exitPrepareLesson";
    public static final String CMD_SAVE_PREPARE_RESULT = "savePrepareResult";

    /**
     * Values meant for code: 0 for success, 1 for an exception.
     */
    public static int CODE_SUCCESS = 0;

    public static int CODE_EXCEPTION = 1;

    /**
     * Public and not set by the constructor, so reason is null in the map unless it is assigned
     * before sending.
     */
    public String reason;

    private int code;

    private String name;

    public RecordPrepareLessonRequest(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("code", code);
        map.put("reason", reason);
        return map;
    }

}
