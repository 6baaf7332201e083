/*
 * Shows evaluation template dimensions and edits them in place. Each row nests a horizontal
 * RatingAdapter whose taps write ratingName and score into the dimension, while a TextWatcher
 * writes the comment back. isAllRatingsFinished, isRatingsEmpty and getEvaluateTemplateList
 * therefore read the same objects the rows changed, and mergeWebTemplateRatings fills them by
 * position before a rebind. items is a private list, but its elements are the very dimension
 * objects passed to setItems.
 */
package cn.briretix.yxt.homework.evaluate

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.homework.databinding.HomeworkWidgetEvaluateTemplateItemBinding
import com.briretix.student.lib.api.response.GetTemplateResp.TemplateDimensions
import com.briretix.student.lib.api.response.GetTemplateResp.TemplateRatings
import org.json.JSONArray
import org.json.JSONObject

/**
 * Evaluation template dimensions: each row shows its ratings to pick one from, the picked score
 * and, when the dimension allows it, a comment field. Picks and comments are written into the
 * dimension objects themselves.
 */
class EvaluateTemplateAdapter(private val context: Context) :
    RecyclerView.Adapter<EvaluateTemplateAdapter.ViewHolder>() {

    private val items = mutableListOf<TemplateDimensions>()

    /** True when every dimension that has ratings has one picked. */
    val isAllRatingsFinished: Boolean
        get() = getFirstUnratedPosition() == -1

    fun setItems(list: List<TemplateDimensions>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /** True when no dimension has a rating picked or a comment written. */
    fun isRatingsEmpty(): Boolean {
        // An empty list counts as empty, and a null or empty string both count as not set.
        return items.all { it.ratingName.isNullOrEmpty() && it.comment.isNullOrEmpty() }
    }

    /** Position of the first dimension with ratings but none picked, or -1. */
    fun getFirstUnratedPosition(): Int {
        // Dimensions with no ratings are skipped: if only the first is picked, ratings sizes [3,
        // 0, 2] give 2.
        return items.indexOfFirst { it.ratings.isNotEmpty() && it.ratingName.isNullOrEmpty() }
    }

    /** The dimensions as sent with the evaluation: name, comment, ratingName and score. */
    fun getEvaluateTemplateList(): JSONArray {
        val array = JSONArray()
        for (item in items) {
            array.put(JSONObject().apply {
                // JSONObject.put removes the key when the value is null, so a null comment or
                // ratingName leaves that key out.
                put("name", item.name)
                put("comment", item.comment)
                put("ratingName", item.ratingName)
                put("score", item.score)
            })
        }
        return array
    }

    /**
     * Takes the ratings the web page reports ({ratingName, comment} in dimension order); the
     * score comes from the dimension's rating of that name.
     */
    fun mergeWebTemplateRatings(ratings: JSONArray?) {
        if (ratings == null) return
        // Matched by index over the shorter of the two lists only; any extra web entries or
        // dimensions are left as they are.
        for (i in 0 until minOf(ratings.length(), items.size)) {
            val web = ratings.optJSONObject(i) ?: continue
            val item = items[i]
            // optString yields an empty string for a missing key, which clears the pick; a name
            // that matches none of the dimension's ratings gets score 0, shown as unrated.
            val ratingName = web.optString("ratingName")
            item.ratingName = ratingName
            item.score = item.ratings.firstOrNull { it.name == ratingName }?.score ?: 0
            item.comment = web.optString("comment")
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The nested layout manager is set once per holder; only the nested adapter is replaced on
        // each bind.
        val binding = HomeworkWidgetEvaluateTemplateItemBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.evaluateTemplateRvDimension.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.evaluateTemplateTvTitle.text = item.name
        binding.evaluateTemplateTvEmptyTip.visibility = if (item.ratings.isEmpty()) View.VISIBLE else View.GONE
        showScore(binding, item)
        // A new RatingAdapter on each bind holds this row's dimension; its callback refreshes only
        // this row's score view.
        binding.evaluateTemplateRvDimension.adapter = RatingAdapter(item) { showScore(binding, item) }

        binding.evaluateTemplateLlCommenRoot.visibility = if (item.enableComment) View.VISIBLE else View.GONE
        // Removed before setText, or setting the new item's text would overwrite the comment of
        // the item this recycled holder showed before.
        holder.commentWatcher?.let { binding.evaluateTemplateEtComment.removeTextChangedListener(it) }
        binding.evaluateTemplateEtComment.setText(item.comment)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item.comment = s?.toString() ?: ""
            }
        }
        binding.evaluateTemplateEtComment.addTextChangedListener(watcher)
        // Kept so the next bind can detach it.
        holder.commentWatcher = watcher
    }

    private fun showScore(binding: HomeworkWidgetEvaluateTemplateItemBinding, item: TemplateDimensions) {
        // Score 0 means not rated.
        if (item.score > 0) {
            binding.evaluateTemplateAddScore.visibility = View.VISIBLE
            binding.evaluateTemplateAddScore.setScore(item.score)
        } else {
            binding.evaluateTemplateAddScore.visibility = View.GONE
        }
    }

    class ViewHolder(val binding: HomeworkWidgetEvaluateTemplateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The watcher attached to the comment field, or null before the first bind.
         */
        var commentWatcher: TextWatcher? = null
    }

    /** The ratings of one dimension; tapping one picks it, tapping the picked one clears it. */
    private class RatingAdapter(
        private val dimension: TemplateDimensions,
        private val onPicked: () -> Unit
    ) : RecyclerView.Adapter<RatingAdapter.Holder>() {

        class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun getItemCount(): Int = dimension.ratings.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val textView = TextView(parent.context)
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics
            ).toInt()
            textView.setPadding(padding, padding / 2, padding, padding / 2)
            return Holder(textView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val rating: TemplateRatings = dimension.ratings[position]
            // Picked state is found by name, so ratings sharing a name are all shown as picked.
            val picked = rating.name == dimension.ratingName
            holder.textView.text = rating.name
            holder.textView.isSelected = picked
            holder.textView.setTextColor(if (picked) Color.parseColor("#3A7BFF") else Color.parseColor("#333333"))
            holder.textView.setOnClickListener {
                // Tapping the picked rating clears name and score, and any other rating replaces
                // them; notifyDataSetChanged then redraws every rating so the old pick loses its
                // colour.
                if (rating.name == dimension.ratingName) {
                    dimension.ratingName = ""
                    dimension.score = 0
                } else {
                    dimension.ratingName = rating.name
                    dimension.score = rating.score
                }
                notifyDataSetChanged()
                onPicked()
            }
        }
    }
}
