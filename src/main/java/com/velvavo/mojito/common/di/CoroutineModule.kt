/*
 * Registers the main-thread and IO coroutine dispatchers in Koin as singletons, each under its own
 * string qualifier so other components can request either one by name.
 */
package com.velvavo.mojito.common.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val MAIN_DISPATCHER = "main_dispatcher"
const val BACKGROUND_DISPATCHER = "background_dispatcher"

val coroutineModule = module {
    single(named(MAIN_DISPATCHER)) { Dispatchers.Main }
    single<CoroutineDispatcher>(named(BACKGROUND_DISPATCHER)) { Dispatchers.IO }
}
