/*
 * Shows a dialog for editing a class record's title and choosing a new cover image. The caller
 * supplies a record and a list position as arguments, which onCreate reads back; onViewCreated
 * binds the views and onActivityCreated wires the listeners and pre-fills the existing cover and
 * title. A gallery pick runs through PictureProcess into pickListener, which stores the local path
 * in ClassEditViewModel, and that view model's LiveData then redraws the cover. Confirm passes the
 * record, title and local cover to finishEditing, whose callback sends the record and position to
 * the target fragment as RESULT_OK and dismisses.
 */
package cn.briretix.yxt.live.record.menu.edit

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.briretix.yxt.base.url.getCoverUrl
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.live.R
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.DeviceUtil
import com.briretix.student.lib.liveclass.pad.tearcher.history.edit.ClassEditViewModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.evtatec.image.picturelib.PictureFrom
import net.evtatec.image.picturelib.PictureProcess
import net.evtatec.image.picturelib.listener.OnPicturePickListener

/**
 * 课堂编辑弹层
 *
 * 更新封面、编辑课堂标题
 */
class ClassEditDialogFragment : AppCompatDialogFragment() {

    companion object {
        private const val TAG = "ClassEdit"
        /**
         * Packs the record and position into the arguments so they survive fragment recreation;
         * onCreate reads them back under the same "record" and "position" keys.
         */
        fun getInstance(
            position: Int,
            record: HistoryClassEntity.RsBean
        ): ClassEditDialogFragment {
            val f = ClassEditDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("record", record)
            bundle.putInt("position", position)
            f.arguments = bundle
            return f
        }
    }

    var record: HistoryClassEntity.RsBean? = null
    /**
     * -1 stands for no position; it stays -1 only when the arguments bundle itself is null.
     */
    var position = -1
    private lateinit var etTitle: EditText
    private lateinit var tvTitleCount: TextView
    private lateinit var tvError: TextView
    private lateinit var coverLayout: View
    private lateinit var ivCover: ImageView
    private lateinit var tvUploadCover: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var pictureProcess: PictureProcess
    /**
     * Only the first path is used, matching the maximum count of 1 set before execute; a null or
     * empty result leaves the cover unchanged.
     */
    private val pickListener: OnPicturePickListener = object : OnPicturePickListener {
        override fun onSuccess(pictures: MutableList<String>?) {
            YXTLog.i(TAG, "onSuccess: $pictures")
            if(pictures.isNullOrEmpty()){
                return
            }
            val localCover = pictures[0]
            classEditViewModel.updateLocalCover(localCover)
        }

        override fun onError(e: Exception?) {
            YXTLog.e(TAG, "onError: $e")
        }

    }
    /**
     * Scoped to this fragment through ViewModelProvider(this), so a picked local cover is kept
     * across configuration changes for as long as the dialog lives.
     */
    private val classEditViewModel: ClassEditViewModel by lazy {
        ViewModelProvider(this).get(ClassEditViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        record = arguments?.getSerializable("record") as HistoryClassEntity.RsBean?
        position = arguments?.getInt("position") ?: -1
        if (record == null) {
            YXTLog.i(TAG, "onCreate: record not found")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_class_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etTitle = view.findViewById(R.id.etTitle)
        tvTitleCount = view.findViewById(R.id.tvTitleCount)
        tvError = view.findViewById(R.id.tvError)
        coverLayout = view.findViewById(R.id.coverLayout)
        ivCover = view.findViewById(R.id.ivCover)
        tvUploadCover = view.findViewById(R.id.tvUploadCover)
        tvCancel = view.findViewById(R.id.tvCancel)
        tvConfirm = view.findViewById(R.id.tvConfirm)
    }

    /**
     * The window exists by onResume, so the fixed 420 by 480 dp size, converted to pixels, is
     * applied here.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp)
        dialog?.window?.setLayout(
            ViewUtil.dp2px(context, 420f),
            ViewUtil.dp2px(context, 480f)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pictureProcess = PictureProcess(this)
        // The picker's orientation follows the device type: landscape on pads, portrait otherwise.
        if (DeviceUtil.isPad()) {
            pictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        } else {
            pictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        // Every cover change goes through this observer; binding to viewLifecycleOwner stops
        // updates once the view is destroyed.
        classEditViewModel.localCoverLiveData.observe(viewLifecycleOwner) { url ->
            showCoverImage(url)
        }
        etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Shows the error when the title is empty and refreshes the counter, so "hello" gives
            // "5/40"; the 40 is only displayed, and nothing here truncates the text.
            override fun afterTextChanged(s: Editable?) {
                val title = etTitle.text.toString()
                if (!TextUtils.isEmpty(title)) {
                    tvError.visibility = View.INVISIBLE
                } else {
                    tvError.visibility = View.VISIBLE
                }
                tvTitleCount.text = "${title.length}/40"
            }

        })
        // Each tap sets the source, cropping and single-picture limit again before launching the
        // picker.
        coverLayout.setOnClickListener {
            pictureProcess.setPictureFrom(PictureFrom.GALLERY)
            pictureProcess.setClip(true)
            pictureProcess.setMaxPictureCount(1)
            pictureProcess.execute(pickListener)
        }
        tvCancel.setOnClickListener { dismiss() }
        tvConfirm.setOnClickListener {
            val title = etTitle.text.toString()
            // An empty title makes the tap do nothing, and a null record below does the same.
            if (TextUtils.isEmpty(title)) {
                return@setOnClickListener
            }
            // Null when the user never picked a new cover.
            val localCover = classEditViewModel.localCoverLiveData.value
            val record = record
            if (record != null) {
                classEditViewModel.finishEditing(record, title, localCover) {
                    val intent = Intent()
                        .putExtra("record", record)
                        .putExtra("position", position)
                    // The result goes straight to the target fragment's onActivityResult rather
                    // than through the activity.
                    YXTLog.i(TAG, "onActivityCreated: $targetRequestCode, $targetFragment, $intent")
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                    dismiss()
                }
            }
        }
        // The cover URL is computed on Dispatchers.Default and drawn on Main; launchWhenResumed
        // holds the work until the fragment is resumed.
        record?.let {
            if (null != it.fileCommon.cover) {
                lifecycleScope.launchWhenResumed {
                    withContext(Dispatchers.Default) {
                        val coverUrl = it.getCoverUrl()
                        withContext(Dispatchers.Main) {
                            showCoverImage(coverUrl)
                        }
                    }
                }
            }
            /**
             * setText fires afterTextChanged, so the counter and error state are also initialised
             * here, including in the empty case.
             */
            etTitle.setText(it.shortDesc)
        } ?: etTitle.setText("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        YXTLog.i(TAG, "onActivityResult: $requestCode $resultCode $data")
        // Only these two request codes with RESULT_OK are forwarded to PictureProcess; anything
        // else is logged and dropped.
        if ((requestCode == 1104
                    || requestCode == 1106)
            && resultCode == Activity.RESULT_OK
        ) {
            pictureProcess.onProcessResult(requestCode, resultCode, data)
        }
    }

    /**
     * A null URL leaves the current image in place; the placeholder shows while Glide loads.
     */
    fun showCoverImage(coverUrl: String?) {
        if (null != coverUrl) {
            Glide.with(this)
                .load(coverUrl)
                .placeholder(R.drawable.ic_shangchuanfengmian)
                .into(ivCover)
        }
    }
}
