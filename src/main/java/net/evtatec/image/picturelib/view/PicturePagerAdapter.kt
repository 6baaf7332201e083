/*
 * Supplies one PhotoView page per list item to a pager and leaves all rendering of each page to a
 * caller-supplied OnBind handler. The item count comes from the list, which may be null. Each bind
 * passes the holder, the position and the item to whichever handler was set last.
 */
package net.evtatec.image.picturelib.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import net.evtatec.image.picturelib.R

class PicturePagerAdapter<E>(private val context : Context, private val list: List<E>?)
  : RecyclerView.Adapter<PicturePagerAdapter.MyViewHolder>() {

  /**
   * Declared with in E so that a handler written for a supertype of E can be installed. While it
   * is null, binding leaves the page as inflated or recycled.
   */
  private var ifOnBind : OnBind<in E>? = null

  fun setOnBind(if_onBind: OnBind<in E>){
    ifOnBind = if_onBind
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.item_picture_preview, parent, false)
    return MyViewHolder(view)
  }

  override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
      // getItemCount returns 0 for a null list, so binding only happens when the list exists and
      // list[position] is in range.
      ifOnBind?.onBind(holder, position, if(list!= null) list[position] else null)
  }

  override fun getItemCount() =  list?.size ?: 0

  /**
   * Wraps the lambda in an OnBind and replaces any earlier handler, so only the latest call takes
   * effect.
   */
  fun onBind(l:  (holder: MyViewHolder, position: Int, model: E?) -> Unit) {
      setOnBind(object : OnBind<E>{
          override fun onBind(holder: MyViewHolder, position: Int, data: E?) {
              l.invoke(holder, position, data)
          }
      })
  }


  interface OnBind<E> {
      fun onBind(holder: MyViewHolder, position: Int, data: E?)
  }

  class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      /**
       * This is null when the inflated layout has no image_content view, so binders must check it.
       */
      var imageView = view.findViewById<PhotoView?>(R.id.image_content)
  }
}
