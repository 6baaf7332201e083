/*
 * Resolves a location path id to a LocationPath by asking the class service, and keeps every
 * non-null answer in an in-memory map so later lookups for the same id skip the network. clear()
 * empties that map.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.api

import android.util.Log

import cn.briretix.yxt.http.bean.clazz.LocationPathInfoReq

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.model.LocationPath

object LocationPathHelper {

    private const val TAG = "LocationPathHelper"

    /**
     * Only successful results are stored, so an id whose lookup failed or came back empty is asked
     * of the server again on the next call.
     */
    private val cache = HashMap<String, LocationPath>()

    suspend fun getLocationPath(id: String): LocationPath? {
        cache[id]?.let {
            Log.d(TAG, "get location path(id: ${id})from cache: ${it}")
            return it
        }
        return getLocationPathFromServer(id).also {
            if (it != null) cache[id] = it
        }.also {
            Log.d(TAG, "get location path(id: ${id})from server: ${it}")
        }
    }

    private suspend fun getLocationPathFromServer(id: String): LocationPath? {
        // Sends a one-id request and takes the first entry. A null or empty list, or any
        // exception, yields null.
        return try {
            RetrofitHelper.getClassService()
                .getLocationPathInfo(LocationPathInfoReq(listOf(id)))
                .let { if (it.isNullOrEmpty()) null else it[0] }
        } catch (e: Exception) {
            Log.w(TAG, "getLocationPathFromServer: ", e)
            null
        }
    }

    fun clear() {
        cache.clear()
    }
}
