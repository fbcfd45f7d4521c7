/*
 * Maps a CocktailType to a drawable resource id for each display context, and to the start and end
 * integers of its fill animation, read from app resources. Both functions are `when` expressions
 * over the enums with no else branch, so adding a constant to CocktailType or CocktailSize stops
 * compilation until a matching branch is added here. The object holds no state, so its functions
 * can be called from anywhere in any order.
 */
package com.velvavo.mojito.main.cocktail

import android.content.res.Resources
import com.velvavo.mojito.R
import com.velvavo.mojito.common.model.CocktailType

object CocktailResourceGetter {
    /**
     * The outer `when` picks the cocktail type and the inner one picks the display context, so
     * getCocktailFor(CocktailType.B, CocktailSize.STATS) returns
     * R.drawable.ic_stats_cocktail_b_cup. The result is a resource id, not a loaded Drawable.
     */
    fun getCocktailFor(cocktailType: CocktailType, cocktailSize: CocktailSize): Int {
        return when (cocktailType) {
            CocktailType.A -> when (cocktailSize) {
                CocktailSize.RESULT -> R.drawable.ic_result_cocktail_a_cup
                CocktailSize.SUMMARY -> R.drawable.ic_summary_cocktail_a_cup
                CocktailSize.COLLECTION -> R.drawable.ic_collection_list_cocktail_a_cup
                CocktailSize.INFO -> R.drawable.ic_cocktail_info_a_cup
                // INFO_DRINK is the only context that maps to a "drink" drawable rather than a
                // "cup" drawable, and this holds for every type.
                CocktailSize.INFO_DRINK -> R.drawable.ic_cocktail_info_a_drink
                CocktailSize.STATS -> R.drawable.ic_stats_cocktail_a_cup
            }
            CocktailType.B -> when (cocktailSize) {
                CocktailSize.RESULT -> R.drawable.ic_result_cocktail_b_cup
                CocktailSize.SUMMARY -> R.drawable.ic_summary_cocktail_b_cup
                CocktailSize.COLLECTION -> R.drawable.ic_collection_list_cocktail_b_cup
                CocktailSize.INFO -> R.drawable.ic_cocktail_info_b_cup
                CocktailSize.INFO_DRINK -> R.drawable.ic_cocktail_info_b_drink
                CocktailSize.STATS -> R.drawable.ic_stats_cocktail_b_cup
            }
            CocktailType.C -> when (cocktailSize) {
                CocktailSize.RESULT -> R.drawable.ic_result_cocktail_c_cup
                CocktailSize.SUMMARY -> R.drawable.ic_summary_cocktail_c_cup
                CocktailSize.COLLECTION -> R.drawable.ic_collection_list_cocktail_c_cup
                CocktailSize.INFO -> R.drawable.ic_cocktail_info_c_cup
                CocktailSize.INFO_DRINK -> R.drawable.ic_cocktail_info_c_drink
                CocktailSize.STATS -> R.drawable.ic_stats_cocktail_c_cup
            }
            CocktailType.D -> when (cocktailSize) {
                CocktailSize.RESULT -> R.drawable.ic_result_cocktail_d_cup
                CocktailSize.SUMMARY -> R.drawable.ic_summary_cocktail_d_cup
                CocktailSize.COLLECTION -> R.drawable.ic_collection_list_cocktail_d_cup
                CocktailSize.INFO -> R.drawable.ic_cocktail_info_d_cup
                CocktailSize.INFO_DRINK -> R.drawable.ic_cocktail_info_d_drink
                CocktailSize.STATS -> R.drawable.ic_stats_cocktail_d_cup
            }
            CocktailType.F -> when (cocktailSize) {
                CocktailSize.RESULT -> R.drawable.ic_result_cocktail_f_cup
                CocktailSize.SUMMARY -> R.drawable.ic_summary_cocktail_f_cup
                CocktailSize.COLLECTION -> R.drawable.ic_collection_list_cocktail_f_cup
                CocktailSize.INFO -> R.drawable.ic_cocktail_info_f_cup
                CocktailSize.INFO_DRINK -> R.drawable.ic_cocktail_info_f_drink
                CocktailSize.STATS -> R.drawable.ic_stats_cocktail_f_cup
            }
        }
    }

    /**
     * Reads two integer resources on every call and caches nothing. Because the values come
     * through Resources, they follow the current configuration's qualifiers. For CocktailType.C,
     * start comes from cocktail_fill_anim_start_c and end comes from cocktail_fill_anim_end_c.
     */
    fun getCocktailAnimPos(resources: Resources, cocktailType: CocktailType): CocktailAnimPos {
        return when (cocktailType) {
            CocktailType.A -> CocktailAnimPos(
                resources.getInteger(R.integer.cocktail_fill_anim_start_a),
                resources.getInteger(R.integer.cocktail_fill_anim_end_a)
            )
            CocktailType.B -> CocktailAnimPos(
                resources.getInteger(R.integer.cocktail_fill_anim_start_b),
                resources.getInteger(R.integer.cocktail_fill_anim_end_b)
            )
            CocktailType.C -> CocktailAnimPos(
                resources.getInteger(R.integer.cocktail_fill_anim_start_c),
                resources.getInteger(R.integer.cocktail_fill_anim_end_c)
            )
            CocktailType.D -> CocktailAnimPos(
                resources.getInteger(R.integer.cocktail_fill_anim_start_d),
                resources.getInteger(R.integer.cocktail_fill_anim_end_d)
            )
            CocktailType.F -> CocktailAnimPos(
                resources.getInteger(R.integer.cocktail_fill_anim_start_f),
                resources.getInteger(R.integer.cocktail_fill_anim_end_f)
            )
        }
    }

    /**
     * Names the screen context a drawable is shown in; the code never uses the order of the
     * constants.
     */
    enum class CocktailSize { RESULT, SUMMARY, COLLECTION, INFO, INFO_DRINK, STATS }

    /**
     * A plain class rather than a data class, so two instances with the same numbers are not equal
     * under equals, and nothing checks that start is at most end.
     */
    class CocktailAnimPos(val start : Int, val end : Int)

}
