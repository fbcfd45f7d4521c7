/*
 * Builds the navigation directions for the two actions that leave the cocktail collection screen:
 * one carries no arguments, and one carries a year-month string, a gold-user flag and a
 * StatisticsInfo. Callers use only the companion factory functions, because the class and its
 * argument holder are private. The holder packs its fields into a Bundle under the keys
 * "yearMonth", "isGoldUser" and "statisticsInfo", and the receiving screen must read those same
 * keys with matching types.
 */
package com.velvavo.mojito.main.cocktail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velvavo.mojito.R
import com.velvavo.mojito.common.network.model.StatisticsInfo
import java.io.Serializable

class CocktailCollectionFragmentDirections private constructor() {
  /**
   * As a data class, two directions built from equal arguments compare equal, so equality covers
   * all three fields.
   */
  private data class ActionCocktailCollectionFragmentToStatisticsFragment(
    val yearMonth: String,
    val isGoldUser: Boolean,
    val statisticsInfo: StatisticsInfo
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_cocktailCollectionFragment_to_statisticsFragment

    /**
     * A new Bundle is built on each call, so later changes to the returned Bundle do not touch
     * this object.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("yearMonth", this.yearMonth)
        result.putBoolean("isGoldUser", this.isGoldUser)
        // Parcelable is tested before Serializable, so a StatisticsInfo that implements both is
        // stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(StatisticsInfo::class.java)) {
          result.putParcelable("statisticsInfo", this.statisticsInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StatisticsInfo::class.java)) {
          result.putSerializable("statisticsInfo", this.statisticsInfo as Serializable)
        } else {
          // This fails only when getArguments runs during navigation, not when the directions are
          // created.
          throw UnsupportedOperationException(StatisticsInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionCocktailCollectionFragmentToNoShakeItCocktailCollectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cocktailCollectionFragment_to_noShakeItCocktailCollectionFragment)

    fun actionCocktailCollectionFragmentToStatisticsFragment(
      yearMonth: String,
      isGoldUser: Boolean,
      statisticsInfo: StatisticsInfo
    ): NavDirections = ActionCocktailCollectionFragmentToStatisticsFragment(yearMonth, isGoldUser,
        statisticsInfo)
  }
}
