/*
 * Shows or hides a "scroll for more" hint by comparing a ScrollView's scroll position with its
 * first child's height. attach registers scroll and global-layout listeners plus a hint click that
 * scrolls to the bottom, and detach removes both listeners. refresh queues a recheck after content
 * changes.
 */
package com.briretix.student.lib.app.util

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView

/**
 * 管理导航滚动栏底部的"下滑查看更多"提示层的显示逻辑。
 */
class PadNavScrollHintHelper(
    private val scrollView: ScrollView,
    private val scrollHintView: View
) {
    /**
     * For example, 1000px of content in a 600px view gives maxScrollY 400, so any scrollY of 392
     * or more counts as the bottom.
     */
    private val scrollBottomThresholdPx = 8 // 距底部8px内视为已到底部

    private val onScrollChangedListener = View.OnScrollChangeListener { _, _, _, _, _ -> updateScrollHintVisibility() }

    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateScrollHintVisibility() }

    fun attach() {
        scrollHintView.setOnClickListener { scrollToBottom() }
        scrollView.setOnScrollChangeListener(onScrollChangedListener)
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // Posting runs the first check after layout, when the heights are known.
        scrollView.post { updateScrollHintVisibility() }
    }

    fun refresh() {
        scrollView.post { updateScrollHintVisibility() }
    }

    fun detach() {
        scrollView.setOnScrollChangeListener(null)
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    private fun scrollToBottom() {
        val child = scrollView.getChildAt(0) ?: return
        // Clamping to 0 means content shorter than the view scrolls to the top instead of a
        // negative offset.
        val maxScrollY = (child.height - scrollView.height).coerceAtLeast(0)
        scrollView.smoothScrollTo(0, maxScrollY)
    }

    /**
     * 容器可滚动且未到底部时显示"下滑查看更多"；到底部时设为 INVISIBLE，不可滚动时隐藏。
     */
    private fun updateScrollHintVisibility() {
        val child = scrollView.getChildAt(0)
        if (child == null) {
            scrollHintView.visibility = View.GONE
            return
        }
        val maxScrollY = (child.height - scrollView.height).coerceAtLeast(0)
        if (maxScrollY <= 0) {
            scrollHintView.visibility = View.GONE
            return
        }
        val atBottom = scrollView.scrollY >= maxScrollY - scrollBottomThresholdPx
        // INVISIBLE keeps the hint's layout space, while GONE above removes it when nothing can
        // scroll.
        scrollHintView.visibility = if (atBottom) View.INVISIBLE else View.VISIBLE
    }
}
