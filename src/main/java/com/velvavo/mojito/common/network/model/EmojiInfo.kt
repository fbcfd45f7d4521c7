/*
 * Describes an emoji with id, optional image URL, title, score, color string and positive/negative
 * type, and lets it travel through an Android Parcel. writeToParcel and CREATOR must stay in
 * matching field order for the round trip to work.
 */
package com.velvavo.mojito.common.network.model

import android.os.Parcel
import android.os.Parcelable
import com.velvavo.mojito.common.model.EmojiPosNeg

data class EmojiInfo(
    val emojiId: Int,
    val imgUrl: String?,
    val title: String,
    val score: Int,
    val rgbValue: String,
    val emojiType: EmojiPosNeg,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(emojiId)
            writeString(imgUrl)
            writeString(title)
            writeInt(score)
            writeString(rgbValue)
            // The enum travels as its name, so createFromParcel can rebuild it with valueOf.
            writeString(emojiType.name)
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmojiInfo> {
            override fun createFromParcel(parcel: Parcel): EmojiInfo {
                with(parcel) {
                    // Reads follow write order; only imgUrl may come back null. A missing string
                    // or an unknown enum name throws here.
                    return EmojiInfo(
                        readInt(),
                        readString(),
                        readString()!!,
                        readInt(),
                        readString()!!,
                        EmojiPosNeg.valueOf(readString()!!)
                    )
                }
            }

            override fun newArray(size: Int): Array<EmojiInfo?> = arrayOfNulls(size)
        }
    }
}
