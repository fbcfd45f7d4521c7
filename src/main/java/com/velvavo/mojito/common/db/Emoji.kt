/*
 * Pairs an EmojiType with a score that defaults to 0, and is stored inside DailyShakeIt rows as
 * JSON. ShakeItDao adds and subtracts these scores per type.
 */
package com.velvavo.mojito.common.db

import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.network.model.ShakeItEmoji
import com.velvavo.mojito.common.utils.MojitoDateFormatter

data class Emoji(
    val type: EmojiType,
    val score: Int = 0
) {

    /**
     * Builds the network form for a date. emojiId comes from type.emojiId.
     */
    fun mapToShakeItEmoji(date: String): ShakeItEmoji {
        // yearMonth is derived from the date by dayToMonth, while yearMonthDay passes the date
        // through unchanged.
        return ShakeItEmoji(
            emojiId = type.emojiId,
            score = score,
            yearMonth = MojitoDateFormatter.dayToMonth(date),
            yearMonthDay = date
        )
    }
}
