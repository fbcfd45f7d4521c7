/*
 * Supplies the navigation action from the tutorial screen to the login screen as NavDirections;
 * the private constructor leaves the companion function as the only way in.
 */
package com.velvavo.mojito.splash.tutorial

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class TutorialFragmentDirections private constructor() {
    companion object {
        fun actionTutorialFragmentToLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_tutorialFragment_to_loginFragment)
    }
}
