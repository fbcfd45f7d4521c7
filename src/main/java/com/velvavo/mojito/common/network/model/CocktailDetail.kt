package com.velvavo.mojito.common.network.model

import android.os.Parcelable
import com.velvavo.mojito.common.model.CocktailType
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so CocktailDetail() is valid; only cocktailCount is mutable.
 */
@Parcelize
data class CocktailDetail(
    val cocktailId : Int = 1,
    val cocktailKoreanName : String = "",
    val cocktailEnglishName : String = "",
    val rgbValue : String = "",
    val type : CocktailType = CocktailType.A,
    var cocktailCount : Int = 0
): Parcelable
