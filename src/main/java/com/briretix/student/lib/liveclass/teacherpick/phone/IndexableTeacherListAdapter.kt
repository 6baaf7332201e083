/*
 * Backs an indexable teacher list with search filtering and check-mark selection. setAllTeachers
 * wraps each TeacherInfo and maps the raw object to its wrapper, so selections passed in as raw
 * TeacherInfo can be matched to rows. Both setAllTeachers and filter go through startFilter, which
 * matches on a background coroutine and hands the result to setDatas on the main thread. A
 * generation counter drops results from runs that a newer run has overtaken. Rows never change the
 * selection themselves; they report taps through onTeacherSelect, and the highlighted set changes
 * only through setSelectedTeacher.
 */
package com.briretix.student.lib.liveclass.teacherpick.phone

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.view.CircleImage
import com.bumptech.glide.Glide
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.util.picture.ImageUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.yokeyword.indexablerv.IndexableAdapter

class IndexableTeacherListAdapter(val mContext: Context)
    : IndexableAdapter<IndexableTeacherInfo>() {

  private val mInflater = LayoutInflater.from(mContext)

  companion object {
    const val TYPE_TEACHER = 0
    const val TYPE_TITLE = 1
  }

  /**
   * Receives the tapped teacher and the state it should switch to, which is the opposite of its
   * current selection; the adapter itself leaves selectedTeachers untouched.
   */
  var onTeacherSelect: ((TeacherInfo, Boolean) -> Unit)? = null
  var searchKey: String? = null
  var allTeachers = mutableListOf<IndexableTeacherInfo>()
  /**
   * Every startFilter run increments this, and a finished run applies its result only if it still
   * holds the latest value.
   */
  private var filterGeneration = 0
  /**
   * Keyed by the raw TeacherInfo, so lookups rely on TeacherInfo's equals and hashCode.
   */
  private val allMapTeacherIndexable = mutableMapOf<TeacherInfo, IndexableTeacherInfo>()
  var searchedList = mutableListOf<IndexableTeacherInfo>()
  private val selectedTeachers = mutableSetOf<IndexableTeacherInfo>()
  /**
   * Keeps the raw selection so it can be matched again when setAllTeachers builds fresh wrappers.
   */
  private val _selectedTeachersRaw = mutableSetOf<TeacherInfo>()


  fun setAllTeachers(allTeachers: List<TeacherInfo>, onFinish: (() -> Unit)? = null) {
    this.allTeachers.clear()
    this.allMapTeacherIndexable.clear()
    allTeachers.forEach {
      val indexableTeacher = IndexableTeacherInfo(it)
      this.allTeachers.add(indexableTeacher)
      allMapTeacherIndexable[it] = indexableTeacher
    }
    // Resolves the stored raw selection against the new wrappers, so a selection set before the
    // teachers load is applied once they arrive; raw entries with no matching teacher are skipped.
    _selectedTeachersRaw.forEach {
      allMapTeacherIndexable[it]?.let { indexableTeacher ->
        this.selectedTeachers.add(indexableTeacher)
      }
    }
    startFilter(onFinish)
  }
  /**
   * Replaces the whole selection; raw teachers not present in the current list are kept for a
   * later setAllTeachers call but not highlighted yet.
   */
  fun setSelectedTeacher(selectedTeachers: Set<TeacherInfo>) {
    _selectedTeachersRaw.clear()
    _selectedTeachersRaw.addAll(selectedTeachers)
    this.selectedTeachers.clear()
    _selectedTeachersRaw.forEach {
      allMapTeacherIndexable[it]?.let { indexableTeacher ->
        this.selectedTeachers.add(indexableTeacher)
      }
    }
    notifyDataSetChanged()
  }

  fun filter(searchKey: String?, onFinish: (() -> Unit)? = null) {
    // The key is lowercased once, but startFilter compares it using case-sensitive contains.
    this.searchKey = searchKey?.lowercase(Locale.getDefault())
    // Until the new result is published, isEmpty reports true.
    this.searchedList.clear()
    startFilter(onFinish)
  }

  private fun startFilter(onFinish: (() -> Unit)? = null) {
    // For example, filter("a") and then filter("ab") take generations 1 and 2; if run 1 finishes
    // last, it sees 1 != 2 and discards its result.
    val generation = ++filterGeneration
    // Works on a snapshot so that later main-thread changes to allTeachers cannot disturb the
    // background iteration.
    val sourceList = allTeachers.toList()
    GlobalScope.launch {
      withContext(Dispatchers.Default) {
        // Reads the searchKey field when the coroutine runs, not when the filter was requested.
        val searchKey =
          if (TextUtils.isEmpty(searchKey)) "" else searchKey!!
        val searchedList = mutableListOf<IndexableTeacherInfo>()
        // A null or empty key keeps every teacher; otherwise a teacher is kept when either its
        // name or its pinyin contains the key.
        if (!sourceList.isNullOrEmpty() && !TextUtils.isEmpty(searchKey)) {
          sourceList.forEach { indexedTeacher ->
            if (indexedTeacher.teacher.name.contains(searchKey)
              || indexedTeacher.pinyin.contains(searchKey)) {
              searchedList.add(indexedTeacher)
            }
          }
        } else {
          sourceList?.let { searchedList.addAll(it) }
        }
        withContext(Dispatchers.Main) {
          if (generation != filterGeneration) return@withContext
          // This assignment replaces the list object rather than refilling it, so callers holding
          // the old list reference keep the old contents.
          this@IndexableTeacherListAdapter.searchedList = searchedList
          // onFinish runs before setDatas is called, but after searchedList already holds the new
          // result.
          onFinish?.invoke()
          setDatas(this@IndexableTeacherListAdapter.searchedList)
        }
      }
    }
  }
  fun isTeacherSelected(teacher: IndexableTeacherInfo): Boolean {
    return selectedTeachers.contains(teacher)
  }
  fun isEmpty(): Boolean {
    return searchedList.isEmpty()
  }
  override fun onCreateTitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = mInflater.inflate(R.layout.list_item_all_teacher_index_phone, parent, false)
    return IndexVH(view)
  }

  override fun onCreateContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = mInflater.inflate(R.layout.list_item_teacher_phone, parent, false)
    return TeacherVH(view)
  }

  override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder, indexTitle: String) {
    val vh = holder as IndexVH
    vh.tv.text = indexTitle
  }

  override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder?, entity: IndexableTeacherInfo?) {
    if (holder == null || entity == null) return
    val vh = holder as TeacherVH
    vh.bind(entity)
  }

  /**
   * The title row shows the index letter that IndexableAdapter groups under.
   */
  private inner class IndexVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tv: TextView = itemView.findViewById(R.id.tv_index)
  }

  private inner class TeacherVH(view: View) : RecyclerView.ViewHolder(view) {
    val tvAvatar = view.findViewById<TextView>(R.id.tvAvatar)
    val ivAvatar = view.findViewById<CircleImage>(R.id.ivAvatar)
    val tvTeacherName = view.findViewById<TextView>(R.id.tvTeacherName)
    val ivSelect = view.findViewById<ImageView>(R.id.ivSelect)
    var ivService = view.findViewById<ImageView>(R.id.iv_service)
    val labelAssistant = view.findViewById<TextView>(R.id.label_assistant)

    /**
     * Set on every bind, so the click listeners created once in init act on whichever item a
     * recycled holder currently shows.
     */
    var bindTeacher: IndexableTeacherInfo? = null

    fun bind(item: IndexableTeacherInfo?) {
      item ?: return
      bindTeacher = item
      val teacher = item.teacher
      tvTeacherName.text = teacher.name
      if (TextUtils.isEmpty(teacher.avatarUrl)) {
        tvAvatar.visibility = View.VISIBLE
        // Falls back to the last three characters of the name, so "Ouyang" shows "ang" and "Li"
        // stays "Li".
        tvAvatar.text = if (teacher.name.length > 3) teacher.name.substring(teacher.name.length - 3) else teacher.name
        ivAvatar.visibility = View.GONE
      } else {
        tvAvatar.visibility = View.GONE
        ivAvatar.visibility = View.VISIBLE
        val url = ImageUtil.getRealImgUrl(teacher.avatarUrl)
        Glide.with(ivAvatar).load(url).into(ivAvatar)

      }
      ivService.visibility = if (teacher.serviceFlag == 1) {
        View.VISIBLE
      }else{
        View.GONE
      }
      // check box
      ivSelect.isSelected = isTeacherSelected(item)
      val labelBgColor = mContext.resources?.getColor(R.color.color_ffe6b1, null)
      val labelTitleColor = mContext.resources?.getColor(R.color.color_fffbe6, null)
      val labelAssistantBg = labelAssistant.background as GradientDrawable
      // mutate() stops the recolouring from spreading to other views that share this drawable's
      // state.
      labelAssistantBg.mutate()

      labelTitleColor?.let { labelAssistantBg.setColor(it) }
      labelBgColor?.let { labelAssistantBg.setStroke(ViewUnitConversionUtil.dp2px(mContext, 0.5f), it) }
      // The label appears only for roleId values starting with "302_"; the name's max width is the
      // screen width minus dp_146 when the label is shown and minus dp_114 when it is hidden,
      // which leaves room for the label.
      val isAssistantVisible = (teacher.roleId.length > 0) && teacher.roleId.startsWith("302_")
      if (isAssistantVisible) {
        tvTeacherName.maxWidth = ScreenUtils.getScreenWidthPixels(MainApplication.getApplication().applicationContext) - MainApplication.getApplication().applicationContext.resources.getDimensionPixelOffset(R.dimen.dp_146)
      }else{
        tvTeacherName.maxWidth = ScreenUtils.getScreenWidthPixels(MainApplication.getApplication().applicationContext) - MainApplication.getApplication().applicationContext.resources.getDimensionPixelOffset(R.dimen.dp_114)
      }
      labelAssistant.visibility = if (isAssistantVisible) {
        View.VISIBLE
      }else{
        View.GONE
      }

    }


    init {
      // The check mark and the whole row trigger the same toggle request.
      ivSelect.setOnClickListener { _ ->
        val teacher = bindTeacher
        if (teacher != null && teacher.teacher != null) {
          val isSelected = isTeacherSelected(teacher)
          onTeacherSelect?.invoke(teacher.teacher,!isSelected )
        }
      }
      itemView.setOnClickListener { _ ->
        val teacher = bindTeacher
        if (teacher != null && teacher.teacher != null) {
          val isSelected = isTeacherSelected(teacher)
          onTeacherSelect?.invoke(teacher.teacher, !isSelected)
        }
      }
    }

  }
}
