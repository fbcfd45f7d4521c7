package com.velvavo.mojito.common.utils

/**
 * Content handed out once: getContentIfNotHandled returns it on the first call and null after.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
