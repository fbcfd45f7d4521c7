/*
 * Orders daily emojis by score, highest first, by swapping the operands to compareValues.
 */
package com.velvavo.mojito.main

import com.velvavo.mojito.common.network.model.DailyEmoji

class ScoreDescendingComparator : Comparator<DailyEmoji> {
    override fun compare(a: DailyEmoji, b: DailyEmoji): Int = compareValues(b.score, a.score)
}
