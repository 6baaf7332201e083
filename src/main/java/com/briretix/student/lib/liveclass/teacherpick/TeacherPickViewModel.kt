/*
 * Backs a picker screen where the user chooses teachers, teacher groups or class students, and
 * then shares content with students. Three loaders fetch data through the class service:
 * fetchTeachersInfo, getClassTeachers and getClassStudents. Each converts its results into
 * TeacherInfo and TeacherGroup objects and passes them to updateTeachersInfo. That method drops
 * the current user, sorts both lists, links groups to teachers through teacherMap and posts
 * everything to LiveData. Selection is held in two LinkedHashSets kept in step, so a group counts
 * as selected once all of its teachers are selected. getSharedUsers fills selectedSenders, which
 * lets later class loads pre-select earlier recipients, and shareToStudent diffs the new selection
 * against mSharedUsers.
 */
package com.briretix.student.lib.liveclass.teacherpick

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.http.bean.clazz.GetAllTeachersReq
import cn.briretix.yxt.http.bean.clazz.GetTeacherByGroupIdReq
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.GroupReq
import com.briretix.student.lib.api.request.GroupUsersRequest
import com.briretix.student.lib.api.request.QueryUserInfoRequest
import com.briretix.student.lib.api.request.ShareStudentRequest
import com.briretix.student.lib.api.request.ShareUsersRequest
import cn.briretix.yxt.http.api.response.GroupUsersResponse
import com.briretix.student.lib.api.response.ShareToStudentResponse
import cn.briretix.yxt.http.api.response.SharedUsersResponse
import com.briretix.student.lib.api.response.TeacherGroup
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.base.BaseViewModel
import cn.briretix.yxt.http.model.Student
import cn.briretix.yxt.http.model.TUserType
import com.briretix.student.lib.model.TeacherGroupEntity
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.launch

/**
 * 用户选择的ViewModel，用来处理老师、老师组、学生选择等
 */
class TeacherPickViewModel : BaseViewModel() {
    /**
     * Snapshot of display state posted through uidataMode. Every setter builds a fresh instance
     * from modeOfShow, toSearchKey and loading, so observers always receive all three values
     * together.
     */
    data class UIDataMode(var mode: Int, var searchkey: String, var loading: Boolean)
    /**
     * Current display mode. It is only read back when a new UIDataMode snapshot is built, so
     * changing it directly does not notify observers; use setShowMode for that.
     */
    var modeOfShow: Int = 0
    var toSearchKey: String = ""

    /**
     * True while one of the loaders is running. The loaders set it before launching their
     * coroutine, and updateTeachersInfo clears it at the end, so any load that reaches
     * updateTeachersInfo turns it off.
     */
    var loading = false

    /**
     * 用于保存所有老师信息
     */
    private val teacherMap by lazy { HashMap<Int, TeacherInfo>() }

    /**
     * 老师信息的LiveData，用来接收界面的观察
     */
    val allTeachersLiveData = MutableLiveData<List<TeacherInfo>>()

    /**
     * 老师组信息的LiveData，用来接收界面的观察
     */
    val teacherGroupListLiveData = MutableLiveData<List<TeacherGroup>>()

    /**
     * 已经选择的老师的LiveData
     */
    val selectedTeachersLiveData = MutableLiveData<MutableSet<TeacherInfo>>()

    /**
     * 已选择的老师
     */
    private val selectedTeachers = LinkedHashSet<TeacherInfo>()

    /**
     * 已选择的老师组
     */
    private val selectedTeacherGroups = LinkedHashSet<TeacherGroup>()

    /**
     * 已经选择的老师组的LiveData
     */
    val selectedTeacherGroupLiveData = MutableLiveData<MutableSet<TeacherGroup>>()

    /**
     * Response from the last getSharedUsers call. shareToStudent reads its current value to work
     * out which earlier recipients must be removed.
     */
    val mSharedUsers = MutableLiveData<SharedUsersResponse>()

    //分享给学生结果的LiveData
    val mShareToStudentResponse = MutableLiveData<ShareToStudentResponse>()

    /**
     * A single service instance created when the view model is constructed and used by every
     * request except fetchTeachersInfoForGroup.
     */
    val mClassService = RetrofitHelper.getClassService()

    //备课分享的学生列表
    val selectedMemebersLiveData = MutableLiveData<Set<TeacherInfo>>()

    //初始化选择的学生列表
    var selectedSenders: MutableList<TeacherInfo> = mutableListOf()

    var _lastSearchMS = -1L

    companion object {
        const val TAG = "TeacherPickViewModel"

        /**
         * 比较老师信息的Comparator
         */
        val teacherComparator: Comparator<TeacherInfo?> =
            object : Comparator<TeacherInfo?> {
                // Null sorts before any non-null value. Otherwise names are compared by their
                // upper-cased pinyin, so names sort alphabetically by pronunciation rather than by
                // character code.
                override fun compare(o1: TeacherInfo?, o2: TeacherInfo?): Int {
                    if (o1 == null) {
                        return -1
                    } else if (o2 == null) {
                        return 1
                    }
                    val px1 = StringUtil.getPinYin(o1.name).uppercase()
                    val px2 = StringUtil.getPinYin(o2.name).uppercase()
                    // String.compareTo can return any magnitude, for example the difference
                    // between the first differing characters. This clamps the result to -1, 0 or
                    // 1, which does not change the order.
                    return px1.compareTo(px2).coerceIn(-1, 1)
                }
            }

        /**
         * 比较老师组的Comparator
         */
        val teacherGroupComparator: Comparator<TeacherGroup?> =
            object : Comparator<TeacherGroup?> {
                // Same ordering rule as teacherComparator, applied to groupName.
                override fun compare(o1: TeacherGroup?, o2: TeacherGroup?): Int {
                    if (o1 == null) {
                        return -1
                    } else if (o2 == null) {
                        return 1
                    }
                    val px1 = StringUtil.getPinYin(o1.groupName).uppercase()
                    val px2 = StringUtil.getPinYin(o2.groupName).uppercase()
                    return px1.compareTo(px2).coerceIn(-1, 1)
                }
            }
    }

    /**
     * Declared after modeOfShow, toSearchKey and loading, because Kotlin initialises properties in
     * order, and the initial snapshot reads their starting values of 0, "" and false.
     */
    val uidataMode = MutableLiveData<UIDataMode>(
        UIDataMode(
            modeOfShow,
            toSearchKey,
            loading
        )
    )

    /**
     * 设置显示模式并通知界面
     */
    fun setShowMode(mode: Int) {
        modeOfShow = mode
        // postValue can be called from any thread. If several posts happen before the main thread
        // runs, observers only see the last one.
        uidataMode.postValue(
            UIDataMode(
                modeOfShow,
                toSearchKey,
                loading
            )
        )
    }

    /**
     * 设置搜索关键字并通知界面
     */
    fun setSearchKey(search: String) {
        Date().time
        // Only records the key and notifies observers. Any filtering happens wherever uidataMode
        // is observed.
        toSearchKey = search
        uidataMode.postValue(
            UIDataMode(
                modeOfShow,
                toSearchKey,
                loading
            )
        )
    }

    /**
     * 获取指定文件，已经分享的学生列表
     */
    fun getSharedUsers(fileId: String) {
        // Runs on viewModelScope, so the request is cancelled when the view model is cleared.
        // Failures are logged and otherwise ignored.
        viewModelScope.launch {
            try {
                val sharedUsers = mClassService.getShareUsers(ShareUsersRequest(fileId))
                // A null response leaves mSharedUsers and selectedSenders unchanged.
                if (sharedUsers == null) return@launch
                mSharedUsers.postValue(sharedUsers)

                val selectedMembers = mutableListOf<TeacherInfo>()

                // Each shared user id becomes a placeholder TeacherInfo that carries only id and
                // roleId. roleId uses the same "1_<id>" form that getClassStudents assigns, which
                // is what lets the two be matched later.
                sharedUsers.userId.forEach {
                    val member = TeacherInfo()
                    member.id = it.toInt()
                    member.roleId = "1_${it}"
                    selectedMembers.add(member)
                }
                // Appends and never clears, so entries from earlier calls stay. The class loaders
                // only see entries that were added before they reach their pre-selection step.
                selectedSenders.addAll(selectedMembers)

            } catch (e: Exception) {
                YXTLog.e("TeacherPickViewModel", "Failed to query information about shared user. $e")
            }
        }
    }

    /**
     * 获取班级学生列表
     */
    fun getClassStudents(myId: Int) {
        // Shows the loading state right away; updateTeachersInfo at the end of the coroutine
        // clears it.
        loading = true
        uidataMode.postValue(
            UIDataMode(
                modeOfShow,
                toSearchKey,
                loading
            )
        )
        // Prefix that marks a student in the group member strings. A member such as "<prefix>42"
        // yields the user id "42".
        val roleId = "${TUserType.STUDENT.value}_"

        viewModelScope.launch {
            var classInfo: List<TeacherGroupEntity?>? = null
            var studentGroups: List<GroupUsersResponse?>? = null
            // First request: the user's classes. On failure classInfo stays null, so the steps
            // that follow are skipped and an empty result is still passed on.
            try {
                val groupParams = GroupReq(myId)
                classInfo = mClassService.getGroups(groupParams)
            } catch (e: Exception) {
                YXTLog.e("TeacherPickViewModel", "Failed to query class information. $e")
            }
            if (!classInfo.isNullOrEmpty()) {
                // Builds one id per class, in the same order as classInfo. A null class entry
                // leaves that slot at the LongArray default.
                val classIds = LongArray(classInfo!!.size)
                for (i in classInfo!!.indices) {
                    classInfo!![i]?.let {
                        classIds[i] = it.id.toLong()
                    }
                }
                // Second request: the member lists for all classes in one call.
                try {
                    val groupUsersRequest = GroupUsersRequest(classIds)
                    studentGroups = mClassService.getGroupUsers(groupUsersRequest)
                } catch (e: Exception) {
                    YXTLog.e("TeacherPickViewModel", "Failed to query the class member ID. $e")
                }
            }
            var students: List<Student>? = null
            if (!studentGroups.isNullOrEmpty()) {
                // 获得所有学生的用户id
                val studentIds =
                    linkedSetOf<String>()
                // Gathers student ids across all classes. The linked set drops students who are in
                // more than one class and keeps first-seen order.
                studentGroups!!.forEach { studentGroup ->
                    studentGroup?.let {
                        it.members?.forEach { memberRoleId ->
                            if (!memberRoleId.isNullOrEmpty()) {
                                if (memberRoleId.startsWith(roleId)) {
                                    studentIds.add(memberRoleId.substring(roleId.length))
                                }
                            }
                        }
                    }
                }
                // 获得用户信息
                val ids = ArrayList(studentIds)
                val studentUserIds = LongArray(ids.size)
                for (i in studentUserIds.indices) {
                    // toLong throws NumberFormatException if the text after the prefix is not
                    // numeric. This conversion is outside the try, so such an exception would end
                    // the coroutine before updateTeachersInfo runs.
                    studentUserIds[i] = ids[i].toLong()
                }
                try {
                    val userInfoRequest = QueryUserInfoRequest()
                    userInfoRequest.setRole("student")
                    userInfoRequest.setUserId(studentUserIds)
                    // Third request: profile details for the collected ids, requested with the
                    // "student" role.
                    students = mClassService.getUserInfo(userInfoRequest)
                } catch (e: Exception) {
                    YXTLog.e("TeacherPickViewModel", "Failed to query student's information. $e")
                }
            }
            val allStudents = mutableListOf<TeacherInfo>()
            // Students are turned into TeacherInfo so that the teacher picker UI and the selection
            // logic can be reused unchanged.
            if (!students.isNullOrEmpty()) {
                for (student: Student in students) {
                    // 将学生信息转换为TeacherInfo
                    val teacherInfo = TeacherInfo()
                    teacherInfo.id = student.id
                    teacherInfo.avatarUrl = student.avatarUrl
                    teacherInfo.name = student.name
                    teacherInfo.mobile = student.mobile
                    teacherInfo.serviceFlag = student.serviceFlag
                    // Fixed "1_" prefix, so these entries compare equal by roleId to the
                    // placeholders built in getSharedUsers.
                    teacherInfo.roleId = "1_${student.id}"
                    allStudents.add(teacherInfo)
                }
            }
            val teacherGroupList = arrayListOf<TeacherGroup>()
            val preSelectedItems = linkedSetOf<TeacherInfo>()
            // Pre-selection: any loaded student whose roleId matches an entry in selectedSenders
            // is collected. The loaded object, not the placeholder, goes into the selection, so
            // selection checks that use the displayed objects will find it.
            if (!allStudents.isNullOrEmpty()) {
                //有可能之前的备课已经有了分享学生，遍历找出来
                allStudents!!.forEach { student ->
                    selectedSenders.forEach { oldStudent ->
                        if (TextUtils.equals(student.roleId, oldStudent.roleId)) {
                            preSelectedItems.add(student)
                            // This only returns from the inner lambda for the current oldStudent;
                            // the scan over selectedSenders carries on with the next entry.
                            return@forEach
                        }
                    }
                }
                if (preSelectedItems.isNotEmpty()) {
                    // Replaces any earlier selection with the pre-selected students. This runs
                    // before updateTeachersInfo, so groups whose members are all pre-selected get
                    // marked as selected there.
                    selectedTeachers.clear()
                    initSelectedTeachers(ArrayList(preSelectedItems))
                }
            }
            // Builds one TeacherGroup per class from the member response that has the same id. The
            // class's student ids become the group's teacherIds.
            if (!classInfo.isNullOrEmpty()) {
                classInfo!!.forEach { classItem ->
                    if (classItem == null) {
                        return@forEach
                    }
                    // Per-class id list. It is filled from the matching member response and later
                    // resolved to TeacherInfo through teacherMap.
                    val students = ArrayList<Long>()
                    if (!studentGroups.isNullOrEmpty()) {
                        for (studentsItem in studentGroups!!) {
                            if (studentsItem == null || classItem.id != studentsItem.id) {
                                continue
                            }
                            // members is read through isNullOrEmpty here. The student-id gathering
                            // above reaches the same field with a safe call.
                            if (studentsItem.members.isNullOrEmpty()) {
                                continue
                            }
                            studentsItem.members.forEach {
                                if (!TextUtils.isEmpty(it) && it.startsWith(roleId)) {
                                    students.add(it.substring(roleId.length).toLong())
                                }
                            }
                            // A class with no students ends the scan for that class and gets no
                            // group, so empty classes are never listed.
                            if (students.isEmpty()) {
                                break
                            }
                            val newGroup = TeacherGroup()
                            newGroup.orgId = classItem.orgId.toString()
                            newGroup.groupId = classItem.id
                            newGroup.groupName = classItem.groupName
                            // The ids are resolved to TeacherInfo in updateTeachersInfo through
                            // teacherMap, which is keyed by Int. That is why allStudents is passed
                            // in the same call.
                            newGroup.teacherIds = students
                            newGroup.isServiceGroup = classItem.isServiceGroup()
                            newGroup.groupAlias = classItem.groupAlias
                            teacherGroupList.add(newGroup)
                        }
                    }
                }
            }
            // Always reached, even when every request failed, so the loading flag is cleared. With
            // empty lists, only uidataMode is posted.
            updateTeachersInfo(teacherGroupList, allStudents)
        }
    }

    /**
     * 获取班级老师列表
     */
    fun getClassTeachers(myId: Int?) {
        // A null id returns at once, without touching the loading state.
        if (myId == null) {
            return
        }
        loading = true
        uidataMode.postValue(
            UIDataMode(
                modeOfShow,
                toSearchKey,
                loading
            )
        )

        // Same two-step class lookup as getClassStudents. Here the member responses are read for
        // teacher and assistant ids instead of student strings.
        viewModelScope.launch {
            var classInfo: List<TeacherGroupEntity?>? = null
            var classGroups: List<GroupUsersResponse?>? = null
            try {
                val classExternalRequest = GroupReq(myId)
                classInfo = mClassService.getGroups(classExternalRequest)
            } catch (e: Exception) {
                YXTLog.e("TeacherPickViewModel", "Failed to query class information. $e")
            }
            if (!classInfo.isNullOrEmpty()) {
                val classIds = LongArray(classInfo!!.size)
                for (i in classInfo!!.indices) {
                    classInfo!![i]?.let {
                        classIds[i] = it.id.toLong()
                    }
                }
                try {
                    val groupUsersRequest = GroupUsersRequest(classIds)
                    classGroups = mClassService.getGroupUsers(groupUsersRequest)
                } catch (e: Exception) {
                    YXTLog.e("TeacherPickViewModel", "Failed to query the class member ID. $e")
                }
            }

            // 获得老师用户ID
            val teacherIds = linkedSetOf<Long>()
            // 获得助理用户ID
            val assistants = linkedSetOf<Long>()
            // Null responses are skipped. Linked sets keep each id once, in first-seen order.
            if (!classGroups.isNullOrEmpty()) {
                classGroups!!.forEach label@ { teacher ->
                    if (teacher == null) {
                        return@label
                    }
                    teacherIds.addAll(teacher.teachers)
                    assistants.addAll(teacher.assistants)
                }
            }
            // Removes the current user, compared by user.id as text, from the teacher ids only;
            // assistants are not filtered here. Breaking right after remove stops the loop before
            // the set's iterator is used again, which avoids a ConcurrentModificationException.
            for (teacherId in teacherIds) {
                if (TextUtils.equals(MainApplication.getApplication().user.id.toString(),
                        teacherId.toString())
                ) {
                    teacherIds.remove(teacherId)
                    break
                }
            }
            // Teachers come first, then assistants. An id in both lists is kept once, in its
            // teacher position.
            val allTeacherIds =
                linkedSetOf<Long>()
            allTeacherIds.addAll(teacherIds)
            allTeacherIds.addAll(assistants)

            val teacherIds2 = LongArray(allTeacherIds.size)
            allTeacherIds.forEachIndexed { index, teacherId ->
                teacherIds2[index] = teacherId.toLong()
            }

            var allTeachers: List<Student>? = null
            // Skips the profile request when there are no ids, for example when the user is the
            // only teacher and there are no assistants.
            if (teacherIds2.isNotEmpty()) {
                val userInfoRequest = QueryUserInfoRequest()
                userInfoRequest.setRole("teacher")
                userInfoRequest.setUserId(teacherIds2)
                try {
                    allTeachers = mClassService.getUserInfo(userInfoRequest)
                } catch (e: Exception) {
                    YXTLog.e("TeacherPickViewModel", "Failed to query teacher's information. $e")
                }
            }

            val allTeacher = mutableListOf<TeacherInfo>()
            if (!allTeachers.isNullOrEmpty()) {
                for (teacher: Student? in allTeachers!!) {
                    // 将助理和老师的信息转换为TeacherInfo
                    val teacherInfo = TeacherInfo()
                    // The !! throws if the response list contains a null element. That happens
                    // outside any try, so it would end the coroutine before updateTeachersInfo.
                    teacherInfo.id = teacher!!.id
                    teacherInfo.avatarUrl = teacher.avatarUrl
                    teacherInfo.name = teacher.name
                    teacherInfo.mobile = teacher.mobile
                    teacherInfo.serviceFlag = teacher.serviceFlag
                    // Ids still in teacherIds get the "0_" form and everyone else gets "302_". A
                    // user listed as both teacher and assistant is therefore tagged as a teacher.
                    teacherInfo.roleId =
                        if (teacherIds.contains(teacher.id.toLong())) "0_${teacher.id}"
                        else "302_${teacher.id}"
                    allTeacher.add(teacherInfo)
                }
            }

            //有可能之前的备课已经有了分享老师，遍历找出来
            val preSelectedItems = linkedSetOf<TeacherInfo>()
            // Same pre-selection against selectedSenders as in getClassStudents, using the roleIds
            // assigned just above.
            if (!allTeacher.isNullOrEmpty()) {
                allTeacher!!.forEach { student ->
                    selectedSenders.forEach { oldStudent ->
                        if (TextUtils.equals(student.roleId, oldStudent.roleId)) {
                            preSelectedItems.add(student)
                            return@forEach
                        }
                    }
                }
                if (preSelectedItems.isNotEmpty()) {
                    selectedTeachers.clear()
                    initSelectedTeachers(ArrayList(preSelectedItems))
                }
            }
            // Builds the class groups; updateTeachersInfo then resolves their ids to the
            // TeacherInfo objects in allTeacher.
            val teacherGroups = getClassTeachers(classInfo, classGroups)
            updateTeachersInfo(teacherGroups, allTeacher)
        }
    }

    /**
     * Turns each class into a TeacherGroup that holds its teachers and assistants, minus the
     * current user. Either input being null or empty gives an empty list. For each class, only the
     * first member response with the same id is used, and classes that are left with no one are
     * dropped.
     */
    fun getClassTeachers(
        classInfo: List<TeacherGroupEntity?>?,
        groupUsers: List<GroupUsersResponse?>?
    ): List<TeacherGroup> {
        val teacherGroupList = arrayListOf<TeacherGroup>()

        if (classInfo.isNullOrEmpty()){
            return  teacherGroupList
        }

        if (groupUsers.isNullOrEmpty()){
            return  teacherGroupList
        }

        // 显示正常加入班级的老师
        classInfo!!.forEach { classItem ->
            if (classItem == null) {
                return@forEach
            }
            for (teachersItem in groupUsers!!) {
                if (teachersItem == null) {
                    continue
                }
                // Ids are compared as Long on both sides, so the two entity types match even if
                // their id fields have different integer widths.
                if (classItem.id.toLong() == teachersItem!!.id.toLong()) {
                    // Teachers first, then assistants, each id once. For example, teachers [5, 7]
                    // and assistants [7, 9] give [5, 7, 9].
                    val teachers = java.util.LinkedHashSet<Long>()
                    teachers.addAll(teachersItem.teachers)
                    teachers.addAll(teachersItem.assistants)
                    for (teacherId in teachers) {
                        // Drops the current user from this group's id set. As in getClassTeachers,
                        // breaking right after remove stops the loop before the iterator is used
                        // again.
                        if (TextUtils.equals(MainApplication.getApplication().user.id.toString(),
                                teacherId.toString())
                        ) {
                            teachers.remove(teacherId)
                            break
                        }
                    }

                    // A class whose only member is the current user gets no group. The break ends
                    // the search for this class.
                    if (teachers.isEmpty()) {
                        break
                    }
                    val newGroup = TeacherGroup()
                    newGroup.orgId = classItem!!.orgId.toString()
                    newGroup.groupId = classItem!!.id
                    newGroup.groupName = classItem!!.groupName
                    newGroup.groupAlias = classItem!!.groupAlias
                    newGroup.isServiceGroup = classItem!!.isServiceGroup()
                    newGroup!!.teacherIds = teachers.toList()
                    teacherGroupList.add(newGroup)
                    // Stops after the first matching response, so each class yields at most one
                    // group.
                    break
                }
            }
        }
        return teacherGroupList
    }

    /**
     * 从服务器获取老师和老师组
     */
    fun fetchTeachersInfo() {
        // Org-wide load: all teacher groups plus all teachers, with no class filter.
        Log.d(TAG, "fetchTeachersInfo: ")
        //设置请求ALL的时候的UI提示状态
        loading = true
        uidataMode.postValue(
            UIDataMode(
                modeOfShow,
                toSearchKey,
                loading
            )
        )
        viewModelScope.launch {
            // Each request falls back to an empty list on failure. The other request's data is
            // still shown, and updateTeachersInfo still clears the loading flag.
            val teacherGroups = try {
                mClassService.getTeachergroupsByOrgid()
            } catch (e: Exception) {
                Log.e(TAG, "fetchTeachersInfo: getTeachergroupsByOrgid error", e)
                listOf<TeacherGroup>()
            }
            val allTeachers = try {
                mClassService.getAllTeachers(GetAllTeachersReq()).list
            } catch (e: Exception) {
                Log.e(TAG, "fetchTeachersInfo: getAllTeachers error", e)
                arrayListOf<TeacherInfo>()
            }

            updateTeachersInfo(teacherGroups, allTeachers)
        }
    }

    /**
     * 更新老师信息
     *
     * @param teacherGroupList
     * @param allTeachers
     */
    fun updateTeachersInfo(
        teacherGroupList: List<TeacherGroup>,
        allTeachers: MutableList<TeacherInfo>
    ) {
        // 去除自己
        var removeIndex = -1
        var index = 0
        // removeIndex keeps the last matching position, so at most one entry is removed. isSelf
        // compares with briretixUserId, while the class-member filters compare with user.id.
        allTeachers.forEach { teacherInfo ->
            if (isSelf(teacherInfo)) {
                Log.i(TAG, "fetchTeachersInfo: found self user info: ${index}, $teacherInfo")
                removeIndex = index
            }

            index++
        }
        if (removeIndex != -1) {
            Log.i(TAG, "fetchTeachersInfo: before removing self info: ${allTeachers.size}")
            allTeachers.removeAt(removeIndex)
            Log.i(TAG, "fetchTeachersInfo: after removing self info: ${allTeachers.size}")
        }

        // An empty list posts nothing, so observers keep whatever list was posted last.
        if (allTeachers.isNotEmpty()) {
            allTeachers.sortWith(teacherComparator)
            allTeachersLiveData.postValue(allTeachers)

            // teacherMap is keyed by Int id and is never cleared. Teachers from earlier loads stay
            // available for resolving group ids, and a later entry with the same id replaces the
            // earlier one.
            allTeachers.forEach { teacher ->
                teacherMap[teacher.id] = teacher
            }
        }

        // Each group's teachers list is rebuilt from its teacherIds. Ids missing from teacherMap
        // are skipped, so a group can end up with fewer teachers than ids.
        teacherGroupList.forEach { group ->
            val teachers = arrayListOf<TeacherInfo>()
            group.teachers = teachers
            group.teacherIds.forEach { teacherId ->
                val teacher = teacherMap[teacherId.toInt()]
                teacher?.let {
                    if (it.teacherGroups == null) {
                        it.teacherGroups = arrayListOf<TeacherGroup>()
                    }

                    // The back-link from teacher to group is what selectTeacher and
                    // unselectTeacher use to update group selection. Loading the same group
                    // objects again appends them again.
                    it.teacherGroups.add(group)

                    teachers.add(it)
                }
            }

            // 重新排序
            teachers.sortWith(teacherComparator)

            // Marks a group as selected when all of its resolved teachers were already selected,
            // for example after pre-selection. A group with no resolved teachers is never marked.
            if (isAllTeacherInGroupSelected(group)) {
                selectedTeacherGroups.add(group)
            }
        }
        loading = false
        // Loading is cleared before the group lists are posted. With postValue, observers still
        // receive the latest value of each LiveData.
        uidataMode.postValue(
            UIDataMode(
                modeOfShow,
                toSearchKey,
                loading
            )
        )
        // Sorted in place with teacherGroupComparator, so the caller's list is reordered as well.
        if (teacherGroupList.isNotEmpty()) {
            Collections.sort(teacherGroupList, teacherGroupComparator)
            teacherGroupListLiveData.postValue(teacherGroupList)
        }

        // The private set is posted itself, not a copy. Observers that keep the reference will see
        // later changes to it.
        if (selectedTeacherGroups.isNotEmpty()) {
            selectedTeacherGroupLiveData.postValue(selectedTeacherGroups)
        }
    }

    /**
     * 判断老师组是否已经全选
     */
    fun isTeacherGroupSelected(teacherGroup: TeacherGroup): Boolean {
        // Reflects the private set only. updateGroups posts a separate set and does not change
        // what this method returns.
        return selectedTeacherGroups.contains(teacherGroup)
    }

    /**
     * 判断是否所有老师都已经选择
     *
     * @param teacherGroup
     * @return
     */
    fun isAllTeacherInGroupSelected(teacherGroup: TeacherGroup?): Boolean {
        // A null group, or one whose teachers are null or empty, counts as not fully selected.
        // Group selection therefore needs at least one teacher.
        val teachers = teacherGroup?.teachers ?: return false

        if (teachers.isNullOrEmpty()) {
            return false
        }

        teachers.forEach { teacher ->
            if (!isTeacherSelected(teacher)) {
                return false
            }
        }
        return true
    }

    /**
     * 判断老师是否已经选择
     *
     * @param teacherInfo
     * @return
     */
    fun isTeacherSelected(teacherInfo: TeacherInfo): Boolean {
        // Uses TeacherInfo equality and hashing, so it depends on how TeacherInfo defines them.
        // The objects posted by the loaders are the ones held in the selection.
        return selectedTeachers.contains(teacherInfo)
    }

    /**
     * 选择老师
     *
     * @param teacherInfo
     * @param ignoreUpdate 暂不更新数据
     */
    fun selectTeacher(teacherInfo: TeacherInfo, ignoreUpdate: Boolean = false) {
        // Selecting an already-selected teacher does nothing and posts nothing.
        if (selectedTeachers.contains(teacherInfo)) {
            return
        }

        selectedTeachers.add(teacherInfo)

        var isGroupChanged = false
        // After adding the teacher, checks every group the teacher belongs to. Any group that is
        // now full becomes selected. For example, in a group of three where two are selected,
        // picking the third selects the group.
        teacherInfo.teacherGroups.orEmpty().forEach { group ->
            if (isAllTeacherInGroupSelected(group)) {
                selectedTeacherGroups.add(group)
                isGroupChanged = true
            }
        }

        // Batch callers pass true and post once at the end, as selectTeacherGroupInternal does.
        if (!ignoreUpdate) {
            selectedTeachersLiveData.postValue(selectedTeachers)

            if (isGroupChanged) {
                selectedTeacherGroupLiveData.postValue(selectedTeacherGroups)
            }
        }
    }

    /**
     * 批量选择老师
     *
     * @param teacherInfos
     */
    fun selectTeachers(teacherInfos: List<TeacherInfo>) {
        // Replaces the whole teacher selection. selectedTeacherGroups is not recomputed here;
        // updateGroups can be used to post a fresh group set.
        if (selectedTeachers.isNotEmpty()) {
            selectedTeachers.clear()
        }

        if (teacherInfos.isEmpty()) {
            selectedTeachersLiveData.postValue(selectedTeachers)
            return
        }

        // The set keeps each teacher once and keeps the order of first appearance in the list.
        selectedTeachers.addAll(teacherInfos)
        selectedTeachersLiveData.postValue(selectedTeachers)
    }

    /**
     * 取消选择老师
     *
     * @param teacherInfo
     */
    fun unselectTeacher(teacherInfo: TeacherInfo, ignoreUpdate: Boolean = false) {
        // Only acts when the teacher was actually selected. Every group of that teacher is then
        // deselected, since it can no longer be full.
        if (selectedTeachers.remove(teacherInfo)) {
            teacherInfo.teacherGroups.orEmpty().forEach { group ->
                selectedTeacherGroups.remove(group)
            }

            if (!ignoreUpdate) {
                selectedTeachersLiveData.postValue(selectedTeachers)
                selectedTeacherGroupLiveData.postValue(selectedTeacherGroups)
            }
        }
    }

    /**
     * 选择整个老师组
     *
     * @param teacherGroup
     */
    fun selectTeacherGroup(teacherGroup: TeacherGroup) {
        // 已经选择过了，就不进行选择了
        if (selectedTeacherGroups.contains(teacherGroup)) {
            return
        }

        // If the group's teachers are not loaded yet, they are fetched first and the selection
        // happens in the callback. Until then nothing is posted.
        if (teacherGroup.isTeacherFetched) {
            selectTeacherGroupInternal(teacherGroup)
        } else {
            fetchTeachersInfoForGroup(teacherGroup) {
                selectTeacherGroupInternal(teacherGroup)
            }
        }
    }

    fun updateGroups(){
        // Recomputes which groups are fully selected from the posted group list and posts a new
        // set. Only the LiveData changes; the private selectedTeacherGroups set stays as it was.
        val groups= teacherGroupListLiveData.value
        if (groups.isNullOrEmpty()){
            return
        }
        val selectedGroups= mutableSetOf<TeacherGroup>()
        groups.forEach { teacherGroup ->
            if (teacherGroup == null) {
                return@forEach
            }
            if (isAllTeacherInGroupSelected(teacherGroup)){
                selectedGroups.add(teacherGroup)
            }
        }

        selectedTeacherGroupLiveData.postValue(selectedGroups)
    }
    /**
     * Selects each teacher without posting, then adds the group even if its teachers list is null,
     * and posts both sets once.
     */
    private fun selectTeacherGroupInternal(teacherGroup: TeacherGroup) {
        //选中老师
        if (teacherGroup.teachers != null) {
            teacherGroup.teachers.forEach { teacher -> selectTeacher(teacher, true) }
        }
        //选中组
        selectedTeacherGroups.add(teacherGroup)

        selectedTeachersLiveData.postValue(selectedTeachers)
        selectedTeacherGroupLiveData.postValue(selectedTeacherGroups)
    }

    /**
     * 取消选择老师组
     *
     * @param teacherGroup
     */
    fun unselectTeacherGroup(teacherGroup: TeacherGroup) {
        // A group with a null teachers list is not changed at all, including its entry in
        // selectedTeacherGroups.
        if (teacherGroup.teachers == null) {
            return
        }

        // Each unselectTeacher call also removes every group of that teacher, so other groups
        // sharing these teachers are deselected too.
        teacherGroup.teachers.forEach { teacher -> unselectTeacher(teacher, true) }
        selectedTeacherGroups.remove(teacherGroup)

        selectedTeachersLiveData.postValue(selectedTeachers)
        selectedTeacherGroupLiveData.postValue(selectedTeacherGroups)
    }

    /**
     * 初始化选择的老师
     *
     * @param selectedTeachers
     */
    fun initSelectedTeachers(selectedTeachers: ArrayList<TeacherInfo>?) {
        // Adds to the current selection without clearing it and without recomputing groups. The
        // class loaders clear the set first.
        if (selectedTeachers == null) {
            return
        }

        this.selectedTeachers.addAll(selectedTeachers)
        selectedTeachersLiveData.postValue(this.selectedTeachers)
    }

    /**
     * 从服务器获取老师组的老师信息
     *
     * @param teacherGroup
     */
    fun fetchTeachersInfoForGroup(
        teacherGroup: TeacherGroup,
        onFinish: (() -> Unit)? = null
    ) {
        // Loads a group's members on demand and appends them to teacherGroup.teachers, linking
        // each teacher back to the group.
        viewModelScope.launch {
            try {
                // Creates its own service instance rather than using mClassService.
                val classService = RetrofitHelper.getClassService()
                val currentTeachers =
                    classService.getTeachers(GetTeacherByGroupIdReq(teacherGroup.groupId.toLong()))

                if (teacherGroup.teachers == null) {
                    teacherGroup.teachers = arrayListOf()
                }
                currentTeachers.forEach { teacher ->
                    // 去除自己
                    if (isSelf(teacher)) {
                        return@forEach
                    }

                    // Teachers already in the group are skipped, by TeacherInfo equality, so
                    // calling this again does not add duplicates.
                    if (teacherGroup.teachers.contains(teacher)) {
                        return@forEach
                    }

                    if (teacher.teacherGroups == null) {
                        teacher.teacherGroups = ArrayList()
                    }

                    teacher.teacherGroups.add(teacherGroup)

                    teacherGroup.teachers.add(teacher)
                }
                teacherGroup.teachers.sortWith(teacherComparator)
                // Re-posts the same list object so observers redraw the group that just changed.
                teacherGroupListLiveData.postValue(teacherGroupListLiveData.value)
            } catch (e: Exception) {
                Log.e(TAG, "fetchTeachersInfoForGroup: ", e)
            } finally {
                // Runs in finally, so onFinish is called even when the request fails.
                // selectTeacherGroup then selects the group with whatever teachers it already had.
                if (onFinish != null) {
                    onFinish!!.invoke()
                }
            }
        }
    }

    /**
     * 分享到学生
     */
    fun shareToStudent(
        contentId: String?,
        title: String?,
        users: ArrayList<TeacherInfo>,
        contentType: Int?,
    ) {
        viewModelScope.launch {
            // Nothing is sent when contentId is null or empty.
            if (TextUtils.isEmpty(contentId)) {
                return@launch
            }
            //设置新的收件人列表
            val senders = arrayListOf<Long>()
            //需要删除的收件人列表
            val delSenders = arrayListOf<Long>()

            if (users.isNotEmpty()) {
                users.forEach { teacherInfo ->
                    if (teacherInfo == null) {
                        return@forEach
                    }
                    // New recipients are the ids of all users passed in, in their given order.
                    senders.add(teacherInfo.id.toLong())
                }
            }

            //之前已经分享过的学生，如果选择列表已经取消，需要去掉的学生
            val oldShareSenders = arrayListOf<Long>()
            // Previous recipients come from the last value of mSharedUsers. If getSharedUsers has
            // not delivered a value yet, no removals are computed.
            mSharedUsers.value?.apply {
                //之前已经分享过的学生
                oldShareSenders.addAll(this.userId)
            }

            //找出需要移除的收件人{之前有，但是选择列表没有了的收件人需要移除}
            if (oldShareSenders.isNotEmpty()) {
                // Old recipients that are no longer chosen are removed. Example: old {1, 2, 3} and
                // chosen {2} gives delSenders {1, 3}. When nothing is chosen, all are removed.
                oldShareSenders.forEach { oldStudentId ->
                    if (!senders.contains(oldStudentId)) {
                        delSenders.add(oldStudentId)
                    }
                }
            }

            try {
                val shareToStudent = ShareStudentRequest()
                shareToStudent.setContentId(contentId)
                shareToStudent.setTitle(title)
                shareToStudent.setDelUserIds(delSenders.toLongArray())
                shareToStudent.setUserIds(senders.toLongArray())
                if (contentType != null) {
                    shareToStudent.setContentType(contentType)
                }
                // Returns normally only if the request succeeds. Otherwise the catch logs the
                // error and no response is posted.
                mClassService.shareToStudent(shareToStudent)
                val shareResponseMsg = ShareToStudentResponse()
                shareResponseMsg.code = 0
                // shareType is 1 when anyone remains shared and 0 when the call only removed
                // recipients. When both lists are empty it keeps the default from
                // ShareToStudentResponse.
                if (senders.isNotEmpty()) {
                    shareResponseMsg.shareType = 1
                } else if (delSenders.isNotEmpty()) {
                    shareResponseMsg.shareType = 0
                }

                mShareToStudentResponse.postValue(shareResponseMsg)
            } catch (e: Exception) {
                YXTLog.e("TeacherPickViewModel", "Share failures with students. $e")
            }
        }
    }

    /**
     * 判断老师是否是自己
     *
     * @param teacher 老师信息
     * @return true 是自己，false 不是自己
     */
    internal fun isSelf(teacher: TeacherInfo): Boolean {
        // Matches by numeric id against briretixUserId only.
        return teacher.id == MainApplication.getApplication().briretixUserId
    }
}
