/*
 * Holds a live class's student list and keeps its online state current from websocket commands.
 * initData builds the list once from the HTTP response. observeLiveData then routes each command
 * LiveData of CCmdHandler into statusChangeMembersLiveData through handlers that update shared
 * MemberBean objects and the online count. A minute timer and the allow-speak handler set
 * isNeedRefreshOfflineMembers.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.briretix.yxt.http.bean.fastlive.GetLiveClassUserResp
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.fastlive.model.MemberBean
import com.briretix.student.lib.websocket.WebSocketManager
import com.briretix.student.lib.websocket.cmd.CCmdHandler
import com.briretix.student.lib.websocket.cmd.model.C3004Model
import com.briretix.student.lib.websocket.cmd.model.C3005Model
import com.briretix.student.lib.websocket.cmd.model.C3OrC4Model

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MemberViewModel : ViewModel() {

    internal val _tag = "MemberViewModel"

    /**
     * Set once initData has built the list; after that, initData does nothing.
     */
    var hasInitialized = false

    // 学生列表
    val memberListLiveData = MutableLiveData<List<MemberBean>>()

    // 初始化之后的状态变化刷新数据
    val statusChangeMembersLiveData = MediatorLiveData<List<MemberBean>>()

    // webSocket状态
    val isWebSocketConnectLiveData = MutableLiveData<Boolean>()

    // 在线人数，默认是0
    val onlineMemberNumberLiveData = MutableLiveData(0)

    // 是否需要刷新离线时间
    val isNeedRefreshOfflineMembers = MutableLiveData<Boolean>()

    /**
     * Taken from the shared WebSocketManager at creation; commands are received and sent through
     * it.
     */
    var cCmdHandler: CCmdHandler? =
        WebSocketManager.getInstance(FastLiveViewModel.WEB_SOCKET_TYPE)
            .getHandler(CCmdHandler::class.java) as CCmdHandler

    init {

        // States other than 0, 1 and 2 are ignored; postValue allows this callback to run on any
        // thread.
        cCmdHandler?.addWebSocketObserver {
            // 0: 已连接；1、2: 未连接
            when (it) {
                0 -> {
                    isWebSocketConnectLiveData.postValue(true)
                }
                1, 2 -> {
                    isWebSocketConnectLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * The list is set before observers are attached, so command handlers look members up in it.
     */
    fun initData(resp: GetLiveClassUserResp) {
        if (!hasInitialized) {
            viewModelScope.launch {
                memberListLiveData.value = genMemberList(resp)
                hasInitialized = true

                observeLiveData()
            }
        }
    }

    /**
     * Callbacks run on each new command value only while statusChangeMembersLiveData has an active
     * observer.
     */
    fun observeLiveData() {
        cCmdHandler?.let {
            viewModelScope.launch {
                statusChangeMembersLiveData.addSource(it.c3004CmdLiveData, ::initStatus)

                statusChangeMembersLiveData.addSource(it.c3005CmdLiveData, ::c3005ModelToMemberBean)

                statusChangeMembersLiveData.addSource(it.c3orC4CmdLiveData, ::c3OrC4ModelToMemberBean)

                statusChangeMembersLiveData.addSource(it.c24Or25CmdLiveData, AllowSpeakHandler(this@MemberViewModel))
            }
        }
    }

    /**
     * Sets the flag every 60 seconds until viewModelScope is cancelled; each call starts another
     * loop.
     */
    fun startPeriodicRefresh() {
        viewModelScope.launch {
            while (isActive) {
                delay(60 * 1000L)

                isNeedRefreshOfflineMembers.value = true
            }
        }
    }

    /**
     * Keeps entries with userType 1 and a non-null loginname, in response order; a null response
     * gives an empty list.
     */
    fun genMemberList(liveClassUserResp: GetLiveClassUserResp?) =
        mutableListOf<MemberBean>().apply {
            liveClassUserResp?.let {
                it.list.forEach { liveClassUser ->
                    if (liveClassUser.userType == 1) {
                        liveClassUser.loginname?.let { _ ->
                            add(
                                MemberBean(
                                    liveClassUser.name,
                                    liveClassUser.loginname!!,
                                    liveClassUser.avatarUrl,
                                    userType = liveClassUser.userType
                                )
                            )
                        }
                    }
                }
            }
        }

    /**
     * Once initStatusFlow returns, the online count becomes the number of online members in
     * statusChangeMembersLiveData; nothing is posted while that value is null.
     */
    fun initStatus(c3004Model: C3004Model) {
        viewModelScope.launch {
            initStatusFlow(c3004Model)
            statusChangeMembersLiveData.value?.let { memberList ->
                onlineMemberNumberLiveData.postValue(memberList.filter { member ->
                    member.isOnline
                }.size)
            }
        }
    }

    /**
     * Changed members reach statusChangeMembersLiveData through C3005StatusCollector, and errors
     * are only logged.
     */
    fun c3005ModelToMemberBean(c3005Model: C3005Model) {
        viewModelScope.launch {
            C3005MapFlow(flowOf(c3005Model), this@MemberViewModel)
                .catch(C3005CatchHandler(this@MemberViewModel))
                .collect(C3005StatusCollector(this@MemberViewModel))
        }
    }

    fun c3OrC4ModelToMemberBean(c3OrC4Model: C3OrC4Model) {
        viewModelScope.launch {
            C3OrC4ModelToMemberBeanFlow(c3OrC4Model, this@MemberViewModel)()
        }
    }

    fun handleIsAllowSpeak(isAllowSpeak: Boolean) {
        viewModelScope.launch {
            if (isAllowSpeak) {
                // The count is rebuilt from the online flags in memberListLiveData, and offline
                // times are marked for refresh.
                onlineMemberNumberLiveData.postValue(
                    memberListLiveData.value?.filter { memberBean ->
                        memberBean.isOnline
                    }?.size
                )

                isNeedRefreshOfflineMembers.value = true
            } else {
                // Every online member is marked offline with the current time, and the same list
                // is set again so observers are notified.
                memberListLiveData.value?.let { members ->
                    members.forEach { member ->
                        if (member.isOnline) {
                            member.isOnline = false
                            member.offlineTime = System.currentTimeMillis()
                        }
                    }

                    memberListLiveData.value = members
                }

                onlineMemberNumberLiveData.postValue(0)

                isNeedRefreshOfflineMembers.value = false
            }
        }
    }

    /**
     * Sends type 3 when isProhibition is true and 4 otherwise, for the given user.
     */
    fun sendC3OrC4Cmd(userId: String, isProhibition: Boolean) {
        val c3OrC4Model = C3OrC4Model(
            if (isProhibition) 3 else 4,
            userId,
            256
        )

        cCmdHandler?.sendCmd(C3OrC4Model.modelToCmd(c3OrC4Model))
    }
}
