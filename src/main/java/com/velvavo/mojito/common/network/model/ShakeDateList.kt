/*
 * Wraps a list of shake date strings that defaults to empty.
 */
package com.velvavo.mojito.common.network.model

data class ShakeDateList(
    val shakeDateList: List<String> = emptyList()
)
