/*
 * Gives the single navigation route from the no-shake-it result screen to the single cocktail
 * result screen, passing a ShakeItInfo under the key "shakeIt". It follows the same pattern as the
 * collection screen's directions: a private nested data class supplies the action id and argument
 * Bundle, and the companion function is the only way to create it.
 */
package com.velvavo.mojito.main.cocktail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velvavo.mojito.R
import com.velvavo.mojito.common.network.model.ShakeItInfo
import java.io.Serializable

class NoShakeItCocktailResultFragmentDirections private constructor() {
  private data class ActionNoShakeItCocktailResultFragmentToSingleCocktailResultFragment(
    public val shakeIt: ShakeItInfo
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_noShakeItCocktailResultFragment_to_singleCocktailResultFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable. When ShakeItInfo implements neither, this
        // method throws UnsupportedOperationException instead of returning a Bundle.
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

  public companion object {
    /**
     * The return type is NavDirections, so callers never see the private class.
     */
    public fun actionNoShakeItCocktailResultFragmentToSingleCocktailResultFragment(shakeIt: ShakeItInfo):
        NavDirections = ActionNoShakeItCocktailResultFragmentToSingleCocktailResultFragment(shakeIt)
  }
}
