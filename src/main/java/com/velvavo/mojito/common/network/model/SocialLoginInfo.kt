/*
 * Holds a member type string with the social account email.
 */
package com.velvavo.mojito.common.network.model

data class SocialLoginInfo(
    val memberType: String,
    val socialEmail: String
)
