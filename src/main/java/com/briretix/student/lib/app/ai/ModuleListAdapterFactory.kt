/*
 * Holds a function object that builds a new ModuleListAdapter on every invoke.
 */
package com.briretix.student.lib.app.ai

import com.briretix.student.lib.app.ai.adapter.ModuleListAdapter

val ModuleListAdapterFactory = object : () -> ModuleListAdapter {
    override fun invoke(): ModuleListAdapter {
        return ModuleListAdapter()
    }
}
