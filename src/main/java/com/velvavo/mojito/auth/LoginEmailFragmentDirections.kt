/*
 * Builds the navigation requests that leave the login email screen, toward either password entry
 * or sign-up password, each carrying the typed email. Callers get them only through the companion
 * factories, which return NavDirections and hide the private data classes.
 */
package com.velvavo.mojito.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class LoginEmailFragmentDirections private constructor() {
  private data class ActionLoginEmailFragmentToLoginPasswordFragment(
    val loginEmail: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loginEmailFragment_to_loginPasswordFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The destination finds the email by this exact key, so renaming it on only one side
        // breaks the hand-off.
        result.putString("loginEmail", this.loginEmail)
        return result
    }
  }

  private data class ActionLoginEmailFragmentToSignUpPasswordFragment(
    val loginEmail: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loginEmailFragment_to_signUpPasswordFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("loginEmail", this.loginEmail)
        return result
    }
  }

  companion object {
    public fun actionLoginEmailFragmentToLoginPasswordFragment(loginEmail: String): NavDirections =
        ActionLoginEmailFragmentToLoginPasswordFragment(loginEmail)

    public fun actionLoginEmailFragmentToSignUpPasswordFragment(loginEmail: String): NavDirections =
            ActionLoginEmailFragmentToSignUpPasswordFragment(loginEmail)
  }
}
