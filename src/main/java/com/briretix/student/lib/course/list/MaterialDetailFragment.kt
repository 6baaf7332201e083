/*
 * Shows one level of a course material folder, loading its entries through MaterialViewModel and
 * showing them with a teacher adapter or a student adapter, chosen by the user's role. onCreate
 * reads the arguments written by newInstance. onViewCreated then sets up the list, the click
 * handlers and the LiveData observers, and calls loadData. The contentList observer caches the
 * result in fileCommons, and item clicks look entries up there by position. Tapping a folder
 * pushes a nested instance of this fragment. Tapping a file opens it and sets mNeedReFresh, so
 * onResume reloads the list on return. Teachers get share, progress, report and download actions,
 * from a popup on pads or a dialog on phones. Students get favourite and download buttons and an
 * order toggle.
 */
package com.briretix.student.lib.course.list

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.FragmentUtils
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.http.bean.filecommon.FileType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.LoadingHandle
import com.briretix.student.lib.clazz.view.SingleOperationDialog
import com.briretix.student.lib.clazz.view.TTestReportDialogWeb
import com.briretix.student.lib.course.progress.ProgressFragment
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.ClassShareDialogFragment
import com.briretix.student.lib.model.event.PlayerListEvent
import com.briretix.student.lib.p403.WebWrapper
import com.briretix.student.lib.util.file.FileUtil
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.view.state.StateLayout
import com.briretix.student.lib.web.SingleUrlGetter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

class MaterialDetailFragment : BaseFragment() {

    /**
     * Id of the folder this instance shows. It is sent to the content request, the favourite call,
     * the progress screen and every playlist item as dirId.
     */
    var id: String? = null
    var materialName: String? = null
    /**
     * Passed unchanged to both adapters and to every nested folder instance, so a whole drill-down
     * shares one type.
     */
    var mType: Int = TYPE_WK
    var mSlLayout: StateLayout? = null
    private var mShareCourse: TextView? = null
    /**
     * Bundle.getInt returns 0 when the key is absent, so this is non-null whenever arguments
     * exist. It is nullable only to support the guard in loadData.
     */
    var mGroupId: Int? = null
    /**
     * Root of the material tree. Nested folders inherit it from showDir, and favourite requests
     * send it alongside id.
     */
    var rootDirId: String? = null
    /**
     * Copied into whichever adapter exists and forwarded to nested folders, so a read-only flag
     * holds for the whole drill-down.
     */
    var mCanOperate: Boolean = true
    /**
     * Set by playFile just before a file is opened. onResume uses it to reload once on return,
     * then clears it.
     */
    var mNeedReFresh: Boolean = false


    companion object {
        const val ARGS_ID = "ARGS_ID"
        const val ARGS_NAME = "ARGS_NAME"
        const val ARGS_TYPE = "ARGS_TYPE"
        const val ARGS_DESC = "ARGS_DESC"
        const val ARGS_GROUP_ID = "ARGS_GROUP_ID"
        const val ARGS_DIR_ID = "ARGS_DIR_ID"
        const val ARGS_OPERATE = "ARGS_OPERATE"
        const val TEACHING_MATERIAL="teaching_material"

        const val TYPE_WK = 1
        const val TYPE_DIR = 2

        /**
         * canOpera defaults to true. The type and desc values written here come back in onCreate
         * and onViewCreated under the same keys.
         */
        fun newInstance(
            id: String,
            name: String,
            type: Int,
            desc: String,
            groupId: Int,
            dirId: String,
            canOpera: Boolean=true,
        ): Fragment {
            val fragment = MaterialDetailFragment()
            val bundle = Bundle()
            bundle.putString(ARGS_ID, id)
            bundle.putString(ARGS_NAME, name)
            bundle.putInt(ARGS_TYPE, type)
            bundle.putString(ARGS_DESC, desc)
            bundle.putInt(ARGS_GROUP_ID, groupId)
            bundle.putString(ARGS_DIR_ID, dirId)
            bundle.putBoolean(ARGS_OPERATE, canOpera)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Takes a ready-made bundle, which must use the ARGS_ keys, because onCreate reads nothing
         * else.
         */
        fun newInstance(bundle: Bundle): Fragment {
            val fragment = MaterialDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Lazily created and owned by this fragment. Its LiveData is observed with viewLifecycleOwner,
     * so results that arrive after the view is destroyed are dropped.
     */
    val mMaterialModel: MaterialViewModel by lazy {
        MaterialViewModel()
    }
    var mTAdapter: MaterialTeacherAdapter? = null
    var mSAdapter: MaterialStudentAdapter? = null
    /**
     * Latest list from contentList. Item clicks index it by adapter position, which works because
     * the order toggle only reverses the layout, not the data.
     */
    var fileCommons: List<FileCommon>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default, id and rootDirId stay null, and
        // loadData returns without requesting anything.
        arguments?.let {
            id = it.getString(ARGS_ID)
            mType = it.getInt(ARGS_TYPE)
            materialName = it.getString(ARGS_NAME)
            mGroupId = it.getInt(ARGS_GROUP_ID)
            rootDirId = it.getString(ARGS_DIR_ID)
            mCanOperate = it.getBoolean(ARGS_OPERATE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_material_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_back).setOnClickListener {
            fragmentManager?.popBackStack()
        }
        view.findViewById<View>(R.id.ll_back)?.setOnClickListener { fragmentManager?.popBackStack() }

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_material)

        // Default is a vertical list. Only teachers or assistants on a pad get the 4-column grid
        // below.
        var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(view.context)
        if (mainApplication.isPad() && (mainApplication.isTeacherOrAssistant() || mainApplication.isAssistant())) {
            layoutManager = GridLayoutManager(view.context, 4)
        }
        // The teacher/assistant branch is empty on purpose. Only students restyle the list
        // container: a rounded background on pads, white with the description hidden on phones.
        if (mainApplication.isTeacherOrAssistant() || mainApplication.isAssistant()) {

        } else {
            if (mainApplication.isPad()) {
                view.findViewById<View>(R.id.cl_list)
                    ?.setBackgroundResource(R.drawable.bg_radiuds_left_top_white)
            } else {
                view.findViewById<View>(R.id.cl_list)
                    ?.setBackgroundColor(view.resources.getColor(R.color.white))
                view.findViewById<View>(R.id.tv_desc)?.visibility = View.GONE
            }
        }
        recyclerView.layoutManager = layoutManager
        if (mainApplication.isTeacherOrAssistant() || mainApplication.isAssistant()) {
        } else {
            view.findViewById<View>(R.id.ll_order)?.visibility = View.VISIBLE
            // Each tap flips the selected state. Becoming selected switches to a reversed layout
            // stacked from the end, so the last entry shows first with the descending label.
            // Tapping again restores normal order.
            view.findViewById<View>(R.id.ll_order)?.setOnClickListener {
                val collect = it.isSelected
                it.setSelected(!collect)
                view.findViewById<View>(R.id.iv_collect)?.setSelected(!collect)

                val layoutManager: LinearLayoutManager
                if (!collect) {
                    view.findViewById<TextView>(R.id.tv_collect)?.text = view.context.getString(R.string.desc)
                    layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, true)
                    layoutManager.setStackFromEnd(true)
                    recyclerView.layoutManager = layoutManager
                } else {
                    view.findViewById<TextView>(R.id.tv_collect)?.text = view.context.getString(R.string.asc)
                    layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
                }
                recyclerView.layoutManager = layoutManager
            }
        }




        // Exactly one adapter is created, so every later mTAdapter?/mSAdapter? call runs for one
        // role only.
        if (mainApplication.isTeacherOrAssistant() || mainApplication.isAssistant()) {
            mTAdapter = MaterialTeacherAdapter(arrayListOf(), mType)
            recyclerView.adapter = mTAdapter
        } else {
            mSAdapter = MaterialStudentAdapter(arrayListOf(), mType)
            recyclerView.adapter = mSAdapter
        }
        mSAdapter?.canOpera = mCanOperate
        mTAdapter?.canOpera = mCanOperate

        // A folder opens a nested instance of this fragment. Any other entry goes through
        // playFile. Here view is the tapped row, whose tv_count_duration text becomes the child's
        // description.
        mTAdapter?.setOnItemClickListener { adapter, view, position ->
            val common = fileCommons?.get(position)
            common?.let {
                if (FileType.isDir(common.type)) {
                    showDir(view, it)
                } else {
                    playFile(it)
                }
            }
        }
        mSAdapter?.setOnItemClickListener { adapter, view, position ->
            fileCommons?.get(position)?.let {

                if (FileType.isDir(it.type)) {
                    showDir(view, it)
                } else {
                    playFile(it)
                }
            }
        }

        view.findViewById<TextView>(R.id.tv_title).text = materialName
        // Teachers react to the row's more button only. Students react to the favourite and
        // download icons.
        mTAdapter?.addChildClickViewIds(R.id.rl_more)
        mSAdapter?.addChildClickViewIds(R.id.iv_collect)
        mSAdapter?.addChildClickViewIds(R.id.iv_download)
        mSAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
                // The item comes from the adapter's own data, not fileCommons. Both are set from
                // the same contentList emission.
                val common = mSAdapter?.data?.get(position) ?: return
                if (itemView.id == R.id.iv_download) {
                    FileUtil.downLoadFile(
                        view.context,
                        common.name,
                        common.location,
                        common.locationPath
                    )
                    return
                }
                // The icon's selected state doubles as the favourite flag. The icon and the item's
                // isCollect change only after the request's LiveData emits, so a failed call
                // leaves both as they were.
                val collect = itemView.isSelected
                if (collect) {
                    // Un-favouriting needs the favourite record id. Without one the tap does
                    // nothing.
                    if (TextUtils.isEmpty(common.favId)) return
                    mMaterialModel.cancelCollect(common.favId).observe(viewLifecycleOwner, {
                        common.isCollect = !collect
                        itemView.setSelected(!collect)
                        ToastUtil.showToastDialog(view.context, R.string.can_collection_succ)
                    })
                } else {
                    // Favouriting uses the double-bang on rootDirId and id, so it assumes both
                    // arrived in the arguments, which is also what loadData requires.
                    mMaterialModel.collect(rootDirId!!, id!!, common.myid, common.originFileCommonId).observe(
                        viewLifecycleOwner
                    ) {
                        common.isCollect = !collect
                        itemView.setSelected(!collect)
                    }
                }
            }
        })
        mTAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
                val common = mTAdapter?.data?.get(position) ?: return
                // On pads the popup is anchored to the row (the parent of rl_more). On phones a
                // SingleOperationDialog offers share, progress and download instead.
                if (mainApplication.isPad()) {
                    val parent = itemView.parent as ViewGroup
                    showPopWindow(parent, common)
                } else {

                    // Download is offered only if the organisation allows teacher downloads,
                    // FileUtil accepts the file, and the file itself is not marked as
                    // download-disabled.
                    val enableTeacherDownload =
                        OrgSettingUtil.getInstance().enableTeacherDownload() && FileUtil.isCanDownload(common) && !common.isDisableDownload

                    val dialog = SingleOperationDialog(
                        view.context, isShowShare(common),
                        R.string.general_progress,
                        R.drawable.ic_progress, false,
                        R.string.commonui_download,
                        R.drawable.download_10bea0, enableTeacherDownload
                    )
                    dialog.setLocationAndHeight(154)
                    dialog.operation = object : SingleOperationDialog.SingleOperationAdapter() {
                        override fun share() {
                            showShareFragment(common)
                        }

                        override fun operation() {
                            showProgressFragment(common)
                        }

                        override fun download() {
                            FileUtil.downLoadFile(
                                view.context,
                                common.name,
                                common.location,
                                common.locationPath
                            )
                        }
                    }
                }

            }
        })


        if (mainApplication.isAssistant() || mainApplication.isTeacherOrAssistant()) {
            view.findViewById<View>(R.id.divider)?.visibility = View.INVISIBLE
        }

        mSlLayout = view.findViewById(R.id.sl_error)
        // 设置默认显示的内容
        mSlLayout?.setEmptyImage(R.drawable.bg_empty_homework)
        // Both adapters receive the list, but only the one that exists uses it. The fragment keeps
        // the same reference for position lookups in item clicks.
        mMaterialModel.contentList.observe(viewLifecycleOwner, { fileCommons ->
            mSAdapter?.setNewInstance(fileCommons)
            mTAdapter?.setNewInstance(fileCommons)
            this.fileCommons = fileCommons
        })
        // Maps the model's state objects onto the StateLayout: loading spinner, empty view with
        // the message, or the list itself. Other handle types change nothing.
        mMaterialModel.mErrorHandler.observe(viewLifecycleOwner) { defalutHandle ->
            if (defalutHandle is LoadingHandle) {
                mSlLayout?.showLoading()
            } else if (defalutHandle is EmptyHandle) {
                mSlLayout?.showEmpty(defalutHandle.msg)
            } else if (defalutHandle is ContentHandle) {
                mSlLayout?.showContent()
            }
        }
        arguments?.apply {
            val desc = getString(ARGS_DESC)
            desc?.let {
                view.findViewById<TextView>(R.id.tv_desc)?.setText(it)
            }
        }

        // Runs after the observers are registered, so the first emissions are not missed.
        loadData()
    }

    /**
     * Recreated on every showPopWindow call. The action handlers dismiss whichever popup is
     * current before starting their action.
     */
    var popupWindow: PopupWindow? = null


    private fun showPopWindow(view: View, materialDeatil: FileCommon) {
        // Report and download entries start hidden and are made visible only when their conditions
        // hold. The share entry is set either way by manageShare.
        val popView = LayoutInflater.from(context).inflate(R.layout.pop_material_function, null)
        mShareCourse = popView.findViewById(R.id.share_course)
        manageShare(popView, materialDeatil)
        popView.findViewById<View>(R.id.tv_progress).setOnClickListener {
            popupWindow?.dismiss()
            showProgressFragment(materialDeatil)
        }
        // The report entry appears only when aiStatus equals 2.
        if (materialDeatil.aiStatus == 2) popView.findViewById<View>(R.id.tv_reporter).visibility = View.VISIBLE
        if (OrgSettingUtil.getInstance()
                .enableTeacherDownload() && FileUtil.isCanDownload(materialDeatil) && !materialDeatil.isDisableDownload
        ) {
            popView.findViewById<View>(R.id.tv_download).visibility = View.VISIBLE
        }
        popView.findViewById<View>(R.id.tv_reporter).setOnClickListener {
            popupWindow?.dismiss()
            // The report URL is built from the file id and the group id turned into a string.
            var url = SingleUrlGetter.aiReporter(materialDeatil.myid, "$mGroupId");
            TTestReportDialogWeb(this.activity, url, true).show()
        }
        popView.findViewById<View>(R.id.tv_download).setOnClickListener {
            popupWindow?.dismiss()
            FileUtil.downLoadFile(
                context,
                materialDeatil.name,
                materialDeatil.location,
                materialDeatil.locationPath
            )
        }
        popupWindow = PopupWindow()
        popupWindow?.setContentView(popView)
        popupWindow?.setOutsideTouchable(true)
        popupWindow?.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT

        // Measuring with zero specs (unspecified) gives the popup's natural size before it is
        // shown, which the placement maths below needs.
        popView.measure(0, 0);
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // If the room below the row's top is larger than the popup, the popup's right edge is
        // aligned with the row's right edge at the row's top. Otherwise it is lifted so its bottom
        // sits 44dp below the row's top. For example, with a 1600px screen, a row at y=1400 and a
        // 300px popup, 200 is not more than 300, so the lifted branch is used.
        if (ScreenUtils.getScreenHeight(context) - location[1] > popView.measuredHeight) {
            popupWindow?.showAtLocation(
                view, Gravity.TOP or Gravity.START,
                location[0] - popView.measuredWidth + view.width,
                location[1]
            )
    } else {
          popupWindow?.showAtLocation(
              view, Gravity.TOP or Gravity.START,
              location[0] - popView.measuredWidth+ViewUnitConversionUtil.dp2px(context,44f),
              location[1]- popView.measuredHeight+ViewUnitConversionUtil.dp2px(context,44f)
          )
      }



    }

    /**
     * Returns false when the organisation disables sharing. UPIME or RICH_UPIME files whose
     * subType is not 2 are always shareable. Every other file needs type POLYV, ALI_OSS or
     * ALI_VIDEO and status 1. For example, ALI_VIDEO with status 0 gives false, and RICH_UPIME
     * with subType 1 gives true.
     */
    private fun isShowShare(materialDeatil: FileCommon):Boolean{
        val enableTeacherOrAssistantShareCourse =
            OrgSettingUtil.getInstance().enableTeacherOrAssistantShareCourse()
        if(!enableTeacherOrAssistantShareCourse){
            return enableTeacherOrAssistantShareCourse
        }
        if ((FileType.UPIME != materialDeatil.type && FileType.RICH_UPIME != materialDeatil.type)
                || materialDeatil.subType == 2
        ) {
            return (FileType.POLYV == materialDeatil.type
                    || FileType.ALI_OSS == materialDeatil.type
                    || FileType.ALI_VIDEO == materialDeatil.type) && materialDeatil.status == 1
        }
        return true
    }

    /**
     * Shows or hides the share entry using isShowShare. The click handler is attached either way,
     * but it can only fire while the entry is visible.
     */
    private fun manageShare(popView: View, materialDeatil: FileCommon) {

        if(isShowShare(materialDeatil)){
            popView.findViewById<View>(R.id.share_course).visibility = View.VISIBLE
        }else{
            popView.findViewById<View>(R.id.share_course).visibility = View.GONE

        }
        popView.findViewById<View>(R.id.share_course).setOnClickListener {
            popupWindow?.dismiss()
            showShareFragment(materialDeatil)
        }
    }

    private var mClassShareDialogFragment: ClassShareDialogFragment? = null
    /**
     * Shown on parentFragmentManager under the TEACHING_MATERIAL tag. Each call creates a new
     * dialog instance.
     */
    fun showShareFragment(materialDeatil: FileCommon) {
        mClassShareDialogFragment = ClassShareDialogFragment.getInstance(materialDeatil)
        mClassShareDialogFragment?.show(parentFragmentManager, TEACHING_MATERIAL)
    }

    /**
     * Pads and phones use different container ids (fl_container and cl_container). Nothing happens
     * unless a fragment already occupies that container. mGroupId and id are assumed non-null
     * here.
     */
    fun showProgressFragment(materialDeatil: FileCommon) {
        if (mainApplication.isPad()) {
            fragmentManager?.findFragmentById(R.id.fl_container)?.let {
                FragmentUtils.addBack(
                    requireFragmentManager(), R.id.fl_container, ProgressFragment.newInstance(
                        materialDeatil.myid,
                        materialDeatil.name, mGroupId!!, id!!, materialDeatil._id
                    ), it
                )
            }
        } else {
            fragmentManager?.findFragmentById(R.id.cl_container)?.let {
                FragmentUtils.addBack(
                    requireFragmentManager(), R.id.cl_container, ProgressFragment.newInstance(
                        materialDeatil.myid,
                        materialDeatil.name, mGroupId!!, id!!, materialDeatil._id
                    ), it
                )
            }
        }
    }

    /**
     * Builds the child through this class's newInstance, passing mType, mGroupId, rootDirId and
     * mCanOperate down. Only id, name and the description change, and the description is read from
     * the tapped row's tv_count_duration text.
     */
    private fun showDir(view: View, fileCommon: FileCommon) {
        if (mainApplication.isPad()) {
            val desc = view.findViewById<TextView>(R.id.tv_count_duration).text.toString().trim()

            fragmentManager?.findFragmentById(R.id.fl_container)?.let {
                FragmentUtils.addBack(
                    requireFragmentManager(), R.id.fl_container, newInstance(
                        fileCommon.myid,
                        fileCommon.name, mType, desc, mGroupId!!, rootDirId!!, mCanOperate
                    ), it
                )
            }
        } else {
            val desc = view.findViewById<TextView>(R.id.tv_count_duration).text.toString().trim()

            fragmentManager?.findFragmentById(R.id.cl_container)?.let {
                FragmentUtils.addBack(
                    requireFragmentManager(), R.id.cl_container, newInstance(
                        fileCommon.myid,
                        fileCommon.name, mType, desc, mGroupId!!, rootDirId!!, mCanOperate
                    ), it
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after playFile launched something, so progress shown in the list picks up
        // what was watched. The flag is cleared either way.
        if (mNeedReFresh) {
            loadData()
        }
        mNeedReFresh = false
    }

    private fun playFile(fileCommon: FileCommon) {
        // Invalid files are rejected before the refresh flag is set, so they trigger no reload.
        if (!mMaterialModel.isFileValidaty(fileCommon)) return
        mNeedReFresh = true
        if (fileCommon.isMiniBook) {
            mMaterialModel.playMiniBook(requireContext(), id, fileCommon)
        } else {
            playCommonFile(fileCommon)
        }
    }

    /**
     * Builds a playlist from fileCommons that skips mini-books and folders, so the start index is
     * recomputed within that filtered list. For example, with [folder, A, mini-book, B] and B
     * tapped, the playlist is [A, B] and the index is 1. If the tapped file is not found, the
     * index stays 0.
     */
    private fun playCommonFile(fileCommon: FileCommon) {
        val intent = Intent()
        val dirid = id
        val playList = JSONArray()
        var index = 0
        var folderItem: JSONObject? = null
        val fileItems: MutableList<JSONObject> = ArrayList()
        fileCommons?.let {
            for (matFile in fileCommons!!) {
                if (matFile.isMiniBook) continue
                if (FileType.isNotDir(matFile.type)) {
                    val item = JSONObject()
                    item.put("fileId", matFile.myid)
                    if (!TextUtils.isEmpty(dirid)) {
                        item.put("dirId", dirid)
                    }

                    item.put("lastProgress", matFile.lastProgress)
                    item.put("type", 1)
                    item.put("title", matFile.name)
                    item.put("progress", matFile.progress)
                    playList.put(item)
                    fileItems.add(item)
                    // Ids are compared to pick the tapped entry. The identity search below then
                    // finds that exact JSONObject's position in fileItems, which holds the same
                    // items in the same order as playList.
                    if (fileCommon.myid == matFile.myid) {
                        folderItem = item
                    }
                }
            }
        }
        //在列表中寻找匹配的项，返回索引
        folderItem?.let {
            for (i in fileItems.indices) {
                if (fileItems[i] === folderItem) {
                    index = i
                    break
                }
            }
        }
        val obj: String
        obj = try {
            URLEncoder.encode(playList.toString(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
        // The playlist travels as a sticky EventBus event holding URL-encoded JSON, while only the
        // index and the local flag go in the Intent. Sticky delivery lets the player receive the
        // list after the event was posted.
        EventBus.getDefault().postSticky(PlayerListEvent(obj))
        intent.putExtra("p403index", index)
        intent.putExtra("P403_LOCAL", true)
        WebWrapper.startP403Player(mContext, intent)
    }








    private fun loadData() {
        // All three ids are needed for the request. A missing one leaves the view in its current
        // state without showing loading.
        if (id == null || rootDirId == null || mGroupId == null) return
        mMaterialModel.showLoading()
        mMaterialModel.getContent(MaterialViewModel.COURSE_INIT, id, rootDirId, mGroupId!!, true)
    }


}
