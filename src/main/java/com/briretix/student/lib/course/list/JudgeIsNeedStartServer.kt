/*
 * Decides whether a server must be started for cached content. It posts true as soon as any node
 * has cache info for its own id and parent directory, and false otherwise.
 */
package com.briretix.student.lib.course.list

import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.response.LocalCacheInfo

internal fun judgeIsNeedStartServer(cacheInfos: MutableList<LocalCacheInfo>, viewModel: MaterialViewModel, nodes: List<ExtendedNode<FileCommon>>, id: String) {
    if (cacheInfos.size == 0) {
        viewModel.isNeedStartServer.postValue(false)
    }
    var needStart = false
    for (fileNode in nodes) {
        // A node without a parent directory id falls back to the given id. For example, a node
        // with an empty parent id is looked up under id.
        val parentId = if (fileNode.data?.getParentDirId().isNullOrEmpty()) {
            id
        } else {
            fileNode.data?.getParentDirId()
        }
        val myId = fileNode.data?.getMyid()
        // Stopping at the first hit is enough, since one cached node decides the result.
        if (viewModel.getCacheInfo(myId, parentId) != null) {
            YXTLog.i("MaterialViewHolder", "start server")
            needStart = true
            break
        }
    }
    viewModel.isNeedStartServer.postValue(needStart)
}
