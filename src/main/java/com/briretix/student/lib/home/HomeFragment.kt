/*
 * Builds the non-student home screen: a banner, an optional header logo and up to three shortcut
 * tiles. onViewCreated binds the banner and header views, then hands off to the open hook
 * onViewCreatedInternal, which subclasses replace. onActivityCreated runs after view creation and
 * fills the banner and logo through those bound views. Tapping a tile sends a broadcast with a
 * navigation item id and a label instead of navigating directly, and getInstance picks this class
 * or StudentHomeFragment.
 */
package com.briretix.student.lib.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.util.BriretixProp

open class HomeFragment : BaseFragment() {
    private val TAG = HomeFragment::class.java.canonicalName
    /**
     * Protected and bound in onViewCreated, so subclasses can use it. Any subclass layout must
     * contain ivBanner and ivHeaderBox, because loadOemLogo touches both in every branch.
     */
    protected lateinit var ivBanner: ImageView


    private lateinit var ivHeaderBox: ImageView
    private lateinit var container1: FrameLayout
    private lateinit var container2: FrameLayout
    private lateinit var container3: FrameLayout

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        YXTLog.i(TAG, "On create view of HomeFragment.")
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivHeaderBox = view.findViewById(R.id.ivHeaderBox)
        ivBanner = view.findViewById(R.id.ivBanner)
        // Runs after both views are bound, so the hook can rely on them.
        onViewCreatedInternal(view)
    }

    /**
     * An override replaces the whole shortcut setup. The three containers are bound only here, so
     * they stay uninitialised if a subclass does not call super.
     */
    open fun onViewCreatedInternal(view: View) {

        container1 = view.findViewById(R.id.container1)
        container2 = view.findViewById(R.id.container2)
        container3 = view.findViewById(R.id.container3)

        val isHasMiniLesson: Boolean = !OrgSettingUtil.getInstance().isDisableWkT
        // Lowest power bit grants live class access
        val isHasLiveClass: Boolean = MainApplication.getApplication().isTeacherOrAssistant &&
                !OrgSettingUtil.getInstance().isDisableLiveclass && (MainApplication.getApplication().user.powers and 1) != 0
        val isHasHomeWork: Boolean = MainApplication.getApplication().orgSettingResp.showZY

        // Tiles are added in a fixed order: mini lesson, live class, homework. That order decides
        // which container each tile lands in.
        val shortCutViewList: MutableList<ShortCutView> = mutableListOf()
        if (isHasMiniLesson) {
            val view: ShortCutView = ShortCutView(requireContext())
            view.updateNameAndImage(R.string.lc_create_mini, R.drawable.homemini)
            view.setOnClickListener {
                // All three tiles use this same action and the same extra keys. They differ only
                // in the id and label values.
                val intent = Intent("action jump")
                intent.putExtra("action jump id", R.id.nb_mini)
                intent.putExtra("action jump URL", "homenewMiniLesson")
                context?.sendBroadcast(intent)
            }
            shortCutViewList.add(view)
        }
        if (isHasLiveClass) {
            val view: ShortCutView = ShortCutView(requireContext())
            view.updateNameAndImage(R.string.lc_create_class, R.drawable.homelive)
            view.setOnClickListener {
                val intent = Intent("action jump")
                intent.putExtra("action jump id", R.id.nb_lc)
                intent.putExtra("action jump URL", "homenewLiveClass")
                context?.sendBroadcast(intent)
            }
            shortCutViewList.add(view)
        }
        if (isHasHomeWork) {
            // Homework gets the horizontal layout only when both other tiles exist, that is, when
            // it is the third tile. With fewer tiles it keeps the vertical layout.
            val view: ShortCutView = ShortCutView(requireContext(), isHasMiniLesson && isHasLiveClass)
            view.updateNameAndImage(R.string.lc_homework, R.drawable.homework)
            view.setOnClickListener {
                val intent = Intent("action jump")
                intent.putExtra("action jump id", R.id.nb_zy)
                intent.putExtra("action jump URL", "homenewNewHomework")
                context?.sendBroadcast(intent)
            }
            shortCutViewList.add(view)
        }

        // Tiles fill the containers front to back, and leftover containers get no child and no
        // rounded background. Example: with only mini lesson and homework enabled, mini goes in
        // container1, homework (vertical) goes in container2, and container3 stays bare.
        val containerList: MutableList<FrameLayout> = mutableListOf(container1, container2, container3)
        shortCutViewList.forEach { shortCutView ->
            if (containerList.isNotEmpty()) {
                val container = containerList.removeAt(0)
                container.addView(shortCutView)
                container.setBackgroundResource(R.drawable.bg_radius_8dp)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        YXTLog.i(TAG, "On resume of HomeFragment.")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called here because the banner views are bound in onViewCreated, which runs first.
        loadOemLogo()
    }

    private fun loadOemLogo() {

        val banner = OrgSettingUtil.getInstance().getBanner()
        // Chosen by role. It is the fixed banner when the org has no banner, and the placeholder
        // while a remote banner loads.
        val defaultFailDrawableId = if (MainApplication.getApplication().isStudent) {
            R.drawable.pchomestudent
        } else {
            R.drawable.pchometeacher
        }

        if (TextUtils.isEmpty(banner)) {
            // With no org banner, the header logo URL is built from the OEM server host plus a
            // fixed path that contains the OEM code.
            val oemServerHost: String = StringUtil.getOssHost(BriretixProp.getRealoem_server())
            val oemCode = BriretixProp.getOem()
            ivBanner.setImageResource(defaultFailDrawableId)

            // The theme can hide the header logo, in which case GONE removes the view from the
            // layout.
            if (!ThemeManager.ct.homeTopLogoHidden) {
                ivHeaderBox.visibility = View.VISIBLE
                val url: String = oemServerHost + "static/oeminfo/" + oemCode + "/ipad/logon.png"
                Glide.with(this)
                        .load(url)
                        .into(ivHeaderBox)

                YXTLog.i(TAG, "Logon url: $url")
            } else {
                ivHeaderBox.visibility = View.GONE
            }
        } else {
            // A custom banner replaces the header logo, so the header is hidden and the banner is
            // drawn with 8dp rounded corners.
            ivHeaderBox.visibility = View.GONE
            Glide.with(ivBanner)
                    .load(banner)
                    .transform(RoundedCorners(ViewUnitConversionUtil.dp2px(this.context, 8F)))
                    .placeholder(defaultFailDrawableId)
                    .into(ivBanner)
        }
    }

    override fun getName(): String {
        return "首页"
    }

    companion object {
        /**
         * Defaults to the non-student fragment. Passing true returns the student subclass, typed
         * as HomeFragment.
         */
        fun getInstance(isStudent: Boolean = false): HomeFragment {
            YXTLog.i("HomeFragment", "Is student on getInstance. $isStudent")
            return if (isStudent) StudentHomeFragment() else HomeFragment()
        }
    }
}
