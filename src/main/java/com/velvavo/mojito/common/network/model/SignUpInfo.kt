/*
 * Holds the three sign-up fields: member email, nickname and password.
 */
package com.velvavo.mojito.common.network.model

data class SignUpInfo(
    val memberEmail: String,
    val nickname: String,
    val password: String
)
