/*
 * Binds each PackageItem to an item_package_teaching row. The name is shown as it is, and each of
 * the four counts is turned into a label by getFileDsc. Row creation and recycling come from
 * BaseQuickAdapter.
 */
package cn.briretix.yxt.doccenter.pad.adapter

import android.widget.TextView
import cn.briretix.yxt.doccenter.R
import cn.briretix.yxt.doccenter.model.PackageItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PackageListAdapter :
    BaseQuickAdapter<PackageItem, BaseViewHolder>(R.layout.item_package_teaching) {

    override fun convert(holder: BaseViewHolder, item: PackageItem) {
        holder.getView<TextView>(R.id.tv_noteNum).text = getFileDsc(item.noteNum)
        holder.getView<TextView>(R.id.tv_courseware).text = getFileDsc(item.coursewareNum)
        holder.getView<TextView>(R.id.tv_video_num).text = getFileDsc(item.videoNum)
        holder.getView<TextView>(R.id.tv_live_num).text = getFileDsc(item.liveNum)
        holder.getView<TextView>(R.id.tv_package_name).text = item.name
    }

    /**
     * A count of zero maps to the no-content label, and any other count, e.g. 5, becomes 共5项.
     */
    private fun getFileDsc(num: Int): String {
        return if (num == 0) {
            "无内容"
        } else {
            "共" + num + "项"
        }
    }

}
