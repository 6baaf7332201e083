/*
 * Report request whose package-private type and content are set only through its constructor.
 */
package cn.briretix.yxt.http.api.request;

public class SubmitReportReq extends BasicReq {
    int type;
    String content;
    public SubmitReportReq(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
