/*
 * Controls the com.briretix.packagemgr app through explicit broadcasts: query, install, uninstall,
 * log upload, version check and clearing its install queue. Most send methods first start that
 * app's BroadReceiverService, then send a package-name intent that identifies this app, then the
 * action intent itself. Almost every send is limited to student logins, and upload-log and
 * clear-queue also require app management to be enabled in org settings. startService reads
 * pkgManagerVersionName to decide how the service is started.
 */
package cn.briretix.yxt.base.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import cn.briretix.yxt.base.logger.UploadLogger
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil
import cn.briretix.yxt.util.system.DeviceUUIDUtils
import cn.briretix.yxt.util.system.DeviceUtil

import com.briretix.util.BriretixProp

import kotlin.jvm.JvmStatic

object PkgManagerUtil {
    const val TAG = "PkgManagerUtil"
    @JvmField
    val ACTION_SHOW_MORE_APP = "ACTION_SHOW_MORE_APP"
    val PACKAGE_ID = "id"
    val PACKAGE_NAME = "packageName"
    val ACTION_DELETE_APP = "com.briretix.ACTION_DELETE_APP"
    val ACTION_INSTALL_APP = "com.briretix.ACTION_INSTALL_APP"
    val ACTION_QUERY_APP = "com.briretix.ACTION_QUERY_APP"
    val ACTION_UPLOAD_LOG = "com.briretix.ACTION_UPLOAD_LOG"
    val ACTION_PACKAGE_NAME = "com.briretix.ACTION_PACKAGE_NAME"
    val ACTION_PACKAGE_VERSION = "com.briretix.ACTION_PACKAGE_VERSION"

    //清除应用商店安装操作队列，避免二次安装，注意这里的队列只是指应用商店内部管理的队列，并不包括下载队列
    val ACTION_CLEAR_OPERATION_QUEUE = "com.briretix.ACTION_CLEAR_OPERATION_QUEUE"
    /**
     * This is the explicit target for every intent built here except the clear-queue intent, which
     * targets a receiver in this app's own package.
     */
    val component = ComponentName(
        "com.briretix.packagemgr",
        "com.briretix.packagemgr.PackageMgrReceiver"
    )

    /**
     * startService reads this value to choose between a plain start and a foreground start. No
     * code in this object assigns it.
     */
    var pkgManagerVersionName = ""
    var pkgManagerVersionTime = ""     // 版本的最终更新时间


    var isAppMgrRunning = false  // 应用商店是否在运行中

    /**
     * Sends only when app management is on and the user is a student. sendCheckUpgradeBroadcast
     * checks the student role again, and no startService call happens on this path.
     */
    @JvmStatic
    fun checkAndSendUpgradeBroadcast(context: Context) {
        // 开启应用管理并且登录角色是学生，才发送以下广播
        if (OrgSettingUtil.getInstance().enableAppManagement() && LoginRespUtil.isStudent()) {
            sendCheckUpgradeBroadcast(context)
        }
    }

    /**
     * 发送查询广播
     */
    @JvmStatic
    fun sendQueryBroadcast(context: Context) {
        // Unlike install and uninstall, the query is sent whatever the login role.
        startService(context)
        context.sendBroadcast(getPackageIntent(context))
        context.sendBroadcast(getQueryIntent())
    }


    /**
     * 下载安装应用广播
     */
    @JvmStatic
    fun sendInstallBroadcast(context: Context, path: String, id: String) {
        // The service is started even for non-students. The student check covers only the two
        // broadcasts.
        startService(context)
        if (LoginRespUtil.isStudent()) {
            context.sendBroadcast(getPackageIntent(context))
            context.sendBroadcast(getInstallIntent(path, id))
        }
    }

    /**
     * 删除应用广播
     */
    @JvmStatic
    fun sendUninstallBroadcast(context: Context, packageName: String, id: String) {
        startService(context)
        if (LoginRespUtil.isStudent()) {
            context.sendBroadcast(getPackageIntent(context))
            context.sendBroadcast(getDeleteIntent(packageName, id))
        }
    }

    /**
     * 发送上传日志广播
     */
    @JvmStatic
    fun sendUploadLogBroadcast(context: Context) {
        // 开启应用管理并且登录角色是学生，才发送以下广播
        if (!OrgSettingUtil.getInstance().enableAppManagement() || !LoginRespUtil.isStudent()) {
            return
        }
        startService(context)
        context.sendBroadcast(getPackageIntent(context))
        context.sendBroadcast(getUploadLogIntent(context))
    }

    /**
     * 发送检查升级广播
     */
    @JvmStatic
    fun sendCheckUpgradeBroadcast(context: Context) {
        if (!LoginRespUtil.isStudent()) {
            return
        }
        context.sendBroadcast(getPackageIntent(context))
        // The version query uses the fixed operation id "120" and is not preceded by startService.
        context.sendBroadcast(getPackageVersionIntent(context, "120"))
    }

    /**
     * 清除应用商店安装操作队列广播
     */
    @JvmStatic
    fun sendClearOperationQueueBroadcast(context: Context) {
        // 开启应用管理并且登录角色是学生，才发送以下广播
        if (!OrgSettingUtil.getInstance().enableAppManagement() || !LoginRespUtil.isStudent()) {
            return
        }
        startService(context)
        // Only the clear-queue intent is sent. The package-name intent that other senders send
        // first is not sent here.
        context.sendBroadcast(getClearOperationQueueIntent(context))
    }

    /**
     * 启动服务
     */
    fun startService(context: Context) {
        val intent = Intent()
        intent.component = ComponentName(
            "com.briretix.packagemgr",
            "com.briretix.packagemgr.BroadReceiverService"
        )
        // A plain startService is used only when compareString ranks the stored version above
        // "1.7". Any other result, including equal, takes the startForegroundService path.
        if (StringUtil.compareString(pkgManagerVersionName, "1.7") > 0) {
            YXTLog.d(TAG, "startService")
            context.startService(intent)
        } else {
            YXTLog.d(TAG, "startForegroundService")
            context.startForegroundService(intent)
        }
    }

    /**
     * 获取一个把本应用包名发送给应用商店的intent
     */
    private fun getPackageIntent(context: Context): Intent {
        val packageIntent = Intent()
        packageIntent.component = component
        // The fixed numeric id 99 marks this intent. FLAG_INCLUDE_STOPPED_PACKAGES lets the
        // broadcast reach the package manager even while that app is in the stopped state.
        packageIntent.putExtra(PACKAGE_ID, 99)
        packageIntent.putExtra(PACKAGE_NAME, context.packageName)
        packageIntent.action = ACTION_PACKAGE_NAME
        packageIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        YXTLog.d(TAG, "send PACKAGE broadcast：" + context.packageName)
        return packageIntent
    }

    /**
     * 获取一个用于查询应用商店操作的intent
     */
    private fun getQueryIntent(): Intent {
        val queryIntent = Intent()
        queryIntent.component = component
        // The fixed numeric id 100 is used here, and unlike the package-name intent, no
        // stopped-packages flag is added.
        queryIntent.putExtra(PACKAGE_ID, 100)
        queryIntent.action = ACTION_QUERY_APP
        YXTLog.d(TAG, "send QUERY broadcast.")
        return queryIntent
    }

    /**
     * 获取一个用于安装应用的intent
     * @param url 下载地址
     * @param id  本次操作id
     * @return
     */
    private fun getInstallIntent(url: String, id: String): Intent {
        val installIntent = Intent()
        installIntent.component = component
        // The caller's id is passed through unchanged as a String extra. The download address goes
        // under "appUrl".
        installIntent.putExtra(PACKAGE_ID, id)
        installIntent.putExtra("appUrl", url)
        installIntent.action = ACTION_INSTALL_APP
        YXTLog.d(TAG, "Send INSTALL broadcast, $url, id: $id.")
        return installIntent
    }

    /**
     * 获取一个用于卸载应用的intent
     * @param: packageName 包名
     * @param: id  本次操作id
     * @return
     */
    private fun getDeleteIntent(packageName: String, id: String): Intent {
        val deleteIntent = Intent()
        deleteIntent.component = component
        deleteIntent.putExtra(PACKAGE_ID, id)
        deleteIntent.action = ACTION_DELETE_APP
        deleteIntent.putExtra(PACKAGE_NAME, packageName)
        YXTLog.d(TAG, "Send UNINSTALL broadcast, packageName: $packageName, id: $id.")
        return deleteIntent
    }

    /**
     * 获取一个意图，用于上传log
     */
    private fun getUploadLogIntent(context: Context): Intent {
        val uploadIntent = Intent()
        uploadIntent.component = component
        uploadIntent.putExtra(PACKAGE_ID, 103)
        // The token, both hosts, the fixed appId and the device UUID are attached before the user
        // fields. The UUID is computed with DeviceUtil.isPad().
        uploadIntent.putExtra("token", LoginRespUtil.getToken())
        uploadIntent.putExtra("host", BriretixProp.getRealoem_server())
        uploadIntent.putExtra("logHost", UploadLogger.SERVER)
        uploadIntent.putExtra("appId", "briretix")
        uploadIntent.putExtra("device", DeviceUUIDUtils.getDeviceUUID(context, DeviceUtil.isPad()))
        val loginName: String
        val userType: String
        // This fallback directory prefix is used when there is no user, or when the user has no
        // myOrg.
        var schoolIdentification = "wwxx"
        if (LoginRespUtil.getUser() != null) {
            // Calling toString() on a nullable value turns a null loginName or userType into the
            // text "null", not an empty string.
            loginName = LoginRespUtil.getUser()?.loginName.toString()
            userType = LoginRespUtil.getUser()?.userType.toString()
            val myOrg = LoginRespUtil.getUser()?.myOrg
            if (myOrg != null) {
                schoolIdentification = myOrg.shortName
            }
        } else {
            loginName = ""
            userType = ""
        }
        uploadIntent.putExtra("userType", userType)
        uploadIntent.putExtra("loginName", loginName)
        // The directory is the school short name plus "/pkgApp". For example, shortName "abc"
        // gives "abc/pkgApp".
        uploadIntent.putExtra("dir", "$schoolIdentification/pkgApp")
        uploadIntent.action = ACTION_UPLOAD_LOG
        YXTLog.d(TAG, "Send LOG broadcast.")
        return uploadIntent
    }

    /**
     * 获取一个查询应用版本的intent
     * @param: taskId 本次操作id
     * @return
     */
    private fun getPackageVersionIntent(context: Context, taskId: String): Intent {
        val packageVersionIntent = Intent()
        packageVersionIntent.component = component
        packageVersionIntent.putExtra(PACKAGE_ID, taskId)
        packageVersionIntent.putExtra(PACKAGE_NAME, context.packageName)
        packageVersionIntent.action = ACTION_PACKAGE_VERSION
        // Like the package-name intent, this one includes stopped packages. Its id is the caller's
        // taskId string, not a fixed number.
        packageVersionIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        YXTLog.d(TAG, "Send PACKAGE VERSION broadcast.")
        return packageVersionIntent
    }

    /**
     * 获取一个用于清除应用商店安装操作队列的intent
     * @return
     */
    private fun getClearOperationQueueIntent(context: Context): Intent {
        val clearQueueIntent = Intent()
        // This targets a receiver class in this app's own package rather than the shared
        // component, so the clear-queue action goes to this app and not to
        // com.briretix.packagemgr.
        clearQueueIntent.component = ComponentName(
            context.packageName,
            "com.briretix.student.lib.receiver.PkgManager"
        )
        clearQueueIntent.action = ACTION_CLEAR_OPERATION_QUEUE
        return clearQueueIntent
    }
}
