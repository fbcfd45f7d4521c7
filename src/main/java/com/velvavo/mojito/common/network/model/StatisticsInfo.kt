/*
 * Holds usage statistics and flattens them into a Parcel by hand. writeToParcel writes the scalar
 * fields in declaration order, each list as its size followed by its items, and the paid flag as
 * an int. Creator rebuilds the object by reading in that same order, passing list items to each
 * element type's CREATOR.
 */
package com.velvavo.mojito.common.network.model

import android.os.Parcel
import android.os.Parcelable

data class StatisticsInfo(
    val totalShakeCount: Int = 0,
    val emojiDetailList: List<EmojiDetail> = emptyList(),
    val cocktailDetailList: List<CocktailDetail> = emptyList(),
    val notBlankStoryCount: Int = 0,
    val storyWordCount: Int = 0,
    val paid: Boolean = false
) : Parcelable {

    /**
     * The order of these writes is the wire format. Reordering any write without the matching read
     * in createFromParcel misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(totalShakeCount)
            writeInt(emojiDetailList.size)
            emojiDetailList.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeInt(cocktailDetailList.size)
            cocktailDetailList.forEach {
                it.writeToParcel(parcel, 0)
            }
            writeInt(notBlankStoryCount)
            writeInt(storyWordCount)
            // paid is written as an int, 1 or 0, and read back as true for any non-zero value.
            writeInt(if (paid) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StatisticsInfo> {

        override fun createFromParcel(parcel: Parcel): StatisticsInfo {
            return StatisticsInfo(
                totalShakeCount = parcel.readInt(),
                emojiDetailList = parcel.readInt().let { count ->
                    ArrayList<EmojiDetail>(count).apply {
                        var size = count
                        // Reads exactly count items. For example, a stored size of 2 gives two
                        // EmojiDetail reads before the cocktail size is read.
                        while (size != 0) {
                            add(EmojiDetail.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    }
                },
                cocktailDetailList = parcel.readInt().let { count ->
                    ArrayList<CocktailDetail>(count).apply {
                        var size = count
                        while (size != 0) {
                            add(CocktailDetail.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    }
                },
                notBlankStoryCount = parcel.readInt(),
                storyWordCount = parcel.readInt(),
                paid = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StatisticsInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatisticsInfo> = Creator()
    }
}
