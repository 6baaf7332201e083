/*
 * Shows a screen that sends the user to another app, with a close button, a rounded background
 * image and a scrollable tip taken from the application's org settings. On creation it requests
 * the custom config on an I/O thread and, back on the main thread, stores a download page address
 * in downloadAddress. The download button first tries the installed package's launch intent and
 * falls back to downloadAddress only when that intent is null. Until the reply arrives, or if it
 * fails or has a blank web value, the address stays empty and a tap does nothing when the app is
 * missing.
 */
package com.briretix.student.lib.app

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import autodispose2.AutoDispose
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.CustomConfigRequest
import com.briretix.student.lib.api.response.CustomConfigResponse
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.databinding.ActivityMigrateToBriretixBinding
import com.briretix.student.lib.msg.list.GetMsgListViewModel
import com.briretix.util.BriretixProp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Opens the app with package "com.briretix.yxt", or its download page from the custom config when it
 * is not installed.
 */
class MigrationToBriretixActivity : BaseActivity() {
    private lateinit var binding: ActivityMigrateToBriretixBinding
    private val TAG = GetMsgListViewModel::class.simpleName
    /**
     * Empty until getWeb receives a non-blank web value; the click handler uses it only once it
     * starts with http.
     */
    private var downloadAddress = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMigrateToBriretixBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts the asynchronous config request before the listeners exist; its result arrives
        // later and only changes downloadAddress.
        getWeb()
        binding.ivClose.setOnClickListener { finish() }
        binding.btDownload.setOnClickListener {
            var packageManager = packageManager
            val packageNames = "com.briretix.yxt"
            // Null when the package is not installed or has no launcher activity, which sends the
            // tap to the download branch.
            var launchIntentForPackage = packageManager?.getLaunchIntentForPackage(packageNames)
            if (launchIntentForPackage != null) {
                launchIntentForPackage?.let { intent ->
                    startActivity(intent)
                }
            } else {
                // 应用未安装时打开下载页面
                if(downloadAddress.startsWith("http")) {
                    val intent =
                        Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(downloadAddress) }
                    startActivity(intent)
                }
            }
        }
        // Center-crops the background, then rounds its corners with a 20-pixel radius.
        var options1 = RequestOptions.bitmapTransform(MultiTransformation<Bitmap>(CenterCrop(), RoundedCorners(20), RoundedCorners(20)))
        Glide.with(this).load(R.drawable.bg_dialog_migrate).apply(options1).into(binding.ivBg)
        binding.tvContent.text = MainApplication.getApplication().orgSettingResp.androidMigrateTip
        binding.tvContent.movementMethod =
            ScrollingMovementMethod()
    }

    private fun getWeb() {
        val param = CustomConfigRequest()
        param.oemName = BriretixProp.getOem()
        // AutoDispose ties the subscription to this activity's lifecycle, so a reply that comes
        // after the activity is destroyed is dropped.
        RetrofitHelper.getService().getCustomConfig(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to<ObservableSubscribeProxy<CustomConfigResponse>>(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this
                    )
                )
            )
            .subscribe({ response: CustomConfigResponse ->
                if(response.web.isNullOrBlank())return@subscribe
                // Appends the download-center fragment path, so a web value W becomes
                // W/#/root/home/downloadCenter/d.
                downloadAddress = response.web + "/#/root/home/downloadCenter/d"
            }, { e: Throwable ->
                Log.e(TAG, "getCustomConfig failed", e)
            })
    }
}
