/*
 * Reply carrying a list of TeacherShareResp items beside BasicResp's inherited fields.
 */
package cn.briretix.yxt.http.api.response;

import java.util.List;

public class TeacherShareResponse extends BasicResp {
    public List<TeacherShareResp> list;
}
