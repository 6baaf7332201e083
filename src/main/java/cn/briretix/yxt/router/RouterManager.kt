/*
 * Wraps ARouter navigation in static helpers that build a Postcard from a path or Uri, attach at
 * most one extra under a key given by the caller, sometimes set intent flags, and then navigate.
 * Overloads differ by the type of extra and by whether the result returns to an Activity, to a
 * Fragment, or nowhere. Results for a Fragment skip ARouter's navigation: the postcard is resolved
 * by hand and the fragment starts the Activity itself. routeClearTo calls
 * ActivityManager.finishAll before navigating, and getFragment returns the routed object cast to
 * Fragment.
 */
package cn.briretix.yxt.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

import java.io.Serializable

/**
 * 路由跳转类
 */
object RouterManager {

    /**
     * 通过路由的路径跳转页面，实际上跳转到了ARouter.getInstance().build(url).navigation()
     */
    @JvmStatic
    fun routeTo(path: String) {
        // navigation() with no context starts from the context ARouter was initialised with, not
        // from a caller activity.
        ARouter.getInstance().build(path).navigation()
    }

    /**
     * 通过路由的路径跳转页面，实际上跳转到了ARouter.getInstance().build(uri).navigation()
     */
    fun routeTo(uri: Uri) {
        ARouter.getInstance().build(uri).navigation()
    }

    /**
     * 携带返回的通过路由跳转
     * @util path 路由地址
     * @util activity 携带返回的附着actvity
     * @util requestCode 请求码
     */
    @JvmStatic
    fun routeResultTo(
        path: String,
        activity: Activity,
        requestCode: Int
    ) {
        // ARouter starts the target through the given activity, so the result reaches that
        // activity's onActivityResult with this requestCode.
        ARouter.getInstance().build(path).navigation(activity, requestCode)
    }

    /**
     * 携带String参数的跳转
     * @util path 路由地址
     * @util key 参数key
     * @util param 参数值
     * @util activity 携带返回的附着actvity
     * @util requestCode 请求码
     */
    @JvmStatic
    fun routeResultTo(
        path: String,
        key: String,
        params: String,
        activity: Activity,
        requestCode: Int
    ) {
        ARouter.getInstance()
            .build(path)
            .withString(key, params)
            .navigation(activity, requestCode)
    }

    /**
     * 携带Bundle参数的跳转
     * @util path 路由地址
     * @util key 参数key
     * @util params 参数值
     * @util activity 携带返回的附着actvity
     * @util requestCode 请求码
     */
    @JvmStatic
    fun routeResultTo(
        path: String,
        key: String,
        params: Bundle,
        activity: Activity,
        requestCode: Int
    ) {
        ARouter.getInstance().build(path).withBundle(key, params).navigation(activity, requestCode)
    }

    @JvmStatic
    fun routeResultTo(
        path: String,
        key: String,
        params: Serializable,
        activity: Activity,
        requestCode: Int
    ) {
        ARouter.getInstance().build(path).withSerializable(key, params)
            .navigation(activity, requestCode)
    }

    /**
     * 携带Serializable参数的跳转,  用于fragment跳转activity带result
     * @util path 路由地址
     * @util key 参数key
     * @util params 参数值
     * @util fragment 发起跳转的fragment
     * @util requestCode 请求码
     */
    @JvmStatic
    fun routeResultTo(
        path: String,
        key: String,
        params: Serializable,
        fragment: Fragment,
        requestCode: Int
    ) {
        val postcard =
            ARouter.getInstance().build(path).withSerializable(key, params)
        fragmentNavigation(postcard, fragment, requestCode)
    }

    private fun fragmentNavigation(
        postcard: Postcard,
        fragment: Fragment,
        requestCode: Int
    ) {
        // Fills in the destination class and extras from the route table; without it, destination
        // is null. Because this skips navigation(), interceptors and the degrade service do not
        // run, and an unknown path throws its exception straight to the caller.
        LogisticsCenter.completion(postcard)
        // The fragment must be attached; fragment.activity is null otherwise.
        val intent = Intent(fragment.activity, postcard.destination)
        // Only the extras, including the Serializable added above, are copied; no postcard flags
        // are applied to this intent.
        intent.putExtras(postcard.extras)
        // The result is delivered to the fragment's own onActivityResult, not to its host
        // activity.
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * 携带参数的通过路由跳转
     * @util path 路由地址
     * @util key 参数key
     * @util param 参数值
     */
    @JvmStatic
    fun routeTo(path: String, key: String, params: Int) {
        ARouter.getInstance().build(path).withInt(key, params).navigation()
    }

    /**
     * 携带String参数的跳转
     * @util path 路由地址
     * @util key 参数key
     * @util param 参数值
     */
    @JvmStatic
    fun routeTo(path: String, key: String, params: String) {
        ARouter.getInstance().build(path).withString(key, params).navigation()
    }

    @JvmStatic
    fun routeTo(path: String, key: String, params: Serializable) {
        ARouter.getInstance().build(path).withSerializable(key, params).navigation()
    }

    /**
     * 携带Bundle参数的跳转
     * @util path 路由地址
     * @util key 参数key
     * @util params 参数值
     */
    @JvmStatic
    fun routeTo(path: String, key: String, params: Bundle) {
        ARouter.getInstance().build(path).withBundle(key, params).navigation()
    }

    @JvmStatic
    fun routeToWithFlags(path: String, flags:Int,key: String, params: String) {
        // withFlags replaces any flags on the postcard rather than adding to them, so pass the
        // full set, for example Intent.FLAG_ACTIVITY_CLEAR_TOP.
        ARouter.getInstance().build(path).withFlags(flags).withString(key,params).navigation()
    }

    @JvmStatic
    fun routeToWithFlag(path: String, flag:Int,key: String, params: Boolean) {
        ARouter.getInstance().build(path).withFlags(flag).withBoolean(key,params).navigation()
    }

    @JvmStatic
    fun routeToWithFlag(path: String, flag:Int,key: String, params: Int) {
        ARouter.getInstance().build(path).withFlags(flag).withInt(key,params).navigation()
    }

    @JvmStatic
    fun routeToWithFlag(path: String, flag:Int,key: String, params: Bundle) {
        ARouter.getInstance().build(path).withFlags(flag).withBundle(key,params).navigation()
    }



    /**
     * 关闭所有Activity。并且跳转到指定页面
     */
    fun routeClearTo(path: String) {
        // Activities are finished first, and then the target is started from ARouter's own
        // context, so the new page does not depend on an activity that has just been closed.
        ActivityManager.finishAll()
        ARouter.getInstance().build(path).navigation()
    }


    /**
     * 关闭所有Activity。并且跳转到指定页面，并携带参数
     */
    fun routeClearTo(path: String, key: String, params: String) {
        ActivityManager.finishAll()
        ARouter.getInstance().build(path).withString(key,params).navigation()
    }

    @JvmStatic
    fun getFragment(path: String):Fragment {
        // The path must map to a Fragment route; for any other route, or for a lost one that
        // returns null, the cast throws.
        return ARouter.getInstance().build(path).navigation() as Fragment
    }
}
