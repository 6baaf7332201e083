package com.briretix.student.lib.liveclass.fastlive.util

/** The live-class roles of the module, under the name the fast-live screens import. */
typealias Role = cn.briretix.yxt.base.liveclass.util.Role
