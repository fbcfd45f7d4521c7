/*
 * Holds an emoji record with history, member and emoji ids, yearMonth and yearMonthDay strings, a
 * score, a YesNoType flag and a nested EmojiInfo. It converts to EmojiDetail or to the database
 * Emoji type. It is also Parcelable: writeToParcel writes the scalar fields in declaration order
 * and then the EmojiInfo inline, and createFromParcel reads them back in that same order.
 */
package com.velvavo.mojito.common.network.model

import android.os.Parcel
import android.os.Parcelable
import com.velvavo.mojito.common.db.Emoji
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.model.YesNoType

data class DailyEmoji(
    val dailyEmojiHistId: Int,
    val dailyShakeHistId: Int,
    val memberId: Int,
    val emojiId: Int,
    val yearMonth: String,
    val yearMonthDay: String,
    val score: Int,
    val shakeYn: YesNoType,
    val emojiInfo: EmojiInfo
) : Parcelable {
    /**
     * The title and rgbValue come from the nested emojiInfo, while the id and score come from this
     * record.
     */
    fun mapToEmojiDetail(): EmojiDetail {
        return EmojiDetail(emojiId, emojiInfo.title, emojiInfo.rgbValue, score)
    }

    /**
     * Turns the numeric emojiId into an EmojiType and pairs it with score.
     */
    fun mapToEmoji(): Emoji {
        return Emoji(EmojiType.getEmojiTypeById(emojiId), score)
    }

    companion object CREATOR : Parcelable.Creator<DailyEmoji> {
        override fun createFromParcel(parcel: Parcel): DailyEmoji {
            // The nested EmojiInfo is read last through its CREATOR because writeToParcel writes
            // its fields inline rather than as a separate parcelable.
            return DailyEmoji(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                YesNoType.valueOf(parcel.readString()!!),
                EmojiInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DailyEmoji?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dailyEmojiHistId)
        parcel.writeInt(dailyShakeHistId)
        parcel.writeInt(memberId)
        parcel.writeInt(emojiId)
        parcel.writeString(yearMonth)
        parcel.writeString(yearMonthDay)
        parcel.writeInt(score)
        // Written by constant name so YesNoType.valueOf can restore it.
        parcel.writeString(shakeYn.name)
        emojiInfo.writeToParcel(parcel, 0)
    }
}
