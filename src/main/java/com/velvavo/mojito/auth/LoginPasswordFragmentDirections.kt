/*
 * Offers the one navigation action from the password screen to the password-find screen, with no
 * arguments; the private constructor means callers use only the companion function.
 */
package com.velvavo.mojito.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class LoginPasswordFragmentDirections private constructor() {
  companion object {
    fun actionLoginPasswordFragmentToLoginPasswordFindFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginPasswordFragment_to_loginPasswordFindFragment)
  }
}
