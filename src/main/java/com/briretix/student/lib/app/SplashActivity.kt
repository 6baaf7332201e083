/*
 * Decides where the app goes after launch. onCreate starts a one-time device-type check, drops
 * duplicate launcher instances, and then continues at once if privacy was already accepted.
 * Otherwise it shows a privacy dialog and waits for an in-app "accept_privacy_policy" broadcast
 * that runs the same continuation. The continuation loads the OEM custom config, and in guest mode
 * the org settings too, then opens LoginActivity or a guest main screen. All Rx subscriptions
 * share one CompositeDisposable, which onDestroy clears when it unregisters the receiver.
 */
package com.briretix.student.lib.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import cn.briretix.yxt.base.base.BaseActivity
import cn.briretix.yxt.base.navigation.VisibleFragmentNavigator
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.CheckAndrodDeviceReq
import cn.briretix.yxt.http.api.request.CustomConfigRequest
import cn.briretix.yxt.http.api.request.OrgSettingReq
import cn.briretix.yxt.http.api.response.CheckAndroidDeviceResp
import cn.briretix.yxt.commonui.theme.ThemeManager
import cn.briretix.yxt.http.util.EnvUtil
import cn.briretix.yxt.http.util.login.LoginStatusUtil
import cn.briretix.yxt.http.util.orgsetting.NcOrgSettingUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.system.DeviceUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.app.ai.CustomMainActivity
import com.briretix.student.lib.login.LoginActivity
import com.briretix.util.BriretixProp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * app entrance
 */
class SplashActivity : BaseActivity() {

    /**
     * Holds every subscription started here so onDestroy can clear them; a response arriving after
     * destruction would otherwise still run its navigation callbacks.
     */
    val disposables = CompositeDisposable()

    /**
     * Non-null from registerPrivacyReceiver until onDestroy; the null check in
     * registerPrivacyReceiver also uses it to prevent a second registration.
     */
    private var privacyReceiver: BroadcastReceiver? = null

    companion object {
        const val TAG = "SplashActivity"
        /**
         * Codes compared with CheckAndroidDeviceResp.device: 0 keeps the local guess, 1 means pad,
         * and any other value is stored as not a pad.
         */
        private const val UNKNOWN: Int = 0
        private const val PAD_LABEL: Int = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        YXTLog.d(TAG, "SplashActivity onCreate")
        val isPad = resources.getBoolean(R.bool.isTab)
        // Runs before super.onCreate; it only reads a resource and starts an asynchronous request,
        // so no view is needed yet.
        checkAndroidDevice(isPad)
        super.onCreate(savedInstanceState)
        // A launcher tap (ACTION_MAIN) that lands in a task already holding other activities
        // finishes at once, so the existing stack is resumed instead of the startup flow
        // restarting.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null && Intent.ACTION_MAIN == intent.action) {
                finish()
                return
            }
        }
        // The theme is set before setContentView so the splash layout inflates with AppTheme.
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_splash)
        registerPrivacyReceiver()
        // Both branches reach afterAcceptPrivacy; in the second it is triggered later by the
        // receiver registered just above.
        if (MainApplication.getApplication().acceptPrivacy()) {
            afterAcceptPrivacy()
        } else {
            showPrivacySign()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear() // 取消订阅
        privacyReceiver?.let {
            unregisterReceiver(it)
            privacyReceiver = null
        }
    }

    /**
     * Copies the launch intent's data URI and extras so deep-link parameters reach LoginActivity,
     * then finishes so Back does not return to the splash.
     */
    private fun goLogin() {
        val intent = intent
        val nextIntent = Intent(this@SplashActivity, LoginActivity::class.java)
        if (intent != null) {
            if (intent.data != null) {
                nextIntent.data = intent.data
            }
            if (intent.extras != null) {
                nextIntent.putExtras(intent.extras!!)
            }
        }
        nextIntent.putExtra("extra_return_to_main", true)
        startActivity(nextIntent)
        finish()
    }

    private fun showPrivacySign() {
        // If the layout has no NavHostFragment with this id, it returns silently and the screen
        // stays on the splash.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
            ?: return

        val sNavController = navHostFragment.navController
        // 更换我们自定义的VisibleFragmentNavigator
        sNavController.navigatorProvider.addNavigator(VisibleFragmentNavigator(this,
            navHostFragment.childFragmentManager, navHostFragment.id))

        val graph = sNavController.navInflater.inflate(R.navigation.navlist)
        // addNavigator must come before setGraph so destinations in the inflated graph are handled
        // by VisibleFragmentNavigator; the start destination is overridden to open on the privacy
        // dialog.
        graph.setStartDestination(R.id.dialog_priacy)
        sNavController.setGraph(graph)
    }

    /**
     * Routing: guest mode off goes to login; guest mode on with saved credentials also goes to
     * login; guest mode without credentials goes to goMainAsGuestAfterConfig. NcOrgSetting is
     * requested only in that last case because goMainAsGuestAfterConfig reads isEnableMall from
     * it.
     */
    private fun afterAcceptPrivacy() {
        // The server environment is initialised before any request in fetchCustomConfigInSplash is
        // built.
        EnvUtil.initSever(applicationContext)
        
        // 加客模式需要加载NcOrgSetting，正常模式不需要
        fetchCustomConfigInSplash(needNcOrgSetting = LoginStatusUtil.isGuestModeEnabled() && !LoginStatusUtil.canAutoLogin()) {
            // 后续流程继续执行
            // 检查是否是加客模式
            if (LoginStatusUtil.isGuestModeEnabled()) {
                // 加客模式：检查账密
                if (LoginStatusUtil.canAutoLogin()) {
                    // 有账密，走正常登录流程
                    goLogin()
                } else {
                    // 无账密，进入游客模式
                    goMainAsGuestAfterConfig()
                }
            } else {
                // 非加客模式，正常进入登录流程
                goLogin()
            }
        }
    }

    private fun registerPrivacyReceiver() {
        // 只执行一次
        if (privacyReceiver != null) return
        // Calls back into this activity's afterAcceptPrivacy, so the privacy dialog can continue
        // the flow without holding a reference to the activity.
        privacyReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val action = intent?.action
                YXTLog.i(TAG, "onReceive, action:$action")
                if ("accept_privacy_policy" == action) {
                    afterAcceptPrivacy()
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("accept_privacy_policy")
        privacyReceiver?.let {
            // RECEIVER_NOT_EXPORTED means broadcasts from other apps cannot trigger
            // afterAcceptPrivacy.
            ContextCompat.registerReceiver(this, it, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    /**
     * 加客模式进入游客模式
     */
    private fun goMainAsGuestAfterConfig() {
        // 检查是否开启了加客/商城功能
        if (!NcOrgSettingUtil.isEnableMall()) {
            // 未开启加客功能，走正常登录流程
            goLogin()
            // Without the mall setting the guest path falls back to login even when guest mode is
            // enabled.
            return
        }
        
        // The guest flag is stored with setGuestMode and also passed as extra_guest_mode, and the
        // launch data and extras are forwarded just as goLogin does.
        val intent = intent
        // 设置游客模式标志
        LoginStatusUtil.setGuestMode(true)
        // 游客模式进入主页
        val mainIntent = if (MainApplication.getApplication().isCustomOrg) {
            Intent(this, CustomMainActivity::class.java)
        } else {
            Intent(this, MainActivity::class.java)
        }
        if (intent != null) {
            intent.data?.let { mainIntent.data = it }
            intent.extras?.let { mainIntent.putExtras(it) }
        }
        mainIntent.putExtra("extra_guest_mode", true)
        startActivity(mainIntent)
        finish()
    }

    /**
     * 在闪屏页获取自定义配置
     * @param needNcOrgSetting 是否需要加载NcOrgSetting（加客模式且不能自动登录时才需要）
     * @param onComplete 加载完成后的回调
     */
    private fun fetchCustomConfigInSplash(needNcOrgSetting: Boolean, onComplete: () -> Unit) {
        // Follows one of three paths: no OEM, a built-in platform name, or a network lookup. Each
        // path calls onComplete exactly once, including when a request fails, so navigation
        // continues unless the activity is destroyed first.
        val packageoem = BriretixProp.getOem()
        YXTLog.d(TAG, "BriretixProp.getOem()=$packageoem")
        
        if (packageoem.isNullOrEmpty()) {
            // 没有oem配置，直接回调
            onComplete()
            return
        }
        
        // 处理plaso、ai和hx平台
        val oemLower = packageoem.lowercase()
        // The comparison ignores case, so "HX" is saved as "hx"; these names skip the network
        // request entirely.
        if (oemLower == "briretix" || oemLower == "ai" || oemLower == "hx") {
            // Given the if above, the else branch is only reached for "briretix".
            val platformName = when (oemLower) {
                "ai" -> "ai"
                "hx" -> "hx"
                else -> "briretix"
            }
            SpUtil.saveStringApply("custom_platform", platformName)
            onComplete()
            return
        }
        
        // 请求getCustomConfig
        val customRequest = CustomConfigRequest()
        customRequest.setOemName(packageoem)
        val disposable = RetrofitHelper.getService().getCustomConfig(customRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ configResp ->
                YXTLog.d(TAG, "getCustomConfig for guest success, oemId=${configResp.oemId}, platform=${configResp.platform}")
                
                // 保存配置
                if (!configResp.platform.isNullOrEmpty()) {
                    SpUtil.saveStringApply("custom_platform", configResp.platform)
                }
                // Runs after custom_platform has been saved; if the response's platform is empty,
                // the stored value stays as it was.
                ThemeManager.initTheme()

                // Also called on the error path, so it runs whether or not getCustomConfig
                // succeeds.
                MainApplication.getApplication().ensureCustomConfigFromAiTemplateIfNeeded()
                
                // 保存orgId
                if (configResp.oemId > 0) {
                    // Only a positive oemId replaces the stored org id; for example oemId 1024 is
                    // stored as "1024", while 0 leaves the old id in place.
                    val oldOrgId = SpUtil.getOrgId()
                    val newOrgId = configResp.oemId.toString()
                    YXTLog.d(TAG, "packageoem=$oemLower, oldOrgId=$oldOrgId, newOrgId=$newOrgId")
                    SpUtil.setOrgId(newOrgId)
                }
                
                // 只在加客模式且需要时才加载NcOrgSetting
                if (needNcOrgSetting && configResp.oemId > 0) {
                    YXTLog.d(TAG, "guest oem=$packageoem, orgId=${configResp.oemId}")
                    // 请求NcOrgSetting
                    val orgSettingReq = OrgSettingReq(configResp.oemId)
                    // This nested request goes into the same disposables, so destroying the
                    // activity mid-chain also cancels the second call.
                    val orgdisposable = RetrofitHelper.getService().getNcOrgSetting(orgSettingReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ ncOrgSetting ->
                            YXTLog.d(TAG, "getNcOrgSetting for guest success, orgId=${configResp.oemId}")
                            // 保存NcOrgSetting
                            NcOrgSettingUtil.saveNcOrgSetting(ncOrgSetting)
                            
                            // 加载完成，执行后续流程
                            onComplete()
                        }, { throwable ->
                            YXTLog.e(TAG, "getNcOrgSetting for guest failed: ${throwable.message}")
                            // 加载失败也继续执行后续流程
                            onComplete()
                        })
                    disposables.add(orgdisposable)
                } else {
                    // 不需要加载NcOrgSetting，直接执行后续流程
                    onComplete()
                }
            }, { throwable ->
                YXTLog.e(TAG, "getCustomConfig for guest failed: ${throwable.message}")
                MainApplication.getApplication().ensureCustomConfigFromAiTemplateIfNeeded()
                // 加载失败也继续执行后续流程
                onComplete()
            })
        disposables.add(disposable)
    }

    /**
     * 判断设备类型
     */
    private fun checkAndroidDevice(isPad: Boolean) {
        // The flag is set only by a successful response, so later launches skip the request, and
        // the error path keeps it false so the next launch retries.
        if (SpUtil.getHasCheckDevice()) return
        // The resource-based value is stored first so DeviceUtil has an answer even if the request
        // fails or returns UNKNOWN.
        DeviceUtil.setIsPad(this, isPad)

        val model: String = Build.MODEL
        val disposable = RetrofitHelper.getService().checkAndrodDevice(CheckAndrodDeviceReq(model))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp: CheckAndroidDeviceResp ->
                SpUtil.setHasCheckDevice(true)
                // Trace: device 1 stores pad true, device 2 stores pad false, and device 0 only
                // logs and keeps the value set by DeviceUtil.setIsPad.
                if (resp.device != UNKNOWN) {
                    YXTLog.d(TAG, "请求接口后，是否是平板:${resp.device == PAD_LABEL}")
                    SpUtil.setIsPad(resp.device == PAD_LABEL)
                } else {
                    YXTLog.d(TAG, "设备未知，是否是平板:${DeviceUtil.isPad()}")
                }
            }, { error ->
                YXTLog.d(TAG, "请求判断设备类型接口失败: ${error.message}")
                SpUtil.setHasCheckDevice(false)
            })
        disposables.add(disposable)
    }

}
