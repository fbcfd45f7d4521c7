package com.velvavo.mojito.common.model

/**
 * Only two kinds; the inline comments give each one's display name.
 */
enum class ShakeType {
    SHAKE /** 셰이크잇 */, NEED /** 니드잇 */
}
