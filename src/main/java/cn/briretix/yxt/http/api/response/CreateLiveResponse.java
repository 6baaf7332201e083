/*
 * Declares no fields of its own, so it carries only what BasicResp defines.
 */
package cn.briretix.yxt.http.api.response;

public class CreateLiveResponse extends BasicResp {
}
