/*
 * Wraps a request outcome as success, server error, I/O failure or other failure, each fixing a
 * matching NetworkState at construction.
 */
package com.velvavo.mojito.common.network.model

import java.io.IOException

sealed class NetworkResponse<out T>(val state: NetworkState) {
    data class Success<out T : Any>(val data: T) : NetworkResponse<T>(state = NetworkState.Success)
    data class ApiError(val message: String?, val code: String) : NetworkResponse<Nothing>(
        state = NetworkState.ApiError(code = code, message = message)
    )

    data class NetworkError(val error: IOException) : NetworkResponse<Nothing>(state = NetworkState.Error(error))
    /**
     * Both failure kinds map to NetworkState.Error, so state alone cannot tell an IOException from
     * an unknown throwable.
     */
    data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing>(state = NetworkState.Error(error))
}
