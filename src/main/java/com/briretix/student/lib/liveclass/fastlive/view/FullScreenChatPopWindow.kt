/*
 * Shows a full-screen, transparent PopupWindow with a chat input bar, a bottom tool strip and a
 * keyboard/panel area. Text in etInput controls whether the send button or the more icon is
 * visible, and drives a length counter capped at mChatMsgMaxLen. Tapping send passes the text to
 * onSend, and the field is cleared only when onSend returns true. A PanelSwitchHelper, built once
 * in init over the popup's content view, tracks keyboard and panel state; when neither is open the
 * window dismisses, and dismiss first lets the helper take the close. A long press opens a small
 * paste popup above the field when the clipboard holds a clip.
 */
package com.briretix.student.lib.liveclass.fastlive.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import cn.briretix.yxt.commonui.util.StringResUtil
import cn.briretix.yxt.util.string.StringUtil

import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelView
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.fastlive.model.BottomActionViewBean

class FullScreenChatPopWindow(private val activity: Activity) : PopupWindow(activity) {
    private var panelSwitchHelper: PanelSwitchHelper? = null
    private lateinit var etInput: EditText
    private lateinit var tvSend: TextView
    private lateinit var ivMore: ImageView
    private lateinit var ivMoreFake: ImageView
    private lateinit var bavTools: BottomActionView
    private var mPastePopup: PopupWindow?= null
    /**
     * Gets the current input text and returns whether it was sent; when it is unset, the send
     * counts as failed and the text is kept.
     */
    var onSend: ((String) -> Boolean)? = null
    /**
     * Gets each item click from bavTools unchanged.
     */
    var onBottomActionClick: ((BottomActionViewBean) -> Unit)? = null
    private val TAG: String? = FullScreenChatPopWindow::class.simpleName
    /**
     * Starts at 200 and is changed only through setChatMsgMaxLen; the same value drives both
     * truncation and the counter text.
     */
    private var mChatMsgMaxLen:Int = 200
    private var mInputLength: TextView? = null

    /**
     * Shows the window, then taps ivMoreFake after 300 ms so its click handling runs once the
     * window is on screen.
     */
    fun showBottomAction(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        ivMoreFake.postDelayed({
            ivMoreFake.performClick()
        },300)
    }

    init {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.layout_player_pop_chat, null, false)

        bavTools = rootView.findViewById(R.id.bav_tools)
        ivMore = rootView.findViewById(R.id.iv_more)
        mInputLength=rootView.findViewById(R.id.input_length)
        ivMore.setOnClickListener {
            dismiss()
        }
        ivMoreFake = rootView.findViewById(R.id.iv_more_fake)

        etInput = rootView.findViewById(R.id.et_input)
        // Items 0 and 1 are always added; item 2 is added only when the application reports a
        // non-student user. allowSpeak and disallowSpeak toggle only items 0 and 1.
        bavTools.addActionView(0, 1)
        if (!MainApplication.getApplication().isStudent) {
            bavTools.addActionView(2)
        }
        bavTools.setOnItemClickListener{
            onBottomActionClick?.invoke(it)
        }
        tvSend = rootView.findViewById(R.id.tv_send)

        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // Send and more swap visibility, so exactly one of them shows: send for non-empty
                // text, more for empty text.
                val visibility = if (s!=null && s.length>0) View.VISIBLE else View.GONE
                tvSend.visibility = visibility
                ivMore.visibility = if (s == null || s.length <= 0) View.VISIBLE else View.GONE
                var length = s?.toString()?.length?: 0
                // With a limit of 200, pasting 230 characters keeps the first 200 and puts the
                // cursor at 200. setText re-enters this watcher with length 200, and that pass
                // reaches the else branch and shows "200 / 200".
                if (length > mChatMsgMaxLen){
                    etInput.setText(s?.subSequence(0,mChatMsgMaxLen)?.toString())
                    etInput.setSelection(mChatMsgMaxLen)
                }else{
                    mInputLength?.text="${s?.length } / ${mChatMsgMaxLen}"
                }

            }

        })
        // 长按粘贴
        etInput.setOnLongClickListener(object : View.OnLongClickListener{
            // Returning true consumes the long press, so the EditText's own selection menu never
            // starts. The paste popup appears only when the clipboard has a primary clip.
            override fun onLongClick(v: View): Boolean {
                if(StringUtil.hasPrimaryClip(activity)){
                    showPastePopupWindow(v)
                }
                return true
            }
        })
        //设置PopupWindow属性
        isFocusable = true
        // Covers the whole screen with a fully transparent background, so the content layout alone
        // decides what is visible.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))

        // The keyboard does not resize or move the window; PanelSwitchHelper handles the layout
        // instead.
        inputMethodMode = INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

        contentView = rootView
        tvSend.setOnClickListener {
            val sendSuccess = onSend?.invoke(etInput.text.toString()) ?: false
            if (sendSuccess) {
                etInput.setText("")
            }
            // Runs after every tap, whether or not the send succeeded.
            panelSwitchHelper?.resetState()
        }

        if (panelSwitchHelper == null) {
            // The helper is bound to the activity window and the popup's contentView, so
            // contentView must be assigned before this point.
            panelSwitchHelper = PanelSwitchHelper.Builder(activity.window, contentView)
                .addPanelChangeListener(object : OnPanelChangeListener {
                    override fun onKeyboard() {
                        ivMore.isSelected = true
                    }

                    // When both the keyboard and the panel are closed, the whole popup closes.
                    override fun onNone() {
                        dismiss()
                    }

                    override fun onPanel(panel: IPanelView?) {
                        ivMore.isSelected = true
                    }

                    override fun onPanelSizeChange(panelView: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) {
                        // Copies the new panel size to panel_bottom only when it differs, which
                        // avoids needless layout passes.
                        if (panelView is PanelView && panelView.id == R.id.panel_bottom) {
                            var panelBottom = rootView.findViewById<View>(R.id.panel_bottom)
                            val layoutParams = panelBottom.getLayoutParams() as ViewGroup.MarginLayoutParams
                            if (layoutParams.width != width || layoutParams.height != height) {
                                layoutParams.width = width
                                layoutParams.height = height
                                panelBottom.layoutParams = layoutParams
                            }
                        }
                    }

                })
                .logTrack(true)
                .build(false)
        }
    }

    fun showKeyboard() {
        panelSwitchHelper?.toKeyboardState()
    }

    /**
     * Closes the paste popup first. If the helper consumes the back action, the window stays open
     * and super.dismiss is skipped.
     */
    override fun dismiss() {
        //移除键盘
        mPastePopup?.dismiss()
        if (panelSwitchHelper?.hookSystemBackByPanelSwitcher() == true) {
            return
        }
        super.dismiss()
    }

    /**
     * Re-enables items 0 and 1 and the input field, and restores the normal hint and left
     * alignment.
     */
    fun allowSpeak() {
        bavTools.setItemEnabled(intArrayOf(0, 1), true)
        etInput.hint = activity.getString(R.string.create_message)
        etInput.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        etInput.isEnabled=true
    }

    /**
     * Clears any draft, disables items 0 and 1 and the field, and shows the banned hint centered.
     */
    fun disallowSpeak() {
        bavTools.setItemEnabled(intArrayOf(0, 1), false)
        etInput.setText("")
        etInput.hint = activity.getString(R.string.banned)
        etInput.gravity = Gravity.CENTER
        etInput.isEnabled=false
    }
    //聊天信息最大字数限制
    fun setChatMsgMaxLen(maxLength:Int){
        // Resets the counter to "0 / max" whatever the current text is; text already typed is cut
        // only at the next edit.
        mChatMsgMaxLen=maxLength
        var max=maxLength
        mInputLength?.text="0 / $max"
    }

    /**
     * Builds a fresh popup each time, after closing any one already showing, so only one paste
     * popup exists at once.
     */
    private fun showPastePopupWindow(anchorView:View){
        if(mPastePopup?.isShowing==true){
            mPastePopup?.dismiss()
        }
        val view= LayoutInflater.from(activity).inflate(R.layout.popup_window_paste,null)
        val root = view.findViewById<LinearLayout>(R.id.root)
        val background = root.background as GradientDrawable
        background.mutate() // 确保这里不会影响其他使用同一背景的视图
        background.setColor(0xffffffff.toInt()) // 0xffffffff表示白色
        mPastePopup= PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        //弹出在输入框上方
        mPastePopup?.showAsDropDown(anchorView,0, -1 * activity.resources.getDimensionPixelSize(R.dimen.dp_90), 0)
        root.setOnClickListener{
            // Pastes the clipboard as plain text into etInput, then closes the popup.
            StringResUtil.pasteTextFromClipboard(activity,etInput,"text/plain")
            mPastePopup?.dismiss()
        }

    }

}
