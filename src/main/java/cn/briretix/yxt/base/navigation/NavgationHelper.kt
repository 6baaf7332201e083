/*
 * Shared singleton that adds VisibleFragmentNavigator to a NavHostFragment, then inflates navId
 * and sets it with a caller-chosen start destination and arguments.
 */
package cn.briretix.yxt.base.navigation

import android.content.Context
import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

class NavgationHelper {

    companion object {
        val INSTANCE = NavgationHelper()
    }

    /**
     * 1.
     * 添加自定义Navigator，用来替换非show/hide的fragment加载方式
     * 2.
     * 加载指定navigation id和fragment id
     *
     * @param navHostFragment
     * @param startId 起始fragment的id
     */
    fun bindNavigation(
        context: Context,
        navHostFragment: NavHostFragment,
        navId: Int = 0,
        startId: Int = 0,
        bundle: Bundle?
    ) {

        val navController = navHostFragment.navController
        /*
        如果需要使用非replace方式加载页面
        参数传childFragmentManager
         */
        navController.navigatorProvider.addNavigator(
            VisibleFragmentNavigator(
                context,
                navHostFragment.childFragmentManager,
                navHostFragment.id
            )
        )
        val graph = navController.navInflater.inflate(navId)
        // Overrides the graph's own start destination, so callers must pass an id present in that
        // graph.
        graph.startDestination = startId

        // The bundle, possibly null, becomes the start destination's arguments.
        navController.setGraph(graph, bundle)

    }
}
