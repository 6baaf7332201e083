/*
 * Shows merged wrong-question items as list rows, each with its question number, a type label and
 * styling that depends on whether the question is marked wrong. onCreateViewHolder inflates a row,
 * and onBindViewHolder fills it through ViewHolder.bind and sets its click listener. A click
 * passes the item and the row's action icon to the callback given to the constructor.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter
import cn.briretix.yxt.homework.R

class HomeworkWrongQuestionListAdapter(
    context: Context,
    private val onItemClick: (HomeworkWrongQuestionDisplayItem, View) -> Unit
) : BaseRecyclerAdapter<HomeworkWrongQuestionDisplayItem, HomeworkWrongQuestionListAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.homework_layout_wrong_question_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If there is no item at this position, binding stops early and the row is left as it was.
        val item = getItem(position) ?: return
        holder.bind(item)
        // The listener is set again on every bind because holders are recycled, so each click
        // reports the item the row shows now.
        holder.itemView.setOnClickListener {
            // The callback gets the action icon view, not the row that was clicked.
            onItemClick.invoke(item, holder.getActionView())
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView: View = itemView.findViewById(R.id.homework_wrong_question_item_root)
        private val numberView: TextView = itemView.findViewById(R.id.homework_wrong_question_item_number)
        private val typeView: TextView = itemView.findViewById(R.id.homework_wrong_question_item_type)
        private val actionView: ImageView = itemView.findViewById(R.id.homework_wrong_question_item_action)

        fun getActionView(): ImageView = actionView

        fun bind(item: HomeworkWrongQuestionDisplayItem) {
            numberView.text = item.questionNumber
            // The type label comes from the mapper and uses the row's own context.
            typeView.text = HomeworkWrongQuestionTypeMapper.getTypeLabel(itemView.context, item.type)

            // Both branches set the background and the icon, so a recycled row never keeps the
            // previous item's styling.
            if (item.isWrong) {
                rootView.setBackgroundResource(R.drawable.bg_class_selected_shape)
                actionView.setImageResource(R.drawable.homework_ic_wrong_question_action_check)
            } else {
                rootView.setBackgroundResource(R.drawable.bg_item_account)
                actionView.setImageResource(R.drawable.homework_ic_wrong_question_action_add)
            }
        }
    }
}
