/*
 * Holds one emoji's id, name, color string and mutable count, and turns it into an Android Parcel
 * field by field so it can cross component boundaries. CREATOR rebuilds it by reading the same
 * four fields back in the same order.
 */
package com.velvavo.mojito.common.network.model

import android.os.Parcel
import android.os.Parcelable

data class EmojiDetail(
    val emojiId: Int = 1,
    val emojiName: String = "",
    val rgbValue: String = "",
    var emojiCount: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(emojiId)
            writeString(emojiName)
            writeString(rgbValue)
            writeInt(emojiCount)
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmojiDetail> {
            // Reads must follow writeToParcel's order exactly, since changing either side alone
            // misaligns every later field. A null string read throws through !!.
            override fun createFromParcel(parcel: Parcel): EmojiDetail {
                with(parcel) {
                    return EmojiDetail(
                        readInt(),
                        readString()!!,
                        readString()!!,
                        readInt(),
                    )
                }
            }

            override fun newArray(size: Int): Array<EmojiDetail?> = arrayOfNulls(size)
        }
    }
}
