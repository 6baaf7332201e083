/*
 * Builds a function that turns a student-audio response into a CustomInfo for the given callback.
 * It pairs one title, resolved in six languages, with a map from each entry's first element to its
 * count.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.ICustomInfoCallback
import cn.briretix.yxt.base.R
import cn.briretix.yxt.http.api.response.StudentOpenAudioResp
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.LanguageUtil

internal fun EnterClassManager.studentOpenAudioCallback(
    callback: ICustomInfoCallback
): (StudentOpenAudioResp?) -> Unit {
    // Nothing is fetched or sent until the returned lambda is invoked. A null response or list
    // still yields a CustomInfo with an empty contentMap.
    return { it: StudentOpenAudioResp? ->

        val titleMap = HashMap<String, String>()
        // Each language key holds the same string resource resolved in that language.
        titleMap["zh"] = LanguageUtil.getStringInLanguage(
            R.string.class_mic_times,
            "zh"
        )
        titleMap["en"] = LanguageUtil.getStringInLanguage(
            R.string.class_mic_times,
            "en"
        )
        titleMap["ja"] = LanguageUtil.getStringInLanguage(
            R.string.class_mic_times,
            "ja"
        )
        titleMap["ko"] = LanguageUtil.getStringInLanguage(
            R.string.class_mic_times,
            "ko"
        )
        titleMap["de"] = LanguageUtil.getStringInLanguage(
            R.string.class_mic_times,
            "de"
        )
        titleMap["ru"] = LanguageUtil.getStringInLanguage(
            R.string.class_mic_times,
            "ru"
        )

        val contentMap = HashMap<String, Int>()
        // Entries with fewer than two elements are skipped. A repeated key keeps the count from
        // its last entry.
        it?.list?.forEach { studentOpenAudio ->
            if (studentOpenAudio.size >= 2) {
                val key = studentOpenAudio[0].toString()
                // The count may arrive as a number or as a numeric string
                val value = studentOpenAudio[1]
                // For example, ["a", "3"] gives "a" to 3, ["a", 2.9] gives 2 by truncation, and
                // ["a", "x"] gives 0.
                contentMap[key] = when (value) {
                    is Number -> value.toInt()
                    is String -> value.toIntOrNull() ?: 0
                    else -> 0
                }
            }
        }

        YXTLog.i(TAG, "Get student open audio data: $contentMap")

        // Runs on every invocation, including the empty case.
        callback.onCallBack(
            ICustomInfoCallback.CustomInfo(
                icon = "https://cdn.example/resource/icons/iconyuyin.svg",
                smartCustomInfoBoxTitle = titleMap,
                smartCustomInfoBox = contentMap
            )
        )
    }
}
