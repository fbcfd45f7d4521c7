/*
 * Builds the navigation action from the nickname screen to the web view. The companion factory
 * wraps a URL in a private NavDirections that puts it in its arguments bundle under "urlToLoad"
 * and reports the matching action id.
 */
package com.velvavo.mojito.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velvavo.mojito.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class SignUpNicknameFragmentDirections private constructor() {
    private data class ActionSignUpNicknameFragmentToWebViewFragment(
        val urlToLoad: String
    ) : NavDirections {
        override fun getArguments(): Bundle {
            return Bundle().apply {
                putString("urlToLoad", this@ActionSignUpNicknameFragmentToWebViewFragment.urlToLoad)
            }
        }


        override fun getActionId(): Int =
            R.id.action_signUpNicknameFragment_to_webViewFragment
    }

    companion object {
        fun actionSignUpNicknameFragmentToWebViewFragment(urlToLoad: String
        ): NavDirections = ActionSignUpNicknameFragmentToWebViewFragment(urlToLoad)
    }
}
