package com.briretix.student.lib.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.LoginResp
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

/**
 * Student variant with its own layout. The base onViewCreated still requires ivBanner and
 * ivHeaderBox in it.
 */
class StudentHomeFragment : HomeFragment() {
    private val TAG = StudentHomeFragment::class.java.canonicalName

    private lateinit var contactUsLayout: View
    private lateinit var rightLayout: View

    private var hotlinePopup: PopupWindow? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        YXTLog.i(TAG, "On create view of StudentHomeFragment.")
        return inflater.inflate(R.layout.fragment_home_student, container, false)
    }

    override fun onResume() {
        super.onResume()
        YXTLog.i(TAG, "On resume of StudentHomeFragment.")
    }

    /**
     * Does not call super, so shortcut tiles and container1..3 are never set up here.
     */
    override fun onViewCreatedInternal(view: View) {
        contactUsLayout = view.findViewById(R.id.contactUsLayout)

        val loginUser: LoginResp? = MainApplication.getApplication().getUser()
        if (null != loginUser && !TextUtils.isEmpty(loginUser.myServicePhone)) {
            contactUsLayout.visibility = View.VISIBLE
            contactUsLayout.setOnClickListener {
                // The phone number is captured when the view is created. Later changes to
                // loginUser are not seen.
                showHotlinePopup(loginUser.myServicePhone)
            }
        } else {
            contactUsLayout.visibility = View.GONE
        }

        rightLayout = view.findViewById(R.id.rightLayout)
        if (OrgSettingUtil.getInstance().isEnableMall) {
            rightLayout.visibility = View.VISIBLE
        } else {
            rightLayout.visibility = View.GONE
        }
    }

    private fun showHotlinePopup(hotline: String) {
        val popupWidth: Int = ViewUnitConversionUtil.dp2px(activity, 190f)
        val popupHeight: Int = ViewUnitConversionUtil.dp2px(activity, 120f)

        // The popup is built once and reused. Only the phone text is refreshed on each show.
        if (null == hotlinePopup) {
            val contentView = LayoutInflater.from(activity).inflate(
                    R.layout.popup_consumer_hotline,
                    null
            )
            // Requests hidden status and navigation bars for the popup's window while it is shown.
            contentView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)

            // A focusable popup combined with outside-touchable lets a tap outside dismiss it.
            hotlinePopup = PopupWindow(contentView, popupWidth, popupHeight, true)
            hotlinePopup!!.isOutsideTouchable = true
            hotlinePopup!!.elevation = 20.0F
        }

        val popContentView = hotlinePopup?.contentView
        if (null != popContentView) {
            val tvPhone = popContentView.findViewById<TextView>(R.id.tv_consumer_phone)
            if (null != tvPhone) {
                tvPhone.text = String.format(getString(R.string.consumer_phone), hotline)
            }
        }
        // Places the popup left of the anchor, vertically centred on it. Example: popup 120,
        // anchor 40 gives y = -60 - 20 = -80 below the anchor's bottom, so both centres line up.
        hotlinePopup?.showAsDropDown(
                contactUsLayout, -popupWidth,
                -popupHeight / 2 - contactUsLayout.height / 2
        )
    }
}
