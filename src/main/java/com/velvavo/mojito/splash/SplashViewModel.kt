/*
 * Decides which screen the splash leads to and publishes that choice as an event on uiEvent.
 * doNavigate reads stored preferences in order: tutorial not yet shown, not logged in, then logged
 * in with or without a lock password. The logged-in path with no password calls
 * syncShakeIfNeedAndGoToMain. That method copies each month's daily records from the server into
 * local storage through MainRepository, but only when the last recorded sync is more than a day
 * old, and then emits GoToMain.
 */
package com.velvavo.mojito.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.auth.AuthRepository
import com.velvavo.mojito.common.db.DailyCocktail
import com.velvavo.mojito.common.db.DailyShakeIt
import com.velvavo.mojito.common.db.Emoji
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.utils.Event
import com.velvavo.mojito.common.utils.MutableEventLiveData
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.main.MainRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

class SplashViewModel (
    private val authRepo: AuthRepository,
    private val mainRepo: MainRepository
) : ViewModel() {

    private val _uiEvent = MutableEventLiveData<SplashUiEvent>()
    val uiEvent: LiveData<Event<SplashUiEvent>> get() = _uiEvent

    fun doNavigate() {
        viewModelScope.launch {
            // Branches are tested top down, so the third branch is reached only for a logged-in
            // user whose tutorial was already shown.
            when {
                // 튜토리얼을 한번도 보지 않았다면
                MojitoApp.prefs.tutorialShowed.not() -> {
                    delay(ARBITRARY_SPLASH_DELAY)
                    _uiEvent.event = SplashUiEvent.GoToTutorial
                }
                // 로그인 되어있지 않다면
                MojitoApp.prefs.isLoggedIn().not() -> {
                    delay(ARBITRARY_SPLASH_DELAY)
                    _uiEvent.event = SplashUiEvent.GoToLogin
                }
                // 로그인 되어있다면
                MojitoApp.prefs.isLoggedIn() -> {
                    // 비밀번호가 설정되어있다면 -> 패스워드 화면으로
                    if (MojitoApp.prefs.lockPassword != null) {
                        // Unlike the other branches, this one emits at once with no splash delay.
                        _uiEvent.event = SplashUiEvent.ExecuteScreenLock
                    } else {
                        // 비밀번호가 없다면 삭빛이 리스트를 로컬로 싱크하고 메인화면으로
                        syncShakeIfNeedAndGoToMain(true)
                    }
                }
            }
        }
    }

    fun syncShakeIfNeedAndGoToMain(needDelay: Boolean) {
        viewModelScope.launch {
            // With needDelay false the delays below wait 0 ms.
            val delay = if (needDelay) ARBITRARY_SPLASH_DELAY else 0L
            val currentDateTimeWithZone = Date(System.currentTimeMillis())
            val dbUpdateTimeWithZone = MojitoApp.prefs.dbUpdatedTime
            // 마지막 업데이트로부터 1일이 지나지 않았을 경우
            if (currentDateTimeWithZone.time - dbUpdateTimeWithZone?.time.orZero() <= DAY_IN_MILLIS) {
                delay(delay)
                _uiEvent.event = SplashUiEvent.GoToMain
            } else {
                val response = authRepo.getShakeDateList()
                // On failure the timestamp is left unchanged, so the next launch tries the sync
                // again.
                if (response !is NetworkResponse.Success) {
                    delay(delay)
                    _uiEvent.event = SplashUiEvent.GoToMain
                    return@launch
                }
                // Months are synced one after another; a month whose fetch fails is skipped, yet
                // the timestamp below is still written.
                response.data.forEach {
                    syncShakeMonthly(it.yearMonth)
                }
                // 업데이트 성공했으므로 시간 기록
                MojitoApp.prefs.dbUpdatedTime = Date(System.currentTimeMillis())
                // No delay is applied on this path, even when needDelay is true.
                _uiEvent.event = SplashUiEvent.GoToMain
            }
        }
    }

    private suspend fun syncShakeMonthly(shakeYearMonthDate: String) {
        val response = mainRepo.getMonthlyShakeIt(shakeYearMonthDate)
        // Non-success responses are ignored without any signal to the caller.
        if (response is NetworkResponse.Success) {
            response.data.dailyShakeList.forEach { dailyShakeInfo ->
                val dailyEmojiList = dailyShakeInfo.dailyEmojiList.map {
                    Emoji(EmojiType.getEmojiTypeById(it.emojiId), it.score)
                }
                val dailyShakeItData = DailyShakeIt(
                    date = dailyShakeInfo.yearMonthDay,
                    isShakeIt = true,
                    shakeItId = dailyShakeInfo.dailyShakeHistId,
                    emojis = dailyEmojiList
                )
                // 이모지 넣기
                mainRepo.insertDailyEmoji(dailyShakeItData)
                // 삭빛이 넣기
                val dailyCocktailData = DailyCocktail(dailyShakeInfo.yearMonthDay, dailyShakeInfo.cocktail)
                mainRepo.insertDailyCocktail(dailyCocktailData)
            }
        }
    }

    companion object {
        private const val ARBITRARY_SPLASH_DELAY = 1000L // 스플래시 출력 시간 (1초)
        /**
         * 24 × 3600 × 1000 = 86,400,000 fits in Int before widening to Long.
         */
        private const val DAY_IN_MILLIS = (24 * 3600 * 1000).toLong()
    }
}
