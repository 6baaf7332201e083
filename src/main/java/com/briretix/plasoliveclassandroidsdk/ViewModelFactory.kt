/*
 * Creates any requested ViewModel reflectively through its no-argument constructor, and wraps
 * instantiation or access failures in RuntimeException.
 */
package com.briretix.plasoliveclassandroidsdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            // The model class needs an accessible no-argument constructor, as UpimeViewModel has.
            return modelClass.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
