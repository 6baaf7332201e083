/*
 * Lets the user pick teachers, or students, group by group and hands the picks back to the caller.
 * On create it copies the lists and selections held by PickActivity.Model.teachersVM into its own
 * TeacherPickViewModel. It then sets the header title from the intent extras and wires an
 * expandable group list whose selection callbacks update that view model. It observes the view
 * model so the adapter redraws after each change. Confirming returns the selected teachers as a
 * parcelable list under "teachers" and closes the screen.
 */
package cn.briretix.yxt.base.teacherpick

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

import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseWebViewActivity
import cn.briretix.yxt.base.teacherpick.adapter.SelectedTeacherAdapter
import cn.briretix.yxt.base.teacherpick.adapter.TeacherGroupListAdapter
import cn.briretix.yxt.base.teacherpick.vm.TeacherPickViewModel
import com.briretix.student.lib.api.response.TeacherGroup
import com.briretix.student.lib.api.response.TeacherInfo
import cn.briretix.yxt.http.model.TUserType

class TeacherGroupPickActivity : BaseWebViewActivity() {

    /**
     * Read from the PICK_TYPE extra; only the PICK_STUDENT value switches the title to the student
     * variants.
     */
    private var mPickType: String? = null

    /**
     * Stays -1 when the intent carries no TYPE_ROLE extra, and the title logic treats that as
     * picking from all students.
     */
    private var mTypeRole = -1

    private lateinit var teacherGroupListAdapter: TeacherGroupListAdapter
    private lateinit var selectedTeacherAdapter: SelectedTeacherAdapter
    private lateinit var teacherPickViewModel: TeacherPickViewModel

    private lateinit var elvTeacherGroup: ExpandableListView
    private lateinit var rvSelectedTeacherList: RecyclerView
    private lateinit var txtSureSelected: TextView

    private lateinit var back: ImageView
    private lateinit var title: TextView

    /**
     * The call order matters: initView reads the extras that processData loads, and the observers
     * in initVMObserves write into the adapter that initData creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_teacherpick_group_phone)

        processData()
        initView()
        initData()
        initVMObserves()
    }

    fun processData() {
        mPickType = intent.getStringExtra(PickActivity.Model.PICK_TYPE)
        mTypeRole = intent.getIntExtra(PickActivity.Model.TYPE_ROLE, mTypeRole)
        teacherPickViewModel = ViewModelProvider(this).get(TeacherPickViewModel::class.java)

        // Seeds this screen's view model from the shared one so the picker opens with the caller's
        // teachers, groups and current selection. The selected teachers go in as a new list, not
        // the shared collection itself.
        PickActivity.Model.teachersVM.let {
            teacherPickViewModel.allTeachersLiveData.setValue(it.allTeachersLiveData.value)
            val groups = it.teacherGroupListLiveData.value
            teacherPickViewModel.teacherGroupListLiveData.value = groups
            teacherPickViewModel.selectedTeacherGroupLiveData.value =
                it.selectedTeacherGroupLiveData.value
            teacherPickViewModel.initSelectedTeachers(
                ArrayList<TeacherInfo>().also { list ->
                    list.addAll(it.selectedTeachersLiveData.value.orEmpty())
                })
            processGroups(groups)
        }
    }

    /**
     * Rebuilds the selected-group set from the teacher selection, so a group is added only when
     * isAllTeacherInGroupSelected reports every teacher in it as selected. Null or empty input
     * leaves the copied set as it was. postValue applies the new set later on the main thread, so
     * it replaces the value assigned just before in processData.
     */
    fun processGroups(groups: List<TeacherGroup>?) {
        if (groups.isNullOrEmpty()) return
        teacherPickViewModel.selectedTeacherGroupLiveData.postValue(
            LinkedHashSet<TeacherGroup>()
                .also {
                    for (group in groups) {
                        if (teacherPickViewModel.isAllTeacherInGroupSelected(group)) it.add(group)
                    }
                }
        )
    }

    fun initView() {
        findViewById<View>(R.id.rlBack).visibility = View.VISIBLE
        back = findViewById<ImageView>(R.id.headerBack).apply {
            setOnClickListener { this@TeacherGroupPickActivity.finish() }
        }
        title = findViewById<TextView>(R.id.headerTitle).apply {
            // Example: PICK_STUDENT with no role extra gives select_student, PICK_STUDENT with the
            // student role value gives select_class_student, PICK_STUDENT with any other role
            // gives select_class_teacher, and any other pick type gives select_teacher.
            text =
                if (PickActivity.Model.PICK_STUDENT == this@TeacherGroupPickActivity.mPickType) { // 学生选择页
                    if (this@TeacherGroupPickActivity.mTypeRole < 0) { // 选择所有学生
                        this@TeacherGroupPickActivity.getString(R.string.select_student)
                    } else if (TUserType.STUDENT.value == mTypeRole) {// 选择班级学生
                        this@TeacherGroupPickActivity.getString(R.string.select_class_student)
                    } else {
                        this@TeacherGroupPickActivity.getString(R.string.select_class_teacher)
                    }
                } else {
                    this@TeacherGroupPickActivity.getString(R.string.select_teacher)
                }
        }

        elvTeacherGroup =
            findViewById(R.id.elvTeacherGroup)
        rvSelectedTeacherList =
            findViewById(R.id.rvSelectedTeacherList)
        rvSelectedTeacherList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        txtSureSelected =
            findViewById(R.id.sureTextView)
        txtSureSelected.setOnClickListener {
            // A null selection still returns RESULT_OK, with an empty list under "teachers" rather
            // than a missing extra.
            val set = teacherPickViewModel.selectedTeachersLiveData.value
            setResult(
                Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra(
                    "teachers", ArrayList<TeacherInfo>().apply {
                        if (set != null) addAll(set.toList())
                    }
                )
            )
            finish()
        }
    }

    fun initData() {
        teacherGroupListAdapter = TeacherGroupListAdapter(this, true)
        elvTeacherGroup.setAdapter(teacherGroupListAdapter)
        // The first group opens as soon as the list is shown.
        elvTeacherGroup.expandGroup(0)
        // A group's teachers are fetched lazily the first time its header is clicked. Returning
        // false lets the list's default expand and collapse still run.
        elvTeacherGroup.setOnGroupClickListener { parent, v, groupPosition, id ->
            teacherGroupListAdapter.getGroup(groupPosition)?.let { teacherGroup ->
                if (!teacherGroup.isTeacherFetched) {
                    teacherPickViewModel.fetchTeachersInfoForGroup(teacherGroup)
                }
            }
            false
        }
        // Returning true consumes clicks on child rows, so selection happens only through the
        // adapter callbacks below.
        elvTeacherGroup.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            true
        }
        // updateGroups runs after every group or teacher toggle so the group and teacher
        // selections stay in step.
        teacherGroupListAdapter.onTeacherGroupSelected = { teacherGroup, select ->
            if (select) teacherPickViewModel.selectTeacherGroup(teacherGroup)
            else teacherPickViewModel.unselectTeacherGroup(teacherGroup)
            teacherPickViewModel.updateGroups()
        }
        teacherGroupListAdapter.onTeacherSelect = { teacherInfo, select ->
            if (select) teacherPickViewModel.selectTeacher(teacherInfo)
            else teacherPickViewModel.unselectTeacher(teacherInfo)
            teacherPickViewModel.updateGroups()
        }
        selectedTeacherAdapter = SelectedTeacherAdapter()
        rvSelectedTeacherList.adapter = selectedTeacherAdapter
    }

    fun initVMObserves() {
        // Each observer pushes the latest view model value into the group adapter, which then
        // redraws the groups, checked groups and checked teachers.
        teacherPickViewModel.teacherGroupListLiveData.observe(this) {
            teacherGroupListAdapter.setData(it)
        }
        teacherPickViewModel.selectedTeacherGroupLiveData.observe(this) {
            teacherGroupListAdapter.setSelectedTeacherGroups(it)
        }
        teacherPickViewModel.selectedTeachersLiveData.observe(this) {
            teacherGroupListAdapter.setSelectedTeachers(it)
        }
    }

    override fun getName(): String {
        return "教研组-选择老师"
    }
}
