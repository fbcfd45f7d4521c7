/*
 * Two-constant flag; boolToYesNo maps true to Y and false to N.
 */
package com.velvavo.mojito.common.model

enum class YesNoType {
    Y,N
    ;
    companion object {
        fun boolToYesNo(isYes: Boolean) = if(isYes) Y else N
    }
}
