/*
 * Serialises request bodies to JSON with Jackson. Each response body is parsed as CommonResponse
 * wrapped around the type Retrofit asks for.
 */
package com.velvavo.mojito.common.network.retrofit

import com.velvavo.mojito.common.network.model.ApiCode
import com.velvavo.mojito.common.network.model.CommonResponse
import com.velvavo.mojito.common.network.model.MojitoApiError
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads the server's envelope {code, message, data}: an OK code gives data, any other code throws
 * MojitoApiError, which MojitoCallAdapterFactory turns into NetworkResponse.ApiError.
 */
class MojitoConverterFactory(private val objectMapper: ObjectMapper) : Converter.Factory() {

    /**
     * This method never returns null, so it claims every response type, and any converter factory
     * registered after it is never consulted.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val typeFactory = objectMapper.typeFactory
        // The reader is built once per endpoint type. Unknown JSON fields are skipped instead of
        // failing the parse.
        val reader = objectMapper
            .readerFor(typeFactory.constructParametricType(CommonResponse::class.java, typeFactory.constructType(type)))
            .without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        return Converter<ResponseBody, Any?> { body ->
            val response = body.use { reader.readValue<CommonResponse<*>>(it.charStream()) }
            // The code is checked before data is used, so a non-OK envelope throws even when it
            // also carries data.
            if (response.code != ApiCode.OK.code) throw MojitoApiError(response.message, response.code)
            // data may be null, for example on an OK reply without a payload; the call adapter
            // then decides between Success(Unit) and UnknownError.
            response.data
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The writer is bound to the declared parameter type, once per endpoint.
        val writer = objectMapper.writerFor(objectMapper.typeFactory.constructType(type))
        return Converter<Any, RequestBody> { value ->
            writer.writeValueAsBytes(value).toRequestBody(JSON)
        }
    }

    companion object {
        /**
         * Every request body is sent with this JSON media type and charset.
         */
        private val JSON = "application/json; charset=UTF-8".toMediaType()
    }
}
