package com.velvavo.mojito.common.db

import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.network.model.ShakeItEmoji
import com.velvavo.mojito.common.utils.MojitoDateFormatter

data class Emoji(
    val type: EmojiType,
    val score: Int = 0
) {

    /**
     * Builds the network form for a date. emojiPlace comes from type.emojiId, and emojiId and
     * userId are fixed values.
     */
    fun mapToShakeItEmoji(date: String): ShakeItEmoji {
        return ShakeItEmoji(
            emojiId = 0,
            emojiPlace = type.emojiId,
            emojiScore = score,
            month = MojitoDateFormatter.dayToMonth(date),
            dateId = date,
            userId = 1,
            statEmoji = null
        )
    }
}
