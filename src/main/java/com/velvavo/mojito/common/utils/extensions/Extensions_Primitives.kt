/*
 * Null-defaulting helpers. isFalse is exactly the negation of isTrue, so null counts as false in
 * both.
 */
package com.velvavo.mojito.common.utils.extensions

/**
 * Int? (0)
 */
fun Int?.orZero(): Int {
    return this ?: 0
}

/**
 * Long? (0L)
 */
fun Long?.orZero(): Long {
    return this ?: 0
}

/**
 * Boolean? (false)
 */

fun Boolean?.isTrue(): Boolean {
    return this ?: false
}

fun Boolean?.isFalse(): Boolean {
    return this == null || this.not()
}
