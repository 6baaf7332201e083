/*
 * Resolves location path info by id and keeps the first server answer for each id in an in-memory
 * map. On a miss, it asks the class service through Retrofit with a one-element id list. Failures
 * and empty responses return null and are not cached, so a later call retries. `clear()` empties
 * the cache.
 */
package cn.briretix.yxt.web.url

import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.bean.clazz.LocationPathInfoReq
import cn.briretix.yxt.http.model.LocationPath
import cn.briretix.yxt.util.logger.YXTLog

/**
 * 位置路径
 */
object LocationPathHelper {

    private const val TAG = "LocationPathHelper"
    private val cache = HashMap<String?, LocationPath>() //领域路径缓存, key: id, value: LocationPath

    /**
     * 获取领域路径信息
     */
    suspend fun getLocationPath(id: String?): LocationPath? {
        val cachePath = cache[id]
        //若已缓存了领域路径信息，直接返回
        if (cachePath != null) {
            YXTLog.i(TAG, "get location path(id: $id)from cache: $cachePath")
            return cachePath
        }
        //缓存中无领域信息，从服务器获取
        val serverPath = getLocationPathFromServer(id)
        //获取到领域路径信息，加入缓存中
        if (serverPath != null) {
            // Only non-null results are stored, so a failed lookup is not remembered.
            cache[id] = serverPath
        }
        YXTLog.i(TAG, "get location path(id: $id)from server: $serverPath")
        return serverPath
    }

    private suspend fun getLocationPathFromServer(id: String?): LocationPath? {
        return try {
            // A null id becomes an empty request list through `listOfNotNull`.
            val res = RetrofitHelper.getClassService().getLocationPathInfo(LocationPathInfoReq(listOfNotNull(id)))
            // Only the first entry of the response is used.
            if (res.isNullOrEmpty()) null else res[0]
        } catch (e: Exception) {
            YXTLog.e(TAG, "getLocationPathFromServer: ", e)
            null
        }
    }

    fun clear() = cache.clear()

}
