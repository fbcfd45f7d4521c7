/*
 * Models request progress as success, loading, a server error with code and optional message, or a
 * failure.
 */
package com.velvavo.mojito.common.network.model

sealed class NetworkState {
    object Success : NetworkState()
    object Loading : NetworkState()
    class ApiError(val code: String, val message: String? = null) : NetworkState()
    class Error(val throwable: Throwable? = null) : NetworkState()
}
