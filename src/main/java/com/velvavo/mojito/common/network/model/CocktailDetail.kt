/*
 * Holds one cocktail's id, two names, color string, type and a mutable count. It implements
 * Parcelable by hand, so it can be passed through Android bundles and intents.
 */
package com.velvavo.mojito.common.network.model

import android.os.Parcel
import android.os.Parcelable
import com.velvavo.mojito.common.model.CocktailType

data class CocktailDetail(
    val cocktailId : Int = 1,
    val cocktailKoreanName : String = "",
    val cocktailEnglishName : String = "",
    val rgbValue : String = "",
    val type : CocktailType = CocktailType.A,
    var cocktailCount : Int = 0
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly; type is written by
     * name and rebuilt with valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(cocktailId)
            writeString(cocktailKoreanName)
            writeString(cocktailEnglishName)
            writeString(rgbValue)
            writeString(type.name)
            writeInt(cocktailCount)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CocktailDetail> {
            override fun createFromParcel(parcel: Parcel): CocktailDetail = with(parcel) {
                // Reads fields in the order written; a null string or an unknown type name throws
                // instead of defaulting.
                CocktailDetail(readInt(), readString()!!, readString()!!, readString()!!, CocktailType.valueOf(readString()!!), readInt())
            }

            override fun newArray(size: Int): Array<CocktailDetail?> = arrayOfNulls(size)
        }
    }
}
