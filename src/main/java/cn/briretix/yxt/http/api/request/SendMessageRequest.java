/*
 * Request body for a message to a list of target ids, with text and MessageFileBean lists of
 * images and files. Each field has its own setter and stays null until it is set.
 */
package cn.briretix.yxt.http.api.request;

import com.briretix.student.lib.model.MessageFileBean;

import java.util.List;

/**
 * 发送图文消息
 */
public class SendMessageRequest extends BasicReq {
    List<String> targetIds;
    String content;
    List<MessageFileBean> images;
    List<MessageFileBean> files;

    public void setTargetIds(List<String> targetIds) {
        this.targetIds = targetIds;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<MessageFileBean> images) {
        this.images = images;
    }

    public void setFiles(List<MessageFileBean> files) {
        this.files = files;
    }
}
