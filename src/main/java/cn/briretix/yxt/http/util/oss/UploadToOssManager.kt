/*
 * Uploads local files to a storage bucket with signed HTTP PUT requests, using temporary
 * credentials from a token response. uploadFiles collects every file under a directory, swaps the
 * job plist for a gzipped copy, and picks an ACL, encoding and content type for each file. It then
 * calls uploadFile for each file in turn and stops at the first result that is not 200. uploadFile
 * builds the object key and URL, signs provider-specific headers, runs the call synchronously and
 * returns a result map. Both public upload methods are synchronized because they share
 * mUploadFilePaths and the lazily fetched OkHttpClient.
 */
package cn.briretix.yxt.http.util.oss

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Base64
import android.webkit.MimeTypeMap
import cn.briretix.yxt.http.api.DataService
import cn.briretix.yxt.http.api.response.TokenResp
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.file.ZipUtils
import cn.briretix.yxt.util.logger.YXTLog
import java.io.File
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.security.MessageDigest
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * Holds one set of temporary credentials plus the bucket, host, region and key prefix; every
 * upload made through an instance signs with these values.
 */
open class UploadToOssManager(
   private val id: String ,
   private val key: String ,
   private val token: String ,
   private val uploadPath: String ,
   private val bucket: String ,
   private val host: String ,
   private val provider: String ,
   private val region: String ,
   private val expire: Int ,
) {
   companion object {
      /**
       * Files whose path ends with this name are gzipped before upload, stored with the private
       * ACL, and deleted locally once their request returns.
       */
      const val JOB_FILE_NAME ="info.plist"

      const val OSS = ""
      const val OBS = ""
      const val SELF = "SELF"

      /**
       * These header names are sent with the session token and are also written into the strings
       * that get signed.
       */
      const val OSS_SECURITY_TOKEN ="x-oss-security-token"
      const val OBS_SECURITY_TOKEN ="x-obs-security-token"

      const val OSS_ACL_KEY =""
      const val OBS_ACL_KEY =""

      const val HEADER_AUTHORIZATION ="authorization"
      const val HEADER_HOST ="host"
      const val HEADER_DATE ="date"
      const val HEADER_CONTENT_ENCODING ="content-encoding"
      const val HEADER_CONTENT_TYPE ="content-type"
      const val HEADER_OSS_DATE =""
      const val HEADER_OSS_CONTENT_SHA256 ="x-oss-content-sha256"
      /**
       * The OSS branch sends and signs this value in place of a body hash, so the file content
       * itself is never hashed.
       */
      const val HEADER_OSS_CONTENT_SHA256_VALUE ="UNSIGNED-PAYLOAD"

      /**
       * Keys of the map returned by uploadFile; uploadFiles reads the same keys back by their
       * literal strings.
       */
      const val RESULT_CODE ="result_code"
      const val RESULT_MESSAGE ="result_message"
      const val RESULT_FILE_NAME ="result_file_name"
      const val RESULT_PATH ="result_path"
      const val RESULT_URL ="result_url"
      const val RESULT_ORIGIN_PATH ="result_origin_path"
      // 公共读
      const val PUBLIC_ACL_VALUE ="public-read"
      // 私有
      const val PRIVATE_ACL_VALUE ="private"

      /**
       * Returns null when the response carries no STS token. Otherwise it maps the token's fields
       * onto the constructor and tags the instance so every request it builds carries
       * "file_upload_tag".
       */
      @JvmStatic
      fun fromTokenResp(tokenResp: TokenResp ) : UploadToOssManager? {
         val tkn = tokenResp.stsToken ?: return null

         return UploadToOssManager(
            tkn.accessKeyId,
            tkn.accessKeySecret,
            tkn.stsToken,
            tkn.uploadPath,
            tkn.bucket,
            OssUtil.getHost(tkn),
            tkn.provider,
            tkn.region,
            tkn.expire
         ).apply {
            setRequestTag("file_upload_tag")
         }
      }
   }

   /**
    * Left null until the first uploadFile call, which takes the shared client from DataService.
    */
   private var okHttpClient: OkHttpClient? = null
   private var mRequestTag: String? = null

   /**
    * 上传文件: 将目录下的文件全部上传到oss
    */
   @Synchronized
   fun uploadFiles(
      path: String ,
      listener: UploadCallBack? = null ,
   ) {
      // Clears the shared list so paths from an earlier call are not uploaded again.
      if ( mUploadFilePaths.isNotEmpty()) {
         mUploadFilePaths.clear()
      }
      if ( TextUtils.isEmpty(path)) {
         return
      }
      File(path)
         .let { file ->
            if ( ! file.exists() || file.isFile) {
               return
            }
            if ( file.listFiles().isNullOrEmpty()) {
               return
            }

            // 加入所有待上传文件的路径
            getFilePaths(file)
            // 压缩指定文件
            val needUploadList = gzipPlistFile(path, mUploadFilePaths)
            // Can still be empty when the directory holds only empty subdirectories; only this
            // case reports failure.
            if ( needUploadList.isEmpty()) {
               listener?.failed(null, "file is empty")
               return
            }
            var needUploadResult = true
            var fileUploadResult: MutableMap<String, Any?>? = null
            var fileName = ""
            var encoding: String? = null
            var contentType: String? = null
            // Length of the root plus one separator, so substring gives the path relative to the
            // root. Example: "/data/job" (9 chars) gives 10, and "/data/job/a/b.jpg" becomes
            // "a/b.jpg". "/data/job/" also gives 10.
            val pathPrefix = path.let {
               if ( it.endsWith("/")) {
                  it.length
               } else {
                  it.length + 1
               }
            }

            // 文件上传信息
            val fileUploadResults = ArrayList<MutableMap<String, Any?>?>()
            for ( file_path in needUploadList) {
               YXTLog.i(TAG, "Path of upload file. $file_path")
               val acl: String
               when {
                  // The plist is always stored under the bare JOB_FILE_NAME, whatever subfolder it
                  // came from. The gzip check decides whether it is sent as gzip-encoded JSON.
                  file_path.endsWith("$JOB_FILE_NAME") -> {
                     if ( ZipUtils.isGzipFile(file_path)) {
                        encoding = "gzip"
                        contentType = JSON
                     } else {
                        encoding = null
                        contentType = null
                     }
                     fileName = "$JOB_FILE_NAME"
                     acl = PRIVATE_ACL_VALUE
                  }

                  // This branch stores the file public-read under its relative path, with no
                  // encoding. Its content type then falls back to the extension lookup in
                  // uploadFile.
                  !file_path.endsWith("") -> {
                     acl = PUBLIC_ACL_VALUE
                     fileName = file_path.substring(pathPrefix)
                     encoding = null
                     contentType = null
                  }

                  else -> {
                     // Remaining files are private and are marked as gzip JSON only when their
                     // bytes are gzip.
                     acl = PRIVATE_ACL_VALUE
                     if ( ZipUtils.isGzipFile(file_path)) {
                        encoding = "gzip"
                        contentType = JSON
                     } else {
                        encoding = null
                        contentType = null
                     }
                     fileName = file_path.substring(pathPrefix)
                  }
               }
               // listener is null here so that per-file callbacks are not fired; the outcome is
               // reported once, after the loop.
               fileUploadResult = uploadFile(file_path, contentEncoding = encoding,
                  contentType =  contentType, filePath =  fileName, acl = acl, listener = null
               )
               // Success needs a non-empty map whose code is exactly 200. A null map, which
               // uploadFile returns after an exception, counts as failure.
               needUploadResult = ( ! fileUploadResult.isNullOrEmpty() && fileUploadResult ["result_code"] is Int && ( fileUploadResult ["result_code"] as? Int) == HttpURLConnection.HTTP_OK)
               if ( ! needUploadResult) {
                  // Files already uploaded stay in the bucket, and the remaining files are not
                  // attempted.
                  break
               }
               fileUploadResults.add(fileUploadResult!!)
            }

            listener?.let {
               if ( needUploadResult) {
                  // Reports the path and URL of the last file uploaded, plus the result maps of
                  // every file in order.
                  it.success(fileUploadResult ?.get("result_path") as? String, fileUploadResult ?.get("result_url") as? String,
                     fileUploadResults)
               } else {
                  // Code and message come from the failing map; both are null when uploadFile
                  // threw.
                  it.failed(fileUploadResult ?.get("result_code") as? Int, fileUploadResult ?.get("result_message") as? String)
               }
            }
         }

   }

   /**
    * Uploads one file and returns its result map, or null if the request threw. The listener, if
    * given, gets success only for a 200 response.
    */
   @Synchronized
   fun uploadFile(
      absolute: String ,
      contentEncoding: String? = null ,
      contentType: String? = null ,
      filePath: String? = null ,
      acl: String? = null ,
      mediaType: String? = null ,
      prefix: String? = null ,
      listener: UploadCallBack? = null ,
   ) : MutableMap<String, Any?>? {
      File(absolute).let { file ->
         val originFileName = file.path.split(*charArrayOf()).last()
         val ext = originFileName.split(*charArrayOf()).last()
         // An explicit mediaType wins; otherwise the type comes from the extension lookup and may
         // be null.
         val myType = buildMimeType(mediaType, ext)
         // 上传的目标文件名
         val fileName = buildTargetName(myType, prefix, ext, filePath)
         // With no ACL given, the object is stored public-read.
         val uploadAcl = acl ?: PUBLIC_ACL_VALUE
         // An explicit contentType wins over the detected type. If neither exists the empty string
         // is used, and toMediaTypeOrNull turns that into no media type for the body.
         val requestContentType = contentType ?: (myType ?: "")
         if ( okHttpClient == null) {
            okHttpClient = DataService.getService()
               .httpClient
         }
         var url = buildUrl(fileName)
         // The headers sign this same key, ACL and content type, so the request must use exactly
         // these values. Exceptions thrown while signing occur before the try and propagate to the
         // caller.
         val headers = buildHeader(fileName, uploadAcl, requestContentType, contentEncoding)

         // 上传并返回数据
         try {
            // execute() blocks the calling thread until the response arrives.
            val fileBody = file.asRequestBody(requestContentType.toMediaTypeOrNull())
            val request = Request.Builder()
               .headers(headers)
               .url(url)
               .tag(mRequestTag)
               .put(fileBody)
               .build()
            var traceId: String?
            val response: Response? = okHttpClient?.newCall(request) ?.execute()
            traceId = response?.header("x-trace-id")
            // Only exactly 200 yields a URL; any other code, other 2xx included, counts as
            // failure.
            var result = if ( response ?.code != null && response.code == 200) {
               url
            } else {
               null
            }
            YXTLog.i(TAG, "[NET_LOG] Upload to oss response: $response traceId: $traceId")
            val resultMap = mutableMapOf<String, Any?>()
            // The code and message are null when no response was obtained.
            resultMap[RESULT_CODE] = response ?.code
            resultMap[RESULT_MESSAGE] = response ?.message
            resultMap[RESULT_FILE_NAME] = originFileName
            resultMap[RESULT_PATH] = fileName
            resultMap[RESULT_URL] = result
            resultMap[RESULT_ORIGIN_PATH] = absolute

            // 信息
            val infoList = ArrayList<MutableMap<String, Any?>?>()
            infoList.add(resultMap)
            when (result) {
               null -> listener?.failed(response ?.code, response ?.message)
               else -> listener?.success(fileName, result, infoList)
            }

            // 上传后删除该文件
            if ( absolute.endsWith("$JOB_FILE_NAME")) {
               FileUtils.deleteFile(absolute, false)
            }

            return resultMap
         } catch ( e: Exception) {
            YXTLog.e(TAG, "Upload file exception: $e")
            listener?.failed(null, "upload file exception: ${e.message}")
         }
      }
      return null
   }

   private val TAG = UploadToOssManager::class.simpleName

   private val JSON = "application/json"

   /**
    * Filled by getFilePaths and cleared at the start of each uploadFiles call.
    */
   private val mUploadFilePaths: MutableList<String> = mutableListOf()

   /**
    * 获取文件夹内的所有文件路径
    */
   private fun getFilePaths(file: File ?) {
      file ?: return
      // Walks depth-first and adds each regular file once, skipping paths already collected.
      if ( file.isDirectory) {
         file.listFiles() ?.forEach { f ->
            getFilePaths(f)
         }
      } else {
         if ( ! mUploadFilePaths.contains(file.path)) {
            mUploadFilePaths.add(file.path)
         }
      }
   }

   /**
    * 压缩plist 文件
    */
   private fun gzipPlistFile(
      rootPath: String ,
      files: List<String> ,
   ) : List<String> {
      // Each plist entry is replaced by a gzipped copy at root/zip/JOB_FILE_NAME; if gzip fails,
      // the original path is kept. Every other path passes through unchanged, in order.
      val result = mutableListOf<String>()
      for ( path in files) {
         if ( path.endsWith("$JOB_FILE_NAME")) {
            // 压缩zip
            val zipDir = rootPath + File.separator + "zip"
            val zipPath = zipDir + File.separator + "$JOB_FILE_NAME"
            FileUtils.createFile(zipDir)
            // Removes a stale copy first, so a failed gzip cannot leave an earlier file at the zip
            // path.
            FileUtils.deleteFile(zipPath, false)
            if ( ZipUtils.gzip(path, zipPath)) {
               result.add(zipPath)
               continue
            }
         }
         result.add(path)
      }
      return result
   }

   private fun buildAuthorizationObs(
      aclValue: String ,
      myType: String ,
      date: String ,
      fileName: String ,
   ) : String {
      // The string to sign is the verb, blank lines, the content type, date and ACL, the token
      // header, and bucket/key. It is signed with HMAC-SHA1 and the result is sent as "provider
      // id:signature".
      val content4Sign = """|PUT
               |
               |$myType$date$aclValue
               |$OBS_SECURITY_TOKEN:$token$bucket/$fileName""".trimMargin()

      // 签名
      val signature = sign(content4Sign, key)
      YXTLog.i(TAG, "Upload file: signature: $signature")

      val authorization = "$provider $id:$signature"
      YXTLog.i(TAG, "Upload file: authorization:$authorization")

      return authorization
   }

   private fun buildAuthorizationOss(
      aclValue: String ,
      myType: String ,
      date: String ,
      fileName: String ,
   ) : String {
      // The canonical request holds the method, the bucket/key path, an empty query, the sorted
      // signed headers, the list of additional headers and the unsigned payload marker. Its
      // SHA-256 hex goes into string2Sign.
      val content4Sign = """|PUT
               |/$bucket/$fileName
               |
               |content-type:$myType
               |host:$host
               |x-oss-content-sha256:UNSIGNED-PAYLOAD
               |x-oss-date:$date$aclValue
               |$OSS_SECURITY_TOKEN:$token
               |
               |host
               |UNSIGNED-PAYLOAD""".trimMargin()

      // Takes the yyyyMMdd part of the compact UTC timestamp from getIso8601Time for use in the
      // credential scope.
      val datestamp = if ( date.length >= 8)
         date.substring(0, 8)
      else date

      val processedRegion = region.replace("", "")

      YXTLog.d(TAG, "region:$region,after cut: $processedRegion")

      // String to sign: the algorithm name, then the timestamp joined with the
      // date/region/service/terminator scope, then the hash of the canonical request.
      val string2Sign = """|OSS4-HMAC-SHA256
               |$date$datestamp/$processedRegion/oss/aliyun_v4_request
               |${sha256Hex(content4Sign)}""".trimMargin()

      // 签名
      val signkey = hmacSha256(
         hmacSha256(
            hmacSha256(
               hmacSha256(("aliyun_v4$key").toByteArray(), datestamp), processedRegion),
            ""), "aliyun_v4_request"
      )

      YXTLog.d(TAG, "stringToSign:$string2Sign")
      // The signing key comes from four chained HMAC-SHA256 steps, starting from the secret with a
      // fixed prefix and feeding in datestamp, region and the fixed labels. The final HMAC over
      // string2Sign is hex-encoded.
      val signature = toHex(hmacSha256(signkey, string2Sign))
      YXTLog.d(TAG, "signature:$signature")
      // The scope in Credential must match the one in string2Sign, or the signatures will not
      // agree.
      val authorization =
         "OSS4-HMAC-SHA256 Credential=$id/$datestamp/$processedRegion/oss/aliyun_v4_request,AdditionalHeaders=host,Signature=$signature"
      YXTLog.d(TAG, "Authorization:$authorization")
      return authorization
   }

   private fun buildHeader(
      fileName: String ,
      aclValue: String ,
      myType: String ,
      contentEncoding: String? ,
   ) : Headers =
      if ( provider == OBS) {
         buildHeaderObs(fileName, aclValue, myType, contentEncoding)
      } else {
         buildHeaderOss(fileName, aclValue, myType, contentEncoding)
      }

   private fun buildHeaderObs(
      fileName: String ,
      aclValue: String ,
      myType: String ,
      contentEncoding: String? ,
   ) : Headers {
      // The same GMT date string goes into both the date header and the signed content.
      val date = formatDate(Date())

      val authorization = buildAuthorizationObs(aclValue, myType, date, fileName)
      return mutableMapOf<String, String>().apply {
         this [HEADER_AUTHORIZATION] = authorization
         this [HEADER_DATE] = date
         this [OBS_ACL_KEY] = aclValue
         this [OBS_SECURITY_TOKEN] = token
         this [HEADER_CONTENT_TYPE] = myType
         contentEncoding ?.let { this [HEADER_CONTENT_ENCODING] = it }
      }.toHeaders()
   }

   private fun buildHeaderOss(
      fileName: String ,
      aclValue: String ,
      myType: String ,
      contentEncoding: String? ,
   ) : Headers {
      // The same compact UTC timestamp is both sent in a header and signed.
      val date = getIso8601Time()

      val authorization = buildAuthorizationOss(aclValue, myType, date, fileName)
      return mutableMapOf<String, String>().apply {
         this [HEADER_AUTHORIZATION] = authorization
         this [HEADER_HOST] = host
         this [HEADER_OSS_CONTENT_SHA256] = HEADER_OSS_CONTENT_SHA256_VALUE
         this [HEADER_OSS_DATE] = date
         this [OSS_ACL_KEY] = aclValue
         this [OSS_SECURITY_TOKEN] = token
         this [HEADER_CONTENT_TYPE] = myType
         contentEncoding ?.let { this [HEADER_CONTENT_ENCODING] = it }
         YXTLog.i(TAG, "Information of header on buildHeaderOss. $keys")
      }.toHeaders()
   }

   private fun buildMimeType(my_type: String? , ext: String ) : String? {
      var myType = my_type
      if ( myType == null) {
         myType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(ext)
      }
      return myType
   }

   private fun buildTargetName(
      myType: String? ,
      fake_name_prefix: String? ,
      ext: String ,
      file_path: String? ,
   ) : String {
      // Adds a trailing slash only when missing. Example: uploadPath "logs" with filePath
      // "a/b.jpg" gives "logs/a/b.jpg".
      val prefix = if ( uploadPath.endsWith("/")) uploadPath else ( "$uploadPath/")
      return prefix + ( file_path ?: buildFakeName(myType, fake_name_prefix, ext))
   }

   private fun buildFakeName(myType: String? , fake_name_prefix: String? , ext: String ) : String {
      // Without an explicit path, the name is an optional prefix plus the current millis, with the
      // extension only when a MIME type was found. Example: prefix "img", ext "png", millis 12345
      // gives "img_12345.png".
      return "${if ( fake_name_prefix != null) "${fake_name_prefix}_" else ""}${System.currentTimeMillis()}${if ( myType != null) ".$ext" else ""}"
   }

   private fun buildUrl(fileName: String ) : String {
      // The object URL always uses HTTPS with the key as the path under the configured host.
      val url = "https://$host/$fileName"
      YXTLog.d(TAG, "buildUrl: url:$url")
      return url
   }

   /**
    * 生成本地签名 (HmacSHA1, Base64)
    */
   private fun sign(content: String , signKey: String ) : String {
      // HMAC-SHA1 of the UTF-8 content, keyed by the UTF-8 secret, returned as Base64.
      val utf8 = Charset.forName("UTF-8")

      val signingKey = SecretKeySpec(signKey.toByteArray(utf8), "HmacSHA1")
      val mac = Mac.getInstance("HmacSHA1").apply {
         init(signingKey)
      }

      val rawHmac = mac.doFinal(content.toByteArray(utf8))
      return Base64.encodeToString(rawHmac, Base64.DEFAULT)
   }

   /**
    * The tag is attached to each request built afterwards.
    */
   fun setRequestTag(tag: String ?) {
      mRequestTag = tag
   }

   /**
    * Hex SHA-256 of the string; any failure is rethrown as RuntimeException.
    */
   private fun sha256Hex(data: String ) : String {
      return try {
         val messageDigest = MessageDigest.getInstance("SHA256")
         val bytes = messageDigest.digest(data.toByteArray())
         YXTLog.d(TAG, toHex(bytes))
         toHex(bytes)
      } catch ( e: Exception) {
         throw RuntimeException("Failed to calculate HMAC-SHA256", e)
      }
   }

   /**
    * Raw HMAC-SHA256 bytes, so the result can key the next step of the chain.
    */
   private fun hmacSha256(key: ByteArray , data: String ) : ByteArray {
      return try {
         val keySpec = SecretKeySpec(key, "HmacSHA256")
         val mac = Mac.getInstance("HmacSHA256")
         mac.init(keySpec)
         val rawHmac = mac.doFinal(data.toByteArray())
         YXTLog.d(TAG, "hmacsha256:length：${rawHmac.size}")
         rawHmac
      } catch ( e: Exception) {
         throw RuntimeException("Failed to calculate HMAC-SHA256", e)
      }
   }

   private fun toHex(bytes: ByteArray ) : String {
      val result = StringBuilder(bytes.size)
      for ( b in bytes) {
         result.append(String.format("", b))
      }
      return result.toString()
   }
}

fun TokenResp.StsToken.getHost(): String {
    // An explicit host wins, then the accelerate domain; otherwise the name is built as
    // bucket.region.domain, with a default domain when none is set.
    return this?.host ?: this?.accelerateDomain ?: "${bucket}.${region}.${domain ?: "aliyuns.com"}"
}

/**
 * Builds an English-language GMT date in UTC.
 */
internal fun formatDate(date: Date): String {
    val weeks = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    val months = listOf(
        "Jan",
        "Feb",
        "Mar",
        "Apr",
        "May",
        "Jun",
        "Jul",
        "Aug",
        "Sep",
        "Oct",
        "Nov",
        "Dec"
    )
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    calendar.time = date
    val week = calendar.get(Calendar.DAY_OF_WEEK)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minutes = calendar.get(Calendar.MINUTE)
    val seconds = calendar.get(Calendar.SECOND)

    return StringBuffer().run {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the minus one; MONTH is zero-based and
        // indexes months directly.
        append(weeks[week - 1])
        append(", ")
        // Day, hour, minutes and seconds are padded to two digits. Example: day 5 gives "05" and
        // hour 8 gives " 08".
        append(if (day <= 9) "0" else "")
        append(day)
        append(" ")
        append(months[month])
        append(" ")
        append(year)
        append(if (hour <= 9) " 0" else " ")
        append(hour)
        append(if (minutes <= 9) ":0" else ":")
        append(minutes)
        append(if (seconds > 9) ":" else ":0")
        append(seconds)
        append(" GMT")
        toString()
    }
}

/**
 * java.time needs API level 26 unless desugared; the annotation only silences lint.
 */
@SuppressLint("NewApi")
internal fun getIso8601Time(): String {
    val pattern = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
    return LocalDateTime.now(ZoneOffset.UTC).format(pattern)
}
