// Test-facing side of the Kakao SDK stand-in: the Kakao account that sign-in gives, and the signed-in token.
package com.kakao.sdk.common

import com.kakao.sdk.auth.model.OAuthToken

object KakaoStandIn {
    /** Email of the account sign-in gives; null makes sign-in answer with an error. The start run gives it as -Dkakao.email=... */
    @JvmStatic
    var email: String? = System.getProperty("kakao.email")

    /** The signed-in account's token; null when signed out. */
    @JvmStatic
    var token: OAuthToken? = null
}
