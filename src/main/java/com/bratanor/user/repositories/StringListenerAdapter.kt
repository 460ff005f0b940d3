/*
 * Wraps a string callback in a class that forwards each string unchanged.
 */
package com.bratanor.user.repositories

class StringListenerAdapter(private val listener: (String) -> Unit) : (String) -> Unit {
    override operator fun invoke(resource: String) {
        listener(resource)
    }
}
