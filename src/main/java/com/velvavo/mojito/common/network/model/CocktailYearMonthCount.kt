/*
 * Pairs a yearMonth string with an integer totalCount.
 */
package com.velvavo.mojito.common.network.model

data class CocktailYearMonthCount(
    val yearMonth: String,
    val totalCount: Int
)
