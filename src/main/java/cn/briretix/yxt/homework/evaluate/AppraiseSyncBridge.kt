/*
 * Converts a web appraisal JSON to and from fields on CheckHomeWorkActivity. applyJsonToActivity
 * copies grade, score, comment, flags and image paths onto the activity and moves image paths from
 * the web root to the local annotation root. buildReturnPayload reads the same fields back, moves
 * paths the other way, and wraps them under appraiseSync with type annotation_back. The
 * notOnlySubmit flag is kept in ZySpUtil rather than on the activity.
 * putShowMarkWrongQuestionIfRequested can then add one more key to the built payload.
 */
package cn.briretix.yxt.homework.evaluate

import cn.briretix.yxt.homework.CheckHomeWorkActivity
import cn.briretix.yxt.homework.util.HomeworkCommentDirSync
import cn.briretix.yxt.homework.util.ZySpUtil
import cn.briretix.yxt.util.logger.YXTLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * 与 Web 点评同步的约定（画板与简评互传）：
 *
 * 下发的点评 JSON 字符串由 [applyJsonToActivity] 解析并写入 Activity。
 * 回传时 [JSON_KEY_TYPE]=[TYPE_ANNOTATION_BACK]，根级 [JSON_KEY_APPRAISE_SYNC] 为对象。
 *
 * @see applyJsonToActivity 解析下发的点评 JSON
 * @see buildReturnPayload 组装回传数据
 */
object AppraiseSyncBridge {

    private const val TAG = "AppraiseSyncBridge"

    /** 回传时点评对象的字段名 */
    const val JSON_KEY_APPRAISE_SYNC = "appraiseSync"

    /** 回传时：标错面板是否打开 */
    const val JSON_KEY_SHOW_MARK_WRONG_QUESTION = "showMarkWrongQuestion"

    const val JSON_KEY_TYPE = "type"

    /** 回传类型 */
    const val TYPE_ANNOTATION_BACK = "annotation_back"

    const val SYNC_KEY_GRADE = "grade"
    const val SYNC_KEY_SCORE = "score"
    const val SYNC_KEY_COMMENT = "comment"
    const val SYNC_KEY_IMAGES = "images"
    const val SYNC_KEY_TEMPLATE_RATINGS = "templateRatings"
    const val SYNC_KEY_NOT_SCORING = "notScoring"
    const val SYNC_KEY_NO_REVISE = "noRevise"
    const val SYNC_KEY_NOT_ONLY_SUBMIT = "notOnlySubmit"

    @JvmStatic
    fun applyJsonToActivity(activity: CheckHomeWorkActivity, json: String?) {
        // Null or blank input leaves the activity untouched. A parse error or any later exception
        // is only logged, so fields applied before the failure stay set.
        if (json.isNullOrBlank()) return
        try {
            applyJsonObjectToActivity(activity, JSONObject(json))
        } catch (e: Exception) {
            YXTLog.e(TAG, "applyJsonToActivity: $e")
        }
    }

    /**
     * 将 Web 点评 JSON 写入 Activity（含图片路径等级）。
     */
    private fun applyJsonObjectToActivity(activity: CheckHomeWorkActivity, o: JSONObject) {
        // A missing grade key keeps the current grade; it is written to both evaluate_label2 and
        // grade.
        if (o.has(SYNC_KEY_GRADE)) {
            val gradeVal = o.get(SYNC_KEY_GRADE)
            val gradeStr = when (gradeVal) {
                is Number -> {
                    val d = gradeVal.toDouble()
                    // Whole numbers lose their fraction and keep it otherwise: 4.0 becomes "4",
                    // 4.5 stays "4.5".
                    if (d == d.toLong().toDouble()) gradeVal.toLong().toString() else gradeVal.toString()
                }

                else -> gradeVal.toString()
            }
            activity.evaluate_label2 = gradeStr
            activity.grade = gradeStr
        }
        if (o.has(SYNC_KEY_SCORE)) {
            // An explicit null clears both score fields, while a missing key leaves them
            // unchanged.
            if (o.isNull(SYNC_KEY_SCORE)) {
                activity.evaluate_score = ""
                activity.ss_score = ""
            } else {
                val scoreVal = o.get(SYNC_KEY_SCORE)
                val scoreStr = when (scoreVal) {
                    is Number -> {
                        val d = scoreVal.toDouble()
                        if (d == d.toLong().toDouble()) scoreVal.toLong().toString() else scoreVal.toString()
                    }

                    else -> scoreVal.toString()
                }
                activity.evaluate_score = scoreStr
                activity.ss_score = scoreStr
            }
        }
        // Unlike grade and score, the comment is always overwritten: isNull is also true for a
        // missing key, so an absent comment clears it to "".
        val commentStr = if (o.isNull(SYNC_KEY_COMMENT)) "" else o.optString(SYNC_KEY_COMMENT, "")
        activity.evaluate_comment = commentStr
        activity.ss_something = commentStr
        if (o.has(SYNC_KEY_NOT_SCORING)) {
            // optBoolean reads a missing or unparseable value as false.
            activity.scoreLabel = o.optBoolean(SYNC_KEY_NOT_SCORING)
        }
        if (o.has(SYNC_KEY_NO_REVISE)) {
            activity.revisionLabel = o.optBoolean(SYNC_KEY_NO_REVISE)
        }
        if (o.has(SYNC_KEY_NOT_ONLY_SUBMIT)) {
            ZySpUtil.saveIsSkipInfo(o.optBoolean(SYNC_KEY_NOT_ONLY_SUBMIT))
        }
        if (o.has(SYNC_KEY_IMAGES)) {
            val arr = o.optJSONArray(SYNC_KEY_IMAGES)
            // A null, empty or non-array images value clears the paths. Entries that resolve to
            // nothing are skipped.
            if (arr == null || arr.length() == 0) {
                activity.setEvaluateImagePathsForWebSync(null)
            } else {
                val paths = ArrayList<String>()
                val uniid = activity.getWebHomeworkRootPathForSync()
                val localRoot = activity.getHomeworkAnnotationRootPath()
                for (i in 0 until arr.length()) {
                    val p = parseImagePathFromAppraiseEntry(arr.opt(i), uniid, localRoot)
                    if (!p.isNullOrEmpty()) paths.add(p)
                }
                activity.setEvaluateImagePathsForWebSync(paths)
            }
        }
    }

    /**
     * An entry is either a string or an array. For an array of two or more elements, the second is
     * used, so ["x","y"] gives "y" and ["x"] gives "x". The text is resolved against webRoot, or
     * against nativeRoot when webRoot is null. It is then moved from webRoot to nativeRoot only
     * when both are non-blank.
     */
    private fun parseImagePathFromAppraiseEntry(entry: Any?, webRoot: String?, nativeRoot: String): String? {
        val raw = when (entry) {
            is String -> entry
            is JSONArray -> {
                when {
                    entry.length() > 1 -> entry.optString(1)
                    entry.length() == 1 -> entry.optString(0)
                    else -> null
                }
            }
            else -> null
        }?.trim().orEmpty()

        if (raw.isEmpty()) return null
        val absoluteUnderWeb = HomeworkCommentDirSync.resolveCommentImagePath(raw, webRoot ?: nativeRoot)
        return if (!webRoot.isNullOrBlank() && nativeRoot.isNotBlank()) {
            HomeworkCommentDirSync.remapPathRoot(absoluteUnderWeb, webRoot, nativeRoot)
        } else {
            absoluteUnderWeb
        }
    }

    /**
     * @param panel 折叠面板；若为 null 则用 [CheckHomeWorkActivity.getEvaluateImagePathsCopy] 的图片路径。
     */
    @JvmStatic
    fun buildReturnPayload(activity: CheckHomeWorkActivity, panel: HomeworkEvaluatePanel?): JSONObject {
        val appraise = JSONObject()
        appraise.put(SYNC_KEY_GRADE, buildGradeForWeb(activity))
        // When scoreLabel (not scoring) is set, score is sent as null whatever ss_score holds.
        if (activity.scoreLabel) {
            appraise.put(SYNC_KEY_SCORE, JSONObject.NULL)
        } else {
            val s = activity.ss_score.trim()
            if (s.isEmpty()) {
                appraise.put(SYNC_KEY_SCORE, JSONObject.NULL)
            } else {
                // A numeric string is sent as a Double, so "85" goes out as 85.0. Any other text
                // is sent as the string.
                val asNum = s.toDoubleOrNull()
                if (asNum != null) appraise.put(SYNC_KEY_SCORE, asNum) else appraise.put(SYNC_KEY_SCORE, s)
            }
        }
        val comment = activity.ss_something ?: ""
        appraise.put(SYNC_KEY_COMMENT, comment)
        // The panel's paths take priority; without a panel the activity's copy is used.
        val imagePaths = panel?.collectEvaluateImagePaths() ?: activity.getEvaluateImagePathsCopy()
        val nativeRoot = activity.getHomeworkAnnotationRootPath()
        appraise.put(SYNC_KEY_IMAGES, buildImagesJsonForWeb(imagePaths, nativeRoot, activity.getWebHomeworkRootPathForSync()))
        appraise.put(SYNC_KEY_NOT_SCORING, activity.scoreLabel)
        appraise.put(SYNC_KEY_NO_REVISE, activity.revisionLabel)
        appraise.put(SYNC_KEY_NOT_ONLY_SUBMIT, ZySpUtil.getIsSkipInfo())
        // With no panel, templateRatings is sent as an empty array.
        val ratings = panel?.buildTemplateRatingsJsonForWeb() ?: JSONArray()
        appraise.put(SYNC_KEY_TEMPLATE_RATINGS, ratings)
        val root = JSONObject()
        root.put(JSON_KEY_TYPE, TYPE_ANNOTATION_BACK)
        root.put(JSON_KEY_APPRAISE_SYNC, appraise)
        return root
    }

    /**
     * 仅当 [requestedFromWeb] 非 null 时，才写入 [JSON_KEY_SHOW_MARK_WRONG_QUESTION]，值为 [panelOpen]。
     */
    @JvmStatic
    fun putShowMarkWrongQuestionIfRequested(payload: JSONObject, requestedFromWeb: Boolean?, panelOpen: Boolean) {
        // Only null-ness matters here: true and false from the web both write panelOpen.
        if (requestedFromWeb == null) return
        payload.put(JSON_KEY_SHOW_MARK_WRONG_QUESTION, panelOpen)
    }

    private fun buildImagesJsonForWeb(paths: List<String>, nativeRoot: String, webRoot: String?): JSONArray {
        val arr = JSONArray()
        for (p in paths) {
            if (p.isBlank()) continue
            // This reverses the mapping in parseImagePathFromAppraiseEntry, from the native root
            // to the web root, and again only when both roots are non-blank.
            val sent = if (!webRoot.isNullOrBlank() && nativeRoot.isNotBlank()) {
                HomeworkCommentDirSync.remapPathRoot(p, nativeRoot, webRoot)
            } else {
                p
            }
            if (sent.isNotBlank()) arr.put(sent)
        }
        return arr
    }

    /**
     * grade is preferred over evaluate_label2, and "-" counts as empty. Integer text is sent as an
     * Int ("3" gives 3) and other text as a string. -1 is sent when both are empty.
     */
    private fun buildGradeForWeb(activity: CheckHomeWorkActivity): Any {
        val fromGrade = activity.grade?.trim().orEmpty()
        if (fromGrade.isNotEmpty() && fromGrade != "-") {
            return fromGrade.toIntOrNull() ?: fromGrade
        }
        val fromLabel = activity.evaluate_label2?.trim().orEmpty()
        if (fromLabel.isNotEmpty() && fromLabel != "-") {
            return fromLabel.toIntOrNull() ?: fromLabel
        }
        return -1
    }
}
