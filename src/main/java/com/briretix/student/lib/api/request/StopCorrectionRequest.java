/*
 * Holds one zuoyesId string behind a getter and setter, with only the default constructor.
 */
package com.briretix.student.lib.api.request;

public class StopCorrectionRequest extends  BasicReq{
    private String zuoyesId;

    public String getZuoyesId() {
        return zuoyesId;
    }

    public void setZuoyesId(String zuoyesId) {
        this.zuoyesId = zuoyesId;
    }
}
