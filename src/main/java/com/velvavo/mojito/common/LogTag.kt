/*
 * Names four failure categories: network, payment, null value and notification.
 */
package com.velvavo.mojito.common

enum class LogTag {
    MOJITO_NETWORK_FAIL,
    MOJITO_PAYMENT_FAIL,
    MOJITO_NULL_ERROR,
    MOJITO_NOTIFICATION_ERROR
}
