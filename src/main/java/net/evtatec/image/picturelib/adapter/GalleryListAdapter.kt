/*
 * Lists picture folders, each row showing a Glide-loaded cover, the folder name, a picture count
 * and a marker on the one selected row. updateData replaces the whole list. A row click moves
 * selectedPosition and sends payload updates: 1 to the new row and 2 to the old one. The payload
 * overload of onBindViewHolder applies these without reloading the cover. getMaxWidth caps the
 * name width from the screen width and reserves more room on the selected row, so the name and the
 * count fit side by side.
 */
package net.evtatec.image.picturelib.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.evtatec.image.picturelib.databinding.ItemGalleryListBinding
import net.evtatec.image.picturelib.model.GalleryListModel
import net.evtatec.image.picturelib.utils.Utils

class GalleryListAdapter(val context: Context) :
    RecyclerView.Adapter<GalleryListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemGalleryListBinding) : RecyclerView.ViewHolder(binding.root)

    var data: List<GalleryListModel> = emptyList()

    var onSelected: ((Int) -> Unit)? = null
    /**
     * Index of the row that shows ivSelected. It starts at 0, so the first folder is marked before
     * any click. It also makes getMaxWidth pick the wider margin.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemGalleryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = data.size

    /**
     * Payload 1 marks a row selected and payload 2 unmarks it. Both recompute the name width,
     * because getMaxWidth depends on selectedPosition. An empty payload list falls back to a full
     * bind through the base class.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val model = data[position]
            payloads.forEach {
                when (it) {
                    1 -> {
                        holder.binding.tvName.maxWidth =
                            (getMaxWidth(position) -  holder.binding.tvCount.paint.measureText("（${model.mPictureCount}）")).toInt()
                        holder.binding.ivSelected.visibility = View.VISIBLE
                    }
                    2 -> {
                        holder.binding.tvName.maxWidth =
                            (getMaxWidth(position) -  holder.binding.tvCount.paint.measureText("（${model.mPictureCount}）")).toInt()
                        holder.binding.ivSelected.visibility = View.GONE
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]

        Glide.with(context)
            .load(Utils.urlFromFile(model.mFrontPath))
            .into(holder.binding.ivCover)

        holder.binding.tvCount.text = "（${model.mPictureCount}）"

        holder.binding.tvName.maxWidth =
            (getMaxWidth(position) -  holder.binding.tvCount.paint.measureText("（${model.mPictureCount}）")).toInt()

        holder.binding.tvName.text = Utils.folderName(model.mGalleryPath)

        holder.binding.ivSelected.visibility =
            if (position == selectedPosition) View.VISIBLE else View.GONE

        // The divider is hidden only under the last row.
        holder.binding.vLine.visibility =
            if (position == data.size - 1) View.GONE else View.VISIBLE

        // The old row is notified before selectedPosition changes, but the rebinds run on a later
        // layout pass, when selectedPosition already holds the new row. Clicking the selected row
        // again queues 2 and then 1 for it, so its marker ends up visible.
        holder.binding.root.setOnClickListener {
            notifyItemChanged(selectedPosition, 2)
            notifyItemChanged(position, 1)
            selectedPosition = position
            onSelected?.invoke(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<GalleryListModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    private fun getMaxWidth(position: Int): Int {
        val windowManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        val scale: Float = context.resources.displayMetrics.density
        // Example at density 2.0 on a 1080 px wide screen: 102 dp gives 102*2+0.5 = 204.5,
        // truncated to 204, so the result is 876 px. The selected row uses 134 dp, giving 268 and
        // 812 px. Adding 0.5 before toInt rounds to the nearest pixel.
        var magin = 102
        if(position == selectedPosition){
            magin = 134
        }
        val width = magin * scale + 0.5f
        return metrics.widthPixels - width.toInt()
    }
}
