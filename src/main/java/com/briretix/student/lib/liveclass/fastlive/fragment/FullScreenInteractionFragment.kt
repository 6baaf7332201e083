/*
 * Adapts the interaction panel for landscape full-screen use. The inline input field is made
 * single-line and non-focusable, so tapping it opens a FullScreenChatPopWindow, and the keyboard
 * is shown there 200 ms later. The pop window is built in onCreate. Its send callback passes text
 * to interactionViewModel.sendBothMessage as a JSON string, and its bottom-action callback goes to
 * handleBottomAction. Speech permission, the message length limit, image sending, sign-in and a
 * switch to portrait each update or close that same window.
 */
package com.briretix.student.lib.liveclass.fastlive.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.SpUtil
import com.alibaba.fastjson.JSON
import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.fastlive.util.FastLiveUtil
import com.briretix.student.lib.liveclass.fastlive.view.FullScreenChatPopWindow
import com.briretix.student.lib.liveclass.fastlive.view.TipPopupView

class FullScreenInteractionFragment : InteractionFragment() {

    companion object {
        fun newInstance(): FullScreenInteractionFragment {
            return FullScreenInteractionFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFullScreenChatPopWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentInteractionBinding.apply {
            inputLength.visibility = View.GONE
            // Focus is turned off so a tap reaches the click listener instead of opening the
            // keyboard on the inline field; typing happens in the pop window.
            etInput.isFocusable = false
            etInput.isFocusableInTouchMode = false
            etInput.maxLines = 1
            etInput.inputType = InputType.TYPE_CLASS_TEXT

            etInput.setOnClickListener {
                fullScreenChatPopWindow?.showAtLocation(root, Gravity.NO_GRAVITY, 0, 0)
                // The keyboard is not opened directly but posted on the root view with a 200 ms
                // delay after the pop window is shown.
                fragmentInteractionBinding.root.postDelayed(showKeyboardRunnable, 200)
            }

            ivMore.setOnClickListener {
                // A null interval counts as 0; a positive value such as 5 shows the
                // can_continue_to_speak toast with 5 and keeps the bottom action panel closed.
                val time = interactionViewModel.intervalTimeLiveData.value ?: 0
                if (time > 0) {
                    ToastUtil.showToastDialog(
                        context,
                        getString(R.string.can_continue_to_speak, time)
                    )
                } else {
                    fullScreenChatPopWindow?.showBottomAction(root, Gravity.NO_GRAVITY, 0, 0)
                }
            }
        }
    }

    /**
     * The pop window is read when the runnable runs, so a null window at that moment simply does
     * nothing.
     */
    private val showKeyboardRunnable = Runnable {
        fullScreenChatPopWindow?.showKeyboard()
    }

    private var fullScreenChatPopWindow: FullScreenChatPopWindow? = null

    private fun initFullScreenChatPopWindow() {
        // The window is created only once, but both callbacks are reassigned on every call.
        if (fullScreenChatPopWindow == null) {
            fullScreenChatPopWindow =
                FullScreenChatPopWindow(requireActivity())
        }
        // Sent text goes out with a leading 0 argument and JSON-encoded, and the callback always
        // reports true.
        fullScreenChatPopWindow?.onSend = { text ->
            interactionViewModel.sendBothMessage(0, JSON.toJSONString(text))
            true
        }
        fullScreenChatPopWindow?.onBottomActionClick = { actionViewBean ->
            handleBottomAction(actionViewBean)
        }
    }

    override fun updateChatMsgMaxLen(maxLen: Int) {
        mChatMsgMaxLen = maxLen
        // The window is created here if it does not exist yet, so the new limit is not dropped.
        if (fullScreenChatPopWindow == null)
            initFullScreenChatPopWindow()
        fullScreenChatPopWindow?.setChatMsgMaxLen(maxLen)
    }

    override fun showTipPopupView() {
        // Tips show only in landscape; the view is created once, reused, and not shown twice.
        if (!FastLiveUtil.isLandscrape(context))
            return
        if (tipPopupView == null)
            tipPopupView = TipPopupView(requireContext())
        if (tipPopupView!!.isShowing)
            return
        // Showing is posted on tvTimer, which is also the view the tip is anchored to.
        fragmentInteractionBinding.tvTimer.post {
            val view = fragmentInteractionBinding.tvTimer
            tipPopupView?.show(view)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait closes both full-screen pop-ups.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            dismissTipPopupView()
            fullScreenChatPopWindow?.dismiss()
        }
    }

    override fun handleIsAllowSpeak(userIds: List<String>) {
        super.handleIsAllowSpeak(userIds)
        // If the list contains the logged-in name, the window is set to disallowed and closed;
        // otherwise speaking is re-enabled.
        if (userIds.contains(SpUtil.loginName)) {
            fullScreenChatPopWindow?.disallowSpeak()
            fullScreenChatPopWindow?.dismiss()
        } else {
            fullScreenChatPopWindow?.allowSpeak()
        }
    }

    override fun changeBottomAreaSpeechStatus(isAllow: Boolean, cantSpeakHint: String?) {
        super.changeBottomAreaSpeechStatus(isAllow, cantSpeakHint)
        // Reapplies the single-line text input from onViewCreated after the base class updates the
        // bottom area.
        fragmentInteractionBinding.etInput.maxLines = 1
        fragmentInteractionBinding.etInput.inputType = InputType.TYPE_CLASS_TEXT
    }

    override fun sendImageMessage(imagePath: String, imgWidth: Int?, imgHeight: Int?) {
        super.sendImageMessage(imagePath, imgWidth, imgHeight)
        // The chat window is closed once an image has been handed to the base class.
        fullScreenChatPopWindow?.dismiss()
    }

    override fun launchSignIn() {
        super.launchSignIn()
        // The chat window is closed when sign-in starts.
        fullScreenChatPopWindow?.dismiss()
    }
}
