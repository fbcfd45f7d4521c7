/*
 * Holds the two flags passed to the my-info screen and converts them to and from a Bundle. It uses
 * the same keys that MoreInfoFragmentDirections writes, so toBundle followed by fromBundle gives
 * back equal args.
 */
package com.velvavo.mojito.moreinfo

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyInfoFragmentArgs(
  val isFromNicknameChange: Boolean = false,
  val isFromPasswordChange: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFromNicknameChange", this.isFromNicknameChange)
    result.putBoolean("isFromPasswordChange", this.isFromPasswordChange)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyInfoFragmentArgs {
      bundle.setClassLoader(MyInfoFragmentArgs::class.java.classLoader)
      val __isFromNicknameChange : Boolean
      // A missing key gives false rather than an error, so an empty bundle yields
      // MyInfoFragmentArgs(false, false).
      if (bundle.containsKey("isFromNicknameChange")) {
        __isFromNicknameChange = bundle.getBoolean("isFromNicknameChange")
      } else {
        __isFromNicknameChange = false
      }
      val __isFromPasswordChange : Boolean
      if (bundle.containsKey("isFromPasswordChange")) {
        __isFromPasswordChange = bundle.getBoolean("isFromPasswordChange")
      } else {
        __isFromPasswordChange = false
      }
      return MyInfoFragmentArgs(__isFromNicknameChange, __isFromPasswordChange)
    }
  }
}
