/*
 * Adds a single message string to the fields of BasicResp.
 */
package cn.briretix.yxt.http.api.response;

public class TagResp extends BasicResp {
    public String message;
}
