/*
 * Turns a score record's numeric type code into the text shown as its source. Most codes look up a
 * fixed string resource through the given context, while a few build the text from the record's
 * own description.
 */
package com.briretix.student.lib.api.bak

import android.content.Context
import com.briretix.student.lib.R
import com.briretix.student.lib.model.ScoreRecordEntity

object ScoreRecordEntityUtil {
    @JvmStatic
    fun getScoreSource(context: Context, entity: ScoreRecordEntity): String = when (entity.type) {
        1 -> context.getString(R.string.score_change_type_exam)
        2 -> context.getString(R.string.score_change_type_live_class)
        3 -> context.getString(R.string.score_change_type_unlock_punch)
        4 -> context.getString(R.string.score_change_type_share_punch)
        5 -> {
            var name = entity.desc
            // The 7-character cap covers the product name only. A 12-character name becomes its
            // first 7 plus "...", and the prefix and both brackets are always kept.
            if (name.length > 7) {
                name = name.substring(0, 7) + "..."
            }
            val desc = context.getString(R.string.buy_product) + " 《" + name + "》"
            desc
        }
        6 -> context.getString(R.string.buy_fail)
        7 -> context.getString(R.string.buy_course)
        8 -> context.getString(R.string.refund_course)
        9 -> context.getString(R.string.score_type_question)
        101 -> context.getString(R.string.submit_homework)
        102 -> context.getString(R.string.tutor_ask)
        103 -> context.getString(R.string.watch_course)
        104 -> context.getString(R.string.evaluate_teacher2)
        105 -> context.getString(R.string.points_join_live)
        // Unlike code 5, the description is returned as it is, with no length cap, prefix or
        // brackets.
        201 -> entity.desc
        202 -> entity.desc
        203 -> context.getString(R.string.redPacketRain)
        else -> context.getString(R.string.score_change_type_other)
    }
}
