/*
 * Response with two counts: teacher groups, and groups that will soon expire.
 */
package com.briretix.student.lib.api.response;

public class WillExpireGroupResp extends BasicResp {
    public int teacherGroupNum;
    public int willExpireGroupNum;
}
