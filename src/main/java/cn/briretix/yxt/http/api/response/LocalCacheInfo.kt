/*
 * Links a cache entry and file id to a local name and path.
 */
package cn.briretix.yxt.http.api.response

data class LocalCacheInfo(
    val cacheId:String,
    val fileId:String,
    val dirId:String?,
    val xfgId:String?,//发现本地 应用 id
    val fileName:String,
    val filePath:String
)
