// Stand-in for the Kakao SDK's OAuthToken (com.kakao.sdk.auth.model) and the account it was issued for.
package com.kakao.sdk.auth.model

data class OAuthToken(val accessToken: String, val email: String)
