/*
 * Body for changePassword: the new password, its confirmation and the current one.
 */
package com.velvavo.mojito.common.network.model

data class ChangePassword(
    val changePassword : String,
    val confirmChangePassword : String,
    val currentPassword : String
)
