/*
 * Builds the navigation directions that leave the more-info screen. The settings and about screens
 * need no arguments, so they use a plain action ID. The move to the my-info screen carries two
 * boolean flags in an argument bundle. Callers pass the returned NavDirections to a navigation
 * controller, which reads the action ID and the bundle.
 */
package com.velvavo.mojito.moreinfo

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class MoreInfoFragmentDirections private constructor() {
  companion object {
    fun actionMoreInfoFragmentToMyInfoFragment(
      isFromNicknameChange: Boolean = false,
      isFromPasswordChange: Boolean = false
  ): NavDirections = ActionMoreInfoFragmentToMyInfoFragment(
        isFromNicknameChange,
        isFromPasswordChange)
    
    fun actionMoreInfoFragmentToSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreInfoFragment_to_settingFragment)
    
    fun actionMoreInfoFragmentToAboutMojitoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreInfoFragment_to_aboutMojitoFragment)
  }

  private data class ActionMoreInfoFragmentToMyInfoFragment(
    val isFromNicknameChange: Boolean = false,
    val isFromPasswordChange: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.action_moreInfoFragment_to_myInfoFragment

    /**
     * A new Bundle is built on each call. Its keys must match the ones
     * MyInfoFragmentArgs.fromBundle reads, or the receiving side falls back to false for both
     * flags.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromNicknameChange", this.isFromNicknameChange)
        result.putBoolean("isFromPasswordChange", this.isFromPasswordChange)
        return result
      }
  }
}
