/*
 * Holds the token string carried in a social login reply.
 */
package com.velvavo.mojito.common.network.model

data class AccessToken(
    val accessToken: String
)
