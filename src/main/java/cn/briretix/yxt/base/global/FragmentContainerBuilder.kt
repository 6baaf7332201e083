/*
 * Builds an Intent aimed at FragmentContainerActivity and launches it; each putExtra overload adds
 * one extra and returns the same builder, so extras can be chained before calling start or
 * startForResult.
 */
package cn.briretix.yxt.base.global

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * fragment容器activity意图构造
 */
class FragmentContainerBuilder(private val mContext: Context) {
    private val mIntent: Intent = Intent(mContext, FragmentContainerActivity::class.java)

    fun putExtra(name: String?, data: Serializable?): FragmentContainerBuilder {
        mIntent.putExtra(name, data)
        return this
    }

    fun putExtra(name: String?, data: Int): FragmentContainerBuilder {
        mIntent.putExtra(name, data)
        return this
    }

    fun putExtra(name: String?, data: String?): FragmentContainerBuilder {
        mIntent.putExtra(name, data)
        return this
    }

    fun start() {
        mContext.startActivity(mIntent)
    }

    /**
     * The stored context is cast to Activity, so this needs an Activity context; any other Context
     * type throws ClassCastException.
     */
    fun startForResult(requestCode: Int) {
        (mContext as Activity).startActivityForResult(mIntent, requestCode)
    }
}
