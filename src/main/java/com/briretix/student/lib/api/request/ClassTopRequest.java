/*
 * Carries a type code and a group id, both public and set directly.
 */
package com.briretix.student.lib.api.request;

public class ClassTopRequest extends BasicReq{
    public int type;
    public long groupId;
}
