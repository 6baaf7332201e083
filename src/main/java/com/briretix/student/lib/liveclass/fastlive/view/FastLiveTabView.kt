/*
 * Builds a tab bar over a ViewPager2 whose pages are created up front and kept in fragmentList.
 * Call init once: it fills the titles and pages, then initView attaches the pager adapter and the
 * TabLayoutMediator and hooks up tab styling. updateTabStyle switches the text colour and
 * background of each tab's custom view as tabs are selected and unselected. A host can react to
 * the more icon through onMoreClick and hide it with setIvMoreVisible.
 */
package com.briretix.student.lib.liveclass.fastlive.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.ItemFastLiveTabBinding
import com.briretix.student.lib.databinding.LayoutFastLiveTabBinding
import com.briretix.student.lib.liveclass.fastlive.fragment.BriefIntroductionFragment
import com.briretix.student.lib.liveclass.fastlive.fragment.InteractionFragment
import com.briretix.student.lib.liveclass.fastlive.fragment.MemberFragment
import kotlin.math.abs

/**
 * Tab标签自定义实现
 */
class FastLiveTabView(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

      private lateinit var binding: LayoutFastLiveTabBinding
      /**
       * Pages in tab order; the adapter takes its item count from this list and hands back these
       * same instances rather than making new ones.
       */
      val fragmentList = arrayListOf<Fragment>()
      /**
       * Always holds three titles, while fragmentList may hold two; the tab count follows
       * fragmentList, so every title index the mediator asks for is in range.
       */
      private val tabTitleList = arrayListOf<String>()
      var onMoreClick: (() -> Unit)? = null

      init {
          binding = LayoutFastLiveTabBinding.inflate(LayoutInflater.from(context), this, true)
      }

      /**
       * Each call appends to both lists, so it is meant to run once. With showAssistantMember
       * false, or a user who is neither teacher nor assistant, only two pages are added.
       */
      fun init(showAssistantMember: Boolean) {
          context?.let {
              tabTitleList.add(it.getString(R.string.brief_introduction))
              tabTitleList.add(it.getString(R.string.interaction))
              tabTitleList.add(it.getString(R.string.member))
          }
          fragmentList.add(BriefIntroductionFragment.newInstance())  //简介
          fragmentList.add(InteractionFragment.newInstance())  //互动
          if (MainApplication.getApplication().isTeacherOrAssistant() && showAssistantMember) {
              fragmentList.add(MemberFragment.newInstance())  //班级成员，仅在老师、辅导老师端显示
          }
          initView()
      }

      fun initView() {
          // The host context must be a FragmentActivity, or this cast throws.
          binding.vpContainer.adapter = object : FragmentStateAdapter(context!! as FragmentActivity) {
              override fun getItemCount(): Int {
                  return fragmentList.size
              }

              override fun createFragment(position: Int): Fragment {
                  return fragmentList[position]
              }
          }
          TabLayoutMediator(binding.tlTabs, binding.vpContainer) { tab, i ->
              val tabBinding = ItemFastLiveTabBinding.inflate(LayoutInflater.from(this.context), this, true)
              tab.customView = tabBinding.root
              tabBinding.tvTabName.text = tabTitleList[i]
          }.attach()
          // The selection listener is added after attach, so the first tab's initial selection is
          // never reported to it and is styled here by hand.
          updateTabStyle(binding.tlTabs.getTabAt(0), true)
          binding.tlTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
              override fun onTabSelected(tab: TabLayout.Tab?) {
                  // With tab 2 selected while page 0 shows, the gap is 2, so the pager jumps
                  // straight to the page without animating through page 1.
                  if (abs(binding.tlTabs.selectedTabPosition - binding.vpContainer.currentItem) > 1) {
                      //强制不要滚动ViewPager2 只切换Fragment
                      binding.vpContainer.setCurrentItem(binding.tlTabs.selectedTabPosition, false)
                  }
                  updateTabStyle(tab, true)
              }

              override fun onTabUnselected(tab: TabLayout.Tab?) {
                  updateTabStyle(tab, false)
              }

              override fun onTabReselected(tab: TabLayout.Tab?) {

              }
          })
          // With no callback set, a tap on the icon does nothing.
          binding.ivMore.setOnClickListener {
              onMoreClick?.invoke()
          }
      }

      fun setIvMoreVisible(visible: Boolean) {
          binding.ivMore.visibility = if (visible) View.VISIBLE else View.GONE
      }

      /**
       * Does nothing for a null tab or one without a custom view, and otherwise binds that view
       * again to reach its label.
       */
      internal fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
          tab?.customView?.let {
              val binding = ItemFastLiveTabBinding.bind(it)
              if (isSelected) {
                  binding.tvTabName.setTextColor(ContextCompat.getColor(context, R.color.fl_neutral_colortext_primary))
                  binding.tvTabName.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_14dp_color_border_shallow)
              } else {
                  binding.tvTabName.setTextColor(ContextCompat.getColor(context, R.color.fl_neutral_colortext_tertiary))
                  binding.tvTabName.background = null
              }
          }
      }
}
