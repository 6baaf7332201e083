/*
 * Hosts a ViewPager2 of zoomable images loaded with Glide and passes long presses on any page to
 * one stored listener. start builds a fresh PicturePagerAdapter over the URLs and, for each page,
 * binds transition names, a deferred image load and long-press forwarding. It then opens the
 * requested index without animation and replaces the page-change callback. The hosting dialog uses
 * getCurrentPageIndex to pick the URL to save.
 */
package cn.briretix.yxt.base.image.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import cn.briretix.yxt.base.R
import cn.briretix.yxt.util.logger.YXTLog
import com.bumptech.glide.Glide

/**
 * 图片预览的View
 * 支持图片手势缩放
 */
class PreviewPictureView<E> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val viewPager by lazy { findViewById<ViewPager2>(R.id.view_pager_content) }
    private var pagerAdapter: PicturePagerAdapter<String>? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var mLongClickListener: View.OnLongClickListener? = null

    /**
     * Stores the listener instead of passing it to the superclass, so presses on the container
     * itself do not trigger it; each page image calls it instead.
     */
    override fun setOnLongClickListener(l: View.OnLongClickListener?) {
        this.mLongClickListener = l
        YXTLog.i("PicturePreviewDialog", "setOnLongClickListener")
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.base_view_preview_picture, this, true)
    }

    fun start(index: Int, data: List<String>, onPageChange: ((Int) -> Unit)?) {
        pagerAdapter = PicturePagerAdapter(context, data)
        pagerAdapter?.onBind { holder, i, url ->
            //这里是设置正在显示的照片的过渡动画相关
            if (i == index) {
                ViewCompat.setTransitionName(holder.imageView, "CONTENT")
                ViewCompat.setTransitionName(viewPager, "-1")
            } else {
                ViewCompat.setTransitionName(holder.imageView, "index$i")
            }
            holder.imageView.invalidate()
            holder.imageView.post {
                Glide.with(context).load(url)
                    .placeholder(R.drawable.default_cover)
                    .fitCenter().into(holder.imageView)
            }

            holder.imageView.setOnLongClickListener {
                YXTLog.i("PicturePreviewDialog", "imageView  setOnLongClickListener")

                // With no listener stored, the press is not consumed.
                mLongClickListener?.onLongClick(holder.imageView) ?: false
            }
        }

        viewPager.setCurrentItem(index, false)
        viewPager.adapter = pagerAdapter
        // Setting the item again after attaching the adapter makes the pager open on the requested
        // page.
        viewPager.setCurrentItem(index, false)
        // Removing the previous callback keeps repeated start calls from stacking page-change
        // notifications.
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

    fun getCurrentPageIndex(): Int {
        return viewPager.currentItem
    }
}
