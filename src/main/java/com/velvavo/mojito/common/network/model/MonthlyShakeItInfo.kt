/*
 * Turns a month of shake records into a StatisticsInfo. The stored user info decides the path.
 * Paid users get each daily shake walked once: written entries are counted, their text lengths
 * summed, and cocktails and emojis tallied by id before both lists are sorted by descending count.
 * Other users get only the total and the cocktailList as received.
 */
package com.velvavo.mojito.common.network.model

import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.common.utils.extensions.isTrue

data class MonthlyShakeItInfo(
    val totalShakeCount: Int = 0,
    val dailyShakeList: List<ShakeItInfo> = emptyList(),
    val top3EmojiIds: List<Int> = emptyList(),
    val cocktailList: List<CocktailDetail> = emptyList(),
) {
    fun mapToStatisticsInfo(): StatisticsInfo {
        val userInfo = MojitoApp.prefs.userInfo

        if (userInfo?.isPaid.isTrue()) {
            val emotionList: MutableList<EmojiDetail> = mutableListOf()
            val cocktailDetailList: MutableList<CocktailDetail> = mutableListOf()
            var writingCount = 0
            var writingLength = 0

            dailyShakeList.forEach {
                val story = it.story
                val title = it.title

                // A day counts once if either its title or its story has non-blank text; a title
                // "Hi" with a blank story adds 1 here and 2 to writingLength.
                if (!story.isNullOrBlank() || !title.isNullOrBlank()) {
                    writingCount++
                }
                // Blank or null text adds 0, and otherwise the full character length is added, so
                // this is a character total rather than a word count.
                writingLength += if (story.isNullOrBlank()) 0 else story.length
                writingLength += if (title.isNullOrBlank()) 0 else title.length

                // cocktail
                val cocktail = it.cocktail
                // Each cocktail id gets a single entry, created with count 1 on first sight and
                // bumped in place afterwards, so three days with the same cocktail yield one entry
                // with count 3.
                val existingCocktail = cocktailDetailList.find { c -> c.cocktailId == cocktail.cocktailId }

                if (existingCocktail == null) {
                    cocktailDetailList.add(
                        CocktailDetail(
                            cocktailId = cocktail.cocktailId,
                            cocktailKoreanName = cocktail.koreanName,
                            cocktailEnglishName = cocktail.englishName,
                            rgbValue = cocktail.rgbValue,
                            type = cocktail.glassType,
                            cocktailCount = 1
                        )
                    )
                } else {
                    existingCocktail.cocktailCount += 1
                }

                // emoji
                it.dailyEmojiList.forEach { e ->
                    val emojiInfo = e.emojiInfo

                    // Emojis are tallied by summing score, not by occurrences: scores 3 and 2 for
                    // the same emoji give emojiCount 5.
                    val existingEmotion = emotionList.find { emotion ->
                        emotion.emojiId == emojiInfo.emojiId
                    }
                    if (existingEmotion == null) {
                        emotionList.add(
                            EmojiDetail(
                                emojiId = emojiInfo.emojiId,
                                emojiName = emojiInfo.title,
                                rgbValue = emojiInfo.rgbValue,
                                emojiCount = e.score,
                            )
                        )
                    } else {
                        existingEmotion.emojiCount += e.score
                    }
                }
            }
            // The sorts are stable, so ties keep the order in which ids were first seen in
            // dailyShakeList.
            return StatisticsInfo(
                totalShakeCount = totalShakeCount,
                emojiDetailList = emotionList.sortedByDescending { it.emojiCount },
                cocktailDetailList = cocktailDetailList.sortedByDescending { it.cocktailCount },
                notBlankStoryCount = writingCount,
                storyWordCount = writingLength,
                paid = true,
            )
        } else {
            // Only the total and cocktail list are filled here, so every other StatisticsInfo
            // field keeps its default.
            return StatisticsInfo(
                totalShakeCount = totalShakeCount,
                cocktailDetailList = cocktailList,
            )
        }
    }
}
