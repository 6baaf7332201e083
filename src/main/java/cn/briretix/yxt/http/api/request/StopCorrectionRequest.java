/*
 * Carries a single zuoyesId, read and written through a getter and setter, on top of BasicReq.
 */
package cn.briretix.yxt.http.api.request;

public class StopCorrectionRequest extends BasicReq {
    private String zuoyesId;

    public String getZuoyesId() {
        return zuoyesId;
    }

    public void setZuoyesId(String zuoyesId) {
        this.zuoyesId = zuoyesId;
    }
}
