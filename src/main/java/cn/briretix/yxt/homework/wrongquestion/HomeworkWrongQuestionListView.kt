/*
 * Hosts a vertical RecyclerView of wrong-question rows, inflated from its own layout and backed by
 * the list adapter. Row clicks are forwarded to onItemToggle, and submitList passes new items to
 * the adapter.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.homework.R

class HomeworkWrongQuestionListView(
    context: Context
) : FrameLayout(context) {

    /**
     * While this is null, row clicks do nothing.
     */
    var onItemToggle: ((HomeworkWrongQuestionDisplayItem, View) -> Unit)? = null

    private val recyclerView: RecyclerView
    private val adapter: HomeworkWrongQuestionListAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.homework_layout_wrong_question_list, this, true)
        recyclerView = findViewById(R.id.homework_wrong_question_list_recycler)
        // The lambda reads onItemToggle at click time, so it can be set or replaced after
        // construction.
        adapter = HomeworkWrongQuestionListAdapter(context) { item, view ->
            onItemToggle?.invoke(item, view)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // This lets the list share scrolling with a parent that scrolls.
        recyclerView.isNestedScrollingEnabled = true
    }

    fun submitList(items: List<HomeworkWrongQuestionDisplayItem>) {
        adapter.setItems(items)
    }
}
