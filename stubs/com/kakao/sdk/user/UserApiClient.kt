// Stand-in for the Kakao SDK's UserApiClient: the signed-in account's user, logout and unlink.
package com.kakao.sdk.user

import android.os.Handler
import android.os.Looper
import com.kakao.sdk.common.KakaoStandIn
import com.kakao.sdk.user.model.Account
import com.kakao.sdk.user.model.User

/**
 * Logout and unlink here both only clear the token; Kakao's unlink also disconnects the app from
 * the account.
 */
class UserApiClient {
    private fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private val notSignedIn get() = IllegalStateException("no Kakao account signed in")

    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        val token = KakaoStandIn.token
        onMain {
            if (token == null) callback(null, notSignedIn)
            else callback(User(Account(token.email)), null)
        }
    }

    fun logout(callback: (error: Throwable?) -> Unit) = signOut(callback)

    fun unlink(callback: (error: Throwable?) -> Unit) = signOut(callback)

    private fun signOut(callback: (Throwable?) -> Unit) {
        val token = KakaoStandIn.token
        KakaoStandIn.token = null
        onMain { callback(if (token == null) notSignedIn else null) }
    }

    companion object {
        val instance by lazy { UserApiClient() }
    }
}
