/*
 * Sets up a NavHostFragment's controller by registering a VisibleFragmentNavigator on the host's
 * child fragment manager and container id. It then inflates graph navId, overrides its start
 * destination with startId and installs the graph with bundle as the start arguments.
 */
package com.briretix.student.lib.navigation

import android.content.Context
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment

class NavgationHelper {
    companion object {
        val INSTANCE = NavgationHelper()
    }

    fun bindNavigation(
        context: Context,
        navHostFragment: NavHostFragment,
        navId: Int = 0,
        startId: Int = 0,
        bundle: Bundle?
    ) {
        val navigationController = navHostFragment.navController
        // Registered before inflation so graph destinations that use this navigator's type can be
        // resolved.
        navigationController.navigatorProvider.addNavigator(
            VisibleFragmentNavigator(
                context,
                navHostFragment.childFragmentManager,
                navHostFragment.id
            )
        )
        val navGraph = navigationController.navInflater.inflate(navId)
        navGraph.setStartDestination(startId)
        navigationController.setGraph(navGraph, bundle)
    }
}
