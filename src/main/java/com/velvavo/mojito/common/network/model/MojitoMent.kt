/*
 * Wraps a single display message string in an immutable value.
 */
package com.velvavo.mojito.common.network.model

data class MojitoMent(
    val displayMsg: String
)
