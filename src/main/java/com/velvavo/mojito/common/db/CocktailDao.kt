/*
 * Reads and writes daily_cocktail rows keyed by a date string. getDailyCocktail returns a Room
 * Flow that emits again whenever the table changes. The Once lookup and the two delete queries are
 * not suspending, so they block the calling thread; MojitoDatabase allows that on the main thread.
 */
package com.velvavo.mojito.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface CocktailDao {

    @Query("SELECT * FROM daily_cocktail WHERE date = :date")
    fun getDailyCocktail(date: String): Flow<DailyCocktail?>

    /**
     * Returns null when no row has that date.
     */
    @Query("SELECT * FROM daily_cocktail WHERE date = :date")
    fun getDailyCocktailOnce(date: String): DailyCocktail?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCocktail(dailyCocktail: DailyCocktail)

    /**
     * Matches the stored row by its date primary key, so if no row has that date nothing is
     * written; insertCocktail instead replaces or adds the row.
     */
    @Update
    suspend fun updateDailyCocktail(dailyCocktail: DailyCocktail)

    @Query("DELETE FROM daily_cocktail WHERE date = :date")
    fun deleteDailyCocktailByDate(date: String)

    @Query("DELETE FROM daily_cocktail")
    fun deleteAllDailyCocktail()
}
