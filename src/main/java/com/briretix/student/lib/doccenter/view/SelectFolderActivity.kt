/*
 * Lets the user pick a target folder from an expandable tree and reports the choice to other
 * components through EventBus. onCreate builds the list, then initData loads the root folder's
 * contents into the view model and observes mFolderList, which refills the list on each change.
 * Tapping a row records it as the selection and either requests that folder's contents or re-posts
 * the current list. Confirm posts a SelectFolderEvent only when a folder has been tapped, then
 * closes.
 */
package com.briretix.student.lib.doccenter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewBuilder
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewHelper
import cn.briretix.yxt.http.bean.FileDataCenterBean
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.databinding.ActivitySelectFolderBinding
import com.briretix.student.lib.doccenter.vm.SelectFolderViewModel
import com.briretix.student.lib.model.event.SelectFolderEvent
import org.greenrobot.eventbus.EventBus

/**
 * Both header buttons share this activity as their click listener and are told apart by view id in
 * onClick.
 */
class SelectFolderActivity : BaseActivity(), View.OnClickListener {
    private val TAG = "SelectFolderActivity"
    
    private lateinit var mBinding: ActivitySelectFolderBinding
    
    private lateinit var mViewModel: SelectFolderViewModel

    private val mainApplication = MainApplication.getApplication()

    private var mRecyclerViewHelper: ExtendedRecyclerViewHelper? = null

    /**
     * Read from the launching intent, so it is null when the caller gave no extra; it is shown as
     * the item being saved.
     */
    private var mName: String? = null

    companion object {
        /**
         * Intent extra key for the name shown at the top of the screen.
         */
        const val NAME_PREPARE_LESSON = "name_prepare_lesson"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is why this comes before
        // inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding = ActivitySelectFolderBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    
    private fun initView() {
        mBinding.header.backText.visibility = View.GONE
        mBinding.header.tvTitle.visibility = View.VISIBLE
        mBinding.header.confirmBtn.visibility = View.VISIBLE
        mBinding.header.tvTitle.text = resources.getString(R.string.guide_to_save_ellipsis)
        // Every row holder shares mExpandableListener, so all taps reach the same selection logic;
        // setEnableExtended lets nodes expand.
        mRecyclerViewHelper = ExtendedRecyclerViewBuilder.build(mBinding.folderList)
            .init(null, { helper, parent, viewType ->
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_select_folder_item, null)
            val holder = ExpandableFolderViewHolder<FileDataCenterBean>(mContext, helper, itemView, mExpandableListener)
            holder
        }).setEnableExtended(true).complete()
    }
    
    private fun initData() {
        // Scoped to this activity, so the same view model outlives configuration changes.
        mViewModel = ViewModelProvider(this)[SelectFolderViewModel::class.java]
        mName = intent.getStringExtra(NAME_PREPARE_LESSON)
        mBinding.name.text = mName
        loadData()
        observerData()
    }
    
    private fun initListener() {
        mBinding.header.llBack.setOnClickListener(this)
        mBinding.header.confirmBtn.setOnClickListener(this)
    }

    private fun loadData() {
        mViewModel.initData()
        // The first query starts from the current user's myFile id, which serves as the root of
        // the tree.
        mViewModel.queryDataCenterFile(MainApplication.getApplication().user.myFile)
    }
    
    private fun observerData() {
        mViewModel.mFolderList.observe(this) {
            // The helper gets the new data first, and then the whole adapter is redrawn rather
            // than single rows.
            mRecyclerViewHelper?.updateSrcData(it)
            mRecyclerViewHelper?.extendedRecyclerAdapter?.notifyDataSetChanged()
        }
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back -> {
                finish()
            }
            R.id.confirm_btn -> {
                // If no folder was clicked, no event is posted and the current target is kept.
                mViewModel.mSelectedFolder?.let {
                    EventBus.getDefault().post(SelectFolderEvent(it.id, it.name))
                }
                finish()
            }
        }
    }

    /**
     * Built when the activity is constructed, so it already exists when the holder factory in
     * initView uses it.
     */
    private val mExpandableListener: ExpandableFolderViewHolder.Listener =
        object : ExpandableFolderViewHolder.Listener {
            override fun onItemClick(node: ExtendedNode<FileDataCenterBean>) {
                mViewModel.mSelectedFolder = node.data
                mViewModel.updateDataStatus(node)
                // Checked after updateDataStatus has run; when true, that folder's contents are
                // requested by its id.
                if (node.isExtended) {
                    mViewModel.queryDataCenterFile(node.data.id)
                } else {
                    // Re-post the current list so the observer refreshes the collapsed view
                    mViewModel.mFolderList.postValue(mViewModel.mFolderList.value)
                }
            }
        };
}
