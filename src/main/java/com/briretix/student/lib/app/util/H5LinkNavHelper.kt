/*
 * Builds one NavButton per valid H5 link inside the given container, themes each one and forwards
 * its clicks to the listener. navButtons mirrors the buttons from the latest refresh, so
 * uncheckAll and isH5NavButton only see those buttons. The container is hidden when there are no
 * links.
 */
package com.briretix.student.lib.app.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.briretix.yxt.commonui.button.NavButton
import cn.briretix.yxt.commonui.theme.ThemeManager
import cn.briretix.yxt.http.api.response.MenuResp
import cn.briretix.yxt.http.global.Menu

import com.briretix.student.lib.R

/**
 * 管理"h5挂边框"按钮——构建、主题替换、选中重置。
 *
 * 不持有 WebView 逻辑；只负责按钮视觉和点击分发。
 */
class H5LinkNavHelper(
    private val container: LinearLayout,
    private val onLinkClick: OnH5LinkClickListener
) {
    private val navButtons = mutableListOf<NavButton>()

    /**
     * 刷新（或首次构建）h5 按钮列表。
     */
    fun refresh() {
        // Clearing both the views and the list first keeps them in step, so repeated refresh calls
        // do not stack duplicate buttons.
        container.removeAllViews()
        navButtons.clear()

        val h5Links = Menu.getValidH5Links()
        if (h5Links.isEmpty()) {
            container.visibility = View.GONE
            return
        }

        container.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(container.context)

        h5Links.forEach { link ->
            val button = inflater
                .inflate(R.layout.item_pad_h5_nav_button, container as ViewGroup, false) as NavButton
            button.setText(link.linkName ?: "")
            applyTheme(button)
            // Each lambda captures its own link and button, so the listener receives the exact
            // item tapped.
            button.setOnClickListener { onLinkClick.onClick(link, button) }
            container.addView(button)
            navButtons.add(button)
        }
    }

    /** 将所有 h5 按钮设为未选中状态。 */
    fun uncheckAll() {
        navButtons.forEach { it.setChecked(false) }
    }

    /** 判断给定 [view] 是否是 h5 按钮。 */
    fun isH5NavButton(view: View): Boolean = view in navButtons

    private fun applyTheme(button: NavButton) {
        button.changeThemeColor(
            ThemeManager.ct.navTabTextColor,
            ThemeManager.ct.navTabTextColorSelected
        )
    }
}
