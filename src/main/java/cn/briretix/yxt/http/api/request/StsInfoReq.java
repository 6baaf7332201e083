/*
 * Request that adds one public id field to what BasicReq already carries.
 */
package cn.briretix.yxt.http.api.request;

public class StsInfoReq extends BasicReq {
    public String id;
}
