/*
 * Reports the device's current network state and runs simple checks against remote hosts. The
 * transport, connectivity, Wi-Fi and bandwidth queries read the system managers on the calling
 * thread and return their answer. The speed, public-IP and reachability probes each run on a new
 * thread started by a sync method, and their outcome only reaches the log.
 */
package com.briretix.student.lib.util.system

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.DataService

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import okhttp3.Request

/**
 * 网络工具类
 */
object NetworkUtil {

    private val TAG = "NetworkUtil"
    const val HOST_BAIDU = "https://www.baidu.com"
    const val HOST_ALIYUN = "https://files.example"
    const val URL_IP = "https://api64.ipify.org/?format=json"
    /**
     * getNetworkType returns these values. TYPE_DEFAULT means no active network, or one that is
     * neither Wi-Fi nor cellular.
     */
    const val TYPE_WIFI = 0
    const val TYPE_MOBILE = 1
    const val TYPE_DEFAULT = -1

    @JvmStatic
    fun getNetworkType(context: Context): Int {
        val manager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Starts at -1, the same value as TYPE_DEFAULT. That value is returned when there is no
        // active network, no capabilities, or another transport such as Ethernet.
        var type = -1
        val activeNetwork = manager.activeNetwork
        if (activeNetwork != null) {
            val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                // Wi-Fi is tested first, so a network that reports both transports counts as
                // Wi-Fi.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    type = TYPE_WIFI
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    type = TYPE_MOBILE
                }
            }
        }
        YXTLog.i(TAG, "Type of network: $type")
        return type
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val manager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = manager.activeNetworkInfo
        val isConnected: Boolean = if (networkInfo != null) networkInfo!!.isConnected() else false
        YXTLog.i(TAG, "Is connected of network: $isConnected")
        return isConnected
    }

    @JvmStatic
    fun getWifiInfo(context: Context): String {
        val wifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val dhcpInfo = wifiManager.dhcpInfo
        // These stay empty when the manager returns no DHCP or connection info, so the method can
        // return an empty string.
        var gateway = ""
        if (dhcpInfo != null) {
            gateway = intToIpAddress(dhcpInfo.gateway)
        }
        val wifiInfo = wifiManager.connectionInfo
        var info = ""
        if (wifiInfo != null) {
            val ipAddress = wifiInfo.ipAddress
            val ipAddressString = intToIpAddress(ipAddress)
            info =
                "SSID: " + wifiInfo.ssid + ", BSSID: " + wifiInfo.bssid + ", IP Address: " + ipAddressString + ",gateway: " + gateway
        }
        YXTLog.i(TAG, "Get wifi information: $info")
        return info
    }

    /**
     * The lowest byte is read as the first octet and each shift takes the next one, so 0x0100A8C0
     * gives 192.168.0.1.
     */
    private fun intToIpAddress(ip: Int): String {
        return "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"
    }

    /**
     * 测试网络下载速度
     */
    private fun testNetworkSpeed(url: String?) {
        // A null or empty URL returns before any request is built.
        if (TextUtils.isEmpty(url)) {
            return
        }
        YXTLog.i(TAG, "Url on testNetworkSpeed: $url")
        var inputStream: InputStream? = null
        val request = url?.let {
            Request.Builder()
                .url(it)
                .build()
        }
        if (request != null) {
            try {
                // The call blocks, so it has to run off the main thread, which
                // syncTestNetworkSpeed arranges.
                DataService.getService().httpClient.newCall(request).execute()
                    .use { response ->
                        inputStream = response.body?.byteStream()
                        // use is inline, so this return leaves the whole method. use still closes
                        // the response and the finally block still runs.
                        if (inputStream == null) return
                        // Timing starts after execute has returned the response, so mainly the
                        // body download is measured.
                        val startTime = System.currentTimeMillis()
                        val buffer = ByteArray(1024)
                        var totalBytes = 0
                        var bytesRead: Int
                        inputStream.let { inputStream ->
                            while (inputStream!!.read(buffer).also { bytesRead = it } != -1) {
                                totalBytes += bytesRead
                            }
                        }
                        val endTime = System.currentTimeMillis()
                        val duration = endTime - startTime

                        // The result is in megabytes of 1024×1024 bytes per second. For example,
                        // 2,097,152 bytes in 500 ms gives 2 / 0.5 = 4.0. A zero duration divides
                        // by zero in doubles, which yields Infinity, or NaN when no bytes arrived,
                        // rather than throwing.
                        val speedMbps = totalBytes / (1024 * 1024.0) / (duration / 1000.0)

                        YXTLog.i(
                            TAG,
                            "Network speed. time: $duration,size: $totalBytes,speedMbps: $speedMbps"
                        )
                    }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Read input stream exception: $e")
            } finally {
                inputStream?.apply {
                    try {
                        close()
                    } catch (e: IOException) {
                        YXTLog.e(TAG, "Close input stream exception: $e")
                    }
                }
            }
        }
    }

    @JvmStatic
    fun isHighBandwidth(context: Context): Boolean {
        val manager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // The SDK check comes first, so the capability checks run only on Android P and later, and
        // earlier versions always get false. The result tells whether the active network can reach
        // the internet, is validated and is not suspended; no throughput is measured.
        val isHigh = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true &&
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED) == true
        YXTLog.i(TAG, "Is high bandwidth: $isHigh")
        return isHigh
    }

    @JvmStatic
    fun syncTestNetworkSpeed(url: String?) {
        // Empty URLs are rejected before a thread is created.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Each call starts a new unmanaged thread. The outcome is only logged, so the caller gets
        // nothing back.
        val syncThread = Thread {
            testNetworkSpeed(url)
        }
        syncThread.start()
    }


    @JvmStatic
    fun syncGetPublicIP() {
        val syncThread = Thread {
            getPublicIPAddress()
        }
        syncThread.start()
    }

    @JvmStatic
    fun syncDomainAccessible(url: String?) {
        // There is no URL check here. A null URL produces no request, and isDomainAccessible logs
        // false.
        val syncThread = Thread {
            isDomainAccessible(url)
        }
        syncThread.start()
    }


    /**
     * 获取公网的IP
     */
    private fun getPublicIPAddress(): String {
        var urlConnection: HttpURLConnection? = null
        var ipAddress = ""

        try {
            // The endpoint is asked for JSON, so the value kept is the first line of that response
            // body, not a bare address.
            val url = URL(URL_IP)
            urlConnection = url.openConnection() as HttpURLConnection
            val bufferedReader = BufferedReader(InputStreamReader(urlConnection.inputStream))
            ipAddress = bufferedReader.readLine()
        } catch (e: Exception) {
            YXTLog.i(TAG, "Get public ip exception. $e")
        } finally {
            // The connection is released whether or not the read succeeded. Any failure leaves the
            // result empty.
            urlConnection?.disconnect()
        }
        YXTLog.i(TAG, "IP address of public: $ipAddress")
        return ipAddress
    }

    /**
     * 请求域名是否可访问
     */
    private fun isDomainAccessible(domainUrl: String?): Boolean {
        // Stays false for a null URL, a thrown exception or a response outside 200–299.
        var isAccessibleFlag = false;
        val request = domainUrl?.let {
            Request.Builder()
                .url(it)
                .build()
        }
        if (request != null) {
            try {
                DataService.getService().httpClient.newCall(request).execute()
                    .use { response ->
                        isAccessibleFlag = response.isSuccessful
                    }
            } catch (e: Exception) {
                YXTLog.i(TAG, "Request domain exception: $e")
            }
        }

        YXTLog.i(
            TAG,
            "Domain is accessible. url: $domainUrl, isSuccess: $isAccessibleFlag"
        )
        return isAccessibleFlag
    }

}
