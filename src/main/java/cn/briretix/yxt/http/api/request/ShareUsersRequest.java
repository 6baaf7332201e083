/*
 * Holds one content id string, set at construction and replaceable through its setter; there is no
 * getter.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 查询作品已被老师或学生分享记录
 * 作品已被分享信息查询
 */
public class ShareUsersRequest extends BasicReq {

    /*
    是根据作品ID查询作品已经分享给老师和学生信息
    { "contentId":"62926"}
    */

    private String contentId;

    public ShareUsersRequest(String contentId) {
        this.contentId = contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
