/*
 * Overlays the player with a cover image and a live-status message. setCoverUrl loads the same URL
 * twice with Glide: once plainly into ivCover, and once blurred and tinted as the background of
 * the error container. The show overload with a live status resets the error container and every
 * status child, then reveals only what that status needs. showNetError swaps to the error
 * container instead. The ViewAction hooks only toggle visibility; screen mode and reset do
 * nothing.
 */
package com.briretix.student.lib.liveclass.fastlive.view.player.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.ViewPlayerCoverBinding
import com.briretix.student.lib.liveclass.fastlive.LiveStatus
import com.briretix.student.lib.liveclass.fastlive.view.player.PlayerScreenMode
import com.briretix.student.lib.liveclass.fastlive.view.player.interfaces.ViewAction
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation

class CoverView : ConstraintLayout, ViewAction {
    private lateinit var binding: ViewPlayerCoverBinding
    /**
     * Called from the replay row's click listener, and only when that row is visible (END with
     * playback and a history file id); while null, taps do nothing.
     */
    var onReplayClick: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        // attachToParent is true, so the inflated layout becomes children of this view; both
        // constructors call init before any other method can touch binding.
        binding = ViewPlayerCoverBinding.inflate(LayoutInflater.from(context), this, true)

        binding.llStatusReplay.setOnClickListener {
            onReplayClick?.invoke()
        }
    }

    fun setCoverUrl(coverUrl: String?) {
        Glide.with(context)
                .load(coverUrl)
                .into(binding.ivCover)

        // A CustomTarget is used instead of an ImageView so the processed drawable can become a
        // background; this request is tied to the view via Glide.with(this), the first one to the
        // context.
        Glide.with(this)
                .asDrawable()
                .load(coverUrl)
                .apply(RequestOptions().transform(BlurTransformation(25, 4), ColorFilterTransformation(Color.parseColor("#BF1A1A1A"))))
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                    ) {
                        binding.containerError.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // When Glide clears the target, swapping in the placeholder stops the
                        // background from holding the released drawable.
                        binding.containerError.background = placeholder
                    }
                })
    }

    override fun setScreenModeStatus(status: PlayerScreenMode?) {
    }

    override fun show() {
        visibility = VISIBLE
    }

    /**
     * The resets below run first so no earlier state leaks through. For example, END with playback
     * true and historyFileId "abc" shows the end title and the replay row, while a null or empty
     * id shows the generating title with no replay row. Any other status leaves the status
     * container visible but empty.
     */
    fun show(liveStatus: LiveStatus?, timeRange: String?, historyFileId: String?, playback: Boolean? = false) {
        show()

        binding.containerError.visibility = View.GONE
        binding.containerStatus.visibility = View.VISIBLE
        binding.llStatusReplay.visibility = View.GONE
        binding.tvStatusTip.visibility = View.GONE
        binding.tvStatusTitle.visibility = View.GONE
        when (liveStatus) {
            LiveStatus.INIT -> {
                binding.tvStatusTitle.text = context.getString(R.string.tip_live_init)
                binding.tvStatusTip.text = timeRange
                binding.tvStatusTip.visibility = View.VISIBLE
                binding.tvStatusTitle.visibility = View.VISIBLE
            }
            LiveStatus.PAUSE -> {
                binding.tvStatusTitle.text = context.getString(R.string.tip_live_pause)
                binding.tvStatusTitle.visibility = View.VISIBLE
            }
            LiveStatus.END -> {
                binding.tvStatusTitle.visibility = View.VISIBLE
                // Only an explicit true counts as playback; null behaves like the default false.
                if (playback != true) {
                    binding.tvStatusTitle.text =context.getString( R.string.tip_live_end)
                    binding.llStatusReplay.visibility = View.GONE
                } else {
                    if (historyFileId.isNullOrEmpty()) {
                        binding.tvStatusTitle.text = context.getString(R.string.tip_generating_reply)
                    } else {
                        binding.tvStatusTitle.text =context.getString( R.string.tip_live_end)
                        binding.llStatusReplay.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
            }
        }
    }

    fun showNetError() {
        show()

        binding.containerError.visibility = View.VISIBLE
        binding.containerStatus.visibility = View.GONE
    }

    /**
     * The hide type is ignored; every call simply removes the view from layout.
     */
    override fun hide(type: ViewAction.HideType?) {
        visibility = GONE
    }

    override fun reset() {
    }
}
