/*
 * Shows a three-level cascading area picker built on OptionsPickerView and filled from the
 * area.json asset. Construction parses the asset with Gson into an AreaData tree and flattens it
 * into three parallel name lists, where secondLevelNames[i] and thirdLevelNames[i] describe the
 * children of topLevelNames[i]. initView must run before show or setOnDismissListener; until then
 * both do nothing because the picker is still null. On confirm, the selected positions are turned
 * back into names and passed to OnAreaSelectedListener.
 */
package cn.briretix.yxt.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.util.file.KFileUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AreaSelectionDialog(val context: Context, val area: String?) {

    private var optionsPickerBuilder: OptionsPickerBuilder? = null
    private var optionsPickerView: OptionsPickerView<String>? = null

    /**
     * The three lists stay empty when the asset yields no data, which leaves the picker with no
     * options.
     */
    private var topLevelNames: List<String> = ArrayList()
    private var secondLevelNames: List<List<String>> = ArrayList()
    private var thirdLevelNames: List<List<List<String>>> = ArrayList()


    companion object {
        fun getInstance(context: Context, area: String? = null): AreaSelectionDialog {
            return AreaSelectionDialog(context, area)
        }
    }

    init {
        // Runs at construction, so each instance reads and parses the asset synchronously on the
        // constructing thread.
        loadData(context)?.let { dataList ->
            val extractedNames = extractNames(dataList)
            topLevelNames = extractedNames.first// 一级名称列表
            secondLevelNames = extractedNames.second// 二级名称列表的列表
            thirdLevelNames = extractedNames.third
        }
    }
    /**
     * 弹出选择框
     *
     * @param onAreaSelectedListener 当选择框确定后回调
     */
    fun initView(onAreaSelectedListener: OnAreaSelectedListener) {
        optionsPickerBuilder = OptionsPickerBuilder(
            context
        ) { options1, option2, options3, v ->
            // 返回的分别是三个级别的选中位置
            val tx = topLevelNames[options1]
            // Lower levels use getOrNull, so an area with no child at the chosen position yields
            // an empty string instead of throwing.
            val city = secondLevelNames[options1].getOrNull(option2) ?: ""
            val district = thirdLevelNames[options1].getOrNull(option2)?.getOrNull(options3) ?: ""
            onAreaSelectedListener.onSelected(tx, city, district)
        }.setCancelText(context.getString(R.string.commonui_cancel))
            .setCancelColor(ContextCompat.getColor(context, R.color.color_757575))
            .setSubmitText(context.getString(R.string.commonui_ok))
            .setSubmitColor(ContextCompat.getColor(context,R.color.colorPrimary))
            .setSubCalSize(16).setTitleText(context.getString(R.string.please_select_city)).setTitleSize(16)
            .setTitleColor(ContextCompat.getColor(context, R.color.color_212121))
            .setOutSideCancelable(true)
            .setTitleBgColor(ContextCompat.getColor(context,R.color.white))
            .setBgColor(ContextCompat.getColor(context, R.color.white))
            .setContentTextSize(18).setTextColorCenter(
                ContextCompat.getColor(
                    context,
                    R.color.color_FF333333
                )
            )
            .setTextColorOut(ContextCompat.getColor(context, R.color.color_F9999999)).isDialog(true)
            .setLineSpacingMultiplier(3f)
            .setItemVisibleCount(7).isAlphaGradient(true).setTitleTextStyle(1).setTitleDividerLineVisibitity(View.GONE)

        optionsPickerView = optionsPickerBuilder?.build()
        initDialog(optionsPickerView?.getDialog())

        // 设置选项数据 (级联)
        optionsPickerView?.setPicker(topLevelNames, secondLevelNames, thirdLevelNames)
        // 设置默认选中的三级项目
        // 将 北京/北京市/东城区 分割
        if (area != null) {
            // Preselection needs exactly three "/"-separated parts; "A/B" or "A/B/C/D" leaves the
            // picker at its default positions.
            val splitedList = area?.split("/")?.let { if(it.size == 3) it else null }  //    不是三个则不是完整地址
            if (splitedList != null) {
                val province = splitedList[0]
                val city = splitedList[1]
                val district = splitedList[2]
                // Each level is looked up by exact name within its parent. If "A/B/C" has A at 2,
                // B at 0 under A and C at 5 under B, the picker opens at (2, 0, 5). A miss at any
                // level skips preselection.
                val provincePosition = topLevelNames.indexOf(province)
                if (provincePosition >= 0) {
                    val cityPosition = secondLevelNames[provincePosition].indexOf(city)
                    if (cityPosition >= 0) {
                        // cityPosition is a valid index here because thirdLevelNames[i] gets one
                        // entry per child of the same parent that built secondLevelNames[i].
                        val districtPosition = thirdLevelNames[provincePosition][cityPosition].indexOf(district)
                        if(districtPosition >= 0) {
                            optionsPickerView?.setSelectOptions(
                                provincePosition,
                                cityPosition,
                                districtPosition
                            )
                        }
                    }
                }

            }
        }
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        optionsPickerView?.getDialog()?.setOnDismissListener(onDismissListener)
    }

    /**
     * 初始化dialog
     */
    private fun initDialog(dialog: Dialog?) {
        // Clearing the decor padding and using MATCH_PARENT width lets the background drawable
        // span the full width. The dialog is anchored at the bottom with a bottom-to-top
        // animation.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setWindowAnimations(R.style.bottomToTop)
    }

    /**
     * 加载地区联动数据
     */
    fun loadData(context: Context): List<AreaData>? {
        // Returns null when the asset loader gives null. Gson needs the parameterized
        // List<AreaData> type because a plain List class would lose the element type to erasure.
        val jsonStr: String? = KFileUtil.loadJSONFromAsset(context, "area.json") // 将area.json转成String字符串
        // 将 Json 转换成 List 数据，里面包含省区数据
        return jsonStr?.let {
            Gson().fromJson(it, TypeToken.getParameterized(List::class.java, AreaData::class.java).type)
        }
    }

    /**
     * Missing names become empty strings. An area with no children adds an empty entry to the
     * level below.
     */
    private fun extractNames(dataList: List<AreaData>): Triple<List<String>, List<List<String>>, List<List<List<String>>>> {
        val firstLevelNames = mutableListOf<String>()
        val secondLevelNames = mutableListOf<List<String>>()
        val thirdLevelNames = mutableListOf<List<List<String>>>()

        // For example, a top-level area with children X (no childs) and Y (children P and Q) adds
        // [X, Y] to the second level and [[], [P, Q]] to the third.
        for (areaData in dataList) {
            firstLevelNames.add(areaData.name ?: "")

            val secondLevelList = areaData.childs?.map { it.name ?: "" } ?: emptyList()
            secondLevelNames.add(secondLevelList)

            // 少数特殊地区没有第三级
            val thirdLevelList = mutableListOf<List<String>>()
            areaData.childs?.forEach { secondLevelArea ->
                val thirdLevelAreaList = secondLevelArea.childs?.map { it.name ?: "" } ?: emptyList()
                thirdLevelList.add(thirdLevelAreaList)
            }
            thirdLevelNames.add(thirdLevelList)
        }

        return Triple(firstLevelNames, secondLevelNames, thirdLevelNames)
    }

    fun show(){
        optionsPickerView?.show()
    }
    /**
     * A node of the asset tree; any field may be null, and childs nests the next level down.
     */
    data class AreaData(
        var id: Int? = null,
        var name: String? = null,
        var childs: List<AreaData>? = null
    )

    interface OnAreaSelectedListener {
        /**
         * Receives names, with empty strings for levels the chosen area lacks.
         */
        fun onSelected(province: String, city: String, district: String)
    }
}
