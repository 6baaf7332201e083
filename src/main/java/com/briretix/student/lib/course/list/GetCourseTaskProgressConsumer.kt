/*
 * Merges per-file watch limits and watch progress from a task-progress response into the given
 * nodes, then republishes the course tree. When the view model is locked, it also sets layer
 * levels starting from 0 and requests unlock-watch data for dirId.
 */
package com.briretix.student.lib.course.list

import android.text.TextUtils

import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.http.bean.filecommon.FileCommon

import com.briretix.student.lib.api.response.GetCourseTaskProgressResponse
import com.briretix.student.lib.course.model.CourseProgressBean

import io.reactivex.rxjava3.functions.Consumer


class GetCourseTaskProgressConsumer(private val fileNodes:List<ExtendedNode<FileCommon>>?, private val viewModel: MaterialViewModel, val dirId: String?) : Consumer<GetCourseTaskProgressResponse> {
    override fun accept(it: GetCourseTaskProgressResponse) {
        val list = it.list as List<CourseProgressBean>?
        fileNodes?.forEach { node ->
            list?.forEach {
                // Matching is by file id, and a node with a null id is never matched. Example:
                // watchProgress 100 or more marks the node completed, while 99 leaves the
                // completed flag as it was.
                if (node.data.get_id() != null && TextUtils.equals(node.data.get_id(), it.fileId)) {
                    node.data.setAvailWatchTimes(it.availWatchTimes)
                    node.data.setWatchProgress(it.watchProgress)
                    if (it.watchProgress >= 100) {
                        node.data.setCompleted(true)
                    }
                }
            }
        }
        if (viewModel.isLocked) {
            viewModel.setLayerLevel(0, viewModel.courseDetailList.getValue())
            viewModel.getUnlockWatch(dirId)
        }
        // Posting the same list notifies observers of the in-place node changes.
        viewModel.courseDetailList.postValue(viewModel.courseDetailList.getValue())
    }

}
