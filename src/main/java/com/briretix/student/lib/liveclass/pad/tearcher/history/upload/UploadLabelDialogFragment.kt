/*
 * Shows a dialog that lists labels loaded from the class service, lets the user create more labels
 * through a popup, and uploads a history record's file to the user's organization tagged with the
 * selected labels. The record and its position arrive as fragment arguments. onActivityCreated
 * fills the adapter. The add popup posts new labels and appends the returned ones, and the upload
 * button sends the request. Every outcome goes back to the parent fragment through
 * onActivityResult with request code 10001: RESULT_OK with the record and position after a
 * successful upload, or 3002 on cancel or failure.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.http.bean.clazz.AddLabelsReq
import cn.briretix.yxt.http.bean.clazz.SearchLabelsReq
import cn.briretix.yxt.http.bean.clazz.UploadToOrgReq

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.briretix.plasoliveclassandroidsdk.util.Res
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation
import cn.briretix.yxt.http.model.HistoryClassEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadLabelDialogFragment : DialogFragment() {
    /**
     * Read from arguments in onCreate and may be null; a null record makes the upload send a null
     * fileId and return a null record extra.
     */
    private var record: HistoryClassEntity.RsBean? = null
    /**
     * getInt falls back to -1 when the key is missing; the field stays null only when there are no
     * arguments at all.
     */
    private var position: Int? = null

    private lateinit var tvAddLabel: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvUpload: TextView
    private lateinit var labelListView: RecyclerView

    /**
     * Built lazily on the first showAddLabelsPopup call and reused afterwards; etLabel and tvAdd
     * are assigned only then, so addLabels must not run earlier.
     */
    private var addLabelsPopup: PopupWindow? = null
    private lateinit var etLabel: EditText
    private lateinit var tvAdd: TextView

    /**
     * Assigned in onViewCreated; the label search started in onActivityCreated writes into it.
     */
    lateinit var adapter: SearchLabelsAdapter

    companion object{
        private const val TAG = "UploadLabel"

        /**
         * Arguments go into a Bundle so they survive fragment re-creation, which requires RsBean
         * to be Serializable.
         */
        fun getInstance(position: Int, record: HistoryClassEntity.RsBean):UploadLabelDialogFragment{
            val dialogFragment = UploadLabelDialogFragment()
            val bundle = Bundle().apply {
                putSerializable("record", record)
                putInt("position", position)
            }
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast turns a missing argument into null instead of throwing.
        record = arguments?.getSerializable("record") as HistoryClassEntity.RsBean?
        position = arguments?.getInt("position", -1)
        if(record == null){
            Log.e(TAG, "onCreate: record not found" )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_upload_label, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvAddLabel = view.findViewById(R.id.tvAddLabel)
        tvCancel = view.findViewById(R.id.tvCancel)
        tvUpload = view.findViewById(R.id.tvUpload)
        labelListView = view.findViewById(R.id.labelListView)

        // When creating tags is disabled, the add button is hidden, so the popup and addLabels can
        // never be reached.
        val isDisableCreateTag = BuildClassOperation.isDisableCreateTag()
        if (isDisableCreateTag){
            tvAddLabel.visibility = View.GONE
        }
        tvAddLabel.setOnClickListener {
            showAddLabelsPopup()
        }
        tvCancel.setOnClickListener {
            setCancelData()
            dismiss()
        }
        tvUpload.setOnClickListener {
            uploadToOrg()
        }

        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        labelListView.layoutManager = flexboxLayoutManager
        adapter = SearchLabelsAdapter()
        labelListView.adapter = adapter
    }

    fun setCancelData(){
        Log.d(TAG, "setCancelData: $parentFragment")
        // Calls the parent's onActivityResult directly; cancel and success share request code
        // 10001, so the parent tells them apart only by the result code.
        parentFragment?.onActivityResult(10001, 3002, null)
    }
    fun setOKData(){
        Log.d(TAG, "setOKData: $parentFragment")
        // The record extra carries isUploadToOrg already set to true by uploadToOrg.
        parentFragment?.onActivityResult(10001, Activity.RESULT_OK, Intent()
            .putExtra("record",record)
            .putExtra("position", position))
    }

    private fun uploadToOrg(){
        // The selection is captured at click time, before the coroutine suspends.
        val selectedLabels = adapter.getSelectedLabels()
        // launchWhenResumed pauses the block whenever the fragment leaves the resumed state.
        lifecycleScope.launchWhenResumed {
            try{
                val classService = RetrofitHelper.getClassService()
                val uploadToOrgReq = UploadToOrgReq(
                    MainApplication.getApplication().userOrgId,
                    record?.fileId,
                    tag = selectedLabels
                )
                classService.uploadToOrg(uploadToOrgReq)
                // The flag is set only after the service call returns without throwing.
                record?.fileCommon?.isUploadToOrg = true
                withContext(Dispatchers.Main) {
                    setOKData()
                    dismiss()
                }
            }catch (e: Exception){
                // Any exception, network errors included, reports result 3002 and closes the
                // dialog, just like Cancel.
                Log.e(TAG, "uploadToOrg: ", e)
                withContext(Dispatchers.Main) {
                    setCancelData()
                    dismiss()
                }
            }
        }
    }

    private fun showAddLabelsPopup(){
        // dp64 serves both as the popup height and in the horizontal offset below.
        val dp64 = Res.dp2px(context, 64f)
        if(addLabelsPopup == null){
            val popupView = LayoutInflater.from(context).inflate(R.layout.popup_add_labels, null)
            etLabel = popupView.findViewById(R.id.etLabels)
            tvAdd = popupView.findViewById(R.id.tvAdd)
            tvAdd.setOnClickListener {
                addLabelsPopup?.dismiss()
                addLabels()
            }
            addLabelsPopup = PopupWindow(popupView,
                Res.dp2px(context, 371f), dp64, true).apply {
                isOutsideTouchable = true
                elevation = 18f
                setBackgroundDrawable(ResourcesCompat.getDrawable(resources,
                    R.drawable.bg_radius_8dp, null))
            }
        }
        // Before the popup's first layout, tvAdd.width is 0, so the first show is shifted left by
        // 64dp; the vertical offset is 8 pixels.
        addLabelsPopup?.showAsDropDown(tvAddLabel, tvAdd.width - dp64,8)
    }

    private fun addLabels(){

        val name = etLabel.text.toString().trim()
        // The field is cleared before the request, so a reused popup opens empty after a
        // successful add; a failed request puts the typed text back and shows the popup again.
        etLabel.text.clear()
        // Example: "math  physics" splits into ["math", "", "physics"]; the empty token is
        // skipped, and the comma goes before index 2, giving "math,physics". After the trim, only
        // an all-blank input leaves index 0 empty. Only spaces separate labels, not tabs.
        val strings = name.split(" ")
        val stringBuilder = StringBuilder()
        strings.forEachIndexed { index, s ->
            if(!TextUtils.equals(s, "")){
                if(index != 0){
                    stringBuilder.append(",")
                }
                stringBuilder.append(s)
            }
        }
        // Blank input sends no request, and the field is already cleared.
        if(stringBuilder.isEmpty()){
            return
        }
        lifecycleScope.launchWhenResumed {
            try {
                val service = RetrofitHelper.getClassService()
                val addLabelsReq = AddLabelsReq(stringBuilder.toString())
                val list = service.addLabels(addLabelsReq)
                withContext(Dispatchers.Main) {
                    // A null response adds nothing; otherwise the returned labels are appended to
                    // the adapter.
                    list?.let { adapter.addLabels(it) }
                }
            }catch (e: Exception){
                // a failed request leaves the label list unchanged
                Log.e(TAG, "addLabels: ", e)
                withContext(Dispatchers.Main) {
                    etLabel.setText(name)
                    showAddLabelsPopup()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.i(TAG, "onActivityCreated: ")
        // launchWhenCreated lets the search run as soon as the fragment is created; the response's
        // labels replace the adapter contents, and a null response or null labels leave it
        // unchanged.
        lifecycleScope.launchWhenCreated {
            try {
                val service = RetrofitHelper.getClassService()
                val searchLabelsReq = SearchLabelsReq("")
                val rsBean = service.searchLabels(searchLabelsReq)
                withContext(Dispatchers.Main) {
                    rsBean?.labels?.let { adapter.setLabels(it) }
                }
            }catch (e: Exception){
                // a failed request leaves the label list empty
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The window size is set in onResume, when the dialog's window exists, and it is reapplied
        // on every resume.
        val attributes = dialog?.window?.attributes
        if(attributes != null){
            attributes.width = Res.dp2px(context, 530f)
            attributes.height = Res.dp2px(context, 440f)
            dialog?.window?.attributes = attributes
        }
        // Removing the window background and decor padding lets the inflated layout's own
        // background fill the 530x440dp window.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
    }

}
