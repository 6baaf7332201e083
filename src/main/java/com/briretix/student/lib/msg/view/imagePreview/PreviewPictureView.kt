/*
 * A compound view that wraps a ViewPager2 for paging through image URLs. start() builds a new
 * PicturePagerAdapter over the data. Each page it binds gets a transition name, loads its URL with
 * Glide, and sends long presses to the listener stored by the overridden setOnLongClickListener.
 * It then jumps to the start index without animation and swaps in a new page-change callback,
 * unregistering the one from the previous start. currentPageIndex reads the pager's current item,
 * which the dialog uses to choose the image to save.
 */
package com.briretix.student.lib.msg.view.imagePreview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import cn.briretix.yxt.util.logger.YXTLog
import com.bumptech.glide.Glide
import com.briretix.student.lib.R

class PreviewPictureView<E> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily, after init has inflated the layout that contains the pager.
     */
    private val viewPager: ViewPager2 by lazy { findViewById(R.id.view_pager_content) }

    private var pagerAdapter: PicturePagerAdapter<String>? = null
    /**
     * Kept so the next start() can unregister it, leaving only one callback reporting page
     * changes.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.msg_view_preview_picture, this, true)
    }

    fun start(index: Int, data: MutableList<String>, onPageChange: ((Int) -> Unit)?) {
        pagerAdapter = PicturePagerAdapter(context, data)
        // Here `data` is the single item URL for this page and shadows the list parameter.
        pagerAdapter!!.onBind { holder, position, data ->
            if (position == index) {
                ViewCompat.setTransitionName(holder.imageView, "CONTENT")
                ViewCompat.setTransitionName(viewPager, "-1")
            } else {
                ViewCompat.setTransitionName(holder.imageView, "index$position")
            }
            holder.imageView.invalidate()
            // The Glide load is posted to the image view's queue rather than run during binding.
            holder.imageView.post {
                Glide.with(context).load(data).placeholder(R.drawable.default_cover).fitCenter()
                    .into(holder.imageView)
            }
            holder.imageView.setOnLongClickListener {
                YXTLog.i(TAG, "imageView  setOnLongClickListener")
                // With no listener set this returns false, so the long press is not consumed.
                mLongClickListener?.onLongClick(holder.imageView)?:false
            }
        }
        viewPager.setCurrentItem(index, false)
        viewPager.adapter = pagerAdapter
        // Runs after the adapter is attached, jumping straight to the start page without a smooth
        // scroll.
        viewPager.setCurrentItem(index, false)
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onPageChange?.invoke(position)
            }
        }
        pageChangeCallback = callback
        viewPager.registerOnPageChangeCallback(callback)

    }

    val currentPageIndex: Int get() = viewPager.currentItem

    /**
     * The override stores the listener here instead of handing it to the View superclass. It
     * therefore fires only from the per-page image long presses set up in start().
     */
    internal var mLongClickListener: OnLongClickListener? = null

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        mLongClickListener = l
        YXTLog.i(TAG, "setOnLongClickListener")
    }

    companion object {
        private const val TAG = "PicturePreviewDialog"
    }
}
