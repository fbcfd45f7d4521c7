/*
 * Holds a story and its title for one daily shake history entry.
 */
package com.velvavo.mojito.common.network.model

data class StoryInfo(
    val dailyShakeHistId: Int = 0,
    val story: String? = null,
    val title: String? = null
)
