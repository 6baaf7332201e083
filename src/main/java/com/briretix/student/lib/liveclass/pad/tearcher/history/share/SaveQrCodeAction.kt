/*
 * Stores a QR code URL in the fragment's preferences under a key prefixed by the current login
 * name.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.share

import cn.briretix.yxt.util.SpUtil

class SaveQrCodeAction(private val fragment: ClassShareDialogFragment) : Function1<String, Unit> {

    override fun invoke(url: String) {
        fragment.sp.edit().putString("${SpUtil.loginName}_qrcode", url).apply()
    }
}
