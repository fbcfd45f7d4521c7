/*
 * Builds the navigation action from the change-password screen to the my-info screen, carrying two
 * boolean flags that the factory packs into arguments.
 */
package com.velvavo.mojito.moreinfo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class ChangePasswordFragmentDirections private constructor() {
  private data class ActionChangePasswordFragmentToMyInfoFragment(
    val isFromNicknameChange: Boolean = false,
    val isFromPasswordChange: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_changePasswordFragment_to_myInfoFragment

    /**
     * A new Bundle is built on each call, and both flags are always written, false included.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromNicknameChange", this.isFromNicknameChange)
        result.putBoolean("isFromPasswordChange", this.isFromPasswordChange)
        return result
      }
  }

  companion object {
    /**
     * With no arguments, both flags default to false.
     */
    public fun actionChangePasswordFragmentToMyInfoFragment(isFromNicknameChange: Boolean = false,
        isFromPasswordChange: Boolean = false): NavDirections =
        ActionChangePasswordFragmentToMyInfoFragment(isFromNicknameChange, isFromPasswordChange)
  }
}
