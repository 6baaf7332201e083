/*
 * Holds a single public lpId string, with no constructor or accessors.
 */
package cn.briretix.yxt.http.api.request;

public class LocationPathReq extends BasicReq {

    public String lpId;

}
