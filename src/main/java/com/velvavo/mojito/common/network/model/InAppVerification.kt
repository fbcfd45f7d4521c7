/*
 * Wraps a single boolean telling whether verification succeeded.
 */
package com.velvavo.mojito.common.network.model

data class InAppVerification(
    val verifySuccess: Boolean
)
