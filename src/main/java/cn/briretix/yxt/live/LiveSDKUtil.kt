/*
 * Connects the host app to a live-class SDK. It supplies a resource provider, creates the SDK
 * style object with that provider, sets the global host, and either launches the live-class screen
 * or builds its fragment. initLiveClass must create the style before Globals.host is assigned.
 * Device type decides the layout: a pad always gets the live-class home screen. A phone gets the
 * teacher screen only when role is "teacher". Along the way the code sets shared flags on
 * StudyCenterUtil, DocCenterQuote and InsertMiniLessonUtil.
 */
package cn.briretix.yxt.live

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import cn.briretix.Globals
import cn.briretix.bridge.InnerModule
import cn.briretix.upime.IResourceCallback
import cn.briretix.upime.IResourceProvider
import cn.briretix.upime.IUrlCallback
import cn.briretix.upime.SignCallback
import cn.briretix.upime.StyleUpime
import cn.briretix.yxt.base.global.FragmentContainerActivity
import cn.briretix.yxt.base.studycenter.StudyCenterUtil
import cn.briretix.yxt.base.util.homework.DocCenterQuote
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.SdkOrgConfigUtil
import cn.briretix.yxt.router.RouterManager
import cn.briretix.yxt.router.doccenter.DocCenterRouterManager
import cn.briretix.yxt.util.ResourceUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.DeviceUtil
import cn.briretix.yxt.util.upime.UpimeParamsUtil
import com.briretix.util.BriretixProp
import io.flutter.plugin.common.MethodChannel

object LiveSDKUtil {
    private val TAG = LiveSDKUtil::class.simpleName


    /**
     * The single provider instance that initStyleUpime hands to StyleUpime.create and that
     * getResourceProvider returns, so both refer to the same object.
     */
    private val resProvider: IResourceProvider = object : IResourceProvider {
        // Students never get the resource center. Other users get it only when the org config
        // enables the SDK data center.
        override fun supportResourceCenter(): Boolean {
            //数据中心开启才可以使用
            return (!LoginRespUtil.isStudent() && SdkOrgConfigUtil.enableSdkDataCenter)
        }

        override fun showResourceCenter(showAi: Boolean) {
            YXTLog.i(TAG, "Is show ai on showResourceCenter. " + showAi)
            // A pad opens the resource-center activity in a new task, tagged "live_class". It does
            // not touch the quote or mini-lesson flags set on the phone path.
            if (DeviceUtil.isPad()) {
                DocCenterRouterManager.routeToResourceCenterActivityWithFlags(
                    true,
                    false,
                    true,
                    "live_class",
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            } else {
                // These shared flags are raised only on the phone path, and before either route
                // below is started.
                DocCenterQuote.quote = true
                InsertMiniLessonUtil.isNewMini = true
                // When the org limits users to their own files, the phone opens the my-file screen
                // in R.id.fragment_collection and showAi is not used. Otherwise it opens the data
                // center with showAi passed through.
                if (SdkOrgConfigUtil.isMyFileOnly) {
                    DocCenterRouterManager.routeToMyFile(R.id.fragment_collection,
                        "my file",
                        ResourceUtils.getString(R.string.my_file),
                        false,
                        true, false,
                        "live_class")
                } else {
                    DocCenterRouterManager.routeToDataCenterWithFlags(
                        showAi,
                        true,
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        "live_class"
                    )
                }
            }
        }

        override fun dismissResourceCenter() {

        }

        // Requires a non-null queryMap and an existing InnerModule instance, since both are
        // unwrapped with !!. It writes subName = 1 into the caller's own map, then forwards it to
        // funProxy. The signature comes back later through cb, yet true is returned at once.
        override fun signQuery(
            queryMap: MutableMap<String, Any>?,
            cb: SignCallback?
        ): Boolean {
            queryMap!!["subName"] = 1
            val module = InnerModule.getInstance()!!

            module.funProxy(queryMap, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    YXTLog.d(TAG, "signQuery:success $result")
                    // Only a String result counts as a signature. Any other result type, an error
                    // or notImplemented passes null to onSignCompleted.
                    when (result) {
                        is String -> {
                            cb?.onSignCompleted(result)
                        }
                        else -> {
                            cb?.onSignCompleted(null)
                        }
                    }
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    YXTLog.e(TAG, "signQuery:error $errorCode, $errorMessage, $errorDetails")
                    cb?.onSignCompleted(null)
                }

                override fun notImplemented() {
                    cb?.onSignCompleted(null)
                }
            })
            return true
        }

        override fun getExtFileName(
            extFileId: Any,
            callback: IResourceCallback
        ) {

        }

        override fun getWebviewUrl(type: Int, callback: IUrlCallback) {

        }

        override fun getPreParseFileName(
            info: Any?,
            suffix: String?,
            callback: IResourceCallback?
        ) {

        }
    }

    fun getResourceProvider(): IResourceProvider {
        return resProvider
    }

    /**
     * 初始化直播系统
     */
    fun initLiveClass(mContext: Context) {
        // The style is initialised before Globals.host is set from BriretixProp.
        initStyleUpime(mContext)
        Globals.host = BriretixProp.getRealoem_server()
    }

    fun initStyleUpime(mContext: Context) {
        // Builds the style from the context, the appId held by UpimeParamsUtil and the shared
        // resProvider, then registers it with that same UpimeParamsUtil instance.
        UpimeParamsUtil.getInstance().initStyleUpime(
            StyleUpime.create(
                mContext,
                UpimeParamsUtil.getInstance().appId,
                resProvider
            )
        )
    }

    /**
     * 进入直播系统
     */
    fun startLiveClass(mContext: Context, role: String?, backButton: Boolean) {
        // Both branches open FragmentContainerActivity without a title bar, pass the back-button
        // flag and set StudyCenterUtil.label to 1. Only the fragment key differs. TextUtils.equals
        // treats a null role as not "teacher".
        if (DeviceUtil.isPad()) {
            StudyCenterUtil.label = 1
            val intent = Intent(mContext, FragmentContainerActivity::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra(
                "fragment_content",
                "a_live_class_home_fragment"
            )
            intent.putExtra("state_back_button", backButton)
            mContext.startActivity(intent)
        } else {
            val intent = Intent(mContext, FragmentContainerActivity::class.java)
            intent.putExtra("no_title_bar", true)
            intent.putExtra("state_back_button", backButton)
            StudyCenterUtil.label = 1
            if (TextUtils.equals(role, "teacher")) {
                intent.putExtra(
                    "fragment_content",
                    "live_and_record_teacher_fragment"
                )

            } else {
                intent.putExtra(
                    "fragment_content",
                    "live_and_record_fragment"
                )
            }
            mContext.startActivity(intent)
        }

    }

    /**
     * Makes the same pad and role choice as startLiveClass but returns the routed fragment instead
     * of starting an activity. For example, a phone with role "student" gets
     * "/features/live/LiveAndRecordFragment".
     */
    fun getLiveClassFragment(intent: Intent? = null, role: String, backButton: Boolean): Fragment? {
        val temIntent = intent ?: Intent()
        val path = if (DeviceUtil.isPad()) {
            "/features/live/ALiveClassHomeFragment"
        } else {
            if (TextUtils.equals(role, "teacher")) {
                "/features/live/LiveAndRecordTeacherFragment"
            } else {
                "/features/live/LiveAndRecordFragment"
            }
        }
        if (!TextUtils.isEmpty(path)) {
            val fragment = RouterManager.getFragment(path)
            temIntent.putExtra(
                "state_back_button",
                backButton
            )
            // The back-button flag is added before extras are read, so the fragment's arguments
            // include it. A caller's intent is modified in place.
            fragment.arguments = temIntent.extras
            return fragment
        }
        return null
    }
}
