/*
 * Holds one Room row per date string, with the emoji list stored as JSON text through Converters;
 * isShakeIt and shakeItId are mutable.
 */
package com.velvavo.mojito.common.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "daily_shakeit")
@TypeConverters(Converters::class)
class DailyShakeIt(
    @PrimaryKey
    val date: String,
    var isShakeIt: Boolean = false,
    var shakeItId: Int = 0,
    val emojis: List<Emoji>
)
