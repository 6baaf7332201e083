/*
 * Response that wraps a list of TeacherShareResp share records with the BasicResp fields.
 */
package com.briretix.student.lib.api.response;

import java.util.List;

public class TeacherShareResponse extends BasicResp{

    public List<TeacherShareResp> list;
}
