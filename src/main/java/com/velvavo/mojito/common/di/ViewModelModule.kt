/*
 * Declares a Koin view model factory for each screen; every get() call resolves a constructor
 * argument by type, so each needed type must be registered in some loaded module or creation fails
 * at runtime.
 */
package com.velvavo.mojito.common.di

import com.velvavo.mojito.gold.GoldViewModel
import com.velvavo.mojito.main.MainViewModel
import com.velvavo.mojito.main.cocktail.CocktailViewModel
import com.velvavo.mojito.main.cocktail.result.CocktailResultViewModel
import com.velvavo.mojito.main.statistics.StatisticsViewModel
import com.velvavo.mojito.splash.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {

    viewModel { MainViewModel(get()) }

    viewModel { GoldViewModel() }

    viewModel { StatisticsViewModel(get()) }

    viewModel { CocktailViewModel(get()) }

    // Both arguments are resolved separately by their parameter types.
    viewModel { SplashViewModel(get(), get()) }

    viewModel { CocktailResultViewModel(get()) }
}
