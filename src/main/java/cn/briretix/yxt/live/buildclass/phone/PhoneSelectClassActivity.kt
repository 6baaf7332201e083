/*
 * Shows the classes passed in the launching intent, lets the user select entries and filter them
 * by text, and returns the selection as the activity result. onCreate reads the full list and the
 * preselected list from intent extras, then initView builds the adapter, which keeps the selection
 * state, and wires the tap, search and confirm handlers. showCount keeps the confirm button's
 * label, color and clickability in step with the adapter's selected list. search replaces the
 * adapter's visible data and switches between the list and the empty-state view.
 */
package cn.briretix.yxt.live.buildclass.phone

import android.content.Intent
import android.graphics.Color
import android.os.Build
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

import cn.briretix.yxt.base.base.BaseActivity
import cn.briretix.yxt.commonui.theme.ThemeManager
import com.briretix.student.lib.model.TeacherGroupEntity
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.buildclass.phone.adapter.PhoneClassAdapter

import java.io.Serializable

/**
 * 手机端选择班级的页面
 *
 */
class PhoneSelectClassActivity : BaseActivity() {
    lateinit var listView: ListView
    lateinit var adapter: PhoneClassAdapter
    lateinit var rlSure: RelativeLayout
    lateinit var tvSure: TextView
    lateinit var etSearch: EditText
    lateinit var rlClose: RelativeLayout
    lateinit var iv_default: ImageView
    lateinit var tvTip: TextView
    lateinit var stateLayout: RelativeLayout
    /**
     * listClass is the full list that search filters; initListClass holds the preselected entries
     * handed to the adapter.
     */
    var listClass: ArrayList<TeacherGroupEntity> =ArrayList<TeacherGroupEntity>()
    var initListClass: ArrayList<TeacherGroupEntity> = ArrayList<TeacherGroupEntity>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_class)
        // API 33 and later use the typed overload; older versions use the untyped one and check
        // for ArrayList. In both cases a missing extra, or one that is not an ArrayList, becomes
        // an empty list.
        initListClass = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                LIST_SELECTED_CLASS,
                ArrayList::class.java
            ) as ArrayList<TeacherGroupEntity>? ?: ArrayList()
        } else{
            val serializableExtra = intent.getSerializableExtra(LIST_SELECTED_CLASS)
            if (serializableExtra is ArrayList<*>) {
                serializableExtra as ArrayList<TeacherGroupEntity>? ?: ArrayList()
            } else ArrayList()
        }
        // Read the same way as the preselected list. An empty result shows the empty state instead
        // of the list.
        listClass = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                LIST_ALL_CLASS,
                ArrayList::class.java
            ) as ArrayList<TeacherGroupEntity>? ?: ArrayList()
        } else{
            val serializableExtra = intent.getSerializableExtra(LIST_ALL_CLASS)
            if (serializableExtra is ArrayList<*>) {
                serializableExtra as ArrayList<TeacherGroupEntity>? ?: ArrayList()
            } else ArrayList()
        }
        initView()
    }

    fun initView() {
        iv_default = findViewById(R.id.iv_default)
        tvTip = findViewById(R.id.tvTip)
        stateLayout = findViewById(R.id.stateLayout)
        listView = findViewById(R.id.lvContent)
        adapter =
            PhoneClassAdapter(
                this,
                listClass,
                initListClass
            )
        listView.adapter = adapter
        // The tapped position goes to the adapter, which changes its selectedList, so the button
        // is refreshed straight after.
        listView.onItemClickListener = AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            adapter.setSelectedIndex(position)
            showCount()

        }
        findViewById<RelativeLayout>(R.id.rlBack).setOnClickListener {
            finish()
        }

        rlSure = findViewById(R.id.rlSure)
        tvSure = findViewById(R.id.tvSure)
        etSearch = findViewById(R.id.etSearch)
        rlClose = findViewById(R.id.rlClose)

        rlSure.setOnClickListener {
            val intent = Intent()
            // The result uses the key "class_list", not either companion key, so the caller must
            // read it under that name.
            intent.putExtra("class_list", adapter.selectedList as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }
        // This has to run after rlSure and tvSure are assigned, or the lateinit access throws, and
        // after setOnClickListener, which makes rlSure clickable again.
        showCount()
        rlClose.setOnClickListener {
            // Clearing the text fires the TextWatcher, so search runs with an empty query,
            // restores the full list and hides this button.
            etSearch.setText("")
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimming means input of only whitespace counts as empty and shows the full list
                // again.
                search(s?.trim().toString())
            }
        })
        stateLayout.visibility = if (listClass.size == 0) View.VISIBLE else View.GONE
        listView.visibility = if (listClass.size != 0) View.VISIBLE else View.GONE
        // At startup the tip shows the no-class image and text, not the no-search-result ones.
        setTip(false)
    }

    fun showCount() {
        val size = adapter.selectedList.size
        // The selected count fills the sure_count format string, for example 3 when three classes
        // are picked.
        val format = String.format(getString(R.string.sure_count), size)
        tvSure.text = format
        tvSure.setTextColor(
            if (size == 0) Color.parseColor("#95e5d9") else ThemeManager.ct.primaryColor
        )
        // With nothing selected the button is greyed out and taps on it are ignored, so an empty
        // result is never returned.
        rlSure.isClickable = size != 0
    }

    fun search(content: String) {
        val filteredList: MutableList<TeacherGroupEntity> = ArrayList()
        // An empty query keeps every class and hides the clear button. Any other query keeps only
        // the entries whose name or non-null alias contains it.
        if (TextUtils.isEmpty(content)) {
            rlClose.visibility = View.GONE
            filteredList.addAll(listClass)
        } else {
            rlClose.visibility = View.VISIBLE
            for (entity in listClass) {
                // String.contains is case-sensitive here, so a name "Class 1A" matches "1A" but
                // not "1a".
                if (entity.groupName.contains(content) || entity.groupAlias != null && entity.groupAlias
                        .contains(content)
                ) {
                    filteredList.add(entity)
                }
            }
        }
        adapter.setSearchData(filteredList)
        stateLayout.visibility = if (filteredList.size == 0) View.VISIBLE else View.GONE
        listView.visibility = if (filteredList.size != 0) View.VISIBLE else View.GONE
        // The no-search-result tip is shown only when a query was typed. Otherwise the no-class
        // tip is shown.
        setTip(!TextUtils.isEmpty(content))
    }


    fun setTip(isSearch: Boolean) {
        iv_default.setImageResource(if (isSearch) R.drawable.bg_empty_search else R.drawable.bg_empty)
        tvTip.setText(if (isSearch) R.string.tutor_no_search else R.string.build_class_no_class)
    }

    companion object {
        /**
         * 已选择班级的Key
         */
        val LIST_SELECTED_CLASS = "list_selected_class"

        /**
         * 选择班级列表的Key
         */
        val LIST_ALL_CLASS = "list_all_class"
    }
}
