/*
 * Holds one day's shake record, its emoji history and cocktail, and flattens it into a Parcel by
 * hand; writeToParcel and Creator must agree on field order.
 */
package com.velvavo.mojito.common.network.model

import android.os.Parcel
import android.os.Parcelable

data class ShakeItInfo(
    val dailyShakeHistId: Int = 0, // 일일 쉐이크 이력 id
    val memberId: Int = 0, // 회원번호
    val yearMonthDay: String = "", // 기록 년월일
    val yearMonth: String = "", // 기록 년월
    val emojiCount: Int = 0, // 기록횟수
    val totalScore: Int = 0, // 당일 기록 총점
    val resultMsg: String = "", // 점수에 대한 기록 메세지 
    val title: String? = null, // 기록에 대한 칵테일의 title
    val story: String? = null, // 기록에 대한 칵테일의 story
    val mixRgbValue: String? = null, // 기록에 대한 믹스 RGB 코드값
    val dailyEmojiList: List<DailyEmoji> = emptyList(), // 일일 이모지 이력
    val cocktail: CocktailInfo = CocktailInfo()
) : Parcelable {
    /**
     * Zero marks no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, and createFromParcel reads them back in exactly this
     * order, so any change here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dailyShakeHistId)
        parcel.writeInt(memberId)
        parcel.writeString(yearMonthDay)
        parcel.writeString(yearMonth)
        parcel.writeInt(emojiCount)
        parcel.writeInt(totalScore)
        parcel.writeString(resultMsg)
        parcel.writeString(title)
        parcel.writeString(story)
        parcel.writeString(mixRgbValue)
        // The list size goes first so the reader knows how many emoji entries follow.
        parcel.writeInt(dailyEmojiList.size)
        dailyEmojiList.forEach { it.writeToParcel(parcel, 0) }
        cocktail.writeToParcel(parcel, 0)
    }

    class Creator : Parcelable.Creator<ShakeItInfo> {
        override fun createFromParcel(parcel: Parcel): ShakeItInfo {
            // The three non-null strings use !!, so a null read there throws.
            return ShakeItInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                ArrayList<DailyEmoji>().apply {
                    // Reads the stored count, for example 3, then builds that many DailyEmoji
                    // entries.
                    repeat(parcel.readInt()) {
                        add(DailyEmoji.CREATOR.createFromParcel(parcel))
                    }
                },
                CocktailInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ShakeItInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShakeItInfo> = Creator()
    }
}
