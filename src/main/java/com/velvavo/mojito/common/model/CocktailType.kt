/*
 * Five fixed constants; CocktailDetail keeps one and parcels it by name.
 */
package com.velvavo.mojito.common.model

enum class CocktailType {
    A, B, C, D, F
}
