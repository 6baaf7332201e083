/*
 * Wraps single FragmentTransaction operations on a given FragmentManager: adding a fragment to a
 * container and optionally hiding the current one, replacing a container's content, showing a
 * hidden fragment, or adding with a back-stack entry. Each method begins and commits its own
 * transaction with commitAllowingStateLoss, so it can run after state is saved, but the change may
 * be lost if the activity is restored.
 */
package cn.briretix.yxt.commonui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

object FragmentUtils {

    fun add(fragmentManager: FragmentManager, continerId: Int, destFragmet: Fragment, srcFragment: Fragment?) {
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(continerId, destFragmet)
        if (srcFragment != null) {
            fragmentTransaction.hide(srcFragment)
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun replace(fragmentManager: FragmentManager?, continerId: Int, destFragmet: Fragment) {
        // A null manager makes the call do nothing.
        fragmentManager?:return
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(continerId, destFragmet)
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun show(fragmentManager: FragmentManager, destFragmet: Fragment) {
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.show(destFragmet)
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun addBack(fragmentManager: FragmentManager, continerId: Int, destFragmet: Fragment, srcFragment: Fragment?) {
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(continerId, destFragmet)
        if (srcFragment != null) {
            fragmentTransaction.hide(srcFragment)
        }
        // Recording with a null name lets back navigation pop this add and undo the hide of
        // srcFragment.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
    }
}
