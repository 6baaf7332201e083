package cn.briretix.yxt.base.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import java.util.ArrayDeque

/**
 * Fragment navigator that hides the current fragment and shows (or adds) the next one instead of
 * replacing it, so pages below keep their views and state.
 */
@Navigator.Name("fragment")
open class VisibleFragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        if (manager.isStateSaved) {
            return null
        }
        var className = destination.className
        if (className[0] == '.') {
            className = context.packageName + className
        }
        val ft = manager.beginTransaction()
        var enterAnim = navOptions?.enterAnim ?: -1
        var exitAnim = navOptions?.exitAnim ?: -1
        var popEnterAnim = navOptions?.popEnterAnim ?: -1
        var popExitAnim = navOptions?.popExitAnim ?: -1
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = if (enterAnim != -1) enterAnim else 0
            exitAnim = if (exitAnim != -1) exitAnim else 0
            popEnterAnim = if (popEnterAnim != -1) popEnterAnim else 0
            popExitAnim = if (popExitAnim != -1) popExitAnim else 0
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }

        manager.primaryNavigationFragment?.let { ft.hide(it) }
        val tag = destination.id.toString()
        var frag = manager.findFragmentByTag(tag)
        if (frag != null) {
            frag.arguments = args
            ft.show(frag)
        } else {
            frag = instantiateFragment(context, manager, className, args)
            frag.arguments = args
            ft.add(containerId, frag, tag)
        }
        ft.setPrimaryNavigationFragment(frag)

        val destId = destination.id
        val backStack = backStack()
        val initialNavigation = backStack.isEmpty()
        val isSingleTopReplacement = navOptions != null && !initialNavigation &&
                navOptions.shouldLaunchSingleTop() && backStack.peekLast() == destId
        val isAdded = when {
            initialNavigation -> true
            isSingleTopReplacement -> {
                if (backStack.size > 1) {
                    manager.popBackStack(
                        backStackName(backStack.size, backStack.peekLast()!!),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    ft.addToBackStack(backStackName(backStack.size, destId))
                }
                false
            }
            else -> {
                ft.addToBackStack(backStackName(backStack.size + 1, destId))
                true
            }
        }
        if (navigatorExtras is Extras) {
            for ((view, name) in navigatorExtras.sharedElements) {
                ft.addSharedElement(view, name)
            }
        }
        ft.setReorderingAllowed(true)
        ft.commit()
        return if (isAdded) {
            backStack.add(destId)
            destination
        } else {
            null
        }
    }

    /** The back stack of destination ids that FragmentNavigator keeps privately. */
    @Suppress("UNCHECKED_CAST")
    private fun backStack(): ArrayDeque<Int> {
        val field = FragmentNavigator::class.java.getDeclaredField("mBackStack")
        field.isAccessible = true
        return field.get(this) as ArrayDeque<Int>
    }

    /** Same names as FragmentNavigator gives its entries, so its popBackStack finds them. */
    private fun backStackName(backStackIndex: Int, destId: Int): String = "$backStackIndex-$destId"
}
