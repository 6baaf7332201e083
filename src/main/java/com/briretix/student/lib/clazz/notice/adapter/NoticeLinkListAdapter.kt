/*
 * Shows a list of notice links in a RecyclerView, one row per link with its name and URL, and
 * opens the tapped link in ThirdPartyPageActivity. onCreateViewHolder inflates a row binding,
 * onBindViewHolder takes the item at the position from the base adapter's items, and
 * ViewHolder.bind fills the texts and sets the tap handler.
 */
package com.briretix.student.lib.clazz.notice.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.base.activity.ThirdPartyPageActivity
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter
import cn.briretix.yxt.http.api.msg.Notice

import com.briretix.student.lib.databinding.NoticeLinkListItemBinding

class NoticeLinkListAdapter(
    context: Context
) : BaseRecyclerAdapter<Notice.NoticeLink, NoticeLinkListAdapter.ViewHolder>(context) {
    private val TAG = "NoticeLinkListAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: NoticeLinkListItemBinding =
            NoticeLinkListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: Notice.NoticeLink = items[position]
        holder.bind(item)
    }


    /**
     * An inner class, so the click handler can use the adapter's context to start the activity.
     */
    inner class ViewHolder(private val binding: NoticeLinkListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Notice.NoticeLink) {
            val binding = this@ViewHolder.binding
            binding.noticeLinkTvName.text = item.name
            binding.noticeLinkTvLink.text = item.url
            // Each bind replaces the listener, so a recycled row opens the URL of the item it
            // currently shows.
            binding.noticeLinkLl.setOnClickListener {
                val intent = Intent(
                    context,
                    ThirdPartyPageActivity::class.java
                )
                // Sends the item's URL and sets the third_party_page_hide_more flag to true.
                intent.putExtra("third_party_page_url", item.url);
                intent.putExtra("third_party_page_hide_more", true);
                context.startActivity(intent)
            }

        }
    }
}
