/*
 * Stores a QR code URL in the fragment's preferences under the current login name plus _qrcode,
 * written asynchronously through apply.
 */
package cn.briretix.yxt.base.share.classshare

import android.content.SharedPreferences
import cn.briretix.yxt.util.sp.SpUtil

internal class QrCodeSaver(private val fragment: ClassShareDialogFragment) : (String) -> Unit {
    override fun invoke(qrCodeUrl: String) {
        val loginName = SpUtil.getLoginName()
        val edit: SharedPreferences.Editor = fragment.sp.edit()
        edit.putString("${loginName}_qrcode", qrCodeUrl)
        edit.apply()
    }
}
