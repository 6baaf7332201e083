/*
 * Shows a dialog where the user edits a title and description for an ordered product, then shares
 * a link to it through WeChat chat, WeChat Moments, QQ or a poster dialog. The order entity
 * travels in the fragment arguments, put there by newInstance and read back through mData.
 * onViewCreated binds the views and prefills the fields, and onClick sends each button to its
 * share path. Every path builds its link with getShareUrl. The WeChat path downloads a thumbnail
 * off the main thread before sending, while the QQ path passes the image URL as it is.
 */
package com.briretix.student.lib.mine.order.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.api.response.OrgShareInfoBean
import com.briretix.student.lib.model.MyOrderEntity
import com.briretix.util.BriretixProp
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

class SOrderShareDialogFragment : AppCompatDialogFragment(), View.OnClickListener {
    private lateinit var mIvClose: ImageView
    private lateinit var mEtShareTitle: EditText
    private lateinit var mEtShareDesc: EditText
    private lateinit var mLlPoster: LinearLayout
    private lateinit var mTvWeChat: TextView
    private lateinit var mTvFriendCircle: TextView
    private lateinit var mTvQQ: TextView

    /**
     * Read from the arguments on every access rather than cached; it is null when the fragment was
     * not built by newInstance or the stored value has another type.
     */
    val mData: MyOrderEntity.ObjBean.ListBean?
        get() = arguments?.getSerializable(MY_ORDER) as? MyOrderEntity.ObjBean.ListBean

    /**
     * If the user clears a field, the title falls back to the invite_study string and the
     * description falls back to the product name, then to an empty string; the poster path reads
     * the raw text and does not use these fallbacks.
     */
    private val mShareTitle get() = mEtShareTitle.text.toString().ifEmpty { getString(R.string.invite_study) }
    private val mShareDesc get() = mEtShareDesc.text.toString().ifEmpty { mData?.product_name ?: "" }

    companion object{
        val TAG = "SOrderShareDialogFragment"
        const val MY_ORDER = "MyOrder"
        /**
         * Both limits count bytes of the UTF-8 encoding that Kotlin's toByteArray uses by default,
         * so a Chinese character costs 3 bytes: 171 such characters make 513 bytes and are
         * rejected.
         */
        const val TITLE_MAX_LENGTH = 512 // 标题不超过512个字节
        const val DESC_MAX_LENGTH = 1024 // 描述不超过1k

        /**
         * The only place shown that stores the order under MY_ORDER, which mData depends on.
         */
        fun newInstance(data: MyOrderEntity.ObjBean.ListBean): SOrderShareDialogFragment {
            val fragment = SOrderShareDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(MY_ORDER, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_s_order_share_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the keyboard closed when the dialog opens, even though both text fields are
        // editable and prefilled.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        mIvClose = view.findViewById(R.id.iv_close)
        mEtShareTitle = view.findViewById(R.id.et_share_title)
        mEtShareDesc = view.findViewById(R.id.et_share_desc)
        mLlPoster = view.findViewById(R.id.ll_poster)
        mTvWeChat = view.findViewById(R.id.tv_wechat)
        mTvFriendCircle = view.findViewById(R.id.tv_friend_circle)
        mTvQQ = view.findViewById(R.id.tv_qq)

        mIvClose.setOnClickListener(this)
        mLlPoster.setOnClickListener(this)
        mTvWeChat.setOnClickListener(this)
        mTvFriendCircle.setOnClickListener(this)
        mTvQQ.setOnClickListener(this)

        // Prefills the fields and moves the cursor to the end of the text; a null product name
        // leaves the description empty.
        mEtShareTitle.setText(getString(R.string.invite_study))
        mEtShareTitle.setSelection(mEtShareTitle.text.length)
        mEtShareDesc.setText(mData?.product_name)
        mEtShareDesc.setSelection(mEtShareDesc.text.length)
    }

    override fun onResume() {
        super.onResume()
        // Window styling happens here because the dialog window exists by now; zero decor padding
        // lets the rounded background fit the content.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp)
        dialog?.window?.decorView?.setPadding(0, 0,0, 0)
        if(MainApplication.getApplication().isPad){
            dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }else{
            // Phone width is the screen width minus two 16 margins, e.g. 1080px minus 2×48px gives
            // 984px; tablets wrap their content instead.
            dialog?.window?.setLayout((ScreenUtils.getScreenWidthPixels(context) - 2 * resources.getDimension(R.dimen.margin_16)).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * appId is the parent org id, or the user's own org id when parentId is 0 (parentId 0 with
     * org_id 42 gives appId=42&subId=42); subId is always the user's org id.
     */
    fun getShareUrl(): String {
        val parentId = MainApplication.getApplication().user.myOrg.parentId
        val i = if (parentId == 0) {
            MainApplication.getApplication().user.org_id
        } else {
            parentId
        }
        // The product id and teamOrderId sit after the '#', so the channel suffixes that callers
        // append land in the hash route's query string.
        return "${BriretixProp.getRealoem_server()}/static/market/?appId=$i&subId=${MainApplication.getApplication().user.org_id}&oemName=${MainApplication.getApplication().oem}#/shopDetail/${mData?.product_id}?teamOrderId=${mData?.teamOrder?.teamOrderId}"
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_close -> dismiss()
            R.id.ll_poster -> {
                val shareTitle = mEtShareTitle.text.toString()
                val shareDesc = mEtShareDesc.text.toString()
                val shareUrl = getShareUrl()
                val bean = OrgShareInfoBean(shareTitle, shareDesc, "", shareUrl)
                // Shown as a child dialog, so it belongs to this fragment's child fragment
                // manager.
                SGeneratePosterDialogFragment.newInstance(bean).show(childFragmentManager, MY_ORDER)
            }
            R.id.tv_wechat -> shareToWechat(mShareTitle, mShareDesc)
            R.id.tv_friend_circle -> shareToWechat(mShareTitle, mShareDesc, true)
            R.id.tv_qq -> shareToQQ(mShareTitle, mShareDesc)
        }
    }

    /**
     * 分享内容到微信，包括好友和朋友圈
     */
    fun shareToWechat(title: String, desc: String, isPyq: Boolean = false) {
        // A title or description over its limit shows a toast and stops here, before any WeChat
        // API is created.
        if (title.toByteArray().size > TITLE_MAX_LENGTH) {
            ToastUtil.showToastDialog(context, R.string.share_title_too_long)
            return
        }
        if (desc.toByteArray().size > DESC_MAX_LENGTH) {
            ToastUtil.showToastDialog(context, R.string.share_descrioption_too_long)
            return
        }
        val wxAppId = getString(R.string.wx_app_id)
        val wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true)
        wxApi.registerApp(wxAppId)
        // The coroutine waits until the fragment is resumed, then runs the blocking download on
        // the Default dispatcher.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.Default){
                val imgUrl = mData?.product_img
                val thumbBmp = if(imgUrl != null){
                    downloadImage(imgUrl)
                }else{
                    null
                }
                // Nothing is sent and no message appears when there is no product image or the
                // download returns null.
                thumbBmp?.let {
                    val webpage = WXWebpageObject()
                    // The channel id tags the link by destination, and the matching scene picks
                    // Moments or a chat.
                    val channelId = if(isPyq) "wechat_moments" else "wechat_session"
                    webpage.webpageUrl = getShareUrl() + "&td_channelid=$channelId"
                    val msg = WXMediaMessage(webpage).apply {
                        this.title = title
                        description = desc
                        setThumbImage(it)
                    }
                    val req = SendMessageToWX.Req().apply {
                        transaction = "briretix share"
                        message = msg
                        scene = if(isPyq) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
                    }
                    // sendReq returning false is taken as WeChat being unavailable; the toast
                    // switches to Main because it touches the UI.
                    val isReqSuccess = wxApi.sendReq(req)
                    if(!isReqSuccess){
                        withContext(Dispatchers.Main){
                            ToastUtil.showToastDialog(context, R.string.install_wechat_share)
                        }
                    }
                }
            }
        }
    }

    /**
     * 下载分享的课程图片
     * @param coverUrl 课程图片url
     */
    fun downloadImage(coverUrl: String): Bitmap? {
        // Blocks on a synchronous HTTP call, so callers must run it off the main thread; any
        // exception is logged and gives null.
        try{
            val call = DataService.getService().httpClient.newCall(Request.Builder().get().url(coverUrl).build())
            val response = call.execute()
            // use closes the response; only status 200 with a body yields a bitmap, and every
            // other status falls through to null.
            response.use { if (response.code == 200) {
                val inputStream: InputStream? = response.body?.byteStream()
                inputStream?.let {
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    inputStream.close()
                    // The decoded image is drawn unscaled at the top-left of a 150×150 white
                    // canvas, so a 600×400 image is cropped to its top-left 150×150 and a 100×100
                    // one gets white borders on the right and bottom.
                    val result = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(result)
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(bitmap, 0f, 0f, Paint())
                    bitmap.recycle()
                    return result
                }
            } }
        }catch (e: Exception){
            YXTLog.e(TAG, e.message)
        }
        return null
    }

    /**
     * 分享内容到QQ
     * @param title，分享标题
     * @param desc，分享内容
     */
    fun shareToQQ(title: String, desc: String) {
        val qqAppId = getString(R.string.qq_app_id)
        // The third argument is the file provider authority built from the app's package name.
        val tencent = Tencent.createInstance(qqAppId, context, "${context?.applicationInfo?.packageName}.fileprovider")
        // QQ is checked up front, unlike WeChat, where a failure only shows after sendReq.
        if(!tencent.isQQInstalled(context)){
            ToastUtil.showToastDialog(context, R.string.install_qq_share)
            return
        }
        lifecycleScope.launchWhenResumed {
            val coverUrl = mData?.product_img
            withContext(Dispatchers.Main){
                // With an empty cover URL nothing is shared; otherwise the image goes to QQ as a
                // URL, with no download.
                if(!TextUtils.isEmpty(coverUrl)){
                    val params = Bundle()
                    params.putInt(
                        QQShare.SHARE_TO_QQ_KEY_TYPE,
                        QQShare.SHARE_TO_QQ_TYPE_DEFAULT
                    )
                    params.putString(
                        QQShare.SHARE_TO_QQ_TITLE,
                        title
                    )
                    params.putString(
                        QQShare.SHARE_TO_QQ_SUMMARY,
                        desc
                    )
                    params.putString(
                        QQShare.SHARE_TO_QQ_TARGET_URL,
                        getShareUrl() + "&td_channelid=qq"
                    )
                    params.putString(
                        QQShare.SHARE_TO_QQ_IMAGE_URL,
                        coverUrl
                    )
                    tencent?.shareToQQ(activity, params, null)
                }
            }
        }
    }

}
