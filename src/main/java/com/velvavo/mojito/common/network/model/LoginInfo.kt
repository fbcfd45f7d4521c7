/*
 * Bundles a member email and password into one immutable value.
 */
package com.velvavo.mojito.common.network.model

data class LoginInfo(
    val memberEmail: String,
    val password: String,
)
