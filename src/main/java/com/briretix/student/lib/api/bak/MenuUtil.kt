package com.briretix.student.lib.api.bak

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.briretix.student.lib.global.Menu
import com.briretix.student.lib.view.NavigButton

/**
 * Menu configuration utils
 */
object MenuUtil {

    /**
     * Config from specified NavigButton.
     *
     * @param nb    The navig button
     * @param key   Menu key
     * @param language  Language
     */
    fun configNavMenuText(nb: NavigButton?, key: String?, language: String) {
        // A null button, or missing or empty menu text, leaves the current label unchanged.
        if (nb == null) {
            return
        }
        val text: String? = Menu.getCurrentMenu().getMenuText(key, language)
        if (TextUtils.isEmpty(text)) {
            return
        }
        nb.setText(text)
    }

    /**
     * Config from specified Button.
     *
     * @param resId  The button's view id
     * @param key   Menu key
     * @param language  Language
     */
    fun configNavMenuText(view: View?, resId: Int, key: String?, language: String) {
        if (view == null) {
            return
        }
        // Does nothing when the id is not found or the view is not a NavigButton, so other view
        // types are never relabelled.
        val nb: View? = view.findViewById(resId)
        if (nb == null || nb !is NavigButton) {
            return
        }
        val text: String? = Menu.getCurrentMenu().getMenuText(key, language)
        if (TextUtils.isEmpty(text)) {
            return
        }
        nb.setText(text)
    }

    /**
     * Config from specified TextView.
     *
     * @param tv The text view
     * @param key   Menu key
     * @param language  Language
     */
    fun configMenuText(tv: TextView?, key: String?, language: String) {
        // Same rule as the button variants: a null view or empty text keeps the existing text.
        if (tv == null) {
            return
        }
        val text: CharSequence? = Menu.getCurrentMenu().getMenuText(key, language)
        if (TextUtils.isEmpty(text)) {
            return
        }
        tv.setText(text)
    }
}
