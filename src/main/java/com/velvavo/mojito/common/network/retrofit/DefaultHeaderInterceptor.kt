package com.velvavo.mojito.common.network.retrofit

import com.velvavo.mojito.MojitoApp
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored token as the accessToken header, read at request time; a request that sets the
 * header itself keeps its own value.
 */
class DefaultHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val accessToken = MojitoApp.prefs.accessToken
        if (accessToken == null || request.header(ACCESS_TOKEN) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(ACCESS_TOKEN, accessToken).build())
    }

    companion object {
        private const val ACCESS_TOKEN = "accessToken"
    }
}
