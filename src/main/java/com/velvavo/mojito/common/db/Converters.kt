/*
 * Lets Room store Emoji lists and CocktailInfo objects as JSON text columns, creating a fresh Gson
 * instance on each call. Each to-JSON method pairs with a from-JSON method that reads the same
 * shape back.
 */
package com.velvavo.mojito.common.db

import androidx.room.TypeConverter
import com.velvavo.mojito.common.network.model.CocktailInfo
import com.google.gson.Gson

class Converters {

    @TypeConverter
    fun listToJson(value: List<Emoji>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToList(value: String): List<Emoji> {
        // Parses into an array first because a generic List type is erased at runtime; toList then
        // turns it into a List.
        return Gson().fromJson(value, Array<Emoji>::class.java).toList()
    }

    @TypeConverter
    fun cocktailToJson(value: CocktailInfo): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToCocktail(value: String): CocktailInfo {
        return Gson().fromJson(value, CocktailInfo::class.java)
    }
}
