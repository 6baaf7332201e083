/*
 * Holds a share action: a content id, a title, a content type, a share type and two arrays of user
 * ids, one of users to share with and one of users to delete. The arrays are stored by reference
 * and are not copied.
 */
package cn.briretix.yxt.http.api.request;

/**
 * 分享给学生、家长
 */
public class ShareStudentRequest extends BasicReq {

    /**
     * {
     *     "contentId": 内容ID(文件或作品ID)
     *     "contentType": 内容类型
     *     "delUserIds": 删除的用户id
     *     "shareType": 分享类型,1分享文件,2分享作品
     *     "title": 题目
     *     "userIds": 用户id
     * }
     */

    private String contentId;
    private long[] delUserIds;
    //分享类型,1分享文件,2分享作品
    private int shareType;
    private String title;
    private long[] userIds;
    //内容类型
    private int contentType;


    /**
     * Only this constructor presets shareType to 2, while the five-argument one takes it from the
     * caller; both leave contentType at 0 until setContentType is called.
     */
    public ShareStudentRequest() {
        // 默认分享作品
        shareType = 2;
    }

    public ShareStudentRequest(String contentId, long[] delUserIds, int shareType, String title, long[] userIds) {
        this.contentId = contentId;
        this.delUserIds = delUserIds;
        this.shareType = shareType;
        this.title = title;
        this.userIds = userIds;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDelUserIds(long[] delUserIds) {
        this.delUserIds = delUserIds;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserIds(long[] userIds) {
        this.userIds = userIds;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
