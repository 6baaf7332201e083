/*
 * Shows a fixed, non-scrolling four-column grid of bottom actions and keeps the list of entries it
 * displays. The list is shared by reference with the adapter, so each method changes the list and
 * then sends the matching RecyclerView notification for the changed positions. Callers add
 * built-in actions by id or custom beans, remove or enable entries by id, and register a click
 * listener that is forwarded to the adapter.
 */
package com.briretix.student.lib.liveclass.fastlive.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.LayoutBottomActionViewBinding
import com.briretix.student.lib.liveclass.fastlive.adapter.BottomActionListAdapter
import com.briretix.student.lib.liveclass.fastlive.model.BottomActionViewBean

class BottomActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    /**
     * Assigned in init before initView runs, so every method can use it after construction.
     */
    private lateinit var binding: LayoutBottomActionViewBinding

    /**
     * Ordered backing list of the grid; adding the same id twice shows two entries.
     */
    private val actionViewList = mutableListOf<BottomActionViewBean>()
    /**
     * Built on first use around this same list instance, so changes to actionViewList reach the
     * screen only through the notify calls below.
     */
    private val bottomActionListAdapter by lazy { BottomActionListAdapter(actionViewList) }

    companion object {
        /**
         * 拍图
         */
        const val ACTION_PHOTO = 0

        /**
         * 相机
         */
        const val ACTION_CAMERA = 1

        /**
         * 签到
         */
        const val ACTION_SIGN_IN = 2
    }

    init {
        binding = LayoutBottomActionViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    fun initView() {
        binding.rvBottomActionList.layoutManager =
            object : GridLayoutManager(context, 4) {
                override fun canScrollVertically(): Boolean = false
                override fun canScrollHorizontally(): Boolean = false
            }
        binding.rvBottomActionList.adapter = bottomActionListAdapter
    }

    /**
     * 根据操作类型添加操作视图
     */
    fun addActionView(vararg ids: Int) {
        val startSize = actionViewList.size
        ids.forEach {
            // Ids other than the three constants add nothing. For example, addActionView(0, 7, 2)
            // appends a photo entry and a sign-in entry, then reports two items inserted starting
            // at the old size.
            when (it) {
                ACTION_PHOTO -> {
                    actionViewList.add(
                        BottomActionViewBean(
                            ACTION_PHOTO,
                            context.getString(R.string.photos),
                            R.drawable.bg_photo_imageview_is_enabled
                        )
                    )
                }

                ACTION_CAMERA -> {
                    actionViewList.add(
                        BottomActionViewBean(
                            ACTION_CAMERA,
                            context.getString(R.string.take_photo),
                            R.drawable.bg_camera_imageview_is_enabled
                        )
                    )
                }

                ACTION_SIGN_IN -> {
                   actionViewList.add(
                        BottomActionViewBean(
                            ACTION_SIGN_IN,
                            context.getString(R.string.sign_in),
                            R.drawable.ic_sign_in_fast_live
                        )
                    )
                }
            }
        }
        // The whole range of newly added entries is reported; nothing is reported when none were added.
        bottomActionListAdapter.notifyItemRangeInserted(startSize, actionViewList.size - startSize)
    }

    /**
     * 添加自定义操作视图
     */
    fun addCustomActionView(action: BottomActionViewBean) {
        actionViewList.add(action)
        bottomActionListAdapter.notifyItemInserted((actionViewList.size - 1).coerceAtLeast(0))
    }

    fun removeActionView(vararg ids: Int) {
        // Matches are gathered first because removing from actionViewList inside its own forEach
        // would break the iteration.
        val deleteList = mutableListOf<BottomActionViewBean>()
        actionViewList.forEach {
            if (ids.contains(it.id)) deleteList.add(it)
        }
        deleteList.forEach {
            // The index is looked up again for each entry, before it is removed, because every
            // earlier removal moves later positions down by one.
            val index = actionViewList.indexOf(it)
            actionViewList.remove(it)
            bottomActionListAdapter.notifyItemRemoved(index)
        }
    }

    fun setItemEnabled(ids: IntArray, enabled: Boolean) {
        ids.forEach {
            // Only the first entry with this id is changed, even if the id appears more than once.
            val element = actionViewList.find { ele -> ele.id == it }
            element?.isEnabled = enabled
            bottomActionListAdapter.notifyItemChanged(actionViewList.indexOf(element))
        }
    }

    /**
     * 设置点击监听
     */
    fun setOnItemClickListener(onItemClick: (bean: BottomActionViewBean) -> Unit) {
        bottomActionListAdapter.onItemClick = onItemClick
    }
}
