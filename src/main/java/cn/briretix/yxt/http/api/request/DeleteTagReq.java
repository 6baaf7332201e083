/*
 * Holds a single public id string, with no constructor or accessors.
 */
package cn.briretix.yxt.http.api.request;

public class DeleteTagReq extends BasicReq {
    public String id;
}
