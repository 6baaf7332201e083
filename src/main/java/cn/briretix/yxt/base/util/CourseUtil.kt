/*
 * Decides whether course list items show watch-count limits, directory durations, task counts,
 * study counts and cover progress, and builds the matching text. Most checks first require a
 * positive count and then read a flag from the organisation setting response that OrgSettingUtil
 * supplies on every call. When that response is null, those checks answer false. No state is kept
 * between calls, so results follow the current settings and login state.
 */
package cn.briretix.yxt.base.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.briretix.yxt.base.R
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.string.NumberUtil

object CourseUtil {

    private const val NO_AVAIL_WATCH_TIMES = 0
    private const val SIGN_AVAIL_WATCH_TIMES = 3
    /**
     * Shows the remaining count only for 1 to 3, so 2 gives class_watch_times formatted with 2. A
     * value of 0 shows exceed_watch_times_limit, and any other value such as 5 or -1 hides the
     * view.
     */
    @JvmStatic
    fun setVideoAvailWatchTimes(
        textView: TextView,
        availWatchTimes: Int
    ) {
        when (availWatchTimes in 1..3) {
            true -> {
                textView.visibility = View.VISIBLE
                textView.text = textView.context.getString(R.string.class_watch_times, availWatchTimes)
            }
            false -> {
                when (availWatchTimes == NO_AVAIL_WATCH_TIMES) {
                    true -> {
                        textView.visibility = View.VISIBLE
                        textView.setText(R.string.exceed_watch_times_limit)
                    }
                    false -> textView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Same rule as the TextView overload, but visibility is set on the enclosing viewGroup while
     * text still goes to textView. In the hidden case the old text is left in place.
     */
    @JvmStatic
    fun setVideoAvailWatchTimes(
        viewGroup: ViewGroup,
        textView: TextView,
        availWatchTimes: Int
    ) {
        when (availWatchTimes in 1..3) {
            true -> {
                viewGroup.visibility = View.VISIBLE
                textView.text = textView.context.getString(R.string.class_watch_times, availWatchTimes)
            }
            false -> {
                when (availWatchTimes == NO_AVAIL_WATCH_TIMES) {
                    true -> {
                        viewGroup.visibility = View.VISIBLE
                        textView.setText(R.string.exceed_watch_times_limit)
                    }
                    false -> viewGroup.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 仅用于课程目录列表中显示的课程目录
     */
    fun needShowCourseDirDuration(videoTime: Int): Boolean {
        return if (videoTime > 0) {
            val orgSettingResp = OrgSettingUtil.getInstance().getOrgSettingResp()
            // The return inside apply leaves the whole function with the setting's flag, so the
            // false below is reached only when the response is null.
            orgSettingResp?.apply {
                return enableShowDirDuration()
            }
            false
        } else false
    }

    /**
     * 显示课程任务数量
     */
    fun needShowCourseTaskNumTip(taskNum: Int): Boolean {
        return if (taskNum > 0) {
            val orgSettingResp = OrgSettingUtil.getInstance().getOrgSettingResp()
            orgSettingResp?.apply {
                return enableShowTaskCount()
            }
            false
        } else false
    }

    /**
     * Returns an empty string, not null, when the tip is hidden, so callers can bind the result
     * directly.
     */
    fun getCourseTaskNumTip(context: Context, taskNum: Int): String {
        return if (needShowCourseTaskNumTip(taskNum))
            context.getString(R.string.material_task_size, taskNum) else ""
    }

    fun needShowCourseStudyCount(): Boolean {
        val orgSettingResp = OrgSettingUtil.getInstance().getOrgSettingResp()
        orgSettingResp?.apply {
            return enableShowStudyCount()
        }
        return false
    }

    /**
     * 显示课程学习人数
     */
    fun needShowCourseStudyCount(study: Int): Boolean {
        return if (study > 0) {
            val orgSettingResp = OrgSettingUtil.getInstance().getOrgSettingResp()
            orgSettingResp?.apply {
                return enableShowStudyCount()
            }
            false
        } else false
    }

    /**
     * The count passes through NumberUtil.getFormatNum before it goes into
     * course_task_study_count. A count of 0 or less gives an empty string.
     */
    fun getCourseStudyCountTip(context: Context, taskNum: Int): String {
        return if (needShowCourseStudyCount(taskNum))
            context.getString(
                R.string.course_task_study_count, NumberUtil
                    .getFormatNum(context, taskNum)
            )
        else ""
    }

    fun needShowCourseCoverProgress(): Boolean {
        // Non-students always see cover progress. Only for students does the result depend on the
        // organisation flag, and a missing setting response hides it.
        return if (!LoginRespUtil.isStudent()) true else {
            OrgSettingUtil.getInstance()?.getOrgSettingResp()?.let {
                return it.enableShowCoverProgress()
            }
            false
        }
    }

}
