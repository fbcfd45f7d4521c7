/*
 * Login methods, each carrying the string resource id used for its display name.
 */
package com.velvavo.mojito.auth

import com.velvavo.mojito.R

enum class LoginType(val typeName: Int) {
    NORMAL(R.string.email),
    GOOGLE(R.string.google),
    KAKAO(R.string.kakao)
}
