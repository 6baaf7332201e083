/*
 * Lists Module items and, for each position, uses the registered provider whose itemViewType
 * equals that item's viewType.
 */
package com.briretix.student.lib.app.ai.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.briretix.student.lib.app.ai.model.Module

class ModuleListAdapter  : BaseProviderMultiAdapter<Module>() {
    init {
        addItemProvider(AiItemProvider())
        addItemProvider(SuXunItemProvider())
        addItemProvider(JiaHuiItemProvider())
        addItemProvider(XinHaiItemProvider())
        addItemProvider(LvYeItemProvider())
    }

    override fun getItemType(data: List<Module>, position: Int): Int {
        return data[position].viewType
    }

    /**
     * Providers invoke this when a row is tapped; left null, taps are ignored.
     */
    var onItemClick: ((Module) -> Unit)? = null

}
