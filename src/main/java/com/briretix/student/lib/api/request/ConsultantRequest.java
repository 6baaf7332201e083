/*
 * Wraps a single order serial string, given at construction and publicly writable.
 */
package com.briretix.student.lib.api.request;

public class ConsultantRequest extends BasicReq{
    public ConsultantRequest(String orderSn) {
        this.orderSn = orderSn;
    }
    public String orderSn;
}
