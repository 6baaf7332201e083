/*
 * Binds matched organizations into grid cells that show a name, a logo loaded with Glide and a
 * check mark. checkedPosition decides which cell is drawn checked on bind, and selectPosition
 * decides which item select returns. map keeps the check views drawn checked, so unSelectAll can
 * reset them when another cell is tapped without a rebind. setData replaces the whole list.
 */
package com.briretix.student.lib.login.org

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.util.string.StringUtil

import com.bumptech.glide.Glide
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.LoginResp
import com.briretix.util.BriretixProp

class ChooseOrgAdapter(var mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dataList: MutableList<LoginResp.MatchedOrgsBean> = ArrayList()
    /**
     * Position returned by select. It starts at 0 and changes only when a cell becomes checked, so
     * unchecking a cell keeps the previous value.
     */
    private var selectPosition = 0
    /**
     * Position drawn checked on bind, or NO_POSITION when no cell is checked.
     */
    private var checkedPosition = RecyclerView.NO_POSITION
    /**
     * Maps an adapter position to the check view last drawn checked there.
     */
    var map: HashMap<Int, ImageView> = HashMap()

    fun setData(dataList: List<LoginResp.MatchedOrgsBean>?) {
        this.dataList.clear();
        // Callers must pass a non-null list. The activity checks for null before calling.
        this.dataList.addAll(dataList!!);
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.choose_org_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder: MyViewHolder = holder as MyViewHolder
        val orgBean = dataList[position]
        myViewHolder.nameTv.text = orgBean.name
        loadImage(myViewHolder, orgBean)
        // A recycled holder's check view is removed from map first, so map does not keep an old
        // position for a view that now shows another item.
        map.values.remove(myViewHolder.checkImage)
        myViewHolder.checkImage.isSelected = position == checkedPosition
        myViewHolder.checkImage.setImageResource(if (myViewHolder.checkImage.isSelected) R.drawable.check_org else R.drawable.uncheck_org)
        if (myViewHolder.checkImage.isSelected) map[position] = myViewHolder.checkImage
        myViewHolder.checkImage.setOnClickListener(View.OnClickListener {
            // A tap first unchecks every other mapped view, then toggles this one. For example,
            // tapping cell 3 while cell 1 is checked unchecks cell 1, checks cell 3 and sets both
            // checkedPosition and selectPosition to 3.
            unSelectAll(holder.bindingAdapterPosition)
            myViewHolder.checkImage.isSelected = !myViewHolder.checkImage.isSelected
            myViewHolder.checkImage.setImageResource(if (myViewHolder.checkImage.isSelected) R.drawable.check_org else R.drawable.uncheck_org)
            checkedPosition = if (myViewHolder.checkImage.isSelected) holder.bindingAdapterPosition else RecyclerView.NO_POSITION
            // Unchecking returns here and leaves selectPosition unchanged.
            if (!myViewHolder.checkImage.isSelected) return@OnClickListener
            selectPosition = (holder.bindingAdapterPosition)
            if (map.containsKey(holder.bindingAdapterPosition)) return@OnClickListener
            map[holder.bindingAdapterPosition] = myViewHolder.checkImage
        })
    }

    private fun loadImage(holder: MyViewHolder?, orgBean: LoginResp.MatchedOrgsBean?) {
        val myEnv = BriretixProp.getServer_env()
        val myOemBaseOssPath = StringUtil.getOssHost(BriretixProp.getRealoem_server())
        // An env of "p!" or an empty env takes the single-page path as host. Any other env takes
        // the OSS host derived from the OEM server.
        val ossHost: String? = if ("p!" == myEnv || TextUtils.isEmpty(myEnv))
            BriretixProp.getSinglePagePath()
        else myOemBaseOssPath
        if (holder?.orgIv != null && orgBean != null) {
            // The logo URL is the host followed by static/oeminfo/, the org's oemName and
            // /ipad/logon.png.
            Glide.with(mContext)
                .load(ossHost + "static/oeminfo/" + orgBean.oemName + "/ipad/logon.png")
                .into(holder.orgIv!!)
        }
    }

    private fun unSelectAll(position: Int) {
        for (key in map.keys) {
            // The tapped position is skipped, so the toggle in the click handler alone decides its
            // state.
            if (key == position) continue
            map[key]!!.isSelected = false
            map[key]!!.setImageResource(R.drawable.uncheck_org)
        }
    }

    val select: LoginResp.MatchedOrgsBean
        get() = dataList[selectPosition]

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var orgIv: ImageView? = itemView.findViewById(R.id.org_iv)
        var nameTv: TextView = itemView.findViewById(R.id.org_name)
        var checkImage: ImageView = itemView.findViewById(R.id.check_iv)
    }
}
