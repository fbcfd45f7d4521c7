package com.velvavo.mojito.common.network.model

/**
 * Only the history id has a default of 0; the other four fields must always be given.
 */
data class ShakeItEmoji(
    val dailyEmojiHistId: Int = 0, // 일일 이모지 이력 id
    val emojiId: Int, // 이모지 id
    val score: Int, // 이모지에 대한 사용자 평가
    val yearMonth: String, // 기록 년월
    val yearMonthDay: String // 기록 년월일
)
