/*
 * Request body that sends nothing but the login token inherited from BasicReq.
 */
package cn.briretix.yxt.http.api.request;

public class DirProgressRequest extends BasicReq {
}
