/*
 * Reads and changes per-date emoji score rows in daily_shakeit. Each score helper loads the row
 * once, builds new Emoji objects instead of changing the stored ones, and writes back a whole new
 * DailyShakeIt. The helpers build those rows without copying isShakeIt or shakeItId, so every
 * write they make leaves isShakeIt false and shakeItId 0. The Flow query re-emits on table
 * changes; the Once queries block the caller.
 */
package com.velvavo.mojito.common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velvavo.mojito.common.model.EmojiType
import kotlinx.coroutines.flow.Flow
import kotlin.math.max

@Dao
interface ShakeItDao {

    @Query("SELECT * FROM daily_shakeit WHERE date = :date")
    fun getDailyShakeIt(date: String): Flow<DailyShakeIt?>

    @Query("SELECT * FROM daily_shakeit WHERE date = :date")
    fun getDailyShakeItOnce(date: String): DailyShakeIt?

    @Query("SELECT * FROM daily_shakeit WHERE isShakeIt = :isShakeIt")
    fun getTotalNoShakeIt(isShakeIt: Boolean = false): Flow<List<DailyShakeIt>>

    /**
     * Defaults to selecting rows whose isShakeIt is false; passing true selects the other rows.
     */
    @Query("SELECT * FROM daily_shakeit WHERE isShakeIt = :isShakeIt")
    fun getTotalNoShakeItOnce(isShakeIt: Boolean = false): List<DailyShakeIt>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEmoji(dailyShakeIt: DailyShakeIt)

    @Update
    suspend fun updateDailyShakeIt(dailyShakeIt: DailyShakeIt)

    /**
     * Removes every row with that shakeItId; rows still holding the default 0 all share that id.
     */
    @Query("DELETE FROM daily_shakeit WHERE shakeItId = :shakeItId")
    suspend fun deleteDailyShakeIt(shakeItId: Int)

    @Query("DELETE FROM daily_shakeit WHERE date = :date")
    suspend fun deleteDailyShakeItByDate(date: String)

    @Query("DELETE FROM daily_shakeit")
    suspend fun deleteAllDailyShakeIt()

    /**
     * The also call returns the row it found, so the elvis insert runs only when the lookup
     * returns null. That insert holds every EmojiType in enum order, each taking the first
     * matching input emoji or a score of 0.
     */
    suspend fun increaseEmojiScores(date: String, emojis: List<Emoji>) {
        // When a row exists, each stored type's score gains the first matching input score; for
        // example, a stored 3 plus an input 2 gives 5. Input types missing from the stored list
        // are dropped.
        getDailyShakeItOnce(date)?.also { shakeIt ->
            val updatedEmojis = shakeIt.emojis.map { emoji ->
                Emoji(
                    type = emoji.type,
                    score = emoji.score + (emojis.firstOrNull { it.type == emoji.type }?.score ?: 0)
                )
            }
            updateDailyShakeIt(
                DailyShakeIt(
                    date = date,
                    emojis = updatedEmojis
                )
            )
        } ?: insertEmoji(
            DailyShakeIt(
                date = date,
                emojis = EmojiType.values().map { type ->
                    emojis.firstOrNull { it.type == type } ?: Emoji(type, 0)
                }
            )
        )
    }

    /**
     * Subtracts matching input scores and clamps at 0; for example, 3 minus 5 gives max(-2, 0) =
     * 0. When the date has no row, nothing is written.
     */
    suspend fun decreaseEmojiScores(date: String, emojis: List<Emoji>) {
        getDailyShakeItOnce(date)?.also { shakeIt ->
            val updatedEmojis = shakeIt.emojis.map { emoji ->
                Emoji(
                    type = emoji.type,
                    score = max(
                        (emoji.score - (emojis.firstOrNull { it.type == emoji.type }?.score ?: 0)),
                        0
                    )
                )
            }
            updateDailyShakeIt(
                DailyShakeIt(
                    date = date,
                    isShakeIt = false,
                    emojis = updatedEmojis
                )
            )
        }
    }

    /**
     * Sets only the given type's score to 0 and keeps the other scores; does nothing when the date
     * has no row.
     */
    suspend fun resetEmojiScore(date: String, emojiType: EmojiType) {
        getDailyShakeItOnce(date)?.also { shakeIt ->
            val updatedEmojis = shakeIt.emojis.map { emoji ->
                Emoji(
                    type = emoji.type,
                    score = if (emoji.type == emojiType) 0 else emoji.score
                )
            }
            updateDailyShakeIt(
                DailyShakeIt(
                    date = date,
                    isShakeIt = false,
                    emojis = updatedEmojis
                )
            )
        }
    }

    suspend fun resetDailyShakeIt(date: String) {
        updateDailyShakeIt(
            DailyShakeIt(
                date = date,
                isShakeIt = false,
                emojis = EmojiType.values().map { type ->
                    Emoji(type, 0)
                }
            )
        )
    }
}
