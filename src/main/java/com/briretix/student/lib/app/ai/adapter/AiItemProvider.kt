/*
 * Binds a Module whose viewType is 0 to the shared item layout, setting its name, an optional text
 * color, a background drawable and a click handler. ModuleListAdapter registers this provider and
 * picks it by matching viewType to itemViewType. A tap passes the module to that adapter's
 * onItemClick.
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
import com.briretix.student.lib.databinding.ItemAiModuleListBinding

class AiItemProvider : BaseItemProvider<Module>(){
    private val TAG = "AiItemProvider"

    class ViewHolder(view : View) :
        BaseViewHolder(view) {
        val binding: ItemAiModuleListBinding = ItemAiModuleListBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(parent.getItemView(layoutId))
    }

    override fun convert(helper: BaseViewHolder, item: Module) {
        // The cast holds because onCreateViewHolder here always returns this provider's
        // ViewHolder.
        val holder = helper as ViewHolder
        holder.binding.tvName.text = item.moduleName
        YXTLog.i(TAG,"Module item.textColor.length:${item.textColor.length}")
        // The color is applied only for a non-empty string; Color.parseColor accepts forms such as
        // #RRGGBB and throws IllegalArgumentException for anything it cannot parse.
        if(!TextUtils.isEmpty(item.textColor) && item.textColor.length >= 1 ) {
            holder.binding.tvName.setTextColor(Color.parseColor(item.textColor))
        }

        holder.binding.ivBackground.setImageResource(item.background)
        holder.binding.rlRoot.setOnClickListener {
            (getAdapter() as ModuleListAdapter).onItemClick?.invoke(item)
        }
    }

    /**
     * Must equal the viewType of the modules this provider should render.
     */
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.item_ai_module_list
}
