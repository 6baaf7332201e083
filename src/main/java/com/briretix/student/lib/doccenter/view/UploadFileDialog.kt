/*
 * Shows a dialog where the user names a board export, picks the .pb or .png type and a target
 * folder, then checks the server for a file of the same name before handing the choice to the
 * Listener. onStart builds the view, wires the click handlers and the text watcher, and then loads
 * data: the saved folder id, a timestamped default name and the folder's display name. Folder
 * changes arrive as SelectFolderEvent over EventBus. The subscriber is registered in initData and
 * unregistered in dismiss. On confirm, a loading dialog is shown and the duplicate check either
 * calls onConfirm directly or first asks whether to replace the existing file.
 */
package com.briretix.student.lib.doccenter.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import cn.briretix.upime.UpimeBoardData
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.DialogUploadFileBinding
import com.briretix.student.lib.doccenter.vm.SelectFolderViewModel
import com.briretix.student.lib.liveclass.EnterClassManager
import com.briretix.student.lib.model.event.SelectFolderEvent
import com.briretix.student.lib.util.system.NetworkUtil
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

    private lateinit var mBinding: DialogUploadFileBinding
    private lateinit var mViewModel: SelectFolderViewModel

    private val TAG = UploadFileDialog::class.java.simpleName
    val mContext: Context = context

    /**
     * Id of the folder the file goes to. It starts as the saved preference or the user's myFile,
     * and each SelectFolderEvent replaces it.
     */
    private var mDirId: String? = null
    // 30 = .pb file, 1 = .png image
    private var mFileType = 30

    /**
     * initView must run first because the other two use mBinding. Listeners are attached before
     * initData sets the default name, so the counter and the clear button already reflect that
     * name.
     */
    override fun onStart() {
        super.onStart()
        initView()
        initListener()
        initData()
    }

    override fun dismiss() {
        SoftKeyboardUtil.closeSoftKeyboard(context, mBinding.inputText)
        EventBus.getDefault().unregister(mEventListener)

        super.dismiss()
    }

    private fun initView() {
        mBinding = DialogUploadFileBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = if (MainApplication.getApplication().isPad()) {
            context.resources.getDimensionPixelOffset(R.dimen.dp_368)
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.dp_336)
        }

        val params = window?.attributes
        params?.run {
            this.width = width
        }
        window?.attributes = params

        setCanceledOnTouchOutside(false)
    }

    private fun initData() {
        // An empty saved value falls back to the user's myFile folder.
        mDirId = SpUtil.getUserSpStringByKey("selected_folder_prepare_lesson")
            .let {
                if (TextUtils.isEmpty(it)) MainApplication.getApplication().user?.myFile else it
            }
        mViewModel = SelectFolderViewModel()

        EventBus.getDefault().register(mEventListener)

        // The date pattern gives a 14-digit timestamp, so each default name differs by the second.
        val defaultName = String.format(
            mContext.getString(R.string.name_prepare_lesson),
            mName, TimeFormatUtil.formatDate(
                System.currentTimeMillis(),
                "yyyyMMddHHmmss"
            )
        )

        mBinding.inputText.setText(defaultName)
        // Puts the cursor at the end, capped at MAX_INPUT_LENGTH. For example, a 45-character
        // default name puts the cursor at 40, and a 30-character one puts it at 30.
        if (defaultName.length > MAX_INPUT_LENGTH) {
            mBinding.inputText.setSelection(MAX_INPUT_LENGTH)
        } else {
            mBinding.inputText.setSelection(defaultName.length)
        }

        mBinding.nameFilePb.setText(".pb")
        mBinding.nameFileImage.setText(".png")
        // Syncs the checkboxes with the initial mFileType of 30.
        switchFileType(30)

        loadData()
    }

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

    private fun loadData() {
        // The lookup is skipped when the target is myFile itself. The folder label is replaced
        // only when the result's status equals STATUS_FILE_EXIST.
        if (!TextUtils.equals(MainApplication.getApplication().user.myFile, mDirId))
            mViewModel.queryFileInfo(mDirId) {
                if (it != null && it.status == STATUS_FILE_EXIST) {
                    mBinding.nameTargetFolder.text = it.fileName
                }
            }
    }

    private fun checkDuplicateFile(dirId: String?, fileName: String?) {
        mViewModel.checkDuplicateFile(dirId, fileName) {
            // A null result means the check failed. The loading dialog is closed, and a toast
            // appears only when the device is offline; when online, the failure is only logged.
            // The toast is launched on the Main dispatcher so it runs on the UI thread.
            if (it == null) {
                EnterClassManager.getInstance().dismissLoadingDialog()
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    YXTLog.i(TAG, "Network connection is normal.")
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        ToastUtil.showToastDialog(mContext, R.string.network_failed)
                    }
                }
            } else {
                if (it.isDuplicate) {
                    showDuplicateTipDialog(dirId, fileName, it.fileId)
                } else {
                    // No duplicate, so an empty sameFileId is passed.
                    mListener?.onConfirm(mFileType, dirId, fileName, "", mData)
                }
            }
        }
    }

    /**
     * Cancel only closes the loading dialog. Replace calls onConfirm with the existing file's id
     * as sameFileId.
     */
    private fun showDuplicateTipDialog(dirId: String?, fileName: String?, sameFileId: String?) {
        DialogUtil.showSimpleDialog(
            mContext,
            mContext.getString(R.string.tip),
            mContext.getString(R.string.tip_replace_same_file, fileName),
            mContext.getString(R.string.commonui_cancel),
            {
                // cancel
                EnterClassManager.getInstance().dismissLoadingDialog()
            },
            mContext.getString(R.string.replace),
            {
                // replace
                mListener?.onConfirm(mFileType, dirId, fileName, sameFileId, mData)
            })
    }

    /**
     * Updates only the checkbox states; callers set mFileType themselves. Any type other than 1
     * selects the .pb box.
     */
    private fun switchFileType(type: Int) {
        if (type != 1) {
            mBinding.checkboxFilePb.isSelected = true
            mBinding.checkboxFileImage.isSelected = false
        } else {
            mBinding.checkboxFilePb.isSelected = false
            mBinding.checkboxFileImage.isSelected = true
        }
    }

    override fun onClick(v: View?) {
        ViewUtil.disallowClick(v)

        when (v?.id) {
            R.id.close -> {
                dismiss()
            }

            R.id.clear -> {
                mBinding.inputText.setText(null)
            }

            // This extra uses the untrimmed input, unlike confirm. mEventListener updates the
            // label and mDirId when a SelectFolderEvent is posted.
            R.id.select_folder -> {
                val intent = Intent(mContext, SelectFolderActivity::class.java)
                // Sends the name with the extension of the selected file type.
                intent.putExtra(
                    "name_prepare_lesson",
                    if (mFileType == 1) "${mBinding.inputText.text}.png" else "${mBinding.inputText.text}.pb"
                )
                mContext.startActivity(intent)
            }
            R.id.checkbox_file_pb, R.id.name_file_pb -> {
                mFileType = 30
                switchFileType(30)
            }
            R.id.checkbox_file_image, R.id.name_file_image -> {
                mFileType = 1
                switchFileType(1)
            }
            R.id.confirm_btn -> {
                // Whitespace-only input is rejected after trimming. For example, input "Lesson"
                // with the image type selected becomes "Lesson.png".
                val inputText = mBinding.inputText.text.toString().trim()
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showShort(mContext, R.string.tip_input_file_name)
                    return
                }

                val fileName =
                    if (mFileType == 1) {
                        "${inputText}.png"
                    } else {
                        "${inputText}.pb"
                    }

                // The loading dialog stays up until the failure branch or the cancel button of the
                // duplicate dialog closes it.
                EnterClassManager.getInstance().showLoadingDialog()
                checkDuplicateFile(mDirId, fileName)
            }
        }
    }

    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Blank text hides the clear button, and a null Editable shows it. The counter counts
            // the untrimmed length, for example "12 / 40".
            if (s != null && s.trim().isEmpty()) {
                mBinding.clear.visibility = View.GONE
            } else {
                mBinding.clear.visibility = View.VISIBLE
            }

            val text = "${s?.length} / $MAX_INPUT_LENGTH"
            mBinding.inputLength.text = text
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * An anonymous object serves as the EventBus subscriber, so the dialog itself is never
     * registered. ThreadMode.MAIN lets it touch views directly.
     */
    private val mEventListener = object {

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: SelectFolderEvent) {
            mBinding.nameTargetFolder.text = event.name
            mDirId = event.id
        }
    }

    /**
     * type is 30 for .pb or 1 for .png. sameFileId is empty unless the user chose to replace a
     * duplicate.
     */
    interface Listener {
        fun onConfirm(
            type: Int, dirId: String?, name: String?,
            sameFileId: String?, data: UpimeBoardData?
        )
    }

    companion object {
        /**
         * Used only to clamp the initial cursor and to show the counter. It does not block longer
         * input here.
         */
        const val MAX_INPUT_LENGTH = 40

        /**
         * Status value in the query result that lets the folder name be shown.
         */
        const val STATUS_FILE_EXIST = 0
    }
}
