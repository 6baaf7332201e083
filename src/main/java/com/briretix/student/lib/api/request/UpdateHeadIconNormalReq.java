/*
 * Holds a single public path string and does not extend BasicReq.
 */
package com.briretix.student.lib.api.request;

public class UpdateHeadIconNormalReq {

    public String path;

}
