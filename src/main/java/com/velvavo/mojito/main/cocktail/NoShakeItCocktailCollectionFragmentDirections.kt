/*
 * Builds the navigation requests that leave the cocktail collection screen. Callers use the
 * companion functions, which return NavDirections objects; each object pairs a fixed action id
 * with the argument Bundle the destination reads. One route carries a ShakeItInfo under the key
 * "shakeIt", and the other carries a date string under "currentDate". The outer class has a
 * private constructor, so it is never instantiated and only its companion is used.
 */
package com.velvavo.mojito.main.cocktail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velvavo.mojito.R
import com.velvavo.mojito.common.network.model.ShakeItInfo
import java.io.Serializable

class NoShakeItCocktailCollectionFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding equal shakeIt values compare equal.
   */
  private data class ActionNoShakeItCocktailCollectionFragmentToSingleCocktailResultFragment(
    public val shakeIt: ShakeItInfo
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_noShakeItCocktailCollectionFragment_to_singleCocktailResultFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The type check runs at run time. Parcelable is tried first, so it wins if ShakeItInfo
        // implements both interfaces; Serializable comes second. If neither matches, getArguments
        // throws, and navigating with this action fails while the Bundle is being built.
        if (Parcelable::class.java.isAssignableFrom(ShakeItInfo::class.java)) {
          result.putParcelable("shakeIt", this.shakeIt as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShakeItInfo::class.java)) {
          result.putSerializable("shakeIt", this.shakeIt as Serializable)
        } else {
          throw UnsupportedOperationException(ShakeItInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionNoShakeItCocktailCollectionFragmentToNoShakeItCocktailResultFragment(
    public val currentDate: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_noShakeItCocktailCollectionFragment_to_noShakeItCocktailResultFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The key "currentDate" must match the key NoShakeItCocktailResultFragmentArgs.fromBundle
        // reads, or that screen rejects the Bundle.
        result.putString("currentDate", this.currentDate)
        return result
      }
  }

  public companion object {
    public fun actionNoShakeItCocktailCollectionFragmentToSingleCocktailResultFragment(shakeIt: ShakeItInfo): NavDirections = ActionNoShakeItCocktailCollectionFragmentToSingleCocktailResultFragment(shakeIt)

    public fun actionNoShakeItCocktailCollectionFragmentToNoShakeItCocktailResultFragment(currentDate: String): NavDirections = ActionNoShakeItCocktailCollectionFragmentToNoShakeItCocktailResultFragment(currentDate)
  }
}
