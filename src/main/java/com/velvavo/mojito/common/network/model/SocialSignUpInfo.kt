/*
 * Carries the member type, nickname and social email used for social sign-up.
 */
package com.velvavo.mojito.common.network.model

data class SocialSignUpInfo(
    val memberType: String,
    val nickname: String,
    val socialEmail: String
)
