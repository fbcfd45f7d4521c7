/*
 * Retrofit hands this factory each method's declared return type. When the type has the form
 * Call<NetworkResponse<T>>, the factory asks the converters for T alone and wraps the raw call in
 * NetworkResponseCall. That wrapper maps each HTTP result, null body or thrown exception to a
 * NetworkResponse subtype. It always delivers that value as a successful Retrofit response. Every
 * other Call method passes straight through to the wrapped call.
 */
package com.velvavo.mojito.common.network.retrofit

import com.velvavo.mojito.common.network.model.MojitoApiError
import com.velvavo.mojito.common.network.model.NetworkResponse
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Adapts `suspend fun ...(): NetworkResponse<T>`: the call never fails, every outcome arrives as
 * Success, ApiError, NetworkError or UnknownError.
 */
class MojitoCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null for any other return type lets Retrofit try the next registered adapter
        // factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // For a suspend function Retrofit presents the return type as Call<...>, so type argument
        // 0 here is the NetworkResponse<T>.
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        // dataType is T, and responseType() hands it to the converter, so the body converter is
        // asked for T rather than for NetworkResponse.
        val dataType = getParameterUpperBound(0, responseType)
        return object : CallAdapter<Any, Call<NetworkResponse<Any>>> {
            override fun responseType(): Type = dataType

            // untyped is computed once per endpoint method here, not on every call.
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any>> =
                NetworkResponseCall(call, dataType == Any::class.java)
        }
    }

    private class NetworkResponseCall(
        private val delegate: Call<Any>,
        private val untyped: Boolean
    ) : Call<NetworkResponse<Any>> {

        override fun enqueue(callback: Callback<NetworkResponse<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // Both branches go to onResponse with Response.success, so the caller's
                    // onFailure is never invoked and awaiting the call does not throw.
                    callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // Exceptions thrown while converting the body, such as MojitoApiError, reach
                    // this point as a failure.
                    callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(t)))
                }
            })
        }

        override fun execute(): Response<NetworkResponse<Any>> = Response.success(
            try {
                // Any Throwable from the blocking path, including converter exceptions, is caught
                // and mapped in the same way as on the callback path.
                toNetworkResponse(delegate.execute())
            } catch (t: Throwable) {
                toNetworkResponse(t)
            }
        )

        private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any> {
            // Retrofit does not run the body converter on a non-2xx reply, so such a reply becomes
            // UnknownError carrying an HttpException and never ApiError.
            if (!response.isSuccessful) return NetworkResponse.UnknownError(HttpException(response))
            val body = response.body()
            return when {
                // body is whatever the converter returned, which for MojitoConverterFactory is the
                // envelope's data field.
                body != null -> NetworkResponse.Success(body)
                // Endpoints typed <*> or <Any> answer with no data.
                untyped -> NetworkResponse.Success(Unit)
                else -> NetworkResponse.UnknownError(NullPointerException("data is null"))
            }
        }

        /**
         * IOException covers connection failures and timeouts. Any other exception becomes
         * UnknownError.
         */
        private fun toNetworkResponse(t: Throwable): NetworkResponse<Any> = when (t) {
            is MojitoApiError -> NetworkResponse.ApiError(message = t.errorMessage, code = t.errorCode)
            is IOException -> NetworkResponse.NetworkError(t)
            else -> NetworkResponse.UnknownError(t)
        }

        /**
         * The clone wraps a fresh copy of the delegate and keeps the same untyped flag, so the
         * copy can be executed again.
         */
        override fun clone(): Call<NetworkResponse<Any>> =
            NetworkResponseCall(delegate.clone(), untyped)

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
