/*
 * A dialog for picking teachers, either by group in an expandable list or from a flat list that
 * can be searched, with the picks held in TeacherPickViewModel. An initial selection arrives in
 * the arguments under "teachers". It is handed to the view model before any teacher data is
 * fetched. Taps on the adapters become view model select/unselect calls, and the view model's
 * LiveData observers push the new state back into every adapter and the count label.
 * determineCurrentUI picks the visible list or empty state after each tab switch, search or data
 * update. Confirm sends the selection to the target fragment through onActivityResult.
 */
package cn.briretix.yxt.base.teacherpick

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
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

import cn.briretix.yxt.base.R
import com.briretix.student.lib.liveclass.teacherpick.AllTeacherListAdapter
import cn.briretix.yxt.base.teacherpick.adapter.SelectedTeacherListAdapter
import cn.briretix.yxt.base.teacherpick.adapter.TeacherGroupListAdapter
import cn.briretix.yxt.base.teacherpick.vm.TeacherPickViewModel
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.commonui.view.state.StateLayout
import com.briretix.student.lib.api.response.TeacherInfo
import cn.briretix.yxt.util.logger.YXTLog

class TeacherPickFragment: AppCompatDialogFragment() {

    /**
     * Scoped to this fragment. The first access happens inside onActivityCreated's wiring.
     */
    private val teacherPickViewModel by lazy {
        ViewModelProvider(this).get(TeacherPickViewModel::class.java)
    }

    /**
     * Only the starting selection. It is read once in onCreate and passed to initSelectedTeachers,
     * and the live selection is kept in the view model. It is null when nothing was passed or the
     * list was empty, since getInstance skips empty lists.
     */
    private var selectedTeachers: ArrayList<TeacherInfo>? = null

    companion object {
        const val TAG = "TeacherPickFragment"
        /**
         * Always attaches a Bundle, even an empty one, so arguments is non-null in onCreate. Only
         * a non-empty list is stored under "teachers".
         */
        fun getInstance(selectedTeachers: ArrayList<TeacherInfo>?): TeacherPickFragment {
            val fragment = TeacherPickFragment()
            val args = Bundle()
            if (!selectedTeachers.isNullOrEmpty()) {
                args.putParcelableArrayList("teachers", selectedTeachers)
            }
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedTeachers = it.getParcelableArrayList("teachers")
        }
    }


    /**
     * Reapplied on every resume, giving the dialog window a fixed 760 by 520 dp size and the
     * rounded background.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(
            R.drawable.bg_radius_8dp
        )
        dialog?.window?.setLayout(
            ViewUtil.dp2px(context, 760f),
            ViewUtil.dp2px(context, 520f)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teacher_pick, container, false)
    }


    /**
     * Every view field is lateinit and bound in onViewCreated, so reading one earlier throws.
     */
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

    /**
     * All three adapters are assigned in onActivityCreated before the first determineCurrentUI
     * call and before the observers that use them are registered.
     */
    private lateinit var teacherGroupListAdapter: TeacherGroupListAdapter


    private lateinit var allTeacherListAdapter: AllTeacherListAdapter



    private lateinit var selectedTeacherListAdapter: SelectedTeacherListAdapter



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
     * Order matters here: listeners and adapters are set up first, then the default tab and
     * observers, and only then is the view model seeded and asked to fetch, so every callback
     * finds its adapters ready.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ivClose.setOnClickListener {
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        // An empty or null selection only logs, and the dialog stays open. Otherwise the list is
        // copied into a new ArrayList because putParcelableArrayListExtra takes an ArrayList.
        tvConfirm.setOnClickListener {
            val teachers = teacherPickViewModel.selectedTeachersLiveData.value
            if (teachers.isNullOrEmpty()) {
                YXTLog.i(TAG, "onActivityCreated: no teachers selected")
                return@setOnClickListener
            }
            val teacherList = arrayListOf<TeacherInfo>()
            teacherList.addAll(teachers)
            val data = Intent().putParcelableArrayListExtra("teachers", teacherList)
            YXTLog.i(TAG, "onActivityCreated: onActivityResult ${targetRequestCode} ${targetFragment}  ${teachers}")
            // If there is no target fragment, the result is dropped, yet the dialog is still
            // dismissed.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
            dismiss()
        }


        // The clear icon shows only while there is text. The filter's callback reruns
        // determineCurrentUI, so an empty search result swaps in the no-result state.
        etSearchKey.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                ivClearKeyword.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                allTeacherListAdapter.filter(text) {
                    determineCurrentUI()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Setting empty text fires the watcher above, which hides this icon and refilters with "".
        ivClearKeyword.setOnClickListener {
            etSearchKey.setText("")
        }


        // The two tabs are kept mutually exclusive. tvTeacherGroup.isSelected is the mode flag
        // that isSelectingTeacherGroup reads.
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
            onDelete = {
                teacherPickViewModel.unselectTeacher(it)
            }
        }
        rvSelectedTeacherList.layoutManager = LinearLayoutManager(context)
        rvSelectedTeacherList.adapter = selectedTeacherListAdapter


        // Teachers of a group are fetched lazily, only while isTeacherFetched is false. Returning
        // false lets the list still expand or collapse the group.
        elvTeacherGroup.setOnGroupClickListener { parent, v, groupPosition, id ->
            val group = teacherGroupListAdapter.getGroup(groupPosition)
            if (group != null && !group.isTeacherFetched) {
                teacherPickViewModel.fetchTeachersInfoForGroup(group)
            }
            false
        }

        // Child rows change selection through onTeacherSelect instead, so the click itself is
        // swallowed.
        elvTeacherGroup.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            // consume the child click event
            true
        }

        // Checking a whole group is forwarded to the view model, which decides how the group
        // affects the selected teachers.
        teacherGroupListAdapter.onTeacherGroupSelected = { teacherGroup, isSelected ->
            if (isSelected) {
                teacherPickViewModel.selectTeacherGroup(teacherGroup)
            } else {
                teacherPickViewModel.unselectTeacherGroup(teacherGroup)
            }
        }
        teacherGroupListAdapter.onTeacherSelect = { teacherInfo, isSelected ->
                if (isSelected) {
                    teacherPickViewModel.selectTeacher(teacherInfo)
                } else {
                    teacherPickViewModel.unselectTeacher(teacherInfo)
                }
        }

        rvTeacherList.layoutManager = LinearLayoutManager(context)
        allTeacherListAdapter = AllTeacherListAdapter()
        allTeacherListAdapter.onTeacherSelect = { teacherInfo, isSelected ->
            if (isSelected) {
                teacherPickViewModel.selectTeacher(teacherInfo)
            } else {
                teacherPickViewModel.unselectTeacher(teacherInfo)
            }
        }
        rvTeacherList.adapter = allTeacherListAdapter

        // Groups is the default tab. This first determineCurrentUI runs before any LiveData value
        // has been delivered.
        tvTeacherGroup.isSelected = true
        determineCurrentUI()

        // The UI is re-evaluated in the adapter's callback, after it has taken the new list.
        teacherPickViewModel.allTeachersLiveData.observe(viewLifecycleOwner) { teachers ->
            allTeacherListAdapter.setAllTeachers(teachers) {
                determineCurrentUI()
            }
        }
        teacherPickViewModel.teacherGroupListLiveData.observe(viewLifecycleOwner) { teacherGroupList ->
            teacherGroupListAdapter.setData(teacherGroupList)
            determineCurrentUI()
        }

        teacherPickViewModel.selectedTeacherGroupLiveData.observe(viewLifecycleOwner) { selectedTeacherGroups ->
            teacherGroupListAdapter.setSelectedTeacherGroups(selectedTeacherGroups)
        }

        // One selection list fans out to all three adapters and the label. toMutableSet gives
        // AllTeacherListAdapter its own copy, where duplicates by equals collapse, while the label
        // counts the list size.
        teacherPickViewModel.selectedTeachersLiveData.observe(viewLifecycleOwner) { selectedTeachers ->
            teacherGroupListAdapter.setSelectedTeachers(selectedTeachers)
            allTeacherListAdapter.setSelectedTeacher(selectedTeachers.toMutableSet())
            showSelectedCount(selectedTeachers.size)
            selectedTeacherListAdapter.setTeachers(selectedTeachers)
        }
        // Keeps the label from being blank until the selection observer first delivers a value.
        showSelectedCount(0)

        // Seeding comes before the fetch so fetched data meets the preset selection.
        teacherPickViewModel.initSelectedTeachers(selectedTeachers)
        teacherPickViewModel.fetchTeachersInfo()
    }

    /**
     * The formatted text is shown with the part between its first and second spaces in bold black.
     * For a text such as "Selected 3 teachers", space1 is 8 and space2 is 10, so only "3" is
     * styled. With fewer than two spaces the text stays plain.
     */
    private fun showSelectedCount(count: Int) {
        val builder = SpannableStringBuilder()
        val countString = getString(R.string.lc_selected_teacher_count, count)
        builder.append(countString)
        val space1 = countString.indexOf(" ")
        val space2 = if (space1 == -1) -1 else countString.indexOf(" ", space1 + 1)
        if (space1 != -1 && space2 > space1) {
            builder.setSpan(
                ForegroundColorSpan(0xFF000000.toInt()), space1, space2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                StyleSpan(Typeface.BOLD), space1, space2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tvSelectedCount.text = builder
    }

    /**
     * Search text overrides the tab: while it is non-empty, the flat filtered list or a
     * search-specific empty state shows, whichever tab is selected. Otherwise the selected tab's
     * adapter decides between its list and its own empty message.
     */
    private fun determineCurrentUI() {
       if (etSearchKey.text.toString().isNotEmpty()) {
           // in search mode
            if (allTeacherListAdapter.isEmpty()) {
                showEmpty(R.string.lc_no_search_result,
                    R.drawable.bg_empty_search
                )
            } else {
                showTeacherList()
            }
           return
       }

        if (isSelectingTeacherGroup()) {
            if (teacherGroupListAdapter.isEmpty()) {
                showEmpty(
                    R.string.lc_no_teacher_groups)
            } else {
                showTeacherGroupList()
            }
        } else {
            if (allTeacherListAdapter.isEmpty()) {
                showEmpty(
                    R.string.lc_no_teachers)
            } else {
                showTeacherList()
            }
        }
    }

    /**
     * showContent is relied on to reveal the content, since this method does not set stateLayout's
     * visibility itself.
     */
    private fun showTeacherGroupList() {
        elvTeacherGroup.visibility = View.VISIBLE
        rvTeacherList.visibility = View.GONE
        stateLayout.showContent()
    }

    private fun showTeacherList() {
        elvTeacherGroup.visibility = View.GONE
        rvTeacherList.visibility = View.VISIBLE
        stateLayout.showContent()
    }

    /**
     * Hides both lists and forces stateLayout visible. The image defaults to bg_empty, and only
     * the search case passes another.
     */
    private fun showEmpty(@StringRes emptyTextRes: Int, @DrawableRes emptyImageRes: Int = R.drawable.bg_empty) {
        elvTeacherGroup.visibility = View.GONE
        rvTeacherList.visibility = View.GONE
        stateLayout.visibility = View.VISIBLE
        stateLayout.setEmptyImage(emptyImageRes)
        stateLayout.showEmpty(emptyTextRes)
    }

    /**
     * The tab state lives only in the view's selected flag, not in the view model.
     */
    private fun isSelectingTeacherGroup(): Boolean {
        return tvTeacherGroup.isSelected
    }

}
