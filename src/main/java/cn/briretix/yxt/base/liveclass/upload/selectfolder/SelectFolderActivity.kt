/*
 * Shows a screen where the user picks a target folder from an expandable tree and reports the
 * choice through EventBus. Startup reads a name from the launching intent, asks
 * SelectFolderViewModel to load the root folder for the logged-in user's myFile, and observes
 * mFolderList. Each emission of that list replaces the adapter's data and redraws every row.
 * Clicking a node stores it as the selected folder and either loads its children or re-posts the
 * current list. Confirm posts a SelectFolderEvent for the stored folder, if there is one, and
 * closes the screen.
 */
package cn.briretix.yxt.base.liveclass.upload.selectfolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseActivity
import cn.briretix.yxt.base.databinding.ActivitySelectFolderBinding
import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerAdapter
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewBuilder
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewHelper
import cn.briretix.yxt.http.bean.FileDataCenterBean
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.logger.YXTLog
import org.greenrobot.eventbus.EventBus

class SelectFolderActivity : BaseActivity(), View.OnClickListener {
    private val TAG = "SelectFolderActivity"
    private lateinit var mBinding:ActivitySelectFolderBinding
    private var mRecyclerViewHelper:ExtendedRecyclerViewHelper? = null
    private lateinit var mViewModel:SelectFolderViewModel
    private var mName:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call has to come before setContentView below, because Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)//去除标题栏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding = ActivitySelectFolderBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // initView has to run before initData: the observer registered in initData updates
        // mRecyclerViewHelper, and if the helper were still null the updates would be skipped
        // silently through ?.
        initView()
        initData()
        initListener()
    }
    override fun onResume(){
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
        // Item views are inflated with a null parent, so layout_ attributes on the item root are
        // ignored. The helper passed to the holder factory must not be null or !! throws.
        mRecyclerViewHelper = ExtendedRecyclerViewBuilder.build(mBinding.folderList)
            .init(null,{ helper: ExtendedRecyclerViewHelper?, parent: ViewGroup?, viewType: Int ->
                ExpandableFolderViewHolder<FileDataCenterBean>(this@SelectFolderActivity,helper!!,LayoutInflater.from(this@SelectFolderActivity).inflate(R.layout.layout_select_folder_item,null),mExpandableListener)
            })
            .setEnableExtended(true)
            .complete()
    }

    private fun initData() {
        mViewModel = ViewModelProvider(this).get(SelectFolderViewModel::class.java)
        // The name sits one level down: extras holds a Bundle under "name_prepare_lesson", which
        // holds a String under the same key. If either is missing, mName is null and the name
        // field shows nothing.
        var bundle = intent.extras?.getBundle("name_prepare_lesson")
        mName = bundle?.getString("name_prepare_lesson")
        YXTLog.d(TAG, "initData:mName: " + mName)
        mBinding.name.setText(mName)
        // Loading before observing loses nothing, because LiveData hands its latest value to an
        // observer as soon as it is registered.
        loadData()
        observerData()
    }


    private fun initListener() {
        mBinding.header.llBack.setOnClickListener(this)
        mBinding.header.confirmBtn.setOnClickListener(this)
    }

    private fun loadData() {
        mViewModel.initData(this)
        var user = LoginRespUtil.getUser()
        // myFile is passed as the id of the root folder to query, and it is null when no user is
        // logged in.
        mViewModel.queryDataCenterFile(user?.myFile)
    }

    private fun observerData() {
        mViewModel.mFolderList.observe(this, object : Observer<List<ExtendedNode<FileDataCenterBean>>>{
            override fun onChanged(t: List<ExtendedNode<FileDataCenterBean>>?) {
                // The helper's source list is replaced as a whole, and then the whole adapter is
                // told to redraw, with no per-item diff.
                mRecyclerViewHelper?.updateSrcData(t)
                mRecyclerViewHelper?.getExtendedRecyclerAdapter()?.notifyDataSetChanged()
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back ->{
                finish()
            }
            R.id.confirm_btn ->{
                // If no folder was clicked, no event is posted and the current target is kept.
                mViewModel.mSelectedFolder?.let {
                    EventBus.getDefault().post(SelectFolderEvent(it.id, it.name))
                }
                finish()
            }
        }
    }

    /**
     * Property initializers run in the constructor, before onCreate. The holder factory in
     * initView therefore already sees a non-null listener.
     */
    private val mExpandableListener:ExpandableFolderViewHolder.Listener = object :ExpandableFolderViewHolder.Listener {
        override fun onItemClick(clickExtendedNode: ExtendedNode<FileDataCenterBean>) {
            // The selection changes on every click, including a click that collapses a node.
            mViewModel.mSelectedFolder = clickExtendedNode.data
            mViewModel.updateDataStatus(clickExtendedNode)
            // The flag is read after updateDataStatus, so it reflects whatever state that call
            // left. A null flag makes !! throw.
            if (clickExtendedNode.isExtended!!)
                mViewModel.queryDataCenterFile(clickExtendedNode.data.id)
            else
                mViewModel.mFolderList.postValue(mViewModel.mFolderList.value)
        }

    }

}
