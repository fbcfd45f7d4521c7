// Stand-in for the Kakao SDK's User and Account (com.kakao.sdk.user.model).
package com.kakao.sdk.user.model

data class User(val kakaoAccount: Account?)

data class Account(val email: String?)
