/*
 * Backs the main screen with LiveData for the greeting text, the selected day and month, network
 * state and the shake-it results, which it loads through MainRepository. currentDailyShakeIt
 * follows dateYMD, so setting a new day makes it observe that day's stored record. Emoji taps are
 * buffered and, after a short main-thread delay, sent to the repository as counted batches. Most
 * network calls first set networkState to Loading, write a success into the local database or
 * LiveData, and then publish the response's state. syncShakeIt clears the day's local rows before
 * it refetches them from the server.
 */
package com.velvavo.mojito.main

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.velvavo.mojito.common.db.DailyCocktail
import com.velvavo.mojito.common.db.DailyShakeIt
import com.velvavo.mojito.common.db.Emoji
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.model.ShakeType
import com.velvavo.mojito.common.network.model.MonthlyShakeItInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.NetworkState
import com.velvavo.mojito.common.network.model.ShakeItInfo
import com.velvavo.mojito.common.utils.MojitoDateFormat
import java.util.Date
import kotlinx.coroutines.launch

class MainViewModel(
    private val mainRepo: MainRepository
) : ViewModel() {


    /**
     * Pending taps waiting for the delayed flush. Each buffer is appended by its method and
     * emptied by a runnable that runs on the main looper.
     */
    private val insertEmojiTypes = mutableListOf<EmojiType>()
    private val deleteEmojiTypes = mutableListOf<EmojiType>()


    val mojitoMent = MutableLiveData<String>()
    val currentMonthlyShakeIt = MutableLiveData<MonthlyShakeItInfo>()
    val shakeIt = MutableLiveData<ShakeItInfo>()

    /**
     * Both start as today's date in the Day and Month formats.
     */
    val dateYMD = MutableLiveData(MojitoDateFormat.Day.format(Date()))
    val dateYM = MutableLiveData(MojitoDateFormat.Month.format(Date()))
    val networkState = MutableLiveData<NetworkState>()

    /**
     * switchMap stops observing the previous date's LiveData and switches to the new date's each
     * time dateYMD changes.
     */
    val currentDailyShakeIt: LiveData<DailyShakeIt?> = Transformations.switchMap(dateYMD) { date ->
        mainRepo.currentDailyShakeIt(date).asLiveData()
    }

    /**
     * Only a Success updates mojitoMent. Any other response leaves the previous text in place.
     */
    fun getMent() = viewModelScope.launch {
        when (val response = mainRepo.getMent()) {
            is NetworkResponse.Success -> {
                mojitoMent.value = response.data.displayMsg
            }
            else -> {
            }
        }
    }

    fun clearMojitoMent() {
        mojitoMent.value = null
    }

    /**
     * A null date drops the tap. Every call posts its own runnable, and the first one to run takes
     * everything buffered so far. For example, with taps at 0, 30 and 60 ms, the runnable at 100
     * ms sends Emoji(type, 3), and the runnables at 130 and 160 ms find the list empty. The batch
     * is sent under the date captured by the runnable that flushes it.
     */
    fun increaseEmojiScore(emojiType: EmojiType, currentDate: String?) {
        if (currentDate != null) {
            insertEmojiTypes.add(emojiType)
            Handler(Looper.getMainLooper()).postDelayed({
                val emojis = insertEmojiTypes
                    .groupingBy { it }
                    .eachCount()
                    .map { Emoji(it.key, it.value) }

                if (emojis.isNotEmpty()) {
                    // The counts are already copied into emojis, so clearing here starts a fresh
                    // batch for taps that arrive while the write is in flight.
                    insertEmojiTypes.clear()
                    viewModelScope.launch {
                        mainRepo.increaseEmojiScores(currentDate, emojis)
                    }
                }
            }, INSERT_DELAY_TIME)
        }
    }

    /**
     * Works like increaseEmojiScore, but with its own buffer and the repository's decrease call.
     */
    fun decreaseEmojiScore(emojiType: EmojiType, currentDate: String?) {
        if (currentDate != null) {
            deleteEmojiTypes.add(emojiType)

            Handler(Looper.getMainLooper()).postDelayed({
                val emojis = deleteEmojiTypes
                    .groupingBy { it }
                    .eachCount()
                    .map { Emoji(it.key, it.value) }

                if (emojis.isNotEmpty()) {
                    deleteEmojiTypes.clear()
                    viewModelScope.launch {
                        mainRepo.decreaseEmojiScores(currentDate, emojis)
                    }
                }
            }, INSERT_DELAY_TIME)
        }
    }

    fun shakeIt(dailyShakeIt: DailyShakeIt) {
        networkState.value = NetworkState.Loading
        // Only emojis with a positive score are sent, each tagged with the day's date.
        val emojiList = dailyShakeIt
            .emojis
            .filter { it.score > 0 }
            .map { it.mapToShakeItEmoji(dailyShakeIt.date) }

        viewModelScope.launch {
            val response = mainRepo.shakeIt(emojiList)
            when (response) {
                is NetworkResponse.Success -> {
                    // On success, the passed object itself is changed to carry the server id and
                    // the shaken flag, and then it is persisted.
                    dailyShakeIt.shakeItId = response.data
                    dailyShakeIt.isShakeIt = true
                    mainRepo.updateDailyShakeIt(dailyShakeIt)
                }
                else -> {
                }
            }
            // Set after the database update, whatever the outcome, so observers see the final
            // state last.
            networkState.value = response.state
        }
    }

    fun getShakeIt(shakeItId: Int) {
        // An id of 0 returns at once, without setting networkState.
        if (shakeItId == 0) return
        networkState.value = NetworkState.Loading
        viewModelScope.launch {
            val response = mainRepo.getShakeItInfo(shakeItId)
            when (response) {
                is NetworkResponse.Success -> {
                    val dailyCocktail = DailyCocktail(
                        response.data.yearMonthDay,
                        response.data.cocktail
                    )
                    // The result is cached as that day's cocktail before the shakeIt observers are
                    // notified.
                    mainRepo.insertDailyCocktail(dailyCocktail)
                    shakeIt.value = response.data
                }
                else -> {
                }
            }

            networkState.value = response.state
        }
    }

    fun deleteShakeIt(shakeItId: Int, deleteDate: String) {
        if (shakeItId == 0) return
        viewModelScope.launch {
            // Local rows are removed only after the server delete succeeds. No network state is
            // published here.
            when (mainRepo.deleteShakeItFromServer(shakeItId)) {
                is NetworkResponse.Success -> {
                    mainRepo.deleteShakeItFromDB(shakeItId)
                    mainRepo.deleteCocktailByDate(deleteDate)
                }
                else -> return@launch
            }
        }
    }

    fun syncShakeIt() {
        // Does nothing when no day is selected.
        val currentDate = dateYMD.value ?: return
        viewModelScope.launch {
            // 기존의 쉐킷잇 및 칵테일 정보를 삭제한다.
            mainRepo.deleteShakeItByDateFromDB(currentDate)
            mainRepo.deleteCocktailByDate(currentDate)

            // The local rows are already gone at this point. If this call fails or returns NEED,
            // the day stays empty locally.
            val result = mainRepo.getCurrentShakeItFromServer(currentDate)
            when (result) {
                is NetworkResponse.Success -> {
                    if (result.data.type == ShakeType.NEED) {
                        return@launch
                    }
                    val shakeItData = result.data.data

                    val emojiList = shakeItData
                        .dailyEmojiList
                        .map { it.mapToEmoji() }

                    // The day is rebuilt as already shaken, using the server's history id and its
                    // emoji list.
                    mainRepo.insertDailyEmoji(
                        DailyShakeIt(
                            shakeItData.yearMonthDay,
                            true,
                            shakeItData.dailyShakeHistId,
                            emojiList
                        )
                    )

                    mainRepo.insertDailyCocktail(
                        DailyCocktail(
                            shakeItData.yearMonthDay,
                            shakeItData.cocktail
                        )
                    )
                }

                else -> return@launch
            }
        }
    }

    /**
     * A month's data reaches observers only on success. networkState follows the same
     * Loading-then-result pattern as the other calls.
     */
    fun getMonthlyDailyShakeIt(yearMonth: String) {
        networkState.value = NetworkState.Loading
        viewModelScope.launch {
            val response = mainRepo.getMonthlyShakeIt(yearMonth)
            when (response) {
                is NetworkResponse.Success -> {
                    currentMonthlyShakeIt.value = response.data
                }
                else -> {
                }
            }
            networkState.value = response.state
        }
    }

    companion object {
        /**
         * The delay in milliseconds for both tap buffers.
         */
        private const val INSERT_DELAY_TIME = 100L
    }
}
