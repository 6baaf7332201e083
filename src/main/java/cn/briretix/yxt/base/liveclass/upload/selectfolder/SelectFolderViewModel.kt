/*
 * Builds and keeps a folder tree for choosing a destination folder, and publishes it through
 * LiveData. initData seeds a single expanded root node for the user's own files.
 * queryDataCenterFile fetches one directory's entries, filters and sorts them, wraps them as nodes
 * and hangs each under its parent. mTaskNodeMap, keyed by id, is the state that links these steps,
 * so initData must run first for fetched children to find the root. checkDuplicateFile and
 * queryFileInfo only pass the response body, or null on failure, to a callback.
 */
package cn.briretix.yxt.base.liveclass.upload.selectfolder

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.http.api.RetrofitHelper
import com.briretix.student.lib.api.request.CheckDuplicateFileRequest
import cn.briretix.yxt.http.api.request.FileDataCenterRequest
import com.briretix.student.lib.api.request.QueryFileInfoRequest
import com.briretix.student.lib.api.response.CheckDuplicateFileResponse
import com.briretix.student.lib.api.response.QueryFileInfoResponse
import cn.briretix.yxt.http.bean.FileDataCenterBean
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.logger.YXTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectFolderViewModel : BaseViewModel() {

    internal val TAG = "SelectFolderViewModel"

    /**
     * 文件树集合
     */
    val mFolderList = MutableLiveData<List<ExtendedNode<FileDataCenterBean>>>()

    /**
     * 文件ID-Node Map
     */
    internal val mTaskNodeMap = LinkedHashMap<String, ExtendedNode<FileDataCenterBean>>()

    /**
     * 选中文件夹
     */
    var mSelectedFolder: FileDataCenterBean? = null

    /**
     * 初始化数据
     */
    fun initData(context: Context) {
        val mRootData = mutableListOf<FileDataCenterBean>()
        val userInfo = LoginRespUtil.getUser()
        // The root's id is the logged-in user's myFile, the same key later used to look the root
        // up in mTaskNodeMap.
        val rootFolder = FileDataCenterBean(id = userInfo?.myFile, name = context.getString(R.string.my_file),
            isRootDir = true)
        mRootData.add(rootFolder)

        // Passing true makes the root start expanded, and the call also registers it in
        // mTaskNodeMap.
        val rootList = convertFolderToNode(true, mRootData)
        convertFolderToTree(rootList)

        // Publishes a one-element list holding only the root. If there is no user or myFile, the
        // value becomes null.
        mFolderList.value = mTaskNodeMap[LoginRespUtil.getUser()?.myFile]?.let {
            mutableListOf(it)
        }
        mSelectedFolder = rootFolder
    }

    /**
     * 查询文件列表
     */
    fun queryDataCenterFile(dirId: String?) {
        // viewModelScope cancels this request when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val queryFileInfoRequest = FileDataCenterRequest(dirId)
                val response = RetrofitHelper.getHttpService().queryFileDataCenter(queryFileInfoRequest)

                // The LiveData value is set here, and setting value requires the main thread.
                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "Query file success.")
                    val body = response.body()
                    val queryList = parseDataCenterFile(body)
                    val fileList = convertFolderToNode(false, queryList)
                    convertFolderToTree(fileList)

                    val userInfo = LoginRespUtil.getUser()
                    // The root is published again rather than the fetched list, because the new
                    // nodes reach the UI only as sons under the root.
                    mFolderList.value = mTaskNodeMap[userInfo?.myFile]?.let {
                        mutableListOf(it)
                    }

                }
            } catch (exception: Exception) {
                YXTLog.e(TAG, "Query file failed. $exception")
                // On failure the current tree is published again, so observers still get an
                // update.
                val userInfo = LoginRespUtil.getUser()
                mFolderList.value = mTaskNodeMap[userInfo?.myFile]?.let {
                    mutableListOf(it)
                }
            }
        }
    }

    /**
     * 查询重复文件
     */
    fun checkDuplicateFile(fileId: String?, fileName: String?, callBack: (CheckDuplicateFileResponse?) -> Any?) {
        viewModelScope.launch {
            try {
                val checkDuplicateFileRequest = CheckDuplicateFileRequest(fileId = fileId, fileName = fileName)
                val response = RetrofitHelper.getHttpService().checkDuplicateFile(checkDuplicateFileRequest)

                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "Check duplicate file success.")
                    val body = response.body()
                    // The body may be null even when the call returned without throwing.
                    callBack.invoke(body)
                }
            } catch (exception: Exception) {
                callBack.invoke(null)
                YXTLog.e(TAG, "Check duplicate file failed. $exception")
            }
        }
    }

    /**
     * 查询文件信息
     */
    fun queryFileInfo(fileId: String?, callBack: (QueryFileInfoResponse?) -> Any?) {
        viewModelScope.launch {
            try {
                val queryFileInfoRequest = QueryFileInfoRequest(fileId)
                val response = RetrofitHelper.getHttpService().queryFileInfo(queryFileInfoRequest)

                withContext(Dispatchers.Main) {
                    YXTLog.i(TAG, "Query file info success.")
                    val body = response.body()
                    callBack.invoke(body)
                }
            } catch (exception: Exception) {
                YXTLog.e(TAG, "Query file info failed. $exception")
                callBack.invoke(null)
            }
        }
    }

    /**
     * 解析文件数据，仅保留文件夹
     */
    internal fun parseDataCenterFile(body: List<FileDataCenterBean>?): List<FileDataCenterBean> {
        val fileList = mutableListOf<FileDataCenterBean>()
        // Sorting runs only if every kept entry has a positive createTime.
        var sort = true
        body?.forEach {
            if (it.type > 0) {
                return@forEach
            }

            // For example, kept times 5, 9, 0 leave the server order as it is, while 5, 9 become
            // 9, 5.
            if (it.createTime <= 0) {
                sort = false
            }
            fileList.add(it)
        }

        if (sort) {
            // 按创建时间倒序排序
            fileList.sortWith { o1, o2 -> o2.createTime.compareTo(o1.createTime) }
        }
        return fileList
    }

    /**
     * 数据转为Span Node
     */
    internal fun convertFolderToNode(isRootDir: Boolean, body: List<FileDataCenterBean>?): List<ExtendedNode<FileDataCenterBean>> {
        val nodeList = mutableListOf<ExtendedNode<FileDataCenterBean>>()
        body?.forEachIndexed { index, dataBean ->
            val node = ExtendedNode(dataBean, index)
            node.isExtended = isRootDir

            nodeList.add(node)

            // Entries with no id are never registered. A repeated id replaces the earlier node in
            // the map.
            dataBean.id?.let {
                mTaskNodeMap.put(it, node)
            }
        }
        return nodeList
    }

    /**
     * 文件夹转为文件树
     */
    internal fun convertFolderToTree(nodes: List<ExtendedNode<FileDataCenterBean>>) {
        val rootList = mutableListOf<ExtendedNode<FileDataCenterBean>>()
        var parentNode: ExtendedNode<FileDataCenterBean>? = null
        nodes.forEach {
            if (TextUtils.isEmpty(it.data.parentId)) {
                rootList.add(it)
                return@forEach
            }
            parentNode = null
            // The parent must already be in the map, so a node whose parent was never loaded is
            // left unattached.
            mTaskNodeMap[it.data.parentId ?: ""]?.let { node ->
                parentNode = node
            }

            // The level is the path length minus one. For example, root → A → B gives the path
            // [root, A, B], so B gets level 2.
            queryTreeIds(it.data.id)?.let { idList ->
                it.layerLevel = idList.size - 1
            }

            parentNode?.let { parent ->
                parent.sons?.add(it)
            }
        }
    }

    /**
     * 扩展节点状态变更
     */
    fun updateDataStatus(node: ExtendedNode<FileDataCenterBean>) {
        // Clears the node's old children so that fetching its folder again does not add them
        // twice.
        mTaskNodeMap[node.data.id]?.sons?.clear()
        // Selection is exclusive: every node is unselected before this node is marked selected.
        mTaskNodeMap.forEach {
            it.value.data.isSelected = false
        }
        node.isExtended = !node.isExtended
        node.data.isSelected = true
    }

    /**
     * 查询从根目录到当前节点的Id路径
     */
    private fun queryTreeIds(id: String?): List<String>? {
        // Walks parentId links upward through the map, then reverses the list so the path runs
        // from the root to the node.
        if (TextUtils.isEmpty(id)) {
            return null
        }
        if (mTaskNodeMap.isEmpty()) {
            return null
        }
        var parentId: String? = id
        val treeIdList = mutableListOf<String>()
        do {
            val parentData = mTaskNodeMap[parentId]
            parentData?.data?.id?.let {
                treeIdList.add(it)
            }
            parentId = parentData?.data?.parentId
        } while (parentData != null && !TextUtils.isEmpty(parentData.data.parentId))
        return treeIdList.reversed()
    }

}
