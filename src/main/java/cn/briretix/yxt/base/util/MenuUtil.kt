/*
 * Sets a navigation button's or text view's label to the current Menu's text for a key and
 * language. A null view, an id that finds no NavButton, or an empty text leaves the label as it
 * was.
 */
package cn.briretix.yxt.base.util

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.briretix.yxt.commonui.button.NavButton
import cn.briretix.yxt.http.global.Menu

object MenuUtil {

    /**
     * 配置导航菜单文字
     */
    fun configNavMenuText(nb: NavButton?, key: String?, language: String) {
        if (null == nb) {
            return
        }
        val menu = Menu.getCurrentMenu()
        val text = menu.getMenuText(key, language)
        if (TextUtils.isEmpty(text)) {
            return
        }

        nb.setText(text)
    }

    fun configNavMenuText(view: View?, resId: Int, key: String?, language: String) {
        if (null == view) {
            return
        }

        val nb = view.findViewById<View>(resId)
        // The id may resolve to any view or to none; only a NavButton gets the menu text.
        if (nb is NavButton) {
            val menu = Menu.getCurrentMenu()
            val text = menu.getMenuText(key, language)
            if (TextUtils.isEmpty(text)) {
                return
            }

            nb.setText(text)
        }
    }

    /**
     * 配置菜单文字
     */
    fun configMenuText(tv: TextView?, key: String?, language: String) {
        if (null == tv) {
            return
        }
        val menu = Menu.getCurrentMenu()
        val text = menu.getMenuText(key, language)
        if (TextUtils.isEmpty(text)) {
            return
        }

        tv.text = text
    }
}
