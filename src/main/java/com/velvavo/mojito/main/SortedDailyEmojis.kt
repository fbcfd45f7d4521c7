/*
 * Returns a new list of the observer's daily emojis, sorted by descending score.
 */
package com.velvavo.mojito.main

internal fun ShakeItObserver.sortedDailyEmojis() =
    shakeIt.dailyEmojiList.sortedWith(ScoreDescendingComparator())
