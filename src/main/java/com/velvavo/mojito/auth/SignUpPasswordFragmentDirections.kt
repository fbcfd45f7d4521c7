/*
 * Builds the navigation action from the password step to the nickname step. The companion factory
 * wraps login type, email and password in a private NavDirections. Its getArguments puts each
 * value under its own string key, and getActionId names the action to follow. The private
 * constructor leaves the companion factory as the only way in.
 */
package com.velvavo.mojito.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

class SignUpPasswordFragmentDirections private constructor() {
    /**
     * As a data class, two actions with equal arguments compare equal.
     */
    private data class ActionSignUpPasswordFragmentToSignUpNicknameFragment(
        val loginType: String,
        val loginEmail: String,
        val loginPassword: String
    ) : NavDirections {
        override fun getArguments(): Bundle {
            return Bundle().apply {
                putString("loginType", this@ActionSignUpPasswordFragmentToSignUpNicknameFragment.loginType)
                putString("loginEmail", this@ActionSignUpPasswordFragmentToSignUpNicknameFragment.loginEmail)
                putString("loginPassword", this@ActionSignUpPasswordFragmentToSignUpNicknameFragment.loginPassword)
            }
        }

        override fun getActionId(): Int =
            R.id.action_signUpPasswordFragment_to_signUpNicknameFragment
    }

    companion object {
        fun actionSignUpPasswordFragmentToSignUpNicknameFragment(
            loginType: String,
            loginEmail: String,
            loginPassword: String
        ): NavDirections = ActionSignUpPasswordFragmentToSignUpNicknameFragment(loginType, loginEmail, loginPassword)
    }
}
