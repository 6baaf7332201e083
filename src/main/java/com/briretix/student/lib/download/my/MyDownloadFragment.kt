/*
 * Builds a "my downloads" screen that shows a course-list page (students only) and a file-list
 * page (always) in a ViewPager2 with a matching tab strip, a manage button and a bottom bar.
 * Sub-pages are created once at construction, and their listeners send list sizes, selection
 * counts and storage events up to the manage button and bottom bar. The shared flag mSelecting is
 * flipped by the manage button and pushed by refreshStatus to the current sub-page and the bottom
 * bar, and while it is set the tab listener stops tab switching. Bottom-bar actions and status
 * changes go to the sub-page at the selected tab position, so list, tab and page indices must stay
 * aligned.
 */
package com.briretix.student.lib.download.my

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.download.my.course.DownloadCourseListFragment
import com.briretix.student.lib.download.my.file.DownloadFileListFragment
import com.briretix.student.lib.global.fragmentContainer

/**
 * @file MyDownloadFragment
 * @brief 我的下载fragment
 */
class MyDownloadFragment : BaseFragment() {
    private lateinit var mManageBtn: TextView
    private lateinit var mTitle: TextView
    private lateinit var mTlTabs: TabLayout
    private lateinit var mViewPager: ViewPager2
    /**
     * Assigned in onCreateView; the sub-page callbacks and refreshStatus use it, so they work only
     * once the view has been created.
     */
    private lateinit var mBottomBar: MyDownloadBottomBar

    // 当前是否在选择状态
    private var mSelecting = false

    // 之前选中的tab index
    private var currentTabIndex = 0

    // 存放ViewPager的数据
    private val mFragmentList = ArrayList<MyDownloadSubFragment>()

    /**
     * Runs at construction, so the page order is fixed for the instance: students get [course
     * list, file list] and others get [file list], so index 0 is the course list only for
     * students.
     */
    init {
        if (MainApplication.getApplication().isStudent) {
            mFragmentList.add(buildCourseListFragment())
        }
        mFragmentList.add(buildFileListFragment())
    }

    /**
     * Course-page events: running out of space marks the bottom bar's storage as insufficient, and
     * a finished download or a delete makes it re-read free space; selection counts pass straight
     * through.
     */
    private fun buildCourseListFragment(): MyDownloadSubFragment {
        return DownloadCourseListFragment().apply {
            setListener(object : DownloadCourseListFragment.Listener {
                override fun onDownloadErrorNotEnoughSpace() {
                    mBottomBar.setStorageInsufficient()
                }

                override fun onDownloadComplete() {
                    mBottomBar.refreshAvailableStorageSpace()
                }

                override fun onDeleteSuccess() {
                    mBottomBar.refreshAvailableStorageSpace()
                }

                override fun onSelectChanged(selectSize: Int, totalSize: Int) {
                    mBottomBar.onSelectChanged(selectSize, totalSize)
                }

                // While selecting, the manage button acts as "cancel", so it stays visible even
                // when the list is empty; otherwise a listSize of 0 hides it and any positive size
                // shows it.
                override fun onListLoaded(listSize: Int) {
                    if (mSelecting) {
                        mManageBtn.visibility = View.VISIBLE
                    } else {
                        mManageBtn.visibility = if (listSize > 0) View.VISIBLE else View.GONE
                    }
                }

            })
        }
    }

    /**
     * The file page reports only selection counts and list size; it raises no storage events, so
     * the bottom bar's free-space figure changes only through the course page.
     */
    private fun buildFileListFragment(): MyDownloadSubFragment {
        return DownloadFileListFragment().apply {
            setListener(object : DownloadFileListFragment.Listener {
                override fun onSelectChanged(selectSize: Int, totalSize: Int) {
                    mBottomBar.onSelectChanged(selectSize, totalSize)
                }

                override fun onListLoaded(listSize: Int) {
                    if (mSelecting) {
                        mManageBtn.visibility = View.VISIBLE
                    } else {
                        mManageBtn.visibility = if (listSize > 0) View.VISIBLE else View.GONE
                    }
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Restored sub-pages reuse the pre-built instances, so their listeners stay attached.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                // Hands out a pre-built page whose class name matches and which is not yet added,
                // so each instance is reused once; if none matches, the default factory creates a
                // fresh instance, which has no listener attached.
                return mFragmentList.firstOrNull { it.javaClass.name == className && !it.isAdded }
                    ?: super.instantiate(classLoader, className)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters: the title and manage button must exist before tab selection can touch
        // them, and the tab layout and ViewPager must both be set up before the mediator binds
        // them.
        val view = inflater.inflate(R.layout.download_fragment_my_download, container, false)
        changeTitleByPad(view)
        initBackBtn(view)
        mTitle = view.findViewById(R.id.my_download_fragment_title)
        initManageBtn(view)
        initTabLayout(view)
        initViewPager(view)
        bindingTabAndViewPager()
        initBottomBar(view)

        return view
    }

    private fun initBackBtn(view: View) {
        view.findViewById<View>(R.id.rl_back).apply {
            setOnClickListener {
                activity?.finish()
            }
            // Hidden unless the launch arguments carry true for the back-arrow key; missing
            // arguments also hide it.
            visibility =
                if (arguments?.getBoolean(EXTRA_SHOW_BACK_ARROW, false) == true) View.VISIBLE else View.GONE
        }
    }

    private fun initManageBtn(view: View) {
        mManageBtn = view.findViewById<TextView>(R.id.my_download_fragment_manager).apply {
            setOnClickListener {
                // Each click toggles between batch-select and normal mode; refreshStatus then
                // updates the title, the button, the current page and the bottom bar to match.
                mSelecting = !mSelecting
                refreshStatus(mSelecting)
            }
        }
    }

    /**
     * 刷新状态
     * @param isSelect true:进入批量编辑模式；false:退出批量编辑模式；
     */
    private fun refreshStatus(isSelect: Boolean) {
        if (!isSelect) {
            mTitle.setText(R.string.my_download)
        } else {
            // Tab 0 is the course list only for students, so teachers always get the
            // file-selection title.
            if (mTlTabs.selectedTabPosition == 0 && MainApplication.getApplication().isStudent) {
                mTitle.setText(R.string.download_select_course)
            } else {
                mTitle.setText(R.string.download_select_file)
            }
        }
        if (isSelect) {
            mManageBtn.setText(R.string.commonui_cancel)
            mManageBtn.visibility = View.VISIBLE
        } else {
            mManageBtn.setText(R.string.download_my_download_manager)
            // On leaving selection, visibility follows the current page's list size, just like a
            // freshly loaded list.
            val listSize = mFragmentList[mTlTabs.selectedTabPosition].getListSize()
            mManageBtn.visibility = if (listSize > 0) View.VISIBLE else View.GONE
        }
        // 可能出现tab只有一个的情况，学生是两个，老师是一个
        mTlTabs.visibility = if (mTlTabs.tabCount <= 1) View.GONE else View.VISIBLE
        // Only the visible page is told; this holds because tabs cannot change while selecting.
        mFragmentList[mTlTabs.selectedTabPosition].setStatus(isSelect)
        mBottomBar.setStatus(isSelect)
    }

    /**
     * 初始化tab
     * @param view 父view
     */
    private fun initTabLayout(view: View) {
        mTlTabs = view.findViewById(R.id.tl_tabs)
        mTlTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 在选择模式种下，不能切换tab
                if (mSelecting) {
                    mManageBtn.visibility = View.VISIBLE
                    // currentTabIndex is updated only outside selection, so it still holds the tab
                    // that was active when selection began, and the strip snaps back to it.
                    mTlTabs.selectTab(mTlTabs.getTabAt(currentTabIndex))
                } else {
                    updateTabStyle(tab, true)
                    val listSize = mFragmentList[mTlTabs.selectedTabPosition].getListSize()
                    mManageBtn.visibility = if (listSize > 0) View.VISIBLE else View.GONE
                    currentTabIndex = mTlTabs.selectedTabPosition
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 在选择模式种下，不能切换tab样式
                if (!mSelecting) {
                    updateTabStyle(tab, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    private fun initViewPager(view: View) {
        mViewPager = view.findViewById(R.id.my_download_fragment_view_pager2)
        // createFragment returns the instances from mFragmentList rather than new ones, so the
        // listeners set in init stay with the pages.
        mViewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int {
                return mFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragmentList[position]
            }

        }
        // Swiping is off, so pages change only through the tabs, where the selection lock applies.
        mViewPager.isUserInputEnabled = false
    }

    /**
     * 绑定tab和ViewPager
     */
    private fun bindingTabAndViewPager() {
        // Titles are built with the same student check as mFragmentList, so list[position] labels
        // the page at that position.
        val list: MutableList<String> = ArrayList()
        if (MainApplication.getApplication().isStudent) {
            list.add(getString(R.string.general_tlm))
        }
        list.add(getString(R.string.download_my_download_file))
        TabLayoutMediator(mTlTabs, mViewPager) { tab, position ->
            val tabView =
                layoutInflater.inflate(R.layout.layout_my_download_tab, mTlTabs, false)
            val mTvText = tabView.findViewById<TextView>(R.id.tv_text)
            val mViewIndicator = tabView.findViewById<View>(R.id.view_indicator)
            mTvText.setText(list[position])
            if (mainApplication.isPad) {
                // Converts 16dp to pixels rounded to nearest, e.g. density 2.0 gives 2.0 × 16 +
                // 0.5 = 32.5, truncated to 32 px.
                val mDp16 = (resources.displayMetrics.density * 16f + 0.5f).toInt()
                mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDp16.toFloat())
                mTvText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            // Position 0 is styled as selected up front because it starts as the selected tab;
            // other tabs keep the layout's default look until updateTabStyle runs.
            if (position == 0) {
                if (mainApplication.isPad) {
                    context?.let {
                        mTvText.setTextColor(it.getColor(R.color.color_text_title_pad))
                    }
                } else {
                    context?.let {
                        mTvText.setTextColor(it.getColor(R.color.color_text_title))
                    }
                }
                mViewIndicator.background =
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.bg_radius_1dp_primary
                    )
            }
            tab.customView = tabView
            tab.id = position
        }.attach()
        // 首次展示，可能出现tab只有一个的情况，学生是两个，老师是一个
        mTlTabs.visibility = if (mTlTabs.tabCount <= 1) View.GONE else View.VISIBLE
    }

    private fun initBottomBar(view: View) {
        mBottomBar = view.findViewById(R.id.course_list_bottom_bar)
        mBottomBar.setListener(object : MyDownloadBottomBar.Listener {
            // Returns the number of items the current page selected, so the bottom bar can show
            // the count.
            override fun onSelectAll(selectAll: Boolean): Int {
                return mFragmentList[mTlTabs.selectedTabPosition].onSelectAll(selectAll)
            }

            override fun onBatchDelete() {
                mFragmentList[mTlTabs.selectedTabPosition].onBatchDelete()
            }
        })
    }


    private fun changeTitleByPad(view: View) {
        if (mainApplication.isPad) {
            val mRlTitle: RelativeLayout = view.findViewById<RelativeLayout>(R.id.rl_title)
            // Converts 44dp to pixels for the title bar height on tablets, e.g. 88 px at density
            // 2.0.
            val mDp48 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                44f,
                resources.displayMetrics
            ).toInt()
            mRlTitle.setLayoutParams(
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    mDp48
                )
            )
        }
    }

    /**
     * 更新tab样式
     * @param isSelected true:选中状态；false:未选中状态
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        // A null tab or a tab without a custom view is left unchanged.
        tab?.customView?.apply {
            val mTvText = this.findViewById<TextView>(R.id.tv_text)
            val mViewIndicator = this.findViewById<View>(R.id.view_indicator)
            if (isSelected) {
                mTvText.setTextColor(
                    requireContext().getColor(
                        if (mainApplication.isPad) R.color.color_text_title_pad else R.color.color_text_title
                    )
                )
                mViewIndicator.background = AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.bg_radius_1dp_primary
                )
            } else {
                // Unselected tabs get the placeholder text color and lose the indicator
                // background.
                this@MyDownloadFragment.context?.let {
                    mTvText.setTextColor(it.getColor(R.color.color_text_placeholder))
                }
                mViewIndicator.background = null
            }
        }
    }

    companion object {
        private const val EXTRA_SHOW_BACK_ARROW: String = "extra_show_back_arrow"

        /**
         * 启动我的下载fragment container Activity
         */
        fun launchActivityFrom(
            activity: Activity,
            launcher: ActivityResultLauncher<Intent>,
            showBackBtn: Boolean = false
        ) {
            // Both launchers build the same intent for the container activity; this one starts it
            // through the result launcher so the caller can get a result.
            val intent = Intent(activity, fragmentContainer::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra(
                "fragment_content",
                "my_download"
            )
            intent.putExtra(EXTRA_SHOW_BACK_ARROW, showBackBtn)
            launcher.launch(intent)
        }

        /**
         * 启动我的下载fragment container Activity
         */
        fun launchActivityFrom(activity: Activity, showBackBtn: Boolean = false) {
            // Same intent as the launcher-based overload, but started directly with startActivity,
            // so no result comes back.
            val intent = Intent(activity, fragmentContainer::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra(
                "fragment_content",
                "my_download"
            )
            intent.putExtra(EXTRA_SHOW_BACK_ARROW, showBackBtn)
            activity.startActivity(intent)
        }
    }

}
