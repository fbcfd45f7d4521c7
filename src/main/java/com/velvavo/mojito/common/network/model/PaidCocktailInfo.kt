/*
 * Holds a cocktail's Korean name, color value, type, alcohol fields, ingredients and an optional
 * message, with no behavior.
 */
package com.velvavo.mojito.common.network.model

import com.velvavo.mojito.common.model.CocktailType

data class PaidCocktailInfo(
    val koreanName: String,
    val rgbValue: String,
    val type: CocktailType,
    val alcohol: String,
    val alcoholGrade: String,
    val ingredients: List<String>,
    val cocktailMsg: String?,
)
