/*
 * Response body carrying one mini program id on top of the BasicResp fields.
 */
package com.briretix.student.lib.api.response;

public class PayWxMiniIdResp extends BasicResp {

    /**
     * 小程序id
     */
    public String miniId;
}
