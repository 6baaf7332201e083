/*
 * Gets the device's position from the Android LocationManager, converts it from WGS-84 to GCJ-02
 * coordinates, and can turn it into an address through a reverse-geocoding service call.
 * requestLocation first checks that location services are on, then asks for fine and coarse
 * location permission. After that, getLocation registers one listener with the GPS and network
 * providers and reports the first fix. The details overload passes that fix to getMyAddress, which
 * either shows AddressListDialog so the user can pick a point of interest or reports the first one
 * directly. Shared fields hold the current manager and the single pending listener, and
 * formatLocationInfo joins address parts into one display string.
 */
package com.briretix.student.lib.mine.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GetMyAddressReq
import cn.briretix.yxt.http.api.response.GetMyAddressResp
import com.briretix.student.lib.view.dialog.AddressListDialog
import com.briretix.student.lib.view.dialog.CommonDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object LocationUtils {

    /**
     * Receives a bare coordinate; failures from requestLocation and getLocation pass one of the
     * ERROR_ constants as the message.
     */
    interface LocationResultListener {
        fun onLocationResult(latLng: LatLng)
        fun onLocationFailure(msg: String)
    }

    /**
     * Receives a coordinate together with the chosen or first point of interest and its
     * administrative divisions; city is the only part that may be null.
     */
    interface LocationDetailsListener {
        fun onLocationDetailsResult(latLng: LatLng,poi: GetMyAddressResp.Regeocode.Poi,
                                    province:String,city: String?,district: String,township: String)
        fun onLocationDetailsFailure(msg: String)
    }

    // 没有定位权限
    const val ERROR_PERMISSION = "no permission error"

    // 网络异常
    const val ERROR_NETWORK = "network error"

    // 其他异常
    const val ERROR_OTHERS = "others error"

    const val PI = 3.14159265358979324

    // 半长轴
    const val A = 6378245.0

    // 离心率平方
    const val EE = 6.69342162296594323e-3

    /**
     * Set again on every requestLocation call and read by the provider checks and getLocation; if
     * it is null, every check reports location as disabled and getLocation registers nothing.
     */
    internal var locationManager: LocationManager? = null

    private var locationMode: Int? = null

    /**
     * Together with activeListener this tracks the single outstanding registration, so a new
     * getLocation call can cancel the previous one.
     */
    private var activeManager: LocationManager? = null

    private var activeListener: LocationListener? = null

    /**
     * The service check runs before the permission request; when location is switched off, the
     * user is never asked for permission and the call fails with ERROR_PERMISSION after the
     * location-source settings dialog is shown.
     */
    fun requestLocation(context: Context, listener: LocationResultListener) {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        // 判断是否已经打开定位服务
        if (isLocationEnabled()){
            //动态权限申请
            XXPermissions.with(context)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(object : OnPermissionCallback {

                    // allGranted is false when only one of the two permissions was granted, and
                    // that case is treated as a failure.
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            getLocation(listener)
                        }else{
                            listener.onLocationFailure(ERROR_PERMISSION)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        listener.onLocationFailure(ERROR_PERMISSION)
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        if (doNotAskAgain) {
                            showLocationSettingsDialog(context,true)
                        }
                    }
                })
        }else{
            showLocationSettingsDialog(context)
            listener.onLocationFailure(ERROR_PERMISSION)
        }
    }

    /**
     * Passes a null fragment manager, so getMyAddress reports the first point of interest directly
     * instead of showing a selection dialog.
     */
    fun requestLocation(context: Context, listener: LocationDetailsListener) {
        requestLocation(context,object :LocationResultListener{
            override fun onLocationResult(latLng: LatLng) {
                getMyAddress(latLng,context,null,listener)
            }
            override fun onLocationFailure(msg: String) {
                listener.onLocationDetailsFailure(msg)
            }
        })
    }

    /**
     * From API 28 the manager's overall location switch is used; on earlier versions the service
     * counts as on if either the GPS or the network provider is enabled.
     */
    private fun isLocationEnabled() : Boolean{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager?.isLocationEnabled ?: false
        } else {
            isProviderEnabled()
        }
    }

    private fun isProviderEnabled():Boolean{
        return gpsProviderEnable() || networkProviderEnable()
    }

    private fun networkProviderEnable(): Boolean {
        return locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
    }

    private fun gpsProviderEnable(): Boolean {
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    /**
     * Registers the same listener with each enabled provider, using zero minimum time and
     * distance, so whichever provider produces a fix first wins. If neither provider is enabled,
     * nothing is registered and the listener is never called.
     */
    fun getLocation(listener: LocationResultListener) {

        val locationListener: LocationListener = object : LocationListener {
            // 位置发生改变后调用
            override fun onLocationChanged(location: Location) {

                // Provider fixes are WGS-84; they are converted to GCJ-02 before delivery.
                val latLng = wgs84ToGcj02(location.latitude, location.longitude)
                listener.onLocationResult(latLng)

                // 移除监听器
                locationManager?.removeUpdates(this)
                // Identity check: the shared fields are cleared only if no newer getLocation call
                // has replaced this listener.
                if (activeListener === this) {
                    activeListener = null
                    activeManager = null
                }

            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            }

            // provider 被用户关闭后调用
            override fun onProviderDisabled(provider: String) {
            }

            // provider 被用户开启后调用
            override fun onProviderEnabled(provider: String) {
            }

        }

        // Cancels any earlier pending registration, so at most one listener from this object is
        // active at a time.
        activeListener?.let { activeManager?.removeUpdates(it) }
        activeListener = locationListener
        activeManager = locationManager

        try {
            // 从 gps 获取经纬度
            if (gpsProviderEnable()) {
                locationManager?.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 0L, 0f,
                    locationListener
                )
            }
            // 从网络获取经纬度
            if (networkProviderEnable()) {
                locationManager?.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 0L, 0f,
                    locationListener
                )
            }

        } catch (e: SecurityException) {
            // requestLocationUpdates throws SecurityException when permission is missing; this
            // path and any other exception both report ERROR_OTHERS.
            YXTLog.e(AddressListDialog.TAG, e.message)
            listener.onLocationFailure(ERROR_OTHERS)
        } catch (exception: Exception) {
            YXTLog.e(AddressListDialog.TAG, exception.message)
            listener.onLocationFailure(ERROR_OTHERS)
        }

    }

    /**
     * isPermissions picks the destination: true opens this app's details settings page, false
     * opens the system location-source settings. The cancel button has an empty handler.
     */
    internal fun showLocationSettingsDialog(
        context: Context,
        isPermissions: Boolean = false,
    ) {
        CommonDialog.Builder(context)
            .setTitle(context.getString(R.string.can_not_get_your_location))
            .setMessage(
                context.getString(
                    R.string.goto_system_settings_open_location_service
                )
            )
            .setNegativeButton(context.getString(R.string.commonui_cancel)) { dialog, which ->

            }
            .setPositiveButton(context.getString(R.string.goto_settings)) { dialog, which ->
                if (isPermissions){
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The package URI carries this app's own package name, which tells the
                    // settings page which app's details to show.
                    val uri: Uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    context.startActivity(intent)
                }else{
                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
            .create().show()
    }

    /**
     * Coordinate pair in degrees.
     */
    data class LatLng(val latitude: Double, val longitude: Double)

    /**
     * 地球坐标系 （WGS-84，GPS硬件获取的坐标一般都是这个坐标） 转 火星坐标系 （ＧＣＪ－０２，经过国测局加密的坐标）
     *
     * @param wgsLat wgs84 纬度
     * @param wgsLon wgs84 经度
     * @return 返回 LatLng 经纬度
     */
    fun wgs84ToGcj02(wgsLat: Double, wgsLon: Double): LatLng {
        /**
         * Both raw offsets take the longitude as x and the latitude as y, each shifted by a fixed
         * amount before the polynomial and sine terms are applied.
         */
        var dLat = transformLat(wgsLon - 105.0, wgsLat - 35.0)
        var dLng = transformLon(wgsLon - 105.0, wgsLat - 35.0)
        val radLat = wgsLat / 180.0 * PI
        var magic = sin(radLat)
        /**
         * magic becomes 1 − EE·sin²(lat), the common factor of the ellipsoid's radii of curvature.
         */
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        /**
         * The latitude offset is scaled to degrees using the meridian radius
         * A(1−EE)/(1−EE·sin²φ)^1.5; magic times sqrtMagic gives the 1.5 power.
         */
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
        /**
         * The longitude offset is scaled using the parallel radius A/√(1−EE·sin²φ)·cos φ, so the
         * same raw offset becomes more degrees as latitude rises.
         */
        dLng = dLng * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        val gcjLat = wgsLat + dLat
        val gcjLng = wgsLon + dLng
        return LatLng(gcjLat, gcjLng)
    }

    /**
     * Sums a quadratic in x and y, a term in √|x|, and three pairs of sine terms each weighted by
     * 2/3; wgs84ToGcj02 then converts the sum to degrees.
     */
    fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(
            abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    /**
     * Longitude counterpart of transformLat; apart from the polynomial, its sine terms depend only
     * on x.
     */
    fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }

    /**
     * 获取通过经纬度我的地址
     */
    fun getMyAddress(latLng: LatLng,context: Context,fragmentManager: FragmentManager?,listener: LocationDetailsListener) {
        // The request wants longitude before latitude: for example, LatLng(39.9, 116.4) becomes
        // "116.4,39.9".
        val addressStr = "${latLng.longitude},${latLng.latitude}"
        // The request runs on the IO scheduler and its results are observed on the main thread, so
        // the dialog and the listener callbacks run on the UI thread.
        RetrofitHelper.getService().getMyAddress(GetMyAddressReq(addressStr))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                YXTLog.i(
                    AddressListDialog.TAG,
                    "获取地址成功：${resp}"
                )

                // With a fragment manager, the listener is called only when the user picks an
                // address in the dialog. Without one, it gets the first point of interest, or
                // Poi(null, null) when the list is empty.
                if (fragmentManager != null) {
                    AddressListDialog
                        .newInstance(resp.regeocode)
                        .setOnAddressSelectedListener(object :AddressListDialog.OnAddressSelectedListener{
                            override fun onAddressSelected(poi: GetMyAddressResp.Regeocode.Poi,province:String,city: String?,district: String,township: String) {
                                listener.onLocationDetailsResult(latLng,poi,province,city,district,township)
                            }

                        })
                        .show(fragmentManager, AddressListDialog.TAG)
                }else {
                    listener.onLocationDetailsResult(
                        latLng,
                        resp.regeocode.pois.firstOrNull() ?: GetMyAddressResp.Regeocode.Poi(null, null),
                        resp.regeocode.addressComponent.province,
                        resp.regeocode.addressComponent.city,
                        resp.regeocode.addressComponent.district,
                        resp.regeocode.addressComponent.township)
                }
            }, { throwable ->
                YXTLog.e(
                    AddressListDialog.TAG,
                    "获取地址失败：${throwable.message}"
                )
                // With a fragment manager, a failure shows a toast dialog and the listener is not
                // called; without one, the listener receives ERROR_NETWORK.
                if (fragmentManager != null) {
                    ToastUtil.showToastDialog(context,R.string.network_failed)
                }else {
                    listener.onLocationDetailsFailure(ERROR_NETWORK)
                }
            })
    }

    /**
     * Null and empty parts are both skipped, and each later part is preceded by File.separator,
     * which is "/" on Android. For example, ("Guangdong", null, "Tianhe", "") gives
     * "Guangdong/Tianhe", while ("", "X") gives "/X".
     */
    fun formatLocationInfo(province: String? = "", city: String? = "", district: String? = "", township: String? = "") : String {
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(province)){
            sb.append(province)
        }
        if (!TextUtils.isEmpty(city)){
            sb.append(File.separator)
            sb.append(city)
        }
        if (!TextUtils.isEmpty(district)){
            sb.append(File.separator)
            sb.append(district)
        }
        if (!TextUtils.isEmpty(township)){
            sb.append(File.separator)
            sb.append(township)
        }
        YXTLog.i(AddressListDialog.TAG,"Format location information. " +
            "province: $province,city: $city,district: $district,township: $township,result: $sb")
        return sb.toString()
    }

}
