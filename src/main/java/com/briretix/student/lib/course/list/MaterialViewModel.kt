/*
 * Backs a course material screen. It loads a course's files from the server, turns them into a
 * flat list of ExtendedNode rows with divider rows between items, and publishes them through
 * LiveData. Later loads expand directories in place through updateCourseDetail and insertNode. The
 * saved id chain in lastReadFileIds marks the last read file, and the path in
 * currentUnlockWatchFileIds sets the lock states. Playing a file branches by type into a mini-book
 * web page, a live class, or the P403 player, which gets a URL-encoded JSON playlist through a
 * sticky EventBus event. Much state lives in mutable fields such as targetNode,
 * currentLastReadFileIndex and the paging counters, so searches and marks depend on those being
 * reset before use.
 */
package com.briretix.student.lib.course.list

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.http.bean.filecommon.FileGenFrom
import cn.briretix.yxt.http.bean.filecommon.FileType
import cn.briretix.yxt.util.ObjectUtils
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.alibaba.fastjson.JSON
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.bak.CourseLiveClassRespUtil
import com.briretix.student.lib.api.bak.FileCommonUtil
import com.briretix.student.lib.api.request.CollectRequest
import com.briretix.student.lib.api.request.CourseDetailRequest
import cn.briretix.yxt.http.api.request.CourseLiveClassRequest
import com.briretix.student.lib.api.request.FavRemoveRequest
import cn.briretix.yxt.http.api.request.GetCourseTaskProgressRequest
import com.briretix.student.lib.api.request.ProgressRequest
import com.briretix.student.lib.api.request.SIdReq
import com.briretix.student.lib.api.request.SetLastFileRequest
import cn.briretix.yxt.http.api.request.WatchProgressRequest
import com.briretix.student.lib.api.request.WkProgressRequest
import com.briretix.student.lib.api.response.CollectionResponse
import com.briretix.student.lib.api.response.LocalCacheInfo
import cn.briretix.yxt.http.api.response.MaterialList
import com.briretix.student.lib.api.response.ProgressResponse
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.course.model.PlayerOptionBean
import com.briretix.student.lib.download.util.LocalCacheUtil
import com.briretix.student.lib.liveclass.EnterClassManager
import com.briretix.student.lib.liveclass.fastlive.FastLiveActivity
import com.briretix.student.lib.liveclass.phone.teacher.view.TeacherTipsDialog
import com.briretix.student.lib.localserver.LocalWebServer
import com.briretix.student.lib.model.CourseLiveClassResp
import com.briretix.student.lib.model.WatchProgressBean
import com.briretix.student.lib.model.event.PlayerListEvent
import com.briretix.student.lib.model.event.SyncEvent
import com.briretix.student.lib.navigation.NavgationActivity
import com.briretix.student.lib.p403.WebWrapper
import com.briretix.student.lib.util.file.FileUtil
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.view.dialog.TipsDialogFragment
import com.briretix.student.lib.web.SingleUrlGetter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// ktlint-disable no-wildcard-imports no-empty-first-line-in-method-block no-consecutive-blank-lines

class MaterialViewModel : BaseViewModel() {

    val TAG = "MaterialViewModel"

    /**
     * Set to true when a student's initial load returns nothing, together with an empty
     * contentList.
     */
    val allContentMasteredLiveData = MutableLiveData<Boolean>()
    val packageList = MutableLiveData<List<MaterialList>>()
    /**
     * Holds a copy of the raw files from the latest non-empty getContent result, not the tree
     * shown in the list.
     */
    val contentList = MutableLiveData<MutableList<FileCommon>>()
    val progressList = MutableLiveData<List<ProgressResponse>>()
    /**
     * The displayed tree. Its top level rows come from processCourseDetail, including divider rows
     * whose data is null, and directory contents hang below them as sons. Most methods here change
     * it in place and then post the same list again to notify observers.
     */
    var courseDetailList: MutableLiveData<List<ExtendedNode<FileCommon>>> = MutableLiveData()
    /**
     * Chain of ids from the top level directory down to the last read file. Index 0 is the
     * outermost entry, and hasLastReadFile treats the last element as the file itself.
     */
    var lastReadFileIds: MutableLiveData<Array<String>> = MutableLiveData()
    var courseLiveClassInfo: MutableLiveData<CourseLiveClassResp> = MutableLiveData()

    var dirIds: List<String>? = ArrayList()
    var hasNextNode = false
    /**
     * When true, layer levels and lock states are recomputed after each load, and playCommonFile
     * hands only the chosen file to the player.
     */
    var isLocked = false
    /**
     * Page used by getCourseTaskProgress to pick which window of files needs progress. It is reset
     * to 1 after each content load.
     */
    var mCurPageNum: MutableLiveData<Int> = MutableLiveData()
    /**
     * Exclusive lower and inclusive upper bound of that window, counted in mCurIndex units. Page 2
     * gives 20 and 40, so the leaves counted 21 through 40 are picked.
     */
    private var mStartIndexOfNoProgress = 0
    private var mEndIndexOfNoProgress = 0
    /**
     * Running count of counted rows seen by getNoProgressFiles. It is reset at the start of each
     * public getCourseTaskProgress call.
     */
    private var mCurIndex = 0

    /**
     * Chooses the empty-list message by role: one text for teachers or assistants, another for
     * everyone else.
     */
    val packEmptyMsg: String
        get() {
            return if (MainApplication.getApplication().isTeacherOrAssistant() || MainApplication.getApplication().isAssistant()) {
                MainApplication.getApplication().applicationContext.getString(R.string.tips_no_tlm)
            } else {
                MainApplication.getApplication().applicationContext.getString(R.string.tips_stu_no_tlm)
            }
        }
    /**
     * Set by hasLastReadFile. Within this class it is only ever set to true.
     */
    var mHasLastReadFile = false

    /**
     * Fetches one level of course content and routes the result by queryType. It returns at once
     * for a null id. The optional dirId narrows the request to one directory. The hide-mastered
     * preference, default true, is sent as hiddenTask 1. The result arrives on the main thread, so
     * the LiveData assignments in onNext run there.
     */
    fun getContent(
        queryType: String?,
        id: String?,
        dirId: String?,
        groupId: Int,
        needMyFav: Boolean,
    ) {
        YXTLog.i(TAG, "Get course list.")
        if (id == null) {
            return
        }
        val sIdReq = SIdReq()
        sIdReq.setId(id)
        if (!TextUtils.isEmpty(dirId)) {
            sIdReq.setxFileId(dirId)
        }
        sIdReq.setNeedProgress(true)
        sIdReq.setGroupId(groupId)
        sIdReq.setNeedMyFav(needMyFav)
        sIdReq.setSourceWay(1)
        sIdReq.hiddenTask = if (SpUtil.getBoolenBriretix("sp_hide_mastered", true)) 1 else 0
        // GetContentMapper turns the response into the List<FileCommon> that the observer below
        // expects.
        RetrofitHelper.getService()
            .getContent(sIdReq)
            .map(GetContentMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<FileCommon>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: List<FileCommon>) {
                    YXTLog.i(TAG, "Get course list success.")
                    // An empty first load means different things by role: students see the
                    // all-mastered state, other roles see the empty message. Only COURSE_INIT
                    // takes this shortcut; an empty refresh still goes through
                    // processCourseResult.
                    if (COURSE_INIT == queryType && t.isEmpty()) {
                        if (MainApplication.getApplication().isStudent()) {
                            allContentMasteredLiveData.value = true
                            contentList.value = ArrayList()
                        } else {
                            showEmpty(packEmptyMsg)
                        }
                        return
                    }
                    // An empty result leaves contentList at its previous value.
                    if (t.size != 0) {
                        val dataList: ArrayList<FileCommon> = ArrayList()
                        dataList.addAll(t)
                        contentList.value = dataList
                    }
                    // Arguments are passed by position: the content id fills the dirId parameter
                    // and the requested dirId fills the xFileGroupId parameter.
                    processCourseResult(queryType, id, dirId, t)

                    // Reset current page number.
                    mCurPageNum.postValue(1)
                }

                // Failures show the empty message only on the initial load; refresh and
                // recent-study failures are only logged.
                override fun onError(e: Throwable) {
                    YXTLog.i(TAG, "Get course list failed. $e")
                    if (COURSE_INIT == queryType) {
                        showEmpty(packEmptyMsg)
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Dispatches by load type. A refresh merges the data under the matching directory node. A
     * recent-study load fetches the whole directory named by dirId. Anything else, including
     * COURSE_INIT and null, rebuilds the top level list, marks the last read file and, when
     * locked, starts the unlock search. Layer levels are set before lock states because
     * updateUnlockWatchState picks ids by each node's layer level.
     */
    private fun processCourseResult(type: String?, dirId: String?, xFileGroupId: String?, data: List<FileCommon>?) {
        when (type) {
            COURSE_REFRESH -> {
                updateCourseDetail(dirId, data)
                if (isLocked) {
                    setLayerLevel(0, courseDetailList.value)
                    updateUnlockWatchState(courseDetailList.value)
                    // Posting the same list object again is what makes observers redraw after the
                    // in-place changes.
                    courseDetailList.postValue(courseDetailList.value)
                }
            }
            COURSE_RECENT_STUDY -> {
                getAllContent(COURSE_RECENT_STUDY, dirId, xFileGroupId)
            }
            else -> {
                processCourseDetail(data)
                processLastReadFiles(xFileGroupId, data)
                if (isLocked) {
                    setLayerLevel(0, courseDetailList.value)
                    getUnlockWatch(xFileGroupId)
                }
            }
        }
    }

    /**
     * Loads a directory with all its nested content, progress and favourites. Nothing is requested
     * unless both dirId and xFileGroupId are non-empty. The type and dirId are handed to
     * GetAllContentObserver along with this view model.
     */
    fun getAllContent(type: String?, dirId: String?, xFileGroupId: String?) {
        if (TextUtils.isEmpty(dirId) || TextUtils.isEmpty(xFileGroupId)) return
        val courseDetailRequest = CourseDetailRequest()
        courseDetailRequest.setDirId(dirId)
        courseDetailRequest.xFileGroupId = xFileGroupId
        courseDetailRequest.setNeedProgress(true)
        courseDetailRequest.setNeedMyFav(true)
        courseDetailRequest.setSourceWay(1)
        courseDetailRequest.hiddenTask = if (SpUtil.getBoolenBriretix("sp_hide_mastered", true)) 1 else 0
        RetrofitHelper.getService().getAllContent(courseDetailRequest).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetAllContentObserver(type, this@MaterialViewModel, dirId))
    }

    /**
     * Moves the last read mark. Every flag in the tree is cleared first, then the chain in
     * lastReadFileIds is followed from the given index. The clearing must come first because
     * updateLastReadFile only resets flags on the levels it walks through.
     */
    fun updateCourseByLastReadIds(index: Int?, data: List<ExtendedNode<FileCommon>>?) {
        // Reset the last read file node.
        clearLastReadFile(data)
        // Insert the last read file node.
        updateLastReadFile(index, data)
        courseDetailList.postValue(courseDetailList.value)
        lastReadFileIndex.postValue(currentLastReadFileIndex)
    }

    /**
     * Acts only when the chain has at least two ids, that is, when the last read file sits inside
     * a directory. If the loaded data contains that file, the data is pruned to the read chain
     * from chain index 1 on and inserted under the top level node whose id is dirId.
     */
    fun insertLastReadFiles(dirId: String?, t: List<FileCommon>?) {
        val lastReadIds = lastReadFileIds.value
        if (lastReadIds == null || lastReadIds.isEmpty()) return
        if (lastReadIds.size <= 1) return

        // The last read file may sit deeper in the directory chain, so look it up in the loaded data.
        hasLastReadFile(t)
        if (mHasLastReadFile) {
            // Search course list by ID.
            insertCourseDataById(dirId, filterLastReadFiles(1, t))
        }
    }

    /**
     * Collect the ids along the first unfinished directory chain, stopping at the first locked file.
     */
    fun processUnlockWatchFiles(t: List<FileCommon>?) {
        if (t.isNullOrEmpty()) return
        // Example: children [completed file, unfinished plain file, unfinished locked file] add
        // only the locked file's id. The unfinished plain file is skipped by the type check, and
        // the loop returns at the first lock.
        for (fileCommon in t) {
            if (fileCommon.isCompleted()) continue
            if (fileCommon.isShowLock()) {
                currentUnlockWatchFileIds?.add(fileCommon.getMyid())
                return
            }
            if (fileCommon.getType() != FileType.DIR) continue
            // Directory
            currentUnlockWatchFileIds?.add(fileCommon.getMyid())
            // Only the first unfinished directory is entered, and the break ends the scan of this
            // level once it returns. The list therefore holds one id per depth, which
            // updateUnlockWatchState indexes by layer level.
            processUnlockWatchFiles(fileCommon.getChildren())
            break
        }
    }

    /**
     * Insert the given files under the top level node with the given id.
     */
    private fun insertCourseDataById(id: String?, t: List<FileCommon>?) {
        if (TextUtils.isEmpty(id)) return
        if (t.isNullOrEmpty()) return
        if (courseDetailList.value.isNullOrEmpty()) return
        // Only the top level is searched. A missing id leaves node null, and insertNode then
        // returns without inserting anything.
        val node = courseDetailList.value?.firstOrNull { id == it?.data?.getMyid() }
        node?.sons?.clear()
        insertNode(node, t)
        // The mark is recomputed from chain index 0 because the new sons shift the positions
        // counted into currentLastReadFileIndex.
        updateLastReadFile(0, courseDetailList.value)
        if (isLocked) {
            setLayerLevel(0, courseDetailList.value)
            updateUnlockWatchState(courseDetailList.value)
        }
        courseDetailList.postValue(courseDetailList.value)
        lastReadFileIndex.postValue(currentLastReadFileIndex)
    }

    /**
     * Flat offset of the last read row. updateLastReadFile accumulates it, lastReadFileIndex
     * carries it to the view, and resetCurrentReadFile sets it back to 0.
     */
    var currentLastReadFileIndex = 0

    /**
     * Query whether there are last read files in the data.
     * @param data course list
     */
    private fun hasLastReadFile(data: List<FileCommon>?) {
        // Only the final id of the chain is looked for. It matches either a file's own id or its
        // origin id. Directories are searched through their children and files through their
        // record files, at any depth.
        val lastReadFileIds = lastReadFileIds.value
        if (lastReadFileIds == null || lastReadFileIds.isEmpty()) return
        if (data.isNullOrEmpty()) return
        val lastReadFile = lastReadFileIds[lastReadFileIds.size - 1]
        for (fileCommon in data) {
            if (fileCommon.getType() != FileType.DIR) {
                if (lastReadFile == fileCommon.getMyid() || lastReadFile == fileCommon.getOriginFileCommonId()) {
                    // There are last read files in the data.
                    mHasLastReadFile = true
                    return
                }
                // A match inside record files sets the same flag; the loop on this level then
                // carries on with the remaining siblings.
                if (!fileCommon.getRecordFiles().isNullOrEmpty()) {
                    hasLastReadFile(fileCommon.getRecordFiles())
                }
            } else {
                hasLastReadFile(fileCommon.getChildren())
            }
        }
    }

    /**
     * Filter last read files.
     * @param index Recently read file starting offset in ReadIds
     */
    private fun filterLastReadFiles(index: Int, data: List<FileCommon>?): List<FileCommon>? {
        // Prunes the tree to the read chain. At each depth, directories that are not the chain
        // entry for that depth lose their children, while the matching directory keeps them and is
        // pruned one level deeper. Example with chain [T, D, F] from index 1: D keeps its children
        // and its sibling directories are emptied. The list is changed in place and returned. Null
        // comes back when index is past the chain or data is empty.
        val lastReadIds = lastReadFileIds.value
        if (ObjectUtils.isOutOfBounds(lastReadIds, index)) return null
        if (data.isNullOrEmpty()) return null
        val lastReadFile = lastReadIds?.get(index)
        // Iterate over the directory list and process the content directories.
        for (fileCommon in data) {
            if (lastReadFile != fileCommon.getMyid() && lastReadFile != fileCommon.getOriginFileCommonId()) {
                if (fileCommon.getType() == FileType.DIR) {
                    // Directory outside the read chain: drop its children.
                    if (!fileCommon.getChildren().isNullOrEmpty()) {
                        filterLastReadFiles(index + 1, fileCommon.getChildren())
                        fileCommon.getChildren().clear()
                    }
                }
            } else {
                // Same directory content, next round of processing
                if (fileCommon.getType() == FileType.DIR) {
                    if (!fileCommon.getChildren().isNullOrEmpty()) {
                        filterLastReadFiles(index + 1, fileCommon.getChildren())
                    }
                }
            }
        }
        return data
    }

    var targetNode: ExtendedNode<FileCommon>? = null

    /**
     * Mark the last read file node in the course list.
     */
    private fun updateLastReadFile(index: Int?, data: List<ExtendedNode<FileCommon>>?) {
        // Walks the chain from index down the tree. On each level it resets every flag. A matching
        // directory with sons adds its position plus one to currentLastReadFileIndex and is
        // followed into its sons. A matching non-directory file gets the flag and adds its
        // position. Example: chain [A, B], with A at row 3 having sons and B at row 2 under A,
        // adds 3 + 1 + 2 = 6. Top level positions include divider rows. index must not be null.
        val lastReadIds = lastReadFileIds.value
        if (ObjectUtils.isOutOfBounds(lastReadIds, index!!)) return
        if (data.isNullOrEmpty()) return
        // Last read file ID
        val lastRead = lastReadIds?.get(index)
        for (i in data.indices) {
            val node = data[i]
            val curData = node.data ?: continue
            // Reset the last read status in the same layer.
            curData.setLastRead(false)
            if (lastRead == curData.getMyid() || lastRead == curData.getOriginFileCommonId()) {
                if (node.hasSons()) {
                    currentLastReadFileIndex += i + 1
                    updateLastReadFile(index + 1, node.sons)
                } else if (curData.getType() != FileType.DIR) {
                    // Content file item, need to highlight the item display in the course list
                    curData.setLastRead(true)
                    currentLastReadFileIndex += i
                }
            }
        }
    }

    /**
     * Clear the area where the last read file node is located.
     */
    private fun clearLastReadFile(data: List<ExtendedNode<FileCommon>>?) {
        // Walks every level, expanded or not, so no flag survives anywhere in the tree.
        if (data.isNullOrEmpty()) return
        for (i in data.indices) {
            val node = data[i]
            if (node.data?.isLastRead() == true) {
                node.data?.setLastRead(false)
            }
            if (node.hasSons()) {
                clearLastReadFile(node.sons)
            }
        }
    }

    /**
     * When the course list refreshes, update the data of the directory.
     */
    fun updateCourseDetail(id: String?, t: List<FileCommon>?) {
        // Replaces the sons of the directory whose id is given with a refresh result. targetNode
        // is cleared first because queryNode reports through that field. An empty result only
        // marks the directory expanded. Each file becomes one son. A file with record files
        // contributes one son per record instead; each record inherits study settings, and only
        // the first shows the plus marker.
        if (TextUtils.isEmpty(id)) return
        if (courseDetailList.value == null || courseDetailList.value?.isEmpty() == true) return
        targetNode = null
        // Query the directory node.
        val node = queryNode(id, courseDetailList.value)
        if (t.isNullOrEmpty()) {
            // Update the directory node's expansion status.
            node?.isExtended = true
        } else {
            val nodeList: ArrayList<ExtendedNode<FileCommon>> = ArrayList()
            for (i in t.indices) {
                val fileCommon = t[i]
                if (fileCommon.getRecordFiles().isNullOrEmpty()) {
                    fileCommon.setRootId(node?.data?.getRootId())
                    fileCommon.setParentDirId(node?.data?.getMyid())
                    // Representing a single file item.
                    val curNode = ExtendedNode(fileCommon, i)
                    curNode.isExtended = (fileCommon.getType() != FileType.DIR)
                    nodeList.add(curNode)
                } else {
                    for (j in fileCommon.getRecordFiles().indices) {
                        val recordItem = fileCommon.getRecordFiles()[j]
                        recordItem.needStudy = fileCommon.needStudy
                        recordItem.setRootId(node?.data?.getRootId())
                        recordItem.setParentDirId(node?.data?.getMyid())
                        recordItem.setShowPlus(j == 0)
                        recordItem.setValidTime(fileCommon.getValidTime())
                        recordItem.setStudyCount(fileCommon.getStudyCount())
                        val curNode = ExtendedNode(recordItem, i)
                        curNode.isExtended = (recordItem.getType() != FileType.DIR)
                        nodeList.add(curNode)
                    }
                }
            }
            // With no matching node these calls do nothing, yet the mark is still recomputed and
            // the list posted.
            node?.sons?.clear()
            node?.addSons(ArrayList(nodeList))
            // The directory counts as expanded only when at least one son was added.
            node?.isExtended = nodeList.isNotEmpty()
        }
        updateLastReadFile(0, courseDetailList.value)
        courseDetailList.postValue(courseDetailList.value)
        lastReadFileIndex.postValue(currentLastReadFileIndex)
    }

    /**
     * Find the specified node in the course list.
     */
    fun queryNode(id: String?, nodes: List<ExtendedNode<FileCommon>>?): ExtendedNode<FileCommon>? {
        // Depth-first search that stores each hit in targetNode rather than returning it up the
        // recursion. The last match in traversal order wins, and a miss returns whatever
        // targetNode already held.
        if (!TextUtils.isEmpty(id) && !nodes.isNullOrEmpty()) {
            val list = ArrayList(nodes)
            for (node in list) {
                if (node.data == null) continue
                if (TextUtils.equals(id, node.data?.getMyid())) {
                    targetNode = node
                }
                // Has sub-nodes.
                if (node.hasSons()) {
                    queryNode(id, ArrayList(node.sons))
                }
            }
            return targetNode
        }
        return null
    }

    /**
     * Search and get video/audio list based on play item.
     */
    fun queryPlayerNode(fileCommon: FileCommon?, nodes: List<ExtendedNode<FileCommon>>?): List<FileCommon>? {
        // Builds the playlist from the chosen file's siblings: the top level rows when it has no
        // parent directory, otherwise the sons of its parent. Directories, UPIME or RICH_UPIME
        // files with sub type 2, expired history classes for students, and live classes are left
        // out. Returns null when the parent isn't found or has no sons.
        if (fileCommon == null || nodes.isNullOrEmpty()) return null
        val list: ArrayList<FileCommon> = ArrayList<FileCommon>()
        if (TextUtils.isEmpty(fileCommon.getParentDirId())) {
            // Top-level directory
            nodes.forEach { extendedNode ->
                val item = extendedNode.data
                if (item != null && item.getType() != FileType.DIR) {
                    if (!(((FileType.UPIME == item.getType() || FileType.RICH_UPIME == item.getType()) && (2 == item.getSubType()
                                || (FileGenFrom.HISTORYCLASS == item.getGenFrom() && MainApplication.getApplication().isStudent() && FileCommonUtil.isExpire(item)))) || FileType.LIVE_CLASS == item.getType())
                    ) {
                        list.add(item)
                    }
                }
            }
        } else {
            // Second level directory
            val node = queryNode(fileCommon.getParentDirId(), nodes)
            if (node == null || !node.hasSons()) return null
            node.sons?.forEach { materialNode ->
                val item = materialNode.data as FileCommon
                if (item.getType() != FileType.DIR) {
                    if (!(((FileType.UPIME == item.getType() || FileType.RICH_UPIME == item.getType()) && (2 == item.getSubType()
                                || (FileGenFrom.HISTORYCLASS == item.getGenFrom() && MainApplication.getApplication().isStudent() && FileCommonUtil.isExpire(item)))) || FileType.LIVE_CLASS == item.getType())
                    ) {
                        list.add(item)
                    }
                }
            }
        }
        return list
    }

    /**
     * Follows the last son at each level, so it returns the deepest last descendant, or the node
     * itself when it has no sons.
     */
    fun queryLastNode(node: ExtendedNode<FileCommon>?): ExtendedNode<FileCommon>? {
        if (node == null) return null
        if (node.hasSons()) {
            return queryLastNode(node.sons!!.last())
        }
        return node
    }

    /**
     * Builds the subtree under rootNode from nested file data, recursing into children at any
     * depth. Unlike updateCourseDetail it does not clear existing sons; insertCourseDataById
     * clears them before calling. A file is marked collected when it has a favourite id. A file
     * with record files becomes one node per record, and all of them share the file's position as
     * index.
     */
    private fun insertNode(
        rootNode: ExtendedNode<FileCommon>?,
        data: List<FileCommon>?,
    ): ExtendedNode<FileCommon>? {
        if (rootNode == null) return null
        if (data.isNullOrEmpty()) {
            // Update the directory node's expansion status.
            rootNode.isExtended = true
        } else {
            val nodeList: ArrayList<ExtendedNode<FileCommon>> = ArrayList()
            for (i in data.indices) {
                val fileCommon = data[i]
                if (fileCommon.getRecordFiles().isNullOrEmpty()) {
                    fileCommon.setRootId(rootNode.data.getRootId())
                    fileCommon.setParentDirId(rootNode.data.getMyid())
                    fileCommon.setCollect(!TextUtils.isEmpty(fileCommon.getFavId()))
                    // Representing a single file item.
                    val curNode = ExtendedNode(fileCommon, i)
                    curNode.isExtended = (fileCommon.getType() != FileType.DIR)
                    // Recursively add child node data.
                    if (fileCommon.getChildren().isNullOrEmpty()) {
                        nodeList.add(curNode)
                    } else {
                        // The !! holds because insertNode returns its non-null root argument.
                        nodeList.add(insertNode(curNode, fileCommon.getChildren())!!)
                    }
                } else {
                    for (j in fileCommon.getRecordFiles().indices) {
                        val recordItem = fileCommon.getRecordFiles()[j]
                        recordItem.needStudy = fileCommon.needStudy
                        recordItem.setRootId(rootNode.data.getRootId())
                        recordItem.setParentDirId(rootNode.data.getMyid())
                        recordItem.setShowPlus(j == 0)
                        recordItem.setCollect(!TextUtils.isEmpty(recordItem.getFavId()))
                        recordItem.setValidTime(fileCommon.getValidTime())
                        val format = MainApplication.getApplication().resources.getString(R.string.playback_mark)
                        val playbackMarkValue =
                            if (fileCommon.getRecordFiles().size <= 1) String.format(format, "") else String.format(format, j + 1)
                        recordItem.setPlaybackMark(playbackMarkValue)
                        recordItem.setStudyCount(fileCommon.getStudyCount())
                        val curNode = ExtendedNode(recordItem, i)
                        curNode.isExtended = (recordItem.getType() != FileType.DIR)
                        // Recursively add child node data.
                        if (recordItem.getChildren().isNullOrEmpty()) {
                            nodeList.add(curNode)
                        } else {
                            nodeList.add(insertNode(curNode, recordItem.getChildren())!!)
                        }
                    }
                }
            }
            rootNode.addSons(ArrayList(nodeList))
            rootNode.isExtended = nodeList.isNotEmpty()
        }
        return rootNode
    }

    /**
     * Each call returns a new LiveData that CollectObserver fills with the server's answer, so
     * callers observe the returned object rather than a field.
     */
    fun collect(xfgId: String?, dirId: String?, fileId: String?, originFileCommonId: String?): MutableLiveData<CollectionResponse> {
        val collectionResponse = MutableLiveData<CollectionResponse>()
        val request = CollectRequest(xfgId, dirId, fileId, 1, null)
        request.originLCFileCommonId = originFileCommonId
        RetrofitHelper.getService()
            .saveInfo(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CollectObserver(collectionResponse))
        return collectionResponse
    }

    /**
     * Follows the same pattern as collect: a fresh LiveData per call, filled by
     * CancelCollectObserver after CancelCollectIdentity maps the response.
     */
    fun cancelCollect(favId: String): MutableLiveData<Any> {
        val bean = MutableLiveData<Any>()
        RetrofitHelper.getService().removeFav(FavRemoveRequest(favId))
            .map(CancelCollectIdentity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CancelCollectObserver(bean))
        return bean
    }

    /**
     * The progressList built here is a local list, separate from the LiveData field of the same
     * name. The mapper and LoadProgressObserver share it, and the observer also gets this view
     * model.
     */
    fun loadProgress(groupId: Int, id: String, dirId: String, _id: String) {
        val progressList = ArrayList<ProgressResponse>()
        RetrofitHelper.getService().getProgressList(ProgressRequest(groupId, id, dirId, _id))
            .flatMap(LoadProgressMapper(progressList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadProgressObserver(progressList, this@MaterialViewModel))
    }

    /**
     * playCourse sets these and enterLiveClass reads them, so the progress report sent on entering
     * a class refers to the file chosen last.
     */
    var courseDirId: String? = null
    var courseFileId: String? = null
    var currentPlayFile: FileCommon? = null

    /**
     * Initiate a network request to get live course details.
     */
    private fun getLiveClassInfo(fileId: String?, courseName: String?) {
        // Only the file id goes into the request. The course name goes to GetLiveClassInfoObserver
        // together with this view model.
        val taskInfoRequest = CourseLiveClassRequest()
        taskInfoRequest.fileId = fileId
        RetrofitHelper.getService().getCourseLiveClass(taskInfoRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetLiveClassInfoObserver(courseName, this@MaterialViewModel))
    }

    /**
     * Carries currentLastReadFileIndex to the view after each mark update.
     */
    var lastReadFileIndex: MutableLiveData<Int> = MutableLiveData()
    /**
     * Set when setLastFile stores a chain that differs from the current one; resetCurrentReadFile
     * clears it.
     */
    var isNewRead = false

    /**
     * Save the chain of the last read file on the server.
     */
    fun setLastFile(dirId: String?, lastReadFileIdChain: Array<String>?) {
        // dirId is sent as the file group id. The local chain is replaced only after the server
        // accepts the request, and only when the two differ element by element. An equal chain
        // leaves isNewRead unchanged. Errors are dropped.
        val request = SetLastFileRequest()
        request.xFileGroupId = dirId
        request.lastReadFileIdChain = lastReadFileIdChain
        RetrofitHelper.getService().setLastFile(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                    if (!lastReadFileIds.value.contentEquals(lastReadFileIdChain)) {
                        isNewRead = true
                        if (lastReadFileIdChain != null) {
                            lastReadFileIds.postValue(lastReadFileIdChain)
                        }
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    fun getExpireDay(endTime: Long): Int {
        // Converts the remaining time to days and rounds up, adding half a day first when time
        // remains. Example: 1.2 days left gives 1.7 and then 2, and 0.4 gives 0.9 and then 1. An
        // end 0.3 days past gives ceil(-0.3), which is 0; an end 1.5 days past gives -1.
        val diff = (endTime - System.currentTimeMillis()) / 1000f / 60f / 60f / 24.0
        var expireDay = diff
        if (diff > 0) {
            expireDay += 0.5
        }
        return Math.ceil(expireDay).toInt()
    }

    /**
     * Report that a file of the course was opened.
     */
    fun setProgress(dirId: String?, myid: String?, isLive: Boolean?) {
        // Reports an opened file and does not observe the result on the main thread. Both ids must
        // be non-empty, and isLive must not be null because it is unwrapped with !!.
        if (TextUtils.isEmpty(dirId) || TextUtils.isEmpty(myid)) return
        val request = WkProgressRequest(dirId!!, myid!!, isLive!!)
        RetrofitHelper.getService().setWkProgress(request).subscribeOn(Schedulers.io())
            .subscribe(SetProgressObserver())
    }

    /**
     * Send learning progress data to the server.
     */
    fun setProgress(bean: WatchProgressBean?) {
        // A null bean still sends a request, with every field null. Success goes to
        // SetProgressConsumer, and failures are only logged.
        val request = WkProgressRequest()
        request.dirId = bean?.dirId
        request.fileId = bean?.fileId
        request.progress = bean?.progress
        request.lastProgress = bean?.lastProgress
        request.watchDuration = bean?.watchDuration
        request.readCount = bean?.readCount
        RetrofitHelper.getService()
            .setWkProgress(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SetProgressConsumer,
                Consumer {
                    YXTLog.e(TAG, "Set watch progress failed. $it")
                },
            )
    }

    /**
     * Play a file of the course.
     */
    fun playCourse(fragment: Fragment?, id: String, dirId: String, xFileId: String?, file: FileCommon) {
        // Records the file and directory first so that a live class entered later reports progress
        // for this file. Mini-books open their web preview directly. For other UPIME files,
        // students are stopped with an error on an expired history class or a watch limit of
        // exactly 0. Live classes fetch class info. Every other type requests watch progress
        // first, and getCourseProgress receives id as the file group id and xFileId as the file
        // id.
        currentPlayFile = file
        courseDirId = dirId
        courseFileId = file.getMyid()
        if (FileType.UPIME == file.getType() || FileType.RICH_UPIME == file.getType()) {
            if (2 == file.getSubType()) {
                playMiniBook(fragment?.context, dirId, file)
                return
            } else {
                if (FileGenFrom.HISTORYCLASS == file.getGenFrom() && MainApplication.getApplication().isStudent() && FileCommonUtil.isExpire(file)) {
                    fragment?.let {
                        showErrorDialog(fragment, MainApplication.getApplication().applicationContext.getString(R.string.course_expired))
                    }
                    return
                }
                if (MainApplication.getApplication().isStudent()) {
                    val maxWatchTime = OrgSettingUtil.getInstance().limitSourceWatchTimes
                    // A null limit doesn't block; only exactly 0 does.
                    if (maxWatchTime != null && maxWatchTime == 0) {
                        fragment?.let {
                            showErrorDialog(fragment, MainApplication.getApplication().applicationContext.getString(R.string.exceed_watch_times))
                        }
                        return
                    }
                }
            }
        }
        // 7: live course
        if (FileType.LIVE_CLASS == file.getType()) {
            getLiveClassInfo(file.getMyid(), file.getName())
        } else {
            // Request the watch progress before playing.
            getCourseProgress(fragment, id, xFileId, file)
        }
    }

    /**
     * Working list that getCurrentReadFileIds fills from the file up to the top.
     * currentReadFileIds receives this same list object when the walk ends.
     */
    var currentReadTempFileIds: MutableList<String>? = ArrayList()
    var currentReadFileIds = MutableLiveData<MutableList<String>>()

    /**
     * Open the preview page of a mini-book.
     */
    fun playMiniBook(context: Context?, dirId: String?, fileCommon: FileCommon) {
        // The name is trimmed and URL-encoded for the preview url; if encoding throws, the
        // untrimmed raw name is used. The page opens through NavgationActivity with the web
        // fragment as destination. For students the read chain is rebuilt and the opening is
        // reported as not live. A null context starts no activity, but the student bookkeeping
        // still runs.
        var nameURLEncode = fileCommon.getName()
        try {
            nameURLEncode = URLEncoder.encode(nameURLEncode.trim(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val urlPreview = SingleUrlGetter.minibookPreview(fileCommon.getMyid(), nameURLEncode)
        val miniBookIntent = Intent(context, NavgationActivity::class.java)
        miniBookIntent.putExtra("NAV_ID", R.id.fragment_web)
        miniBookIntent.putExtra("url", urlPreview)
        context?.startActivity(miniBookIntent)
        if (MainApplication.getApplication().isStudent()) {
            resetCurrentReadFile()
            getCurrentReadFileIds(fileCommon)
            setProgress(dirId, fileCommon.getMyid(), false)
        }
    }

    /**
     * Use the P403 player to play the files of the directory of the given file.
     */
    fun playCommonFile(context: Context?, dirId: String?, xFileId: String?, fileCommon: FileCommon) {
        // Hands a playlist to the P403 player. The list holds the chosen file's siblings from
        // queryPlayerNode, without homework for everyone and without mini items for normal
        // students. When locked, only the chosen file is kept. The JSON array is URL-encoded and
        // posted as a sticky PlayerListEvent before the player starts, so a subscriber that
        // registers after the post still receives it.
        if (MainApplication.getApplication().isStudent()) {
            resetCurrentReadFile()
            getCurrentReadFileIds(fileCommon)
        }
        if (fileCommon.isMiniBook()) {
            if (MainApplication.getApplication().isStudent()) {
                setProgress(dirId, fileCommon.getMyid(), false)
            }
        }

        val intent = Intent()
        val bgTextJsonArray = JSONArray()
        val bgMediaFileList: ArrayList<JSONObject> = ArrayList()
        // Search course list based on play node.
        val nodes = queryPlayerNode(fileCommon, courseDetailList.value)
        var playedJsonObject: JSONObject? = null
        nodes?.forEach { playItem ->
            val isMini = playItem.isMini() || playItem.isMiniBook() || playItem.isHomework()
            if ((MainApplication.getApplication().user.isNormalStudent() && isMini) || playItem.isHomework()) {
                return@forEach
            }
            // When locked, only the selected file is handed to the player.
            val mediaFileJsonObject: JSONObject? = if (isLocked) {
                if (fileCommon.getMyid() == playItem.getMyid()) {
                    JSONObject()
                } else {
                    null
                }
            } else {
                JSONObject()
            }
            if (mediaFileJsonObject == null) {
                return@forEach
            }
            mediaFileJsonObject.put("fileId", playItem.getMyid())
            mediaFileJsonObject.put("fileType", playItem.getType())
            mediaFileJsonObject.put("dirId", dirId)
            mediaFileJsonObject.put("lastProgress", playItem.getLastProgress())
            // If local cache, cache path
            val cacheInfo = getCacheInfo(playItem.getMyid(), dirId)
            // Type 1 entries play from the server and type 7 entries point at the local web
            // server. A file falls back to type 1 when it has no cache record for this directory,
            // when the server isn't running, or when its AI status is 2.
            if (cacheInfo == null || !isServerStarted || 2 == playItem.getAiStatus()) {
                mediaFileJsonObject.put("type", 1)
            } else {
                // Cached file: the player reads rootDir + cacheFileDir from the local web server.
                mediaFileJsonObject.put("type", 7)
                mediaFileJsonObject.put("rootDir", LocalWebServer.getServerPath())
                mediaFileJsonObject.put("cacheFileDir", LocalWebServer.getServerPath() + cacheInfo.filePath)
            }
            mediaFileJsonObject.put("title", playItem.getName())
            mediaFileJsonObject.put("progress", playItem.getProgress())
            mediaFileJsonObject.put("originLCFileCommonId", playItem.getOriginFileCommonId())
            mediaFileJsonObject.put("originFileCommonId", playItem.getOriginFileCommonId())
            if (MainApplication.getApplication().isStudent()) {
                mediaFileJsonObject.put("opts", getPlayerOptions(playItem))
                mediaFileJsonObject.put("saveWatch", getSaveWatch(dirId, xFileId, playItem))
            }
            bgTextJsonArray.put(mediaFileJsonObject)
            bgMediaFileList.add(mediaFileJsonObject)
            if (fileCommon.getMyid() == playItem.getMyid()) {
                playedJsonObject = mediaFileJsonObject
            }
        }

        // Play specified index data.
        val playerIndex = playedJsonObject?.let { bgMediaFileList.indexOf(playedJsonObject) } ?: 0
        val playerTextMediaFileJson = try {
            URLEncoder.encode(bgTextJsonArray.toString(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
        // If encoding failed, the event carries an empty string.
        EventBus.getDefault().postSticky(PlayerListEvent(playerTextMediaFileJson))
        intent.putExtra("p403index", playerIndex)
        intent.putExtra("P403_LOCAL", true)
        WebWrapper.startP403Player(context, intent)
    }

    /**
     * Enter the classroom
     */
    fun enterLiveClass(fragment: Fragment, liveinfo: CourseLiveClassResp) {
        // CourseLiveClassRespUtil decides whether entry is allowed and which room to use.
        // Picture-in-picture is closed first through a SyncEvent. After entering, students rebuild
        // the read chain from currentPlayFile and report progress, marked as live, with the ids
        // saved by playCourse. A refusal shows the check's error message.
        val enterCheckResult = CourseLiveClassRespUtil.checkCanEnterByType(liveinfo)
        if (enterCheckResult.canEnter) {
            EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE)
            if (!enterCheckResult.enterWeb) {
                // 老的直播间
                val classParams = EnterClassManager.ClassParams(
                    liveinfo.getOrgId(),
                    liveinfo.getLiveClassId(),
                    liveinfo.name,
                    liveinfo.getTaskGen(),
                    CourseLiveClassRespUtil.isAssistant(liveinfo),
                )
                EnterClassManager.getInstance().enterClass(fragment.context, classParams)
            } else {
                // 新的直播间
                FastLiveActivity.toFastLiveActivity(
                    fragment.requireContext(),
                    MainApplication.getApplication().getOem(),
                    liveinfo.getLiveClassId().toString(),
                    liveinfo.getOrgId().toString(),
                )
            }
            if (MainApplication.getApplication().isStudent()) {
                resetCurrentReadFile()
                getCurrentReadFileIds(currentPlayFile)
                setProgress(courseDirId, courseFileId, true)
            }
        } else {
            showErrorDialog(fragment, enterCheckResult.errorMsg)
        }
    }

    @Throws(JSONException::class)
    private fun getPlayerOptions(bean: FileCommon): JSONArray {
        val array = JSONArray()
        val list: ArrayList<PlayerOptionBean> = ArrayList()
        val collectValue = if (bean.isCollect()) 1 else 0
        list.add(
            PlayerOptionBean(
                "playerCollect",
                PlayerOptionBean.OptionBean("playerCollect", bean.getMyid(), 0, collectValue),
            ),
        )
        if (FileCommonUtil.canDownload(bean) || FileCommonUtil.canCache(bean)) {
            list.add(
                PlayerOptionBean(
                    "playerDownload",
                    PlayerOptionBean.OptionBean("playerDownload", bean.getMyid(), 0, 0),
                ),
            )
        }
        for (item in list) {
            val string = JSON.toJSONString(item)
            array.put(JSONObject(string))
        }
        YXTLog.i(TAG, "Get player options. result: $array")
        return array
    }

    @Throws(JSONException::class)
    private fun getSaveWatch(dirId: String?, xFileGroupId: String?, bean: FileCommon): JSONObject {
        val obj = JSONObject()
        obj.put("fileId", bean.getMyid())
        obj.put("sourceWay", 1)
        obj.put("dirId", dirId)
        obj.put("xfgId", xFileGroupId)
        obj.put("originLCFileCommonId", bean.getOriginFileCommonId())
        obj.put("originFileCommonId", bean.getOriginFileCommonId())
        YXTLog.i(TAG, "Get save watch. result: $obj")
        return obj
    }

    /**
     * Get data from network requests
     */
    private fun getCourseProgress(fragment: Fragment?, xFileGroupId: String, fileId: String?, playFile: FileCommon?) {
        // Top level files use the file group id as their directory, and nested files use their
        // parent directory id. Progress is requested for that one directory.
        // GetCourseProgressObserver receives the level flag, the file and the fragment along with
        // both ids.
        val isFirstLevel = TextUtils.isEmpty(playFile?.getParentDirId())
        val dirId: String?
        if (isFirstLevel) {
            // First level item
            dirId = xFileGroupId
        } else {
            dirId = playFile?.getParentDirId()
        }
        RetrofitHelper.getService().getWkProgress(WatchProgressRequest(mutableListOf(dirId)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetCourseProgressObserver(isFirstLevel, this@MaterialViewModel, playFile, fragment, xFileGroupId, fileId))
    }

    /**
     * Returns the stored index of the row at position, which maps divider and record rows back to
     * their source item. Out of range, it falls back to (position + 1) / 2; for example, position
     * 5 gives 3.
     */
    fun getCourseDetailRealIndex(position: Int): Int {
        courseDetailList.value?.let { extendedNodes ->
            extendedNodes.getOrNull(position)?.let { node ->
                return node.index
            }
        }
        return (position + 1) / 2
    }

    /**
     * Process course data.
     */
    private fun processCourseDetail(data: List<FileCommon>?) {
        // Builds the top level rows in one pass. Each source item is preceded by a divider row
        // with null data and viewType 1. The first divider has divideType 0 and the rest 1, and a
        // final divider with divideType 2 closes the list. Items with record files become one row
        // per record, with a divider only before the first. Example: two plain files give [divider
        // 0, file, divider 1, file, end divider].
        val materialList: ArrayList<FileCommon> = ArrayList()
        data?.let {
            materialList.addAll(it)
        }
        /**
         * Sort out the list data
         * 1. First split the recording items into one per node. If there are no recording items, display the default.
         */
        val courseDetailList: ArrayList<ExtendedNode<FileCommon>> = ArrayList()
        var dataIndex = 0
        materialList.forEachIndexed { index, fileCommon ->
            if (fileCommon.getRecordFiles().isNullOrEmpty()) {
                // Add a divider node
                val divideStartNode = ExtendedNode<FileCommon>(null, index)
                divideStartNode.viewType = 1
                divideStartNode.divideType = if (dataIndex <= 0) {
                    0
                } else {
                    1
                }
                divideStartNode.isExtended = true
                courseDetailList.add(divideStartNode)
                // Top level rows take their own _id as root id, and nested rows later copy it
                // through setRootId in insertNode and updateCourseDetail.
                fileCommon.setRootId(fileCommon.get_id())
                val playbackNode = ExtendedNode(fileCommon, index)
                playbackNode.isExtended = (fileCommon.getType() != FileType.DIR)
                playbackNode.divideType = 1
                courseDetailList.add(playbackNode)
                dataIndex++
            } else {
                fileCommon.getRecordFiles().forEachIndexed { recordIndex, recordItem ->
                    if (recordIndex <= 0) {
                        // Add a divider node
                        val divideStartNode = ExtendedNode<FileCommon>(null, index)
                        divideStartNode.viewType = 1
                        divideStartNode.divideType = if (dataIndex <= 0) {
                            0
                        } else {
                            1
                        }
                        divideStartNode.isExtended = true
                        courseDetailList.add(divideStartNode)
                    }
                    recordItem.needStudy = fileCommon.needStudy
                    recordItem.setRootId(recordItem.get_id())
                    recordItem.setShowPlus(recordIndex == 0)
                    recordItem.setValidTime(fileCommon.getValidTime())
                    recordItem.setStudyCount(fileCommon.getStudyCount())
                    val playbackNode = ExtendedNode(recordItem, index)
                    playbackNode.isExtended = (recordItem.getType() != FileType.DIR)
                    if (recordIndex <= 0) {
                        playbackNode.divideType = 1
                    }
                    courseDetailList.add(playbackNode)
                    dataIndex++
                }
            }
        }
        // Add a divider node
        val divideEndNode = ExtendedNode<FileCommon>(null, materialList.size)
        divideEndNode.viewType = 1
        divideEndNode.isExtended = true
        divideEndNode.divideType = 2
        courseDetailList.add(divideEndNode)
        // The local list shadows the field, so this.courseDetailList is needed to publish it. The
        // value is set directly, replacing the earlier tree at once.
        this.courseDetailList.value = courseDetailList
        showContent()
    }

    /**
     * With no saved chain, the content is just shown. A chain of one id means the file sits at the
     * top level and is marked right away. A longer chain sends its first id through
     * processCourseResult as a recent-study load, which fetches that whole top level directory.
     */
    private fun processLastReadFiles(xFileGroupId: String?, data: List<FileCommon>?) {
        val lastReadIds = lastReadFileIds.value
        if (lastReadIds == null || lastReadIds.isEmpty()) {
            showContent()
            return
        }
        if (lastReadIds.size <= 1) {
            updateLastReadFile(0, courseDetailList.value)
            courseDetailList.postValue(courseDetailList.value)
            lastReadFileIndex.postValue(currentLastReadFileIndex)
            showContent()
        } else {
            // The last read file lies deeper in the directory chain, load its top level directory.
            processCourseResult(COURSE_RECENT_STUDY, lastReadIds[0], xFileGroupId, data)
        }
    }

    /**
     * All three conditions must hold: the organisation allows teacher downloads, FileUtil accepts
     * the file, and the file isn't marked as download-disabled. The nullable return type never
     * carries null here.
     */
    fun isCanDownload(fileCommon: FileCommon): Boolean? {
        return (
            OrgSettingUtil.getInstance().enableTeacherDownload() &&
                FileUtil.isCanDownload(fileCommon) && !fileCommon.isDisableDownload()
            )
    }

    /**
     * The organisation setting is checked first. After that, any UPIME or RICH_UPIME file
     * qualifies, while POLYV, ALI_OSS and ALI_VIDEO files qualify only with status 1.
     */
    fun isShowShare(materialDeatil: FileCommon): Boolean {
        val share = OrgSettingUtil.getInstance().enableTeacherOrAssistantShareCourse()
        if (!share) {
            return share
        }
        return FileType.UPIME == materialDeatil.getType() || FileType.RICH_UPIME == materialDeatil.getType() ||
            ((FileType.POLYV == materialDeatil.getType() || FileType.ALI_OSS == materialDeatil.getType() || FileType.ALI_VIDEO == materialDeatil.getType()) &&
                materialDeatil.status == 1)
    }

    /**
     * Query whether the item has a following sibling under its parent node.
     * @param curId Item id
     * @param parentId Parent node id
     * @param sourceData Node list
     */
    fun hasNextNodeById(curId: String?, parentId: String?, sourceData: List<ExtendedNode<FileCommon>>?): Boolean? {
        if (TextUtils.isEmpty(curId) || TextUtils.isEmpty(parentId) || sourceData.isNullOrEmpty()) return false
        // Only direct sons of the parent count. A parent with sons [A, B, C] gives true for A and
        // B and false for C. An id that isn't among the sons gives false.
        val node = queryNode(parentId, sourceData)
        if (node != null) {
            val cacheFileAdapterData = node.sons
            cacheFileAdapterData?.run {
                for (index in cacheFileAdapterData.indices) {
                    val item = cacheFileAdapterData[index]
                    val data = item.data as FileCommon
                    if (TextUtils.equals(curId, data.getMyid())) {
                        // Data that has a next node, curId is not the last one in the list.
                        return index < (node.sons?.size?.minus(1) ?: 0)
                    }
                }
            }
        }
        return false
    }

    /**
     * Prepares for a new read. Both id lists are emptied in place, the last read offset goes back
     * to 0, and isNewRead is cleared. currentReadFileIds is cleared without posting, so observers
     * are not told.
     */
    fun resetCurrentReadFile() {
        currentReadTempFileIds?.clear()
        currentReadFileIds.value?.clear()
        currentLastReadFileIndex = 0
        isNewRead = false
    }

    /**
     * Get the current reading order directory
     */
    fun getCurrentReadFileIds(curFile: FileCommon?) {
        // Builds the chain from the top level down by prepending ids while walking up through
        // parentDirId. A file's origin id, when present, goes just before its own id. Example:
        // file F with origin O inside top level directory D yields [D, O, F]. The list is posted
        // once the walk reaches a row without a parent. Ids are added to whatever the list already
        // holds, so the callers here run resetCurrentReadFile first.
        if (curFile == null) return
        if (courseDetailList.value == null || courseDetailList.value?.isEmpty() == true) return
        currentReadTempFileIds?.add(0, curFile.getMyid())
        if (!TextUtils.isEmpty(curFile.getOriginFileCommonId())) {
            currentReadTempFileIds?.add(0, curFile.getOriginFileCommonId())
        }
        if (!TextUtils.isEmpty(curFile.getParentDirId())) {
            // Query superior directory.
            val node = queryNode(curFile.getParentDirId(), courseDetailList.value)
            getCurrentReadFileIds(node?.data)
        } else {
            // No higher-level directory.
            currentReadFileIds.postValue(currentReadTempFileIds)
        }
    }

    /**
     * Path to the current lock, one id per depth, indexed by layer level in
     * updateUnlockWatchState. getUnlockWatch and processUnlockWatchFiles fill it.
     */
    var currentUnlockWatchFileIds: MutableList<String>? = ArrayList()

    /**
     * Find the first unfinished locked file or directory of the top level and update the lock states.
     */
    fun getUnlockWatch(xFileGroupId: String?) {
        // Scans the top level for the first item that is neither completed nor fully watched;
        // divider rows are skipped because their data is null. A locked item ends the search and
        // the lock states are applied at once. A directory becomes the first id of the path, and
        // its full contents are requested as an unlock-watch load. Unfinished items that are
        // neither locked nor directories are passed over.
        if (courseDetailList.value == null || courseDetailList.value?.isEmpty() == true) return
        currentUnlockWatchFileIds?.clear()
        val dataList = courseDetailList.value
        dataList?.forEach { node ->
            val fileCommon = node.data
            if (fileCommon != null && fileCommon.getWatchProgress() < 100 && !fileCommon.isCompleted()) {
                if (fileCommon.isShowLock()) {
                    // Locked file found, update the states and stop.
                    currentUnlockWatchFileIds?.add(fileCommon.getMyid())
                    updateUnlockWatchState(courseDetailList.value)
                    courseDetailList.postValue(courseDetailList.value)
                    return
                }
                if (fileCommon.getType() == FileType.DIR) {
                    // Directory
                    currentUnlockWatchFileIds?.add(fileCommon.getMyid())
                    getAllContent(COURSE_UNLOCK_WATCH, fileCommon.getMyid(), xFileGroupId)
                    return
                }
            }
        }
    }

    /**
     * For each row, takes the id at that row's layer level from currentUnlockWatchFileIds and
     * applies it to the row's whole sibling list, then descends into the row's sons. When the path
     * is shorter than the depth, the id from the previous row carries over. Layer levels must
     * already be set by setLayerLevel.
     */
    fun updateUnlockWatchState(data: List<ExtendedNode<FileCommon>>?) {
        if (data.isNullOrEmpty()) return
        // Update the state of each layer according to the lock of that layer
        var fileId: String? = null
        data.forEach { node ->
            val fileCommon = node.data
            if (fileCommon != null) {
                if (!ObjectUtils.isOutOfBounds(currentUnlockWatchFileIds, fileCommon.getLayerLevel())) {
                    fileId = currentUnlockWatchFileIds?.get(fileCommon.getLayerLevel())
                }
                updateUnlockWatchState(fileId, data)
                if (node.hasSons()) {
                    updateUnlockWatchState(node.sons)
                }
            }
        }
    }

    /**
     * Rows before the lock index are unlocked when completed or fully watched. The row at the
     * index gets state 1. Later locked rows get 0 when completed and 2 otherwise. When dirId isn't
     * found, as with the empty string used for sons, the index is -1 and every row counts as after
     * the lock. Sons of the lock row itself are left to the outer pass.
     */
    private fun updateUnlockWatchState(dirId: String?, data: List<ExtendedNode<FileCommon>>?) {
        if (data.isNullOrEmpty()) return
        // Updating the state of the siblings according to the position of the lock
        val index = data.indexOfFirst { it.data != null && it.data.getMyid() == dirId }
        data.forEachIndexed { dataIndex, node ->
            val fileCommon = node.data
            if (fileCommon != null) {
                if (dataIndex < index) {
                    // Task before the lock
                    if (fileCommon.isShowLock() && (fileCommon.isCompleted() || fileCommon.getWatchProgress() >= 100)) {
                        // Completed or fully watched: unlocked
                        fileCommon.setLockState(0)
                    }
                    if (node.hasSons()) {
                        // Modify the node's lock state
                        updateUnlockWatchState("", node.sons)
                    }
                } else if (dataIndex == index) {
                    // Current lock directory
                    fileCommon.setLockState(1)
                } else if (dataIndex > index) {
                    // Task after the locking
                    if (fileCommon.isShowLock()) {
                        if (fileCommon.isCompleted()) {
                            // Completed: unlocked
                            fileCommon.setLockState(0)
                        } else {
                            fileCommon.setLockState(2)
                        }
                    }
                    if (node.hasSons()) {
                        // Modify the node's lock state
                        updateUnlockWatchState("", node.sons)
                    }
                }
            }
        }
    }

    /**
     * Set directory level
     */
    fun setLayerLevel(layerLevel: Int?, data: List<ExtendedNode<FileCommon>>?) {
        // Top rows get the given level and each generation of sons one more, for example 0, 1, 2.
        // Rows without data, such as dividers, are skipped along with their sons.
        if (layerLevel == null || data.isNullOrEmpty()) return
        data.forEach { item ->
            item.data?.let { data ->
                data.setLayerLevel(layerLevel)
                if (item.hasSons()) {
                    setLayerLevel(layerLevel + 1, item.sons)
                }
            }
        }
    }

    /**
     * Set by the startup callbacks. playCommonFile points entries at the local server only while
     * this is true.
     */
    var isServerStarted = false
    /**
     * While this is true, judgeIsNeedStartServer returns at once; serverStartupFailed sets it to
     * false.
     */
    val isNeedStartServer = MutableLiveData<Boolean>()

    /**
     * Cache records loaded through LocalCacheUtil when first needed, then reused by getCacheInfo.
     */
    var allCacheInfoData: List<LocalCacheInfo>? = null

    fun getAllCacheInfo(nodeList: List<ExtendedNode<FileCommon>>, id: String?) {
        // A null answer leaves allCacheInfoData unset and ends the chain. Otherwise the check runs
        // again, and this time it finds the records.
        LocalCacheUtil.getInstance().getAllCacheInfo { allCacheInfo ->
            if (allCacheInfo == null) {
                return@getAllCacheInfo
            }
            allCacheInfoData = allCacheInfo
            judgeIsNeedStartServer(nodeList, id)
        }
    }

    fun judgeIsNeedStartServer(list: List<ExtendedNode<FileCommon>>, id: String?) {
        // Runs in two steps. Without cache records, it loads them and returns, and the load's
        // callback calls back in. With records, a coroutine passes a copy of them, this view
        // model, the list and the id (empty when null) to the four-argument function of the same
        // name.
        if (isNeedStartServer.value == true) return
        val cacheInfoData = allCacheInfoData
        if (cacheInfoData == null) {
            getAllCacheInfo(list, id)
            return
        }
        viewModelScope.launch {
            judgeIsNeedStartServer(cacheInfoData.toMutableList(), this@MaterialViewModel, list, id ?: "")
        }
    }

    fun serverStartupSuccessed() {
        isServerStarted = true
    }

    /**
     * Clears both flags, so cached files go back to playing from the server and a later check is
     * no longer cut short.
     */
    fun serverStartupFailed() {
        isServerStarted = false
        isNeedStartServer.value = false
    }

    fun getCacheInfo(fileId: String?, dirId: String?): LocalCacheInfo? {
        // A record matches only when both fileId and dirId agree. The result is null while the
        // records are not yet loaded.
        return allCacheInfoData?.find { it.fileId == fileId && it.dirId == dirId }
    }

    @Synchronized
    fun getCourseTaskProgress(id: String?, groupId: Int?, xFileId: String?) {
        mCurIndex = 0
        val curPageNum = mCurPageNum.value
        curPageNum?.let {
            mStartIndexOfNoProgress = (curPageNum - 1) * MAX_OBTAINING_PROGRESS_NUM
            mEndIndexOfNoProgress = (curPageNum * MAX_OBTAINING_PROGRESS_NUM)
        }
        val noProgressFiles = ArrayList<ExtendedNode<FileCommon>>()
        courseDetailList.value?.let { getNoProgressFiles(ArrayList(it), noProgressFiles) }
        if (noProgressFiles.isEmpty()) return
        getCourseTaskProgress(id, groupId, xFileId, noProgressFiles)
    }

    @Synchronized
    private fun getNoProgressFiles(resData: List<ExtendedNode<FileCommon>>?, result: ArrayList<ExtendedNode<FileCommon>>) {
        if (resData == null) return
        resData.forEach { dataExt ->
            val bean = dataExt.data
            if (bean == null) return@forEach
            if (dataExt.isExtended && dataExt.hasSons()) {
                getNoProgressFiles(dataExt.sons, result)
                return@forEach
            }
            if (++mCurIndex <= mStartIndexOfNoProgress || mCurIndex > mEndIndexOfNoProgress) {
                return@forEach
            }
            // Mark as loading until the progress arrives.
            bean.setWatchProgress(WATCH_PROGRESS_LOADING)
            bean.setAvailWatchTimes(WATCH_PROGRESS_LOADING)
            result.add(dataExt)
        }
    }

    @Synchronized
    private fun getCourseTaskProgress(id: String?, groupId: Int?, xFileId: String?, fileNodes: List<ExtendedNode<FileCommon>>?) {
        // Each task pairs a row's _id with its directory: the given id for top level rows,
        // otherwise the parent directory. Rows without an _id are left out of the request but stay
        // in fileNodes. Only the directory of the last row reaches GetCourseTaskProgressConsumer.
        val taskIds = ArrayList<GetCourseTaskProgressRequest.TaskIdBean>()
        var dirId: String? = ""
        fileNodes?.forEach { node: ExtendedNode<FileCommon> ->
            dirId = if (TextUtils.isEmpty(node.data.getParentDirId())) {
                id
            } else {
                node.data.getParentDirId()
            }
            if (node.data != null && !TextUtils.isEmpty(node.data.get_id())) {
                taskIds.add(GetCourseTaskProgressRequest.TaskIdBean(node.data.get_id(), dirId))
            }
        }
        val request = GetCourseTaskProgressRequest(groupId, xFileId, taskIds)
        RetrofitHelper.getService().getXfgTaskProgress(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                GetCourseTaskProgressConsumer(fileNodes, this@MaterialViewModel, dirId),
                Consumer {
                    YXTLog.e(TAG, "Get course task progress exception. $it")
                },
            )
    }

    fun isFileValidaty(fileCommon: FileCommon): Boolean {
        return true
    }

    /**
     * On a pad, a TipsDialogFragment opens in the fragment's child manager. Other devices get a
     * TeacherTipsDialog that closes on an outside touch.
     */
    fun showErrorDialog(fragment: Fragment, errorMsg: String) {
        if (MainApplication.getApplication().isPad()) {
            TipsDialogFragment.newInstance(errorMsg)
                .show(fragment.childFragmentManager, "errorMsg")
        } else {
            val dialog =
                TeacherTipsDialog(fragment.context, R.style.customDialog, errorMsg)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }

    companion object {

        const val WATCH_PROGRESS_NONE = -1
        /**
         * getNoProgressFiles writes this value into progress fields while a request is pending.
         */
        const val WATCH_PROGRESS_LOADING = -2
        /**
         * Load types passed through getContent, processCourseResult and getAllContent. Any other
         * string, or null, takes the same path as COURSE_INIT in processCourseResult.
         */
        val COURSE_INIT = "course_init"
        val COURSE_REFRESH = "course_refresh"
        val COURSE_RECENT_STUDY = "course_recent_study"
        val COURSE_UNLOCK_WATCH = "course_unlock_watch"
        /**
         * Number of rows per page in getCourseTaskProgress.
         */
        const val MAX_OBTAINING_PROGRESS_NUM = 20
    }
}
