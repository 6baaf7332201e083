/*
 * Shows teachers in a RecyclerView as a flat list of letter header rows and teacher rows, each
 * teacher row with a check box. setAllTeachers and filter store their input and call startFilter,
 * which builds the new list on a background dispatcher and publishes it on the main thread. A
 * generation counter makes sure only the newest run's result is applied. Selection lives in a set
 * supplied by the caller: clicks only report the toggled value through onTeacherSelect, and the
 * check boxes change only after the caller passes an updated set to setSelectedTeacher.
 */
package com.briretix.student.lib.liveclass.teacherpick

import cn.briretix.yxt.base.teacherpick.model.TitleItem
import cn.briretix.yxt.base.teacherpick.model.BaseItem
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.view.CircleImage
import cn.briretix.yxt.util.string.StringUtil

import com.bumptech.glide.Glide
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.util.picture.ImageUtil

import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllTeacherListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TEACHER = 0
        const val TYPE_TITLE = 1
    }

    private var allTeachers: List<TeacherInfo>? = null
    private var selectedTeachers: MutableSet<TeacherInfo> = mutableSetOf()
    private var searchedList: MutableList<BaseItem>? = null
    private var searchKey: String? = null
    /**
     * Incremented by each startFilter call; a run applies its result only if this still equals the
     * value it took. For example, filter("a") takes 1 and filter("ab") takes 2, so if run 1
     * finishes last its list is dropped.
     */
    private var filterGeneration = 0

    var onTeacherSelect: ((TeacherInfo, Boolean) -> Unit)? = null


    fun setAllTeachers(allTeachers: List<TeacherInfo>, onFinish: (() -> Unit)? = null) {
        // Copies the caller's list, so later changes to that list do not affect filtering.
        this.allTeachers = mutableListOf<TeacherInfo>().also { it.addAll(allTeachers) }
        startFilter(onFinish)
    }

    fun filter(searchKey: String?, onFinish: (() -> Unit)? = null) {
        // The key is stored lowercased. Clearing searchedList makes getItemCount return 0 until
        // the new result is published.
        this.searchKey = searchKey?.lowercase()
        this.searchedList = null
        startFilter(onFinish)
    }



    /**
     * The set is kept by reference and only read here; this adapter never adds to it or removes
     * from it.
     */
    fun setSelectedTeacher(selectedTeachers: MutableSet<TeacherInfo>) {
        this.selectedTeachers = selectedTeachers
        notifyDataSetChanged()
    }

    private fun startFilter(onFinish: (() -> Unit)? = null) {
        val generation = ++filterGeneration
        GlobalScope.launch {
            withContext(Dispatchers.Default) {
                // A null or empty key becomes "", which keeps every teacher.
                val str = if (TextUtils.isEmpty(searchKey)) {
                    ""
                } else {
                    searchKey!!
                }

                val teacherList = mutableListOf<TeacherInfo>()
                allTeachers?.let {
                    if (TextUtils.isEmpty(str)) {
                        teacherList.addAll(it)
                    } else {
                        // Teachers with empty names are skipped. The rest are kept when the key is
                        // a substring of either the name or its pinyin.
                        it.forEach { teacher ->
                            if (TextUtils.isEmpty(teacher.name)) return@forEach

                            val pinyin = StringUtil.getPinYin(teacher.name)
                            val match = teacher.name.contains(str) || pinyin.contains(str)
                            if (match) {
                                teacherList.add(teacher)
                            }
                        }
                    }
                }

                val newList = mutableListOf<BaseItem>()
                val titles = mutableSetOf<String>()

                // Group teachers under the upper-case first letter of the pinyin name, "-" for anything else
                teacherList.forEach {
                    // Empty names are skipped again because the grouping step takes the first
                    // character of their pinyin.
                    if (TextUtils.isEmpty(it.name)) return@forEach
                    val pinyin = StringUtil.getPinYin(it.name)
                    var firstLetter = pinyin.substring(0, 1).uppercase()
                    if (!Pattern.matches("[A-Z]", firstLetter)) {
                        firstLetter = "-"
                    }
                    // A header is added only the first time its letter appears. No sorting happens
                    // here, so headers follow the order of allTeachers.
                    if (!titles.contains(firstLetter)) {
                        titles.add(firstLetter)
                        newList.add(TitleItem(firstLetter))
                    }
                    newList.add(TeacherItem(it))
                }
                withContext(Dispatchers.Main) {
                    // A superseded run returns here, so neither its list nor its onFinish takes
                    // effect.
                    if (generation != filterGeneration) return@withContext
                    searchedList = newList
                    // onFinish runs after searchedList is set but before the views are told to
                    // refresh.
                    onFinish?.invoke()
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TITLE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_all_teacher_title, parent, false)
            TitleVH(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_all_teacher, parent, false)
            TeacherVH(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for an out-of-range position, and binding is then skipped.
        getItem(position)?.let { item ->
            when (holder) {
                is TitleVH -> {
                    holder.bind(item as TitleItem)
                }
                is TeacherVH -> {
                    holder.bind(item as TeacherItem)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return searchedList?.size ?: 0
    }

    /**
     * Anything that is not a TitleItem, including null, is treated as a teacher row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TitleItem -> TYPE_TITLE
            else -> TYPE_TEACHER
        }
    }

    /**
     * Bounds-checked against itemCount, so callers get null instead of an exception.
     */
    fun getItem(position: Int) = if (position < itemCount && position >= 0) {
        searchedList?.get(position)
    } else {
        null
    }

    private fun isTeacherSelected(teacher: TeacherInfo): Boolean {
        return selectedTeachers.contains(teacher)
    }

    fun isEmpty(): Boolean {
        return searchedList.isNullOrEmpty()
    }

    inner class TeacherVH(view: View) : RecyclerView.ViewHolder(view) {
        val tvTeacherName: TextView = view.findViewById(R.id.tvTeacherName)
        val ivSelect: CheckBox = view.findViewById(R.id.ivSelect)
        val tvAvatar: TextView = view.findViewById(R.id.tvAvatar)
        val ivAvatar: CircleImage = view.findViewById(R.id.ivAvatar)

        init {
            // The check box and the whole row both report the opposite of the current selection.
            // Any visual toggle of the check box is overwritten from selectedTeachers on the next
            // bind.
            ivSelect.setOnClickListener {
                // While the holder is detached, adapterPosition is -1, so getItem returns null and
                // the click is ignored.
                val item = getItem(adapterPosition)
                if (item is TeacherItem) {
                    val teacher = item.data as TeacherInfo
                    val newSelect = !isTeacherSelected(teacher)
                    onTeacherSelect?.invoke(teacher, newSelect)
                }
            }

            itemView.setOnClickListener {
                val item = getItem(adapterPosition)
                if (item is TeacherItem) {
                    val teacher = item.data as TeacherInfo
                    val newSelect = !isTeacherSelected(teacher)
                    onTeacherSelect?.invoke(teacher, newSelect)
                }
            }
        }

        fun bind(item: TeacherItem) {
            val teacher = item.data as TeacherInfo
            tvTeacherName.text = teacher.name

            // With an avatar URL, Glide loads the image and the text avatar is hidden. Otherwise
            // the name text is shown in its place.
            if(teacher.avatarUrl != null){
                tvAvatar.visibility = View.GONE
                ivAvatar.visibility = View.VISIBLE
                val avatar = ImageUtil.getRealImgUrl(teacher.avatarUrl)
                avatar.let {
                    Glide.with(ivAvatar)
                        .load(avatar)
                        .into(ivAvatar)
                }
            }else{
                tvAvatar.visibility = View.VISIBLE
                // Only the last three characters are shown, so a five-character name "ABCDE"
                // displays "CDE".
                tvAvatar.text = if (teacher.name.length > 3) {
                    teacher.name.substring(teacher.name.length - 3)
                }else{
                    teacher.name
                }
                ivAvatar.visibility = View.GONE
            }

            ivSelect.isChecked = isTeacherSelected(teacher)
        }
    }

    inner class TitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

        fun bind(item: TitleItem) {
            // TitleItem is built with the header letter, so data holds a String here.
            tvTitle.text = item.data as String
        }
    }
}
