/*
 * Lets the user pick classes from a list and returns the picks to the calling screen. The caller
 * passes every class and the already-selected ones as serialized intent extras, and
 * PhoneClassAdapter shows all of them with the earlier selections. Taps go to the adapter, and
 * showCount then updates the confirm button. Typing in the search box filters the full list by
 * name or alias. Confirming sends back the adapter's selected list with RESULT_OK.
 */
package com.briretix.student.lib.liveclass.phone.teacher

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.global.ThemeManager
import cn.briretix.yxt.live.buildclass.phone.adapter.PhoneClassAdapter
import com.briretix.student.lib.model.TeacherGroupEntity
import java.io.Serializable

class PhoneSelectClassActivity : BaseActivity() {
    /**
     * Classes already selected by the caller, read from LIST_SELECTED_CLASS and handed to the
     * adapter as its third argument.
     */
    var initListClass = ArrayList<TeacherGroupEntity>()
    /**
     * Full class list; search only reads it and builds a new filtered list, so clearing the query
     * brings every class back.
     */
    var listClass = ArrayList<TeacherGroupEntity>()
    lateinit var stateLayout: RelativeLayout
    lateinit var listView: ListView
    lateinit var adapter: PhoneClassAdapter
    lateinit var iv_default: ImageView
    lateinit var tvTip: TextView
    lateinit var rlSure: RelativeLayout
    lateinit var tvSure: TextView
    lateinit var etSearch: EditText
    lateinit var rlClose: RelativeLayout

    companion object {
        /**
         * Intent extra keys; both must be present as serializable ArrayLists, because onCreate
         * casts them without a null check.
         */
        val LIST_SELECTED_CLASS = "list_selected_class"

        val LIST_ALL_CLASS = "list_all_class"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_class)
        initListClass = intent.getSerializableExtra(LIST_SELECTED_CLASS) as ArrayList<TeacherGroupEntity>
        listClass = intent.getSerializableExtra(LIST_ALL_CLASS) as ArrayList<TeacherGroupEntity>
        // Runs after both lists are read, since the adapter is built from them.
        initView()
    }

    fun initView() {
        iv_default = findViewById(R.id.iv_default)
        tvTip = findViewById(R.id.tvTip)
        stateLayout = findViewById(R.id.stateLayout)
        listView = findViewById(R.id.lvContent)
        adapter = PhoneClassAdapter(mContext, listClass, initListClass)
        listView.adapter = adapter
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The adapter owns the selection state, so the count and button state are read
                // back from it right after every tap.
                adapter.setSelectedIndex(position)
                showCount()
            }
        }

        findViewById<RelativeLayout>(R.id.rlBack).setOnClickListener { finish() }
        rlSure = findViewById(R.id.rlSure)
        tvSure = findViewById(R.id.tvSure)
        etSearch = findViewById(R.id.etSearch)
        rlClose = findViewById(R.id.rlClose)
        rlSure.setOnClickListener {
            val intent = Intent()
            // The caller reads the picks under "class_list", as the adapter's selected list.
            intent.putExtra("class_list", adapter.getSelectedList() as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Must run after rlSure and tvSure are bound, since showCount writes to both, and after
        // setOnClickListener, which makes rlSure clickable again.
        showCount()

        rlClose.setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty query, which restores the
            // full list and hides this clear button.
            etSearch.setText("")
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The query is trimmed, so input of only spaces counts as empty and shows every
                // class.
                search(s?.trim().toString())
            }

        })

        // The first empty state depends on the full list, and setTip(false) picks the "no classes"
        // message rather than the "no search result" one.
        stateLayout.visibility = if (listClass.size == 0) View.VISIBLE else View.GONE
        listView.visibility = if (listClass.size != 0) View.VISIBLE else View.GONE
        setTip(false)
    }

    fun showCount() {
        val selectCount = adapter.getSelectedList().size
        tvSure.text = String.format(getString(R.string.sure_count), selectCount)
        // With zero selected, the label uses a fixed pale colour and the button stops taking
        // clicks; otherwise it uses the theme's primary colour.
        tvSure.setTextColor(if (selectCount == 0) Color.parseColor("#95e5d9") else ThemeManager.ct.primaryColor)
        rlSure.isClickable = selectCount != 0
    }

    /**
     * 按班级名称或别名筛选列表
     */
    fun search(content: String) {
        val list = ArrayList<TeacherGroupEntity>()
        if (TextUtils.isEmpty(content)) {
            rlClose.visibility = View.GONE
            list.addAll(listClass)
        } else {
            rlClose.visibility = View.VISIBLE
            for (teacherGroupEntity in listClass) {
                // Case-sensitive substring match, so "2" matches "Class 2" but "class" does not; a
                // null alias never matches.
                if (teacherGroupEntity.groupName.contains(content) ||
                    teacherGroupEntity.groupAlias?.contains(content) == true
                )
                    list.add(teacherGroupEntity)
            }
        }
        adapter.setSearchData(list)
        // An empty result shows the empty-state layout instead of the list.
        stateLayout.visibility = if (list.size == 0) View.VISIBLE else View.GONE
        listView.visibility = if (list.size != 0) View.VISIBLE else View.GONE
        setTip(!TextUtils.isEmpty(content))
    }

    fun setTip(isSearch: Boolean) {
        // Picks the image and text together, so a search with no match and a truly empty class
        // list look different.
        iv_default.setImageResource(if (isSearch) R.drawable.bg_empty_search else R.drawable.bg_empty)
        tvTip.setText(if (isSearch) R.string.tutor_no_search else R.string.build_class_no_class)
    }
}
