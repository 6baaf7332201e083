/*
 * Shares a class link to QQ through the fragment's tencent instance, using a Bundle built from the
 * title, description, cover URL and share URL.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.share

import android.os.Bundle

import cn.briretix.yxt.http.bean.clazz.ShareInfo

class ShareToQqTask(
    private val coverUrl: String?,
    private val title: String,
    private val desc: String,
    private val shareInfo: ShareInfo,
    private val fragment: ClassShareDialogFragment
) {
    fun run() {
        // Nothing is shared when the cover URL is null or empty.
        if (!coverUrl.isNullOrEmpty()) {
            val params = Bundle()
            params.putInt("req_type", 1)
            params.putString("title", title)
            params.putString("summary", desc)
            // The link is the share URL with td_channelid=qq appended after an ampersand.
            params.putString("targetUrl", "${shareInfo.url}&td_channelid=qq")
            params.putString("imageUrl", coverUrl)
            fragment.tencent?.shareToQQ(fragment.activity, params, null)
        }
    }
}
