/*
 * Wraps the splash screen's two navigation action IDs, to tutorial and to login, as argument-free
 * NavDirections built only through the companion.
 */
package com.velvavo.mojito.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToTutorialFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_tutorialFragment)

    fun actionSplashFragmentToLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment)
  }
}
