/*
 * Builds the navigation action from the nickname screen to the my-info screen, carrying two
 * boolean flags as arguments. The class cannot be instantiated, so callers use only the companion
 * factory. The factory returns plain NavDirections, which keeps the data class private.
 */
package com.velvavo.mojito.moreinfo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class ChangeNicknameFragmentDirections private constructor() {
  private data class ActionChangeNicknameFragmentToMyInfoFragment(
    val isFromNicknameChange: Boolean = false,
    val isFromPasswordChange: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_changeNicknameFragment_to_myInfoFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Both flags are always written, so the bundle holds both keys even when their values are
      // false.
      result.putBoolean("isFromNicknameChange", this.isFromNicknameChange)
      result.putBoolean("isFromPasswordChange", this.isFromPasswordChange)
      return result
    }
  }

  companion object {
    fun actionChangeNicknameFragmentToMyInfoFragment(
      isFromNicknameChange: Boolean = false,
      isFromPasswordChange: Boolean = false
    ): NavDirections =
        ActionChangeNicknameFragmentToMyInfoFragment(isFromNicknameChange, isFromPasswordChange)
  }
}
