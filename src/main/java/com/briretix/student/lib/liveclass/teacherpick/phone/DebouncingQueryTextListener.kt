/*
 * Turns SearchView text changes into one callback fired after typing pauses: each change cancels
 * the previous job and launches a new coroutine in the lifecycle's scope, which waits
 * debouncePeriod milliseconds and then calls the callback. Submits are left to SearchView.
 */
package com.briretix.student.lib.liveclass.teacherpick.phone

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncingQueryTextListener(
    lifecycle: Lifecycle,
    private val onDebouncingQueryTextChange: (String) -> Unit
) : SearchView.OnQueryTextListener {
    var debouncePeriod: Long = 500
    private val coroutineScope = lifecycle.coroutineScope
    private var searchJob: Job? = null
    override fun onQueryTextSubmit(query: String?) = false

    // Cancels the pending search and reports the text only after debouncePeriod without further changes
    override fun onQueryTextChange(newText: String?): Boolean {
        searchJob?.cancel()
        searchJob = coroutineScope.launch {
            // A null text still cancels the earlier job but reports nothing.
            newText?.let {
                delay(debouncePeriod)
                onDebouncingQueryTextChange(newText)
            }
        }
        return false
    }
}
