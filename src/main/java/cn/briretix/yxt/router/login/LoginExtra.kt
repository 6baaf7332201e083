/*
 * Holds login extra keys and a request code; getSlideData returns the validation result extra only
 * for that code, otherwise an empty string.
 */
package cn.briretix.yxt.router.login

import android.content.Intent

object LoginExtra {

    const val EXTRA_IS_FORCE_LOGOUT = "EXTRA_IS_FORCE_LOGOUT"
    const val REQUEST_SLIEDER_VALIDATION = 0x11
    const val INTENT_VALIDATION_RESULT = "INTENT_VALIDATION_RESULT"
    @JvmStatic
    fun getSlideData(requestCode: Int, data: Intent?): String? {
        return when (requestCode) {
            REQUEST_SLIEDER_VALIDATION -> data?.getStringExtra(INTENT_VALIDATION_RESULT)
            else -> ""
        }
    }

}
