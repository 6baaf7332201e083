/*
 * Shows published teaching packages in a two-column grid with paging, keyword search and four
 * filter dropdowns, all backed by a ResourceCenterViewModel scoped to the activity. onViewCreated
 * binds the views, starts loading, then observes the view model. The package list is replaced or
 * appended depending on the current page, and each category list fills its dropdown. Scrolling to
 * the last item asks for the next page, and a flag blocks repeat requests until the list observer
 * clears it. Search text and the four selected dropdown positions go back to the view model, and
 * tapping a package opens its package list screen.
 */
package cn.briretix.yxt.doccenter.pad.preparation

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
import cn.briretix.yxt.base.base.BaseWebViewFragment
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.commonui.view.state.StateLayout
import cn.briretix.yxt.commonui.widget.spinner.NiceSpinner
import cn.briretix.yxt.doccenter.R
import cn.briretix.yxt.doccenter.pad.adapter.NsAdapter
import cn.briretix.yxt.doccenter.viewmodel.ResourceCenterViewModel
import cn.briretix.yxt.http.api.response.PublishTm
import cn.briretix.yxt.util.system.SoftKeyboardUtil

class TeachingPreparationFragment : BaseWebViewFragment() {
	/**
	 * Read from the "data_center_scene" argument in loadData and passed on unchanged when an item
	 * is opened.
	 */
	private var mScene: String? = ""
	/**
	 * Set by the scroll listener before loadNextPage and cleared by the publishList observer, so
	 * only one next-page request is pending at a time.
	 */
	var isLoadingNextPage = false
	val mTeacherPackageAdapter: TeacherPreparationAdapter by lazy {
		TeacherPreparationAdapter()
	}
	lateinit var mSlLayout: StateLayout


	//搜索
	private lateinit var mSearchBg: LinearLayout
	private lateinit var mSearchBtn: TextView
	private lateinit var mSearchInput: EditText
	private lateinit var mClear: ImageView


	//筛选
	private lateinit var mNsTeacherAdapter: NsAdapter
	lateinit var mNsTeacherGroup: NiceSpinner
	private lateinit var mSubjectAdapter: NsAdapter
	lateinit var mNsSubject: NiceSpinner
	private lateinit var mGradeAdapter: NsAdapter
	lateinit var mNsGrade: NiceSpinner
	private lateinit var mSemesterAdapter: NsAdapter
	lateinit var mNsSemester: NiceSpinner

	/**
	 * Selected position in each dropdown, all starting at 0, the index of the "all" label each
	 * adapter is created with; all four are sent together on every filter change.
	 */
	var mIndexSubject = 0
	var mIndexGrade = 0
	var mIndexSemester = 0
	var mIndexTeacherGroup = 0

	lateinit var mRvTeacherGroup: RecyclerView
	/**
	 * Activity scope lets the loaded lists outlive this fragment's view, which is why loadData
	 * checks teachGroups before reloading categories.
	 */
	val mResViewModel by lazy {
		ViewModelProvider(requireActivity())[ResourceCenterViewModel::class.java]
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_teaching_preparation, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		initView(view)
		loadData()
		// Page 0 means a fresh result, such as after a filter or search, so the grid is replaced;
		// later pages are appended.
		mResViewModel.publishList.observe(viewLifecycleOwner) {
			if (mResViewModel.getCurPage() == 0) {
				mTeacherPackageAdapter.setList(it)
			} else {
				mTeacherPackageAdapter.addData(it)
			}
			isLoadingNextPage = false
		}
		mResViewModel.teachGroups.observe(viewLifecycleOwner) {
			mNsTeacherAdapter.appendData(it)
			mNsTeacherGroup.setAdapter(mNsTeacherAdapter)
			// Caps the dropdown at six 32dp rows: with 10 entries the list is limited to 192dp,
			// converted to pixels.
			if (mNsTeacherAdapter.count > 6) {
				mNsTeacherGroup.maxDisplayHeight =
					ViewUtil.dp2px(requireContext(), 32 * 6F)
			}
		}

		mResViewModel.subjectType.observe(viewLifecycleOwner) {
			mSubjectAdapter.appendData(it)
			mNsSubject.setAdapter(mSubjectAdapter)
			if (mSubjectAdapter.count > 6) {
				mNsSubject.maxDisplayHeight =
					ViewUtil.dp2px(requireContext(), 32 * 6F)
			}
		}
		mResViewModel.gradeType.observe(viewLifecycleOwner) {
			mGradeAdapter.appendData(it)
			mNsGrade.setAdapter(mGradeAdapter)
			if (mGradeAdapter.count > 6) {
				mNsGrade.maxDisplayHeight =
					ViewUtil.dp2px(requireContext(), 32 * 6F)
			}
		}
		mResViewModel.semesterType.observe(viewLifecycleOwner) {
			mSemesterAdapter.appendData(it)
			mNsSemester.setAdapter(mSemesterAdapter)
			if (mSemesterAdapter.count > 6) {
				mNsSemester.maxDisplayHeight =
					ViewUtil.dp2px(requireContext(), 32 * 6F)
			}
		}
	}

	/**
	 * Always reloads the package list, but loads categories only while teachGroups has no value
	 * yet, so dropdown data already in the activity-scoped view model is reused.
	 */
	private fun loadData() {
		arguments?.run {
			mScene = getString("data_center_scene")
		}
		mResViewModel.loadPublishList()
		if (mResViewModel.teachGroups.value == null) {
			mResViewModel.loadAllCategory()
		}
	}

	private fun initView(view: View) {
		mSlLayout = view.findViewById(R.id.sl_error)
		mRvTeacherGroup = view.findViewById(R.id.rv_teacher_group)


		//搜索
		mSearchBg = view.findViewById(R.id.search_root)
		mSearchBtn = view.findViewById(R.id.search_btn)
		mSearchInput = view.findViewById(R.id.search_input)
		mClear = view.findViewById(R.id.clear)


		mRvTeacherGroup?.run {
			layoutManager = GridLayoutManager(context, 2)
			adapter = mTeacherPackageAdapter
			// Paging triggers only when the view model allows more and the last item is visible:
			// with 20 items, last visible position 19 equals itemCount - 1.
			addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					super.onScrolled(recyclerView, dx, dy)
					if (!mResViewModel.isCanLoadMore()) {
						return
					}
					val layoutManager =
						recyclerView.layoutManager as? GridLayoutManager ?: return
					if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1 && !isLoadingNextPage) {
						isLoadingNextPage = true
						mResViewModel.loadNextPage()
					}
				}
			})
		}

		//item点击进入教案详情
		mTeacherPackageAdapter.setOnItemClickListener { _, _, position ->
			val bundle = Bundle()
			// The adapter's rows come from publishList, so each is cast to PublishTm to read its
			// name and id.
			val tm = mTeacherPackageAdapter.data[position] as PublishTm
			bundle.putString("PACKAGE_NAME", tm.name)
			bundle.putString("PACKAGE_ID", tm.myId)
			bundle.putString("data_center_scene", mScene)
			Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
				.navigate(R.id.fragment_teaching_package_list, bundle)
		}

		//搜索
		mSearchBtn.setOnClickListener {
			// The search button swaps itself for the input field and opens the keyboard on it.
			mSearchBtn.visibility = View.GONE
			mSearchInput.visibility = View.VISIBLE
			mSearchInput.requestFocus()
			SoftKeyboardUtil.openSoftKeyboard(mSearchInput)
		}
		mClear.setOnClickListener {
			mSearchInput.setText(null)
		}
		mSearchInput.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

			// Clearing the text hides the clear icon and resets the search with an empty keyword;
			// non-empty text is only submitted from the keyboard's search action.
			override fun afterTextChanged(s: Editable?) {
				mClear.visibility =
					if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
				if (TextUtils.isEmpty(s)) {
					mResViewModel.findRes("")
				}
			}
		})

		// Returns true only for the search action, so other editor actions keep their default
		// handling.
		mSearchInput.setOnEditorActionListener { v, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				val s = v.text.toString()
				mResViewModel.findRes(s)
				return@setOnEditorActionListener true
			}
			return@setOnEditorActionListener false
		}
		// The search background's selected state follows the input's focus.
		mSearchInput.setOnFocusChangeListener { v, hasFocus ->
			mSearchBg.isSelected = hasFocus
		}

		// Each adapter starts with a single "all" label; the observers in onViewCreated append the
		// loaded categories after it.
		mNsTeacherAdapter = NsAdapter(
			requireContext(),
			mutableListOf(getString(R.string.material_all_teaching_group))
		)
		mNsTeacherGroup = view.findViewById(R.id.ns_teacher_group)
		initSpinner(mNsTeacherGroup, mNsTeacherAdapter)

		mSubjectAdapter = NsAdapter(
			requireContext(),
			mutableListOf(getString(R.string.material_all_subject))
		)
		mNsSubject = view.findViewById(R.id.ns_subject)
		initSpinner(mNsSubject, mSubjectAdapter)


		mGradeAdapter = NsAdapter(
			requireContext(),
			mutableListOf(getString(R.string.material_all_grades))
		)
		mNsGrade = view.findViewById(R.id.ns_grade)
		initSpinner(mNsGrade, mGradeAdapter)


		mSemesterAdapter = NsAdapter(
			requireContext(),
			mutableListOf(getString(R.string.material_all_semester))
		)
		mNsSemester = view.findViewById(R.id.ns_semester)
		initSpinner(mNsSemester, mSemesterAdapter)


		// Cancel closes the whole host activity, not just this fragment.
		view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
			activity?.finish()
		}

	}

	/**
	 * Shared setup for the four dropdowns. The selected state flips on click and again on dismiss,
	 * so it marks the dropdown as open.
	 */
	private fun initSpinner(niceSpinner: NiceSpinner, nsAdapter: NsAdapter) {
		niceSpinner.setAdapter(nsAdapter)
		niceSpinner.setBackgroundResource(R.drawable.class_filter_pad_rl)
		context?.run {
			niceSpinner.setTextColor(getColor(R.color.text_color_second))
			niceSpinner.setHintTextColor(getColor(R.color.text_color_second))
		}
		niceSpinner.maxLines = 1
		niceSpinner.ellipsize = TextUtils.TruncateAt.END
		niceSpinner.setOnClickListener {
			it.isSelected = !it.isSelected
		}
		niceSpinner.setOnDismissListener {
			niceSpinner.isSelected = !niceSpinner.isSelected
		}
		// Lets the adapter mark the chosen row, then records the position and refilters.
		niceSpinner.setOnSpinnerItemSelectedListener { parent, view, position, id ->
			nsAdapter.itemSelected(view!!, position)
			onItemSelected(parent, view, position, id)
		}
	}

	/**
	 * Matches the spinner that fired to its index field, then sends all four indices so one change
	 * keeps the other three filters.
	 */
	private fun onItemSelected(parent: NiceSpinner, view: View?, position: Int, id: Long) {
		when (parent) {
			mNsGrade -> {
				mIndexGrade = position
			}
			mNsSemester -> {
				mIndexSemester = position
			}
			mNsSubject -> {
				mIndexSubject = position
			}
			mNsTeacherGroup -> {
				mIndexTeacherGroup = position
			}
		}
		mResViewModel.fliter(mIndexTeacherGroup, mIndexSubject, mIndexGrade, mIndexSemester)
	}


}
