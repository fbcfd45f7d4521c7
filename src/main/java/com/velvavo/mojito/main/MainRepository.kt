/*
 * Gives its callers one place to reach the remote main API and the local shake-it and cocktail
 * tables. Each suspend method wraps exactly one client or DAO call, and most run it inside
 * withContext(backgroundDispatcher), so a caller on the main thread suspends and gets the result
 * back in its own context. The two Flow methods return the DAO's stream directly for the caller to
 * collect. Apart from the four injected dependencies, no state is kept, so call order is up to the
 * caller; for example, server and database deletes are separate calls.
 */
package com.velvavo.mojito.main

import com.velvavo.mojito.common.db.CocktailDao
import com.velvavo.mojito.common.db.DailyCocktail
import com.velvavo.mojito.common.db.DailyShakeIt
import com.velvavo.mojito.common.db.Emoji
import com.velvavo.mojito.common.db.ShakeItDao
import com.velvavo.mojito.common.network.client.MojitoMainApiClient
import com.velvavo.mojito.common.network.model.CurrentShakeIt
import com.velvavo.mojito.common.network.model.MojitoMent
import com.velvavo.mojito.common.network.model.MonthlyShakeItInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.PaidCocktailInfo
import com.velvavo.mojito.common.network.model.ShakeItEmoji
import com.velvavo.mojito.common.network.model.ShakeItInfo
import com.velvavo.mojito.common.network.model.StoryInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Because the dispatcher is a constructor argument, every context switch below follows whichever
 * dispatcher is passed in, including one used in tests.
 */
class MainRepository(
    private val mojitoMainApiClient: MojitoMainApiClient,
    private val shakeItDao: ShakeItDao,
    private val cocktailDao: CocktailDao,
    private val backgroundDispatcher: CoroutineDispatcher
) {

    suspend fun getMent(): NetworkResponse<MojitoMent> {
        return withContext(backgroundDispatcher) {
            mojitoMainApiClient.getMent()
        }
    }

    /**
     * Nothing switches dispatcher here: the Flow is returned as is. The nullable element type
     * allows for a date with no stored row.
     */
    fun currentDailyShakeIt(date: String): Flow<DailyShakeIt?> {
        return shakeItDao.getDailyShakeIt(date)
    }

    /**
     * This method and decreaseEmojiScores both pass the date and emoji list straight through, so
     * any score arithmetic and limits are handled by the DAO.
     */
    suspend fun increaseEmojiScores(date: String, emojis: List<Emoji>) {
        withContext(backgroundDispatcher) {
            shakeItDao.increaseEmojiScores(date, emojis)
        }
    }

    suspend fun decreaseEmojiScores(date: String, emojis: List<Emoji>) {
        withContext(backgroundDispatcher) {
            shakeItDao.decreaseEmojiScores(date, emojis)
        }
    }

    suspend fun insertDailyEmoji(dailyShakeIt: DailyShakeIt) {
        withContext(backgroundDispatcher) {
            shakeItDao.insertEmoji(dailyShakeIt)
        }
    }

    suspend fun insertDailyCocktail(dailyCocktail: DailyCocktail) {
        withContext(backgroundDispatcher) {
            cocktailDao.insertCocktail(dailyCocktail)
        }
    }

    suspend fun shakeIt(emojis: List<ShakeItEmoji>): NetworkResponse<Int> {
        return withContext(backgroundDispatcher) {
            mojitoMainApiClient.shakeIt(emojis)
        }
    }

    suspend fun getShakeItInfo(shakeItId: Int): NetworkResponse<ShakeItInfo> {
        return withContext(backgroundDispatcher) {
            mojitoMainApiClient.getShakeItInfo(shakeItId)
        }
    }

    suspend fun updateDailyShakeIt(dailyShakeIt: DailyShakeIt) {
        withContext(backgroundDispatcher) {
            shakeItDao.updateDailyShakeIt(dailyShakeIt)
        }
    }

    /**
     * This removes only the server copy; the local row stays until deleteShakeItFromDB is called.
     * The response body is typed out Any because this class does not read it.
     */
    suspend fun deleteShakeItFromServer(shakeItId: Int): NetworkResponse<out Any> {
        return withContext(backgroundDispatcher) {
            mojitoMainApiClient.deleteShakeIt(shakeItId)
        }
    }

    suspend fun deleteShakeItFromDB(shakeItId: Int) {
        withContext(backgroundDispatcher) {
            shakeItDao.deleteDailyShakeIt(shakeItId)
        }
    }

    suspend fun deleteCocktailByDate(date: String) {
        withContext(backgroundDispatcher) {
            cocktailDao.deleteDailyCocktailByDate(date)
        }
    }

    suspend fun getMonthlyShakeIt(yearMonth: String): NetworkResponse<MonthlyShakeItInfo> {
        return withContext(backgroundDispatcher) {
            mojitoMainApiClient.getMonthlyShakeIt(yearMonth)
        }
    }

    /**
     * Like currentDailyShakeIt, this returns the DAO's Flow without moving it onto
     * backgroundDispatcher.
     */
    fun getTotalNoShakeIt(): Flow<List<DailyShakeIt>> {
        return shakeItDao.getTotalNoShakeIt()
    }

    suspend fun updateStory(storyInfo: StoryInfo): NetworkResponse<ShakeItInfo> {
        return withContext(backgroundDispatcher) {
            mojitoMainApiClient.updateStory(storyInfo)
        }
    }

    suspend fun getPaidCocktailInfo(cocktailId: Int): NetworkResponse<PaidCocktailInfo> {
        return withContext(backgroundDispatcher) {
            mojitoMainApiClient.getPaidCocktailInfo(cocktailId)
        }
    }

    /**
     * The DAO call runs in whatever coroutine context the caller is using.
     */
    suspend fun deleteShakeItByDateFromDB(date: String) {
        shakeItDao.deleteDailyShakeItByDate(date)
    }

    /**
     * This only reads from the server; nothing here writes the result into shakeItDao.
     */
    suspend fun getCurrentShakeItFromServer(date: String): NetworkResponse<CurrentShakeIt> {
        return withContext(backgroundDispatcher) {
            mojitoMainApiClient.getCurrentShakeItFromServer(date)
        }
    }
}
