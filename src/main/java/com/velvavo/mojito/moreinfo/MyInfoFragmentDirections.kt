/*
 * Gives the two navigation actions out of the my-info screen, to nickname change and password
 * change, each as a bare action ID with no arguments.
 */
package com.velvavo.mojito.moreinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class MyInfoFragmentDirections private constructor() {
  companion object {
    fun actionMyInfoFragmentToChangeNicknameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myInfoFragment_to_changeNicknameFragment)
    
    fun actionMyInfoFragmentToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myInfoFragment_to_changePasswordFragment)
  }
}
