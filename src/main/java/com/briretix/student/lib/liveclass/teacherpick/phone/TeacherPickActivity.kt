/*
 * Lets the user pick teachers or students from an alphabetically indexed, searchable list, then
 * returns, broadcasts or shares the picks depending on the launch extras. onCreate reads the
 * extras, stores a new TeacherPickViewModel in the Model holder, and then runs initView, initData
 * and initVMObserves in that order. Search text goes into the view model's search key, and
 * uidataMode sends back loading state and filtering. The selected-teachers LiveData drives the
 * list checkmarks, the horizontal strip of chosen people and the confirm button. A group picker
 * opened from the list header sends its picks back through onActivityResult into the same view
 * model.
 */
package com.briretix.student.lib.liveclass.teacherpick.phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.toast.ToastUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.liveclass.phone.teacher.PhoneBuildClassActivity
import com.briretix.student.lib.liveclass.teacherpick.TeacherPickViewModel
import cn.briretix.yxt.http.model.TUserType
import com.briretix.student.lib.view.state.StateLayout
import me.yokeyword.indexablerv.IndexableLayout

class TeacherPickActivity : BaseActivity() {

    companion object {
        const val TAG = "TeacherPickActivity"

        /**
         * Intent key for a list of already chosen members. In student mode that list is added to
         * the view model's selectedSenders before loading starts.
         */
        const val INTENT_MEMBERS = "members"
    }

    private lateinit var rvSelectedTeacherList: RecyclerView
    private lateinit var selectedTeacherAdapter: SelectedTeacherAdapter
    lateinit var etSearch: EditText
    private lateinit var mClose: ImageView
    private lateinit var title: TextView
    private lateinit var back: ImageView
    lateinit var rlClose: RelativeLayout
    lateinit var menuAdapter: MenuHeaderAdapter
    lateinit var indexableLayout: IndexableLayout
    lateinit var allTeacherListAdapter: IndexableTeacherListAdapter
    lateinit var stateLayout: StateLayout
    private var mFileId: String? = null
    private var mTitle: String? = null
    private var mContentType: Int = 0
    private var mPickType: String? = null
    /**
     * Stays -1 when no role extra is passed. A negative role counts as student selection for the
     * title and for loading. On confirm, it sends the picks through shareToStudent instead of a
     * broadcast.
     */
    private var mTypeRole = -1
    /**
     * Pre-selection read from the "teachers" extra. It is only used in teacher mode, where it
     * seeds the view model.
     */
    private var selectedTeachers: ArrayList<TeacherInfo>? = null
    private var selectedSenders: ArrayList<TeacherInfo>? = null
    private lateinit var txtSureSelected: TextView
    override fun getName(): String {
        // Student mode shows select_student when the role is negative or equals the STUDENT value,
        // and select_teacher for any other role. Any other pick type shows select_teacher. For
        // example, a "student" pick type with no role extra gives -1 and select_student.
        if (Model.PICK_STUDENT == mPickType) {
            //学生
            return if (mTypeRole < 0) {
                getString(R.string.select_student)
            } else if (TUserType.STUDENT.value == mTypeRole) {
                getString(R.string.select_student)
            } else {
                getString(R.string.select_teacher)
            }
        }
        //教师
        return getString(R.string.select_teacher)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacherpick_phone)
        intent?.run {
            selectedTeachers = getSerializableExtra("teachers") as? ArrayList<TeacherInfo>
            selectedSenders = getSerializableExtra(INTENT_MEMBERS) as? ArrayList<TeacherInfo>
            mFileId = intent.getStringExtra(Model.FILE_ID)
            mTitle = intent.getStringExtra(Model.FILE_TITLE)
            mPickType = intent.getStringExtra(Model.PICK_TYPE)
            mContentType = intent.getIntExtra(Model.CONTENT_TYPE, 0)
            // Passing the current value as the default keeps -1 when the extra is absent.
            mTypeRole = intent.getIntExtra(Model.TYPE_ROLE, mTypeRole)
        }
        // This must be set before initView, which reads Model.teachersVM. Reading the lateinit
        // property earlier would throw.
        Model.teachersVM = ViewModelProvider(this).get(TeacherPickViewModel::class.java)
        initView()
        initData()
        initVMObserves()
    }

    fun initView() {
        findViewById<View>(R.id.rlBack).visibility = View.VISIBLE
        back = findViewById(R.id.headerBack)
        back.setOnClickListener { finish() }
        mClose = findViewById(R.id.close)
        mClose.setOnClickListener { finish() }
        title = findViewById(R.id.headerTitle)
        // Student mode shows the close icon instead of the back arrow. Both finish the screen.
        if (Model.PICK_STUDENT == mPickType) {
            back.visibility = View.GONE
            mClose.visibility = View.VISIBLE
        } else {
            back.visibility = View.VISIBLE
            mClose.visibility = View.GONE
        }
        title.text = getName()
        val teachersVM = Model.teachersVM
        etSearch = findViewById(R.id.etSearch)
        rlClose = findViewById(R.id.rlClose)
        rlClose.setOnClickListener {
            etSearch.setText("")
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            // The key is trimmed, so whitespace-only input hides the clear button and sends an
            // empty key, just as clearing the field does.
            override fun afterTextChanged(s: Editable?) {
                if (s == null)
                    return
                val searchkey: String = s.toString().trim()
                if (TextUtils.isEmpty(searchkey)) {
                    rlClose.visibility = View.GONE
                } else {
                    rlClose.visibility = View.VISIBLE
                }
                teachersVM.setSearchKey(searchkey)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        stateLayout = findViewById(R.id.stateLayout)
        indexableLayout = findViewById(R.id.indexableLayout)
        indexableLayout.setLayoutManager(LinearLayoutManager(this))
        indexableLayout.showAllLetter(false)

        rvSelectedTeacherList = findViewById(R.id.rvSelectedTeacherList)
        rvSelectedTeacherList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        txtSureSelected = findViewById(R.id.sureTextView)
        txtSureSelected.setOnClickListener {
            onClickSelected()
        }

    }

    /**
     * Does nothing when the selection is null or empty; showSelectedCount also disables the button
     * at zero. Student mode with a non-negative role broadcasts the picks and finishes. Student
     * mode with a negative role calls shareToStudent, and the screen only closes once
     * mShareToStudentResponse reports code 0. Teacher mode returns RESULT_OK with the picks under
     * "teachers".
     */
    private fun onClickSelected() {
        val teachersVM = Model.teachersVM
        val selectedTeachers = teachersVM.selectedTeachersLiveData.value
        if (selectedTeachers.isNullOrEmpty()) {
            return
        }
        val receivers = ArrayList<TeacherInfo>()
        receivers.addAll(selectedTeachers)

        // If no list has been loaded, an empty list is sent as all_receivers.
        val allTeachers = teachersVM.allTeachersLiveData.value
        val allReceivers = ArrayList<TeacherInfo>()
        if(!allTeachers.isNullOrEmpty()){
            allReceivers.addAll(allTeachers)
        }

        if (Model.PICK_STUDENT == mPickType) {
            if (mTypeRole >= 0) {
                // setPackage limits delivery to receivers in this app's own package.
                mContext.sendBroadcast(
                    Intent("action_selected_receivers").setPackage(mContext.packageName).putParcelableArrayListExtra("selected_receivers",receivers).putParcelableArrayListExtra("all_receivers",allReceivers)
                )
                finish()
            } else
                teachersVM.shareToStudent(mFileId, mTitle, receivers, mContentType)
        } else {
            val intent = Intent()
                .putParcelableArrayListExtra("teachers",receivers)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    fun initData() {
        val teachersVM = Model.teachersVM

        // There is a single header entry: class in student mode, teacher group otherwise. Both
        // open TeacherGroupPickActivity.
        val menus = listOf(
            if (Model.PICK_STUDENT == mPickType) {
                MenuEntity(0,
                    getString(R.string.class_label), R.drawable.icon_class)
            } else {
                MenuEntity(0,
                    getString(R.string.lc_teacher_group),
                    R.drawable.teacher_picker_group_phone
                )
            }
        )

        menuAdapter = MenuHeaderAdapter(null, null, menus)
        // The current selection is attached only when it is non-empty, together with the pick type
        // and role. The result comes back in onActivityResult under SELECT_TEACHER.
        menuAdapter.setOnItemHeaderClickListener { _, _, _ ->
            var intent = Intent(this, TeacherGroupPickActivity::class.java)
            var teachersList = ArrayList<TeacherInfo>()
            val selectedTeachers =
                teachersVM.selectedTeachersLiveData.value
            if (null != selectedTeachers) {
                teachersList.addAll(selectedTeachers)
            }
            if (teachersList.size > 0) {
                intent.putExtra("teachers", teachersList)
            }
            intent.putExtra(Model.PICK_TYPE, mPickType)
            intent.putExtra(Model.TYPE_ROLE, mTypeRole)
            startActivityForResult(intent, PhoneBuildClassActivity.SELECT_TEACHER)
        }

        allTeacherListAdapter = IndexableTeacherListAdapter(this)
        indexableLayout.setAdapter(allTeacherListAdapter)

        // Checkbox toggles only update the view model. The adapter's checked state is then redrawn
        // by the selectedTeachersLiveData observer.
        allTeacherListAdapter.onTeacherSelect = { teacherInfo, selected ->
            if (selected) {
                teachersVM.selectTeacher(teacherInfo)
            } else {
                teachersVM.unselectTeacher(teacherInfo)
            }
        }
        // A row tap flips the adapter's current state for that entry. A null entity is ignored.
        allTeacherListAdapter.setOnItemContentClickListener { v, originalPosition, currentPosition, entity ->
            if (entity == null) return@setOnItemContentClickListener
            if (!allTeacherListAdapter.isTeacherSelected(entity)) {
                teachersVM.selectTeacher(entity.teacher)
            } else {
                teachersVM.unselectTeacher(entity.teacher)
            }
        }
        selectedTeacherAdapter = SelectedTeacherAdapter()
        rvSelectedTeacherList.adapter = selectedTeacherAdapter
    }

    fun initVMObserves() {
        val teachersVM = Model.teachersVM
        // With a blank key, the menu header is removed and added again so it appears exactly once,
        // and the filter is cleared. With a non-blank key, the header is hidden and the list is
        // filtered by that key.
        teachersVM.uidataMode.observe(this, Observer {
            if (it.loading) {
                stateLayout.showLoading()
            } else {
                stateLayout.showContent()
            }
            if (it.searchkey.isNullOrBlank()) {
                indexableLayout.visibility = View.VISIBLE
                if (menuAdapter != null) {
                    indexableLayout.removeHeaderAdapter(menuAdapter)
                    indexableLayout.addHeaderAdapter(menuAdapter)
                }
                if (allTeacherListAdapter != null) {
                    allTeacherListAdapter.filter("", null)
                }
            } else {
                indexableLayout.visibility = View.VISIBLE
                if (menuAdapter != null) {
                    indexableLayout.removeHeaderAdapter(menuAdapter)
                }
                if (allTeacherListAdapter != null) {
                    allTeacherListAdapter.filter(it.searchkey, null)
                }
            }
        })

        teachersVM.allTeachersLiveData.observe(this, Observer {
            allTeacherListAdapter.setAllTeachers(it) { stateLayout.showContent() } //接口返回空集合也需要showcontent
        })

        // One selection update refreshes the list checkmarks, the selected strip and the confirm
        // count together.
        teachersVM.selectedTeachersLiveData.observe(this, Observer {
            allTeacherListAdapter.setSelectedTeacher(it)
            this.selectedTeacherAdapter.setTeachers(it)

            showSelectedCount(it.size)
        })
        // Before any data arrives, the count starts at 0 so confirm is disabled, and loading stays
        // visible until an observer calls showContent.
        showSelectedCount(0)
        stateLayout.showLoading()

        // Student mode loads by the current user's id. A negative or STUDENT role loads class
        // students, plus the users already shared with when a file id exists. Any other role loads
        // class teachers. Teacher mode seeds the selection from the extras before fetching.
        if (mPickType == Model.PICK_STUDENT) { //班级分享
            if (selectedSenders != null) {
                teachersVM.selectedSenders.addAll(selectedSenders!!)
            }
            var myId = MainApplication.getApplication().user.myid
            if (mTypeRole < 0 || TUserType.STUDENT.value == mTypeRole) {
                mFileId?.let { teachersVM.getSharedUsers(it) }
                teachersVM.getClassStudents(myId)
            } else {
                teachersVM.getClassTeachers(myId)
            }
        } else {
            teachersVM.initSelectedTeachers(selectedTeachers)
            teachersVM.fetchTeachersInfo()
        }


        // A shareType of zero or less shows the cancel-success toast, and a positive one shows
        // share success. A null response or a non-zero code leaves the screen open.
        teachersVM.mShareToStudentResponse.observe(this, Observer {
            if (it != null && it.code == 0) {
                if (it.shareType <= 0) {
                    ToastUtil.showShort(mContext, mContext.getString(R.string.share_cancel_success))
                } else {
                    ToastUtil.showShort(mContext, mContext.getString(R.string.share_success))
                }
                finish()
            }
        })
    }

    /**
     * The template is filled with the count. Above five picks, the strip scrolls to the last item;
     * for example, 7 picks scroll to position 6. Zero picks disable the button and gray its text;
     * any positive count enables it in the primary color.
     */
    private fun showSelectedCount(selectedCount: Int) {
        val sureTpl: String = getString(R.string.sure_with_number)
        val sureText: String = String.format(sureTpl, selectedCount)
        txtSureSelected.text = sureText
        if (selectedCount > 5) {
            rvSelectedTeacherList.scrollToPosition(selectedCount - 1)
        }
        if (selectedCount <= 0) {
            txtSureSelected.isEnabled = false
            txtSureSelected.setTextColor(getColor(R.color.color_9FE5D9)) // 不是主色
        } else {
            txtSureSelected.isEnabled = true
            txtSureSelected.setTextColor(getColor(R.color.colorPrimary)) // 主色
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the group-picker request is handled. A cancelled result or a null intent leaves the
        // selection unchanged.
        when (requestCode) {
            PhoneBuildClassActivity.SELECT_TEACHER -> {
                if (resultCode != Activity.RESULT_OK) return
                if (data == null) return
                val teachers =
                    data.getSerializableExtra("teachers") as ArrayList<TeacherInfo>
                // The returned list is passed to selectTeachers, and the selection observer then
                // refreshes the UI.
                Model.teachersVM.selectTeachers(teachers)
            }
        }
    }

    /**
     * Holds the intent extra keys shared with the group picker launch, plus the view model.
     * teachersVM is replaced on every onCreate, so it always points to the most recently created
     * screen's view model.
     */
    object Model {
        lateinit var teachersVM: TeacherPickViewModel
        val FILE_ID = "file_id"
        val FILE_TITLE = "file_title"

        var PICK_TYPE = "pick_type"

        val PICK_STUDENT = "student"
        val PICK_TEACHER = "teacher"

        val CONTENT_TYPE = "content_type"

        val TYPE_ROLE = "type_role"
    }
}
