/*
 * Shows the live-class member list, keeps it sorted, and lets the user filter it by name or open a
 * one-option menu for a member. onCreate takes MemberViewModel and FastLiveViewModel from the
 * activity. onViewCreated then wires the list, the search bar and the menu, and starts observing
 * four LiveData streams. Full-list updates, per-member status changes and offline refresh ticks
 * all end in the adapter, and every list handed to the adapter passes through sort. Search mode is
 * read from llSearch visibility, so the click handlers and handleMemberList must keep that flag
 * consistent.
 */
package com.briretix.student.lib.liveclass.fastlive.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.FragmentMemberBinding
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.fastlive.LiveStatus
import com.briretix.student.lib.liveclass.fastlive.adapter.MemberListAdapter
import com.briretix.student.lib.liveclass.fastlive.getPosition
import com.briretix.student.lib.liveclass.fastlive.model.MemberBean
import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.liveclass.fastlive.view.CommonBottomSelectionDialog
import com.briretix.student.lib.liveclass.fastlive.viewmodel.MemberViewModel

class MemberFragment : BaseFragment() {
    companion object {
        fun newInstance() = MemberFragment()
    }

    private lateinit var fragmentMemberBinding: FragmentMemberBinding
    private lateinit var fastLiveViewModel: FastLiveViewModel
    lateinit var memberViewModel: MemberViewModel

    private val memberListAdapter: MemberListAdapter by lazy { MemberListAdapter() }

    override fun screenOrientation() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so they are shared with anything else using
        // that activity's provider. They must be set here, before onViewCreated reads them.
        memberViewModel = ViewModelProvider(requireActivity()).get(MemberViewModel::class.java)
        fastLiveViewModel = ViewModelProvider(requireActivity()).get(FastLiveViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentMemberBinding = FragmentMemberBinding.inflate(inflater, container, false)
        return fragmentMemberBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentMemberBinding.rvMemberList.layoutManager =
            LinearLayoutManager(context)
        fragmentMemberBinding.rvMemberList.adapter = memberListAdapter

        // The watcher is attached only while searching. The list is cleared until the user types,
        // matching what an empty keyword does.
        fragmentMemberBinding.ivSearch.setOnClickListener {
            fragmentMemberBinding.rlHeader.visibility = View.GONE
            fragmentMemberBinding.llSearch.visibility = View.VISIBLE
            fragmentMemberBinding.etInput.addTextChangedListener(textWatcher)
            fragmentMemberBinding.etInput.requestFocus()
            SoftKeyboardUtil.openSoftKeyboard(fragmentMemberBinding.etInput)
            setAdapterData(null)
        }
        // The watcher is removed before setText(""), so clearing the field does not trigger a
        // search. The full view-model list is then restored.
        fragmentMemberBinding.tvCancel.setOnClickListener {
            fragmentMemberBinding.rlHeader.visibility = View.VISIBLE
            fragmentMemberBinding.llSearch.visibility = View.GONE
            fragmentMemberBinding.etInput.removeTextChangedListener(textWatcher)
            fragmentMemberBinding.etInput.setText("")
            SoftKeyboardUtil.closeSoftKeyboard(mContext, fragmentMemberBinding.etInput)
            setAdapterData(memberViewModel.memberListLiveData.value)
        }
        // While searching, clearing the text fires the watcher with an empty keyword, which
        // empties the list.
        fragmentMemberBinding.ivClear.setOnClickListener {
            fragmentMemberBinding.etInput.setText("")
        }


        // The menu opens only when the live status is not PAUSE. The option list always has one
        // entry, whose label depends on isProhibition, so position 0 is the only real choice.
        memberListAdapter.onMore = {
            if (fastLiveViewModel.liveStatusLiveData.value != LiveStatus.PAUSE) {
                var list: List<String> = listOf(getString(R.string.prohibition))
                if (it.isProhibition) {
                    list = listOf(getString(R.string.cancle_prohibition))

                }
                CommonBottomSelectionDialog.newInstance(
                    list,
                ) { position: Int ->
                    when (position) {
                        0 -> {
                            // Sends the member's userId together with its current isProhibition
                            // flag.
                            memberViewModel.sendC3OrC4Cmd(it.userId, it.isProhibition)
                        }
                        else -> {
                        }
                    }
                }
                    .show(childFragmentManager, CommonBottomSelectionDialog.TAG)
            }
        }
        observeLiveData()
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Filters on every keystroke, using the whole current text rather than the changed range.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            keywordSearch(s)

        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    private fun observeLiveData() {

        observe(memberViewModel.memberListLiveData, ::handleMemberList)
        observe(memberViewModel.statusChangeMembersLiveData, ::handleStatusChangeMembers)
        observe(memberViewModel.onlineMemberNumberLiveData, ::handleOnlineMemberNumber)
        observe(memberViewModel.isNeedRefreshOfflineMembers, ::handleRefreshOfflineMembers)
    }


    /**
     * In search mode, a new full list re-runs the filter with the current text instead of
     * replacing the results.
     */
    fun handleMemberList(memberList: List<MemberBean>) {
        if (fragmentMemberBinding.llSearch.visibility == View.VISIBLE) {
            keywordSearch(fragmentMemberBinding.etInput.text)
        } else {
            setAdapterData(memberList)
        }
    }

    /**
     * Each changed member replaces the adapter entry with the same userId. Members not currently
     * shown, such as those filtered out by a search, are skipped. The list is then re-sorted,
     * since online state or offline time may have changed its order.
     */
    fun handleStatusChangeMembers(it: List<MemberBean>) {
        it.forEach {
            val position = memberListAdapter.data.getPosition(it.userId)
            if (position != -1) {
                memberListAdapter.setData(position, it)
            }
        }
        sort(memberListAdapter.data)
    }

    fun handleOnlineMemberNumber(it: Int) {

        // The total is the size of the full view-model list, so a search does not change it.
        val size = memberViewModel.memberListLiveData.value?.size ?: 0
        fragmentMemberBinding.tvClassMemberNum.text = getString(
            R.string.your_class,
            it.toString(),
            size.toString()
        )
    }

    fun handleRefreshOfflineMembers(isNeedRefresh: Boolean) {
        //给所有离线成员的list item发送局部刷新请求
        if (isNeedRefresh) {
            // Only offline rows that have an offlineTime are notified, each by its own position,
            // so other rows are not rebound.
            memberListAdapter.data.forEach {
                if (!it.isOnline && it.offlineTime != null) {
                    val itemPosition = memberListAdapter.getItemPosition(it)
                    memberListAdapter.notifyItemChanged(itemPosition)
                }
            }
        }
    }

    /**
     * A null keyword does nothing, and an empty one clears the list. Otherwise the filter does a
     * case-sensitive substring match on userName over the full view-model list, and a null
     * userName never matches. For example, "an" matches "Dana" but not "Anna".
     */
    internal fun keywordSearch(keyword: CharSequence?) {
        keyword?.let {
            if (it.isEmpty()) {
                setAdapterData(null)
                return
            }
            val list = ArrayList<MemberBean>()
            memberViewModel.memberListLiveData.value?.forEach {
                if (it.userName?.contains(keyword) == true) {
                    list.add(it)
                }
            }
            if (list.isEmpty()) {
                // On no match the adapter keeps its previous rows; they are only hidden.
                showSearchEmptyView()
            } else {
                setAdapterData(list)
            }
        }
    }

    private fun showSearchEmptyView() {
        fragmentMemberBinding.llEmpty.visibility = View.VISIBLE
        fragmentMemberBinding.rvMemberList.visibility = View.GONE

    }

    /**
     * Always reverses showSearchEmptyView before sorting, so a later match makes the list visible
     * again.
     */
    private fun setAdapterData(data: List<MemberBean>?) {
        fragmentMemberBinding.llEmpty.visibility = View.GONE
        fragmentMemberBinding.rvMemberList.visibility = View.VISIBLE
        sort(data)

    }

    // Online members first, then most recently offline, then by name; a null list clears the adapter
    fun sort(data: List<MemberBean>?) {

        // False sorts before true, so online members come first. A null offlineTime counts as 0,
        // which puts it last among offline members. Example: online "Bo", offline "Al" at 200 and
        // offline "Cy" at 100 come out as Bo, Al, Cy.
        val list = data?.sortedWith(
            compareBy<MemberBean> {
                !it.isOnline
            }.thenByDescending {
                it.offlineTime ?: 0
            }.thenBy {
                it.userName ?: ""
            })
        memberListAdapter.setList(list)
    }

}
