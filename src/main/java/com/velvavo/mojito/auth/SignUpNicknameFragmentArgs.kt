/*
 * Carries the three string arguments of the nickname sign-up screen through navigation. toBundle
 * writes them under fixed keys and fromBundle reads them back, so the key names in both methods
 * must stay the same. loginType and loginEmail are required, while loginPassword falls back to the
 * literal text "null" when its key is absent.
 */
package com.velvavo.mojito.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpNicknameFragmentArgs(
    val loginType: String,
    val loginEmail: String,
    val loginPassword: String = "null"
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("loginType", this@SignUpNicknameFragmentArgs.loginType)
            putString("loginEmail", this@SignUpNicknameFragmentArgs.loginEmail)
            putString("loginPassword", this@SignUpNicknameFragmentArgs.loginPassword)
        }
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpNicknameFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = SignUpNicknameFragmentArgs::class.java.classLoader
            val __loginType : String?
            if (bundle.containsKey("loginType")) {
                __loginType = bundle.getString("loginType")
                if (__loginType == null) {
                    throw IllegalArgumentException("Argument \"loginType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginType\" is missing and does not have an android:defaultValue")
            }
            val __loginEmail : String?
            if (bundle.containsKey("loginEmail")) {
                __loginEmail = bundle.getString("loginEmail")
                if (__loginEmail == null) {
                    throw IllegalArgumentException("Argument \"loginEmail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginEmail\" is missing and does not have an android:defaultValue")
            }
            val __loginPassword : String?
            if (bundle.containsKey("loginPassword")) {
                __loginPassword = bundle.getString("loginPassword")
                if (__loginPassword == null) {
                    throw IllegalArgumentException("Argument \"loginPassword\" is marked as non-null but was passed a null value.")
                }
            } else {
                __loginPassword = "null"
            }
            // Arguments are passed in constructor order: type, email, password.
            return SignUpNicknameFragmentArgs(__loginType,__loginEmail,__loginPassword)
        }
    }
}
