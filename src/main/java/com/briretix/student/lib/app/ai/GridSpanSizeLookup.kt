/*
 * Gives each grid position the span count from its item's proportion, using the last item's
 * proportion for positions past the list's end.
 */
package com.briretix.student.lib.app.ai

import androidx.recyclerview.widget.GridLayoutManager
import com.briretix.student.lib.app.ai.model.ItemConfig

internal class GridSpanSizeLookup(private val items: List<ItemConfig>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if(position>=items.size) items.last().proportion else items[position].proportion
    }

}
