/*
 * Binds one Module into a grid row that has a name, an optional text color, a background image and
 * a click target, for items whose type is 1. onCreateViewHolder builds a ViewHolder that holds the
 * view binding. convert then fills that binding from the Module's current moduleName, textColor
 * and background. A tap passes the item to the owning ModuleListAdapter's onItemClick.
 */
package com.briretix.student.lib.app.ai.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import cn.briretix.yxt.util.logger.YXTLog
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.app.ai.model.Module
import com.briretix.student.lib.databinding.ItemSuxunModuleListBinding

class SuXunItemProvider : BaseItemProvider<Module>() {
    private val TAG = "SuXunItemProvider"

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemSuxunModuleListBinding = ItemSuxunModuleListBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Returning this subclass is what lets convert cast helper to ViewHolder; the binding is
        // built once per inflated row.
        return ViewHolder(parent.getItemView(layoutId))
    }


    override fun convert(helper: BaseViewHolder, item: Module) {
        val viewHolder = helper as ViewHolder
        viewHolder.binding.tvName.text = item.moduleName
        YXTLog.i(TAG, "Module item.textColor.length:${item.textColor.length}")
        // An empty textColor leaves the color the view already has; any other value goes to
        // Color.parseColor, which throws on strings such as "red1" and accepts forms like
        // "#001D66".
        if (!TextUtils.isEmpty(item.textColor) && item.textColor.length >= 1) {
            viewHolder.binding.tvName.setTextColor(Color.parseColor(item.textColor))
        }
        viewHolder.binding.ivBackground.setImageResource(item.background)

        // The cast assumes this provider is registered with a ModuleListAdapter and fails on click
        // otherwise; a null onItemClick makes the tap do nothing.
        viewHolder.binding.llRoot.setOnClickListener {
            (getAdapter() as ModuleListAdapter).onItemClick?.invoke(item)
        }
    }

    /**
     * The multi-type adapter sends items of type 1 to this provider, so no other provider in the
     * same adapter may use 1.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_suxun_module_list

}
