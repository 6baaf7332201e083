/*
 * Shows a dialog for editing a history class record's title and picking a new cover image, then
 * sends the edited record back to the target fragment. getInstance puts the record and list
 * position into the arguments, and onCreate reads them back. onActivityCreated wires the listeners
 * and fills in the starting values. A picked image goes from PictureProcess through pickListener
 * into the view model's localCoverLiveData, whose observer shows it. Confirm reads that same value
 * and passes it to finishEditing, whose callback returns RESULT_OK with record and position to
 * targetFragment.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.edit

import android.content.pm.ActivityInfo
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import com.bumptech.glide.Glide
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.pad.tearcher.history.getCoverUrl
import cn.briretix.yxt.http.model.HistoryClassEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.evtatec.image.picturelib.PictureFrom
import net.evtatec.image.picturelib.PictureProcess
import net.evtatec.image.picturelib.listener.OnPicturePickListener

class ClassEditDialogFragment : AppCompatDialogFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the picked cover held in
     * localCoverLiveData belongs to this dialog's view model.
     */
    private val classEditViewModel by lazy {
        ViewModelProvider(this).get(ClassEditViewModel::class.java)
    }

    private lateinit var etTitle: EditText
    private lateinit var tvTitleCount: TextView
    private lateinit var tvError: TextView
    private lateinit var coverLayout: View
    private lateinit var ivCover: ImageView
    private lateinit var tvUploadCover: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView

    /**
     * Stays -1 only when there are no arguments at all, because Bundle.getInt returns 0 for a
     * missing key.
     */
    private var position = -1
    var record: HistoryClassEntity.RsBean? = null
    private lateinit var pictureProcess: PictureProcess

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null "record" leaves record null, so the title starts empty and Confirm
        // does nothing.
        record = arguments?.getSerializable("record") as HistoryClassEntity.RsBean?
        position = arguments?.getInt("position") ?: -1
        if (record == null) {
            Log.e(TAG, "onCreate: record not found")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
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

    override fun onResume() {
        super.onResume()
        // Set in onResume because the dialog's window exists by then; the 420 by 480 dp size is
        // converted to pixels for the current screen.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp)
        dialog?.window?.setLayout(ViewUnitConversionUtil.dp2px(context, 420f), ViewUnitConversionUtil.dp2px(context, 480f))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The picker is locked to landscape on pads and to portrait otherwise.
        pictureProcess = PictureProcess(this).apply {
            if (MainApplication.getApplication().isPad) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }

        // Bound to viewLifecycleOwner so the cover is not updated after the dialog's view is
        // destroyed.
        classEditViewModel.localCoverLiveData.observe(viewLifecycleOwner) {
            showCoverImage(it)
        }

        etTitle.addTextChangedListener(object : TextWatcher {
            // Runs after every edit, including the setText calls below, so the error label and
            // counter start correct; 12 characters show "12/40". The limit itself is not enforced
            // here.
            override fun afterTextChanged(s: Editable?) {
                val text = etTitle.text.toString()
                if (!TextUtils.isEmpty(text)) {
                    tvError.visibility = View.INVISIBLE
                } else {
                    tvError.visibility = View.VISIBLE
                }

                tvTitleCount.text = text.length.toString() + "/40"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        coverLayout.setOnClickListener {
            // The picker options are set again on every click: gallery only, cropping on, and one
            // picture.
            pictureProcess.setPictureFrom(PictureFrom.GALLERY)
            pictureProcess.setClip(true)
            pictureProcess.setMaxPictureCount(1)
            pictureProcess.execute(pickListener)
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvConfirm.setOnClickListener {
            // A blank title returns silently; the error label is already visible through the text
            // watcher.
            val title = etTitle.text.toString()
            if (TextUtils.isEmpty(title)) {
                return@setOnClickListener
            }
            // Null when no new cover was picked during this dialog.
            val path = classEditViewModel.localCoverLiveData.value as String?
            if (record != null) {
                // The callback builds the result under the same "record" and "position" keys that
                // getInstance uses, then closes the dialog.
                classEditViewModel.finishEditing(record!!, title, path) {
                    val intent = Intent()
                        .putExtra("record", record)
                        .putExtra("position", position)
                    Log.i(TAG, "onActivityCreated: $targetRequestCode, $targetFragment, $intent")
                    // The result only reaches a fragment that set this dialog's target; with no
                    // target the dialog just closes.
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                    dismiss()
                }
            }
        }

        record?.let {
            if (it.fileCommon.cover != null) {
                // Deferred until the fragment is resumed; getCoverUrl runs on the Default
                // dispatcher and the image is shown back on Main.
                lifecycleScope.launchWhenResumed {
                    withContext(Dispatchers.Default) {
                        val cover = record!!.getCoverUrl()
                        withContext(Dispatchers.Main) {
                            showCoverImage(cover)
                        }
                    }
                }
            }
            etTitle.setText(it.shortDesc)
        } ?: etTitle.setText("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult: $requestCode $resultCode $data")
        // 1104 and 1106 are the picture picker's request codes
        if (requestCode == 1104 || requestCode == 1106) {
            // Only successful results are passed on to pictureProcess, so a cancelled pick changes
            // nothing.
            if (resultCode == Activity.RESULT_OK) {
                pictureProcess.onProcessResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * A null URL leaves the current image; the upload placeholder shows while Glide loads.
     */
    fun showCoverImage(coverUrl: String?) {
        if (coverUrl != null) {
            Glide.with(this)
                .load(coverUrl)
                .placeholder(R.drawable.ic_shangchuanfengmian)
                .into(ivCover)
        }
    }

    private val pickListener = object : OnPicturePickListener {
        override fun onSuccess(pictures: List<String>?) {
            Log.d(TAG, "onSuccess: $pictures")
            // A null or empty list is ignored, and only the first path is used since the picker
            // allows one picture.
            if (pictures.isNullOrEmpty()) {
                return
            }
            classEditViewModel.updateLocalCover(pictures[0])
        }

        override fun onError(e: Exception?) {
            Log.e(TAG, "onError: ", e)
        }
    }

    companion object {
        private const val TAG = "ClassEdit"

        /**
         * The record goes into the arguments through putSerializable, so the fragment can build it
         * again in onCreate after being recreated.
         */
        fun getInstance(position: Int, record: HistoryClassEntity.RsBean): ClassEditDialogFragment {
            val fragment = ClassEditDialogFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("record", record)
                putInt("position", position)
            }
            return fragment
        }
    }

}
