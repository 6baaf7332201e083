/*
 * Holds one int type; unlike most of its siblings it does not extend BasicReq.
 */
package com.briretix.student.lib.api.request;

public class CouponsReq {
    public int type;
}
