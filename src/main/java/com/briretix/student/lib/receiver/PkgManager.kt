/*
 * Keeps the device's app set in line with a list supplied by the server, by exchanging broadcasts
 * with a separate package-manager app and calling the HTTP service. A version broadcast records
 * the manager's version and then either pushes a newer manager build or asks for the installed
 * list. The installed list that comes back is uploaded and compared with the server's required
 * list, which produces a queue of install, update and uninstall operations. The queue runs one
 * operation at a time: processNextOperation sends one broadcast and sets isProcessing, and the
 * matching install or delete result records the outcome in originalInstalledList and starts the
 * next operation. When the queue is empty, the updated list is uploaded again, and all of this
 * state lives in the companion object.
 */
package com.briretix.student.lib.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import cn.briretix.yxt.base.util.PkgManagerUtil
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.CommonEmptyReq
import cn.briretix.yxt.http.api.request.ReportInstalledListReq
import cn.briretix.yxt.http.api.response.InstallListResp
import cn.briretix.yxt.util.app.YxtAppUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.NumberUtil

import com.google.gson.Gson
import com.briretix.student.lib.mine.util.CheckUpgradeUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onReceive runs on the main thread by default, and the network calls switch back to
 * Dispatchers.Main before they touch the queue or the list, so the shared state is only changed
 * from the main thread.
 */
class PkgManager : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		YXTLog.i(TAG, "onReceive: ${intent.action}")

		// Every action except clearing the queue first broadcasts ACTION_SHOW_MORE_APP and marks
		// the manager as running, including actions that only log.
		if(intent.action != PkgManagerUtil.ACTION_CLEAR_OPERATION_QUEUE) {
			context.sendBroadcast(Intent(PkgManagerUtil.ACTION_SHOW_MORE_APP))
			PkgManagerUtil.isAppMgrRunning = true
		}

		when (intent.action) {
			PkgManagerUtil.ACTION_CLEAR_OPERATION_QUEUE -> {
				YXTLog.i(TAG, "Received broadcast to clear operation queue")
				// An operation that was already sent still completes; its result then finds an
				// empty queue, which ends the run with an upload.
				clearOperationQueue()
				PkgManagerUtil.checkAndSendUpgradeBroadcast(context)
			}

			PkgManagerUtil.ACTION_QUERY_APP -> {
				val packageListStr = intent.getStringExtra(PACKAGE_LIST)
				YXTLog.i(TAG, "Received broadcast to query app: $packageListStr")
				if (!packageListStr.isNullOrEmpty()) {
					try {
						val gson = Gson()
						// The extra is a JSON array, and a malformed string makes Gson throw,
						// which the catch below logs before dropping the whole batch.
						val receivedInstalledList = gson.fromJson(
							packageListStr, Array<ReceivedInstalledList>::class.java
						)
						// Each reported app is recorded as a successful install stamped with the
						// receive time, because this list describes what is already on the device;
						// missing fields become empty strings.
						val installedList = receivedInstalledList.toList().map {
							ReportInstalledListReq.InstalledList(
								packageName = it.packageName ?: "",
								appVersion = it.appVersion ?: "",
								appName = it.appName ?: "",
								status = STATUS_SUCCESS.toInt(),
								optType = OPTTYPE_INSTALL,
								timeStamp = System.currentTimeMillis()
							)
						}
						val packageList = ReportInstalledListReq(installedList)
						// While an operation is in flight a new query is ignored, so a fresh
						// comparison cannot replace the queue and the list in the middle of a run.
						if (!isProcessing) {
							updateInstallList(packageList)
							getInstallList(packageList.apps)
						}
					} catch (e: Exception) {
						YXTLog.e(TAG, "Failed to parse the installed list: ${e.message}")
					}
				}
			}

			PkgManagerUtil.ACTION_INSTALL_APP -> {
				val resultStatus = intent.getStringExtra(PACKAGE_STATUS)
				val id = intent.getStringExtra(PACKAGE_ID)
				val packageName = intent.getStringExtra(PACKAGE_NAME)
				// A missing timestamp reads as 0, which is kept as is later, because the current
				// time only replaces null and never replaces 0.
				val timestamp = intent.getLongExtra(TIME_STAMP, 0)
				val appName = intent.getStringExtra(APP_NAME)
				val appVersion = intent.getStringExtra(APP_VERSION)
				val failureReason = intent.getStringExtra(FAILURE_REASON)
				YXTLog.i(
					TAG,
					"Received broadcast to install app, appName: $appName, " +
						"packageName: $packageName, appVersion: $appVersion, " +
						"status: $resultStatus, ID: $id, timeStamp: $timestamp, " +
						"failureReason: $failureReason"
				)
				// A result carrying the id generated for a manager self-update is not part of the
				// queue, so it is only logged, and isProcessing and the queue stay untouched.
				if(!id.equals(updatePkgManagerId)) {
					handleOperationResult(
						resultStatus, id, packageName, timestamp,
						appName, appVersion, failureReason,
						OPTTYPE_INSTALL
					)
				} else {
					YXTLog.i(TAG, "Successfully updated PkgManager app version：" + appVersion)
				}
			}

			PkgManagerUtil.ACTION_DELETE_APP -> {
				val resultStatus = intent.getStringExtra(PACKAGE_STATUS)
				val id = intent.getStringExtra(PACKAGE_ID)
				val packageName = intent.getStringExtra(PACKAGE_NAME)
				val timestamp = intent.getLongExtra(TIME_STAMP, 0)
				val failureReason = intent.getStringExtra(FAILURE_REASON)
				val appName = intent.getStringExtra(APP_NAME)
				val appVersion = intent.getStringExtra(APP_VERSION)
				YXTLog.i(
					TAG,
					"Received broadcast to delete app, appName: $appName, " +
						"packageName: $packageName, status: $resultStatus, " +
						"ID: $id, timeStamp: $timestamp, failureReason: $failureReason"
				)
				// Every delete result goes to handleOperationResult, which also moves the queue
				// forward.
				handleOperationResult(
					resultStatus, id, packageName, timestamp,
					appName, appVersion, failureReason,
					OPTTYPE_UNINSTALL
				)
			}

			// Only logged; the queue and the list do not change.
			PkgManagerUtil.ACTION_UPLOAD_LOG -> {
				YXTLog.i(
					TAG, "Received broadcast to uploadLog app " +
						intent.getStringExtra(PACKAGE_NAME) + " status: " + intent.getIntExtra(PACKAGE_STATUS, -1)
						+ " id: " + intent.getIntExtra(PACKAGE_ID, -1)
				)
			}

			PkgManagerUtil.ACTION_PACKAGE_NAME -> {
				YXTLog.i(TAG, "Received broadcast to package name ")
			}

			PkgManagerUtil.ACTION_PACKAGE_VERSION -> {
				val packageManagerVersion = intent.getStringExtra(VERSION_NAME)
				YXTLog.i(
					TAG, "Received broadcast to package version: " +
						packageManagerVersion + " status: " + intent.getStringExtra(PACKAGE_STATUS)
						+ " id: " + intent.getStringExtra(PACKAGE_ID)
				)
				// A sync run starts here: the version check ends either in a manager upgrade or in
				// a query broadcast.
				checkPackageManagerVersion(packageManagerVersion)
			}
		}
	}

	private fun updateInstallList(packageList: ReportInstalledListReq) {
		try {
			YXTLog.i(TAG, "updateInstallList: $packageList")
			// A fresh IO scope is launched for each call.
			val scope = CoroutineScope(Dispatchers.IO)
			scope.launch {
				// Network failures are caught inside the coroutine and end it; the outer try only
				// guards creating and launching the coroutine.
				val response = try {
					RetrofitHelper.getHttpService().updateAppList(packageList)
				} catch (e: Exception) {
					YXTLog.e(TAG, "Failed to upload installed list: ${e.message}")
					return@launch
				}
				withContext(Dispatchers.Main) {
					// The upload result is only logged, and neither success nor failure changes
					// any state.
					if (!response.isSuccessful || response.body() == null) {
						YXTLog.e(
							TAG, "update install list failed, code :${response.code()}" +
								", message:${response.message()}"
						)
					}
				}
			}
		} catch (e: Exception) {
			YXTLog.e(TAG, "Failed to upload installed list: ${e.message}")
		}
	}

	/**
	 * Fetches the required list and passes it, together with the device list it is compared
	 * against, to handleInstallList on the main thread; an HTTP error or an empty body leaves the
	 * queue as it was.
	 */
	private fun getInstallList(
		currentInstalledList: List<ReportInstalledListReq.InstalledList>
	) {
		try {
			val req = CommonEmptyReq()
			val scope = CoroutineScope(Dispatchers.IO)
			scope.launch {
				val response = try {
					RetrofitHelper.getHttpService().getInstallList(req)
				} catch (e: Exception) {
					YXTLog.e(TAG, "Failed to get install list: ${e.message}")
					return@launch
				}
				withContext(Dispatchers.Main) {
					if (response.isSuccessful && response.body() != null) {
						YXTLog.i(TAG, "Get install list success: ${response.body()}")
						handleInstallList(response.body(), currentInstalledList)
					} else {
						YXTLog.e(TAG, "Failed to get install list: ${response.code()}")
					}
				}
			}
		} catch (e: Exception) {
			YXTLog.e(TAG, "Failed to get install list: ${e.message}")
		}
	}

	/**
	 * Stores the reported version, or an empty string for null, and the time it was received in
	 * PkgManagerUtil before asking the server for the current manager build.
	 */
	private fun checkPackageManagerVersion(packageManagerVersion: String?) {
		PkgManagerUtil.pkgManagerVersionName = packageManagerVersion ?: ""
		val format = SimpleDateFormat("yyyy:MM:dd-HH:mm:ss", Locale.getDefault())
		PkgManagerUtil.pkgManagerVersionTime = format.format(Date())
		try {
			val req = CommonEmptyReq()
			val scope = CoroutineScope(Dispatchers.IO)
			scope.launch {
				val response = try {
					RetrofitHelper.getHttpService().getPackageManagerAppVersion(req)
				} catch (e: Exception) {
					YXTLog.e(TAG, "Failed to get package manager version: ${e.message}")
					return@launch
				}
				withContext(Dispatchers.Main) {
					val resp = response.body()
					YXTLog.i(TAG, "manager version resp: $resp")
					if (response.isSuccessful && resp != null) {
						// A server version that compareVersion ranks higher starts a manager
						// install under a new six-digit id kept in updatePkgManagerId, so
						// onReceive can recognise its result; an empty or not-higher version moves
						// on to querying the installed apps instead.
						if (resp.appVersion.isNotEmpty() &&
							CheckUpgradeUtil.compareVersion(resp.appVersion, packageManagerVersion) > 0
						) {
							updatePkgManagerId = NumberUtil.generateSixDigitNumber()
							PkgManagerUtil.sendInstallBroadcast(
								YxtAppUtil.getContext(),
								resp.apkUrl, updatePkgManagerId
							)
						} else {
							PkgManagerUtil.sendQueryBroadcast(YxtAppUtil.getContext())
						}
					} else {
						YXTLog.e(TAG, "Failed to get package manager version: ${response.code()}")
					}
				}
			}
		} catch (e: Exception) {
			YXTLog.e(TAG, "Failed to get package manager version: ${e.message}")
		}
	}

	/**
	 * Records the outcome of the last dispatched operation, then always clears isProcessing and
	 * dispatches the next operation, even when parsing or matching fails, because the try block
	 * ends before those two steps.
	 */
	private fun handleOperationResult(
		resultStatus: String?,
		id: String?,
		packageName: String?,
		timeStamp: Long?,
		appName: String?,
		appVersion: String?,
		failureReason: String?,
		optType: Int
	) {
		YXTLog.i(
			TAG,
			"handleOperationResult: id=${id}, packageName=${packageName}, appName=${appName}, status=${resultStatus}, appVersion=${appVersion}, timeStamp=${timeStamp}, optType=${optType}, failureReason=${failureReason}"
		)
		// Missing fields are only logged here, and matching continues with whatever was received.
		if(packageName.isNullOrEmpty() || appName.isNullOrEmpty() || appVersion.isNullOrEmpty()) {
			YXTLog.e(TAG, "check null result")
		}
		try {
			// A non-numeric status throws, which skips the list update and is logged by the catch
			// below; a missing status is recorded as STATUS_FAILED.
			val status: Int = if (resultStatus != null) {
				resultStatus.toInt()
			} else {
				YXTLog.e(TAG, "null status.")
				STATUS_FAILED
			}
			var installedListItem: ReportInstalledListReq.InstalledList? = null
			when (optType) {
				OPTTYPE_INSTALL -> { // 查询installedList中sessionId或packageName相同的元素
					installedListItem = originalInstalledList.find {
						it.sessionId == id || it.packageName == packageName
					}
					if (installedListItem != null) {
						// 更新元素
						installedListItem.apply {
							// An install result overwrites package, name and version and writes
							// empty strings for missing ones, while an uninstall result below only
							// overwrites a non-empty name and version.
							this.status = status
							this.timeStamp = (timeStamp ?: System.currentTimeMillis())
							this.packageName = packageName ?: ""
							this.appName = appName ?: ""
							this.appVersion = appVersion ?: ""
							this.optType = OPTTYPE_INSTALL
						}
						YXTLog.i(TAG, "Installation operation matched successful: packageName=${packageName}")
					}
				}
				OPTTYPE_UNINSTALL -> {
					// compareAppLists writes the uninstall session id onto this same entry object,
					// so the id in the result usually finds it; the id is cleared once the result
					// is stored.
					installedListItem = originalInstalledList.find {
						it.sessionId == id || it.packageName == packageName
					}
					if (installedListItem != null) {
						// 更新元素
						installedListItem.apply {
							this.status = status
							this.timeStamp = (timeStamp ?: System.currentTimeMillis())
							this.optType = OPTTYPE_UNINSTALL
							if (!appName.isNullOrEmpty()) this.appName = appName
							if (!appVersion.isNullOrEmpty()) this.appVersion = appVersion
							this.sessionId = null
						}
						YXTLog.i(TAG, "Uninstallation operation matched successful: packageName=${packageName}")
					}
				}
			}

			// An unmatched result is appended only when id, package, name and version are all
			// present; otherwise it is dropped, but the queue still moves on.
			if (installedListItem == null) {
				if(id.isNullOrEmpty() || packageName.isNullOrEmpty() || appName.isNullOrEmpty() || appVersion.isNullOrEmpty()) {
					YXTLog.e(TAG, "id or packageName or appName or appVersion is null, cannot add new app info")
				} else {
					// 添加新的元素
					val newItem = ReportInstalledListReq.InstalledList(
						sessionId = id,
						packageName = packageName,
						appVersion = appVersion,
						appName = appName,
						status = status,
						optType = OPTTYPE_INSTALL,
						timeStamp = (timeStamp ?: System.currentTimeMillis())
					)
					originalInstalledList.add(newItem)
				}
			}
		} catch (e: Exception) {
			YXTLog.e(TAG, "handleOperationResult failed: ${e.message}")
		}

		isProcessing = false
		processNextOperation()
	}

	/**
	 * Replaces originalInstalledList with a copy of the reported entries. toMutableList copies the
	 * list but shares the entry objects, so session ids set during the comparison appear in both
	 * lists.
	 */
	internal fun handleInstallList(
		response: InstallListResp?,
		currentInstalledList: List<ReportInstalledListReq.InstalledList>
	) {
		originalInstalledList = currentInstalledList.toMutableList()
		val requiredList = response?.apps
		val operations = requiredList?.let {
			compareAppLists(currentInstalledList, it)
		} ?: emptyList()
		// When there is nothing to do, no operation runs and the list is not uploaded again.
		if (operations.isNotEmpty()) {
			clearOperationQueue()
			operationQueue.addAll(operations)
			YXTLog.i(
				TAG,
				"Discover ${operations.size} operations need to be executed : ${operations.joinToString { op ->
					"${op.type.name}"
				}}"
			)
			processNextOperation()
		} else {
			YXTLog.i(TAG, "The application list is already the latest.")
		}
	}

	/**
	 * 操作类型枚举
	 */
	enum class OperationType {
		/**
		 * UPDATE is dispatched the same way as INSTALL, by sending the new apk URL.
		 */
		INSTALL, UNINSTALL, UPDATE
	}

	/**
	 * 操作项数据类
	 */
	data class OperationItem(
		val type: OperationType,
		val appInfo: InstallListResp.AppInfo,
		val existingApp: ReportInstalledListReq.InstalledList? = null // 已安装的应用信息
	)

	/**
	 * 比较两个应用列表，生成相差应用的安装/卸载/更新操作指令集合
	 * @param installedList 当前已安装应用列表
	 * @param requiredList 需要保留的应用列表
	 * @return 操作指令列表
	 */
	private fun compareAppLists(
		installedList: List<ReportInstalledListReq.InstalledList>,
		requiredList: List<InstallListResp.AppInfo>
	): List<OperationItem> {
		/**
		 * Example: the device has A 1.0, B 2.0 and C, and the server sends an entry with a URL but
		 * no package name, then A 1.1 and B 1.5. If compareVersion ranks 1.1 above 1.0 and 1.5
		 * below 2.0, the result is INSTALL by URL, UPDATE A, UNINSTALL B, INSTALL B, UNINSTALL C,
		 * with all required apps in server order before any removal.
		 */
		val operations = mutableListOf<OperationItem>()

		// 将已安装应用按packageName建立映射关系
		val installedMap = installedList.associateBy { it.packageName }

		// 将要保留的应用按packageName建立映射关系
		val requiredMap = requiredList.associateBy { it.packageName }

		// 阶段一：处理需要安装或更新的应用
		for (app in requiredList) {
			// An entry without a package name cannot be matched against the device, so it is
			// installed from its URL if it has one, and otherwise skipped with an error log.
			if (app.packageName == null) {
				if (app.apkUrl != null) {
					// 没有包名，按apkUrl首次安装
					operations.add(
						OperationItem(
							type = OperationType.INSTALL,
							appInfo = app
						)
					)
					YXTLog.i(TAG, "INSTALL: ${app.apkUrl} (FIRST)")
				} else {
					YXTLog.e(TAG, "First install without url: ${app.appName}")
				}
				continue
			}
			// When several entries share a package name, associateBy keeps the last one, so only
			// that entry is compared here.
			val installedApp = installedMap[app.packageName]
			when {
				// 1. 应用未安装，需要安装
				installedApp == null -> {
					operations.add(
						OperationItem(
							type = OperationType.INSTALL,
							appInfo = app
						)
					)
					YXTLog.i(TAG, "INSTALL: ${app.appName} (${app.packageName})")
				}
				// 2. 应用已安装，比较版本
				else -> {
					val versionCompare = CheckUpgradeUtil.compareVersion(
						app.appVersion,
						installedApp.appVersion
					)
					when {
						// 版本相同
						versionCompare == 0 -> {
							YXTLog.i(
								TAG,
								"SKIP: ${installedApp.appName} (${installedApp.packageName})"
							)
						}
						// 服务器版本高，升级
						versionCompare > 0 -> {
							operations.add(
								OperationItem(
									type = OperationType.UPDATE,
									appInfo = app,
									existingApp = installedApp
								)
							)
							YXTLog.i(
								TAG,
								"UPDATE: ${app.appName} (${installedApp.appVersion} -> ${app.appVersion})"
							)
						}
						// 服务器版本低，卸载并重新安装
						else -> {
							// A device version newer than the server's becomes an uninstall
							// followed by an install of the server build, queued next to each
							// other so they run in that order.
							operations.add(
								OperationItem(
									type = OperationType.UNINSTALL,
									appInfo = app,
									existingApp = installedApp
								)
							)
							operations.add(
								OperationItem(
									type = OperationType.INSTALL,
									appInfo = app,
									existingApp = installedApp
								)
							)
							YXTLog.i(
								TAG,
								"UNINSTALL THEN INSTALL: ${installedApp.appName} (${installedApp.packageName})"
							)
						}
					}
				}
			}
		}

		// 阶段二：处理需要卸载的应用
		// 遍历已安装应用，找出不在要保留列表中的应用
		for (installedApp in installedList) {
			// 如果应用不在要保留的列表中，且不是"com.briretix.studentClientBetaBRIRETIX"，则添加卸载操作到列表
			if (!requiredMap.containsKey(installedApp.packageName) &&
				installedApp.packageName != "com.briretix.studentClientBetaBRIRETIX"
			) {
				// 卸载时也生成session_id
				val uninstallSessionId = NumberUtil.generateSixDigitNumber()
				// The uninstall item is built from the device entry with a new six-digit session
				// id, and the same id is written onto that entry so the delete result can be
				// matched back to it.
				val uninstallAppInfo = InstallListResp.AppInfo(
					sessionId = uninstallSessionId,
					appName = installedApp.appName,
					appVersion = installedApp.appVersion,
					packageName = installedApp.packageName
				)
				installedApp.sessionId = uninstallSessionId
				operations.add(
					OperationItem(
						type = OperationType.UNINSTALL,
						appInfo = uninstallAppInfo,
						existingApp = installedApp
					)
				)
				YXTLog.i(TAG, "UNINSTALL: ${installedApp.appName} (${installedApp.packageName})")
			}
		}
		return operations
	}

	/**
	 * 处理下一个操作
	 */
	private fun processNextOperation() {
		// Runs once per result broadcast and once per new comparison; an empty queue ends the run
		// and uploads originalInstalledList, which by then holds each operation's outcome.
		if (operationQueue.isEmpty()) {
			isProcessing = false
			YXTLog.i(TAG, "All operations done. Re-upload app list.")
			updateInstallList(ReportInstalledListReq(originalInstalledList))
			return
		}

		// While an operation waits for its result broadcast, further calls return without
		// dispatching, so at most one install or uninstall is outstanding.
		if(isProcessing) {
			YXTLog.i(TAG, "Processing. Waiting for complete.")
			return
		}

		isProcessing = true
		// Taking operations from the front keeps the order that compareAppLists produced.
		val operation = operationQueue.removeAt(0)
		YXTLog.i(TAG, "Start: ${operation.appInfo.appName}, type: ${operation.type}")

		when (operation.type) {
			OperationType.INSTALL, OperationType.UPDATE -> {
				val appUrl = operation.appInfo.apkUrl
				if (appUrl != null) {
					// A missing session id is sent as an empty string; the result is later matched
					// on session id or package name.
					PkgManagerUtil.sendInstallBroadcast(
						YxtAppUtil.getContext(), appUrl,
						operation.appInfo.sessionId ?: ""
					)
				} else {
					YXTLog.e(TAG,"${operation.type} install app without appUrl: ${operation.appInfo}")
					// With no URL there will be no result broadcast, so the failure is recorded
					// here and the queue advances by recursion, one level for each consecutive
					// failed item.
					markOperationFailed(operation, "install app without appUrl", OPTTYPE_INSTALL)
					isProcessing = false
					processNextOperation()
				}
			}
			OperationType.UNINSTALL -> {
				// The package name, not the app name, identifies the app to remove.
				val appName = operation.appInfo.packageName
				if (appName != null) {
					PkgManagerUtil.sendUninstallBroadcast(
						YxtAppUtil.getContext(), appName,
						operation.appInfo.sessionId ?: ""
					)
				} else {
					YXTLog.e(TAG, "Uninstall app without packageName: ${operation.appInfo}")
					markOperationFailed(operation, "Uninstall app without packageName", OPTTYPE_UNINSTALL)
					isProcessing = false
					processNextOperation()
				}
			}
		}
	}

	/**
	 * Finds the entry whose session id (when the operation has one) or package name matches, and
	 * marks it STATUS_FAILED with the current time; with no match, a failed entry is appended with
	 * missing fields written as empty strings.
	 */
	private fun markOperationFailed(operation: OperationItem, failureReason: String, optType: Int) {
		var existingItem = originalInstalledList.find {
			(operation.appInfo.sessionId != null && it.sessionId == operation.appInfo.sessionId) ||
				it.packageName == operation.appInfo.packageName
		}
		if (existingItem != null) {
			// 更新元素
			existingItem.apply {
				status = STATUS_FAILED
				timeStamp = System.currentTimeMillis()
				this.optType = optType
			}
		} else {
			// 添加新的元素
			val newItem = ReportInstalledListReq.InstalledList(
				sessionId = operation.appInfo.sessionId ?: "",
				packageName = operation.appInfo.packageName ?: "",
				appVersion = operation.appInfo.appVersion ?: "",
				appName = operation.appInfo.appName ?: "",
				status = STATUS_FAILED,
				optType = optType,
				timeStamp = System.currentTimeMillis()
			)
			originalInstalledList.add(newItem)
		}
	}

	/**
	 * Empties only the pending queue; isProcessing and originalInstalledList are left as they are.
	 */
	fun clearOperationQueue() {
		operationQueue.clear()
	}

	companion object {
		val TAG = "PkgManager"
		val PACKAGE_ID = PkgManagerUtil.PACKAGE_ID
		val PACKAGE_STATUS = "status"
		val PACKAGE_NAME = PkgManagerUtil.PACKAGE_NAME
		val PACKAGE_LIST = "packageList"
		val APP_VERSION = "appVersion"
		val APP_NAME = "appName"
		val TIME_STAMP = "timeStamp"
		val FAILURE_REASON = "failureReason"
		val VERSION_NAME = "versionName"

		val STATUS_SUCCESS = 0
		/**
		 * STATUS_FAILED is also recorded when a result has no status or when an operation cannot
		 * be dispatched.
		 */
		val STATUS_FAILED = 1

		val OPTTYPE_INSTALL = 1
		val OPTTYPE_UNINSTALL = 2

		/**
		 * This state is kept in the companion so every receiver instance shares it and it lasts
		 * between broadcasts while the process lives, which the queue needs because each result
		 * arrives in a separate broadcast.
		 */
		private val operationQueue = mutableListOf<OperationItem>()

		private var isProcessing = false
		private var originalInstalledList = mutableListOf<ReportInstalledListReq.InstalledList>()
		/**
		 * Holds -1 until a manager upgrade starts, and afterwards the six-digit id of that
		 * upgrade.
		 */
		private var updatePkgManagerId = "-1"

		/**
		 * Starts the launcher activity through an explicit component; NEW_TASK is needed when the
		 * context is not an Activity, and a missing launcher or a failed start is only logged.
		 */
		fun toToDesktop(context: Context) {
			try {
				val intent = Intent().apply {
					component = ComponentName(
						"com.android.launcher3",
						"com.android.launcher3.uioverrides.QuickstepLauncher"
					)
					addFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK or
								Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
					)
				}
				
				context.startActivity(intent)
				YXTLog.i(TAG, "toToDesktop.")
			} catch (e: Exception) {
				YXTLog.e(TAG, "toToDesktop failed: ${e.message}")
			}
		}
	}
}
