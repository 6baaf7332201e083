/*
 * Shows a fixed-size dialog for picking teachers, either through an expandable list of teacher
 * groups or through a flat, searchable list of all teachers, and sends the chosen teachers back to
 * the target fragment. TeacherPickViewModel holds the selection. Each adapter reports checks and
 * unchecks to it, and its LiveData pushes the selection back into all three adapters and the count
 * label. determineCurrentUI chooses which list or empty state is visible, and it is run again
 * after every data update, filter pass and tab switch. Views are bound in onViewCreated, and the
 * listeners and observers that use them are attached later, in onActivityCreated.
 */
package com.briretix.student.lib.liveclass.teacherpick

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.view.state.StateLayout

class TeacherPickFragment : AppCompatDialogFragment() {
    companion object {
        const val TAG = "TeacherPickFragment"

        /**
         * A null or empty list stores no "teachers" key, so onCreate reads null. A Bundle is
         * always attached, so arguments is never null here.
         */
        fun getInstance(selectedTeachers: ArrayList<TeacherInfo>?): TeacherPickFragment {
            val fragment = TeacherPickFragment()
            val arguments = Bundle()
            if (selectedTeachers != null && selectedTeachers.isNotEmpty()) {
                arguments.putParcelableArrayList("teachers", selectedTeachers)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The initial selection taken from the arguments. It is used only once, to seed the view model
     * in onActivityCreated, and the confirm handler's local variable of the same name hides it.
     */
    private var selectedTeachers: ArrayList<TeacherInfo>? = null

    /**
     * The view model is scoped to this fragment and created on first access, which happens in
     * onActivityCreated.
     */
    private val teacherPickViewModel by lazy {
        ViewModelProvider(this).get(TeacherPickViewModel::class.java)
    }

    private lateinit var ivClose: ImageView
    private lateinit var tvTeacherGroup: TextView
    private lateinit var tvTeacher: TextView
    private lateinit var tvSelectedCount: TextView
    private lateinit var rvSelectedTeacherList: RecyclerView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var elvTeacherGroup: ExpandableListView
    private lateinit var rvTeacherList: RecyclerView
    private lateinit var etSearchKey: EditText
    private lateinit var ivClearKeyword: ImageView
    private lateinit var stateLayout: StateLayout

    private lateinit var teacherGroupListAdapter: TeacherGroupListAdapter
    private lateinit var allTeacherListAdapter: AllTeacherListAdapter
    private lateinit var selectedTeacherListAdapter: SelectedTeacherListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedTeachers = arguments?.getParcelableArrayList("teachers")
    }

    override fun onResume() {
        super.onResume()
        // The background and a size of 760x520 dp are applied again on every resume; dp2px
        // converts those values to pixels for the current context.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp)
        dialog?.window?.setLayout(
            ViewUnitConversionUtil.dp2px(context, 760f),
            ViewUnitConversionUtil.dp2px(context, 520f)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teacher_pick, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivClose = view.findViewById(R.id.ivClose)
        tvTeacherGroup = view.findViewById(R.id.tvTeacherGroup)
        tvTeacher = view.findViewById(R.id.tvTeacher)

        tvSelectedCount = view.findViewById(R.id.tvSelectedCount)
        rvSelectedTeacherList = view.findViewById(R.id.rvSelectedTeacherList)

        tvCancel = view.findViewById(R.id.tvCancel)
        tvConfirm = view.findViewById(R.id.tvConfirm)

        elvTeacherGroup = view.findViewById(R.id.elvTeacherGroup)
        rvTeacherList = view.findViewById(R.id.rvTeacherList)

        etSearchKey = view.findViewById(R.id.etSearchKey)
        ivClearKeyword = view.findViewById(R.id.ivClearKeyword)

        stateLayout = view.findViewById(R.id.stateLayout)
    }

    /**
     * The order matters here: the adapters must exist before the first determineCurrentUI call and
     * before the observers, which write into them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ivClose.setOnClickListener {
            dismiss()
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvConfirm.setOnClickListener {
            // The current LiveData value is read once instead of being observed. With no selection
            // the handler only logs and returns, so the dialog stays open.
            val selectedTeachers = teacherPickViewModel.selectedTeachersLiveData.value
            if (selectedTeachers.isNullOrEmpty()) {
                Log.w(TAG, "onActivityCreated: no teachers selected")
                return@setOnClickListener
            }
            // The selection is copied into a new ArrayList because putParcelableArrayListExtra
            // takes only an ArrayList.
            val data = ArrayList<TeacherInfo>().apply { addAll(selectedTeachers) }
            val intent = Intent().putParcelableArrayListExtra("teachers", data)
            Log.i(
                TAG, "onActivityCreated: onActivityResult " +
                        "$targetRequestCode ${targetFragment}  $selectedTeachers"
            )
            // The result goes straight to the target fragment's onActivityResult with its request
            // code. If no target fragment is set, nothing is delivered and the dialog still
            // closes.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        }

        etSearchKey.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString() ?: ""
                val hasContent = keyword.isNotEmpty()
                //如果搜索输入框中有输入内容，则显示清空按钮，否则不显示
                ivClearKeyword.visibility = if (hasContent) View.VISIBLE else View.GONE
                // The list is filtered again on every edit. determineCurrentUI runs in the filter
                // callback so that the no-result state matches the filtered contents.
                allTeacherListAdapter.filter(keyword) {
                    determineCurrentUI()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //需要复写的空方法
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //需要复写的空方法
            }

        })
        //清空搜索框
        ivClearKeyword.setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides this button and clears the
            // filter.
            etSearchKey.setText("")
        }

        // The tab state lives in the views' isSelected flags. The two tabs are kept mutually
        // exclusive, and isSelectingTeacherGroup reads the group tab's flag.
        tvTeacherGroup.setOnClickListener {
            tvTeacherGroup.isSelected = true
            tvTeacher.isSelected = false
            determineCurrentUI()
        }

        tvTeacher.setOnClickListener {
            tvTeacherGroup.isSelected = false
            tvTeacher.isSelected = true
            determineCurrentUI()
        }

        teacherGroupListAdapter = TeacherGroupListAdapter(context)
        elvTeacherGroup.setAdapter(teacherGroupListAdapter)

        selectedTeacherListAdapter = SelectedTeacherListAdapter().apply {
            onDelete = { teacher ->
                teacherPickViewModel.unselectTeacher(teacher)
            }
        }
        rvSelectedTeacherList.layoutManager = LinearLayoutManager(context)
        rvSelectedTeacherList.adapter = selectedTeacherListAdapter
        elvTeacherGroup.setOnGroupClickListener { parent, v, groupPosition, id ->
            val teacherGroup = teacherGroupListAdapter.getGroup(groupPosition)
                ?: return@setOnGroupClickListener false
            // A group's teachers are fetched only the first time the group is clicked, when it has
            // none yet. Returning false lets the list still expand or collapse the group.
            if (!teacherGroup.isTeacherFetched()) {
                teacherPickViewModel.fetchTeachersInfoForGroup(teacherGroup)
            }
            return@setOnGroupClickListener false
        }

        elvTeacherGroup.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                childPosition: Int,
                id: Long
            ): Boolean {
                // Returning false keeps the default child-click handling. Teacher selection
                // arrives through the adapter's onTeacherSelect callback instead.
                return false
            }
        })

        // Checking a group checkbox selects or unselects the whole group in the view model, not
        // single teachers.
        teacherGroupListAdapter.onTeacherGroupSelected = { teacherGroup, isSelected ->
            if (isSelected) {
                teacherPickViewModel.selectTeacherGroup(teacherGroup)
            } else {
                teacherPickViewModel.unselectTeacherGroup(teacherGroup)
            }
        }
        // Teachers picked inside a group and teachers picked in the flat list both go to the same
        // view model calls, so the two lists share one selection.
        teacherGroupListAdapter.onTeacherSelect = { teacher, isSelected ->
            if (isSelected) {
                teacherPickViewModel.selectTeacher(teacher)
            } else {
                teacherPickViewModel.unselectTeacher(teacher)
            }
        }

        rvTeacherList.layoutManager = LinearLayoutManager(context)
        allTeacherListAdapter = AllTeacherListAdapter().apply {
            onTeacherSelect = { teacher, isSelected ->
                if (isSelected) {
                    teacherPickViewModel.selectTeacher(teacher)
                } else {
                    teacherPickViewModel.unselectTeacher(teacher)
                }
            }
        }
        rvTeacherList.adapter = allTeacherListAdapter

        // The group tab is the default. The first determineCurrentUI usually finds empty adapters
        // and shows the empty state until data arrives.
        tvTeacherGroup.isSelected = true
        determineCurrentUI()

        teacherPickViewModel.allTeachersLiveData.observe(viewLifecycleOwner) {
            // determineCurrentUI runs in the callback, after the adapter has applied the new list.
            allTeacherListAdapter.setAllTeachers(it) {
                determineCurrentUI()
            }
        }
        teacherPickViewModel.teacherGroupListLiveData.observe(viewLifecycleOwner) {
            // Here setData and determineCurrentUI run one after the other, with no callback in
            // between.
            teacherGroupListAdapter.setData(it)
            determineCurrentUI()
        }

        teacherPickViewModel.selectedTeacherGroupLiveData.observe(viewLifecycleOwner) {
            teacherGroupListAdapter.setSelectedTeacherGroups(it)
        }

        // Every selection change fans out to both list adapters, the count label and the
        // selected-teacher list.
        teacherPickViewModel.selectedTeachersLiveData.observe(viewLifecycleOwner) {
            teacherGroupListAdapter.setSelectedTeachers(it)
            allTeacherListAdapter.setSelectedTeacher(it)
            showSelectedCount(it.size)
            selectedTeacherListAdapter.setTeachers(it)
        }

        // This shows zero until the first selection value is delivered.
        showSelectedCount(0)

        // The selection is seeded first, then the teachers and groups are fetched.
        teacherPickViewModel.initSelectedTeachers(selectedTeachers)
        teacherPickViewModel.fetchTeachersInfo()
    }

    /**
     * The text between the first and second spaces of the formatted string is styled bold and
     * black. For example, in "Selected 3 teachers" the spaces sit at 8 and 10, so the span [8,10)
     * covers " 3". With fewer than two spaces, the text is left plain.
     */
    private fun showSelectedCount(selectedCount: Int) {
        val stringSpannableBuilder = SpannableStringBuilder()
        val text = getString(R.string.lc_selected_teacher_count, selectedCount)
        stringSpannableBuilder.append(text)
        val startIndex = text.indexOf(" ")
        val endIndex = if (startIndex == -1) {
            -1
        } else {
            text.indexOf(" ", startIndex + 1)
        }
        if (startIndex != -1 && endIndex > startIndex) {
            stringSpannableBuilder.setSpan(
                ForegroundColorSpan(Color.BLACK),
                startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            stringSpannableBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tvSelectedCount.text = stringSpannableBuilder
    }

    /**
     * Search text takes precedence over the tabs: a non-empty keyword always shows the flat list
     * or the no-result state. Only with an empty keyword does the selected tab decide between the
     * group list and the teacher list.
     */
    fun determineCurrentUI() {
        if (etSearchKey.text.toString().isNotEmpty()) {
            if (allTeacherListAdapter.isEmpty()) {
                showEmpty(R.string.lc_no_search_result, R.drawable.bg_empty_search)
            } else {
                showTeacherList()
            }
        } else {
            if (isSelectingTeacherGroup()) {
                if (teacherGroupListAdapter.isEmpty()) {
                    showEmpty(R.string.lc_no_teacher_groups)
                } else {
                    showTeacherGroupList()
                }
            } else {
                if (allTeacherListAdapter.isEmpty()) {
                    showEmpty(R.string.lc_no_teachers)
                } else {
                    showTeacherList()
                }
            }
        }
    }

    //显示老师组列表
    private fun showTeacherGroupList() {
        elvTeacherGroup.visibility = View.VISIBLE
        rvTeacherList.visibility = View.GONE
        stateLayout.showContent()
    }

    //显示老师列表
    private fun showTeacherList() {
        elvTeacherGroup.visibility = View.GONE
        rvTeacherList.visibility = View.VISIBLE
        stateLayout.showContent()
    }

    //显示查询结果为空的状态
    private fun showEmpty(
        @StringRes emptyResId: Int,
        @DrawableRes emptyImageResId: Int = R.drawable.bg_empty
    ) {
        elvTeacherGroup.visibility = View.GONE
        rvTeacherList.visibility = View.GONE
        // Unlike the content paths, this sets stateLayout visible explicitly. The image defaults
        // to bg_empty, and only the search case passes bg_empty_search.
        stateLayout.visibility = View.VISIBLE
        stateLayout.setEmptyImage(emptyImageResId)
        stateLayout.showEmpty(emptyResId)
    }

    private fun isSelectingTeacherGroup() = tvTeacherGroup.isSelected

}
