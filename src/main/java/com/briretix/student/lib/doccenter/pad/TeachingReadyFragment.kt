/*
 * Shows teaching packages in a two-column grid and lets the user filter and search them through a
 * ResourceCenterViewModel shared at activity scope. onViewCreated finds the views, starts loading,
 * then observes the view model's LiveData. The package list is either replaced or appended
 * depending on the current page, and four category lists fill four NiceSpinner dropdowns. Reaching
 * the last grid item requests the next page, guarded by isLoadingNextPage, which the list observer
 * clears. A spinner pick stores its position and sends all four positions to fliter, search text
 * goes to findRes, and tapping a package navigates to its package list.
 */
package com.briretix.student.lib.doccenter.pad

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.widget.spinner.NiceSpinner
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.doccenter.pad.adapter.NsAdapter
import com.briretix.student.lib.doccenter.pad.adapter.TeacherPackageAdapter
import com.briretix.student.lib.doccenter.pad.logic.ResourceCenterViewModel
import com.briretix.student.lib.view.state.StateLayout

class TeachingReadyFragment : BaseFragment() {
    /**
     * Positions chosen in the four spinners, starting at 0. Each spinner's adapter is created with
     * one "all" label as its first entry.
     */
    var mIndexGrade = 0
    var mIndexSemester = 0
    var mIndexSubject = 0
    var mIndexTeacherGroup = 0
    /**
     * Set by the scroll listener when it asks for a page and cleared by the publishList observer,
     * so repeated scroll events at the bottom send one request per page.
     */
    var isLoadingNextPage = false
    val mTeacherPackageAdapter by lazy { TeacherPackageAdapter() }
    /**
     * Built from requireActivity(), so the loaded lists and paging state belong to the activity
     * and outlive this fragment's view.
     */
    val mResViewModel by lazy {
        requireActivity().run {
            ViewModelProvider(this).get(ResourceCenterViewModel::class.java)
        }
    }

    lateinit var mNsTeacherGroup: NiceSpinner
    lateinit var mNsSubject: NiceSpinner
    lateinit var mNsGrade: NiceSpinner
    lateinit var mNsSemester: NiceSpinner
    private lateinit var mNsTeacherAdapter: NsAdapter
    private lateinit var mSubjectAdapter: NsAdapter
    private lateinit var mGradeAdapter: NsAdapter
    private lateinit var mSemesterAdapter: NsAdapter

    private lateinit var mSearchInput: EditText
    private lateinit var mSearchBtn: TextView
    private lateinit var mClear: ImageView
    private lateinit var mSearchBg: LinearLayout
    lateinit var mRvTeacherGroup: RecyclerView
    lateinit var mSlLayout: StateLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teaching_ready, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Observers are registered after loadData. LiveData hands its latest value to a new
        // observer, so results set before this point still reach the adapters.
        loadData()

        // 订阅观察者变化
        mResViewModel.publishList.observe(viewLifecycleOwner) {
            // Page 0 is treated as a fresh result and replaces the grid contents. Any later page
            // is appended to what is already shown.
            if (mResViewModel.getCurPage() == 0) {
                mTeacherPackageAdapter.setList(it)
            } else {
                mTeacherPackageAdapter.addData(it)
            }
            // Lets the scroll listener request another page once this page has arrived.
            isLoadingNextPage = false
        }
        mResViewModel.teachGroups.observe(viewLifecycleOwner) {
            // Each emission goes to the adapter made in initView. The adapter is then set on the
            // spinner again so the dropdown shows the new entries.
            mNsTeacherAdapter.appendData(it)
            mNsTeacherGroup.setAdapter(mNsTeacherAdapter)
            // With more than six entries the dropdown is capped at 192dp, converted to pixels for
            // the device. Six or fewer entries keep the spinner's default height.
            if (mNsTeacherAdapter.count > 6) {
                mNsTeacherGroup.setMaxDisplayHeight(ViewUnitConversionUtil.dp2px(requireContext(), 192f))
            }
        }
        mResViewModel.subjectType.observe(viewLifecycleOwner) {
            mSubjectAdapter.appendData(it)
            mNsSubject.setAdapter(mSubjectAdapter)
            if (mSubjectAdapter.count > 6) {
                mNsSubject.setMaxDisplayHeight(ViewUnitConversionUtil.dp2px(requireContext(), 192f))
            }
        }
        mResViewModel.gradeType.observe(viewLifecycleOwner) {
            mGradeAdapter.appendData(it)
            mNsGrade.setAdapter(mGradeAdapter)
            if (mGradeAdapter.count > 6) {
                mNsGrade.setMaxDisplayHeight(ViewUnitConversionUtil.dp2px(requireContext(), 192f))
            }
        }
        mResViewModel.semesterType.observe(viewLifecycleOwner) {
            mSemesterAdapter.appendData(it)
            mNsSemester.setAdapter(mSemesterAdapter)
            if (mSemesterAdapter.count > 6) {
                mNsSemester.setMaxDisplayHeight(ViewUnitConversionUtil.dp2px(requireContext(), 192f))
            }
        }
    }

    private fun loadData() {
        mResViewModel.loadPublishList()
        // Categories are requested only while no teaching-group list is held yet, so re-entering
        // with the same activity does not reload them. The publish list is requested every time.
        if (mResViewModel.teachGroups.value == null) {
            mResViewModel.loadAllCategory()
        }
    }

    private fun initView(view: View) {
        mSlLayout = view.findViewById(R.id.sl_error)
        mRvTeacherGroup = view.findViewById(R.id.rv_teacher_group)
        mSearchBg = view.findViewById(R.id.search_root)
        mSearchBtn = view.findViewById(R.id.search_btn)
        mSearchInput = view.findViewById(R.id.search_input)
        mClear = view.findViewById(R.id.clear)

        mRvTeacherGroup.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = mTeacherPackageAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Nothing is requested unless the view model reports that more pages can be
                    // loaded.
                    if (mResViewModel.isCanLoadMore()) {
                        val li =
                            recyclerView.layoutManager as? GridLayoutManager ?: return
                        // Fires when the final item is visible. For example, with 20 items,
                        // position 19 showing matches. An empty grid gives -1 == -1, which also
                        // matches.
                        if (li.findLastVisibleItemPosition() == li.itemCount - 1) {
                            if (!isLoadingNextPage) {
                                isLoadingNextPage = true
                                mResViewModel.loadNextPage()
                            }

                        }
                    }

                }
            })
        }
        // 课件包点击
        mTeacherPackageAdapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            // A null item at the clicked position is skipped. Otherwise its name and myId travel
            // under the PACKAGE_NAME and PACKAGE_ID keys.
            mTeacherPackageAdapter.data[i]?.apply {
                bundle.apply {
                    putString("PACKAGE_NAME", name)
                    putString("PACKAGE_ID", myId)
                }
                // Uses the controller of the activity's nav_host_fragment, not one looked up from
                // this fragment's view.
                Navigation.findNavController(
                    requireActivity(),
                    R.id.nav_host_fragment
                )
                    .navigate(R.id.fragment_teaching_package_list, bundle)
            }
        }

        // The search button hides itself and shows the input in its place, then focuses the input
        // and opens the keyboard.
        mSearchBtn.setOnClickListener {
            mSearchBtn.visibility = View.GONE
            mSearchInput.visibility = View.VISIBLE
            mSearchInput.requestFocus()
            SoftKeyboardUtil.openSoftKeyboard(mSearchInput)
        }
        mClear.setOnClickListener {
            // Setting null text empties the field, which runs afterTextChanged below and resets
            // the search.
            mSearchInput.setText(null)
        }
        mSearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text hides the clear icon and sends an empty query, so deleting the text
                // by hand or with the clear icon restores results. Non-empty text is only searched
                // on the keyboard action below.
                mClear.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                if (TextUtils.isEmpty(s)) {
                    mResViewModel.findRes("")
                }
            }
        })
        // Only IME_ACTION_SEARCH runs the query and returns true to consume the event. Other
        // actions return false so default handling continues.
        mSearchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val txt = v.text.toString()
                mResViewModel.findRes(txt)
                return@setOnEditorActionListener true
            }
            false
        }
        // The search background's selected state follows input focus, for its drawable.
        mSearchInput.setOnFocusChangeListener { _, hasFocus ->
            mSearchBg.isSelected = hasFocus
        }


        // 教研组
        mNsTeacherAdapter =
            NsAdapter(
                requireContext(),
                mutableListOf(getString(R.string.material_all_teaching_group))
            )
        // Each spinner is set up right after its adapter exists, because initSpinner binds that
        // adapter and its selection callback.
        mNsTeacherGroup = view.findViewById(R.id.ns_teacher_group)
        initSpinner(mNsTeacherGroup, mNsTeacherAdapter)
        // 学科
        mSubjectAdapter =
            NsAdapter(requireContext(), mutableListOf(getString(R.string.material_all_subject)))
        mNsSubject = view.findViewById(R.id.ns_subject)
        initSpinner(mNsSubject, mSubjectAdapter)

        // 年级
        mGradeAdapter = NsAdapter(requireContext(), mutableListOf(getString(R.string.material_all_grades)))
        mNsGrade = view.findViewById(R.id.ns_grade)
        initSpinner(mNsGrade, mGradeAdapter)
        // 学期
        mSemesterAdapter =
            NsAdapter(requireContext(), mutableListOf(getString(R.string.material_all_semester)))
        mNsSemester = view.findViewById(R.id.ns_semester)
        initSpinner(mNsSemester, mSemesterAdapter)
        // Finishes the whole activity rather than navigating back within the nav graph.
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * 初始化下拉框
     */
    private fun initSpinner(niceSpinner: NiceSpinner, nsAdapter: NsAdapter) {
        // Applies shared styling and single-line ellipsized text. It also ties selection to the
        // shared onItemSelected handler.
        niceSpinner.apply {
            setAdapter(nsAdapter)
            setBackgroundResource(R.drawable.class_filter_pad_rl)
            this@TeachingReadyFragment.context?.run {
                setTextColor(getColor(R.color.text_color_second))
                setHintTextColor(getColor(R.color.text_color_second))
            }
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setOnClickListener {
                // Selected is flipped on open and flipped back on dismiss, so it stays true only
                // while the dropdown is showing.
                it.isSelected = !it.isSelected
            }
            setOnDismissListener {
                isSelected = !isSelected
            }
            // The adapter marks the chosen row first, then the filter is sent.
            setOnSpinnerItemSelectedListener { parent, view, position, id ->
                nsAdapter.itemSelected(view, position)
                onItemSelected(parent, view, position, id)
            }
        }
    }

    /**
     * The source spinner is matched by reference against the four fields, and only that spinner's
     * index changes.
     */
    private fun onItemSelected(parent: NiceSpinner, view: View?, position: Int, id: Long) {
        when {
            parent == mNsGrade -> {
                mIndexGrade = position
            }
            parent == mNsSemester -> {
                mIndexSemester = position
            }
            parent == mNsSubject -> {
                mIndexSubject = position
            }
            parent == mNsTeacherGroup -> {
                mIndexTeacherGroup = position
            }
        }
        // Every change re-sends all four indices in the order teacher group, subject, grade,
        // semester. For example, choosing grade 2 while subject is 1 sends (0, 1, 2, 0).
        mResViewModel.fliter(mIndexTeacherGroup, mIndexSubject, mIndexGrade, mIndexSemester)
    }
}
