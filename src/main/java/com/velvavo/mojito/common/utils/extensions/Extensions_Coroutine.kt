package com.velvavo.mojito.common.utils.extensions

import com.velvavo.mojito.common.utils.Lm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchNetworkCallWithCustomHandling(
    networkJob: suspend () -> Unit,
    onSuccessJob: (() -> Unit)? = null,
    onFailJob: (() -> Unit)? = null
) {
    launch {
        // runCatching also catches cancellation, so a cancelled job runs onFailJob and logs.
        runCatching {
            networkJob.invoke()
        }.onSuccess { onSuccessJob?.invoke() }
            .onFailure {
                onFailJob?.invoke()
                Lm.re("Fail on network call", throwable = it)
            }
    }
}
