/*
 * Backs an alphabet-indexed RecyclerView of teachers that supports search and multi-selection.
 * setAllTeachers wraps each TeacherInfo, maps the remembered selection onto the new wrappers, and
 * then filters. filter stores a lowercased key and filters again. Filtering works on a snapshot in
 * the background, and a generation counter lets only the newest run pass its result to setDatas on
 * the main thread. Row taps only report the wanted state through onTeacherSelect; the caller must
 * call setSelectedTeacher to change what rows show.
 */
package cn.briretix.yxt.base.teacherpick.index

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.commonui.view.CircleImage
import com.briretix.student.lib.api.response.TeacherInfo
import cn.briretix.yxt.util.string.StringUtil
import com.bumptech.glide.Glide
import com.briretix.util.BriretixProp
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.yokeyword.indexablerv.IndexableAdapter

class IndexableTeacherListAdapter(context: Context?) :
    IndexableAdapter<IndexableTeacherInfo>() {

    /**
     * Nullable, so the color lookups in bind are skipped when it is null and the width offsets
     * fall back to 0.
     */
    val mContext = context

    companion object {
        const val TYPE_TEACHER = 0
        const val TYPE_TITLE = 1
    }

    /**
     * Receives the tapped teacher and the negation of its current selection, which is the state
     * the caller should apply.
     */
    var onTeacherSelect: ((TeacherInfo, Boolean) -> Unit)? = null

    internal var allTeachers = mutableListOf<IndexableTeacherInfo>()

    /**
     * Keyed by TeacherInfo equality, so equal teachers in one list share the last wrapper created
     * for them.
     */
    private val allMapTeacherIndexable = mutableMapOf<TeacherInfo, IndexableTeacherInfo>()

    /**
     * Replaced by each published filter result; isEmpty reads it.
     */
    internal var searchedList = mutableListOf<IndexableTeacherInfo>()

    private val selectedTeachers = mutableSetOf<IndexableTeacherInfo>()

    /**
     * Kept separately so a selection set before the teacher list arrives can be mapped once
     * setAllTeachers runs.
     */
    private val _selectedTeachersRaw = mutableSetOf<TeacherInfo>()

    internal var searchKey: String? = null

    /**
     * Each startFilter call increments this; a run publishes only if its number is still current.
     */
    private var filterGeneration = 0

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    fun setAllTeachers(allTeachers: List<TeacherInfo>, onFinish: (() -> Unit)? = null) {
        this.allTeachers.clear()
        allMapTeacherIndexable.clear()
        for (teacher in allTeachers) {
            val indexable = IndexableTeacherInfo(teacher)
            this.allTeachers.add(indexable)
            allMapTeacherIndexable[teacher] = indexable
        }
        // Teachers missing from the new list are skipped here but stay in the raw set for later
        // lists.
        for (teacher in _selectedTeachersRaw) {
            val indexable = allMapTeacherIndexable[teacher]
            if (indexable != null) {
                selectedTeachers.add(indexable)
            }
        }
        startFilter(onFinish)
    }

    /**
     * Only teachers present in the current list reach the wrapped set; notifyDataSetChanged
     * redraws the select icons.
     */
    fun setSelectedTeacher(selectedTeachers: Set<TeacherInfo>) {
        _selectedTeachersRaw.clear()
        _selectedTeachersRaw.addAll(selectedTeachers)
        this.selectedTeachers.clear()
        for (teacher in _selectedTeachersRaw) {
            val indexable = allMapTeacherIndexable[teacher]
            if (indexable != null) {
                this.selectedTeachers.add(indexable)
            }
        }
        notifyDataSetChanged()
    }

    fun filter(searchKey: String?, onFinish: (() -> Unit)? = null) {
        // Only the key is lowercased; names and pinyin are compared unchanged, so "Wang" becomes
        // "wang" and matches only text containing lowercase "wang".
        this.searchKey = searchKey?.lowercase(Locale.getDefault())
        // Cleared at once, so isEmpty reports true until the new result is published.
        searchedList.clear()
        startFilter(onFinish)
    }

    // Filters in the background, then publishes the result on the main thread.
    private fun startFilter(onFinish: (() -> Unit)? = null) {
        // Two quick calls get numbers 1 and 2; if run 1 finishes after run 2 has started, 1 != 2
        // and its result is dropped.
        val generation = ++filterGeneration
        // Snapshot so a later setAllTeachers clearing the list does not disturb the background
        // loop.
        val sourceList = allTeachers.toList()
        GlobalScope.launch {
            withContext(Dispatchers.Default) {
                // Reads the searchKey field when the run starts; a null or empty key keeps every
                // teacher.
                val searchKey = if (TextUtils.isEmpty(searchKey)) "" else searchKey!!
                val filterList = arrayListOf<IndexableTeacherInfo>()
                if (!TextUtils.isEmpty(searchKey)) {
                    for (indexable in sourceList) {
                        val name = indexable.teacher.name
                        val pinyin = indexable.pinyin
                        // A teacher matches when the key is a substring of either its name or its
                        // pinyin.
                        if (name!!.contains(searchKey) || pinyin!!.contains(searchKey)) {
                            filterList.add(indexable)
                        }
                    }
                } else {
                    filterList.addAll(sourceList)
                }
                withContext(Dispatchers.Main) {
                    // A stale run returns here without replacing searchedList or calling onFinish.
                    if (generation != filterGeneration) return@withContext
                    searchedList = filterList
                    // onFinish runs before setDatas, so it sees the new searchedList while the
                    // rows still show old data.
                    onFinish?.invoke()
                    setDatas(searchedList)
                }
            }
        }
    }

    /**
     * Checks against the wrapped set, so only wrappers from the current list can match.
     */
    fun isTeacherSelected(teacher: IndexableTeacherInfo): Boolean {
        return selectedTeachers.contains(teacher)
    }

    fun isEmpty(): Boolean {
        return searchedList.isEmpty()
    }

    override fun onCreateTitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return IndexVH(
            mInflater.inflate(
                R.layout.list_item_all_teacher_index_phone,
                parent,
                false
            )
        )
    }

    override fun onCreateContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TeacherVH(mInflater.inflate(R.layout.list_item_teacher_phone, parent, false))
    }

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder, indexTitle: String) {
        (holder as IndexVH).tv.text = indexTitle
    }

    /**
     * A null holder or entity leaves the row unbound.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder?, entity: IndexableTeacherInfo?) {
        if (holder != null && entity != null) {
            (holder as TeacherVH).bind(entity)
        }
    }

    private inner class IndexVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById<View>(R.id.tv_index) as TextView
    }

    private inner class TeacherVH(view: View) : RecyclerView.ViewHolder(view) {
        val tvAvatar: TextView = view.findViewById(R.id.tvAvatar)
        val ivAvatar: CircleImage = view.findViewById(R.id.ivAvatar)
        val tvTeacherName: TextView = view.findViewById(R.id.tvTeacherName)
        val ivSelect: ImageView = view.findViewById(R.id.ivSelect)
        var ivService: ImageView = view.findViewById(R.id.iv_service)
        val labelAssistant: TextView = view.findViewById(R.id.label_assistant)

        var bindTeacher: IndexableTeacherInfo? = null

        /**
         * Listeners are set once per holder and read bindTeacher at click time, so they follow
         * rebinding.
         */
        init {
            ivSelect.setOnClickListener {
                // Clicks before the first bind are ignored.
                bindTeacher?.teacher ?: return@setOnClickListener
                val selected = isTeacherSelected(bindTeacher!!)
                onTeacherSelect?.invoke(bindTeacher!!.teacher, !selected)
            }
            itemView.setOnClickListener {
                bindTeacher?.teacher ?: return@setOnClickListener
                val selected = isTeacherSelected(bindTeacher!!)
                onTeacherSelect?.invoke(bindTeacher!!.teacher, !selected)
            }
        }

        fun bind(item: IndexableTeacherInfo?) {
            if (item == null) return
            bindTeacher = item
            val t = item.teacher

            tvTeacherName.text = t.name

            val hasAvatar = !TextUtils.isEmpty(t.avatarUrl)
            // Without an avatar URL, the row shows the last three characters of the name instead,
            // so "Zhang San" shows "San".
            if (!hasAvatar) {
                tvAvatar.visibility = View.VISIBLE
                tvAvatar.text = if (t.name.length > 3) t.name.substring(t.name.length - 3) else t.name
                ivAvatar.visibility = View.GONE
            } else {
                tvAvatar.visibility = View.GONE
                ivAvatar.visibility = View.VISIBLE
                // The stored URL is resolved against the OEM server value before Glide loads it
                // into the circular view.
                val Url = StringUtil.getRealImgUrl(
                    t.avatarUrl,
                    BriretixProp.getOem_server()
                )
                Glide.with(ivAvatar).load(Url).into(ivAvatar)
            }

            val s = t.serviceFlag
            // The service icon shows only when serviceFlag is exactly 1.
            ivService.visibility = if (s == 1) View.VISIBLE else View.GONE

            ivSelect.isSelected = isTeacherSelected(item)

            var colorStroke =
                mContext?.resources?.getColor(R.color.color_ffe6b1, null)
            var colorSolid =
                mContext?.resources?.getColor(R.color.color_fffbe6, null)

            val gradientDrawable = labelAssistant.background as GradientDrawable
            // mutate keeps these color changes from reaching other views that share the drawable's
            // state.
            gradientDrawable.mutate()
            colorSolid?.let {
                gradientDrawable.setColor(it)
            }
            colorStroke?.let {
                gradientDrawable.setStroke(ViewUtil.dp2px(mContext, 0.5f), it)
            }

            // A roleId starting with "302_" shows the assistant label and subtracts the larger
            // dp_146 offset instead of dp_114 from the screen width, leaving the label room beside
            // the name.
            val hasAssistantRole = t.roleId.isNotEmpty() && t.roleId.startsWith("302_")
            if (hasAssistantRole) {
                tvTeacherName.maxWidth = ScreenUtils.getScreenWidthPixels(mContext) -
                        (mContext?.resources?.getDimensionPixelOffset(R.dimen.dp_146) ?: 0)
            } else {
                tvTeacherName.maxWidth = ScreenUtils.getScreenWidthPixels(mContext) -
                        (mContext?.resources?.getDimensionPixelOffset(R.dimen.dp_114) ?: 0)
            }
            labelAssistant.visibility = if (hasAssistantRole) View.VISIBLE else View.GONE
        }
    }
}
