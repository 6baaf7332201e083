/*
 * Generic adapter that shows each item of type T as a tag by writing its toString() into a bound
 * TextView. View holders are created from ItemLiveTeacherTagBinding and keep that binding for
 * reuse.
 */
package com.briretix.student.lib.liveclass.fastlive.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter

import com.briretix.student.lib.databinding.ItemLiveTeacherTagBinding

class TeacherTagAdapter<T>(context: Context) :
    BaseRecyclerAdapter<T, TeacherTagAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLiveTeacherTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any T works because only toString() is used; a Kotlin data class would show its
        // generated field listing.
        holder.binding.tvTag.text = getItem(position).toString()
    }

    class ViewHolder(val binding: ItemLiveTeacherTagBinding) : RecyclerView.ViewHolder(binding.root)
}
