/*
 * Computes the phone bottom-sheet height in pixels as a share of screen height, clamped between
 * one third and two thirds, and persists it through SpUtil.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.content.Context
import cn.briretix.yxt.util.sp.SpUtil

object HomeworkWrongQuestionPhoneHeightUtil {

    private const val SP_KEY_PANEL_HEIGHT = "homework_wrong_question_phone_sheet_height_px"

    /**
     * Equal to maxHeightPx; on a 2400 px screen, default and max are 1600 and min is 800.
     */
    fun defaultHeightPx(context: Context): Int = screenHeightPx(context) * 2 / 3

    fun minHeightPx(context: Context): Int = screenHeightPx(context) / 3

    fun maxHeightPx(context: Context): Int = screenHeightPx(context) * 2 / 3

    fun clampHeight(context: Context, heightPx: Int): Int {
        return heightPx.coerceIn(minHeightPx(context), maxHeightPx(context))
    }

    fun loadSavedHeightPx(context: Context): Int {
        val saved = SpUtil.getIntBriretix(SP_KEY_PANEL_HEIGHT, -1)
        // A missing value reads as -1 and falls back to the default; a stored value is re-clamped
        // to the current screen, so 2000 on a 2400 px screen loads as 1600.
        if (saved <= 0) {
            return defaultHeightPx(context)
        }
        return clampHeight(context, saved)
    }

    fun saveHeightPx(context: Context, heightPx: Int) {
        SpUtil.saveIntApplyBriretix(SP_KEY_PANEL_HEIGHT, clampHeight(context, heightPx))
    }

    private fun screenHeightPx(context: Context): Int =
        context.resources.displayMetrics.heightPixels
}
