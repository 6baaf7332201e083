package com.briretix.student.lib.navigation

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigator

/**
 * The app layer's name for the show/hide fragment navigator of the base module.
 */
@Navigator.Name("fragment")
class VisibleFragmentNavigator(context: Context, manager: FragmentManager, containerId: Int) :
    cn.briretix.yxt.base.navigation.VisibleFragmentNavigator(context, manager, containerId)
