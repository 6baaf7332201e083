/*
 * Shows pictures the user can pick, up to maxSelectCount of them, and numbers each pick by its
 * order in mediaSelectedList. A click on rlRoot asks the host to preview the row. A click on
 * rlSelectArea toggles the row through select or deselect, which enforce the count limit and a
 * file size limit and report through the callbacks. Changes go out as payloads: 1 shows the
 * numbered badge, 2 clears it, 4 masks unselected rows once the limit is reached, and 5 unmasks
 * rows again.
 */
package net.evtatec.image.picturelib.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.io.File

import net.evtatec.image.picturelib.databinding.ItemMediaFileChooseBinding
import net.evtatec.image.picturelib.model.PictureDataModel
import net.evtatec.image.picturelib.utils.Utils

class MediaFileSelectAdapter(val context: Context, private val maxSelectCount: Int) :
    RecyclerView.Adapter<MediaFileSelectAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemMediaFileChooseBinding) : RecyclerView.ViewHolder(binding.root)

    var data: List<PictureDataModel> = arrayListOf()
    /**
     * Holds the selection in pick order; a row's badge is its index here plus one. Entries are
     * matched to data by equality or by equal url.
     */
    var mediaSelectedList: MutableList<PictureDataModel> = arrayListOf()

    var onPreview: ((Int) -> Unit)? = null
    var onOverSize: (()-> Unit)? = null
    var onSelected: ((List<PictureDataModel>) -> Unit)? = null
    var onOverLimit: (()-> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<PictureDataModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedList(list: List<PictureDataModel>) {
        mediaSelectedList.forEach {
            if (!isSelected(it, list)) {
                // Rows dropped from the selection get payload 2. The final range update carries no
                // payload, so it rebinds every row in full, which also recomputes badges and
                // masks.
                notifyItemChanged(getDataIndex(it), 2)
            }
        }
        mediaSelectedList = list.toMutableList()
        list.forEach {
            notifyItemChanged(getDataIndex(it), 1)
        }
        notifyItemRangeChanged(0, data.size)
    }

    private fun getDataIndex(model: PictureDataModel): Int {
        data.forEachIndexed { index, it ->
            if (model.url == it.url) {
                return index
            }
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMediaFileChooseBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                when (it) {
                    1 -> {
                        // getSelectedIndex returns -1 for an unselected row, which makes index 0
                        // and leaves the row unchanged.
                        val index = getSelectedIndex(data[position]) + 1
                        if (index > 0) {
                            holder.binding.rlSelected.visibility = View.VISIBLE
                            holder.binding.tvCount.text = index.toString()
                            holder.binding.rlUnselected.visibility = View.GONE
                        }
                    }
                    2 -> {
                        holder.binding.rlSelected.visibility = View.GONE
                        holder.binding.rlUnselected.visibility = View.VISIBLE
                    }
                    4 -> {
                        // Selected rows keep their badge and stay unmasked when the limit is
                        // reached.
                        if(!isSelected(data[position])){
                            holder.binding.ivMask.visibility = View.VISIBLE
                        }
                    }
                    5 -> {
                        // Oversize rows stay masked even after the selection drops below the
                        // limit.
                        if (!isOverSize(position)) {
                            holder.binding.ivMask.visibility = View.GONE
                        }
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
            .load(Utils.urlFromFile(model.url.replace(" ", "%20")))
            .into(holder.binding.ivCover)

        holder.binding.rlRoot.setOnClickListener {
            onPreview?.invoke(position)
        }

        if (isSelected(model)) {
            holder.binding.apply {
                rlSelected.visibility = View.VISIBLE
                tvCount.text = (getSelectedIndex(model) + 1).toString()
                rlUnselected.visibility = View.GONE
                ivMask.visibility = View.GONE
            }
        } else {
            holder.binding.apply {
                rlSelected.visibility = View.GONE
                rlUnselected.visibility = View.VISIBLE
                // An unselected row is dimmed when no more picks are allowed or when its file is
                // too large to pick.
                if (mediaSelectedList.size >= maxSelectCount || isOverSize(position)) {
                    ivMask.visibility = View.VISIBLE
                } else {
                    ivMask.visibility = View.GONE
                }
            }
        }

        holder.binding.rlSelectArea.setOnClickListener {
            if (!isSelected(model)) {
                select(position)
            } else {
                deselect(position)
            }
        }
    }

    private fun isOverSize(position: Int): Boolean {
        val file = File(data[position].url)
        // The limit is 20 * 1024 * 1024 = 20,971,520 bytes. File.length returns 0 for a missing
        // file, so such a file never counts as oversize.
        return file.length() > 20 * 1024 * 1024
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun select(position: Int) {
        // The count limit is checked before the size limit, so a full selection reports
        // onOverLimit even for an oversize file.
        if(mediaSelectedList.size >= maxSelectCount){
            onOverLimit?.invoke()
            return
        }

        if(isOverSize(position)){
            onOverSize?.invoke()
            return
        }

        mediaSelectedList.add(data[position])
        notifyItemChanged(position, 1)
        // Reaching the limit with this pick sends payload 4 to every row, so the remaining
        // unselected rows get masked.
        if (mediaSelectedList.size >= maxSelectCount) {
            notifyItemRangeChanged(0, data.size, 4)
        }
        // The callback receives the adapter's own mutable list, not a copy.
        onSelected?.invoke(mediaSelectedList)


    }

    @SuppressLint("NotifyDataSetChanged")
    private fun deselect(position: Int) {
        // This runs before the removal. The clicked row loses its badge, and every other selected
        // row is rebound with payload 1, which reads its index after the removal below. Example:
        // with A, B and C selected, deselecting A makes B show 1 and C show 2.
        mediaSelectedList.forEach {
            if (it.url == data[position].url) {
                notifyItemChanged(position, 2)
            } else {
                notifyItemChanged(getDataIndex(it), 1)
            }
        }
        mediaSelectedList.removeAt(getSelectedIndex(data[position]))
        // This is true only when the selection was full before this removal, the one case in which
        // payload 4 masked rows.
        if (mediaSelectedList.size + 1 == maxSelectCount) {
            notifyItemRangeChanged(0, data.size, 5)
        }
        onSelected?.invoke(mediaSelectedList)
    }

    /**
     * Checks equality first and then falls back to comparing url, so a different object for the
     * same file counts as selected.
     */
    private fun isSelected(model: PictureDataModel, list: List<PictureDataModel> = mediaSelectedList): Boolean {
        if (list.contains(model)) {
            return true
        }

        list.forEach {
            if (it.url == model.url) {
                return true
            }
        }
        return false
    }

    private fun getSelectedIndex(model: PictureDataModel): Int {
        var index = mediaSelectedList.indexOf(model)
        if (index >= 0) {
            return index
        }

        mediaSelectedList.forEachIndexed { i, it ->
            if (it.url == model.url) {
                return i
            }
        }
        return index
    }

}
