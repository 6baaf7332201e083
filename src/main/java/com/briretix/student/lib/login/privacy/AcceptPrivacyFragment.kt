/*
 * Shows a non-cancelable privacy consent dialog whose body text holds two tappable terms, each
 * opening PrivacyContentActivity on the matching document. Declining finishes the host activity.
 * Agreeing records consent on MainApplication, runs its post-consent setup, broadcasts
 * ACCEPT_PRIVACY_POLICY and dismisses the dialog. The application and host activity are captured
 * in onCreate and used later by the click handlers. The themed button background is applied only
 * after the views are bound, because configThemeUI reads the agree field.
 */
package com.briretix.student.lib.login.privacy

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.global.ThemeManager

class AcceptPrivacyFragment : DialogFragment() {
    /**
     * Captured in onCreate; the agree handler dereferences it with !!, so it must be set before
     * the user can tap.
     */
    var mainApplication: MainApplication? = null
    /**
     * Kept so PrivacyClickableSpan can launch the content screen from a tap on the text.
     */
    var privacyActivity: Activity? = null
    /**
     * Assigned in initView and read by configThemeUI, so configThemeUI must not run before
     * initView.
     */
    private lateinit var agree: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainApplication = MainApplication.getApplication()
        privacyActivity = activity as Activity?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_acceptprivacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
    }

    private fun initView(view: View) {
        view.findViewById<TextView>(R.id.disagree)!!.setOnClickListener(){
            YXTLog.i(TAG, "user click disagree, finish app")
            requireActivity().finish()
        }
        agree = view.findViewById<TextView>(R.id.agree)!!
        agree.setOnClickListener(){
            YXTLog.i(TAG, "user click agree, show login page")
            // Consent is stored before the post-consent setup runs and before the broadcast goes
            // out, so receivers already see the flag set.
            mainApplication!!.setPrivacy(true)
            mainApplication!!.initAfterAcceptPrivacy()
            requireActivity().sendBroadcast(Intent(ACCEPT_PRIVACY_POLICY))
            dismiss()
        }
        val textView = view.findViewById<TextView>(R.id.tv_content)!!

        // Full dialog text; the two link terms are located inside it by plain string search.
        val content: CharSequence = this.resources.getString(R.string.privacy_content)

        val builderLink = SpannableString(content)

        // 要高亮的关键字
        val mRealName = getString(R.string.format_user_privacy)
        var clickableSpan2: ClickableSpan = PrivacyClickableSpan(getString(R.string.format_user_privacy))
        // indexOf finds only the first occurrence, so if the term appears twice, only its first
        // appearance becomes clickable.
        var span = content.indexOf(mRealName)
        builderLink.setSpan(
            clickableSpan2,
            span,
            span + mRealName.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val mProtect = getString(R.string.format_privacy)
        // The same span class is reused; the label passed in decides which document onClick opens.
        clickableSpan2 = PrivacyClickableSpan(getString(R.string.format_privacy))
        span = content.indexOf(mProtect)
        builderLink.setSpan(
            clickableSpan2,
            span,
            span + mProtect.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        textView.text = builderLink

        // 使 ClickableSpan 可以响应点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance())
        // Called last because it writes to agree, which is assigned earlier in this method.
        configThemeUI()
    }

    /**
     * 为弹窗按钮设置色值
     */
    fun configThemeUI() {
        // Fills the button with the theme's primary colour and gives it a 100dp corner radius, so
        // the ends are rounded.
        val drawable = PaintDrawable(ThemeManager.ct.primaryColor)
        drawable.setCornerRadius(ViewUnitConversionUtil.dp2px(activity, 100f).toFloat())
        agree.background = drawable
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val ret = super.onGetLayoutInflater(savedInstanceState)
        // A DialogFragment has already created its dialog when the inflater is requested, so the
        // cancel flags can be set here.
        getDialog()!!.setCancelable(false)
        getDialog()!!.setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes the back key so it cannot close the dialog;
        // other keys return false and are handled normally.
        getDialog()!!.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }

        return ret
    }

    override fun onResume() {
        super.onResume()
        val dialog = getDialog()
        if (dialog != null && dialog.getWindow() != null) {
            val window = dialog.getWindow()
            // Replaces the window background with a rounded white drawable on every resume.
            window!!.setBackgroundDrawableResource(R.drawable.bg_white_radius12)
        }
    }

    /**
     * Clickable link for one term. The stored text is compared against the same string resources
     * used to build the spans, so a label matching neither resource does nothing when tapped.
     */
    inner class PrivacyClickableSpan(private val text: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (TextUtils.equals(text, getString(R.string.format_user_privacy))) {
                YXTLog.i(TAG, "user click 用户协议")
                PrivacyContentActivity.showPrivacy(privacyActivity!!, PrivacyContentActivity.USER_TYPE)
            } else if (TextUtils.equals(text, getString(R.string.format_privacy))) {
                YXTLog.i(TAG, "user click 隐私政策")
                PrivacyContentActivity.showPrivacy(
                    privacyActivity!!,
                    PrivacyContentActivity.PRIVACY_TYPE
                )
            }
        }


        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Draws the link in the theme's primary colour and removes the default underline after
            // the base styling is applied.
            ds.setColor(ThemeManager.ct.primaryColor)
            ds.setUnderlineText(false)
        }
    }

    companion object {
        private val TAG: String = "AcceptPrivacyFragment"
        /**
         * Action of the broadcast sent once the user agrees.
         */
        const val ACCEPT_PRIVACY_POLICY = "accept_privacy_policy"
        const val INTENT_PRIVACY_POLICY_RESULT_DISGREE: String = "INTENT_PRIVACY_POLICY_RESULT_DISGREE"
    }
}
