/*
 * Defines the Room database for the daily_shakeit and daily_cocktail tables and exposes one lazily
 * built instance tied to the application context. Callers reach ShakeItDao and CocktailDao through
 * that instance. Building it registers the migration from version 1 to 2, so an existing version 1
 * file gains the cocktail table and keeps its shake-it rows.
 */
package com.velvavo.mojito.common.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velvavo.mojito.MojitoApp

private const val CURRENT_ROOM_DB_VERSION = 2
private const val ROOM_DB_VERSION_1 = 1
private const val ROOM_DB_VERSION_2 = 2

@Database(entities = [DailyShakeIt::class, DailyCocktail::class], version = CURRENT_ROOM_DB_VERSION)
abstract class MojitoDatabase : RoomDatabase() {

    abstract fun shakeItDao(): ShakeItDao

    abstract fun cocktailDao(): CocktailDao

    companion object {
        private const val DB_NAME = "mojito_database"

        // Version 2 adds the daily cocktail table
        internal val migration1to2 = object : Migration(ROOM_DB_VERSION_1, ROOM_DB_VERSION_2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // These columns must match what Room expects for DailyCocktail: a non-null text
                // date as the primary key and non-null text for cocktail. Otherwise Room's schema
                // check fails when the database opens.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `daily_cocktail` (`date` TEXT NOT NULL, " +
                        "`cocktail` TEXT NOT NULL, PRIMARY KEY(`date`))"
                )
            }
        }

        /**
         * allowMainThreadQueries lets the non-suspending DAO calls run on the main thread instead
         * of throwing.
         */
        val instance: MojitoDatabase by lazy {
            Room.databaseBuilder(
                MojitoApp.APPLICATION_CONTEXT,
                MojitoDatabase::class.java, DB_NAME
            )
                .addMigrations(migration1to2)
                .allowMainThreadQueries()
                .build()
        }
    }
}
