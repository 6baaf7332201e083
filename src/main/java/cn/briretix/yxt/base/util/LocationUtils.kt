/*
 * Gets the device position and, if asked, an address for it. requestLocation stores the system
 * LocationManager in a shared field, checks that location is switched on, and asks for fine and
 * coarse location permission. It then calls getLocation, which listens to the GPS and network
 * providers and hands back the first fix converted from WGS-84 to GCJ-02. The
 * LocationDetailsListener overload passes that point to getMyAddress, which queries the address
 * service and reports province, city, district, township and a POI. getLocation reads the field
 * that requestLocation sets, so requestLocation must run first; activeManager and activeListener
 * keep one pending location listener registered at a time.
 */
package cn.briretix.yxt.base.util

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
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.dialog.AddressListDialog
import cn.briretix.yxt.commonui.dialog.CommonDialog
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GetMyAddressReq
import cn.briretix.yxt.http.api.response.GetMyAddressResp
import cn.briretix.yxt.util.logger.YXTLog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 定位工具类
 */
object LocationUtils {
    private const val TAG = "LocationUtils"
    /**
     * Failure messages passed to the listeners; ERROR_PERMISSION is also reported when location is
     * switched off.
     */
    const val ERROR_PERMISSION = "no permission error"
    const val ERROR_NETWORK = "network error"
    const val ERROR_OTHERS = "others error"

    /**
     * Set on each requestLocation call and null before it, in which case every provider check
     * reads false and no updates are requested.
     */
    private var locationManager: LocationManager? = null

    /**
     * Manager and listener of the request still waiting for a fix, so the next getLocation can
     * unregister it before registering its own.
     */
    private var activeManager: LocationManager? = null

    private var activeListener: LocationListener? = null

    fun requestLocation(context: Context, listener: LocationDetailsListener) {
        // Passes a null FragmentManager, so the address comes from the first POI and no selection
        // dialog is shown.
        requestLocation(context, object : LocationResultListener {
            override fun onLocationResult(latLng: LatLng) {
                getMyAddress(latLng, context, null, listener)
            }

            override fun onLocationFailure(msg: String) {
                listener.onLocationDetailsFailure(msg)
            }
        })
    }

    /**
     * 请求定位。
     * 需要定位权限。
     */
    fun requestLocation(context: Context, listener: LocationResultListener) {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (isLocationEnabled()) {
            XXPermissions.with(context)
                    .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // Updates start only when every requested permission is granted; a
                            // partial grant is reported as a permission failure.
                            if (allGranted) {
                                getLocation(listener)
                            } else {
                                listener.onLocationFailure(ERROR_PERMISSION)
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            listener.onLocationFailure(ERROR_PERMISSION)
                            // When the system will no longer ask, the dialog opens this app's
                            // details page so the permission can be granted there.
                            if (doNotAskAgain) {
                                showLocationSettingsDialog(context, true)
                            }
                        }
                    })
        } else {
            // Location is off, so the user is pointed to the system location settings and the
            // caller gets a failure at once, without a permission request.
            showLocationSettingsDialog(context)
            listener.onLocationFailure(ERROR_PERMISSION)
        }
    }

    /**
     * 定位是否可用
     */
    private fun isLocationEnabled() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android P the manager's own switch is used; before it, location counts as
                // on when either the GPS or the network provider is on. A null manager gives
                // false.
                locationManager?.isLocationEnabled?:false
            } else {
                isProviderEnabled()
            }


    /**
     * 位置提供者是否可用
     */
    private fun isProviderEnabled() =
            gpsProviderEnable() || networkProviderEnable()

    private fun networkProviderEnable() =
            locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false

    private fun gpsProviderEnable() = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false


    fun getLocation(listener: LocationResultListener) {
        val locationListener = object : LocationListener {
            // The same listener is registered for both providers, so whichever delivers a fix
            // first wins; removeUpdates then unregisters it from both, which makes this a one-shot
            // request.
            override fun onLocationChanged(location: Location) {
                listener.onLocationResult(wgs84ToGcj02(location.latitude, location.longitude))
                locationManager?.removeUpdates(this)
                // The identity check keeps a newer request's listener in place if this one fires
                // after it was replaced.
                if (activeListener === this) {
                    activeListener = null
                    activeManager = null
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }
        // Unregisters the previous pending listener so repeated calls don't leave several
        // listeners running.
        activeListener?.let { activeManager?.removeUpdates(it) }
        activeListener = locationListener
        activeManager = locationManager
        try {
            // Zero time and zero distance ask for updates as often as the provider gives them. If
            // neither provider is enabled nothing is registered and the listener gets no callback.
            if (gpsProviderEnable()) {
                locationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 0, 0f, locationListener)
            }
            if (networkProviderEnable()) {
                locationManager?.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 0, 0f, locationListener)
            }
        } catch (e: SecurityException) {
            // A SecurityException comes from a missing location permission at call time; both
            // catch blocks report ERROR_OTHERS.
            YXTLog.e(TAG, e.message)
            listener.onLocationFailure(ERROR_OTHERS)
        } catch (e: Exception) {
            YXTLog.e(TAG, e.message)
            listener.onLocationFailure(ERROR_OTHERS)
        }
    }

    internal fun showLocationSettingsDialog(context: Context, isPermissions: Boolean = false) {
        CommonDialog.Builder(context).setTitle(context.getString(R.string.can_not_get_your_location))
                .setMessage(context.getString(R.string.goto_system_settings_open_location_service))
                .setNegativeButton(context.getString(R.string.commonui_cancel)) { dialog, which -> }
                .setPositiveButton(context.getString(R.string.goto_settings)) { dialog, which ->
                    if (isPermissions) {
                        // With isPermissions true the positive button opens this app's details
                        // settings page; otherwise it opens the system location source settings.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", context.packageName, null)
                        context.startActivity(intent)
                    } else {
                        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                }
                .create().show()
    }

    /**
     * Converts coordinates in the World Geodetic System - WGS-84(product for GPS) to
     * the Mars Geodetic System - GCJ-02(China National Standard).
     */
    fun wgs84ToGcj02(wgsLat: Double, wgsLon: Double): LatLng {
        var wgsLatLocal = wgsLat
        var wgsLonLocal = wgsLon
        // Both raw offsets depend on the point's distance from longitude 105 and latitude 35; at
        // exactly (35, 105) transformLat returns -100 and transformLon returns 300 before scaling.
        // The offset is added to every input, with no check on where the point lies.
        var dLat = transformLat(wgsLonLocal - 105.0, wgsLatLocal - 35.0)
        var dLon = transformLon(wgsLonLocal - 105.0, wgsLatLocal - 35.0)
        val radLat = wgsLatLocal / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        // Turns the raw offsets into degrees with factors that vary with latitude through magic
        // and sqrtMagic; the results are then added to the input.
        dLat = dLat * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        dLon = dLon * 180.0 / (A / sqrtMagic * Math.cos(radLat) * PI)
        wgsLatLocal += dLat
        wgsLonLocal += dLon
        return LatLng(wgsLatLocal, wgsLonLocal)
    }

    private fun transformLat(x: Double, y: Double): Double {
        // A polynomial in x and y plus sine terms; abs keeps the square root defined for negative
        // x, that is, longitudes below 105.
        var lat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(abs(x))
        lat += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        lat += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        lat += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return lat
    }

    private fun transformLon(x: Double, y: Double): Double {
        var lon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(abs(x))
        lon += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        lon += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        lon += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return lon
    }


    /**
     * Constants for the coordinate conversion; PI is a local value that the conversion and both
     * transform functions use.
     */
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323
    private const val PI = 3.14159265358979324

    fun getMyAddress(latLng: LatLng, context: Context, fragmentManager: FragmentManager?, listener: LocationDetailsListener) {
        // The service gets "longitude,latitude", the reverse of LatLng's field order: LatLng(39.9,
        // 116.4) is sent as "116.4,39.9". The request runs on the IO scheduler and results arrive
        // on the main thread.
        RetrofitHelper.getService()
                .getMyAddress(GetMyAddressReq(latLng.longitude.toString() + "," + latLng.latitude.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    YXTLog.i(TAG, "获取地址成功：$it")
                    // With a FragmentManager the user picks a POI in a dialog and the listener is
                    // called only on a selection; without one, the first POI and the address
                    // components are reported at once.
                    if(fragmentManager != null) {
                        AddressListDialog.newInstance(it.regeocode).setOnAddressSelectedListener(object : AddressListDialog.OnAddressSelectedListener {
                            override fun onAddressSelected(poi: GetMyAddressResp.Regeocode.Poi, province: String, city: String?, district: String, township: String) {
                                listener.onLocationDetailsResult(latLng, poi, province, city, district, township)
                            }
                        }).show(fragmentManager, TAG)
                    } else{
                        // An empty POI list gives the result without a POI name or address.
                        val poi = it.regeocode.pois.firstOrNull() ?: GetMyAddressResp.Regeocode.Poi(null, null)
                        val province = it.regeocode.addressComponent.province
                        val city = it.regeocode.addressComponent.city
                        val district = it.regeocode.addressComponent.district
                        val township = it.regeocode.addressComponent.township
                        listener.onLocationDetailsResult(latLng, poi, province, city, district, township)
                    }
                }, {
                    YXTLog.e(TAG, "获取地址失败：${it.message}")
                    // With a FragmentManager the failure is shown to the user and the listener is
                    // not told; otherwise it gets ERROR_NETWORK.
                    if(fragmentManager != null) {
                        ToastUtil.showToastDialog(context, R.string.network_failed)
                    } else {
                        listener.onLocationDetailsFailure(ERROR_NETWORK)
                    }
                })
    }

    /**
     * 根据省级、市级、区县级、乡镇街道级拼接地址信息
     * @param province 省级
     * @param city 市级
     * @param district 区县级
     * @param township 乡镇街道级
     * @return 拼接后的地址信息，结果为：province/city/district/township
     */
    fun formatLocationInfo(province: String? = "", city: String? = "", district: String? = "", township: String? = ""): String {
        // Null or empty parts are skipped and the rest joined with File.separator. ("Guangdong",
        // null, "Tianhe", "") gives "Guangdong/Tianhe", while an empty province with city "A"
        // gives "/A", since every part after the province is written with a leading separator.
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(province)) {
            sb.append(province)
        }
        if (!TextUtils.isEmpty(city)) {
            sb.append(File.separator).append(city)
        }
        if (!TextUtils.isEmpty(district)) {
            sb.append(File.separator).append(district)
        }
        if (!TextUtils.isEmpty(township)) {
            sb.append(File.separator).append(township)
        }
        YXTLog.i(TAG, "Format location information. province: $province,city: $city,district: $district,township: $township,result: $sb")
        return sb.toString()
    }


    /**
     * getLocation always fills this with GCJ-02 coordinates.
     */
    data class LatLng(val latitude: Double, val longitude: Double)

    interface LocationDetailsListener {
        /**
         * city is the only nullable part; poi is built from two nulls when the response listed no
         * POIs.
         */
        fun onLocationDetailsResult(latLng: LatLng, poi: GetMyAddressResp.Regeocode.Poi, province: String, city: String?, district: String, township: String)

        fun onLocationDetailsFailure(msg: String)
    }


    interface LocationResultListener {
        fun onLocationResult(latLng: LatLng)

        fun onLocationFailure(msg: String)
    }


}
