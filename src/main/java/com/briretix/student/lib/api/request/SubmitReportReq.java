/*
 * Carries a type code and a content string, both fixed by the constructor, with no setters.
 */
package com.briretix.student.lib.api.request;

public class SubmitReportReq extends BasicReq {

    int type;
    String content;

    public SubmitReportReq(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
