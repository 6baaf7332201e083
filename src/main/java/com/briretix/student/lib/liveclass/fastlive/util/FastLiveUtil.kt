package com.briretix.student.lib.liveclass.fastlive.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import cn.briretix.yxt.util.SpUtil

object FastLiveUtil {

    private const val THREE_MINUTES = 3 * 60 * 1000L

    /** Chat user ids are log-in names, as in the sign parameters of the web socket. */
    fun isMe(userId: String?): Boolean = userId != null && userId == SpUtil.loginName

    fun isNetworkImage(path: String?): Boolean =
        path != null && (path.startsWith("http://") || path.startsWith("https://"))

    fun isLandscrape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** True when more than three minutes lie between the two message times (milliseconds). */
    fun isOverThreeMinutes(lastTime: Long, time: Long): Boolean = time - lastTime > THREE_MINUTES

    /** Keeps at most maxLength characters, marking a cut with "...". */
    fun truncateString(text: String, maxLength: Int): String =
        if (text.length > maxLength) text.substring(0, maxLength) + "..." else text

    /** The first line starts after firstLineIndent pixels, leaving room for the sender label. */
    fun getSpannableString(firstLineIndent: Int, content: String?): SpannableString {
        val spannable = SpannableString(content ?: "")
        spannable.setSpan(LeadingMarginSpan.Standard(firstLineIndent, 0), 0, spannable.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }

    fun copyToClipboard(context: Context, label: String, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text ?: ""))
    }
}
