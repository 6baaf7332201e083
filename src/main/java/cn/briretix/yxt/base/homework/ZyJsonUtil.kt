/*
 * Encodes interaction command messages as JSON arrays: a command is a flat array with its id (201
 * or 202) in slot 1 and a pid in slot 2, followed by two-element arrays from the toJsonArray
 * helpers. List builders nest commands in one outer array, which getCmd201Index can search.
 * Builders catch and log exceptions and return whatever was built so far.
 */
package cn.briretix.yxt.base.homework

import cn.briretix.yxt.util.logger.YXTLog
import java.io.File
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException

/**
 * des:教学互动返回协议消息封装
 */
object ZyJsonUtil {
    private val TAG = ZyJsonUtil::class.simpleName

    @JvmStatic
    fun toJsonArray(width: Int, height: Int): JSONArray {
        val jaPoint = JSONArray()
        jaPoint.put(width)
        jaPoint.put(height)
        return jaPoint
    }

    @JvmStatic
    fun toJsonArray(v1: Float, v2: Float): JSONArray {
        val jaPoint = JSONArray()
        try {
            jaPoint.put(v1)
            jaPoint.put(v2)
        } catch (e: Exception) {
            YXTLog.d(TAG, "toJsonArray failure: $e")
        }
        return jaPoint
    }

    @JvmStatic
    fun toJsonArray(value1: String?, value2: String?): JSONArray {
        val jaPoint = JSONArray()
        jaPoint.put(value1)
        jaPoint.put(value2)
        return jaPoint
    }

    @JvmStatic
    fun toCmd201(pid: Int, imageName: String?, width: Int, height: Int): JSONArray {
        val ja = JSONArray()
        try {
            ja.put(0)// 常用来记录选区选择的数量，但这里不用
            ja.put(201)
            ja.put(pid)
            ja.put(0) // 是否选中，暂时用不到
            ja.put(toJsonArray(imageName, imageName))
            ja.put(toJsonArray(0, 0)) // 开始位置
            ja.put(toJsonArray(width, height)) // 结束位置
        } catch (e: Exception) {
            YXTLog.d(TAG, "toCmd201 failure: $e")
        }
        return ja
    }

    @JvmStatic
    fun toCmd202(pid: Int, width: Int, height: Int): JSONArray {
        val ja = JSONArray()
        try {
            ja.put(0)// 常用来记录选区选择的数量，但这里不用
            ja.put(202)
            ja.put(pid)
            ja.put(0) // 是否选中，暂时用不到
            // Where a 201 has the name pair, a 202 has an empty string and one extra [0,0] pair,
            // so it has eight slots against seven.
            ja.put("")
            ja.put(toJsonArray(0, 0))
            ja.put(toJsonArray(0, 0))
            ja.put(toJsonArray(width, height))
        } catch (e: Exception) {
            YXTLog.d(TAG, "toCmd202 failure: $e")
        }
        return ja
    }


    @JvmStatic
    fun toCmd201List(pidList: List<Int>, imageNameList: List<String>, widthList: List<Int>, heightList: List<Int>): JSONArray {
        val ja = JSONArray()
        try {
            // All four lists are read by pidList's index; if one is shorter, the exception is
            // caught and only the commands built before it are kept.
            for (i in pidList.indices) {
                ja.put(toCmd201(pidList[i], File(imageNameList[i]).name, widthList[i], heightList[i]))
            }
        } catch (e: Exception) {
            YXTLog.d(TAG, "toCmd201List failure: $e")
        }
        return ja
    }

    @JvmStatic
    fun toCmdImageList(pidList: List<Int>, listImageName: List<String>): JSONArray {
        val ja = JSONArray()
        try {
            for (i in pidList.indices) {
                // Each image adds a 202 at pid - 1 and then a 201 at pid; pids [5, 8] give 202/4,
                // 201/5, 202/7, 201/8 and then a final 202/28 (last pid + 20).
                ja.put(toCmd202(pidList[i] - 1, 0, 0))
                ja.put(toCmd201(pidList[i], File(listImageName[i]).name, 0, 0))
            }
            // With an empty pidList the index is -1, which throws, and the caught result is an
            // empty array.
            ja.put(toCmd202(pidList[pidList.size - 1] + 20, 0, 0))
        } catch (e: Exception) {
            YXTLog.d(TAG, "toCmdImageList failure: $e")
        }
        return ja
    }

    /**
     * 查找cmd201命令在[jsonArray]的索引,不存在将返回[defValue]
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun getCmd201Index(jsonArray: JSONArray, pid: Int, defValue: Int): Int {
        for (index in 0 until jsonArray.length()) {
            // Each entry is re-parsed from its string form, so an entry that is not an array
            // throws JSONException to the caller; a match at index 0 returns 1.
            val cmd201 = JSONArray(jsonArray[index].toString())
            if (cmd201.getInt(1) == 201 && cmd201.getInt(2) == pid) {
                return index + 1
            }
        }
        return defValue
    }
}
