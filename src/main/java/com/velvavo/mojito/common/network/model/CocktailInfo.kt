/*
 * Holds one cocktail's id, two names, an rgbValue string and a CocktailType. It is Parcelable:
 * writeToParcel writes these in field order and createFromParcel reads them back in that same
 * order.
 */
package com.velvavo.mojito.common.network.model

import android.os.Parcel
import android.os.Parcelable
import com.velvavo.mojito.common.model.CocktailType

data class CocktailInfo(
    val cocktailId: Int = 0,
    val koreanName: String = "",
    val englishName: String = "",
    val rgbValue: String = "",
    val glassType: CocktailType = CocktailType.A
): Parcelable {
    companion object CREATOR : Parcelable.Creator<CocktailInfo> {
        override fun createFromParcel(parcel: Parcel): CocktailInfo {
            // Order must match writeToParcel exactly; each !! throws if a string slot was null,
            // and valueOf throws for an unknown constant name.
            return CocktailInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                CocktailType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CocktailInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cocktailId)
        parcel.writeString(koreanName)
        parcel.writeString(englishName)
        parcel.writeString(rgbValue)
        // The enum is written by name, so renaming a constant breaks valueOf when reading.
        parcel.writeString(glassType.name)
    }
}
