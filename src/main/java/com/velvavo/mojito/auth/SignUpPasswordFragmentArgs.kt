/*
 * Carries the sign-up email as a navigation argument. toBundle writes it under the key loginEmail,
 * and fromBundle reads it back. fromBundle throws IllegalArgumentException when the key is absent
 * or holds null.
 */
package com.velvavo.mojito.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpPasswordFragmentArgs(
    val loginEmail: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("loginEmail", this.loginEmail)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpPasswordFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = SignUpPasswordFragmentArgs::class.java.classLoader
            val __loginEmail : String?
            if (bundle.containsKey("loginEmail")) {
                __loginEmail = bundle.getString("loginEmail")
                // containsKey is true even for a key stored with an explicit null, so the null
                // check is a separate step.
                if (__loginEmail == null) {
                    throw IllegalArgumentException("Argument \"loginEmail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginEmail\" is missing and does not have an android:defaultValue")
            }
            return SignUpPasswordFragmentArgs(__loginEmail)
        }
    }
}
