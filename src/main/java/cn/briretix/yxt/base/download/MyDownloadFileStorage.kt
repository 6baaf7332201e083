/*
 * Manages where the logged-in user's downloads are stored, and how earlier copies are found,
 * listed and moved. A download is first written to a file under the app cache. finalizeDownload
 * then copies it into a per-account folder under the shared Download directory: by direct file
 * copy when a test write succeeds, otherwise by a MediaStore insert on Android Q and later, or
 * into an app-private legacy folder. isFileDownloaded and listDownloadFiles search the public
 * folder, MediaStore entries under several relative-path spellings, and legacy folders keyed by
 * user id or account name. A per-user preference flag records finished migration, which reruns on
 * later logins until its final checks pass.
 */
package cn.briretix.yxt.base.download

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils

import androidx.core.content.FileProvider

import cn.briretix.yxt.http.api.response.LoginResp
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil

import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

/**
 * 我的下载存储：
 * 1. 下载先写入应用缓存目录，完成后再保存到公共 Download 目录。
 * 2. 优先直接写入公共 Download 目录。
 * 3. 无法直接写入时使用 MediaStore 作为兜底。
 */
object MyDownloadFileStorage {

    /**
     * Prefix for the folder name used when the login name is missing or sanitizes to nothing, so
     * user id 42 gives "user_42". It is also one of the legacy folder spellings searched in
     * MediaStore.
     */
    private const val FALLBACK_DIR_PREFIX = "user_"
    /**
     * Upper bound for the numeric suffix tried by generateAvailableFileName. Once suffixes 1
     * through 999 are all taken, a millisecond timestamp is used instead.
     */
    private const val MAX_DUPLICATE_NAME_INDEX = 999
    private const val DUPLICATE_NAME_SUFFIX_SEPARATOR = "_"
    /**
     * Sanitized account names longer than this keep only their first 64 characters.
     */
    private const val MAX_ACCOUNT_DIR_NAME_LENGTH = 64
    /**
     * Probe file that both test-write checks write with one byte and then delete.
     */
    private const val DIRECT_WRITE_TEST_FILE_NAME = ".my_download_write_test"
    private const val TAG = "MyDownloadFileStorage"
    private const val CONTENT_URI_PREFIX = "content://"
    /**
     * Sub-folder of the app cache directory where in-progress downloads stay until
     * finalizeDownload copies them out.
     */
    private const val STAGING_DIR_NAME = "my_download_staging"
    /**
     * Returned by resolveMimeTypeFromName when neither the path nor the file name yields a type.
     */
    private const val DEFAULT_MIME_TYPE = "application/octet-stream"

    /**
     * Matches characters that are replaced by "_" in folder names: backslash, slash, colon,
     * asterisk, question mark, double quote, angle brackets, pipe, the control characters 0x00 to
     * 0x1F, and a plain space. It is used for both account folder names and the app folder name.
     */
    private val INVALID_DIR_CHAR_PATTERN = Pattern.compile("[\\\\/:*?\"<>|\\x00-\\x1f ]")

    /**
     * Device names that sanitizeAccountDirName will not accept as a whole folder name. The lookup
     * is case-insensitive, so "con" or "Lpt1" also get a trailing underscore.
     */
    private val WINDOWS_RESERVED_DIR_NAMES = setOf(
        "CON", "PRN", "AUX", "NUL",
        "COM1", "COM2", "COM3", "COM4", "COM5", "COM6", "COM7", "COM8", "COM9",
        "LPT1", "LPT2", "LPT3", "LPT4", "LPT5", "LPT6", "LPT7", "LPT8", "LPT9"
    )

    /**
     * 获取下载中临时文件路径（应用缓存目录）
     */
    @JvmStatic
    fun getStagingDownloadPath(context: Context, fileName: String): String {
        // Only the parent staging folder is created here, not the file itself, so callers get a
        // path they can write the download to.
        return getStagingFile(context, fileName).absolutePath
    }

    /**
     * 下载完成后保存到公共 Download 目录
     * @return true 保存成功，false 保存失败
     */
    @JvmStatic
    fun finalizeDownload(context: Context, fileName: String): Boolean {
        // The lookup sanitizes the name the same way getStagingDownloadPath did, so passing the
        // same fileName to both methods reaches the same file.
        val stagingFile = getStagingFile(context, fileName)
        if (!stagingFile.exists()) {
            YXTLog.e(TAG, "finalizeDownload: staging file not found, $fileName")
            return false
        }

        val saved = saveToPublicStorage(context, sanitizeFileName(fileName), stagingFile)
        // The staging copy is deleted only after a successful save. A failed save leaves it in
        // place, so finalizeDownload can be called again.
        if (saved) {
            stagingFile.delete()
        }
        return saved
    }

    /**
     * 当前登录用户的下载目录
     */
    @JvmStatic
    fun getUserDirectory(context: Context): String {
        // Without a logged-in user there is no account folder, so the private legacy root under
        // filesDir is returned.
        val loginUser = LoginRespUtil.getUser()
        if (loginUser == null) {
            YXTLog.w(TAG, "getUserDirectory: user is null")
            return getLegacyRootDir(context).absolutePath
        }

        val accountDirName = resolveAccountDirName(loginUser)
        // The result is not always the same kind of path. On Android Q and later, when the public
        // folder fails the test write, it is the relative MediaStore path starting with
        // "Download/". Otherwise it is an absolute path: the public account folder, or the private
        // legacy one when neither earlier branch applies.
        return when {
            useMediaStore(context) -> buildRelativePath(context, accountDirName)
            canWriteToUserPublicDir(context, accountDirName) ->
                ensureUserPublicDir(context, accountDirName).absolutePath
            else -> {
                YXTLog.w(
                    TAG,
                    "Public storage unavailable, fallback to legacy dir. loginName: ${loginUser.loginName}"
                )
                ensureLegacyUserDir(context, accountDirName).absolutePath
            }
        }
    }

    /**
     * Both deprecated methods return only the staging location, so callers still need
     * finalizeDownload afterwards for the file to reach public storage.
     */
    @Deprecated(message = "Use getStagingDownloadPath + finalizeDownload")
    @JvmStatic
    fun getFilePath(context: Context, fileName: String): String =
        getStagingDownloadPath(context, fileName)

    @Deprecated(message = "Use getStagingDownloadPath + finalizeDownload")
    @JvmStatic
    fun prepareDownloadFile(context: Context, fileName: String): File =
        getStagingFile(context, fileName)

    /**
     * 生成当前可用的下载文件名。
     * 若已存在同名下载文件或名称已被预留，则自动追加序号（如：文件1(x)_1.pdf）。
     */
    @JvmStatic
    fun generateAvailableFileName(
        context: Context,
        baseFileName: String,
        reservedNames: MutableSet<String>? = null
    ): String {
        // Names are checked and returned in sanitized form, so the result can be used directly as
        // the stored file name.
        val sanitizedFileName = sanitizeFileName(baseFileName)
        // A free name is added to reservedNames before it is returned. This lets a caller starting
        // several downloads in one batch avoid giving two of them the same name before either
        // exists on disk.
        if (!isNameOccupied(context, sanitizedFileName, reservedNames)) {
            reservedNames?.add(sanitizedFileName)
            return sanitizedFileName
        }

        // An extension counts only when the last dot is past index 0. So "report.pdf" splits into
        // "report" and ".pdf", while ".env" keeps its whole name and becomes ".env_1".
        val extensionIndex = sanitizedFileName.lastIndexOf('.')
        val nameWithoutExtension = if (extensionIndex > 0) {
            sanitizedFileName.substring(0, extensionIndex)
        } else {
            sanitizedFileName
        }
        val extension = if (extensionIndex > 0) {
            sanitizedFileName.substring(extensionIndex)
        } else {
            ""
        }

        // Example: if "report.pdf" and "report_1.pdf" are both taken, the loop returns
        // "report_2.pdf". Each attempt runs a full isFileDownloaded search.
        for (index in 1..MAX_DUPLICATE_NAME_INDEX) {
            val candidateName = "$nameWithoutExtension$DUPLICATE_NAME_SUFFIX_SEPARATOR$index$extension"
            if (!isNameOccupied(context, candidateName, reservedNames)) {
                reservedNames?.add(candidateName)
                return candidateName
            }
        }

        // Reached only when all 999 suffixed names are occupied. The timestamp name is returned
        // without checking whether it is free.
        val fallbackName =
            "$nameWithoutExtension$DUPLICATE_NAME_SUFFIX_SEPARATOR${System.currentTimeMillis()}$extension"
        reservedNames?.add(fallbackName)
        return fallbackName
    }

    /**
     * reservedNames is checked first, and the disk and MediaStore search runs only when the name
     * is not reserved.
     */
    private fun isNameOccupied(
        context: Context,
        fileName: String,
        reservedNames: Set<String>?
    ): Boolean {
        if (reservedNames?.contains(fileName) == true) {
            return true
        }
        return isFileDownloaded(context, fileName)
    }

    /**
     * Only slashes are replaced, each with "@"; every other character passes through unchanged.
     */
    private fun sanitizeFileName(fileName: String): String = fileName.replace("/", "@")

    /**
     * 判断下载文件是否已存在
     */
    @JvmStatic
    fun isFileDownloaded(context: Context, fileName: String): Boolean {
        // Image files are always reported as not downloaded, whatever exists on disk.
        if (FileUtils.isImageFile(fileName)) {
            return false
        }

        // With no user there is no account folder to search, so the answer is false.
        val user = LoginRespUtil.getUser() ?: return false
        val sanitizedFileName = sanitizeFileName(fileName)
        val accountDirName = resolveAccountDirName(user)

        // ensureUserPublicDir creates the public account folder as a side effect, even though this
        // method only checks.
        val publicDir = ensureUserPublicDir(context, accountDirName)
        if (containsFileName(publicDir, sanitizedFileName)) {
            return true
        }

        // MediaStore is searched under every relative-path spelling from
        // buildRelativePathCandidates, including those named by user id, so files saved under
        // older folder names still count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (relativePath in buildRelativePathCandidates(
                context,
                accountDirName,
                resolveLegacyUserId(user)
            )) {
                if (MyDownloadMediaStoreHelper.exists(context, relativePath, sanitizedFileName)) {
                    return true
                }
            }
        }

        // The legacy folders from getLegacySearchDirectories are checked last, and any exact name
        // match returns true.
        return getLegacySearchDirectories(context, accountDirName, resolveLegacyUserId(user)).any { path ->
            containsFileName(File(path), sanitizedFileName)
        }
    }

    /**
     * 查询当前用户下载目录下的所有文件
     */
    @JvmStatic
    fun listDownloadFiles(context: Context): List<MyDownloadFileInfo> {
        // With no user the result is an empty list, not the legacy root contents.
        val user = LoginRespUtil.getUser() ?: return emptyList()
        val accountDirName = resolveAccountDirName(user)
        val legacyUserId = resolveLegacyUserId(user)
        val files = mutableListOf<MyDownloadFileInfo>()
        // The name set is shared across all sources, so each file name appears once. The first
        // source to report a name wins, which puts the public folder ahead of MediaStore and
        // MediaStore ahead of the legacy folders.
        val existingNames = mutableSetOf<String>()

        val publicDir = ensureUserPublicDir(context, accountDirName)
        scanDirectory(publicDir, existingNames, files)
        // This count is taken before MediaStore results are appended, so the log shows how many
        // files came from the public folder alone.
        val publicDirCount = files.size
        appendMediaStoreFiles(context, accountDirName, legacyUserId, existingNames, files)
        YXTLog.i(
            TAG,
            "listDownloadFiles: publicDirCount=$publicDirCount, totalCount=${files.size}, path=${publicDir.absolutePath}"
        )

        getLegacySearchDirectories(context, accountDirName, resolveLegacyUserId(user)).forEach { path ->
            scanDirectory(File(path), existingNames, files)
        }

        // Files are sorted newest first by lastModified. The sort is stable, so entries with equal
        // times stay in the order of their sources.
        return files.sortedByDescending { it.lastModified }
    }

    @JvmStatic
    fun deleteDownloadFile(context: Context, path: String): Boolean {
        return if (path.startsWith(CONTENT_URI_PREFIX)) {
            MyDownloadMediaStoreHelper.delete(context, path)
        } else {
            val file = File(path)
            file.exists() && file.isFile && file.delete()
        }
    }

    @JvmStatic
    fun resolveContentUri(context: Context, path: String): Uri {
        return if (path.startsWith(CONTENT_URI_PREFIX)) {
            Uri.parse(path)
        } else {
            // The authority is "<package>.fileprovider" and must match a FileProvider declared for
            // this app. getUriForFile throws IllegalArgumentException for a file outside the
            // provider's configured paths.
            FileProvider.getUriForFile(
                context,
                "${context.applicationInfo.packageName}.fileprovider",
                File(path)
            )
        }
    }

    @JvmStatic
    fun getMimeType(context: Context, path: String, fileName: String): String? {
        // For content URIs the resolver's type is preferred. A null or blank answer falls through
        // to the name-based lookup.
        if (path.startsWith(CONTENT_URI_PREFIX)) {
            val mimeType = context.contentResolver.getType(Uri.parse(path))
            if (!mimeType.isNullOrBlank()) {
                return mimeType
            }
        }
        return resolveMimeTypeFromName(path, fileName)
    }

    /**
     * 登录后在子线程迁移旧版本下载文件
     */
    @JvmStatic
    fun scheduleLegacyMigration(context: Context) {
        YXTLog.i(
            TAG,
            "scheduleLegacyMigration: enqueue after login, sdk=${Build.VERSION.SDK_INT}"
        )
        // Migration runs on a new plain thread named "MyDownloadMigrate", keeping file copying off
        // the calling thread. Any exception is caught and only logged, so the caller never sees a
        // failure.
        Thread {
            try {
                YXTLog.i(TAG, "scheduleLegacyMigration: running on background thread")
                // Only the application context is passed into the work, so the thread does not
                // hold the caller's context while copying.
                val appContext = context.applicationContext
                migrateAllLegacyFilesIfNeeded(appContext)
                YXTLog.i(TAG, "scheduleLegacyMigration: finished")
            } catch (error: Exception) {
                YXTLog.e(TAG, "scheduleLegacyMigration: failed, $error")
            }
        }.apply {
            name = "MyDownloadMigrate"
        }.start()
    }

    /**
     * 登录成功后执行旧版本下载文件迁移
     */
    @JvmStatic
    fun migrateAllLegacyFilesIfNeeded(context: Context) {
        // Migration needs the user's id and account folder name. Without a logged-in user nothing
        // happens and no flag is written.
        val loginUser = LoginRespUtil.getUser() ?: run {
            YXTLog.w(TAG, "migrateAllLegacyFilesIfNeeded: user is null, skip migration")
            return
        }

        val accountDirName = resolveAccountDirName(loginUser)
        YXTLog.i(
            TAG,
            "migrateAllLegacyFilesIfNeeded: userId=${resolveLegacyUserId(loginUser)}, " +
                "loginName=${loginUser.loginName}, loginname=${loginUser.loginname}, " +
                "accountDirName=$accountDirName"
        )
        // The user id passed here is myid when positive, otherwise id. The same value keys the
        // per-user migrated flag.
        migrateLegacyFilesIfNeeded(
            context,
            resolveLegacyUserId(loginUser),
            accountDirName
        )
    }

    @JvmStatic
    fun getLegacyRootDir(context: Context): File {
        // removePrefix strips the leading slash, leaving one relative segment that is resolved
        // inside filesDir. The same fixed segment is the root of the public and MediaStore paths.
        val rootDir = "/下载资料".removePrefix("/")
        return File(context.filesDir, rootDir)
    }

    /**
     * 将登录账号转换为可用作公共目录名称的安全目录名
     */
    @JvmStatic
    fun sanitizeAccountDirName(loginName: String?, userId: Int): String {
        // Null, empty and whitespace-only login names all use the user-id fallback; for example,
        // userId 42 gives "user_42".
        if (loginName.isNullOrBlank()) {
            return "$FALLBACK_DIR_PREFIX$userId"
        }

        // Traced on "  .John Doe. ": trim gives ".John Doe.", the pattern turns the space into "_"
        // to give ".John_Doe.", and trimming dots gives "John_Doe". The last step collapses
        // underscore runs, so "a//b" ends as "a_b".
        var safeName = INVALID_DIR_CHAR_PATTERN.matcher(loginName.trim())
            .replaceAll("_")
            .trim()
            .trim('.')
            .trim()
            .replace(Regex("_+"), "_")

        // A name made only of invalid characters or dots is empty by this point and falls back to
        // the user-id form.
        if (safeName.isEmpty() || safeName == "." || safeName == "..") {
            return "$FALLBACK_DIR_PREFIX$userId"
        }

        // Example: "nul" matches "NUL" after upper-casing and becomes "nul_".
        if (WINDOWS_RESERVED_DIR_NAMES.contains(safeName.uppercase(Locale.ROOT))) {
            safeName = "${safeName}_"
        }

        // A 70-character name keeps only its first 64 characters.
        if (safeName.length > MAX_ACCOUNT_DIR_NAME_LENGTH) {
            safeName = safeName.substring(0, MAX_ACCOUNT_DIR_NAME_LENGTH)
        }

        return safeName
    }

    @JvmStatic
    fun migrateLegacyFilesIfNeeded(context: Context, userId: Int, accountDirName: String) {
        // There is one flag per user id, so each user on the device migrates independently.
        val migratedKey = "my_download_migrated_$userId"
        val targetDir = ensureUserPublicDir(context, accountDirName)
        val legacySourceDirs = collectLegacySourceDirs(
            context = context,
            userId = userId,
            accountDirName = accountDirName
        )
        // These counts are taken before any copying, so the skip and reset decisions below use the
        // state before this run.
        val targetFileCount = countFilesInDir(targetDir)
        val mediaStoreFileCount = countMediaStoreFiles(context, accountDirName, userId)
        val alreadyMigrated = SpUtil.getBoolean(migratedKey, false)

        YXTLog.i(
            TAG,
            "migrateLegacyFilesIfNeeded: userId=$userId, accountDirName=$accountDirName, " +
                "alreadyMigrated=$alreadyMigrated, targetFileCount=$targetFileCount, " +
                "mediaStoreFileCount=$mediaStoreFileCount, " +
                "legacySourceCount=${legacySourceDirs.size}, targetDir=${targetDir.absolutePath}, " +
                "legacySources=${legacySourceDirs.map { it.absolutePath }}"
        )

        // The run is skipped only when the flag is set, the public folder already has files, and
        // no legacy folder still holds files. Any leftover legacy file makes it continue.
        if (alreadyMigrated && targetFileCount > 0 && legacySourceDirs.isEmpty()) {
            YXTLog.i(TAG, "migrateLegacyFilesIfNeeded: already completed, skip")
            return
        }

        // When neither a direct write nor MediaStore is usable, the method returns without
        // touching the flag, so the next call tries again.
        if (!isPublicStorageAvailable(context, accountDirName)) {
            YXTLog.w(TAG, "migrateLegacyFilesIfNeeded: public storage unavailable, skip migration for user: $userId")
            return
        }

        // A set flag with an empty public folder is cleared before migrating.
        if (targetFileCount == 0 && alreadyMigrated) {
            YXTLog.w(TAG, "migrateLegacyFilesIfNeeded: public dir empty, reset migrated flag for retry")
            SpUtil.saveBooleanApply(migratedKey, false)
        }

        // Both probes are evaluated once here. useMediaStore repeats the test write for the
        // current login user and is only logged in this method.
        val useDirectWrite = canWriteToUserPublicDir(context, accountDirName)
        val useMediaStore = useMediaStore(context)
        YXTLog.i(
            TAG,
            "migrateLegacyFilesIfNeeded: start migration, useMediaStore=$useMediaStore, " +
                "canWritePublicDir=$useDirectWrite, sdk=${Build.VERSION.SDK_INT}"
        )

        // Direct copy runs first. Files whose copy ends up byte-identical are deleted from the
        // source, so the MediaStore step below sees only what remains.
        if (useDirectWrite) {
            legacySourceDirs.forEach { sourceDir ->
                migrateDirFiles(sourceDir, targetDir)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The source folders are collected again rather than reusing legacySourceDirs, because
            // the direct copy may have emptied and deleted some of them. Folders with no files are
            // filtered out.
            collectLegacySourceDirs(context, userId, accountDirName).forEach { sourceDir ->
                migrateDirFilesToMediaStore(
                    context = context,
                    sourceDir = sourceDir,
                    accountDirName = accountDirName,
                    legacyUserId = userId
                )
            }
            // After legacy files are pushed into MediaStore, its entries are copied back into a
            // writable public folder, so the folder count read next includes them.
            if (useDirectWrite) {
                syncMediaStoreDownloadsToPublicDir(context, accountDirName, userId)
            }
        }

        // The final counts are read again from disk and MediaStore after all steps.
        val finalTargetFileCount = countFilesInDir(targetDir)
        val remainingLegacySources = collectLegacySourceDirs(context, userId, accountDirName)
        YXTLog.i(
            TAG,
            "migrateLegacyFilesIfNeeded: finalTargetCount=$finalTargetFileCount, " +
                "remainingLegacy=${remainingLegacySources.size}"
        )

        val finalMediaStoreFileCount = countMediaStoreFiles(context, accountDirName, userId)
        // Flag outcomes: public files present with no legacy left gives true, and nothing anywhere
        // gives true. Files only in MediaStore while direct writes are impossible also gives true.
        // Every other mix stores false, so the next login retries; examples are leftover legacy
        // files, or MediaStore files with a writable but still empty public folder.
        if (finalTargetFileCount > 0 && remainingLegacySources.isEmpty()) {
            SpUtil.saveBooleanApply(migratedKey, true)
            YXTLog.i(TAG, "migrateLegacyFilesIfNeeded: migration completed, marked migrated for user: $userId")
        } else if (finalTargetFileCount == 0 && remainingLegacySources.isEmpty() &&
            finalMediaStoreFileCount == 0) {
            SpUtil.saveBooleanApply(migratedKey, true)
            YXTLog.i(TAG, "migrateLegacyFilesIfNeeded: no files to migrate, marked migrated for user: $userId")
        } else if (finalTargetFileCount == 0 && remainingLegacySources.isEmpty() &&
            finalMediaStoreFileCount > 0 && !useDirectWrite) {
            SpUtil.saveBooleanApply(migratedKey, true)
            YXTLog.i(
                TAG,
                "migrateLegacyFilesIfNeeded: MediaStore only, marked migrated for user: $userId"
            )
        } else {
            SpUtil.saveBooleanApply(migratedKey, false)
            YXTLog.w(TAG, "migrateLegacyFilesIfNeeded: migration incomplete, will retry on next login")
        }
    }

    /**
     * The candidates are the private legacy folders by user id and by account name, and the public
     * folders named by user id and by account name. A candidate is kept only when it exists, is a
     * folder with at least one file, and is not the target folder. Duplicate paths are dropped.
     */
    private fun collectLegacySourceDirs(
        context: Context,
        userId: Int,
        accountDirName: String
    ): List<File> {
        // Calling ensureUserPublicDir here creates the target folder, as it does for the other
        // callers.
        val targetPath = ensureUserPublicDir(context, accountDirName).absolutePath
        return listOf(
            getLegacyUserDirByUserId(context, userId),
            getPublicUserDirByAccountName(context, userId.toString()),
            getLegacyUserDirByAccountName(context, accountDirName),
            getPublicUserDirByAccountName(context, accountDirName)
        ).filter { dir ->
            dir.exists() && dir.isDirectory && dir.absolutePath != targetPath &&
                countFilesInDir(dir) > 0
        }.distinctBy { it.absolutePath }
    }

    /**
     * The count is 0 below Android Q, since no MediaStore lookups are made there.
     */
    private fun countMediaStoreFiles(
        context: Context,
        accountDirName: String,
        legacyUserId: Int
    ): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return 0
        }

        val pathCandidates = buildRelativePathCandidates(context, accountDirName, legacyUserId)
        // The account-directory query is a fallback, used only when nothing matches the
        // relative-path candidates.
        val count = MyDownloadMediaStoreHelper.queryDownloads(context, pathCandidates).size
        if (count > 0) {
            return count
        }

        val directoryPrefix = "/下载资料".removePrefix("/")
        return MyDownloadMediaStoreHelper
            .queryDownloadsByAccountDir(context, accountDirName, directoryPrefix)
            .size
    }

    private fun countFilesInDir(dir: File): Int {
        if (!dir.exists() || !dir.isDirectory) {
            return 0
        }
        // Only direct child files count; sub-folders and their contents are ignored. A listing
        // that returns null counts as 0.
        return dir.listFiles()?.count { it.isFile } ?: 0
    }

    private fun getStagingFile(context: Context, fileName: String): File {
        val stagingDir = File(context.cacheDir, STAGING_DIR_NAME)
        if (!stagingDir.exists()) {
            stagingDir.mkdirs()
        }
        return File(stagingDir, sanitizeFileName(fileName))
    }

    /**
     * The order of attempts starts with a direct copy into the public account folder when its test
     * write passes. Otherwise it uses a MediaStore insert when useMediaStore holds, and a copy
     * into the private legacy folder when it does not. The method returns false when no user is
     * logged in.
     */
    private fun saveToPublicStorage(
        context: Context,
        fileName: String,
        sourceFile: File
    ): Boolean {
        val loginUser = LoginRespUtil.getUser() ?: return false
        val accountDirName = resolveAccountDirName(loginUser)

        if (canWriteToUserPublicDir(context, accountDirName)) {
            val targetFile = File(ensureUserPublicDir(context, accountDirName), fileName)
            val directSaved = copyFileToTarget(sourceFile, targetFile)
            if (directSaved) {
                YXTLog.i(TAG, "saveToPublicStorage: direct copy success, path=${targetFile.absolutePath}")
                return true
            }
            YXTLog.w(TAG, "saveToPublicStorage: direct copy failed, fallback to MediaStore")
        }

        return when {
            // useMediaStore runs the test write again. If that probe passes after a failed direct
            // copy, this branch is skipped and the copy goes to the legacy folder instead.
            useMediaStore(context) -> {
                val relativePath = buildRelativePath(context, accountDirName)
                val uriString = MyDownloadMediaStoreHelper.saveDownloadFile(
                    context,
                    relativePath,
                    fileName,
                    sourceFile
                )
                // After a MediaStore insert, the file is also mirrored into the public folder when
                // that folder is writable. The mirror's result does not change the return value.
                if (uriString != null) {
                    syncMediaStoreFileToPublicDir(
                        context = context,
                        uriString = uriString,
                        accountDirName = accountDirName,
                        fileName = fileName
                    )
                    true
                } else {
                    false
                }
            }
            else -> copyFileToTarget(
                sourceFile,
                File(ensureLegacyUserDir(context, accountDirName), fileName)
            )
        }
    }

    /**
     * overwrite = true replaces any existing target with the same name. Any exception, such as a
     * missing parent folder or a denied permission, is logged and returned as false.
     */
    private fun copyFileToTarget(sourceFile: File, targetFile: File): Boolean {
        return try {
            sourceFile.copyTo(targetFile, overwrite = true)
            true
        } catch (error: Exception) {
            YXTLog.e(TAG, "copyFileToTarget failed: ${targetFile.absolutePath}, $error")
            false
        }
    }

    /**
     * MediaStore 相对路径（相对于 Download 根目录）
     */
    private fun buildMediaStoreRelativePath(context: Context, accountDirName: String): String {
        // Example with app folder "MyApp" and account "alice": "MyApp/<root>/alice/", ending in a
        // separator.
        val appFolder = getAppFolderName(context)
        val rootDir = "/下载资料".removePrefix("/")
        return "$appFolder/$rootDir${File.separator}$accountDirName${File.separator}"
    }

    /**
     * 业务上使用的完整相对路径（含 Download/ 根目录）
     */
    private fun buildRelativePath(context: Context, accountDirName: String): String {
        // Environment.DIRECTORY_DOWNLOADS is prepended, so the same example becomes
        // "Download/MyApp/<root>/alice/".
        return "${Environment.DIRECTORY_DOWNLOADS}${File.separator}" +
            "${buildMediaStoreRelativePath(context, accountDirName)}"
    }

    /**
     * Each folder name is listed in both spellings, with and without the "Download/" prefix, so
     * lookups match entries stored either way. With account "alice" and user id 42, the list holds
     * six paths for "alice", "42" and "user_42". distinct drops repeats when the account name is
     * itself "42" or "user_42".
     */
    private fun buildRelativePathCandidates(
        context: Context,
        accountDirName: String,
        legacyUserId: Int? = null
    ): List<String> {
        val candidates = mutableListOf<String>()
        candidates.add(buildMediaStoreRelativePath(context, accountDirName))
        candidates.add(buildRelativePath(context, accountDirName))

        legacyUserId?.let { userId ->
            val legacyNames = listOf(
                userId.toString(),
                "$FALLBACK_DIR_PREFIX$userId"
            )
            for (legacyName in legacyNames) {
                candidates.add(buildMediaStoreRelativePath(context, legacyName))
                candidates.add(buildRelativePath(context, legacyName))
            }
        }

        return candidates.distinct()
    }

    /**
     * loginName is preferred over loginname, and blank values are skipped. When both are blank,
     * the user-id fallback applies.
     */
    private fun resolveAccountDirName(user: LoginResp): String {
        val loginName = user.loginName?.takeIf { it.isNotBlank() }
            ?: user.loginname?.takeIf { it.isNotBlank() }
        return sanitizeAccountDirName(loginName, resolveLegacyUserId(user))
    }

    /**
     * Example: myid 0 with id 7 gives 7, and myid 15 gives 15 whatever id is.
     */
    private fun resolveLegacyUserId(user: LoginResp): Int = if (user.myid > 0) user.myid else user.id

    /**
     * Below Android Q MediaStore is never used. On Q and later it is used when no user is logged
     * in, or when the account's public folder fails the test write, which every call repeats.
     */
    private fun useMediaStore(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false
        }

        val loginUser = LoginRespUtil.getUser() ?: return true
        val accountDirName = resolveAccountDirName(loginUser)
        return !canWriteToUserPublicDir(context, accountDirName)
    }

    /**
     * Storage must be mounted. A writable account folder is then enough. Otherwise Android Q and
     * later count as available through MediaStore, while older versions need a successful test
     * write in the public root.
     */
    private fun isPublicStorageAvailable(context: Context, accountDirName: String? = null): Boolean {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return false
        }

        if (!accountDirName.isNullOrBlank() &&
            canWriteToUserPublicDir(context, accountDirName)) {
            return true
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            isDirectPublicStorageReady(context)
    }

    /**
     * The check creates the account folder if needed, writes one zero byte to the probe file,
     * confirms a non-empty file appeared, and deletes it. Any exception, such as a missing storage
     * permission, returns false.
     */
    private fun canWriteToUserPublicDir(context: Context, accountDirName: String): Boolean {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return false
        }

        return try {
            val userDir = ensureUserPublicDir(context, accountDirName)
            val testFile = File(userDir, DIRECT_WRITE_TEST_FILE_NAME)
            FileOutputStream(testFile).use { outputStream ->
                outputStream.write(0)
            }
            val writable = testFile.exists() && testFile.isFile && testFile.length() > 0
            testFile.delete()
            YXTLog.i(
                TAG,
                "canWriteToUserPublicDir: $writable, dir=${userDir.absolutePath}"
            )
            writable
        } catch (error: Exception) {
            YXTLog.w(TAG, "canWriteToUserPublicDir failed: $accountDirName, $error")
            false
        }
    }

    /**
     * Same probe as canWriteToUserPublicDir, but against the shared root folder, which is created
     * first. If mkdirs fails, the result is false.
     */
    private fun isDirectPublicStorageReady(context: Context): Boolean {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return false
        }

        return try {
            val rootDir = getPublicRootDir(context)
            if (!rootDir.exists() && !rootDir.mkdirs()) {
                return false
            }
            val testFile = File(rootDir, DIRECT_WRITE_TEST_FILE_NAME)
            FileOutputStream(testFile).use { outputStream ->
                outputStream.write(0)
            }
            val writable = testFile.exists() && testFile.isFile && testFile.length() > 0
            testFile.delete()
            YXTLog.i(
                TAG,
                "isDirectPublicStorageReady: $writable, root=${rootDir.absolutePath}"
            )
            writable
        } catch (error: Exception) {
            YXTLog.e(TAG, "Check direct public storage failed: $error")
            false
        }
    }

    /**
     * 将 MediaStore 中已有的下载文件同步到公共 Download 目录。
     */
    private fun syncMediaStoreDownloadsToPublicDir(
        context: Context,
        accountDirName: String,
        legacyUserId: Int
    ) {
        // Returns early when the public folder is not writable.
        if (!canWriteToUserPublicDir(context, accountDirName)) {
            YXTLog.w(
                TAG,
                "syncMediaStoreDownloadsToPublicDir: cannot write public dir for $accountDirName"
            )
            return
        }

        val relativePaths = buildRelativePathCandidates(context, accountDirName, legacyUserId)
        // Entries are keyed by file name with putIfAbsent, so the first entry for a name wins.
        // Insertion order keeps results from earlier path candidates ahead.
        val entries = LinkedHashMap<String, MyDownloadFileInfo>()

        MyDownloadMediaStoreHelper.queryDownloads(context, relativePaths).forEach { info ->
            entries.putIfAbsent(info.name, info)
        }

        // The broader query by account folder runs only when the path candidates found nothing.
        if (entries.isEmpty()) {
            val directoryPrefix = "/下载资料".removePrefix("/")
            MyDownloadMediaStoreHelper
                .queryDownloadsByAccountDir(context, accountDirName, directoryPrefix)
                .forEach { info ->
                    entries.putIfAbsent(info.name, info)
                }
        }

        if (entries.isEmpty()) {
            YXTLog.i(TAG, "syncMediaStoreDownloadsToPublicDir: no MediaStore files for $accountDirName")
            return
        }

        val targetDir = ensureUserPublicDir(context, accountDirName)
        var syncedCount = 0
        // Each entry's path is used as a content URI string. An entry whose target already holds a
        // non-empty file counts as synced without being copied.
        entries.values.forEach { file ->
            if (syncMediaStoreFileToPublicDir(
                    context = context,
                    uriString = file.path,
                    accountDirName = accountDirName,
                    fileName = file.name
                )
            ) {
                syncedCount++
            }
        }

        YXTLog.i(
            TAG,
            "syncMediaStoreDownloadsToPublicDir: synced=$syncedCount/${entries.size}, target=${targetDir.absolutePath}"
        )
    }

    private fun syncMediaStoreFileToPublicDir(
        context: Context,
        uriString: String,
        accountDirName: String,
        fileName: String
    ): Boolean {
        // The writability probe repeats for each file, so a folder that stops accepting writes
        // partway through returns false for the remaining files.
        if (!canWriteToUserPublicDir(context, accountDirName)) {
            return false
        }

        val targetFile = File(ensureUserPublicDir(context, accountDirName), fileName)
        // An existing non-empty file with the same name is taken as already synced; its contents
        // are not compared.
        if (targetFile.exists() && targetFile.isFile && targetFile.length() > 0) {
            return true
        }

        return try {
            // If the resolver returns no stream, the elvis branch returns false from the whole
            // function. An existing empty target is overwritten by FileOutputStream.
            context.contentResolver.openInputStream(Uri.parse(uriString))?.use { inputStream ->
                FileOutputStream(targetFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            } ?: return false

            // Success is judged by a non-empty target, so an empty source file is reported as not
            // synced.
            val synced = targetFile.exists() && targetFile.length() > 0
            if (synced) {
                YXTLog.i(TAG, "syncMediaStoreFileToPublicDir: $fileName -> ${targetFile.absolutePath}")
            }
            synced
        } catch (error: Exception) {
            YXTLog.e(TAG, "syncMediaStoreFileToPublicDir failed: $fileName, $error")
            false
        }
    }

    /**
     * Returns true when the folder is missing, empty, or every file was handled; only a failed
     * MediaStore insert makes it false. Each file is checked against all path candidates before
     * inserting, so a file already in MediaStore is not added twice.
     */
    private fun migrateDirFilesToMediaStore(
        context: Context,
        sourceDir: File,
        accountDirName: String,
        legacyUserId: Int
    ): Boolean {
        if (!sourceDir.exists() || !sourceDir.isDirectory) {
            YXTLog.i(
                TAG,
                "migrateDirFilesToMediaStore: skip, source not exist, path=${sourceDir.absolutePath}"
            )
            return true
        }

        val relativePath = buildRelativePath(context, accountDirName)
        val pathCandidates = buildRelativePathCandidates(context, accountDirName, legacyUserId)
        val files = sourceDir.listFiles()?.filter { it.isFile }.orEmpty()
        YXTLog.i(
            TAG,
            "migrateDirFilesToMediaStore: source=${sourceDir.absolutePath}, fileCount=${files.size}, " +
                "relativePath=$relativePath, pathCandidates=$pathCandidates"
        )
        if (files.isEmpty()) {
            return true
        }

        var migrateFailed = false
        files.forEach { sourceFile ->
            val alreadyInMediaStore = pathCandidates.any { candidatePath ->
                MyDownloadMediaStoreHelper.exists(context, candidatePath, sourceFile.name)
            }
            if (alreadyInMediaStore) {
                YXTLog.i(TAG, "migrateDirFilesToMediaStore: skip, already in MediaStore ${sourceFile.name}")
                // The duplicate source is removed only when the helper reports it readable;
                // otherwise it stays in place.
                if (MyDownloadMediaStoreHelper.isReadableSourceFile(sourceFile)) {
                    sourceFile.delete()
                }
                return@forEach
            }

            // Unreadable files stay in the legacy folder and do not mark the run as failed. They
            // keep the folder in collectLegacySourceDirs, so the migrated flag stays false.
            if (!MyDownloadMediaStoreHelper.isReadableSourceFile(sourceFile)) {
                YXTLog.i(
                    TAG,
                    "migrateDirFilesToMediaStore: skip, unreadable legacy file ${sourceFile.name}, " +
                        "path=${sourceFile.absolutePath}"
                )
                return@forEach
            }

            val uriString = MyDownloadMediaStoreHelper.saveDownloadFile(
                context,
                relativePath,
                sourceFile.name,
                sourceFile
            )

            if (uriString != null) {
                YXTLog.i(TAG, "migrateDirFilesToMediaStore: migrated ${sourceFile.name}, uri=$uriString")
                // The mirror into the public folder does not gate deletion: the source is deleted
                // after a successful insert whether or not the mirror worked.
                syncMediaStoreFileToPublicDir(
                    context = context,
                    uriString = uriString,
                    accountDirName = accountDirName,
                    fileName = sourceFile.name
                )
                sourceFile.delete()
            } else {
                YXTLog.e(TAG, "migrateDirFilesToMediaStore: failed to migrate ${sourceFile.name}")
                migrateFailed = true
            }
        }

        // The source folder is deleted only when its listing is empty. A folder with any remaining
        // entry, including a sub-folder, stays.
        if (sourceDir.listFiles()?.isEmpty() == true) {
            sourceDir.delete()
        }

        return !migrateFailed
    }

    /**
     * Copies each direct child file into targetDir without overwriting; sub-folders are not
     * followed.
     */
    private fun migrateDirFiles(sourceDir: File, targetDir: File) {
        if (!sourceDir.exists() || !sourceDir.isDirectory) {
            YXTLog.i(TAG, "migrateDirFiles: skip, source not exist, path=${sourceDir.absolutePath}")
            return
        }

        val files = sourceDir.listFiles()?.filter { it.isFile }.orEmpty()
        YXTLog.i(
            TAG,
            "migrateDirFiles: source=${sourceDir.absolutePath}, target=${targetDir.absolutePath}, fileCount=${files.size}"
        )
        files.forEach { sourceFile ->
            val targetFile = File(targetDir, sourceFile.name)
            // An existing target is never replaced. If its contents differ from the source, the
            // source is kept.
            if (!targetFile.exists()) {
                try {
                    sourceFile.copyTo(targetFile, overwrite = false)
                    YXTLog.i(TAG, "migrateDirFiles: copied ${sourceFile.name} to ${targetFile.absolutePath}")
                } catch (error: Exception) {
                    YXTLog.e(TAG, "migrateDirFiles: copy failed ${sourceFile.absolutePath}, $error")
                }
            } else {
                YXTLog.i(TAG, "migrateDirFiles: target exists, skip copy ${sourceFile.name}")
            }

            // The legacy file is removed once a target with the same content exists, whether this
            // loop copied it or it was already there. A failed copy leaves the source in place for
            // the next run.
            if (targetFile.exists() && hasSameContent(sourceFile, targetFile)) {
                sourceFile.delete()
                YXTLog.i(TAG, "migrateDirFiles: deleted legacy ${sourceFile.name}")
            }
        }

        // Same cleanup as the MediaStore path: the source folder is removed only when nothing is
        // left in it.
        if (sourceDir.listFiles()?.isEmpty() == true) {
            sourceDir.delete()
        }
    }

    /**
     * Lengths are compared first, so files of different size return false without being read.
     * Bytes are then compared one at a time from buffered streams, and the loop ends when both
     * return -1 together. Example: two matching 3-byte files give three equal bytes, then -1 from
     * both, so the result is true. A read error returns false, which keeps the source file.
     */
    private fun hasSameContent(first: File, second: File): Boolean {
        if (first.length() != second.length()) {
            return false
        }
        return try {
            first.inputStream().buffered().use { firstStream ->
                second.inputStream().buffered().use { secondStream ->
                    do {
                        val value = firstStream.read()
                        if (value != secondStream.read()) {
                            return false
                        }
                    } while (value != -1)
                    true
                }
            }
        } catch (error: Exception) {
            YXTLog.e(TAG, "hasSameContent failed: ${first.absolutePath}, $error")
            false
        }
    }

    /**
     * Only existing folders are added: the private folders by user id and by account name, and the
     * public folder named by user id. The public account folder is added only when MediaStore is
     * not in use and the root passes a test write. listDownloadFiles has already scanned it, so
     * existingNames skips those names again.
     */
    private fun getLegacySearchDirectories(
        context: Context,
        accountDirName: String,
        userId: Int
    ): List<String> {
        val directories = mutableListOf<String>()
        getLegacyUserDirByUserId(context, userId).takeIf { it.exists() }?.let {
            directories.add(it.absolutePath)
        }
        getPublicUserDirByAccountName(context, userId.toString()).takeIf { it.exists() }?.let {
            directories.add(it.absolutePath)
        }
        getLegacyUserDirByAccountName(context, accountDirName).takeIf { it.exists() }?.let {
            directories.add(it.absolutePath)
        }
        if (!useMediaStore(context) && isDirectPublicStorageReady(context)) {
            val publicDirByAccount = ensureUserPublicDir(context, accountDirName)
            if (publicDirByAccount.exists()) {
                directories.add(publicDirByAccount.absolutePath)
            }
        }
        return directories
    }

    /**
     * Does nothing below Android Q. Candidate-path results come first, then account-folder
     * results. A name seen in either is kept once, and only names not already in existingNames are
     * appended.
     */
    private fun appendMediaStoreFiles(
        context: Context,
        accountDirName: String,
        legacyUserId: Int,
        existingNames: MutableSet<String>,
        result: MutableList<MyDownloadFileInfo>
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }

        val pathCandidates = buildRelativePathCandidates(context, accountDirName, legacyUserId)
        val mediaFiles = LinkedHashMap<String, MyDownloadFileInfo>()

        MyDownloadMediaStoreHelper.queryDownloads(context, pathCandidates).forEach { file ->
            mediaFiles.putIfAbsent(file.name, file)
        }

        val directoryPrefix = "/下载资料".removePrefix("/")
        MyDownloadMediaStoreHelper.queryDownloadsByAccountDir(context, accountDirName, directoryPrefix)
            .forEach { file ->
                mediaFiles.putIfAbsent(file.name, file)
            }

        var appendedCount = 0
        mediaFiles.values.forEach { file ->
            if (existingNames.add(file.name)) {
                result.add(file)
                appendedCount++
            }
        }
        YXTLog.i(
            TAG,
            "appendMediaStoreFiles: accountDirName=$accountDirName, queried=${mediaFiles.size}, " +
                "added=$appendedCount"
        )
    }

    /**
     * Lists direct child files only, recording name, size, absolute path and last-modified time. A
     * name already in existingNames is skipped, so the folder scanned first keeps the entry.
     */
    private fun scanDirectory(
        folder: File,
        existingNames: MutableSet<String>,
        result: MutableList<MyDownloadFileInfo>
    ) {
        if (!folder.exists() || !folder.isDirectory) {
            return
        }

        // listFiles returns null on an I/O error or when access is denied, and such a folder is
        // skipped with a warning.
        val files = folder.listFiles() ?: run {
            YXTLog.w(TAG, "scanDirectory: listFiles null, path=${folder.absolutePath}")
            return
        }
        files.forEach { file ->
            if (file.isFile && existingNames.add(file.name)) {
                result.add(
                    MyDownloadFileInfo(
                        file.name,
                        file.length(),
                        file.absolutePath,
                        file.lastModified()
                    )
                )
            }
        }
    }

    /**
     * The match is exact and case-sensitive on direct child files; a sub-folder with that name
     * does not count.
     */
    private fun containsFileName(folder: File, fileName: String): Boolean {
        if (!folder.exists() || !folder.isDirectory) {
            return false
        }
        folder.listFiles()?.forEach { file ->
            if (file.isFile && TextUtils.equals(file.name, fileName)) {
                return true
            }
        }
        return false
    }

    /**
     * For file paths, the type for the path itself is tried first. Content URIs and paths with no
     * type fall back to the display name, then to application/octet-stream.
     */
    private fun resolveMimeTypeFromName(path: String, fileName: String): String {
        if (!path.startsWith(CONTENT_URI_PREFIX)) {
            val mimeType = FileUtils.getMimeType(File(path))
            if (!mimeType.isNullOrBlank()) {
                return mimeType
            }
        }

        val fallbackType = FileUtils.getMimeType(File(fileName))
        return if (!fallbackType.isNullOrBlank()) fallbackType else DEFAULT_MIME_TYPE
    }

    private fun getLegacyUserDirByUserId(context: Context, userId: Int): File {
        return File(getLegacyRootDir(context), userId.toString())
    }

    private fun getLegacyUserDirByAccountName(context: Context, accountDirName: String): File {
        return File(getLegacyRootDir(context), accountDirName)
    }

    /**
     * The legacy folder is created on demand, and the mkdirs result is not checked.
     */
    private fun ensureLegacyUserDir(context: Context, accountDirName: String): File {
        return getLegacyUserDirByAccountName(context, accountDirName).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    private fun getPublicUserDirByAccountName(context: Context, accountDirName: String): File {
        return File(getPublicRootDir(context), accountDirName)
    }

    /**
     * The folder is created on demand whenever this is called, including from lookups such as
     * isFileDownloaded and listDownloadFiles.
     */
    private fun ensureUserPublicDir(context: Context, accountDirName: String): File {
        return getPublicUserDirByAccountName(context, accountDirName).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    /**
     * Resolves to the public Download folder, then the app folder, then the fixed root segment.
     * This is the same layout that buildMediaStoreRelativePath expresses relative to Download.
     */
    private fun getPublicRootDir(context: Context): File {
        val appFolder = getAppFolderName(context)
        val rootDir = "/下载资料".removePrefix("/")
        return File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "$appFolder/$rootDir"
        )
    }

    /**
     * Uses the app label, or the package name when the label is blank, with invalid characters
     * replaced, so label "My App" gives "My_App". Unlike account names, no trimming, length cap or
     * underscore collapsing is applied.
     */
    private fun getAppFolderName(context: Context): String {
        val labelName = context.applicationInfo.loadLabel(context.packageManager)?.toString()
        val baseName = if (labelName.isNullOrBlank()) context.packageName else labelName
        return INVALID_DIR_CHAR_PATTERN.matcher(baseName).replaceAll("_")
    }
}
