/*
 * Applies fetched learning progress to nodes of the course tree, then opens the chosen file for
 * playback. For a root request it scans the top-level nodes. Otherwise it finds the node whose id
 * matches the file's parent directory and scans that node's children. A node takes lastProgress
 * and progress from any response with the same file id. Errors are only logged, so playback is not
 * started.
 */
package com.briretix.student.lib.course.list

import androidx.fragment.app.Fragment

import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.util.logger.YXTLog

import cn.briretix.yxt.http.api.response.FileProgressResp

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class GetCourseProgressObserver(private val isRoot: Boolean, private val viewModel: MaterialViewModel,
                                private val file:FileCommon?, private val fragment: Fragment?, private val id:String?,
                                private val xFileId:String?
) : Observer<List<FileProgressResp>> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(collections: List<FileProgressResp>) {
        if (isRoot) {
            viewModel.courseDetailList.value?.forEach { rootNode ->
                collections?.forEach { fileProgressResp ->
                    if (fileProgressResp.getFileId() == rootNode.data?.get_id()) {
                        rootNode.data?.setLastProgress(fileProgressResp.getLastProgress())
                        rootNode.data?.setProgress(fileProgressResp.getProgress())
                    }
                }
            }
        } else {
            // queryNode receives the parent directory id and the whole tree; if no node is found,
            // no progress is copied but playback still goes ahead.
            val node: ExtendedNode<FileCommon>? =
                viewModel.queryNode(file?.getParentDirId(), viewModel.courseDetailList.value)
            node?.sons?.forEach { _node ->
                collections?.forEach { fileProgressResp ->
                    if (fileProgressResp.getFileId() == _node.data?.get_id()) {
                        _node.data?.setLastProgress(fileProgressResp.getLastProgress())
                        _node.data?.setProgress(fileProgressResp.getProgress())
                    }
                }
            }
        }
        // Playback runs after the progress copy so the player sees updated values; the context
        // passed is null when no fragment was given.
        viewModel.playCommonFile(fragment?.context, id, xFileId, file!!)
    }

    override fun onError(e: Throwable) {
        YXTLog.e(viewModel.TAG, "Obtain the learning progress of the current node error. $e")

    }

}
