/*
 * Decides whether the wrong-question entry for a homework is hidden, disabled or enabled, and
 * remembers the last result for one pair of homework id and file id. The synchronous path answers
 * only from org settings, argument checks and that cache, with no network. The suspend path runs
 * on the IO dispatcher and works through several steps: org settings, an answer-sheet request, a
 * file-info request, an info.plist download through OSSHelper, and an image check on the plist
 * text. Both paths share the single cached key and state, and clearCache empties them.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.content.Context

import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.homeworkentry.GetAnswerSheetByZuoyeIdReq
import cn.briretix.yxt.http.api.request.homeworkentry.GetFileInfoReq
import cn.briretix.yxt.http.api.response.homeworkentry.GetFileInfoResp
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.http.util.oss.OSSHelper
import cn.briretix.yxt.util.logger.YXTLog

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object HomeworkWrongQuestionEntryVisibilityLoader {

    private const val TAG = "WrongQuestionEntryLoader"

    /**
     * Only one pair is held, so a new pair overwrites the old one. Alternating between two
     * homeworks therefore repeats the network checks each time. Both fields are plain vars with no
     * locking.
     */
    private var cachedKey: String? = null

    private var cachedState: HomeworkWrongQuestionFeature.EntryDisplayState? = null

    /**
     * 基础入口的同步预绘制状态。
     *
     * 仅读取本地可立即获得的信息，不触发网络请求。
     */
    fun resolveSyncEntryDisplayState(
        isDetailReady: Boolean,
        zuoyeId: String,
        fileId: String
    ): HomeworkWrongQuestionFeature.EntryDisplayState? {
        // Returns null instead of a state when every local check passes but the cache has nothing
        // for this pair, so the caller is expected to wait for loadEntryDisplayState.
        if (!isOrgSettingEnabled()) {
            return HomeworkWrongQuestionFeature.EntryDisplayState.HIDDEN
        }
        if (!isDetailReady || zuoyeId.isBlank()) {
            return HomeworkWrongQuestionFeature.EntryDisplayState.HIDDEN
        }
        // The answer-sheet check needs the network and is skipped here. For a homework that has an
        // answer sheet, this can give DISABLED while the async path gives HIDDEN.
        if (fileId.isBlank()) {
            return HomeworkWrongQuestionFeature.EntryDisplayState.DISABLED
        }

        return peekCachedEntryDisplayState(zuoyeId, fileId)
    }

    fun peekCachedEntryDisplayState(
        zuoyeId: String,
        fileId: String
    ): HomeworkWrongQuestionFeature.EntryDisplayState? {
        val cacheKey = buildCacheKey(zuoyeId, fileId)
        // If the cached key is "z1|f1", asking for z1 with f2 gives null even though a state is
        // stored.
        return if (cachedKey == cacheKey) cachedState else null
    }

    /**
     * 基础入口的显示判定。
     *
     * - 机构未开启相关设置：隐藏
     * - 有答题卡：隐藏
     * - 无老师文件：禁用
     * - 老师文件解析失败：隐藏
     * - 老师文件无图：禁用
     * - 老师文件有图：启用
     */
    suspend fun loadEntryDisplayState(
        context: Context,
        zuoyeId: String,
        fileId: String
    ): HomeworkWrongQuestionFeature.EntryDisplayState = withContext(Dispatchers.IO) {
        val cacheKey = buildCacheKey(zuoyeId, fileId)
        // A cache hit returns without re-reading org settings or calling the server. Only
        // clearCache or a different pair forces a fresh evaluation.
        cachedState
            ?.takeIf { cachedKey == cacheKey }
            ?.let { return@withContext it }

        val state = resolveEntryDisplayState(context, zuoyeId, fileId)
        cachedKey = cacheKey
        // Every result is stored, including HIDDEN caused by a request failure. That failure
        // result is then reused for the same pair until the cache is cleared.
        cachedState = state
        state
    }

    fun clearCache() {
        cachedKey = null
        cachedState = null
    }

    private fun buildCacheKey(
        zuoyeId: String,
        fileId: String
    ): String {
        // For example, zuoyeId "z1" and fileId "f9" give the key "z1|f9".
        return "$zuoyeId|$fileId"
    }

    private suspend fun resolveEntryDisplayState(
        context: Context,
        zuoyeId: String,
        fileId: String
    ): HomeworkWrongQuestionFeature.EntryDisplayState {
        if (!isOrgSettingEnabled()) {
            return HomeworkWrongQuestionFeature.EntryDisplayState.HIDDEN
        }

        // Runs before the fileId check, so a homework with an answer sheet is hidden even when it
        // has no teacher file.
        if (hasAnswerSheet(zuoyeId)) {
            return HomeworkWrongQuestionFeature.EntryDisplayState.HIDDEN
        }

        if (fileId.isBlank()) {
            return HomeworkWrongQuestionFeature.EntryDisplayState.DISABLED
        }

        return when (resolveTeacherHomeworkImageState(context, fileId)) {
            TeacherHomeworkImageState.HAS_IMAGES -> HomeworkWrongQuestionFeature.EntryDisplayState.ENABLED
            TeacherHomeworkImageState.NO_IMAGES -> HomeworkWrongQuestionFeature.EntryDisplayState.DISABLED
            TeacherHomeworkImageState.CHECK_FAILED -> HomeworkWrongQuestionFeature.EntryDisplayState.HIDDEN
        }
    }

    private fun isOrgSettingEnabled(): Boolean {
        return OrgSettingUtil.getInstance().isEnableAIRecognizeExamPaper() &&
            OrgSettingUtil.getInstance().isEnableZyCourse()
    }

    private suspend fun hasAnswerSheet(zuoyeId: String): Boolean {
        // A blank id counts as having no sheet, and no request is sent.
        if (zuoyeId.isBlank()) return false
        return try {
            val response = RetrofitHelper.getHttpService().getAnswerSheetByZuoyeId(
                GetAnswerSheetByZuoyeIdReq(zuoyeId)
            )
            if (!response.isSuccessful) {
                YXTLog.e(TAG, "hasAnswerSheet failed: code=${response.code()}")
                // A non-2xx response, like the exception below, is treated as having an answer
                // sheet, which hides the entry. A successful response with a null body counts as
                // having no sheet.
                true
            } else {
                response.body()?.hasAnswerSheet() == true
            }
        } catch (e: Exception) {
            YXTLog.e(TAG, "hasAnswerSheet failed: $e")
            true
        }
    }

    private suspend fun resolveTeacherHomeworkImageState(
        context: Context,
        fileId: String
    ): TeacherHomeworkImageState {
        // A failed request, or file info missing its location or path, yields CHECK_FAILED, which
        // maps to HIDDEN.
        val fileInfo = fetchFileInfo(fileId) ?: return TeacherHomeworkImageState.CHECK_FAILED
        val location = fileInfo.location
        val locationPath = fileInfo.locationPath
        if (location.isNullOrBlank() || locationPath.isNullOrBlank()) {
            return TeacherHomeworkImageState.CHECK_FAILED
        }

        val plistContent = downloadPlistContent(
            context = context,
            location = location,
            locationPath = locationPath
        ) ?: return TeacherHomeworkImageState.CHECK_FAILED

        // The yes/no decision is delegated to the checker, which receives the raw plist text.
        return if (HomeworkTeacherContentImageChecker.hasImageInCmds(plistContent)) {
            TeacherHomeworkImageState.HAS_IMAGES
        } else {
            TeacherHomeworkImageState.NO_IMAGES
        }
    }

    private suspend fun fetchFileInfo(fileId: String): GetFileInfoResp? {
        return try {
            val response = RetrofitHelper.getHttpService().getFileInfo(
                GetFileInfoReq(fileId)
            )
            if (!response.isSuccessful) {
                YXTLog.e(TAG, "fetchFileInfo failed: code=${response.code()}")
                null
            } else {
                response.body()
            }
        } catch (e: Exception) {
            YXTLog.e(TAG, "fetchFileInfo failed: $e")
            null
        }
    }

    private suspend fun downloadPlistContent(
        context: Context,
        location: String,
        locationPath: String
    ): String? {
        val downloadPath = awaitPlistDownloadPath(
            context = context,
            location = location,
            locationPath = locationPath
        ) ?: return null

        return withContext(Dispatchers.IO) {
            // Any read error, such as a missing or unreadable file, becomes null and then
            // CHECK_FAILED.
            runCatching {
                File(downloadPath).readText()
            }.getOrNull()
        }
    }

    private suspend fun awaitPlistDownloadPath(
        context: Context,
        location: String,
        locationPath: String
    ): String? {
        // Asks OSSHelper for "$location/info.plist", saved as info.plist under locationPath, and
        // suspends until a callback fires. The isActive guards keep a callback that arrives after
        // cancellation from resuming the continuation.
        return suspendCancellableCoroutine { continuation ->
            OSSHelper.downloadFile(
                context,
                "info.plist",
                "$location/info.plist",
                locationPath,
                object : OSSHelper.OSSCallback {
                    override fun onError() {
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }

                    override fun onSuccess(path: String) {
                        if (continuation.isActive) {
                            continuation.resume(path)
                        }
                    }
                }
            )
        }
    }

    /**
     * Kept separate from the entry states so that a failed check (hidden) stays distinct from a
     * file without images (disabled).
     */
    private enum class TeacherHomeworkImageState {
        HAS_IMAGES,
        NO_IMAGES,
        CHECK_FAILED
    }
}
