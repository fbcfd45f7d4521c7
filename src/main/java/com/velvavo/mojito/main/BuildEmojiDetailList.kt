/*
 * Converts each daily emoji of the observer's shakeIt into an EmojiDetail, keeping list order.
 */
package com.velvavo.mojito.main

import com.velvavo.mojito.common.network.model.EmojiDetail

internal fun ShakeItObserver.buildEmojiDetailList() =
    shakeIt.dailyEmojiList.map { EmojiDetail(it.emojiId, it.emojiInfo.title, it.emojiInfo.rgbValue, it.score) }
