/*
 * Opens the answer sheet editor for the activity's teacher homework. On pads it shows a
 * HomeworkWrongQuestionConfirmDialog registered on the activity, and on phones it starts
 * FragmentContainerActivity for result with REQUEST_CONFIRM_PAGE. On phones, closing is reported
 * only when the host forwards onActivityResult to handleActivityResult.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.app.Activity
import android.content.Intent

import cn.briretix.yxt.base.global.FragmentContainerActivity
import cn.briretix.yxt.homework.CheckHomeWorkActivity
import cn.briretix.yxt.util.system.DeviceUtil
import cn.briretix.yxt.web.url.SingleUrlGetter

/**
 * 作业端「改错」入口统一封装。
 *
 * 统一处理 Pad / Phone 的打开方式与结果接收。
 */
object HomeworkWrongQuestionConfirmLauncher {

    private var padDialogSerial = 0

    fun open(
        activity: CheckHomeWorkActivity,
        onClosed: () -> Unit
    ) {
        val url = SingleUrlGetter.answerSheetEditorUrl(
            activity,
            activity.teacherHomeworkFileId,
            activity.teacherHomeworkId
        )
        if (DeviceUtil.isPad()) {
            openPadDialog(activity, url!!, onClosed)
        } else {
            openPhoneActivity(activity, url!!)
        }
    }

    /**
     * 从 [Activity.onActivityResult] 调用，统一处理改错页关闭并回调。
     */
    fun handleActivityResult(
        activity: Activity,
        requestCode: Int,
        onClosed: () -> Unit
    ) {
        // Any result code, including a cancel, counts as the page being closed.
        if (requestCode == HomeworkWrongQuestionConst.REQUEST_CONFIRM_PAGE) {
            onClosed.invoke()
        }
    }

    private fun openPadDialog(
        activity: CheckHomeWorkActivity,
        url: String,
        onClosed: () -> Unit
    ) {
        activity.dismissWrongQuestionConfirmDialog()
        // Example: dialog A gets serial 1 and dialog B serial 2. When A closes, 1 != 2, so B stays
        // registered on the activity, but A's onClosed still runs.
        val serial = ++padDialogSerial
        val dialog = HomeworkWrongQuestionConfirmDialog(activity, url) {
            if (serial == padDialogSerial) {
                activity.setWrongQuestionConfirmDialog(null)
            }
            onClosed.invoke()
        }
        activity.setWrongQuestionConfirmDialog(dialog)
        dialog.show()
    }

    private fun openPhoneActivity(activity: CheckHomeWorkActivity, url: String) {
        val intent = Intent(activity, FragmentContainerActivity::class.java).apply {
            putExtra("no_title_bar", true)
            putExtra("fragment_content", "fragment_common_web")
            putExtra("web_view_url", url)
            putExtra("extra_web_keyboard_adjust_resize", false)
        }
        activity.startActivityForResult(intent, HomeworkWrongQuestionConst.REQUEST_CONFIRM_PAGE)
    }
}
