/*
 * Carries an app type with its parameter map, as a Serializable value.
 */
package com.briretix.student.lib.web

import java.io.Serializable

data class WebViewParams
/**
 * 跳转
 * */(val appType: String, val params: Map<String, Any?>) : Serializable
