/*
 * Loads a history class's cover image into an ImageView with Glide, keeping a recycled view from
 * showing the wrong item and retrying failed loads. loadCover first resets the view through
 * cancelLoad. startLoad then stores a CoverLoadState with the item id as the view tag. The Glide
 * listener and the delayed retry both check that the tag still holds that id, and drop their work
 * when it does not. On failure, the listener posts a retry on the view and keeps the Runnable in
 * the tag, so cancelLoad or the next retry can remove it.
 */
package cn.briretix.yxt.live.util

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView

import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.live.R
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

object HistoryClassCoverLoader {

    private const val TAG = "HistoryClassCoverLoader"
    /**
     * This limits retries, not attempts: startLoad runs with retryCount 0 through 3, so one item
     * gets at most four Glide requests.
     */
    private const val MAX_RETRY_COUNT = 3
    private const val RETRY_DELAY_MS = 500L

    /**
     * Kept as the view tag under R.id.tag_history_cover_load; itemId names the item the view
     * currently shows, and retryRunnable is the queued retry, if any.
     */
    private data class CoverLoadState(
        val itemId: String,
        var retryRunnable: Runnable? = null
    )

    /**
     * Resets the view: removes any queued retry, clears Glide's request while the host is still
     * alive, and nulls the tag so callbacks still running for the old item fail isCoverMatched.
     */
    fun cancelLoad(coverView: ImageView) {
        removePendingRetry(coverView)
        val context = coverView.context
        if (context.isGlideContextValid()) {
            try {
                // Glide.with throws IllegalArgumentException for a destroyed Activity; that case
                // is logged and ignored.
                Glide.with(coverView).clear(coverView)
            } catch (e: IllegalArgumentException) {
                YXTLog.d(TAG, "Glide clear skipped: ${e.message}")
            }
        }
        coverView.setTag(R.id.tag_history_cover_load, null)
    }

    fun loadCover(
        coverView: ImageView,
        item: HistoryClassEntity.RsBean,
        placeholderRes: Int,
        applyOptions: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it }
    ) {
        cancelLoad(coverView)
        startLoad(coverView, item, placeholderRes, applyOptions, retryCount = 0)
    }

    private fun startLoad(
        coverView: ImageView,
        item: HistoryClassEntity.RsBean,
        placeholderRes: Int,
        applyOptions: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
        retryCount: Int
    ) {
        // An item with neither _id nor fileId gets the placeholder and no tag, so no later
        // callback can match it.
        val itemId = resolveItemId(item)
        if (itemId == null) {
            coverView.setImageResource(placeholderRes)
            return
        }

        val context = coverView.context
        if (!context.isGlideContextValid()) {
            coverView.setImageResource(placeholderRes)
            return
        }

        // The tag is set before the URL checks, so a bind that only shows the placeholder still
        // replaces the previous item's state; on a retry, this new state starts with no pending
        // runnable.
        coverView.setTag(R.id.tag_history_cover_load, CoverLoadState(itemId))

        val fileCommon = item.fileCommon
        if (fileCommon == null || TextUtils.isEmpty(fileCommon.cover)) {
            coverView.setImageResource(placeholderRes)
            return
        }

        val coverUrl = StringUtil.getLocationUrl(fileCommon.locationPath, fileCommon.cover)
        if (coverUrl.isNullOrEmpty()) {
            coverView.setImageResource(placeholderRes)
            return
        }

        if (!isCoverMatched(coverView, itemId)) {
            return
        }

        // A retry clears the failed request on the view first; the first attempt skips this
        // because loadCover already did it through cancelLoad.
        if (retryCount > 0) {
            val retryContext = coverView.context
            if (retryContext.isGlideContextValid()) {
                try {
                    Glide.with(coverView).clear(coverView)
                } catch (e: IllegalArgumentException) {
                    YXTLog.d(TAG, "Glide clear before retry skipped: ${e.message}")
                }
            }
        }

        try {
            val builder = Glide.with(coverView)
                .load(coverUrl)
                .placeholder(placeholderRes)
                .listener(createLoadListener(coverView, item, placeholderRes, applyOptions, retryCount, itemId))
            applyOptions(builder).into(coverView)
        } catch (e: IllegalArgumentException) {
            YXTLog.d(TAG, "Glide load skipped: ${e.message}")
        }
    }

    private fun createLoadListener(
        coverView: ImageView,
        item: HistoryClassEntity.RsBean,
        placeholderRes: Int,
        applyOptions: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
        retryCount: Int,
        itemId: String
    ): RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            YXTLog.d(TAG, "Cover load failed, itemId=$itemId, retry=$retryCount, error=${e?.message}")
            if (!isCoverMatched(coverView, itemId) || !coverView.context.isGlideContextValid()) {
                return false
            }
            if (retryCount >= MAX_RETRY_COUNT) {
                coverView.setImageResource(placeholderRes)
                return false
            }
            scheduleRetry(coverView, item, placeholderRes, applyOptions, retryCount, itemId)
            // Returning true tells Glide the failure is handled, so the target's own error
            // handling is skipped while the retry waits.
            return true
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // 视图已绑定到其他条目时，不让 Glide 设置该资源
            if (!isCoverMatched(coverView, itemId)) {
                return true
            }
            return false
        }
    }

    private fun scheduleRetry(
        coverView: ImageView,
        item: HistoryClassEntity.RsBean,
        placeholderRes: Int,
        applyOptions: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
        retryCount: Int,
        itemId: String
    ) {
        if (retryCount >= MAX_RETRY_COUNT) {
            YXTLog.w(TAG, "Cover load gave up after $MAX_RETRY_COUNT retries, itemId=$itemId")
            return
        }

        // Only one retry stays queued per view, so any earlier one is removed first.
        removePendingRetry(coverView)
        val retryRunnable = Runnable {
            if (!isCoverMatched(coverView, itemId) || !coverView.context.isGlideContextValid()) {
                return@Runnable
            }
            if (!coverView.isAttachedToWindow) {
                return@Runnable
            }
            // Each retry is a fresh startLoad with retryCount plus one. A failure at 0 retries at
            // 1 after 500 ms, and so on, until a failure at 3 makes onLoadFailed set the
            // placeholder.
            startLoad(coverView, item, placeholderRes, applyOptions, retryCount + 1)
        }

        (coverView.getTag(R.id.tag_history_cover_load) as? CoverLoadState)?.retryRunnable = retryRunnable
        coverView.postDelayed(retryRunnable, RETRY_DELAY_MS)
    }

    private fun removePendingRetry(coverView: ImageView) {
        val tag = coverView.getTag(R.id.tag_history_cover_load) as? CoverLoadState ?: return
        tag.retryRunnable?.let { coverView.removeCallbacks(it) }
        tag.retryRunnable = null
    }

    private fun isCoverMatched(coverView: ImageView, itemId: String): Boolean {
        val tag = coverView.getTag(R.id.tag_history_cover_load) as? CoverLoadState ?: return false
        return TextUtils.equals(tag.itemId, itemId)
    }

    private fun resolveItemId(item: HistoryClassEntity.RsBean): String? {
        return when {
            !TextUtils.isEmpty(item._id) -> item._id
            !TextUtils.isEmpty(item.fileId) -> item.fileId
            else -> null
        }
    }
}
