/*
 * Stores files in, and reads them back from, the shared Downloads collection through MediaStore's
 * content resolver rather than direct file paths. Saving first removes same-named rows under the
 * path, inserts a pending row, streams the source file into it, then clears the pending flag; if
 * an exception follows the insert, the row is deleted. Listing queries match RELATIVE_PATH with
 * SQL LIKE patterns, skip pending rows and map each row to a MyDownloadFileInfo carrying a content
 * URI string, a size with a file-descriptor fallback, and a millisecond timestamp. The URI strings
 * returned by saving and listing are the form delete expects.
 */
package cn.briretix.yxt.base.download

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import java.io.File
import java.io.FileInputStream

/**
 * Downloads 目录读写
 * 覆盖：保存、列举、查询、删除、存在性
 */
object MyDownloadMediaStoreHelper {

    private const val TAG = "MyDownloadMediaStoreHelper"

    /**
     * Returns the new row's content URI string, or null when the source fails
     * isReadableSourceFile, the insert yields no URI, no output stream opens, or writing throws.
     */
    fun saveDownloadFile(context: Context, relativePath: String, displayName: String, sourceFile: File): String? {
        if (!isReadableSourceFile(sourceFile)) {
            YXTLog.w(TAG, "saveDownloadFile: unreadable source ${sourceFile.absolutePath}")
            return null
        }
        // Runs before the insert so that saving the same name again replaces the old entry. The
        // match is a LIKE prefix, so same-named rows in subfolders of relativePath are removed
        // too.
        deleteByDisplayName(context, relativePath, displayName)
        val mimeType = resolveMimeType(displayName)
        val sourceSize = sourceFile.length()
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, displayName)
            put(MediaStore.Downloads.MIME_TYPE, mimeType)
            put(MediaStore.Downloads.RELATIVE_PATH, relativePath)
            // The row stays pending while bytes are copied, and the queries in this object skip
            // pending rows, so a partly written file is never listed.
            put(MediaStore.Downloads.IS_PENDING, 1)
            // A zero-length source leaves SIZE out of both value sets, so listing falls back to
            // resolveMediaStoreFileSize for it.
            if (sourceSize > 0) {
                put(MediaStore.Downloads.SIZE, sourceSize)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // A null output stream makes the whole function return null at once, skipping the
            // update below.
            resolver.openOutputStream(uri)?.use { output ->
                FileInputStream(sourceFile).use { input -> input.copyTo(output) }
            } ?: return null
            val update = ContentValues().apply {
                put(MediaStore.Downloads.IS_PENDING, 0)
                if (sourceSize > 0) {
                    put(MediaStore.Downloads.SIZE, sourceSize)
                }
            }
            // Clearing IS_PENDING publishes the entry to exists and the listing queries.
            resolver.update(uri, update, null, null)
            logSavedFilePath(resolver, uri, relativePath, displayName)
            uri.toString()
        } catch (e: Exception) {
            YXTLog.e(TAG, "saveDownloadFile failed: $displayName, $e")
            // Removes the inserted row so a failed copy leaves no half-written entry.
            resolver.delete(uri, null, null)
            null
        }
    }

    /**
     * Merges results per path in list order, keyed by display name, and the first row seen wins.
     * Each path is sorted newest first, so with paths ["A/", "B/"] and "x.pdf" in both, the newest
     * A/ row is kept. An empty path list gives an empty result.
     */
    fun queryDownloads(context: Context, relativePaths: List<String>): List<MyDownloadFileInfo> {
        val seen = LinkedHashMap<String, MyDownloadFileInfo>()
        for (path in relativePaths) {
            queryDownloadsByPath(context, path).forEach { info ->
                seen.putIfAbsent(info.name, info)
            }
        }
        YXTLog.i(TAG, "queryDownloads: paths=$relativePaths, count=${seen.size}")
        return seen.values.toList()
    }

    private fun queryDownloadsByPath(context: Context, relativePath: String): List<MyDownloadFileInfo> {
        val results = mutableListOf<MyDownloadFileInfo>()
        val projection = arrayOf(
            MediaStore.Downloads._ID,
            MediaStore.Downloads.DISPLAY_NAME,
            MediaStore.Downloads.SIZE,
            MediaStore.Downloads.DATE_MODIFIED,
            MediaStore.Downloads.RELATIVE_PATH,
            MediaStore.Downloads.IS_PENDING
        )
        val selection =
            "${MediaStore.Downloads.RELATIVE_PATH} LIKE ? AND (${MediaStore.Downloads.IS_PENDING} IS NULL OR ${MediaStore.Downloads.IS_PENDING} = 0)"
        // The trailing % makes relativePath a prefix, so "Download/App/" also matches
        // "Download/App/sub/". Any % or _ inside the path also acts as a LIKE wildcard.
        val selectionArgs = arrayOf("$relativePath%")
        val cursor = context.contentResolver.query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            "${MediaStore.Downloads.DATE_MODIFIED} DESC"
        )
        cursor?.use {
            val idCol = it.getColumnIndexOrThrow(MediaStore.Downloads._ID)
            val nameCol = it.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME)
            val sizeCol = it.getColumnIndexOrThrow(MediaStore.Downloads.SIZE)
            val dateCol = it.getColumnIndexOrThrow(MediaStore.Downloads.DATE_MODIFIED)
            val pathCol = it.getColumnIndexOrThrow(MediaStore.Downloads.RELATIVE_PATH)
            while (it.moveToNext()) {
                val id = it.getLong(idCol)
                // Rows without a display name are skipped, because the name is the merge key in
                // queryDownloads.
                val name = it.getString(nameCol) ?: continue
                val size = it.getLong(sizeCol)
                // DATE_MODIFIED is in seconds. It is scaled to milliseconds when building the
                // info, so 5 becomes 5000.
                val modified = it.getLong(dateCol)
                val storedPath = it.getString(pathCol)
                val uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
                val fileSize = resolveMediaStoreFileSize(context, uri, size)
                YXTLog.i(
                    TAG,
                    "queryDownloadsByPath: name=$name, storedPath=$storedPath, queryPath=$relativePath, " +
                        "size=$size, resolvedSize=$fileSize"
                )
                results.add(
                    MyDownloadFileInfo(
                        name,
                        fileSize,
                        uri.toString(),
                        modified * 1000
                    )
                )
            }
        }
        return results
    }

    /**
     * Surrounds "downloadSubDir/accountDirName/" with % on both sides, so it matches at any depth.
     * For example, "files" and "u1" give "%files/u1/%", which matches "Download/files/u1/" and
     * "Download/files/u1/docs/".
     */
    fun queryDownloadsByAccountDir(
        context: Context,
        accountDirName: String,
        downloadSubDir: String
    ): List<MyDownloadFileInfo> {
        val pathPattern = "%${downloadSubDir}${File.separator}${accountDirName}${File.separator}%"
        YXTLog.i(TAG, "queryDownloadsByAccountDir: accountDirName=$accountDirName, pattern=$pathPattern")
        return queryDownloadsByPathPattern(context, pathPattern)
    }

    /**
     * Same projection, pending filter, ordering and row mapping as queryDownloadsByPath, but the
     * pattern is used as given, so the caller controls all wildcards.
     */
    private fun queryDownloadsByPathPattern(context: Context, pathPattern: String): List<MyDownloadFileInfo> {
        val results = mutableListOf<MyDownloadFileInfo>()
        val projection = arrayOf(
            MediaStore.Downloads._ID,
            MediaStore.Downloads.DISPLAY_NAME,
            MediaStore.Downloads.SIZE,
            MediaStore.Downloads.DATE_MODIFIED,
            MediaStore.Downloads.RELATIVE_PATH,
            MediaStore.Downloads.IS_PENDING
        )
        val selection =
            "${MediaStore.Downloads.RELATIVE_PATH} LIKE ? AND (${MediaStore.Downloads.IS_PENDING} IS NULL OR ${MediaStore.Downloads.IS_PENDING} = 0)"
        val selectionArgs = arrayOf(pathPattern)
        val cursor = context.contentResolver.query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            "${MediaStore.Downloads.DATE_MODIFIED} DESC"
        )
        cursor?.use {
            val idCol = it.getColumnIndexOrThrow(MediaStore.Downloads._ID)
            val nameCol = it.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME)
            val sizeCol = it.getColumnIndexOrThrow(MediaStore.Downloads.SIZE)
            val dateCol = it.getColumnIndexOrThrow(MediaStore.Downloads.DATE_MODIFIED)
            val pathCol = it.getColumnIndexOrThrow(MediaStore.Downloads.RELATIVE_PATH)
            while (it.moveToNext()) {
                val id = it.getLong(idCol)
                val name = it.getString(nameCol) ?: continue
                val size = it.getLong(sizeCol)
                val modified = it.getLong(dateCol)
                val storedPath = it.getString(pathCol)
                val uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
                val fileSize = resolveMediaStoreFileSize(context, uri, size)
                YXTLog.i(
                    TAG,
                    "queryDownloadsByPathPattern: name=$name, storedPath=$storedPath, pattern=$pathPattern, " +
                        "size=$size, resolvedSize=$fileSize"
                )
                results.add(
                    MyDownloadFileInfo(
                        name,
                        fileSize,
                        uri.toString(),
                        modified * 1000
                    )
                )
            }
        }
        return results
    }

    /**
     * True when at least one non-pending row has exactly this display name under the relativePath
     * prefix. A null cursor gives false.
     */
    fun exists(context: Context, relativePath: String, displayName: String): Boolean {
        val projection = arrayOf(MediaStore.Downloads._ID)
        val selection =
            "${MediaStore.Downloads.RELATIVE_PATH} LIKE ? AND ${MediaStore.Downloads.DISPLAY_NAME} = ? AND (${MediaStore.Downloads.IS_PENDING} IS NULL OR ${MediaStore.Downloads.IS_PENDING} = 0)"
        val selectionArgs = arrayOf("$relativePath%", displayName)
        val cursor = context.contentResolver.query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )
        // moveToFirst succeeds only if the query matched at least one row, so this checks
        // existence without reading any column.
        return cursor?.use { it.moveToFirst() } ?: false
    }

    /**
     * Returns true only when the resolver reports at least one deleted row. Parse or provider
     * exceptions are logged and turned into false.
     */
    fun delete(context: Context, uriString: String): Boolean {
        return try {
            val uri = Uri.parse(uriString)
            context.contentResolver.delete(uri, null, null) > 0
        } catch (e: Exception) {
            YXTLog.e(TAG, "delete failed: $uriString, $e")
            false
        }
    }

    /**
     * Unlike the listing queries, this has no IS_PENDING filter, so rows still pending from an
     * earlier save are deleted too. Each match is deleted by its ID URI while the cursor is still
     * open.
     */
    private fun deleteByDisplayName(context: Context, relativePath: String, displayName: String) {
        val projection = arrayOf(MediaStore.Downloads._ID)
        val selection =
            "${MediaStore.Downloads.RELATIVE_PATH} LIKE ? AND ${MediaStore.Downloads.DISPLAY_NAME} = ?"
        val selectionArgs = arrayOf("$relativePath%", displayName)
        val cursor = context.contentResolver.query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )
        cursor?.use {
            val idCol = it.getColumnIndexOrThrow(MediaStore.Downloads._ID)
            while (it.moveToNext()) {
                val id = it.getLong(idCol)
                val uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
                context.contentResolver.delete(uri, null, null)
            }
        }
    }

    /**
     * Used only for logging. It reads back the saved row so the requested path can be compared
     * with the path the provider actually stored, along with size and pending state.
     */
    private fun logSavedFilePath(
        resolver: ContentResolver,
        uri: Uri,
        requestPath: String,
        displayName: String
    ) {
        val cursor = resolver.query(
            uri,
            arrayOf(
                MediaStore.Downloads.RELATIVE_PATH,
                MediaStore.Downloads.DISPLAY_NAME,
                MediaStore.Downloads.SIZE,
                MediaStore.Downloads.IS_PENDING
            ),
            null,
            null,
            null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                val storedPath = it.getString(it.getColumnIndexOrThrow(MediaStore.Downloads.RELATIVE_PATH))
                val size = it.getLong(it.getColumnIndexOrThrow(MediaStore.Downloads.SIZE))
                val pending = it.getInt(it.getColumnIndexOrThrow(MediaStore.Downloads.IS_PENDING))
                YXTLog.i(
                    TAG,
                    "saveDownloadFile: name=$displayName, requestPath=$requestPath, storedPath=$storedPath, " +
                        "size=$size, pending=$pending, uri=$uri"
                )
            }
        }
    }

    /**
     * A positive indexed size is trusted as is. Otherwise the file is opened read-only and its
     * statSize is used, so a row indexed with SIZE 0 whose file holds 2048 bytes reports 2048. A
     * null descriptor or an exception gives 0.
     */
    private fun resolveMediaStoreFileSize(context: Context, uri: Uri, mediaStoreSize: Long): Long {
        if (mediaStoreSize > 0) {
            return mediaStoreSize
        }
        return try {
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                pfd.statSize
            } ?: 0L
        } catch (e: Exception) {
            YXTLog.w(TAG, "resolveMediaStoreFileSize failed: $uri, $e")
            0L
        }
    }

    private fun resolveMimeType(fileName: String): String {
        // Only the display name is passed, wrapped in a File, so the type comes from the name and
        // not from the source file's content.
        val mimeType = FileUtils.getMimeType(File(fileName))
        // A null or empty result falls back to the generic binary type, so MIME_TYPE is always set
        // on insert.
        return if (TextUtils.isEmpty(mimeType)) {
            "application/octet-stream"
        } else {
            mimeType!!
        }
    }

    /**
     * Besides exists, isFile and canRead, it opens the file and reads one byte, so a file that
     * passes the flag checks but cannot be opened returns false. An empty file passes, since read
     * returns -1 without throwing.
     */
    fun isReadableSourceFile(sourceFile: File): Boolean {
        return sourceFile.exists() &&
            sourceFile.isFile &&
            sourceFile.canRead() &&
            try {
                sourceFile.inputStream().use { it.read() }
                true
            } catch (e: Exception) {
                false
            }
    }
}
