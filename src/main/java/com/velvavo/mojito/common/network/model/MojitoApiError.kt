/*
 * Throwable carrying an error code and optional message, for example "E1(null)".
 */
package com.velvavo.mojito.common.network.model

class MojitoApiError(
    val errorMessage: String?,
    val errorCode: String
) : Exception("$errorCode($errorMessage)")
