package com.briretix.student.lib.liveclass.fastlive.util

/** The module's link states, under the name the fast-live screens import. */
typealias LiveConnectStatus = cn.briretix.yxt.fastlive.bean.LiveConnectStatus
