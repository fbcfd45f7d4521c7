/*
 * The four navigation outcomes the splash view model can emit.
 */
package com.velvavo.mojito.splash

sealed class SplashUiEvent {
    object GoToTutorial : SplashUiEvent()
    object GoToLogin : SplashUiEvent()
    object ExecuteScreenLock : SplashUiEvent()
    object GoToMain : SplashUiEvent()
}
