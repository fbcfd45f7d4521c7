/*
 * Holds one Room row per date string, with that day's CocktailInfo stored as JSON text through
 * Converters.
 */
package com.velvavo.mojito.common.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.velvavo.mojito.common.network.model.CocktailInfo

@Entity(tableName = "daily_cocktail")
@TypeConverters(Converters::class)
class DailyCocktail(
    @PrimaryKey
    val date: String,
    val cocktail: CocktailInfo
)
