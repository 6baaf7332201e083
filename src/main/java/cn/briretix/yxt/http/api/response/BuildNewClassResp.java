/*
 * Response adding a single topic string to the fields of BasicResp.
 */
package cn.briretix.yxt.http.api.response;

public class BuildNewClassResp extends BasicResp {
    public String topic;
}
