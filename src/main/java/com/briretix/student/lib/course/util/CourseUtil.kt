/*
 * Decides whether course labels are shown and what text they carry. Both watch-times overloads
 * split the remaining count the same way: 1 to 3 shows the count, exactly 0 shows the
 * limit-exceeded text, and anything else hides. The other helpers show a label only when the count
 * is positive and the matching flag in the application's orgSettingResp is on. That flag is read
 * again on each call. The tip getters return an empty string whenever their check fails.
 */
package com.briretix.student.lib.course.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.briretix.yxt.util.string.NumberUtil

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R

object CourseUtil {

    /**
     * A count at or below this value, and above zero, triggers the remaining-times notice.
     */
    private const val SIGN_AVAIL_WATCH_TIMES = 3
    private const val NO_AVAIL_WATCH_TIMES = 0

    @JvmStatic
    fun setVideoAvailWatchTimes(textView: TextView, availWatchTimes: Int) {
        // For example, 2 shows the class_watch_times text with 2, 0 shows the exceeded text, and 5
        // or -1 hide the view.
        when {
            (availWatchTimes <= SIGN_AVAIL_WATCH_TIMES && availWatchTimes > 0) -> {
                textView.visibility = View.VISIBLE
                textView.text =
                    textView.context.getString(R.string.class_watch_times, availWatchTimes)
            }
            availWatchTimes == NO_AVAIL_WATCH_TIMES -> {
                textView.visibility = View.VISIBLE
                textView.setText(R.string.exceed_watch_times_limit)
            }
            else -> {
                textView.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    fun setVideoAvailWatchTimes(
        viewGroup: ViewGroup,
        textView: TextView,
        availWatchTimes: Int
    ) {
        // Only the container's visibility changes here. The text view's own visibility is never
        // touched, and in the hidden case its text is left as it was.
        when {
            availWatchTimes <= SIGN_AVAIL_WATCH_TIMES && availWatchTimes > 0 -> {
                viewGroup.visibility = View.VISIBLE
                textView.text =
                    textView.context.getString(R.string.class_watch_times, availWatchTimes)
            }
            availWatchTimes == NO_AVAIL_WATCH_TIMES -> {
                viewGroup.visibility = View.VISIBLE
                textView.setText(R.string.exceed_watch_times_limit)
            }
            else -> {
                viewGroup.visibility = View.GONE
            }
        }
    }


    fun needShowCourseDirDuration(duration: Int): Boolean {
        // Both parts must hold, so a zero duration stays hidden even when the setting is on.
        return duration > 0 && MainApplication.getApplication().orgSettingResp.enableShowDirDuration()
    }

    fun needShowCourseTaskNumTip(taskNum: Int): Boolean {
        return taskNum > 0 && MainApplication.getApplication().orgSettingResp.enableShowTaskCount()
    }

    fun getCourseTaskNumTip(context: Context, taskNum: Int): String {
        return if (needShowCourseTaskNumTip(taskNum))
            context.getString(R.string.material_task_size, taskNum)
        else
            ""
    }

    /**
     * This overload checks only the setting, so it does not matter whether the count is zero.
     */
    fun needShowCourseStudyCount(): Boolean {
        return MainApplication.getApplication().orgSettingResp.enableShowStudyCount()
    }

    fun needShowCourseStudyCount(studyCount: Int): Boolean {
        return studyCount > 0 && MainApplication.getApplication().orgSettingResp.enableShowStudyCount()
    }

    /**
     * The taskNum argument is used as the study count. It is checked through
     * needShowCourseStudyCount and formatted by NumberUtil.getFormatNum before it goes into the
     * string.
     */
    fun getCourseStudyCountTip(context: Context, taskNum: Int): String {
        return if (needShowCourseStudyCount(taskNum)) {
            context.getString(
                R.string.course_task_study_count,
                NumberUtil.getFormatNum(context, taskNum)
            )
        } else {
            ""
        }
    }
}
