/*
 * Maps an emoji type and a display size to the integer id of a drawable resource, using two nested
 * when expressions. The outer when picks the type and the inner when picks one of six size
 * variants. The object holds no state, so calls need no set order. Twelve types times six sizes
 * give seventy-two fixed ids, all taken from the generated R class. Callers get only the id and
 * must load the drawable themselves, for example through an ImageView or the app resources.
 */
package com.velvavo.mojito.main.emoji

import com.velvavo.mojito.R
import com.velvavo.mojito.common.model.EmojiType

/**
 * A singleton with one pure lookup method, so the same pair of arguments yields the same id on
 * every call.
 */
object EmojiResourceGetter {

    /**
     * Each constant selects one drawable variant per emoji. The order of the constants plays no
     * part in the lookup, since every branch names its constant explicitly.
     */
    enum class EmojiSize {
        NORMAL,
        MIDDLE,
        SMALL,
        SMALL2,
        COLLECTION,
        STATS
    }

    /**
     * Returns an Android drawable resource id rather than a Drawable, so no Context is needed
     * here. Neither argument can be null, as both parameter types are non-nullable.
     */
    fun getImageFor(emojiType: EmojiType, emojiSize: EmojiSize): Int {
        // The outer when is the return value and has no else branch, so it must cover every
        // EmojiType. Adding a new type stops compilation until a branch with all six sizes is
        // written here.
        return when (emojiType) {
            // Worked case: getImageFor(HAPPY, SMALL2) enters this branch, then the inner when
            // matches SMALL2 and returns R.drawable.ic_emoji_happy_small2.
            EmojiType.HAPPY ->{
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_happy
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_happy_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_happy_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_happy_small2
                    // COLLECTION ids use a different naming pattern, ic_collection_list_emoji_
                    // followed by the type, unlike the ic_emoji_ prefix of the other sizes. Keep
                    // this in mind when adding art for a new type.
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_happy
                    // STATS puts a stats infix before the type name instead of adding a size
                    // suffix after it.
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_happy
                }
            }
            EmojiType.SAD -> {
                // Each inner when also lacks an else, so a new EmojiSize constant must be added to
                // all twelve inner blocks, from HAPPY down to GLOOMY.
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_sad
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_sad_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_sad_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_sad_small2
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_sad
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_sad
                }
            }
            EmojiType.WORRY -> {
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_worry
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_worry_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_worry_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_worry_small2
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_worry
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_worry
                }
            }
            EmojiType.ANGRY -> {
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_angry
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_angry_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_angry_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_angry_small2
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_angry
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_angry
                }
            }
            EmojiType.MENTAL_BREAKDOWN -> {
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_mental_breakdown
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_mental_breakdown_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_mental_breakdown_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_mental_breakdown_small2
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_mental_breakdown
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_mental_breakdown
                }
            }
            EmojiType.EXCITED -> {
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_excited
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_excited_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_excited_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_excited_small2
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_excited
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_excited
                }
            }
            EmojiType.FLUTTER -> {
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_flutter
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_flutter_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_flutter_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_flutter_small2
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_flutter
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_flutter
                }
            }
            EmojiType.SOSO -> {
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_soso
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_soso_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_soso_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_soso_small2
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_soso
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_soso
                }
            }
            EmojiType.STUFFY -> {
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_stuffy
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_stuffy_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_stuffy_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_stuffy_small2
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_stuffy
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_stuffy
                }
            }
            EmojiType.PROUD -> {
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_proud
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_proud_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_proud_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_proud_small2
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_proud
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_proud
                }
            }
            EmojiType.TIRED -> {
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_tired
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_tired_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_tired_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_tired_small2
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_tired
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_tired
                }
            }
            // This is the last branch. As in every other block, the six ids carry the type's name,
            // so renaming a drawable file breaks the reference at compile time rather than at
            // runtime.
            EmojiType.GLOOMY -> {
                when(emojiSize){
                    EmojiSize.NORMAL -> R.drawable.ic_emoji_gloomy
                    EmojiSize.MIDDLE -> R.drawable.ic_emoji_gloomy_middle
                    EmojiSize.SMALL -> R.drawable.ic_emoji_gloomy_small
                    EmojiSize.SMALL2 -> R.drawable.ic_emoji_gloomy_small2
                    EmojiSize.COLLECTION -> R.drawable.ic_collection_list_emoji_gloomy
                    EmojiSize.STATS -> R.drawable.ic_emoji_stats_gloomy
                }
            }
        }
    }
}
