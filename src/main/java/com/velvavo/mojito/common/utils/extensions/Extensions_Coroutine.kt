package com.velvavo.mojito.common.utils.extensions

import com.velvavo.mojito.common.network.model.MojitoApiError
import com.velvavo.mojito.common.utils.Lm

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchNetworkCallWithCustomHandling(
    networkJob: suspend () -> Unit,
    onSuccessJob: (() -> Unit)? = null,
    onFailJob: (() -> Unit)? = null
) {
    launch {
        // runCatching also catches cancellation; it is thrown again, so a cancelled job runs
        // neither callback and logs nothing.
        runCatching {
            networkJob.invoke()
        }.onSuccess { onSuccessJob?.invoke() }
            .onFailure {
                if (it is CancellationException) throw it
                onFailJob?.invoke()
                Lm.re("Fail on network call", throwable = it)
            }
    }
}

/**
 * A MojitoApiError thrown by networkCall runs apiErrorCall; any other failure runs failureCall.
 * Named apart on the JVM from the extension above, which has the same signature.
 */
@JvmName("launchNetworkCallInScope")
fun launchNetworkCallWithCustomHandling(
    scope: CoroutineScope,
    networkCall: suspend () -> Unit,
    failureCall: (() -> Unit)? = null,
    apiErrorCall: (() -> Unit)? = null
) {
    scope.launch {
        runCatching {
            networkCall.invoke()
        }.onFailure {
            if (it is CancellationException) throw it
            if (it is MojitoApiError) apiErrorCall?.invoke() else failureCall?.invoke()
            Lm.re("Fail on network call", throwable = it)
        }
    }
}
