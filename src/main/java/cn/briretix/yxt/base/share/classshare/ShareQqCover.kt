/*
 * Shares the class link to QQ with the cover image, doing nothing when coverUrl is null or empty.
 */
package cn.briretix.yxt.base.share.classshare

import android.text.TextUtils
import cn.briretix.yxt.base.share.ShareUtil
import cn.briretix.yxt.http.bean.clazz.ShareInfo

internal fun ClassShareDialogFragment.shareQqCover(coverUrl: String?, title: String?, desc: String?, shareInfo: ShareInfo) {
    if (!TextUtils.isEmpty(coverUrl)) {
        ShareUtil.shareMsgToQQ(activity, tencent, title, desc, shareInfo.url, coverUrl)
    }
}
