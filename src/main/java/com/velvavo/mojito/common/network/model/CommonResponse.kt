/*
 * Wraps a response code, an optional message and optional typed data.
 */
package com.velvavo.mojito.common.network.model

data class CommonResponse<T>(
    val code: String,
    val message: String?,
    val data: T?
)
