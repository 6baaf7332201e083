/*
 * Response that reports only a success count for an update request.
 */
package com.briretix.student.lib.api.response;

public class UpdateInfoResp extends BasicResp {
    public int successNum;
}
