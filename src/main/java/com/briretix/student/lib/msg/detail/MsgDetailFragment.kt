/*
 * Shows the detail of one message. It reads a message type and a message entity from the fragment
 * arguments, requests the detail through a view model, and fills the text, time, image grid and
 * file grid from the response. The header buttons depend on the type and the user's role: back is
 * always shown, reply only when allowed, and a more-menu that offers delete only for received
 * messages. On pad devices, navigation goes through the jump listener and replies open a dialog in
 * place; otherwise the hosting activity is finished or a container activity is launched. File
 * attachments download into the FileUtil directory after the target path is checked to lie inside
 * it, and activity results from picking pictures or files are forwarded to the reply dialog.
 */
package com.briretix.student.lib.msg.detail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog
import cn.briretix.yxt.commonui.popup.DeletePopupWindow
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.bean.MsgEntity
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.MessageDetailResp
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.download.oss.OSSHelper
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.msg.MsgType
import com.briretix.student.lib.msg.dialog.PadSendMsgDialog
import com.briretix.student.lib.msg.main.OnJumpListener
import com.briretix.student.lib.msg.view.FileGridView
import com.briretix.student.lib.msg.view.ImageGridView
import com.briretix.student.lib.util.file.FileUtil
import com.briretix.student.lib.view.dialog.CustomProgressDialog
import java.io.File
import java.io.IOException
import java.util.ArrayList

/**
 * Instances should come from create, so the arguments and the listener are set; without an entity
 * no detail is requested, and on pad, back does nothing without a listener.
 */
class MsgDetailFragment : BaseFragment() {

    private lateinit var mTvContent: TextView
    private lateinit var mTvTime: TextView
    private lateinit var mImageGridView: ImageGridView
    private lateinit var mFileGridView: FileGridView

    /**
     * The type is read from the arguments on each access rather than cached, and is null when
     * there are no arguments or no value under "message_type". API 33 and later use the typed
     * getSerializable overload; older versions cast the untyped result.
     */
    private val mMsgType: MsgType?
        get() {
            val msgType: MsgType?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                msgType = arguments?.getSerializable("message_type", MsgType::class.java)
            } else {
                msgType =
                    arguments?.getSerializable("message_type") as MsgType?
            }
            return msgType
        }

    /**
     * Set in onViewCreated from the "from_user" argument; when it is null, no detail is requested
     * and the more button does nothing.
     */
    private var msgEntity: MsgEntity? = null
    /**
     * Used only on pad devices, to return to the message list for the current type.
     */
    var mOnJumpListener: OnJumpListener? = null

    fun setOnMasterListener(listener: OnJumpListener) {
        this.mOnJumpListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.msg_fragment_msg_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read before initReplyButton and initMoreButton, because the reply check uses its
        // infoId and the delete menu uses its id.
        msgEntity = arguments?.get("from_user") as MsgEntity?
        initBackButton(view)
        initReplyButton(view)
        initMoreButton(view)
        mTvContent = view.findViewById(R.id.tv_content)
        mTvTime = view.findViewById(R.id.tv_time)
        mImageGridView = view.findViewById(R.id.image_grid_view)
        // The detail view is read-only: both grids have removal disabled, while image preview and
        // file download are enabled.
        mImageGridView.enableRemove = false
        mImageGridView.enablePreview = true
        mFileGridView = view.findViewById(R.id.file_grid_view)
        mFileGridView.setEnableRemove(false)
        mFileGridView.setEnableDownload(true)

        // The labeled lambda lets return@download leave only this click handler. A new progress
        // dialog is created on every click and stays up until a callback or an error branch
        // dismisses it.
        mFileGridView.onDownloadClick = download@{ _: Int, fileCommon: FileCommon ->
            loadingDialog = CustomProgressDialog.getMyDialog(
                mContext,
                R.string.update_wait,
                true
            )
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
            val fileLocation = fileCommon.location
            // location is the remote source; when it is empty, the else branch dismisses the
            // dialog and shows an error toast.
            if (fileLocation.isNotEmpty()) {
                // The local target is the download directory plus the file's own name, shadowing
                // the outer value; a name such as "a.pdf" stays inside the directory, while one
                // like "../x" resolves outside it and is rejected below.
                val fileLocation =
                    FileUtil.getDirectory() + File.separator + fileCommon.name
                if (!isInsideDirectory(FileUtil.getDirectory(), fileLocation)) {
                    loadingDialog?.dismiss()
                    ToastUtil.showToastDialog(mContext, R.string.updata_error)
                    return@download
                }
                // Each callback's toast is posted through runOnUiThread; if the fragment is no
                // longer attached, activity is null and the toast is skipped.
                OSSHelper.syncDownloadFile(
                    fileCommon.location,
                    fileLocation,
                    object : OSSHelper.DownloadListener {
                        // onStart and onProgress are left empty, so the dialog shows no progress
                        // figures.
                        override fun onStart() {

                        }

                        override fun onFinish(filePath: String?) {
                            loadingDialog?.dismiss()
                            activity?.runOnUiThread {
                                ToastUtil.showToastDialog(mContext, R.string.downloadTip)
                            }
                        }

                        override fun onProgress(progress: Int) {
                        }

                        override fun onFail(errorInfo: String?) {
                            loadingDialog?.dismiss()
                            activity?.runOnUiThread {
                                ToastUtil.showToastDialog(mContext, R.string.updata_error)
                            }

                        }

                        override fun onFileExist(filePath: String?) {
                            loadingDialog?.dismiss()
                            activity?.runOnUiThread {
                                ToastUtil.showToastDialog(
                                    mContext,
                                    R.string.the_file_has_been_downloaded
                                )
                            }
                        }

                    },
                    false
                )
            } else {
                loadingDialog?.dismiss()
                ToastUtil.showToastDialog(mContext, R.string.updata_error)
            }
        }
        initMsgDetailData()
    }

    /**
     * Canonicalizing both paths resolves "..", "." and symbolic links before the prefix test, so a
     * name that climbs out of the directory fails. A separator is appended to the base so that
     * "/data/dl2/x" does not match the base "/data/dl". Any IOException while resolving counts as
     * outside.
     */
    private fun isInsideDirectory(directory: String?, filePath: String): Boolean {
        return try {
            val base = File(directory + File.separator).canonicalPath
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            File(filePath).canonicalPath.startsWith(prefix)
        } catch (e: IOException) {
            false
        }
    }

    private fun initBackButton(view: View) {
        view.findViewById<View>(R.id.iv_back).setOnClickListener {
            onBack()
        }
    }

    /**
     * On pad, this jumps back to the list for the current type, and nothing happens if the type or
     * the listener is null; on phone, it finishes the hosting activity.
     */
    private fun onBack() {
        if (mainApplication.isPad()) {
            val type = mMsgType
            type?.apply {
                mOnJumpListener?.toMsgListFragment(type)
            }
        } else {
            activity?.finish()
        }
    }

    private fun initReplyButton(view: View) {
        val replyButton = view.findViewById<ImageView>(R.id.iv_reply)
        // Reply is allowed only when the message is not a sent one, the user is not a student and
        // the entity has an infoId; any failing check hides the button.
        var canReply = true
        if (MsgType.Sent === mMsgType) {
            canReply = false
        }
        if (MainApplication.getApplication().isStudent) {
            canReply = false
        }
        if (msgEntity?.infoId == null) {
            canReply = false
        }
        if (canReply) {
            replyButton.visibility = View.VISIBLE
            replyButton.setOnClickListener {
                ViewUtil.disallowClick(it)
                replyMsg()
            }
        } else {
            replyButton.visibility = View.GONE
        }
    }

    private fun initMoreButton(view: View) {
        val moreButton = view.findViewById<ImageView>(R.id.iv_more)
        // The delete menu is only for received messages; for any other type the button is hidden
        // and gets no listener.
        val canShowMore = MsgType.Received === mMsgType
        if (canShowMore) {
            moreButton.setOnClickListener { clicked ->
                msgEntity?.let {
                    // The popup is anchored at the button's parent, using the entity's id as the
                    // message to delete.
                    showPopWindow(clicked.parent as ViewGroup, it.id)
                }
            }
        } else {
            moreButton.visibility = View.GONE
        }
    }

    private fun initMsgDetailData() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. A
        // failure shows a network error toast and then navigates back through onBack. The request
        // is sent only when msgEntity is present.
        val viewModel = GetMsgDetailViewModel()
        viewModel.successLiveData.observe(viewLifecycleOwner, this::showMsgDetailSuccess)
        viewModel.failureLiveData.observe(viewLifecycleOwner, {
            ToastUtil.showShort(
                mContext,
                getString(R.string.dialog_content_network_err)
            )
            onBack()
        })
        msgEntity?.let {
            viewModel.getMessageInfo(it.id, mMsgType)
        }
    }

    // 回复消息
    private fun replyMsg() {
        // On pad, a new reply dialog replaces any earlier reference, and onActivityResult forwards
        // its pick results to it. On phone, a container activity is started with "create_msg"
        // content, no title bar and the entity as reply info.
        if (mainApplication.isPad()) {
            mSendMessageDialog = PadSendMsgDialog(requireContext(), this)
            mSendMessageDialog!!.setReplyMessage(msgEntity)
            if (mSendMessageDialog?.isShowing != true) {
                mSendMessageDialog?.show()
            }
        } else {
            val intent = Intent(activity, fragmentContainer::class.java)
            intent.putExtra("fragment_content", "create_msg")
            intent.putExtra("no_title_bar", true)
            intent.putExtra("message_reply_info", msgEntity)
            startActivity(intent)
        }
    }

    /**
     * Both are declared here but are assigned in the download handler and in replyMsg above.
     */
    private var loadingDialog: LoadingDialog? = null
    // 消息回复dialog
    private var mSendMessageDialog: PadSendMsgDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for 1104 go to the reply dialog's picture processor. For 4096, a file that
        // FileUtil reports as too large opens a dialog with its resolved MIME type; otherwise the
        // parsed file is attached to the reply dialog. Nothing is forwarded when no reply dialog
        // exists.
        if (requestCode == 1104) {
            mSendMessageDialog?.mPictureProcess?.onProcessResult(requestCode, resultCode, data)
        } else if (requestCode == 4096) { // 文件选择
            if (FileUtil.isOverFileSize(context, data)) {
                val mimeType = context?.let { data!!.resolveType(it) }
                showOverFileSizeDialog(mimeType, 200L)
            } else {
                mSendMessageDialog?.setLocalFile(FileUtil.parseLocalFile(context, data))
            }
        }
    }

    private fun showMsgDetailSuccess(detail: MessageDetailResp) {
        // Null or empty content hides the text view instead of showing a blank line.
        if (detail.content == null || "" == detail.content) {
            mTvContent.visibility = View.GONE
        } else {
            mTvContent.visibility = View.VISIBLE
            mTvContent.text = detail.content
        }
        mTvTime.setText(TimeFormatUtil.getYearFormatDate(detail.createTime))
        val images = detail.images
        // A grid becomes visible only for a non-empty list; otherwise it keeps its layout
        // visibility. Only each image's location is passed to the image grid.
        if (images != null && !images.isEmpty()) {
            mImageGridView.visibility = View.VISIBLE
            val imageUrls: MutableList<String> = ArrayList()
            for (image in images) {
                imageUrls.add(image.location)
            }
            mImageGridView.addData(imageUrls)
            mImageGridView.invalidate()
        }
        val files = detail.files
        if (files != null && !files.isEmpty()) {
            mFileGridView.visibility = View.VISIBLE
            mFileGridView.addData(files)
        }
    }

    /**
     * Each delete tap builds a fresh view model and observers. On success, pad shows a toast and
     * jumps back to the list, while phone finishes the activity with RESULT_OK. A false result
     * shows a delete-failed toast, and a request failure shows the network error toast and stays
     * on this screen.
     */
    private fun showPopWindow(view: ViewGroup, messageId: Long) {
        val popupWindow = DeletePopupWindow(requireContext())
        popupWindow.listener = object : DeletePopupWindow.Listener {
            override fun onDelete() {
                val viewModel = DeleteMsgDetailViewModel()
                viewModel.successLiveData
                    .observe(viewLifecycleOwner, { success: Boolean ->
                        if (success) {
                            if (mainApplication.isPad()) {
                                ToastUtil.showToastDialog(context, R.string.delete_succeed)
                                mMsgType?.apply {
                                    mOnJumpListener?.toMsgListFragment(this)
                                }
                            } else {
                                // The intent carries no extras; the caller receives only the
                                // RESULT_OK code with it.
                                val intent = Intent(context, MsgDetailFragment::class.java)
                                activity?.setResult(Activity.RESULT_OK, intent)
                                activity?.finish()
                            }
                        } else {
                            ToastUtil.showShort(context, R.string.delete_failed)
                        }
                    })
                viewModel.failureLiveData.observe(viewLifecycleOwner, {
                    ToastUtil.showShort(
                        mContext,
                        getString(R.string.dialog_content_network_err)
                    )
                })
                viewModel.delete(messageId)
            }
        }
        popupWindow.showLocation(view)
    }

    companion object {
        /**
         * The type is stored as Serializable and the entity as Parcelable, under the keys read
         * back by mMsgType and onViewCreated. The listener is set on the instance, not in the
         * bundle, so it is absent when the system recreates the fragment from its arguments.
         */
        fun create(
            type: MsgType,
            msgEntity: MsgEntity?,
            listener: OnJumpListener
        ): Fragment {
            val fragment = MsgDetailFragment()
            fragment.setOnMasterListener(listener)
            val bundle = Bundle()
            bundle.putSerializable("message_type", type)
            bundle.putParcelable("from_user", msgEntity)
            fragment.arguments = bundle
            return fragment
        }


    }
}
