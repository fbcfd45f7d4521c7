/*
 * Builds the navigation requests that leave the login screen: one to the email step, with a flag
 * for coming from password recovery, and one to nickname sign-up, with the login type, email and
 * password. Only the companion factories create them, and each packs its fields into a fresh
 * Bundle under keys the destination reads.
 */
package com.velvavo.mojito.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class LoginFragmentDirections private constructor() {
  private data class ActionLoginFragmentToLoginEmailFragment(
    val isFromPasswordFind: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loginFragment_to_loginEmailFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromPasswordFind", this.isFromPasswordFind)
        return result
    }
  }

  private data class ActionLoginFragmentToSignUpNicknameFragment(
    val loginType: String,
    val loginEmail: String,
    val loginPassword: String = "null"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loginFragment_to_signUpNicknameFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("loginType", this.loginType)
        result.putString("loginEmail", this.loginEmail)
        result.putString("loginPassword", this.loginPassword)
        return result
    }
  }

  companion object {
    public fun actionLoginFragmentToLoginEmailFragment(isFromPasswordFind: Boolean = false):
        NavDirections = ActionLoginFragmentToLoginEmailFragment(isFromPasswordFind)

    public fun actionLoginFragmentToSignUpNicknameFragment(
      loginType: String,
      loginEmail: String,
      loginPassword: String = "null"
    ): NavDirections = ActionLoginFragmentToSignUpNicknameFragment(loginType, loginEmail,
        loginPassword)
  }
}
