/*
 * Builds the EmojiDetail list by handing each daily emoji to mapToEmojiDetail.
 */
package com.velvavo.mojito.main

internal fun ShakeItObserver.buildEmojiDetailListViaMapper() =
    shakeIt.dailyEmojiList.map { it.mapToEmojiDetail() }
