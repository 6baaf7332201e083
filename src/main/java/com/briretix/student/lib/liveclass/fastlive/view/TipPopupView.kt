/*
 * Shows a small popup tip just above and to the left of an anchor view. The layout is inflated
 * once when the popup is created. show then measures it, waits 200 ms on the main thread, and
 * places it at an offset from the anchor's window position.
 */
package com.briretix.student.lib.liveclass.fastlive.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.briretix.student.lib.databinding.LayoutTipPopupViewBinding

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TipPopupView(val context: Context) : PopupWindow() {

    lateinit var binding: LayoutTipPopupViewBinding

    init {
        binding = LayoutTipPopupViewBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun show(view: View) {
        // UNSPECIFIED gives the popup's natural size, which the offsets below need before it has
        // ever been laid out.
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // Each call starts its own coroutine. After the delay, post queues the placement behind
        // the anchor's pending layout.
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            view.post {
                val location = IntArray(2)
                view.getLocationInWindow(location)
                // Example: anchor at x=300, y=500, width 40, popup 120x50, and dp2px returning 8
                // and 12. That gives x = 300-60+8-40 = 208 and y = 500-50-12 = 438.
                showAtLocation(
                    view,
                    Gravity.TOP or Gravity.START,
                    location[0] - binding.root.measuredWidth / 2 + ViewUnitConversionUtil.dp2px(context, 4.0f) - view.width,
                    location[1] - binding.root.measuredHeight - ViewUnitConversionUtil.dp2px(context, 6.0f)
                )
            }
        }

    }


}
