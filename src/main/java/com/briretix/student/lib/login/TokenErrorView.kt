package com.briretix.student.lib.login

import android.content.Context
import android.util.AttributeSet

/**
 * The log-in screen's banner for a rejected token; the module's view under the name the app
 * layer's layout uses.
 */
class TokenErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : cn.briretix.yxt.login.view.TokenErrorView(context, attrs, defStyleAttr)
