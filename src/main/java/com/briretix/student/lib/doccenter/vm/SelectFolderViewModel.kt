/*
 * Backs a folder picker over a cloud-drive tree rooted at the user's own file directory. initData
 * seeds the root node. Each queryDataCenterFile call fetches one directory's children, filters and
 * sorts them, wraps them as ExtendedNode objects, registers them in mTaskNodeMap and hangs them
 * under their parent, then republishes the root so observers redraw the whole tree. mTaskNodeMap
 * is the shared state linking these steps, so initData must run before children can be attached,
 * and updateDataStatus should precede re-querying a folder.
 */
package com.briretix.student.lib.doccenter.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.http.bean.FileDataCenterBean
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.CheckDuplicateFileRequest
import cn.briretix.yxt.http.api.request.FileDataCenterRequest
import com.briretix.student.lib.api.request.QueryFileInfoRequest
import com.briretix.student.lib.api.response.CheckDuplicateFileResponse
import com.briretix.student.lib.api.response.QueryFileInfoResponse
import com.briretix.student.lib.base.BaseViewModel
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectFolderViewModel: BaseViewModel() {

    private val TAG = "SelectFolderViewModel"

    /**
     * Holds at most one element, the root node; the rest of the tree is reached through each
     * node's sons.
     */
    val mFolderList = MutableLiveData<List<ExtendedNode<FileDataCenterBean>>>()
    /**
     * Index of every registered node by id, used to find parents and walk ancestor chains; an id
     * seen again replaces the earlier node.
     */
    private val mTaskNodeMap = LinkedHashMap<String, ExtendedNode<FileDataCenterBean>>()

    /**
     * Assigned only by initData in the code shown.
     */
    var mSelectedFolder: FileDataCenterBean? = null

    /**
     * 初始化展示网盘选择框
     */
    fun initData() {
        val rootDir = FileDataCenterBean(
            MainApplication.getApplication().user.myFile,
            MainApplication.getApplication().getString(R.string.my_file),
            0,
            0,
            0,
            0,
            null,
            0,
            0,
            null,
            0,
            null,
            0,
            false,
            true
        )
        val list = ArrayList<FileDataCenterBean>()
        list.add(rootDir)
        convertFolderToTree(convertFolderToNode(true, list))
        // Read back from the map so the published root is the same instance that later queries
        // attach children to.
        val rootTopNode = mTaskNodeMap[MainApplication.getApplication().user.myFile]
        mFolderList.value = rootTopNode?.let { mutableListOf(it) }

        mSelectedFolder = rootDir
    }

    /**
     * 文件网盘列表
     * @param dirId 展开文件夹的ID
     */
    fun queryDataCenterFile(dirId: String?) {
        viewModelScope.launch {
            try {
                val request = FileDataCenterRequest(dirId)
                val result = RetrofitHelper.getHttpService().queryFileDataCenter(request)
                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "Query file success.")
                    // The local result shadows the network response from here on.
                    val result = parseDataCenterFile(result.body())
                    val listNodes = convertFolderToNode(false, result)
                    convertFolderToTree(listNodes)
                    val rootTopNode = mTaskNodeMap[MainApplication.getApplication().user.myFile]
                    // Only the root is republished; new children show up through its sons.
                    mFolderList.value = rootTopNode?.let { mutableListOf(it) }
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query file failed. $e")
                // On any failure the existing tree is republished unchanged, so observers still
                // get an update.
                val rootTopNode = mTaskNodeMap[MainApplication.getApplication().user.myFile]
                mFolderList.value = rootTopNode?.let { mutableListOf(it) }
            }
        }
    }

    /**
     * 检测文件是否重复
     * @param fileId
     * @param fileName
     */
    fun checkDuplicateFile(fileId: String?, fileName: String?, callBack: (repeat: CheckDuplicateFileResponse?) -> Any?) {
        viewModelScope.launch {
            try {
                val request = CheckDuplicateFileRequest(fileId, fileName)
                val result = RetrofitHelper.getHttpService().checkDuplicateFile(request)
                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "Check duplicate file success.")
                    // A null body reaches the callback as null, the same value a thrown error
                    // produces below.
                    callBack(result.body())
                }
            } catch (e: Exception) {
                callBack(null)
                YXTLog.e(TAG, "Check duplicate file failed. $e")
            }
        }
    }

    /**
     * 云盘文件信息
     */
    fun queryFileInfo(fileId: String?, callBack: (result: QueryFileInfoResponse?) -> Any?) {
        viewModelScope.launch {
            try {
                val request = QueryFileInfoRequest(fileId)
                val fileInfo = RetrofitHelper.getHttpService().queryFileInfo(request)
                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "Query file info success.")
                    // Unlike checkDuplicateFile, a failure only logs and callBack is never
                    // invoked, so callers get no answer on error.
                    callBack(fileInfo.body())
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query file info failed. $e")
            }
        }
    }

    /**
     * 更新数据选择状态
     */
    fun updateDataStatus(node: ExtendedNode<FileDataCenterBean>) {
        // Clears children of the registered node for this id, so a following queryDataCenterFile
        // on this folder does not append duplicates to sons.
        val currentNode = mTaskNodeMap[node.data.id]
        currentNode?.sons?.clear()
        // Selection is exclusive: every known node is cleared before the chosen one is marked;
        // mSelectedFolder is not updated here.
        for ((key, it) in mTaskNodeMap) {
            it.data.isSelected = false
        }
        node.isExtended = !node.isExtended
        node.data.isSelected = true
    }

    private fun parseDataCenterFile(data: List<FileDataCenterBean>?): List<FileDataCenterBean> {
        val dataList = ArrayList<FileDataCenterBean>()
        // Sorting by creation time only happens when every folder has one
        var noSort = true
        data?.forEach {
            // Entries with type above zero are dropped; only type zero or below are kept.
            if (it.type > 0) {
            } else {
                dataList.add(it)
                if (it.createTime <= 0) {
                    noSort = false
                }
            }
        }
        if (noSort) {
            // Newest first: createTime values 300, 100, 200 end in the order 300, 200, 100.
            Collections.sort(dataList) { o1, o2 -> if (o1.createTime < o2.createTime) 1 else if (o1.createTime > o2.createTime) -1 else 0 }
        }
        return dataList
    }

    /**
     * 转换普通集合为树形节点结构
     */
    private fun convertFolderToNode(
        isRootDir: Boolean,
        data: List<FileDataCenterBean>?
    ): List<ExtendedNode<FileDataCenterBean>> {
        val mDataList = ArrayList<ExtendedNode<FileDataCenterBean>>()
        data?.forEachIndexed { index, it ->
            val node = ExtendedNode<FileDataCenterBean>(it, index)
            // Only the root built in initData starts expanded; fetched children start collapsed.
            node.isExtended = isRootDir
            mDataList.add(node)
            // Entries with a null id are never registered, so nothing can be attached under them.
            it.id?.let { id ->
                mTaskNodeMap[id] = node
            }
        }
        return mDataList
    }

    /**
     * Returns ids from the root down to the given node by walking parentId links through
     * mTaskNodeMap; null for an empty id or empty map.
     */
    private fun queryTreeIds(id: String?): List<String>? {
        if (TextUtils.isEmpty(id)) {
            return null
        }
        if (mTaskNodeMap.isEmpty()) {
            return null
        }
        val idList = ArrayList<String>()
        var node: ExtendedNode<FileDataCenterBean>?
        var nodeId = id
        do {
            node = mTaskNodeMap[nodeId]
            if (node != null && node.data != null) {
                node.data.id?.let { idList.add(it) }
                nodeId = node.data.parentId.toString()
            }
        } while (node != null && !TextUtils.isEmpty(node.data.parentId))
        return idList.reversed()
    }

    /**
     * 转换树形结构文件夹
     */
    private fun convertFolderToTree(dataList: List<ExtendedNode<FileDataCenterBean>>) {
        val list = ArrayList<ExtendedNode<FileDataCenterBean>>()
        var parentNode: ExtendedNode<FileDataCenterBean>? = null
        dataList.forEach {
            // Parentless nodes are only gathered into the local list; the root stays reachable
            // through the map.
            if (TextUtils.isEmpty(it.data.parentId)) {
                list.add(it)
            } else {
                parentNode = null
                // If the parent isn't registered the node is attached nowhere and won't appear
                // under the published root.
                mTaskNodeMap[it.data.parentId]?.let {
                    parentNode = it
                }
                // For root R, folder A under R and B under A, queryTreeIds(B) gives R, A, B, so
                // B's layerLevel is 2.
                val idList = queryTreeIds(it.data.id)
                idList?.let { ids ->
                    it.layerLevel = ids.size - 1
                }

                parentNode?.sons?.add(it)
            }
        }
    }
}
