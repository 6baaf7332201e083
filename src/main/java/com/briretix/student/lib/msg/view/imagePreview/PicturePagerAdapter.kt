/*
 * A RecyclerView adapter that turns a list of items into pages, each inflated from one layout
 * holding a PhotoView. It does no binding of its own: onBindViewHolder passes the holder, position
 * and item to the callback set through onBind(lambda). If no callback is set, pages are created
 * but left empty. The callback should therefore be set before the adapter is attached, so the
 * first binding already uses it.
 */
package com.briretix.student.lib.msg.view.imagePreview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.briretix.student.lib.R

class PicturePagerAdapter<E>(private val context: Context, private val list: List<E>) :
    RecyclerView.Adapter<PicturePagerAdapter.MyViewHolder>() {

    /**
     * The `in E` variance lets a callback written for a supertype of E be stored here.
     */
    private var ifOnBind: OnBind<in E>? = null
    private fun setOnBind(ifOnBind: OnBind<in E>?) {
        this.ifOnBind = ifOnBind
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: PhotoView = view.findViewById(R.id.image_content)
    }

    fun interface OnBind<E> {
        fun onBind(holder: MyViewHolder, position: Int, data: E)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicturePagerAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.msg_view_picture_preview_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: PicturePagerAdapter.MyViewHolder, position: Int) {
        // The list element is read only when a callback exists, so unbound pages never touch the
        // list.
        ifOnBind?.let {
            val curData = list[position]
            it.onBind(holder, position, curData)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Wraps the Kotlin lambda into an OnBind; each call replaces the previous callback.
     */
    fun onBind(l: (holder: PicturePagerAdapter.MyViewHolder, position: Int, data: E) -> Unit) {
        setOnBind(object : OnBind<E> {
            override fun onBind(holder: MyViewHolder, position: Int, data: E) {
                l(holder, position, data)
            }
        })
    }
}
