/*
 * Shows teachers in expandable groups on a phone screen and returns the chosen teachers to the
 * caller under "teachers" with RESULT_OK. State is seeded from the shared
 * TeacherPickActivity.Model.teachersVM into this screen's own TeacherPickViewModel. Group and
 * teacher checkbox callbacks from TeacherGroupListAdapter call select or unselect methods on that
 * view model. Its LiveData observers then push the group list, selected groups and selected
 * teachers back into the adapter.
 */
package com.briretix.student.lib.liveclass.teacherpick.phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.TeacherGroup
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.liveclass.teacherpick.TeacherGroupListAdapter
import com.briretix.student.lib.liveclass.teacherpick.TeacherPickViewModel
import com.briretix.student.lib.liveclass.teacherpick.phone.TeacherPickActivity.Model
import cn.briretix.yxt.http.model.TUserType

class TeacherGroupPickActivity : BaseActivity() {

    private lateinit var back: ImageView
    private lateinit var title: TextView
    private var mPickType: String? = null
    private lateinit var elvTeacherGroup: ExpandableListView
    /**
     * -1 means no role extra was passed; initView then uses the generic student title.
     */
    private var mTypeRole: Int = -1

    private lateinit var teacherGroupListAdapter: TeacherGroupListAdapter
    private lateinit var rvSelectedTeacherList: RecyclerView
    private lateinit var selectedTeacherAdapter: SelectedTeacherAdapter
    private lateinit var teacherPickViewModel: TeacherPickViewModel
    private lateinit var txtSureSelected: TextView

    /**
     * The order matters: initView reads mPickType and mTypeRole set by processData, and initData
     * needs elvTeacherGroup from initView. initVMObserves comes last because its observers call
     * the lateinit teacherGroupListAdapter created in initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacherpick_group_phone)
        processData()
        initView()
        initData()
        initVMObserves()
    }

    override fun getName(): String {
        return "教研组-选择老师"
    }

    fun processData() {
        mPickType = intent.getStringExtra(Model.PICK_TYPE)
        mTypeRole = intent.getIntExtra(Model.TYPE_ROLE, mTypeRole)
        // This view model is scoped to this activity, so its initial state has to be filled from
        // teachersVM below.
        teacherPickViewModel = ViewModelProvider(this).get(TeacherPickViewModel::class.java)
        val teachersVM = TeacherPickActivity.Model.teachersVM
        // Assigning value calls LiveData.setValue, which must run on the main thread; onCreate
        // does.
        teacherPickViewModel.allTeachersLiveData.value = teachersVM.allTeachersLiveData.value
        val groups = teachersVM.teacherGroupListLiveData.value
        teacherPickViewModel.teacherGroupListLiveData.value = groups
        val selectedGroup = teachersVM.selectedTeacherGroupLiveData.value
        teacherPickViewModel.selectedTeacherGroupLiveData.value = selectedGroup
        // 初始化 selectedTeacher
        val selectedTeachers = arrayListOf<TeacherInfo>()
        teachersVM.selectedTeachersLiveData.value?.let { selectedTeachers.addAll(it.toList()) }
        teacherPickViewModel.initSelectedTeachers(selectedTeachers)
        processGroups(groups)
    }

    /**
     * Recomputes the selected groups: a group counts only when the view model reports that every
     * teacher in it is selected. For example, if groups are [A, null, B] and all of A's teachers
     * are selected, the result is {A}. A null or empty list returns early and leaves the value
     * copied in processData.
     */
    fun processGroups(groups: List<TeacherGroup?>?) {
        if (groups.isNullOrEmpty()) {
            return
        }
        // A linked set keeps list order and drops a group listed twice.
        val selectedGroups = linkedSetOf<TeacherGroup>()
        groups.forEach {
            if (it == null) {
                return@forEach
            }
            if (teacherPickViewModel.isAllTeacherInGroupSelected(it)) {
                selectedGroups.add(it)
            }
        }
        // postValue is delivered later on the main thread, so this replaces the value set directly
        // in processData after onCreate, and the observer added in initVMObserves receives it.
        teacherPickViewModel.selectedTeacherGroupLiveData.postValue(selectedGroups)

    }

    fun initView() {
        findViewById<View>(R.id.rlBack).visibility = View.VISIBLE
        back = findViewById(R.id.headerBack)
        back.setOnClickListener {
            finish()
        }
        title = findViewById(R.id.headerTitle)
        // Student pick with no role gives select_student, a STUDENT role gives
        // select_class_student, any other role gives select_class_teacher, and any other pick type
        // gives select_teacher.
        val titleText = if (Model.PICK_STUDENT == mPickType) {
            if (mTypeRole < 0) {
                getString(R.string.select_student)
            } else {
                if (TUserType.STUDENT.value == mTypeRole) {
                    getString(R.string.select_class_student)
                } else {
                    getString(R.string.select_class_teacher)
                }
            }
        } else {
            getString(R.string.select_teacher)
        }
        title.text = titleText
        elvTeacherGroup = findViewById(R.id.elvTeacherGroup)
        rvSelectedTeacherList = findViewById(R.id.rvSelectedTeacherList)
        rvSelectedTeacherList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        txtSureSelected = findViewById(R.id.sureTextView)
        // Confirm returns a snapshot of the current selection, which is an empty list when the
        // selection is null, and then closes the screen.
        txtSureSelected.setOnClickListener {
            val selectedTeachers = teacherPickViewModel.selectedTeachersLiveData.value
            val teachersList = ArrayList<TeacherInfo>()
            if (selectedTeachers != null) {
                teachersList.addAll(selectedTeachers.toList())
            }
            val intent = Intent().putParcelableArrayListExtra("teachers", teachersList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    fun initData() {
        teacherGroupListAdapter = TeacherGroupListAdapter(this, true)
        elvTeacherGroup.setAdapter(teacherGroupListAdapter)
        elvTeacherGroup.expandGroup(0)
        // Teachers of a group are fetched only on its first click, while isTeacherFetched is
        // false. Returning false lets the list still expand or collapse the group.
        elvTeacherGroup.setOnGroupClickListener { parent, v, groupPosition, id ->
            val group: TeacherGroup? = teacherGroupListAdapter.getGroup(groupPosition)
            if (group != null && !group.isTeacherFetched) {
                teacherPickViewModel.fetchTeachersInfoForGroup(group)
            }
            false
        }
        // Returning false leaves child clicks unconsumed; selection changes arrive through the
        // adapter callbacks below.
        elvTeacherGroup.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {
                return false
            }
        })
        // Each group or teacher toggle is followed by updateGroups on the view model, so the group
        // list is refreshed after every selection change.
        teacherGroupListAdapter.onTeacherGroupSelected = { teacherGroup, selected ->
            if (selected) {
                teacherPickViewModel.selectTeacherGroup(teacherGroup)
            } else {
                teacherPickViewModel.unselectTeacherGroup(teacherGroup)
            }
            this.teacherPickViewModel.updateGroups()
        }
        teacherGroupListAdapter.onTeacherSelect = { teacherInfo, selected ->
            if (selected) {
                teacherPickViewModel.selectTeacher(teacherInfo)
            } else {
                teacherPickViewModel.unselectTeacher(teacherInfo)
            }
            this.teacherPickViewModel.updateGroups()
        }
        selectedTeacherAdapter = SelectedTeacherAdapter()
        rvSelectedTeacherList.adapter = selectedTeacherAdapter
    }

    /**
     * Observers are bound to this activity's lifecycle; each LiveData delivers its current value
     * when the activity starts, so the adapter first gets the seeded state.
     */
    fun initVMObserves() {
        teacherPickViewModel.teacherGroupListLiveData.observe(this, androidx.lifecycle.Observer {
            teacherGroupListAdapter.setData(it)
        })
        teacherPickViewModel.selectedTeacherGroupLiveData.observe(this, androidx.lifecycle.Observer {
            teacherGroupListAdapter.setSelectedTeacherGroups(it)
        })
        teacherPickViewModel.selectedTeachersLiveData.observe(this, androidx.lifecycle.Observer {
            teacherGroupListAdapter.setSelectedTeachers(it)
        })
    }
}
