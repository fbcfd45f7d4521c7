// Stand-in for the Kakao SDK's LoginClient: signs in the account KakaoStandIn.email names.
package com.kakao.sdk.auth

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.auth.model.AuthType
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.KakaoStandIn
import java.util.UUID

class LoginClient {
    fun isKakaoTalkLoginAvailable(context: Context): Boolean =
        context.packageManager.getLaunchIntentForPackage(TALK_PACKAGE) != null

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        login(callback)

    fun loginWithKakaoAccount(
        context: Context,
        authType: AuthType? = null,
        callback: (token: OAuthToken?, error: Throwable?) -> Unit
    ) = login(callback)

    /**
     * Neither sign-in path opens Kakao Talk or a Kakao account page, unlike the Kakao SDK. Context
     * and authType are ignored, and the answer comes straight from KakaoStandIn.email.
     */
    private fun login(callback: (OAuthToken?, Throwable?) -> Unit) {
        val email = KakaoStandIn.email
        val token = email?.let { OAuthToken("${KakaoSdk.appKey}:${UUID.randomUUID()}", it) }
        KakaoStandIn.token = token
        Handler(Looper.getMainLooper()).post {
            if (token == null) callback(null, IllegalStateException("no Kakao account to sign in"))
            else callback(token, null)
        }
    }

    companion object {
        private const val TALK_PACKAGE = "com.kakao.talk"
        val instance by lazy { LoginClient() }
    }
}
