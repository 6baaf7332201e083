/*
 * Event that hands the response of a work-file upload to whoever receives it; the response is kept
 * as given and can be swapped through the setter.
 */
package cn.briretix.yxt.base.model.event;

import cn.briretix.yxt.http.api.response.UploadFileWorkResponse;

public class UploadWorkFileEvent {

    private UploadFileWorkResponse result;

    public UploadWorkFileEvent(UploadFileWorkResponse result) {
        this.result = result;
    }

    public UploadFileWorkResponse getResult() {
        return result;
    }

    public void setResult(UploadFileWorkResponse result) {
        this.result = result;
    }
}
