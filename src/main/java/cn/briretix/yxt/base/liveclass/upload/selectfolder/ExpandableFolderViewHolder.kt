/*
 * Binds one folder row of an expandable folder tree. The constructor looks up the child views
 * once. Each setData call then treats the node as FileDataCenterBean, shows its selection and
 * expanded state through isSelected, sets the name, indents the row by tree level and rebinds the
 * row click to the listener. The arrow is returned as the view for expand clicks, separate from
 * the row click.
 */
package cn.briretix.yxt.base.liveclass.upload.selectfolder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.widget.extend.ExtendedHolder
import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewHelper
import cn.briretix.yxt.http.bean.FileDataCenterBean

/**
 * 上传文件夹选择 - 可展开文件夹ViewHolder
 */
class ExpandableFolderViewHolder<T> : ExtendedHolder<T> {

    private val TAG = "ExpandableFolderViewHolder"

    private var mFolderRoot: LinearLayout? = null
    private var mPlaceView: View? = null
    private var mName: TextView? = null
    private var mExpandArrow: ImageView? = null
    private var mDivideLine: View? = null

    private val mContext: Context
    private val mListener: Listener

    interface Listener {
        fun onItemClick(node: ExtendedNode<FileDataCenterBean>)
    }

    constructor(
        context: Context,
        helper: ExtendedRecyclerViewHelper,
        itemView: View,
        listener: Listener
    ) : super(helper, itemView) {
        mContext = context
        mListener = listener
        initView()
    }

    override fun setData(curNode: ExtendedNode<T>, nextNode: ExtendedNode<T>?) {
        // Unchecked cast: the holder may only be used with nodes whose data is FileDataCenterBean.
        val item = curNode as ExtendedNode<FileDataCenterBean>
        val bean = item.data
        mFolderRoot?.isSelected = bean.isSelected
        mExpandArrow?.isSelected = item.isExtended
        mName?.text = bean.name

        updateItemViewByLevel(item)
        // The listener is rebound on each bind so that a recycled row reports the node it
        // currently shows.
        initListener(item)
    }

    override fun getExtendedClickView(): View? {
        return mExpandArrow
    }

    private fun initView() {
        mFolderRoot = itemView.findViewById(R.id.folder_root)
        mPlaceView = itemView.findViewById(R.id.place_view)
        mName = itemView.findViewById(R.id.name)
        mExpandArrow = itemView.findViewById(R.id.expand_arrow)
        mDivideLine = itemView.findViewById(R.id.divide_line)
    }

    private fun initListener(item: ExtendedNode<FileDataCenterBean>) {
        mFolderRoot?.setOnClickListener {
            mListener.onItemClick(item)
        }
    }

    private fun updateItemViewByLevel(item: ExtendedNode<FileDataCenterBean>?) {
        if (item == null) return
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (item.layerLevel > 0) {
            // The spacer width grows with depth: if dp_24 resolves to 48 px, level 3 gives 144 px,
            // and level 0 or below gives 0.
            layoutParams.width = mContext.resources.getDimensionPixelOffset(R.dimen.dp_24) * item.layerLevel
        } else {
            layoutParams.width = 0
        }
        // The same left margin applies at every level, ahead of the spacer.
        layoutParams.leftMargin = mContext.resources.getDimensionPixelOffset(R.dimen.dp_20)
        mPlaceView?.layoutParams = layoutParams
    }
}
