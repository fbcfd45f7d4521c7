/*
 * Two-valued enum marking something as either positive or negative.
 */
package com.velvavo.mojito.common.model

enum class EmojiPosNeg {
    POSITIVE, NEGATIVE
}
