/*
 * Supplies one zoomable photo page per list element to a RecyclerView-based pager, and leaves
 * filling each page to a callback from the caller. The caller passes a lambda to onBind, which
 * wraps it in an OnBind and stores it. onBindViewHolder later hands that callback the holder, its
 * position and the list element at that position.
 */
package cn.briretix.yxt.base.image.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.base.R
import com.github.chrisbanes.photoview.PhotoView

/**
 * 图片预览的PagerAdapter
 * 支持图片手势缩放
 */
class PicturePagerAdapter<E>(private val context: Context, private val list: List<E>) :
    RecyclerView.Adapter<PicturePagerAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: PhotoView = view.findViewById(R.id.image_content)
    }

    /**
     * Only the latest callback is kept, so a second onBind call replaces the first.
     */
    private var ifOnBind: OnBind<in E>? = null

    fun onBind(l: (MyViewHolder, Int, E) -> Unit) {
        this.setOnBind(object : OnBind<E> {
            override fun onBind(holder: MyViewHolder, position: Int, data: E) {
                l.invoke(holder, position, data)
            }
        })
    }

    private fun setOnBind(ifOnBind: OnBind<in E>) {
        this.ifOnBind = ifOnBind
    }

    override fun getItemCount() = list.size

    fun interface OnBind<E> {
        fun onBind(holder: MyViewHolder, position: Int, data: E)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.base_view_picture_preview_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Without a registered callback, pages are inflated but nothing is loaded into them.
        ifOnBind?.let {
            it.onBind(holder, position, list[position])
        }
    }
}
