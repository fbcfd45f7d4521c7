/*
 * Reports only whether an email is already taken.
 */
package com.velvavo.mojito.common.network.model

data class EmailExist (
    val duplicatedEmail: Boolean
)
