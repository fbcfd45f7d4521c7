package com.velvavo.mojito.common.utils

/**
 * Content handed out once: getContentIfNotHandled returns it on the first call and null after.
 */
class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
