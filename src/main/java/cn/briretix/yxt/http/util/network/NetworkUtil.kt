/*
 * Reports the device's network state and runs background probes of connectivity, speed, public IP
 * and route latency. The query methods read ConnectivityManager or WifiManager directly and log
 * what they find. Each public "sync" entry point first checks the stored privacy acceptance, then
 * starts a bare Thread that calls a private worker. That worker uses the shared OkHttp client from
 * DataService, or a plain HttpURLConnection for the public IP, and its result is only logged.
 * detectAndSelectRoute chains measureLatency calls, where Long.MAX_VALUE means unreachable, and
 * reports the chosen URL through callbacks; the object holds only constants.
 */
package cn.briretix.yxt.http.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import cn.briretix.yxt.http.api.DataService
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.Request

object NetworkUtil {
    private val TAG = "NetworkUtil"
    /**
     * Returned by getNetworkType when there is no active network, no capabilities, or a transport
     * that is neither Wi-Fi nor cellular.
     */
    private val TYPE_DEFAULT = -1
    private val TYPE_WIFI = 0 //WIFI
    private val TYPE_MOBILE = 1 // 流量
    private val URL_IP = "https://api64.ipify.org/?format=json"
    const val HOST_ALIYUN = "https://hz-public-files.oss-cn-hangzhou.aliyuncs.com"
    const val HOST_BAIDU = "https://www.baidu.com"
    /**
     * Milliseconds; a route measured strictly below this is accepted at once, so 499 passes and
     * 500 triggers the next probe.
     */
    private val LATENCY_THRESHOLD = 500L

    /**
     * 获取当前网络类型
     */
    @JvmStatic
    fun getNetworkType(context: Context): Int {
        var netType = TYPE_DEFAULT //默认未知类型
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = connectivityManager.activeNetwork
        if (network != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            networkCapabilities?.let {
                // Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular
                // transports is classed as Wi-Fi.
                when {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        netType = TYPE_WIFI
                    }

                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        netType = TYPE_MOBILE
                    }
                }
            }
        }

        YXTLog.i(TAG, "Type of network: ${netType}")
        return netType
    }

    /**
     * 获取 WIFI 信息
     */
    @JvmStatic
    fun getWifiInfo(context: Context): String {
        var wifiInfoStr = ""
        val wifiManager: WifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val dhcpInfo = wifiManager.dhcpInfo
        var gateway = ""
        // With no DHCP info the gateway stays empty, but the rest of the string is still built.
        dhcpInfo?.let {
            gateway = intToIpAddress(dhcpInfo.gateway)
        }

        val wifiInfo: WifiInfo? = wifiManager.connectionInfo
        wifiInfo?.let {
            // 获取SSID
            val ssid = wifiInfo.ssid
            // 获取BSSID
            val bssid = wifiInfo.bssid
            // 获取IP地址
            val ipAddress = intToIpAddress(wifiInfo.ipAddress)

            // Stays an empty string when connectionInfo is null, so callers cannot tell a missing
            // connection from a failure.
            wifiInfoStr = "SSID: $ssid, BSSID: $bssid, IP Address: $ipAddress,gateway: $gateway"
        }

        YXTLog.i(TAG, "Get wifi information: ${wifiInfoStr}")
        return wifiInfoStr
    }

    /**
     * 网络带宽是否充足/高速
     */
    @JvmStatic
    fun isHighBandwidth(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

        var isHigh = false
        // Below Android P the result is always false, whatever the network offers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The verdict comes from capability flags, not from a measured rate: the network must
            // offer internet, be validated and not be suspended.
            isHigh = networkCapabilities != null
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
        }

        YXTLog.i(TAG, "Is high bandwidth: ${isHigh}")
        return  isHigh
    }

    /**
     * （异步）测试网络下载速度，采用 OKHttp 请求 HTTP 的方式
     */
    @JvmStatic
    fun syncTestNetworkSpeed(url: String?) {
        // The privacy gate runs before anything else, so no request leaves the device until
        // acceptance is stored.
        if (!canExecuteNetworkTask()) {
            YXTLog.w(TAG, "Skip, privacy policy not accepted yet")
            return
        }

        if (TextUtils.isEmpty(url)) {
            return
        }

        // The measured speed is only logged; the caller gets nothing back and the thread is
        // neither named nor joined.
        Thread {
            testNetworkSpeed(url)
        }.start()
    }

    /**
     * （异步）获取公网IP地址
     */
    @JvmStatic
    fun syncGetPublicIP() {
        if (!canExecuteNetworkTask()) {
            YXTLog.w(TAG, "Skip, privacy policy not accepted yet")
            return
        }

        Thread {
            getPublicIPAddress()
        }.start()
    }

    /**
     * （异步）判断域名可达
     */
    @JvmStatic
    fun syncDomainAccessible(url: String?) {
        if (!canExecuteNetworkTask()) {
            YXTLog.w(TAG, "Skip, privacy policy not accepted yet")
            return
        }

        Thread {
            isDomainAccessible(url)
        }.start()
    }

    private fun testNetworkSpeed(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        YXTLog.i(TAG, "Url on testNetworkSpeed: ${url}")
        var inputStream : InputStream? = null
        val request = url?.let {
            Request.Builder().url(it).build()
        }

        try {
            request?.let {
                DataService.getService().httpClient.newCall(request).execute().use { response ->
                    inputStream = response.body?.byteStream()
                    // Returning here exits the use block, which closes the response; the finally
                    // below still runs.
                    if (inputStream == null) {
                        return
                    }

                    // The clock starts after execute has returned the headers, so connection setup
                    // is excluded and only the body transfer is timed.
                    val startTime = System.currentTimeMillis()
                    val buffer = ByteArray(1024);
                    var bytesRead: Int
                    var totalBytesRead = 0;
                    while ((inputStream!!.read(buffer).also { bytesRead = it }) != -1) {
                        totalBytesRead += bytesRead
                    }
                    val endTime = System.currentTimeMillis()

                    // Example: 2097152 bytes read in 500 ms gives 2.0 MB / 0.5 s = 4.0, a value in
                    // megabytes per second despite the Mbps name.
                    val durationSeconds = (endTime - startTime) / 1000.0 // 转换为秒
                    val speedMbps = (totalBytesRead / (1024.0 * 1024.0)) / durationSeconds // 计算速度（MB/s）
                    YXTLog.i(TAG, "Network speed. time: ${endTime-startTime},size: $totalBytesRead,speedMbps: $speedMbps")
                }
            }
        } catch (e: Exception) {
            YXTLog.e(TAG, "Read input stream exception: $e")
        } finally {
            // Closes the byte stream on its own after the response is closed; a close error is
            // only logged.
            inputStream?.let {
                try {
                    inputStream!!.close()
                } catch (e: IOException) {
                    YXTLog.e(TAG, "Close input stream exception: $e")
                }
            }
        }
    }

    /**
     * The lowest byte becomes the first octet, so 0x0100A8C0 gives 192.168.0.1.
     */
    private fun intToIpAddress(ip: Int): String {
        // 提取每一个字节，并将其转换为无符号的整数
        val b1 = ip and 0xFF
        val b2 = ip shr 8 and 0xFF
        val b3 = ip shr 16 and 0xFF
        // shr keeps the sign, but masking with 0xFF holds each part in 0..255 even for negative
        // ints.
        val b4 = ip shr 24 and 0xFF

        // 将提取到的字节组合成IP地址的四个部分，并以点分十进制表示
        return "$b1.$b2.$b3.$b4"
    }

    /**
     * 获取公网IP
     */
    private fun getPublicIPAddress(): String {
        // Returns the first line of the service's response unparsed, or an empty string after any
        // exception.
        var ip = ""
        var connection: HttpURLConnection? = null
        try {
            val url = URL(URL_IP)
            connection = url.openConnection() as HttpURLConnection
            val reader = BufferedReader(InputStreamReader(connection.inputStream))
            ip = reader.readLine()
        } catch (e: Exception) {
            YXTLog.i(TAG, "Get public ip exception. $e")
            ip = ""
        } finally {
            connection?.disconnect()
        }

        YXTLog.i(TAG, "IP address of public: $ip")
        return ip
    }

    /**
     * 判断 HTTP 资源可达
     */
    private fun isDomainAccessible(domainUrl: String?): Boolean {
        // A null URL skips the request, and the method logs and returns false.
        val request = domainUrl?.let {
            Request.Builder().url(domainUrl).build()
        }

        var isSuccess = false
        try {
            request?.let {
                DataService.getService().httpClient.newCall(request).execute().use { response ->
                    isSuccess = response.isSuccessful
                }
            }
        } catch (e: Exception) {
            isSuccess = false
            YXTLog.w(TAG, "Request domain exception: $e")
        }

        YXTLog.i(TAG, "Domain is accessible. url: $domainUrl, isSuccess: $isSuccess")
        return isSuccess
    }

    /**
     * Probes the main route first and probes the backup only if the main route is not under the
     * threshold. If neither is fast, it picks the reachable one with lower latency, and calls
     * onError only when both are unreachable. Callbacks run on the worker thread, not the
     * caller's. Example: main 800 ms and backup 300 ms selects the backup; main 800 ms and backup
     * 900 ms selects the main route.
     */
    @JvmStatic
    fun detectAndSelectRoute(
        path: String,
        backupPath: String,
        onSuccess: ((bestPath: String) -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        if (!canExecuteNetworkTask()) {
            YXTLog.w(TAG, "Skip detect, privacy policy not accepted yet")
            return
        }

        Thread {
            YXTLog.i(TAG, "Start route detection. main: $path, backup: $backupPath")
            
            // 依次获取两个链路的延迟
            val mainLatency = measureLatency(path)
            if (mainLatency < LATENCY_THRESHOLD) {
                YXTLog.i(TAG, "Main route latency: ${mainLatency} ms, using it directly")
                onSuccess?.invoke(path)
                return@Thread
            } else {
                YXTLog.i(TAG, "Main route latency: ${mainLatency} ms.")
            }

            val backupLatency = measureLatency(backupPath)
            if (backupLatency < LATENCY_THRESHOLD) {
                YXTLog.i(TAG, "Backup route latency: ${backupLatency} ms, switching to it")
                onSuccess?.invoke(backupPath)
                return@Thread
            } else {
                YXTLog.i(TAG, "Backup route latency: ${backupLatency} ms")
            }

            // 选择延迟较小的链路
            if (mainLatency == Long.MAX_VALUE || backupLatency == Long.MAX_VALUE) {
                if (mainLatency != Long.MAX_VALUE) {
                    YXTLog.w(TAG, "Only main route is reachable (slow)")
                    onSuccess?.invoke(path)
                } else if (backupLatency != Long.MAX_VALUE) {
                    YXTLog.w(TAG, "Only backup route is reachable (slow)")
                    onSuccess?.invoke(backupPath)
                } else {
                    YXTLog.e(TAG, "Both routes are unreachable")
                    onError?.invoke()
                }
            } else {
                // Ties go to the main route.
                val (bestPath, bestLatency) = if (mainLatency <= backupLatency) {
                    YXTLog.i(TAG, "Main route is better (slower but reachable)")
                    Pair(path, mainLatency)
                } else {
                    YXTLog.i(TAG, "Backup route is better (slower but reachable)")
                    Pair(backupPath, backupLatency)
                }
                
                onSuccess?.invoke(bestPath)
            }
        }.start()
    }

    /**
     * Blocking call, so it must run off the Android main thread. The timed span runs from just
     * before execute until the response headers arrive, so it includes connection setup. Example:
     * a 404 after 120 ms returns 120, while a 503 or a thrown exception returns Long.MAX_VALUE.
     */
    @JvmStatic
    fun measureLatency(url: String): Long {
        val request = Request.Builder()
            .url(url)
            .head() // 使用HEAD请求减少数据传输
            .build()
            
        val startTime = System.currentTimeMillis()
        return try {
            DataService.getService().httpClient.newCall(request).execute().use { response ->
                val endTime = System.currentTimeMillis()
                
                // 检查HTTP状态码
                when {
                    response.isSuccessful -> {
                        endTime - startTime
                    }
                    // Only 5xx codes count as unreachable; redirects and 4xx codes fall through to
                    // the measured time.
                    response.code >= 500 -> {
                        // 5xx服务器错误，视为不可达
                        YXTLog.w(TAG, "HTTP server error. url: $url, code: ${response.code}")
                        Long.MAX_VALUE
                    }
                    else -> {
                        // 4xx客户端错误或其他，仍视为可达
                        YXTLog.w(TAG, "HTTP code : ${response.code},  but reachable. url: $url")
                        endTime - startTime
                    }
                }
            }
        } catch (e: Exception) {
            YXTLog.w(TAG, "Measure latency exception. url: $url, error: $e")
            Long.MAX_VALUE // 返回最大值表示不可达
        }
    }

    /**
     * 是否可以执行网络相关任务
     */
    private fun canExecuteNetworkTask() : Boolean {
        // Reads the stored flag on every call, so acceptance granted later takes effect without a
        // restart.
        return SpUtil.getIsAcceptePrivacy()
    }
}
