/*
 * Collects a file name, a file type (.pb or .png) and a target folder for uploading board data,
 * then checks the server for a same-named file before passing everything to the caller's Listener.
 * Each onStart builds the view, wires clicks and then fills in the data. The folder comes from a
 * saved preference, the user's own folder, or a SelectFolderEvent posted on EventBus. Registration
 * on EventBus happens in initData and is undone in dismiss. Confirm reaches onConfirm directly
 * when there is no duplicate, or after the user chooses Replace in a second dialog.
 */
package cn.briretix.yxt.base.liveclass.upload

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import cn.briretix.upime.UpimeBoardData
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.databinding.DialogUploadFileBinding
import cn.briretix.yxt.base.liveclass.upload.selectfolder.SelectFolderEvent
import cn.briretix.yxt.base.liveclass.upload.selectfolder.SelectFolderViewModel
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.router.RouterManager
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.system.DeviceUtil
import cn.briretix.yxt.util.system.NetworkUtils
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import cn.briretix.yxt.util.time.TimeFormatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UploadFileDialog(
    context: Context,
    private val mName: String?,
    private val mData: UpimeBoardData?,
    private val mListener: Listener?
) : Dialog(context), View.OnClickListener {

    companion object {
        /**
         * Drives the "n / 40" counter and caps the initial cursor position. The text itself is
         * never truncated here.
         */
        const val MAX_INPUT_LENGTH = 40

        /**
         * queryFileInfo status meaning the folder still exists. Only then is its name shown.
         */
        const val STATUS_FILE_EXIST = 0

        /**
         * Used both as the bundle key for the proposed file name and as the route tag passed to
         * RouterManager.routeTo.
         */
        const val NAME_PREPARE_LESSON = "name_prepare_lesson"
    }

    private val TAG = UploadFileDialog::class.simpleName
    private val mContext = context

    private lateinit var mBinding: DialogUploadFileBinding
    private lateinit var mViewModel: SelectFolderViewModel
    /**
     * 30 means a .pb lesson file and 1 means a .png image. Any other value is treated as .pb by
     * switchFileType, select_folder and confirm.
     */
    private var mFileType = 30 //默认为备课文件类型
    /**
     * Read by loadData, select_folder and confirm. It can stay null if neither the preference nor
     * the user supplies an id.
     */
    private var mDirId: String? = null

    /**
     * Order matters: initView creates the lateinit mBinding, which initListener and initData both
     * use.
     */
    override fun onStart() {
        super.onStart()
        initView()
        initListener()
        initData()
    }

    /**
     * Uses mBinding, so it relies on onStart having already run. Unregistering stops folder events
     * from reaching this dialog after it closes.
     */
    override fun dismiss() {
        //取消键盘弹出
        SoftKeyboardUtil.closeSoftKeyboard(context, mBinding.inputText)
        EventBus.getDefault().unregister(mEventListener)
        super.dismiss()
    }

    private fun initView() {
        mBinding = DialogUploadFileBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        //动态设置dialog宽度
        val width: Int = if (DeviceUtil.isPad()) {
            context.resources
                .getDimensionPixelOffset(R.dimen.dp_368)
        } else {
            context.resources
                .getDimensionPixelOffset(R.dimen.dp_336)
        }
        // Writing the attributes back applies the new width to the window.
        val params = window?.attributes
        params?.width = width
        window?.attributes = params
        // Only the close button or a completed confirm flow can close the dialog.
        setCanceledOnTouchOutside(false)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        //初始化目录id
        mDirId = SpUtil.getUserSpStringByKey("selected_folder_prepare_lesson")

        // Falls back to the user's own folder when no folder id has been saved.
        if (TextUtils.isEmpty(mDirId)) {
            val user = LoginRespUtil.getUser()
            mDirId = user?.myFile
        }
        // Created before loadData and before any click can reach checkDuplicateFile.
        mViewModel = SelectFolderViewModel()
        //注册事件监听
        EventBus.getDefault().register(mEventListener)

        // The string resource is formatted with mName and a 14-digit yyyyMMddHHmmss timestamp.
        var filename = mContext.getString(R.string.name_prepare_lesson)
        filename = filename.format(
            mName, TimeFormatUtil.formatDate(
                System.currentTimeMillis(),
                "yyyyMMddHHmmss"
            )
        )

        mBinding.inputText.setText(filename)
        // A 45-character name puts the cursor at 40. A 20-character name puts it at the end.
        if (filename.length > MAX_INPUT_LENGTH) {
            mBinding.inputText.setSelection(MAX_INPUT_LENGTH)
        } else {
            mBinding.inputText.setSelection(filename.length)
        }

        mBinding.nameFilePb.text = ".pb"
        mBinding.nameFileImage.text = ".png"

        //默认为备课文件类型
        switchFileType(30)

        loadData()
    }

    /**
     * 初始化listener
     */
    private fun initListener() {
        mBinding.close.setOnClickListener(this)
        mBinding.clear.setOnClickListener(this)
        mBinding.selectFolder.setOnClickListener(this)
        mBinding.confirmBtn.setOnClickListener(this)
        mBinding.checkboxFilePb.setOnClickListener(this)
        mBinding.nameFilePb.setOnClickListener(this)
        mBinding.checkboxFileImage.setOnClickListener(this)
        mBinding.nameFileImage.setOnClickListener(this)
        mBinding.inputText.addTextChangedListener(mTextWatcher)
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        //如果目录是我的目录，则不需要查询目录详情
        val user = LoginRespUtil.getUser()
        // Skips the lookup for the user's own folder. If both ids are null, the equality holds and
        // no query runs.
        if (!TextUtils.equals(user?.myFile, mDirId)) {
            mViewModel.queryFileInfo(mDirId) {
                // For a folder that no longer exists, the label is left unchanged but mDirId keeps
                // the stale id.
                if (it != null && it.status == STATUS_FILE_EXIST) {
                    mBinding.nameTargetFolder.text = it.fileName
                }
            }
        }

    }

    /**
     * 检测同目录下有无文件重名
     *
     * @param dirId    目录id
     * @param fileName 文件名
     *
     */
    private fun checkDuplicateFile(dirId: String?, fileName: String) {
        mViewModel.checkDuplicateFile(dirId, fileName) {
            // A null result means the check failed. The loading dialog is dismissed and the upload
            // dialog stays open. A toast appears only when offline; otherwise the failure is only
            // logged.
            if (null == it) {
                EnterClassManager.getInstance().dismissLoadingDialog()
                if (!NetworkUtils.isNetworkConnected(mContext)) {
                    // Posts the toast to the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        ToastUtil.showToastDialog(mContext, R.string.network_failed)
                    }
                } else {
                    YXTLog.i(TAG, "Network connection is normal.")
                }
            } else if (it.isDuplicate) {
                showDuplicateTipDialog(dirId, fileName, it.fileId)
            } else {
                // An empty sameFileId marks a new file, as opposed to the existing id passed on
                // Replace. The loading dialog is left showing on this path.
                mListener?.onConfirm(mFileType, dirId, fileName, "", mData)
            }
        }
    }

    /**
     * 同目录下存在同名文件弹窗提示
     *
     * @param dirId           上传目录id
     * @param fileName        上传后的文件名称
     * @param existFileId     已存的文件id
     */
    private fun showDuplicateTipDialog(dirId: String?, fileName: String, existFileId: String?) {
        // Cancel only dismisses the loading dialog. Replace calls onConfirm with existFileId so
        // the caller can target the existing file.
        val title = mContext.getString(R.string.tip)
        val tip = mContext.getString(R.string.tip_replace_same_file, fileName)
        val btn01: String = mContext.getString(R.string.commonui_cancel)
        val btn02: String = mContext.getString(R.string.replace)
        DialogUtil.showSimpleDialog(mContext,
            title,
            tip,
            btn01,
            { EnterClassManager.getInstance().dismissLoadingDialog() },
            btn02
        ) { mListener?.onConfirm(mFileType, dirId, fileName, existFileId, mData) }
    }

    /**
     * 文件类型切换
     *
     * @param type 文件类型
     */
    private fun switchFileType(type: Int) {
        // Only type 1 selects the image box. Every other value selects .pb.
        if (type == 1) {
            mBinding.checkboxFilePb.isSelected = false
            mBinding.checkboxFileImage.isSelected = true
        } else {
            //默认选中pb文件
            mBinding.checkboxFilePb.isSelected = true
            mBinding.checkboxFileImage.isSelected = false
        }
    }

    override fun onClick(v: View?) {
        // Guards against rapid repeated taps on the same view.
        ViewUtil.disallowClick(v)
        when (v?.id) {
            R.id.close -> {
                dismiss()
            }
            R.id.clear -> {
                // Clearing triggers mTextWatcher, which hides this button and shows "0 / 40".
                mBinding.inputText.setText(null)
            }
            R.id.select_folder -> {
                // The name sent to the folder picker ends in the selected type's extension.
                val filename = if (mFileType == 1) "${mBinding.inputText.text}.png" else "${mBinding.inputText.text}.pb"
                val bundle = Bundle()
                bundle.putString(NAME_PREPARE_LESSON, filename)
                // The chosen folder comes back as a SelectFolderEvent handled by mEventListener.
                RouterManager.routeTo(
                    "/common/base/src/main/java/cn/briretix/yxt/base/liveclass/upload/selectfolder/SelectFolderActivity",
                    NAME_PREPARE_LESSON,
                    bundle
                )
            }
            R.id.checkbox_file_pb,
            R.id.name_file_pb -> {
                mFileType = 30
                switchFileType(mFileType)
            }
            R.id.checkbox_file_image,
            R.id.name_file_image -> {
                mFileType = 1
                switchFileType(mFileType)
            }
            R.id.confirm_btn -> {
                // Trimming makes a whitespace-only name count as empty.
                val originName = mBinding.inputText.text.trim().toString()
                if (TextUtils.isEmpty(originName)) {
                    ToastUtil.showShort(mContext, R.string.tip_input_file_name)
                    return
                }

                // For example, " Notes " with type 30 becomes "Notes.pb".
                val confirmName: String = when (mFileType) {
                    1 -> {
                        "$originName.png"
                    }
                    else -> {
                        "$originName.pb"
                    }
                }

                // Shown before the asynchronous check. The null-result path and the Cancel button
                // dismiss it.
                EnterClassManager.getInstance().showLoadingDialog()

                checkDuplicateFile(mDirId, confirmName)
            }
        }
    }

    private val mTextWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Whitespace-only text hides the clear button. The counter uses the untrimmed length, so
        // "ab " shows "3 / 40".
        override fun afterTextChanged(s: Editable?) {
            if (s?.trim()?.isEmpty() == true) {
                mBinding.clear.visibility = View.GONE
            } else {
                mBinding.clear.visibility = View.VISIBLE
            }

            mBinding.inputLength.text = "${s?.length} / $MAX_INPUT_LENGTH"
        }
    }

    /**
     * Implemented by the caller, which performs the actual upload.
     */
    interface Listener {
        /**
         * 点击确定上传按钮
         *
         * @param type       文件类型：1、画板文件 & 30、备课文件
         * @param dirId      上传目标文件夹id
         * @param name       上传文件名称
         * @param sameFileId 已存在的文件id
         * @param data       画板数据
         */
        fun onConfirm(
            type: Int, dirId: String?, name: String?, sameFileId: String?,
            data: UpimeBoardData?
        )
    }

    /**
     * 文件选择事件
     */
    private val mEventListener = object {
        // MAIN delivery lets the handler touch views. It updates both the label and mDirId, which
        // the next confirm uses, but does not save the choice to SpUtil.
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: SelectFolderEvent) {
            mBinding.nameTargetFolder.text = event.name
            mDirId = event.id
        }
    }
}
