/*
 * Shows a list of PictureDataModel items as swipeable pages and reports taps and page changes to
 * the caller. start must be called first. It builds a PicturePagerAdapter, loads each page's image
 * with Glide, assigns transition names and registers a page callback. notifyItemChanged,
 * changeCurrentPage and getCurrentPageIndex then act on that pager. Calling start again replaces
 * both the adapter and the page callback.
 */
package net.evtatec.image.picturelib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import net.evtatec.image.picturelib.R
import net.evtatec.image.picturelib.model.PictureDataModel

/**
 * 预览视图
 */
class PreviewPictureView
@JvmOverloads
constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(mContext, attrs, defStyleAttr) {

    // Resolved on first use, which comes after init has inflated the layout that contains it.
    internal val viewPager: ViewPager2 by lazy { findViewById<ViewPager2>(R.id.view_pager_content)!! }

    // Read at tap time rather than captured in start, so it can be set before or after start.
    var onClick : ((Int) -> Unit)? = null

    private var pagerAdapter: PicturePagerAdapter<PictureDataModel>? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        LayoutInflater.from(mContext).inflate(R.layout.layout_preview_picture, this, true)
    }

    fun start(index: Int, data: List<PictureDataModel>, onPageChange: ((Int) -> Unit)?) {
        pagerAdapter = PicturePagerAdapter(context, data)
        pagerAdapter?.onBind { holder: PicturePagerAdapter.MyViewHolder, position: Int, model: PictureDataModel? ->
            holder.imageView?.run {
                // Only the starting page gets the CONTENT transition name, so a shared-element
                // transition matches that image. The pager is given a different name so it does
                // not compete. For example, with index 2, page 2 becomes CONTENT and page 3
                // becomes index3.
                if (position == index) {
                    ViewCompat.setTransitionName(holder.imageView!!, "CONTENT")
                    ViewCompat.setTransitionName(viewPager, "-1")
                } else {
                    ViewCompat.setTransitionName(holder.imageView!!, "index$position")
                }

                invalidate()

                post {
                    // A cropped URL takes priority over the original one.
                    val url = if (model != null) model.cropUrl ?: model.url else ""
                    // Posted so that the load starts after the current layout pass.
                    Glide.with(context).load(url).fitCenter().into(holder.imageView!!)
                }

                setOnClickListener {
                    onClick?.invoke(position)
                }
            }
        }

        viewPager.setCurrentItem(index, false)
        // The setCurrentItem call after the adapter is assigned is the one that moves the pager to
        // index with the new data.
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(index, false)
        // Removes the callback registered by an earlier start, so page changes are not reported
        // twice.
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

    fun notifyItemChanged(index : Int){
        // Does nothing before start has created the adapter.
        pagerAdapter?.notifyItemChanged(index)
    }

    fun changeCurrentPage(index : Int) {
        viewPager.setCurrentItem(index, false)
    }

    fun getCurrentPageIndex() = viewPager.currentItem


}
