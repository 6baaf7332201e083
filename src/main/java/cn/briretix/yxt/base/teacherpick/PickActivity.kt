/*
 * Lets the user pick people to share with, either students or class members or teachers, from an
 * alphabetically indexed, searchable list, and then hands the picks on. onCreate reads the intent
 * extras and stores a TeacherPickViewModel in the shared Model object. It then runs initView,
 * initData and initVMObserves in that order, because each later step uses views or adapters made
 * by the one before. List taps go into the view model, and its LiveData in turn updates the
 * indexed list, the strip of selected people and the count on the confirm button. Confirming
 * shares to students through the view model, posts a SelectedReceiversEvent, or returns a
 * "teachers" list as the activity result.
 */
package cn.briretix.yxt.base.teacherpick

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseActivity
import cn.briretix.yxt.base.event.SelectedReceiversEvent
import com.briretix.student.lib.liveclass.teacherpick.phone.MenuHeaderAdapter
import cn.briretix.yxt.base.teacherpick.adapter.SelectedTeacherAdapter
import cn.briretix.yxt.base.teacherpick.index.IndexableTeacherListAdapter
import com.briretix.student.lib.liveclass.teacherpick.phone.MenuEntity
import cn.briretix.yxt.base.teacherpick.vm.TeacherPickViewModel
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.view.state.StateLayout
import cn.briretix.yxt.http.api.response.ShareToStudentResponse
import com.briretix.student.lib.api.response.TeacherInfo
import cn.briretix.yxt.http.model.TUserType
import cn.briretix.yxt.http.util.login.LoginRespUtil

import java.io.Serializable

import me.yokeyword.indexablerv.IndexableLayout

import org.greenrobot.eventbus.EventBus

class PickActivity : BaseActivity() {

    companion object {

        const val ACTION_SELECTED_RECEIVERS = "action_selected_receivers"
        const val INTENT_MEMBERS = "members"
        const val SELECTED_RECEIVERS = "selected_receivers"
        const val ALL_RECEIVERS = "all_receivers"

        /**
         * Request codes for startActivityForResult; SELECT_TEACHER is used for the group picker
         * and is the only code onActivityResult handles.
         */
        val SELECT_CLASS = 101
        val SELECT_TEACHER = 102
    }

    /**
     * Intent extra keys plus the current screen's view model; PICK_TYPE and TYPE_ROLE are also
     * forwarded to TeacherGroupPickActivity. teachersVM lives in a global object, so it holds the
     * view model of the most recently created PickActivity and must be assigned before any init
     * method or onActivityResult reads it.
     */
    object Model {

        val FILE_ID = "file_id"
        val FILE_TITLE = "file_title"
        var PICK_TYPE = "pick_type"
        /**
         * Only the exact value "student" selects student mode; any other pick type, including a
         * missing one, is handled as teacher mode throughout.
         */
        val PICK_STUDENT = "student"
        val PICK_TEACHER = "teacher"
        val CONTENT_TYPE = "content_type"
        val TYPE_ROLE = "type_role"

        lateinit var teachersVM: TeacherPickViewModel
    }

    private val TAG = "PickActivity"

    private lateinit var title: TextView
    private var mFileId: String? = null //获取分享需要的
    private var mTitle: String? = null
    private var mPickType: String? = null
    private var mContentType: Int = 0
    /**
     * A negative role means no role was passed: in student mode the confirm button then calls
     * shareToStudent, while any role of 0 or more sends the selection out through EventBus
     * instead.
     */
    private var mTypeRole: Int = -1
    /**
     * In student mode, no role or the STUDENT role gives the select_student title and any other
     * role gives select_teacher; teacher mode always uses select_teacher. Example: pick type
     * "student" with role -1 gives select_student.
     */
    override fun getName(): String = if (Model.PICK_STUDENT == mPickType) {
        if (mTypeRole < 0) {
            getString(R.string.select_student)
        } else {
            if (TUserType.STUDENT.value == mTypeRole) {
                getString(R.string.select_student)
            } else {
                getString(R.string.select_teacher)
            }
        }
    } else {
        getString(R.string.select_teacher)
    }

    /**
     * Pre-selected people from the "teachers" extra, used only in teacher mode to seed the view
     * model; selectedSenders comes from "members" and is used only in student mode.
     */
    private var selectedTeachers: ArrayList<TeacherInfo>? = null
    private var selectedSenders: ArrayList<TeacherInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_phone)
        intent?.apply {
            selectedTeachers = safeGetTeachers()
            // On API 33 and above the typed overload is used; either way the cast checks only that
            // the value is an ArrayList, not the type of its elements.
            selectedSenders =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    getSerializableExtra(INTENT_MEMBERS, ArrayList::class.java)
                else getSerializableExtra(INTENT_MEMBERS) as? ArrayList<*>) as ArrayList<TeacherInfo>?
            mFileId = intent.getStringExtra(Model.FILE_ID)
            mTitle = intent.getStringExtra(Model.FILE_TITLE)
            mPickType = intent.getStringExtra(Model.PICK_TYPE)
            mContentType = intent.getIntExtra(Model.CONTENT_TYPE, 0)
            // A missing TYPE_ROLE extra keeps the -1 default, meaning no role.
            mTypeRole = intent.getIntExtra(Model.TYPE_ROLE, mTypeRole)
        }
        // Must run before the three init calls, since each of them reads Model.teachersVM.
        Model.teachersVM = ViewModelProvider(this)[TeacherPickViewModel::class.java]
        initView()
        initData()
        initVMObserves()
    }

    fun initView() {
        val rlBack: View = findViewById(R.id.rlBack)
        rlBack.visibility = View.VISIBLE
        back = findViewById(R.id.headerBack)
        back.setOnClickListener { finish() }
        mClose = findViewById<ImageView>(R.id.close)
        mClose.setOnClickListener { finish() }
        title = findViewById<TextView>(R.id.headerTitle)
        // Student mode shows the close icon in place of the back arrow; both just finish the
        // screen.
        if (Model.PICK_STUDENT == mPickType) {
            back.visibility = View.GONE
            mClose.visibility = View.VISIBLE
        } else {
            back.visibility = View.VISIBLE
            mClose.visibility = View.GONE
        }
        title.text = getName()

        val teacherPickViewModel = Model.teachersVM

        etSearch = findViewById(R.id.etSearch)
        rlClose = findViewById(R.id.rlClose)
        rlClose.setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty key, which hides this button
            // and resets the search in the view model.
            etSearch.setText("")
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // The text is trimmed, so input made only of spaces counts as empty: the clear
                // button is hidden and "" is sent as the search key.
                val searchKey = s.toString().trim()
                if (TextUtils.isEmpty(searchKey)) {
                    rlClose.visibility = View.GONE
                } else {
                    rlClose.visibility = View.VISIBLE
                }
                teacherPickViewModel.setSearchKey(searchKey)


            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        stateLayout = findViewById(R.id.stateLayout)
        indexableLayout = findViewById(R.id.indexableLayout)
        indexableLayout.layoutManager = LinearLayoutManager(this)
        indexableLayout.showAllLetter(false)

        rvSelectedTeacherList = findViewById(R.id.rvSelectedTeacherList)
        // A horizontal strip of the selected people; showSelectedCount scrolls it once it holds
        // more than five.
        val layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvSelectedTeacherList.layoutManager = layoutManager

        txtSureSelected = findViewById(R.id.sureTextView)
        txtSureSelected.setOnClickListener { onClickSelected() }
    }

    /**
     * Returns at once if nothing is selected. Student mode with no role calls shareToStudent, and
     * the screen closes later when mShareToStudentResponse reports code 0. Student mode with a
     * role posts the event and closes. Teacher mode returns RESULT_OK with a Parcelable "teachers"
     * list.
     */
    private fun onClickSelected() {
        val teacherPickViewModel = Model.teachersVM

        val mSelectedTeachers = teacherPickViewModel.selectedTeachersLiveData.value
        if (mSelectedTeachers.isNullOrEmpty()) return
        val teacherList: ArrayList<TeacherInfo> = ArrayList()
        // The view model's selection is copied into an ArrayList because both the Intent extra and
        // the event take lists.
        teacherList.addAll(mSelectedTeachers)
        // senderList holds everyone loaded, not only the selected people, and stays empty if
        // nothing has loaded; only the event path uses it.
        val senders = teacherPickViewModel.allTeachersLiveData.value
        val senderList: ArrayList<TeacherInfo> = ArrayList()
        if (!senders.isNullOrEmpty()) {
            senderList.addAll(senders)
        }

        if (Model.PICK_STUDENT == mPickType) {
            // 分享给学生/家长
            if (mTypeRole < 0) {
                teacherPickViewModel.shareToStudent(
                    mFileId, mTitle,
                    teacherList, mContentType
                )
            } else {
                EventBus.getDefault().post(SelectedReceiversEvent(teacherList, senderList))
                finish()
            }
        } else {
            // 分享给老师
            val intent = Intent()
                .putParcelableArrayListExtra("teachers", teacherList)
            setResult(RESULT_OK, intent)

            finish()
        }
    }

    private lateinit var stateLayout: StateLayout

    lateinit var indexableLayout: IndexableLayout
    lateinit var menuAdapter: MenuHeaderAdapter
    lateinit var allTeacherListAdapter: IndexableTeacherListAdapter
    private lateinit var selectedTeacherAdapter: SelectedTeacherAdapter
    private lateinit var rvSelectedTeacherList: RecyclerView

    private lateinit var back: ImageView
    private lateinit var mClose: ImageView
    lateinit var etSearch: EditText
    lateinit var rlClose: RelativeLayout
    private lateinit var txtSureSelected: TextView

    fun initData() {
        val mTeacherVM = Model.teachersVM

        // The header menu has a single entry: a class entry in student mode, or a teacher group
        // entry otherwise.
        val groupMenuTitle: MenuEntity = if (Model.PICK_STUDENT == mPickType) {
            // 分享给学生
            MenuEntity(0, getString(R.string.class_label), R.drawable.icon_class)
        } else {
            MenuEntity(0, getString(R.string.lc_teacher_group), R.drawable.teacher_picker_group_phone)
        }
        val menuList = listOf<MenuEntity>(groupMenuTitle)

        menuAdapter = MenuHeaderAdapter(null, null, menuList)

        // The click parameters are ignored. The current selection is passed only when it is
        // non-empty, together with pick type and role, and the picked result comes back through
        // onActivityResult under SELECT_TEACHER.
        menuAdapter.setOnItemHeaderClickListener { headerView, headerPosition, index ->
            val intent = Intent(this@PickActivity, TeacherGroupPickActivity::class.java)
            val teachers: Set<TeacherInfo> = mTeacherVM.selectedTeachersLiveData.value ?: emptySet()
            val selectedTeachers = ArrayList<TeacherInfo>()
            selectedTeachers.addAll(teachers)
            if (selectedTeachers.size > 0) {
                intent.putExtra("teachers", selectedTeachers)
            }

            intent.putExtra(Model.PICK_TYPE, mPickType)
            intent.putExtra(Model.TYPE_ROLE, mTypeRole)
            startActivityForResult(intent, SELECT_TEACHER)
        }

        allTeacherListAdapter = IndexableTeacherListAdapter(this)

        indexableLayout.setAdapter(allTeacherListAdapter)
        // The checkbox callback only updates the view model; the adapter's check marks change
        // later, when the selectedTeachersLiveData observer calls setSelectedTeacher.
        allTeacherListAdapter.onTeacherSelect = { teacherInfo, select ->
            if (select) {
                mTeacherVM.selectTeacher(teacherInfo)
            } else {
                mTeacherVM.unselectTeacher(teacherInfo)
            }
        }
        // A row tap toggles the choice based on the adapter's current selected state for that
        // entry; null entries are ignored.
        allTeacherListAdapter.setOnItemContentClickListener { v, originalPosition, currentPosition, entity ->
            if (entity == null) return@setOnItemContentClickListener
            if (allTeacherListAdapter.isTeacherSelected(entity)) {
                mTeacherVM.unselectTeacher(entity.teacher)
            } else {
                mTeacherVM.selectTeacher(entity.teacher)
            }
        }

        selectedTeacherAdapter = SelectedTeacherAdapter()
        rvSelectedTeacherList.adapter = selectedTeacherAdapter
    }

    private fun initVMObserves() {
        val mTeacherVM = Model.teachersVM
        // With a blank key, the header is removed and added again and the list filter is reset to
        // ""; with a key, the header stays removed and the list is filtered by that key.
        mTeacherVM.uidataMode.observe(this) { uiDateModel ->
            if (uiDateModel.loading) {
                stateLayout.showLoading()
            } else {
                stateLayout.showContent()
            }

            if (uiDateModel.searchkey.isNullOrBlank()) {
                indexableLayout.visibility = View.VISIBLE
                indexableLayout.removeHeaderAdapter(menuAdapter)
                indexableLayout.addHeaderAdapter(menuAdapter)
                allTeacherListAdapter.filter("", null)
            } else {
                indexableLayout.visibility = View.VISIBLE
                indexableLayout.removeHeaderAdapter(menuAdapter)
                allTeacherListAdapter.filter(uiDateModel.searchkey, null)
            }
        }

        // The adapter calls back once it has taken in the list, and the loading view is replaced
        // by the content.
        mTeacherVM.allTeachersLiveData.observe(this) { allTeachers ->
            allTeacherListAdapter.setAllTeachers(allTeachers) {
                stateLayout.showContent()
            }

        }
        // One change in the selection updates the check marks, the strip and the confirm button
        // count together.
        mTeacherVM.selectedTeachersLiveData.observe(this) { selectedTeachers ->
            allTeacherListAdapter.setSelectedTeacher(selectedTeachers)

            selectedTeacherAdapter.setTeachers(selectedTeachers)

            showSelectedCount(selectedTeachers.size)
        }
        // Starts at zero, so the confirm button is disabled until someone is selected.
        showSelectedCount(0)

        // Loading stays visible until uidataMode or the setAllTeachers callback shows the content.
        stateLayout.showLoading()

        // Student mode with no role or the STUDENT role loads the shared users and the class
        // students; any other role loads the class teachers. Teacher mode seeds the pre-selected
        // teachers before fetching the full list.
        if (mPickType == Model.PICK_STUDENT) {
            // 分享给学生
            val senders = selectedSenders
            if (null != senders) {
                mTeacherVM.selectedSenders.addAll(senders)
            }

            val loginResp = LoginRespUtil.getUser()
            // With no logged-in user, 0 is used as the user id.
            val userId: Int = loginResp?.myid ?: 0

            if (mTypeRole >= 0) {
                if (TUserType.STUDENT.value == mTypeRole) {
                    mTeacherVM.getSharedUsers(mFileId.toString())
                    mTeacherVM.getClassStudents(userId)
                } else {
                    mTeacherVM.getClassTeachers(userId)
                }
            } else {
                mTeacherVM.getSharedUsers(mFileId.toString())
                mTeacherVM.getClassStudents(userId)
            }
        } else {
            mTeacherVM.initSelectedTeachers(selectedTeachers)

            mTeacherVM.fetchTeachersInfo()
        }

        // Only code 0 closes the screen: a shareType of 0 or less shows the cancel message and
        // anything higher shows the success message. Other codes leave the screen open with no
        // toast from this observer.
        mTeacherVM.mShareToStudentResponse.observe(this) {
            val model: ShareToStudentResponse = it ?: return@observe
            if (model.code == 0) {
                if (model.shareType <= 0) {
                    ToastUtil.showShort(this, getString(R.string.share_cancel_success))
                } else {
                    ToastUtil.showShort(this, getString(R.string.share_success))
                }
                finish()
            }
        }
    }

    /**
     * Example: a count of 7 shows 7 on the button, enables it in colorPrimary and scrolls the
     * strip to position 6; a count of 0 disables the button and uses the color_9FE5D9 color.
     */
    private fun showSelectedCount(selectedCount: Int) {
        val sureText = String.format(getString(R.string.sure_with_number), selectedCount)
        txtSureSelected.text = sureText

        if (selectedCount > 5) {
            rvSelectedTeacherList.scrollToPosition(selectedCount - 1)
        }

        if (selectedCount <= 0) {
            txtSureSelected.isEnabled = false
            txtSureSelected.setTextColor(getColor(R.color.color_9FE5D9))
        } else {
            txtSureSelected.isEnabled = true
            txtSureSelected.setTextColor(getColor(R.color.colorPrimary))
        }
    }

    /**
     * Handles only SELECT_TEACHER: a cancelled result or missing data is ignored, and otherwise
     * the returned "teachers" list is read as Serializable and passed to selectTeachers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SELECT_TEACHER -> {
                if (resultCode != RESULT_OK || data == null) {
                    return
                }
                val list =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        data.getSerializableExtra("teachers", ArrayList::class.java)
                    else data.getSerializableExtra("teachers") as? ArrayList<*>

                val selectedTeachers: ArrayList<TeacherInfo> = list as ArrayList<TeacherInfo>? ?: return

                Model.teachersVM.selectTeachers(selectedTeachers)
            }
        }

    }

    /**
     * If "teachers" holds a Serializable ArrayList, the extra is read again and cast to a
     * TeacherInfo list. Otherwise it falls back to a Parcelable "teachers" list inside the nested
     * "phone_build_class_activity_teachers" bundle, and returns null if neither is present.
     */
    fun Intent.safeGetTeachers(): ArrayList<TeacherInfo>? {
        var jsonStr: Serializable? = null
        jsonStr =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableExtra("teachers", ArrayList::class.java)
            else getSerializableExtra("teachers") as? ArrayList<*>

        if (jsonStr != null) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getSerializableExtra(
                    "teachers",
                    ArrayList::class.java
                ) as ArrayList<TeacherInfo>?
            else
                getSerializableExtra("teachers") as? ArrayList<TeacherInfo>
        }

        // 查询bundle是否有选人列表
        return extras?.getBundle("phone_build_class_activity_teachers")
            ?.getParcelableArrayList<TeacherInfo>("teachers")
    }
}
