/*
 * Carries one navigation argument for the email screen and writes it to, or reads it from, a
 * Bundle under the key "isFromPasswordFind".
 */
package com.velvavo.mojito.auth

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class LoginEmailFragmentArgs(
    val isFromPasswordFind: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromPasswordFind", this.isFromPasswordFind)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginEmailFragmentArgs {
            // Sets the bundle's class loader from this class before any value is read.
            bundle.classLoader = LoginEmailFragmentArgs::class.java.classLoader
            val __isFromPasswordFind : Boolean
            // A missing key yields false, matching the constructor default, so an empty Bundle
            // gives isFromPasswordFind = false.
            if (bundle.containsKey("isFromPasswordFind")) {
                __isFromPasswordFind = bundle.getBoolean("isFromPasswordFind")
            } else {
                __isFromPasswordFind = false
            }
            return LoginEmailFragmentArgs(__isFromPasswordFind)
        }
    }
}
