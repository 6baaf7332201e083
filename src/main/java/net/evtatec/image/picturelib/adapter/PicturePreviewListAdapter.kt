/*
 * Shows picture thumbnails, preferring cropUrl over url, and draws a border around one chosen row.
 * A row click moves the border through updateSelectedPosition and then reports the position
 * through onItemClick. updateSelectedPosition sends payload 2 to the old row and 1 to the new one.
 * The payload overload then toggles vBorder without reloading the image.
 */
package net.evtatec.image.picturelib.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import net.evtatec.image.picturelib.databinding.ItemPicturePreviewListBinding
import net.evtatec.image.picturelib.model.PictureDataModel
import net.evtatec.image.picturelib.utils.Utils

class PicturePreviewListAdapter(val context: Context) :
    RecyclerView.Adapter<PicturePreviewListAdapter.ViewHolder>() {


    class ViewHolder(val binding: ItemPicturePreviewListBinding) : RecyclerView.ViewHolder(binding.root)

    var data: List<PictureDataModel> = emptyList()

    /**
     * -1 means no row has a border until the first click or call to updateSelectedPosition.
     */
    private var selectedPosition = -1

    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPicturePreviewListBinding.inflate(LayoutInflater.from(context), parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isNotEmpty()){
            payloads.forEach {
                when(it) {
                    1 -> {
                        holder.binding.vBorder.visibility = View.VISIBLE
                    }
                    2 -> {
                        holder.binding.vBorder.visibility = View.GONE
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]

        // A non-null cropUrl wins, so once a crop path is set the thumbnail shows it instead of
        // the source file.
        val cover = model.cropUrl ?: model.url

        // The 8 dp corner radius is converted to pixels with Utils.dpToPx before the rounded
        // transform is applied after center-cropping.
        Glide.with(context).load(Utils.urlFromFile(cover.replace(" ", "%20")))
            .transform(CenterCrop(), RoundedCorners(Utils.dpToPx(context, 8f)))
            .into(holder.binding.ivCover)

        holder.binding.vBorder.visibility = if(selectedPosition != position) View.GONE else View.VISIBLE
        holder.binding.root.setOnClickListener {
            updateSelectedPosition(position)

            onItemClick?.invoke(position)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<PictureDataModel>){
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * This is public, so the host can move the border as well as the row click. The old index must
     * be notified before the assignment overwrites it.
     */
    fun updateSelectedPosition(position: Int){
        notifyItemChanged(selectedPosition, 2)
        notifyItemChanged(position, 1)
        selectedPosition = position
    }

}
