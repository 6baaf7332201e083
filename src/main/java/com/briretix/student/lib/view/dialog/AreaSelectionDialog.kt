/*
 * Builds a three-level province, city and district picker dialog from the area.json asset. The
 * constructor reads and parses the asset and flattens it into three parallel name lists, all
 * indexed by top-level position. initView must run next: it builds the picker, styles its
 * bottom-sheet dialog, loads the lists and preselects an existing "a/b/c" area string. Only after
 * that do show and setOnDismissListener have a picker to act on. On confirm, the three wheel
 * indices are mapped back to names through the same lists.
 */
package com.briretix.student.lib.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.briretix.student.lib.R
import java.io.IOException

class AreaSelectionDialog {

    companion object {

        /**
         * Returns a new instance on every call; nothing is cached.
         */
        fun getInsatnce(
            context: Context,
            area: String? = null,
        ): AreaSelectionDialog {
            return AreaSelectionDialog(context, area)
        }
    }

    val context: Context

    private var optionsPickerBuilder: OptionsPickerBuilder? = null
    private var optionsPickerView: OptionsPickerView<String>? = null
    val area: String?

    constructor(context: Context, area: String?) {
        this.context = context
        this.area = area
        // If the asset is missing or unreadable, data is null and the three name lists stay empty.
        // The property initializers declared below run before this body, so the empty defaults do
        // not overwrite these assignments.
        val data = loadData(context)
        data?.let {
            val names = extractNames(it)
            topLevelNames = names.first
            secondLevelNames = names.second
            thirdLevelNames = names.third
        }
    }

    /**
     * The lists are parallel: secondLevelNames[i] holds the children of topLevelNames[i], and
     * thirdLevelNames[i][j] holds the children of secondLevelNames[i][j].
     */
    private var topLevelNames: List<String> = mutableListOf()
    private var secondLevelNames: List<List<String>> = mutableListOf()
    private var thirdLevelNames: List<List<List<String>>> = mutableListOf()

    fun initView(
        listener: OnAreaSelectedListener
    ) {
        // options1 indexes the top level directly. The lower levels use getOrNull, so a province
        // with no cities or a city with no districts yields "" instead of throwing. For example,
        // options1=2 with an empty city list gives city "" and district "".
        optionsPickerBuilder =
            OptionsPickerBuilder(context, { options1: Int, options2: Int, options3: Int, v: View? ->
                listener.onSelected(
                    topLevelNames[options1],
                    secondLevelNames[options1].getOrNull(options2) ?: "",
                    thirdLevelNames[options1].getOrNull(options2)?.getOrNull(options3) ?: ""
                )
            })
                .setCancelText(context.getString(R.string.commonui_cancel))
                .setCancelColor(ContextCompat.getColor(context, R.color.color_757575))
                .setSubmitText(context.getString(R.string.commonui_ok))
                .setSubmitColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSubCalSize(16)
                .setTitleText(context.getString(R.string.please_select_city))
                .setTitleSize(16)
                .setTitleColor(ContextCompat.getColor(context, R.color.color_212121))
                .setOutSideCancelable(true) //点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleBgColor(ContextCompat.getColor(context, R.color.white))
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .setContentTextSize(18)
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_FF333333))
                .setTextColorOut(ContextCompat.getColor(context, R.color.color_F9999999))
                .isDialog(true)
                .setLineSpacingMultiplier(3f)
                .setItemVisibleCount(7)
                .isAlphaGradient(true) //滚动项渐变透明
                .setTitleTextStyle(Typeface.BOLD)
                .setTitleDividerLineVisibitity(View.GONE)

        // The picker must be built before initDialog so that its dialog exists to be styled.
        optionsPickerView = optionsPickerBuilder?.build()
        initDialog(optionsPickerView?.dialog)

        optionsPickerView?.setPicker(topLevelNames, secondLevelNames, thirdLevelNames)

        // 预选已有的 省/市/区
        area?.split("/")?.takeIf { it.size == 3 }?.let { (a, b, c) ->
            val idx1 = topLevelNames.indexOf(a)
            // Preselection happens only when area splits into exactly three parts and each name is
            // found at its level. For example, "A/B/C" with A at 4, B at 1 under A and C at 0
            // under B selects (4,1,0); any miss keeps the default selection.
            if (idx1 >= 0) {
                val idx2 = secondLevelNames[idx1].indexOf(b)
                if (idx2 >= 0) {
                    // extractNames adds one third-level list per second-level entry, so an idx2
                    // found in secondLevelNames[idx1] is always a valid index here.
                    val idx3 = thirdLevelNames[idx1][idx2].indexOf(c)
                    if (idx3 >= 0) {
                        optionsPickerView?.setSelectOptions(idx1, idx2, idx3)
                    }
                }
            }
        }
    }

    /**
     * Has no effect before initView, because optionsPickerView is still null.
     */
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        optionsPickerView?.dialog?.setOnDismissListener(onDismissListener)
    }

    /**
     * Makes the dialog a full-width sheet anchored at the bottom, with a rounded background and a
     * slide-up animation. A null dialog makes every line a no-op.
     */
    fun initDialog(dialog: Dialog?) {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setWindowAnimations(R.style.bottomToTop)
    }

    interface OnAreaSelectedListener {
        fun onSelected(province: String, city: String, district: String)
    }

    data class AreaData(
        var id: Int? = null,
        var name: String? = null,
        var childs: List<AreaData>? = null
    )

    /**
     * @comment 解析JSON数据
     */
    fun loadData(context: Context): List<AreaData>? {
        /**
         * A null result from the asset read skips parsing, and null is returned.
         */
        val json = loadJSONFromAsset(context, "area.json")
        return json?.let {
            JSON.parseArray(json, AreaData::class.java)
        }
    }

    /**
     * @comment 读取本地JSON文件
     */
    fun loadJSONFromAsset(context: Context, fileName: String): String? {
        try {
            val inputStream = context.assets.open(fileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            return String(buffer)
        } catch (ex: IOException) {
            // An IOException, such as a missing asset, is logged and turned into null.
            ex.printStackTrace()
            return null
        }
    }

    /**
     * @comment 提取为一二三层名称列表
     */
    fun extractNames(
        dataList: List<AreaData>
    ): Triple<List<String>, List<List<String>>, List<List<List<String>>>> {
        // Null names become "" and null child lists become empty lists, so each parent gets
        // exactly one entry at the next level. For example, a province whose first city has three
        // districts and whose second has none adds [c1,c2] and [[d1,d2,d3],[]].
        val firstLevelNames = mutableListOf<String>()
        val secondLevelNames = mutableListOf<List<String>>()
        val thirdLevelNames = mutableListOf<List<List<String>>>()

        dataList.forEach { firstLevel ->
            firstLevelNames.add(firstLevel.name ?: "")

            val secondLevelNamesCurrent = firstLevel.childs?.map { it.name ?: "" } ?: emptyList()
            // Provinces with no children add an empty entry here.
            secondLevelNames.add(secondLevelNamesCurrent)

            val thirdLevelNamesCurrent = mutableListOf<List<String>>()
            firstLevel.childs?.forEach { secondLevel ->
                val thirdLevelNamesList = secondLevel.childs?.map { it.name ?: "" } ?: emptyList()
                thirdLevelNamesCurrent.add(thirdLevelNamesList)
            }
            thirdLevelNames.add(thirdLevelNamesCurrent)
        }
        return Triple(firstLevelNames, secondLevelNames, thirdLevelNames)
    }

    /**
     * Does nothing until initView has built the picker.
     */
    fun show(){
        optionsPickerView?.show()
    }

}
