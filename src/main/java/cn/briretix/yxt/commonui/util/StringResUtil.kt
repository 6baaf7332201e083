/*
 * Small text helpers: joining content with an optional ellipsis resource and a suffix, copying
 * plain text to the clipboard with a confirming toast, and pasting clipboard text into an
 * EditText, each through the ClipboardManager from the passed Context.
 */
package cn.briretix.yxt.commonui.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.commonui.toast.ToastUtil

object StringResUtil {
    private val TAG = "StringResUtil"

    /**
     * Returns content, then the suspension_points resource only when hasEllipsis, then suffix.
     */
    fun getEllipsisText(context: Context, content: String, suffix: String, hasEllipsis: Boolean): String {
        var result = ""
        if (hasEllipsis) {
            result = result.plus(content).plus(context.resources.getString(R.string.suspension_points)).plus(suffix)
        } else {
            result = result.plus(content).plus(suffix)
        }
        return result
    }

    fun copyTextToClipboard(context: Context, label: String, text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboardManager.setPrimaryClip(clip)
        ToastUtil.showShort(context, R.string.copy_succeed)
    }

    /**
     * 从剪贴板中黏贴文本到输入框，mimeType 为 ClipDescription.MIMETYPE_TEXT_PLAIN
     */
    fun pasteTextFromClipboard(context: Context?, editText: EditText?, mimeType: String?) {
        if (context == null || editText == null) {
            return
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val description = clipboard.primaryClipDescription
        // A missing clip description counts as no match, so nothing is pasted.
        val isPlainText = description?.hasMimeType(mimeType) ?: false
        if (clipboard.hasPrimaryClip() && isPlainText) {
            val clipData = clipboard.primaryClip ?: return
            val pasteData = clipData.getItemAt(0).text.toString()
            val start = editText.selectionStart.coerceAtLeast(0)
            val end = editText.selectionEnd.coerceAtLeast(0)
            // Selection ends are clamped to 0 and ordered, so a cursor of -1 inserts at the start,
            // a backward selection is still replaced, and equal ends insert at the cursor.
            editText.text.replace(start.coerceAtMost(end), start.coerceAtLeast(end), pasteData)
        }
    }
}
