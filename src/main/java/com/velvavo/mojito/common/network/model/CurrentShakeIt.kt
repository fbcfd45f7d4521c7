/*
 * Pairs a ShakeType with the ShakeItInfo it applies to.
 */
package com.velvavo.mojito.common.network.model

import com.velvavo.mojito.common.model.ShakeType

data class CurrentShakeIt(
    val type: ShakeType,
    val data: ShakeItInfo
)
