/*
 * Builds a Koin module that wires the HTTP stack and the repositories. A base URL string feeds a
 * Retrofit instance built on an OkHttp client with the default-header interceptor, a
 * Jackson-backed converter and a custom call adapter. Retrofit then creates the auth and main API
 * client interfaces, which the repositories combine with DAOs from the shared database and a named
 * background dispatcher. Every definition is a single, so each is built on first request and then
 * shared.
 */
package com.velvavo.mojito.common.di

import com.velvavo.mojito.auth.AuthRepository
import com.velvavo.mojito.common.db.CocktailDao
import com.velvavo.mojito.common.db.MojitoDatabase
import com.velvavo.mojito.common.db.ShakeItDao
import com.velvavo.mojito.common.network.client.MojitoAuthApiClient
import com.velvavo.mojito.common.network.client.MojitoMainApiClient
import com.velvavo.mojito.common.network.retrofit.DefaultHeaderInterceptor
import com.velvavo.mojito.common.network.retrofit.MojitoCallAdapterFactory
import com.velvavo.mojito.common.network.retrofit.MojitoConverterFactory
import com.velvavo.mojito.main.MainRepository
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

private const val MOJITO_BASE_URL_NAME = "MOJITO_BASE_URL"
private const val MOJITO_BASE_URL = "https://backend.example/api/v1/"

val apiModule = module {

    single<String>(named(MOJITO_BASE_URL_NAME)) {
        // The JVM system property "mojito.base.url" overrides the constant when set; Retrofit
        // rejects a base URL whose path does not end in "/", so an override must keep the trailing
        // slash.
        System.getProperty("mojito.base.url", MOJITO_BASE_URL)
    }

    single<HttpLoggingInterceptor> {
        HttpLoggingInterceptor().also {
            it.level = HttpLoggingInterceptor.Level.BODY
        }
    }

    single<DefaultHeaderInterceptor> {
        DefaultHeaderInterceptor()
    }

    single<OkHttpClient> {
        // Only the default-header interceptor is attached, so it runs on every request made
        // through this client.
        OkHttpClient().newBuilder().also {
            it.addInterceptor(get<DefaultHeaderInterceptor>())
        }.build()
    }

    single<MojitoCallAdapterFactory> {
        MojitoCallAdapterFactory()
    }

    single<ObjectMapper> {
        jacksonObjectMapper()
    }

    single<MojitoConverterFactory> {
        val objectMapper = get<ObjectMapper>()
        MojitoConverterFactory(objectMapper)
    }

    // Both factories and the client are resolved from this module, so Retrofit is built only after
    // the URL, adapter, converter and client singles exist.
    single<Retrofit> {
        Retrofit.Builder().also { retrofitBuilder ->
            val baseUrl = get<String>(named(MOJITO_BASE_URL_NAME))
            retrofitBuilder.baseUrl(baseUrl)
        }.addCallAdapterFactory(get<MojitoCallAdapterFactory>())
            .addConverterFactory(get<MojitoConverterFactory>())
            .client(get<OkHttpClient>())
            .build()
    }

    /* AUTH */

    single<MojitoAuthApiClient> {
        get<Retrofit>().create(MojitoAuthApiClient::class.java)
    }

    single<AuthRepository> {
        val client = get<MojitoAuthApiClient>()
        // Koin throws at resolution time if no CoroutineDispatcher is registered under this
        // qualifier.
        val dispatcher = get<CoroutineDispatcher>(named(BACKGROUND_DISPATCHER))
        AuthRepository(mojitoAuthApiClient = client, backgroundDispatcher = dispatcher)
    }

    /* MAIN */

    single<MojitoMainApiClient> {
        get<Retrofit>().create(MojitoMainApiClient::class.java)
    }

    single<MojitoDatabase> {
        // The database object comes from its own instance property, so Koin just hands out that
        // same object.
        MojitoDatabase.instance
    }

    single<ShakeItDao> {
        // Both DAOs are taken from the one database single, so they share its connection.
        get<MojitoDatabase>().shakeItDao()
    }

    single<CocktailDao> {
        get<MojitoDatabase>().cocktailDao()
    }

    single<MainRepository> {
        val client = get<MojitoMainApiClient>()
        val shakeItDao = get<ShakeItDao>()
        val cocktailDao = get<CocktailDao>()
        val dispatcher = get<CoroutineDispatcher>(named(BACKGROUND_DISPATCHER))
        MainRepository(
            mojitoMainApiClient = client,
            shakeItDao = shakeItDao,
            cocktailDao = cocktailDao,
            backgroundDispatcher = dispatcher
        )
    }
}
