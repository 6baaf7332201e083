/*
 * Two constant values, one for a share-button click and one for ending a share.
 */
package com.briretix.student.lib.model.event;

public enum ClickEvent {
    // 点击分享按钮
    CLICK_SHARE,
    // 结束分享
    FINISH_SHARE
}
