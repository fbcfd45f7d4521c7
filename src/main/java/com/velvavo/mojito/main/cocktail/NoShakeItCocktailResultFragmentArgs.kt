/*
 * Holds the one required date string for the no-shake-it result screen. toBundle and fromBundle
 * convert it to and from a Bundle under the key "currentDate", which is the key the collection
 * screen's directions write.
 */
package com.velvavo.mojito.main.cocktail

import android.os.Bundle
import androidx.navigation.NavArgs

public data class NoShakeItCocktailResultFragmentArgs(
  public val currentDate: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("currentDate", this.currentDate)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NoShakeItCocktailResultFragmentArgs {
      // The class loader is set on the Bundle before any value is read from it.
      bundle.setClassLoader(NoShakeItCocktailResultFragmentArgs::class.java.classLoader)
      val __currentDate : String?
      if (bundle.containsKey("currentDate")) {
        __currentDate = bundle.getString("currentDate")
        if (__currentDate == null) {
          throw IllegalArgumentException("Argument \"currentDate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currentDate\" is missing and does not have an android:defaultValue")
      }
      return NoShakeItCocktailResultFragmentArgs(__currentDate)
    }
  }
}
