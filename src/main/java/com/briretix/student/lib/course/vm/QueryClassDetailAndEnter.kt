/*
 * Fetches live class detail for liveclassId over HTTP, then on the main thread wraps the body in
 * ClassDetailBean, copies the node's start and end times into its timeTable, and passes it to
 * model.enterLiveClass. Any exception is logged, and the class is not entered.
 */
package com.briretix.student.lib.course.vm

import androidx.fragment.app.FragmentActivity

import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.QueryClassDetailRequest
import com.briretix.student.lib.course.model.ClassDetailBean
import com.briretix.student.lib.course.model.CourseTaskBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取直播课详情（参数有liveclassId）
 */
suspend fun queryClassDetailAndEnter(
    liveclassId: Int, model: CourseTaskViewModel,
    node: ExtendedNode<CourseTaskBean?>,
    activity: FragmentActivity?
) {
    try {
        val request = QueryClassDetailRequest(liveclassId)
        val response = RetrofitHelper.getHttpService().queryClassDetail(request)
        // The request runs in the caller's context, while the conversion and enterLiveClass run on
        // the main dispatcher.
        withContext(Dispatchers.Main) {
            YXTLog.i(model.TAG, "Query class detail success.")
            val classDetail = response.body()?.let {
                ClassDetailBean(it)
            }
            // 补充课时的开始结束时间
            node.data?.let {
                classDetail?.timeTable?.apply {
                    beginTime = it.startTime
                    endTime = it.endTime
                }
            }
            // A null body still reaches enterLiveClass, with classDetail set to null.
            model.enterLiveClass(activity, classDetail, node)
        }
    } catch (e: Exception) {
        YXTLog.e(model.TAG, "Query class detail failed. $e")
    }
}
