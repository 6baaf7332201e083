/*
 * Binds one folder row of an expandable tree list. The row shows the name and selection state of a
 * FileDataCenterBean node and marks the expand arrow by whether the node is extended. It indents
 * the row by tree depth through a spacer view. initView looks up the child views once during
 * construction, and setData rebinds them and reattaches the row click on every bind. Row clicks go
 * to the Listener, and the arrow is the view returned as the expand/collapse click target.
 */
package com.briretix.student.lib.doccenter.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.briretix.yxt.commonui.widget.extend.ExtendedHolder
import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewHelper
import cn.briretix.yxt.http.bean.FileDataCenterBean

import com.briretix.student.lib.R

class ExpandableFolderViewHolder<T>(
    context: Context,
    helper: ExtendedRecyclerViewHelper,
    itemView: View,
    listener: Listener
) : ExtendedHolder<T>(
    helper, itemView
) {

    private val TAG: String = "ExpandableViewHolder"

    private var mContext: Context = context
    private var mListener: Listener? = listener

    private var mFolderRoot: LinearLayout? = null
    private var mPlaceView: View? = null
    private var mName: TextView? = null
    private var mExpandArrow: ImageView? = null
    private var mDivideLine: View? = null

    init {
        initView()
    }

    override fun setData(curNode: ExtendedNode<T>?, nextNode: ExtendedNode<T>?) {
        // Treats the node as carrying FileDataCenterBean whatever T is, because the name and
        // selection are read from that type.
        val node = curNode as ExtendedNode<FileDataCenterBean>
        val data = node.data
        mFolderRoot?.isSelected = data.isSelected
        mExpandArrow?.isSelected = node.isExtended
        mName?.text = data.name
        updateItemViewByLevel(node)
        // The click listener is reattached on each bind so that a recycled row reports the node it
        // currently shows.
        initListener(node)
    }

    /**
     * Hands the arrow, not the whole row, to the helper as the expand/collapse click target,
     * leaving row clicks free for the Listener.
     */
    override fun getExtendedClickView(): View? {
        return mExpandArrow
    }

    private fun initView() {
        mFolderRoot = itemView.findViewById<LinearLayout>(R.id.folder_root)
        mPlaceView = itemView.findViewById<View>(R.id.place_view)
        mName = itemView.findViewById<TextView>(R.id.name)
        mExpandArrow = itemView.findViewById<ImageView>(R.id.expand_arrow)
        mDivideLine = itemView.findViewById<View>(R.id.divide_line)
    }

    private fun initListener(node: ExtendedNode<FileDataCenterBean>) {
        mFolderRoot?.setOnClickListener { view -> mListener?.onItemClick(node) }
    }

    private fun updateItemViewByLevel(node: ExtendedNode<FileDataCenterBean>?) {
        if (null == node) {
            return
        }
        // A fresh LayoutParams is built on each bind, so width and margin never carry over from a
        // previous node.
        var params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        var mWidth = 0
        // The spacer width is layerLevel times the dp_24 dimension, so level 2 gives twice that
        // value and level 0 gives no indent. The left margin stays the same at every level.
        if (node.layerLevel > 0) {
            mWidth = node.layerLevel *
                    mContext.resources.getDimensionPixelOffset(R.dimen.dp_24)
        }
        params.width = mWidth
        params.leftMargin = mContext.resources.getDimensionPixelOffset(R.dimen.dp_20)
        mPlaceView?.layoutParams = params
    }

    /**
     * Receives the node of a tapped folder row.
     */
    interface Listener {
        fun onItemClick(node: ExtendedNode<FileDataCenterBean>)
    }
}
