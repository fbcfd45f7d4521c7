/*
 * Builds navigation directions out of the password-find screen. The companion factory returns a
 * private data class whose action id targets the email login fragment and whose bundle carries
 * isFromPasswordFind.
 */
package com.velvavo.mojito.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class LoginPasswordFindFragmentDirections private constructor() {
  private data class ActionLoginPasswordFindFragmentToLoginEmailFragment(
    public val isFromPasswordFind: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_loginPasswordFindFragment_to_loginEmailFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The argument is stored under the literal key "isFromPasswordFind", so the receiving
        // screen must read that same key.
        result.putBoolean("isFromPasswordFind", this.isFromPasswordFind)
        return result
    }
  }

  public companion object {
    public fun actionLoginPasswordFindFragmentToLoginEmailFragment(isFromPasswordFind: Boolean =
        false): NavDirections =
        ActionLoginPasswordFindFragmentToLoginEmailFragment(isFromPasswordFind)
  }
}
