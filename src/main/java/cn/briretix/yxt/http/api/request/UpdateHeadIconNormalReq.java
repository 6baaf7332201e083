/*
 * Holds a single path and, unlike most requests here, does not extend BasicReq.
 */
package cn.briretix.yxt.http.api.request;

public class UpdateHeadIconNormalReq {
    public String path;
}
