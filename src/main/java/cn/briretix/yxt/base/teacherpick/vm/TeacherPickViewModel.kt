/*
 * Backs a picker that lists teachers or class students, tracks which people and groups are
 * selected, and shares content with the chosen students. Each loader (fetchTeachersInfo,
 * getClassTeachers, getClassStudents) sets loading, fetches from the class service in a coroutine,
 * builds TeacherInfo and TeacherGroup objects and ends in updateTeachersInfo. That method drops
 * the logged-in user, sorts by pinyin, fills teacherMap, links teachers and groups, and clears
 * loading. The selection sets for teachers and groups are updated together by the select and
 * unselect methods, and the results are posted to LiveData. getSharedUsers fills selectedSenders,
 * which the class loaders use for preselection, and mSharedUsers, which shareToStudent uses to
 * work out deletions.
 */
package cn.briretix.yxt.base.teacherpick.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.http.api.RetrofitHelper
import com.briretix.student.lib.api.request.GroupReq
import com.briretix.student.lib.api.request.GroupUsersRequest
import com.briretix.student.lib.api.request.QueryUserInfoRequest
import cn.briretix.yxt.http.api.request.ShareStudentRequest
import com.briretix.student.lib.api.request.ShareUsersRequest
import cn.briretix.yxt.http.api.response.GroupUsersResponse
import cn.briretix.yxt.http.api.response.ShareToStudentResponse
import cn.briretix.yxt.http.api.response.SharedUsersResponse
import com.briretix.student.lib.api.response.TeacherGroup
import com.briretix.student.lib.api.response.TeacherInfo
import cn.briretix.yxt.http.bean.clazz.GetAllTeachersReq
import cn.briretix.yxt.http.bean.clazz.GetTeacherByGroupIdReq
import cn.briretix.yxt.http.model.Student
import cn.briretix.yxt.http.model.TUserType
import com.briretix.student.lib.model.TeacherGroupEntity
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.HashMap
import java.util.Locale

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.launch

/**
 * All LiveData here is written with postValue, so values reach observers on the main thread even
 * when set from a coroutine or background thread.
 */
class TeacherPickViewModel : BaseViewModel() {

    /**
     * Set to true when a loader starts and back to false only at the end of updateTeachersInfo. It
     * is copied into every UIDataMode that is posted.
     */
    var loading: Boolean = false
    var modeOfShow = 0
    var toSearchKey: String = ""
    var _lastSearchMS: Long = -1

    /**
     * Posts a fresh UIDataMode that also carries the current search key and loading flag, so
     * observers always get all three values together.
     */
    fun setShowMode(mode: Int) {
        this.modeOfShow = mode
        uidataMode.postValue(
            UIDataMode(
                modeOfShow,
                toSearchKey,
                loading = this.loading
            )
        )
    }

    /**
     * Only stores the key and posts a new snapshot. No filtering happens in this class, so
     * observers must apply the key themselves.
     */
    fun setSearchKey(search: String) {
        val now = Date().time

        this.toSearchKey = search
        uidataMode.postValue(UIDataMode(modeOfShow, toSearchKey,
            loading = this.loading))
    }

    data class UIDataMode(var mode: Int, var searchkey: String, var loading: Boolean)
    /**
     * Kotlin initialises properties in declaration order, so this initial snapshot reads the
     * defaults above: mode 0, an empty key and not loading.
     */
    val uidataMode = MutableLiveData<UIDataMode>(UIDataMode(modeOfShow, toSearchKey, loading))

    /**
     * Keyed by teacher id and filled in updateTeachersInfo. Nothing in this class clears it, so
     * later loads overwrite entries with the same id and keep the others.
     */
    private val teacherMap: MutableMap<Int, TeacherInfo> by lazy {
        HashMap<Int, TeacherInfo>()
    }

    val allTeachersLiveData = MutableLiveData<List<TeacherInfo>>()
    val teacherGroupListLiveData = MutableLiveData<List<TeacherGroup>>()
    /**
     * selectedTeachers itself is posted, so observers hold the same set object that later select
     * and unselect calls change.
     */
    val selectedTeachersLiveData = MutableLiveData<Set<TeacherInfo>>()
    private val selectedTeachers: MutableSet<TeacherInfo> = mutableSetOf<TeacherInfo>()
    private val selectedTeacherGroups = mutableSetOf<TeacherGroup>()
    val selectedTeacherGroupLiveData = MutableLiveData<Set<TeacherGroup>>()

    /**
     * The latest shared-users response. shareToStudent reads its userId list to find which users
     * to remove.
     */
    val mSharedUsers = MutableLiveData<SharedUsersResponse>()
    val mShareToStudentResponse = MutableLiveData<ShareToStudentResponse>()
    /**
     * The service is fetched once, when the view model is constructed.
     */
    val mClassService = RetrofitHelper.getClassService()

    /**
     * Posts the response, then turns each shared user id into a TeacherInfo that has only an id
     * and a roleId. For example, id 7 becomes roleId "1_7", the same form getClassStudents gives
     * students, so these entries can match loaded students. The entries are appended to
     * selectedSenders without clearing it first.
     */
    fun getSharedUsers(fileId: String) {
        viewModelScope.launch {
            try {
                val sharedUsersResponse =
                    mClassService.getShareUsers(ShareUsersRequest(fileId))
                mSharedUsers.postValue(sharedUsersResponse)
                val senders: MutableList<TeacherInfo> = arrayListOf()
                sharedUsersResponse.userId.forEach {
                    val dataBean = TeacherInfo()
                    dataBean.id = it.toInt()
                    dataBean.roleId = "1_$it"
                    senders.add(dataBean)
                }
                selectedSenders.addAll(senders)
            } catch (t: Exception) {
                YXTLog.e(TAG, "Failed to query information about shared user. $t")
            }
        }
    }

    val selectedMemebersLiveData = MutableLiveData<MutableSet<TeacherInfo>>()
    /**
     * Reference entries for preselection. Loaded users are compared with these only by roleId.
     */
    var selectedSenders = mutableListOf<TeacherInfo>()

    //查询某班级下的students
    fun getClassStudents(myId: Int) {
        loading = true
        uidataMode.postValue(UIDataMode(modeOfShow, toSearchKey, loading))
        // Members are strings made of a user-type prefix and an id. A member made of this prefix
        // followed by 42 yields the student id "42", and members with any other prefix are
        // ignored.
        val roleId = "${TUserType.STUDENT.value}_"

        viewModelScope.launch {
            val groups: List<TeacherGroupEntity>? = try {
                mClassService.getGroups(GroupReq(myId))
            } catch (t: Exception) {
                YXTLog.e(TAG, "Failed to query class information. $t")
                null
            }

            val groupUsers: List<GroupUsersResponse>? = if (groups.isNullOrEmpty()) {
                null
            } else {
                try {
                    mClassService.getGroupUsers(GroupUsersRequest(LongArray(groups.size) { groups[it].id.toLong() }))
                } catch (e: Exception) {
                    YXTLog.e(TAG, "Failed to query the class member ID. $e")
                    null
                }
            }

            var students: List<Student>? = if (groupUsers.isNullOrEmpty()) {
                null
            } else {
                // The set removes duplicate ids across groups, so a student in two groups is
                // queried only once.
                val set = mutableSetOf<String>()
                for (groupUser in groupUsers) {
                    groupUser.members?.forEach {
                        if (!it.isNullOrEmpty() && it.startsWith(roleId)) {
                            set.add(it.substring(roleId.length))
                        }
                    }
                }
                val ids = set.toList()
                val userIds = LongArray(ids.size) { ids[it].toLong() }
                try {
                    mClassService.getUserInfo(QueryUserInfoRequest().apply {
                        setRole("student")
                        setUserId(userIds)
                    })
                } catch (e: Exception) {
                    YXTLog.e(TAG, "Failed to query student's information. ${e}")
                    null
                }
            }

            val teacherInfoList = mutableListOf<TeacherInfo>()
            if (!students.isNullOrEmpty()) {
                students.forEach {
                    val dataBean = TeacherInfo()
                    dataBean.id = it.id
                    dataBean.avatarUrl = it.avatarUrl
                    dataBean.name = it.name
                    dataBean.mobile = it.mobile
                    dataBean.serviceFlag = it.serviceFlag
                    // Uses the same "1_<id>" form that getSharedUsers builds, so the roleId
                    // comparison below can match.
                    dataBean.roleId = "1_${it.id}"
                    teacherInfoList.add(dataBean)
                }
            }
            val teacherGroupList = mutableListOf<TeacherGroup>()

            // Collects each loaded user whose roleId equals the roleId of any entry in
            // selectedSenders. The labelled return only ends the current inner iteration, and the
            // set makes repeated matches harmless.
            val selectedInfo = mutableSetOf<TeacherInfo>()
            if (teacherInfoList.isNotEmpty()) {
                teacherInfoList.forEach { userMessage: TeacherInfo ->
                    selectedSenders.forEach { selectedMember: TeacherInfo ->
                        if (TextUtils.equals(userMessage.roleId, selectedMember.roleId)) {
                            selectedInfo.add(userMessage)
                            return@forEach
                        }
                    }
                }
            }

            // The selection is replaced with the matched users only when at least one matched.
            // Otherwise the existing selection stays as it is.
            if (selectedInfo.isNotEmpty()) {
                val mutableList = selectedInfo.toMutableList()
                selectedTeachers.clear()
                initSelectedTeachers(ArrayList<TeacherInfo>(mutableList))
            }

            // Builds one TeacherGroup per class group from the groupUsers entry with the same id.
            // For example, group 5 with members "<prefix>3", "<prefix>9" and one member with
            // another prefix gets teacherIds [3, 9]. If no student ids were found, the break stops
            // scanning, and the group is left out.
            groups?.forEach { group ->
                val stringUserIds = mutableListOf<Long>()
                if (!groupUsers.isNullOrEmpty()) {
                    for (groupUser in groupUsers) {
                        if (group.id.toLong() != groupUser.id.toLong()) { // 比较id
                            continue
                        }
                        if (groupUser.members.isNullOrEmpty()) {
                            continue
                        }
                        for (member in groupUser.members) {
                            if (!TextUtils.isEmpty(member) && member.startsWith(roleId)) {
                                stringUserIds.add(member.substring(roleId.length).toLong())
                            }
                        }

                        if (stringUserIds.isEmpty()) {
                            break
                        }
                        var teacherGroupItem = TeacherGroup()
                        teacherGroupItem.orgId = group.orgId.toString()
                        teacherGroupItem.groupId = group.id
                        teacherGroupItem.groupName = group.groupName
                        teacherGroupItem.teacherIds = stringUserIds
                        teacherGroupItem.isServiceGroup = group.isServiceGroup
                        teacherGroupItem.groupAlias = group.groupAlias
                        teacherGroupList.add(teacherGroupItem)
                    }
                }
            }

            // The student TeacherInfo entries go into teacherMap, so the student ids in each group
            // resolve to objects there.
            updateTeachersInfo(teacherGroupList, teacherInfoList)
        }
    }


    /**
     * A null id returns before loading is set, so the UI state is left unchanged. Otherwise the
     * method gathers teachers and assistants across all groups and queries them with the "teacher"
     * role.
     */
    fun getClassTeachers(myId: Int?) {

        if (myId == null) {
            return
        }
        loading = true
        uidataMode.postValue(UIDataMode(modeOfShow, toSearchKey, loading))
        viewModelScope.launch {
            val groups: List<TeacherGroupEntity>? = try {
                mClassService.getGroups(GroupReq(myId))
            } catch (t: Exception) {
                YXTLog.e(TAG, "Failed to query class information. $t")
                null
            }
            val groupUsers: List<GroupUsersResponse>? = if (groups.isNullOrEmpty()) {
                null
            } else {
                try {
                    mClassService.getGroupUsers(GroupUsersRequest(LongArray(groups.size) { groups[it].id.toLong() }))
                } catch (e: Exception) {
                    YXTLog.e(TAG, "Failed to query the class member ID. $e")
                    null
                }
            }
            // Sets, so an id that appears in several groups is queried once.
            val teacherIds = mutableSetOf<Long>() // 除当前登录用户，其他老师
            val assistantIds = mutableSetOf<Long>() //  助理

            if (groupUsers != null && groupUsers.isNotEmpty()) {
                groupUsers.forEach {
                    teacherIds.addAll(it.teachers)
                    assistantIds.addAll(it.assistants)
                }
            }

            // Removes the logged-in user from teacherIds only, and breaks right after the removal
            // so the changed set is not iterated further. assistantIds is not filtered here.
            for (idFromServer in teacherIds) {
                val user = LoginRespUtil.getUser()
                if (TextUtils.equals(user?.id.toString(), idFromServer.toString())) {
                    teacherIds.remove(idFromServer)
                    break
                }
            }


            // The union lets a single getUserInfo call cover both teachers and assistants.
            val distinctIds = mutableSetOf<Long>()
            distinctIds.addAll(teacherIds)
            distinctIds.addAll(assistantIds)

            val teachers: List<Student>? = if (distinctIds.isNotEmpty()) {
                try {
                    mClassService.getUserInfo(QueryUserInfoRequest().apply {
                        setRole("teacher")
                        setUserId(distinctIds.toLongArray())
                    })
                } catch (e: Exception) {
                    YXTLog.e(TAG, "Failed to query teacher's information. $e")
                    null
                }
            } else {
                null
            }

            val teacherInfoList = mutableListOf<TeacherInfo>()
            if (!teachers.isNullOrEmpty()) {
                teachers.forEach {
                    val dataBean = TeacherInfo()
                    dataBean.id = it.id
                    dataBean.avatarUrl = it.avatarUrl
                    dataBean.name = it.name
                    dataBean.mobile = it.mobile
                    dataBean.serviceFlag = it.serviceFlag
                    // The prefix records the role. For example, with teacherIds {4} and
                    // assistantIds {4, 8}, user 4 gets "0_4" and user 8 gets "302_8". An id found
                    // in both sets gets the teacher prefix.
                    dataBean.roleId = if (teacherIds.contains(it.id.toLong())) {
                        "0_${it.id}"
                    } else {
                        "302_${it.id}"
                    }
                    teacherInfoList.add(dataBean)
                }
            }

            //显示默认的选中老师
            val selectedInfo = mutableSetOf<TeacherInfo>()
            if (teacherInfoList.isNotEmpty()) {
                teacherInfoList.forEach { userMessage: TeacherInfo ->
                    selectedSenders.forEach { selectedMember: TeacherInfo ->
                        if (TextUtils.equals(userMessage.roleId, selectedMember.roleId)) {
                            selectedInfo.add(userMessage)
                            return@forEach
                        }
                    }
                }
            }

            // Same as in getClassStudents: the selection is replaced only when some loaded users
            // match selectedSenders.
            if (selectedInfo.isNotEmpty()) {
                val mutableList = selectedInfo.toMutableList()
                selectedTeachers.clear()
                initSelectedTeachers(ArrayList<TeacherInfo>(mutableList))
            }

            // Builds the group list from the same responses, so each group's teacherIds line up
            // with the users just loaded.
            val classTeachers = getClassTeachers(groups, groupUsers)
            updateTeachersInfo(classTeachers, teacherInfoList)
        }
    }

    /**
     * For each class, takes the first groupUsers entry with the same id and merges its teachers
     * and assistants into one set. It then removes the logged-in user and keeps the group only if
     * anyone is left. Returns an empty list when either input is null or empty.
     */
    fun getClassTeachers(
        classInfo: List<TeacherGroupEntity>?,
        groupUsers: List<GroupUsersResponse>?
    ): List<TeacherGroup> {
        var teacherGroup: TeacherGroup
        val teacherGroupList = mutableListOf<TeacherGroup>()
        if (!classInfo.isNullOrEmpty()) {
            if (!groupUsers.isNullOrEmpty()) {
                classInfo.forEach { `class` ->
                    for (groupUser in groupUsers) {
                        if (`class`.id == groupUser.id.toInt()) {
                            // A set, so a person listed as both teacher and assistant appears once
                            // in teacherIds.
                            var mList = mutableSetOf<Long>()
                            mList.addAll(groupUser.teachers)
                            mList.addAll(groupUser.assistants)
                            for (teacher in mList) {
                                // This same-id check goes through LoginRespUtil.getUser(), while
                                // isSelf goes through getBriretixUserId().
                                val user = LoginRespUtil.getUser()
                                if (TextUtils.equals(user?.id.toString(), teacher.toString())) {
                                    mList.remove(teacher)
                                    break
                                }
                            }
                            if (!mList.isNullOrEmpty()) {
                                teacherGroup = TeacherGroup()
                                teacherGroup.orgId = `class`.orgId.toString()
                                teacherGroup.groupId = `class`.id
                                teacherGroup.groupName = `class`.groupName
                                teacherGroup.groupAlias = `class`.groupAlias
                                teacherGroup.isServiceGroup = `class`.isServiceGroup
                                teacherGroup.teacherIds = mList.toList()
                                teacherGroupList.add(teacherGroup)
                            }
                            // Only the first groupUsers entry that matches a class is used.
                            break
                        }
                    }
                }

            }
        }
        return teacherGroupList
    }

    /**
     * Loads groups and teachers for the whole organisation. Each failed call falls back to an
     * empty list, so updateTeachersInfo always runs and clears loading.
     */
    fun fetchTeachersInfo() {
        YXTLog.i(TAG, "fetchTeachersInfo: ")
        loading = true
        uidataMode.postValue(UIDataMode(modeOfShow, toSearchKey, loading))
        viewModelScope.launch {
            val teacherGroupList: List<TeacherGroup> = try {
                mClassService.getTeachergroupsByOrgid()
            } catch (t: Exception) {
                YXTLog.e(TAG, "fetchTeachersInfo: getTeachergroupsByOrgid error${t}")
                listOf()
            }

            val allTeachers: MutableList<TeacherInfo> = try {
                mClassService.getAllTeachers(GetAllTeachersReq()).list
            } catch (t: Exception) {
                YXTLog.e(TAG, "fetchTeachersInfo: getAllTeachers error${t}")
                arrayListOf()
            }

            updateTeachersInfo(teacherGroupList, allTeachers)
        }
    }

    /**
     * Does the merge step shared by every loader. Both arguments are changed in place: allTeachers
     * is trimmed and sorted, and each group gets a new teachers list. If several entries match
     * isSelf, targetIdx keeps the last index, and only that one entry is removed.
     */
    fun updateTeachersInfo(teacherGroupList: List<TeacherGroup>, allTeachers: MutableList<TeacherInfo>) {
        var targetIdx: Int = -1
        for (idx in allTeachers.indices) {
            val info = allTeachers[idx]
            if (isSelf(info)) {
                targetIdx = idx
                YXTLog.i(TAG, "fetchTeachersInfo: found self user info: $idx, ${info}")
            }
        }

        if (targetIdx != -1) {
            YXTLog.i(TAG, "fetchTeachersInfo: before removing self info: ${allTeachers.size}")
            allTeachers.removeAt(targetIdx)
            YXTLog.i(TAG, "fetchTeachersInfo: after removing self info: ${allTeachers.size}")
        }

        // An empty list is not posted, so observers keep whatever allTeachersLiveData held before.
        if (allTeachers.isNotEmpty()) {
            allTeachers.sortWith(teacherComparator)
            allTeachersLiveData.postValue(allTeachers)
            allTeachers.forEach {
                teacherMap.put(it.id, it)
            }
        }

        // 填充数据
        for (teacherGroup in teacherGroupList) {
            // Each group gets a new teachers list. Ids that are not in teacherMap are skipped, and
            // the group is added to each resolved teacher's teacherGroups.
            val singeTeacherList = mutableListOf<TeacherInfo?>()
            teacherGroup.teachers = singeTeacherList
            for (teacherId in teacherGroup.teacherIds) {
                val teacher = teacherMap[teacherId.toInt()]
                if (teacher == null) {
                    continue
                }
                if (teacher.teacherGroups == null) {
                    teacher.teacherGroups = ArrayList()
                }
                teacher.teacherGroups.add(teacherGroup)
                singeTeacherList.add(teacher)
            }
            singeTeacherList.sortWith(teacherComparator)
            // A group becomes selected only when all of its resolved teachers are already
            // selected. A group that resolved to no teachers never qualifies, because the check
            // returns false for an empty list.
            if (isAllTeacherInGroupSelected(teacherGroup)) {
                // 　该群组下所有老师都被选中，默认群组选择
                selectedTeacherGroups.add(teacherGroup)
            }
        }

        // Loading is cleared before the lists are posted. Nothing here resets loading if this
        // method is never reached.
        loading = false
        uidataMode.postValue(UIDataMode(modeOfShow, toSearchKey, loading))

        if (teacherGroupList.isNotEmpty()) {
            // Groups are sorted in place by the pinyin of groupName before they are posted. An
            // empty group list is not posted.
            Collections.sort(teacherGroupList, teacherGroupComparator)
            teacherGroupListLiveData.postValue(teacherGroupList)
        }
        // Only a non-empty selection is posted, so an empty result leaves the previous value.
        if (selectedTeacherGroups.isNotEmpty()) {
            selectedTeacherGroupLiveData.postValue(selectedTeacherGroups)
        }
    }

    // 某个老师群组是否被选中
    fun isTeacherGroupSelected(teacherGroup: TeacherGroup): Boolean {
        return selectedTeacherGroups.contains(teacherGroup)
    }

    // 判定一组老师下面的所有老师是否都被选中
    fun isAllTeacherInGroupSelected(teacherGroup: TeacherGroup?): Boolean {
        val teachers = teacherGroup?.teachers ?: return false
        if (teachers.isEmpty()) {
            return false
        }
        for (teacher in teachers) {
            if (!isTeacherSelected(teacher!!)) {
                return false
            }
        }
        return true
    }


    // 某个老师是否被选中
    fun isTeacherSelected(teacherInfo: TeacherInfo): Boolean {
        return selectedTeachers.contains(teacherInfo)
    }

    /**
     * Does nothing if the teacher is already selected. Otherwise it adds the teacher and re-checks
     * every group the teacher belongs to. With ignoreUpdate set to true, nothing is posted, so
     * batch callers such as selectTeacherGroupInternal can post once at the end.
     */
    fun selectTeacher(teacherInfo: TeacherInfo, ignoreUpdate: Boolean = false) {
        if (selectedTeachers.contains(teacherInfo)) {
            return
        }
        selectedTeachers.add(teacherInfo)
        // 如果该老师有从属的老师群组，则看该老师群组下是否都选中，如果是则添加到selectedTeacherGroups
        var bGroupChanged = false
        for (group in teacherInfo.teacherGroups.orEmpty()) {
            if (isAllTeacherInGroupSelected(group)) {
                selectedTeacherGroups.add(group!!)
                bGroupChanged = true
            }
        }
        if (ignoreUpdate) {
            return
        }

        selectedTeachersLiveData.postValue(selectedTeachers)
        if (bGroupChanged) {
            selectedTeacherGroupLiveData.postValue(selectedTeacherGroups)
        }
    }

    /**
     * Replaces the whole teacher selection, and an empty list clears it. selectedTeacherGroups is
     * not touched; updateGroups recomputes the group state.
     */
    fun selectTeachers(teacherInfos: List<TeacherInfo>) {
        if (selectedTeachers.isNotEmpty()) {
            selectedTeachers.clear()
        }
        if (teacherInfos.isNullOrEmpty()) {
            selectedTeachersLiveData.postValue(selectedTeachers)
            return
        }

        selectedTeachers.addAll(teacherInfos)
        selectedTeachersLiveData.postValue(selectedTeachers)
    }

    /**
     * Returns early if the teacher was not selected. Every group the teacher belongs to is
     * deselected, because a group with an unselected member is no longer fully selected.
     */
    fun unselectTeacher(teacherInfo: TeacherInfo, ignoreUpdate: Boolean = false) {
        if (!selectedTeachers.remove(teacherInfo)) {
            return
        }

        // 老师群组，有可能有取消选择
        for (group in teacherInfo.teacherGroups.orEmpty()) {
            selectedTeacherGroups.remove(group)
        }
        if (ignoreUpdate) {
            return
        }

        selectedTeachersLiveData.postValue(selectedTeachers)
        selectedTeacherGroupLiveData.postValue(selectedTeacherGroups)
    }


    /**
     * Returns early only when the group is already selected and all its teachers are still
     * selected. If the teachers are not available yet, they are fetched first. onFinish runs in a
     * finally block, so selection also happens after a failed fetch.
     */
    fun selectTeacherGroup(teacherGroup: TeacherGroup) {
        if (selectedTeacherGroups.contains(teacherGroup)) {
            if (isAllTeacherInGroupSelected(teacherGroup)) {
                return
            }
        }
        if (teacherGroup.isTeacherFetched && !teacherGroup.teachers.isNullOrEmpty()) {
            selectTeacherGroupInternal(teacherGroup)
            return
        }

        fetchTeachersInfoForGroup(teacherGroup) {
            selectTeacherGroupInternal(teacherGroup)
        }
    }

    /**
     * Recomputes fully selected groups from the posted group list and posts them as a new set. The
     * selectedTeacherGroups field is left unchanged.
     */
    fun updateGroups() {
        val list = teacherGroupListLiveData.value
        if (list.isNullOrEmpty()) {
            return
        }

        val groups = mutableSetOf<TeacherGroup>()
        for (elem in list) {
            if (isAllTeacherInGroupSelected(elem)) {
                groups.add(elem)
            }
        }
        selectedTeacherGroupLiveData.postValue(groups)
    }

    /**
     * Selects each teacher with ignoreUpdate, then posts each LiveData once. The group is added
     * even when it has no teachers.
     */
    private fun selectTeacherGroupInternal(teacherGroup: TeacherGroup) {
        val teachers = teacherGroup.teachers
        if (teachers != null) {
            for (elem in teachers) {
                selectTeacher(elem!!, true)
            }
        }
        selectedTeacherGroups.add(teacherGroup)
        selectedTeachersLiveData.postValue(selectedTeachers)
        selectedTeacherGroupLiveData.postValue(selectedTeacherGroups)
    }

    /**
     * Without teachers, only the group is removed. Otherwise each teacher is unselected, which
     * also removes every group they belong to, and then both sets are posted.
     */
    fun unselectTeacherGroup(teacherGroup: TeacherGroup) {
        val teachers = teacherGroup.teachers
        if (teachers.isNullOrEmpty()) {
            selectedTeacherGroups.remove(teacherGroup)
            selectedTeacherGroupLiveData.postValue(selectedTeacherGroups)
            return
        }
        for (elem in teachers) {
            unselectTeacher(elem!!, true)
        }
        selectedTeacherGroups.remove(teacherGroup)
        selectedTeachersLiveData.postValue(selectedTeachers)
        selectedTeacherGroupLiveData.postValue(selectedTeacherGroups)
    }

    /**
     * Adds to the current selection without clearing it. The loaders clear selectedTeachers first
     * when they want to replace it. A null argument is ignored.
     */
    fun initSelectedTeachers(selectedTeachers: ArrayList<TeacherInfo>?) {
        if (selectedTeachers == null) {
            return
        }
        this.selectedTeachers.addAll(selectedTeachers)
        selectedTeachersLiveData.postValue(this.selectedTeachers)
    }

    /**
     * Adds the group's teachers from the server, skipping the logged-in user and teachers already
     * in the list. It sets the back-reference to the group on each teacher and sorts by pinyin.
     * Reposting the current group list makes observers redraw the changed group.
     */
    fun fetchTeachersInfoForGroup(teacherGroup: TeacherGroup, onFinish: (() -> Unit)? = null) {
        viewModelScope.launch {
            try {
                val mClassService = RetrofitHelper.getClassService()
                val teachers = mClassService.getTeachers(GetTeacherByGroupIdReq(teacherGroup.groupId.toLong()))
                if (teacherGroup.teachers == null) {
                    teacherGroup.teachers = mutableListOf()
                }
                teachers.forEach {
                    if (isSelf(it)) {
                        return@forEach
                    }
                    if (teacherGroup.teachers.contains(it)) {
                        return@forEach
                    }
                    if (it.teacherGroups == null) {
                        it.teacherGroups = ArrayList()
                    }
                    it.teacherGroups.add(teacherGroup)
                    teacherGroup.teachers.add(it)
                }
                teacherGroup.teachers.sortWith(teacherComparator)
                teacherGroupListLiveData.postValue(teacherGroupListLiveData.value)
            } catch (t: Exception) {
                YXTLog.e(TAG, "fetchTeachersInfoForGroup: $t")
            } finally {
                onFinish?.invoke()
            }

        }
    }

    /**
     * 分享给学生
     */
    fun shareToStudent(contentId: String?, title: String?, users: ArrayList<TeacherInfo>, contentType: Int?) {
        // Previously shared ids missing from the new selection become deletions. Example: shared
        // [1, 2, 3], selected [2, 4] gives userIds [2, 4] and delUserIds [1, 3]. An empty selection
        // deletes them all.
        viewModelScope.launch {
            // Checked inside the coroutine, so a blank contentId just ends the coroutine and sends
            // nothing.
            if (TextUtils.isEmpty(contentId)) {
                return@launch
            }
            val selectStudents = mutableListOf<Long>()
            val delUserIds = mutableListOf<Long>()
            if (!users.isNullOrEmpty()) {
                users.forEach {
                    selectStudents.add(it.id.toLong())
                }
            }
            // Uses the last getSharedUsers result. If that has not arrived, the list is empty and
            // nothing is deleted.
            val sharedUserIds = mSharedUsers.value?.userId ?: mutableListOf()
            if (sharedUserIds.isNotEmpty()) {
                sharedUserIds.forEach {
                    if (!selectStudents.contains(it)) {
                        delUserIds.add(it)
                    }
                }
            }
            try {
                val requestBody = ShareStudentRequest().apply {
                    setContentId(contentId)
                    setTitle(title)
                    setDelUserIds(delUserIds.toLongArray())
                    setUserIds(selectStudents.toLongArray())
                    contentType?.let {
                        setContentType(it)
                    }
                }
                // The request runs on the io scheduler and its callbacks run on the main thread.
                // The surrounding try only catches errors thrown while building and subscribing;
                // request errors arrive in onError and are only logged.
                RetrofitHelper.getService().shareToStudent(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onNext(t: Any) {
                            val shareToStudentResponse = ShareToStudentResponse()
                            shareToStudentResponse.code = 0
                            if (selectStudents.isNotEmpty()) {
                                shareToStudentResponse.shareType = 1
                            } else if (delUserIds.isNotEmpty()) {
                                shareToStudentResponse.shareType = 0
                            }
                            mShareToStudentResponse.postValue(shareToStudentResponse)
                        }
                        override fun onError(e: Throwable) {
                            YXTLog.e(TAG, "Share failures with students. $e")
                        }
                        override fun onComplete() {}
                    })
            } catch (t: Exception) {
                YXTLog.e(TAG, "Share failures with students. $t")
            }
        }
    }

    /**
     * Compares as Long against getBriretixUserId. The id checks in getClassTeachers use
     * LoginRespUtil.getUser() instead.
     */
    internal fun isSelf(teacher: TeacherInfo): Boolean {
        return teacher.id.toLong() == LoginRespUtil.getBriretixUserId().toLong()
    }

    companion object {
        const val TAG = "TeacherPickViewModel"

        /**
         * Null sorts first; when both are null the result is also -1. Names are compared by their
         * uppercase pinyin under the default locale. For example, if the pinyin were "li" and
         * "wang", comparing "LI" with "WANG" gives -1. Results are normalised to -1, 0 or 1.
         */
        val teacherComparator = object : Comparator<TeacherInfo?> {
            override fun compare(o1: TeacherInfo?, o2: TeacherInfo?): Int {
                if (o1 == null) {
                    return -1
                }
                if (o2 == null) {
                    return 1
                }
                val value1 = StringUtil.getPinYin(o1.name).uppercase(Locale.getDefault())
                val value2 = StringUtil.getPinYin(o2.name).uppercase(Locale.getDefault())
                val compareTo = value1.compareTo(value2)
                return if (compareTo < 0) {
                    -1
                } else if (compareTo > 0) {
                    1
                } else {
                    0
                }
            }
        }

        /**
         * Uses the same rules as teacherComparator, applied to groupName.
         */
        val teacherGroupComparator = object : Comparator<TeacherGroup?> {
            override fun compare(o1: TeacherGroup?, o2: TeacherGroup?): Int {
                if (o1 == null) {
                    return -1
                }
                if (o2 == null) {
                    return 1
                }
                val value1 = StringUtil.getPinYin(o1.groupName).uppercase(Locale.getDefault())
                val value2 = StringUtil.getPinYin(o2.groupName).uppercase(Locale.getDefault())
                val compareTo = value1.compareTo(value2)
                return if (compareTo < 0) {
                    -1
                } else if (compareTo > 0) {
                    1
                } else {
                    0
                }
            }
        }
    }
}
