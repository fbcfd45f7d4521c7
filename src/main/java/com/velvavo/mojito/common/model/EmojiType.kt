/*
 * Pairs each emoji with a name string resource and a numeric id, which can be looked up by id or
 * picked at random.
 */
package com.velvavo.mojito.common.model

import androidx.annotation.StringRes
import com.velvavo.mojito.R
import com.velvavo.mojito.common.LogTag
import com.velvavo.mojito.common.utils.Lm
import kotlin.random.Random

enum class EmojiType(
    @StringRes val emojiNameRes : Int,
    val emojiId: Int
) {
    STUFFY(R.string.stuffy, 9),
    GLOOMY(R.string.gloomy, 12),
    SOSO(R.string.soso, 8),
    FLUTTER(R.string.flutter, 7),
    PROUD(R.string.proud, 10),
    WORRY(R.string.worry, 5),
    TIRED(R.string.tired, 11),
    SAD(R.string.sad, 4),
    EXCITED(R.string.excited, 6),
    HAPPY(R.string.happy, 3),
    MENTAL_BREAKDOWN(R.string.mental_breakdown, 2),
    ANGRY(R.string.angry, 1)
    ;

    companion object {
        /**
         * Linear scan by emojiId. An unmatched id such as 13 or 0 is logged and falls back to
         * ANGRY, so the result is never null.
         */
        fun getEmojiTypeById(emojiId: Int) : EmojiType {
            return EmojiType.values().find { it.emojiId == emojiId } ?: run {
                Lm.re("Emoji 가져오기 실패! => ${emojiId}", LogTag.MOJITO_NULL_ERROR.name)
                ANGRY
            }
        }

        /**
         * Uniform pick over all twelve constants.
         */
        fun getRandomEmojiType() = values()[Random.nextInt(values().size)]
    }
}
