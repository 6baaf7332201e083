/*
 * Shows the replies of one question thread in a pull-to-refresh list and lets the user act on each
 * reply. onCreate registers a broadcast receiver and observes two lock results from
 * QaDetailLockViewModel, and onResume asks DataService for the thread's details. The receiver
 * stores the returned list in qaDetailList, reverses it and hands it to the adapter, which also
 * sets up the title bar's evaluate button. Row taps open the web player, while buttons inside rows
 * go through onClick to praise, collect, share or a lock request whose outcome returns through the
 * observers. qaDetailList is the state these paths share; it stays null until the first successful
 * broadcast.
 */
package com.briretix.student.lib.clazz.qa.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import cn.briretix.yxt.commonui.titlebar.TitleBarWithTextBtn
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.bak.FileCommonUtil
import com.briretix.student.lib.api.request.AddFavRequest
import com.briretix.student.lib.api.request.QaStarRequest
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.clazz.qa.QaListEntityUtil
import com.briretix.student.lib.clazz.qa.evaluate.EvaluateQaDialog
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.ClassShareDialogFragment
import cn.briretix.yxt.http.model.QADetailEntity
import cn.briretix.yxt.http.model.QAListEntity
import com.briretix.student.lib.p403.WebWrapper
import cn.briretix.yxt.http.api.response.QADetailResponse
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.util.system.NetworkUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

class PadQaDetailFragment : BaseFragment,
    View.OnClickListener {

    private var isValid: Boolean = true
    private var qaListEntity: QAListEntity? = null
    private lateinit var detaillist: PullToRefreshListView
    var adapterNew: QaDetailAdapter? = null
    /**
     * Written only by the receiver, and reversed in place by setDataNew, so every index taken from
     * it after a broadcast uses the reversed order.
     */
    private var qaDetailList: MutableList<QADetailEntity>? = null
    private lateinit var mTitleBar: TitleBarWithTextBtn


    private var mClassShareDialogFragment: ClassShareDialogFragment? = null


    /**
     * A plain instance owned by this fragment; the lock requests made in onClick report back
     * through its lockResultForInquire and lockResultForQuote LiveData.
     */
    private val mQaDetailLockViewModel = QaDetailLockViewModel()


    constructor()

    /**
     * The no-argument constructor leaves qaListEntity null, so initView stops after finding the
     * list and onResume fetches nothing; this constructor supplies the thread and the flag passed
     * to QaDetailAdapter.
     */
    constructor(qaListEntity: QAListEntity?, isValid: Boolean) {
        this.qaListEntity = qaListEntity
        this.isValid = isValid
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.activity_qa_detail, container, false)
        initView(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume. The result arrives as the "get_qa_detail" or
        // "get_qa_detail_error" broadcast handled by receiver. Skipped if qaListEntity is null.
        if (qaListEntity == null) {
            return
        }
        DataService.getService().getQADetail(
            mainApplication.token,
            qaListEntity!!.thread.dirid,
            qaListEntity!!.thread.id
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //注册广播
        val intentFilter = IntentFilter()
        intentFilter.addAction("get_qa_detail")
        intentFilter.addAction("get_qa_detail_error")

        //注册广播
        YXTLog.i(
            TAG, "onCreate " + "registerReceiver" + ", permission:" +
                    "com.briretix.P_yxt"
        )
        // Registered with the permission "com.briretix.P_yxt", so only broadcasters holding it reach
        // this receiver.
        requireContext().registerReceiver(
            receiver,
            intentFilter,
            "com.briretix.P_yxt",
            null
        )

        // Ignores results for another thread id. A successful inquire lock opens the record page
        // for that reply's file id; a failed one shows who holds the lock. qaListEntity is
        // non-null here because locks are only requested from adapter clicks, and the adapter
        // exists only when qaListEntity is set.
        mQaDetailLockViewModel.lockResultForInquire.observe(this) { lockResult ->
            YXTLog.i(TAG, "lockResultForInquire: $lockResult")

            if (lockResult.listEntity.thread.id != qaListEntity!!.thread.id) {
                YXTLog.i(TAG, "lockResultForInquire: id mis match")
                return@observe
            }

            if (lockResult.lockSuccess) {
                requireActivity().runOnUiThread {
                    val intent = Intent()
                    intent.putExtra("p403title", qaListEntity!!.thread.topic)
                    intent.putExtra("extra_qa", qaListEntity as Serializable?)
                    intent.putExtra("fileId", lockResult.detailEntity?.get_id())
                    WebWrapper.startP403Record(mContext, intent)
                }
            } else {
                ToastUtil.showShort(
                    requireContext(),
                    QaListEntityUtil.getLockedByOthersTip(requireContext(), qaListEntity!!)
                )
            }
        }

        // Same id check as above; a successful quote lock opens QuoteCollectionAcvity titled
        // "topic(userName)" with the whole thread attached.
        mQaDetailLockViewModel.lockResultForQuote.observe(this) { lockResult ->
            YXTLog.i(TAG, "lockResultForQuote: $lockResult")

            if (lockResult.listEntity.thread.id != qaListEntity!!.thread.id) {
                YXTLog.i(TAG, "lockResultForQuote: id mis match")
                return@observe
            }
            if (lockResult.lockSuccess) {
                val referenceimageIntent = Intent(mContext, QuoteCollectionAcvity::class.java)
                referenceimageIntent.putExtra(
                    "p403title",
                    qaListEntity!!.thread.topic + '(' + lockResult.detailEntity?.userName + ')'
                )
                referenceimageIntent.putExtra("qa", qaListEntity as Serializable?)
                mContext.startActivity(referenceimageIntent)
            } else {
                ToastUtil.showShort(
                    requireContext(),
                    QaListEntityUtil.getLockedByOthersTip(requireContext(), qaListEntity!!)
                )
            }
        }
    }

    /**
     * Undoes the registration made in onCreate, so the receiver stops getting broadcasts once the
     * fragment is gone.
     */
    override fun onDestroy() {
        requireActivity().unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun initView(view: View) {
        detaillist = view.findViewById<View>(R.id.lv_qa_detail) as PullToRefreshListView
        if (qaListEntity == null) {
            YXTLog.d(TAG, "onCreate qaListEntity is null")
            return
        }
        initTitleBar(view)
        adapterNew = QaDetailAdapter(requireContext(), qaListEntity!!, isValid)
        adapterNew!!.setOnClickListener(this)
        detaillist.refreshableView.adapter = adapterNew
        // 0x00000000 has zero alpha, so the list background is fully transparent.
        detaillist.refreshableView.setBackgroundColor(0x00000000)
        detaillist.isRefreshing = false
        detaillist.setOnItemClickListener { parent, view, position, id ->

            val entity = qaDetailList!![position - 1]

            val p403Url = entity._id
            val intent = Intent()
            intent.putExtra("p403url", p403Url)
            intent.putExtra("P403_COMMON_FILE_ID", entity._id)
            intent.putExtra(
                "p403title", qaListEntity!!.thread.topic + "("
                        + entity.userName + ")"
            )
            intent.putExtra("extra_qa", qaListEntity as Serializable?)
            // Builds the save descriptor as a JSON string; for sname "A", topic "B" and an
            // updateTime on 5 March the name is "A-B0305". Any exception leaves the extra as an
            // empty string.
            val saveId = try {
                val jsonStrNote = JSONObject()
                jsonStrNote.put("miniRootId", mainApplication.getUser_2().myMini) //目录id
                jsonStrNote.put("type", 2)
                jsonStrNote.put(
                    "name",
                    qaListEntity!!.thread.sname + "-" + qaListEntity!!.thread.topic + formatTime(
                        qaListEntity!!.thread.updateTime
                    )
                ) //名称
                jsonStrNote.toString() //保存文件的jsonstring
            } catch (ej: Exception) {
                ej.toString()
                ""
            }

            intent.putExtra(
                "saveUpime",
                saveId
            )

            // Teachers and assistants get tutor_replied only for entries whose genFrom is 108;
            // everyone else always gets tutor_has_inquire, true only when the org setting allows
            // it and genFrom is 108.
            if (mainApplication.isTeacherOrAssistant) {
                if (108 == entity.genFrom) {
                    intent.putExtra(
                        "tutor_replied",
                        true
                    )
                }
            } else {
                if (OrgSettingUtil.getInstance().getShowZW() && 108 == entity.genFrom) {

                    intent.putExtra("tutor_has_inquire", true);
                } else {
                    intent.putExtra("tutor_has_inquire", false);
                }

            }
            WebWrapper.startP403Player(mContext, intent)
        }
    }

    private fun initTitleBar(v: View) {
        mTitleBar = v.findViewById<View>(R.id.qa_detail_activity_title_bar) as TitleBarWithTextBtn
        mTitleBar.setTitle(qaListEntity!!.thread.topic)
        mTitleBar.setOnBackClickListener { parentFragmentManager.popBackStack() }
    }

    /**
     * Shown only to students and only with at least two entries; a single entry hides the button.
     */
    private val evaluateVisible: Boolean
        get() = if (MainApplication.getApplication().isStudent) (qaDetailList?.size ?: 0) > 1 else false

    /**
     * Non-students can never evaluate; with no list or one entry this returns true. Otherwise it
     * checks the entry at size - 2 against a span of 15 days (1,296,000,000 ms) and returns false
     * when TimeFormatUtil.isLaterThan reports true for it.
     */
    private val canStudentEvaluate: Boolean
        get() {
            if (!MainApplication.getApplication().isStudent) {
                return false
            }

            if (qaDetailList == null || qaDetailList!!.size <= 1) {
                return true
            }

            val lastDetail = qaDetailList!![qaDetailList!!.size - 2]
            if (TimeFormatUtil.isLaterThan(lastDetail.createTime, 15 * 24 * 60 * 60 * 1000L)) {
                return false
            }
            return true
        }

    /**
     * The reversal is in place, and the receiver passes qaDetailList itself, so the stored list
     * changes order as well. The evaluate button is set up again on every broadcast, with
     * visibility and enabled state taken from the two getters above.
     */
    private fun setDataNew(detailList: MutableList<QADetailEntity>) {
        detailList.reverse()
        adapterNew!!.setData(detailList, qaListEntity!!.thread)

        mTitleBar.setRightBtn(
            R.string.bb_evaluate, evaluateVisible, canStudentEvaluate
        ) {
            YXTLog.i(
                TAG,
                "评价 onClick"
            )
            // canStudentEvaluate is checked again at click time because time may have passed since
            // the button was set up. The dialog gets the userId of the same size - 2 entry the
            // check used.
            if (canStudentEvaluate) {
                if (NetworkUtil.isNetworkConnected(requireContext())) {
                    val dialog = EvaluateQaDialog(
                        requireActivity()
                    )
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setData(qaListEntity!!.thread.dirid, qaDetailList!![qaDetailList!!.size - 2].userId)
                    dialog.show()
                } else {
                    ToastUtil.showShort(requireContext(), R.string.network_failed)
                }
            } else {
                ToastUtil.showShort(requireContext(), R.string.overtime_tip)
            }
        }
    }

    /**
     * Handles the two actions registered in onCreate. On success the "data" extra must be a
     * QADetailResponse; a null list still overwrites qaDetailList, so the getters treat it as
     * empty while the adapter keeps its earlier rows.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            YXTLog.i(TAG, "onReceive, action: $action")
            if ("get_qa_detail" == action) {
                val response = intent.getSerializableExtra("data") as QADetailResponse
                qaDetailList = response.qaDetailList
                YXTLog.i(
                    TAG, "onReceive response.qaDetailList size:"
                            + qaDetailList?.size
                )
                if (qaDetailList != null) {
                    setDataNew(qaDetailList!!)
                }
            } else if ("get_qa_detail_error" == action) {
                ToastUtil.showShort(context, R.string.dialog_content_network_err)
            }
        }
    }

    /**
     * The adapter must set each button's tag to its QADetailEntity, or the cast fails. inquire and
     * reply both request the inquire lock, so both end in the record page.
     */
    override fun onClick(v: View) {
        val `object` = v.tag as QADetailEntity

        when (v.id) {
            R.id.praise -> {
                // A selected praise button marks the reply as already praised, so no second
                // request is sent.
                if (!v.isSelected) {
                    praise(`object`)
                }
            }
            R.id.collect -> {
                collect(`object`)
            }
            R.id.share -> {
                val materialDeatil = FileCommonUtil.toFileCommon(`object`)
                showShareFragment(materialDeatil)
            }
            R.id.inquire -> {
                mQaDetailLockViewModel.lockForInquire(qaListEntity!!, `object`)
            }
            R.id.reply -> {
                mQaDetailLockViewModel.lockForInquire(qaListEntity!!, `object`)
            }
            R.id.quote -> {
                mQaDetailLockViewModel.lockForQuote(qaListEntity!!, `object`)
            }
        }
    }


    private fun showShareFragment(materialDeatil: FileCommon) {

        mClassShareDialogFragment = ClassShareDialogFragment.getInstance(
            materialDeatil
        )

        mClassShareDialogFragment!!.show(parentFragmentManager, "teaching_material")
    }

    /**
     * On success the star count is raised locally by one and the list is redrawn; a failure is
     * only logged. AutoDispose ends the subscription at the matching lifecycle event, so callbacks
     * do not arrive after the fragment is torn down.
     */
    private fun praise(detail: QADetailEntity?) {
        if (detail == null) {
            return
        }

        RetrofitHelper.getService()
            .qaStar(
                QaStarRequest(
                    detail.get_id(),
                    qaListEntity!!.thread.id
                )
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Any) {
                    YXTLog.i(
                        TAG,
                        "Praise success."
                    )
                    detail.star = detail.star + 1
                    if (adapterNew != null) {
                        adapterNew!!.notifyDataSetChanged()
                    }
                }

                override fun onError(e: Throwable) {
                    YXTLog.i(
                        TAG,
                        "Praise failed."
                    )
                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Adds the reply to the user's favourites folder. On success it records a true flag in SpUtil
     * under the reply id, redraws the list and shows a toast; a failure is only logged.
     */
    private fun collect(detail: QADetailEntity?) {
        if (detail == null) {
            return
        }
        RetrofitHelper.getService()
            .addFav(
                AddFavRequest(
                    MainApplication.getApplication().user.myFav,
                    detail._id
                )
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Any) {
                    YXTLog.i(
                        TAG,
                        "Collect success."
                    )

                    SpUtil.saveBoolenApplyBriretix(detail.get_id(), true)
                    if (adapterNew != null) {
                        adapterNew!!.notifyDataSetChanged()
                    }

                    ToastUtil.showShort(
                        context,
                        resources.getString(R.string.tutor_collect_success)
                    )
                }

                override fun onError(e: Throwable) {
                    YXTLog.i(
                        TAG,
                        "Collect failed."
                    )
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Gives month and day only, in the default time zone; 5 March becomes "0305". A new formatter
     * is built on each call.
     */
    private fun formatTime(time: Long): String {
        val date = Date(time)
        val formatter = SimpleDateFormat("MMdd")
        return formatter.format(date)
    }

    companion object {
        internal const val TAG = "PadQaDetailFragment"
    }
}
