/*
 * Shows the replies of one Q&A thread on a phone screen and lets the user open, quote, inquire on,
 * praise, collect, share and evaluate them. The thread arrives as a serialized intent extra. Every
 * onResume asks DataService for the details, and the answer comes back as a "get_qa_detail"
 * broadcast that the receiver hands to setDataNew for the adapter. Quote and inquire clicks first
 * ask QaDetailLockViewModel for a lock, and its LiveData results decide whether a new screen opens
 * or a locked-by-others tip appears. Praise and collect call the Retrofit service on the io
 * scheduler and update the list on the main thread, bound to the activity lifecycle by
 * AutoDispose.
 */
package com.briretix.student.lib.clazz.qa.detail

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import cn.briretix.yxt.commonui.titlebar.TitleBarWithTextBtn
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.alibaba.fastjson.JSON
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.bak.FileCommonUtil
import com.briretix.student.lib.api.request.AddFavRequest
import com.briretix.student.lib.api.request.QaStarRequest
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.clazz.qa.QaListEntityUtil
import com.briretix.student.lib.clazz.qa.evaluate.EvaluateQaFragment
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

class PhoneQaDetailActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mTitleBar: TitleBarWithTextBtn

    private var qaListEntity: QAListEntity? = null
    /**
     * Read from the CLASS_VALID extra with a default of false, and passed unchanged to the
     * adapter.
     */
    private var isValid = true
    var adapterNew: QaDetailAdapter? = null
    private var context: Context? = null
    private var detaillist: PullToRefreshListView? = null
    /**
     * Holds the last list received by broadcast; setDataNew reverses this same instance in place,
     * so every later index into it uses display order.
     */
    private var qaDetailList: MutableList<QADetailEntity>? = null
    /**
     * Owned directly by the activity; onCreate observes its two lock-result LiveData.
     */
    private val mQaDetailLockViewModel = QaDetailLockViewModel()

    override fun getName(): String {
        return "辅导详情"
    }

    companion object {

        private val TAG = "PhoneQaDetailActivity"

        const val QA_LIST_DETAIL = "qa_list_detail"
        const val CLASS_VALID = "class_valid"
    }

    /**
     * A "get_qa_detail" broadcast replaces qaDetailList and rebinds the list, while
     * "get_qa_detail_error" only shows a network toast; no other action reaches here because of
     * the filter built in onCreate.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            YXTLog.i(TAG, "onReceive, action: $action")
            if ("get_qa_detail" == action) {
                val response = intent.getSerializableExtra("data") as QADetailResponse?
                qaDetailList = response!!.qaDetailList
                YXTLog.i(TAG, "onReceive response.qaDetailList size:"+qaDetailList?.size)
                qaDetailList?.let {
                    setDataNew(it)
                }
            } else if ("get_qa_detail_error" == action) {
                ToastUtil.showShort(context, R.string.dialog_content_network_err)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YXTLog.i(TAG, "onCreate")
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_qa_detail)

        context = this
        val filter = IntentFilter().apply {
            addAction("get_qa_detail")
            addAction("get_qa_detail_error")
        }
        YXTLog.i(TAG, "onCreate registerReceiver: permission:com.briretix.P_yxt")
        // Only senders holding this permission are delivered; the registration is paired with the
        // unregister in onDestroy, which still runs when onCreate finishes early below.
        registerReceiver(receiver, filter, "com.briretix.P_yxt", null)
        qaListEntity = intent.getSerializableExtra(QA_LIST_DETAIL) as QAListEntity?
        isValid = intent.getBooleanExtra(CLASS_VALID, false)

        detaillist = findViewById(R.id.lv_qa_detail)


        // Without the thread extra nothing else can be built, so the screen closes before the
        // title bar and adapter exist.
        if (qaListEntity == null) {
            YXTLog.d(TAG, "onCreate qaListEntity is null")
            ToastUtil.showShort(context, "数据异常，重新点击一下试试哦")
            finish()
            return
        }

        initTitleBar()

        adapterNew =
            QaDetailAdapter(this ,qaListEntity!! ,isValid)
        adapterNew!!.setOnClickListener(this)
        detaillist!!.refreshableView.adapter = adapterNew
        detaillist!!.refreshableView.setBackgroundColor(Color.TRANSPARENT)
        detaillist!!.setRefreshing(false)

        detaillist!!.setOnItemClickListener { _, _, position, _ ->

            val fileEntity = qaDetailList!![position - 1]
            val p403url = fileEntity._id
            val intent = Intent().apply {
                putExtra("p403url", p403url)
                putExtra("P403_COMMON_FILE_ID", fileEntity._id)
                putExtra("p403title", qaListEntity!!.thread.topic + "(" + fileEntity.userName + ")")
                putExtra("extra_qa", qaListEntity as Serializable?)

                // Builds a JSON string with the user's mini root id, type 2, and a name of sname,
                // a dash, the topic and the MMdd update date, e.g. "A-B0305"; any failure falls
                // back to an empty string.
                val saveUpdateInfos = try {
                    JSONObject().apply {
                        put("miniRootId", mainApplication.getUser_2().myMini)
                        put("type", 2)
                        put("name", qaListEntity!!.thread.sname + "-" + qaListEntity!!.thread.topic + formatTime(qaListEntity!!.thread.updateTime))
                    }.toString()
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                putExtra("saveUpime", saveUpdateInfos)
                // Teachers and assistants get tutor_replied only for replies with genFrom 108;
                // students always get tutor_has_inquire, true only when the org setting getShowZW
                // is on and genFrom is 108.
                if (mainApplication.isTeacherOrAssistant) {
                    if (fileEntity.genFrom == 108) {
                        putExtra("tutor_replied", true)
                    }
                } else {
                    if (OrgSettingUtil.getInstance().getShowZW() && fileEntity.getGenFrom() == 108) {
                        putExtra("tutor_has_inquire", true)
                    } else {
                        putExtra("tutor_has_inquire", false)
                    }
                }
            }
            WebWrapper.startP403Player(mContext, intent)
        }

        // A result whose thread id differs from this screen's thread is ignored; on success the
        // recorder opens with the reply's file id, otherwise the locked-by-others tip is shown.
        mQaDetailLockViewModel.lockResultForInquire.observe(this) { result ->
            YXTLog.i(TAG, "lockResultForInquire: ${result}")
            if (result.listEntity.thread.id != qaListEntity!!.thread.id) {
                YXTLog.i(TAG, "lockResultForInquire: id mis match")
                return@observe
            }

            if (result.lockSuccess) {
                runOnUiThread {
                    val intent = Intent().apply {
                        putExtra("p403title", qaListEntity!!.thread.topic)
                        putExtra("extra_qa", qaListEntity as Serializable?)
                        putExtra("fileId", result.detailEntity?._id)
                    }
                    WebWrapper.startP403Record(mContext, intent)
                }
            } else {
                ToastUtil.showShort(this, QaListEntityUtil.getLockedByOthersTip(this, qaListEntity!!))
            }
        }

        // Same id check as the inquire result; on success opens QuoteCollectionAcvity titled
        // "topic(userName)" for the locked reply.
        mQaDetailLockViewModel.lockResultForQuote.observe(this) { result ->
            YXTLog.i(TAG, "lockResultForQuote: ${result}")

            if (result.listEntity.thread.id != qaListEntity!!.thread.id) {
                YXTLog.i(TAG, "lockResultForQuote: id mis match")
                return@observe
            }

            if (result.lockSuccess) {
                val intent = Intent(mContext, QuoteCollectionAcvity::class.java)
                intent.putExtra("p403title", "${qaListEntity!!.thread.topic}(${result.detailEntity?.userName})")
                intent.putExtra("qa", qaListEntity as Serializable?)
                mContext.startActivity(intent)
            } else {
                ToastUtil.showShort(this, QaListEntityUtil.getLockedByOthersTip(this, qaListEntity!!))
            }
        }
    }

    private fun initTitleBar() {
        mTitleBar = findViewById(R.id.qa_detail_activity_title_bar)
        mTitleBar.setTitle(qaListEntity!!.thread.topic)
        mTitleBar.setOnBackClickListener { finish() }
    }

    /**
     * The evaluate button shows only for students and only once the thread has at least two
     * entries.
     */
    private val evaluateVisible: Boolean
        get() = MainApplication.getApplication().isStudent && (qaDetailList?.size ?: 0) > 1

    /**
     * Non-students can never evaluate. With two or more entries, the second-to-last entry's
     * createTime is checked against a window of 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 ms, and
     * evaluation is allowed only when isLaterThan reports false. With zero or one entry the result
     * is true. The 1000.toLong() turns the product into Long arithmetic.
     */
    private fun canStudentEvaluate(): Boolean {
        if (!MainApplication.getApplication().isStudent) {
            return false
        }

        qaDetailList?.let {
            if (it.size > 1) {
                val lastReplyTime = it[it.size - 2].createTime
                return !TimeFormatUtil.isLaterThan(lastReplyTime, 15 * 24 * 60 * 60 * 1000.toLong())
            }
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        YXTLog.i(TAG, "onResume")
        // Refetching on every resume refreshes the thread when the user returns from the player,
        // recorder, quote or evaluate screens; the result arrives through the receiver, not as a
        // return value.
        DataService.getService().getQADetail(mainApplication.token, qaListEntity!!.thread.dirid, qaListEntity!!.thread.id)
    }

    private fun setDataNew(detailList: MutableList<QADetailEntity>) {
        YXTLog.i(TAG, "setDataNew, data: ${JSON.toJSONString(detailList)}")

        // Reverses in place; because the caller passes qaDetailList itself, the item-click and
        // evaluate lookups below see the same order as the adapter.
        detailList.reverse()
        adapterNew!!.setData(detailList, qaListEntity!!.thread)

        // Visibility and enabled state are fixed when the data is bound, so the click handler
        // checks canStudentEvaluate again because time may have passed. The evaluated user is the
        // author of the second-to-last entry, the same entry whose time sets the deadline.
        mTitleBar.setRightBtn(R.string.bb_evaluate, evaluateVisible, canStudentEvaluate()) {
            YXTLog.i(TAG, "评价 onClick")
            if (canStudentEvaluate()) {
                if (NetworkUtil.isNetworkConnected(this)) {
                    EvaluateQaFragment.launchActivityFrom(
                        this as Activity,
                        qaListEntity!!.thread.dirid,
                        qaDetailList!![qaDetailList!!.size - 2].userId
                    )
                } else {
                    ToastUtil.showShort(this, R.string.network_failed)
                }
            } else {
                ToastUtil.showShort(this, R.string.overtime_tip)
            }
        }
    }

    /**
     * Adapter buttons carry their QADetailEntity in the view tag, and untagged views are ignored.
     * A praise button that is already selected sends no request.
     */
    override fun onClick(v: View) {
        if (v.tag == null) return

        val detailEntity = v.tag as QADetailEntity
        when (v.id) {
            R.id.quote -> mQaDetailLockViewModel.lockForQuote(qaListEntity!!, detailEntity)
            R.id.reply, R.id.inquire -> mQaDetailLockViewModel.lockForInquire(qaListEntity!!, detailEntity)
            R.id.praise -> if (!v.isSelected) {
                praise(detailEntity)
            }
            R.id.share -> {
                showShareFragment(FileCommonUtil.toFileCommon(detailEntity))
            }
            R.id.collect -> {
                collect(detailEntity)
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        YXTLog.i(TAG, "onDestroy")
        unregisterReceiver(receiver) // 反注册广播
        super.onDestroy()
    }

    private var mClassShareDialogFragment: ClassShareDialogFragment? = null

    /**
     * Keeps the dialog in a field and shows it under the "teaching_material" tag.
     */
    private fun showShareFragment(materialDeatil: FileCommon) {
        mClassShareDialogFragment = ClassShareDialogFragment.getInstance(materialDeatil)
        mClassShareDialogFragment!!.show(supportFragmentManager, "teaching_material")
    }

    /** 点赞  */
    private fun praise(detail: QADetailEntity?) {
        if (detail == null) {
            return
        }
        RetrofitHelper.getService()
            .qaStar(QaStarRequest(detail._id, qaListEntity!!.thread.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(o: Any) {
                    YXTLog.i(TAG, "Praise success.")
                    detail.star = detail.star + 1
                    if (adapterNew != null) {
                        adapterNew!!.notifyDataSetChanged()
                    }
                }

                override fun onError(e: Throwable) {
                    YXTLog.i(TAG, "Praise failed.")
                }

                override fun onComplete() {}
            })
    }

    /** 收藏  */
    private fun collect(detail: QADetailEntity?) {
        if (detail == null) {
            return
        }
        RetrofitHelper.getService()
            .addFav(AddFavRequest(MainApplication.getApplication().user.myFav, detail._id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(o: Any) {
                    YXTLog.i(TAG, "Collect success.")
                    SpUtil.saveBoolenApplyBriretix(detail._id, true)

                    if (adapterNew != null) {
                        adapterNew!!.notifyDataSetChanged()
                    }
                    ToastUtil.showShort(
                        this@PhoneQaDetailActivity,
                        this@PhoneQaDetailActivity.resources.getString(R.string.tutor_collect_success)
                    )
                }

                override fun onError(e: Throwable) {
                    YXTLog.i(TAG, "Collect failed.")
                }

                override fun onComplete() {}
            })
    }

    /**
     * Uses the default locale and time zone, so a timestamp falling on 5 March gives "0305".
     */
    private fun formatTime(time: Long): String {
        val date = Date(time)
        return SimpleDateFormat("MMdd").format(date)
    }
}
