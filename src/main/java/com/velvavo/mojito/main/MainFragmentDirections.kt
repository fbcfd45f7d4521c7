/*
 * Supplies navigation directions from the main screen; each factory wraps one action ID in an
 * ActionOnlyNavDirections, so neither destination receives arguments.
 */
package com.velvavo.mojito.main

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class MainFragmentDirections private constructor() {
  companion object {
    fun actionMainFragmentToCocktailCollectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_cocktailCollectionFragment)

    fun actionMainFragmentToMoreInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_moreInfoFragment)
  }
}
