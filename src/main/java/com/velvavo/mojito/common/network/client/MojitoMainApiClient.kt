/*
 * Declares Retrofit suspend endpoints for nickname and password changes, withdrawal, in-app
 * purchase verification, the daily main screen, monthly and single shake-it records, story
 * updates, the current message and paid cocktail details. No method here takes a token parameter.
 * Every reply comes wrapped in NetworkResponse.
 */
package com.velvavo.mojito.common.network.client

import com.velvavo.mojito.common.network.model.ChangePassword
import com.velvavo.mojito.common.network.model.CocktailYearMonthCount
import com.velvavo.mojito.common.network.model.CurrentShakeIt
import com.velvavo.mojito.common.network.model.InAppVerification
import com.velvavo.mojito.common.network.model.MojitoMent
import com.velvavo.mojito.common.network.model.MonthlyShakeItInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.PaidCocktailInfo
import com.velvavo.mojito.common.network.model.ShakeItEmoji
import com.velvavo.mojito.common.network.model.ShakeItInfo
import com.velvavo.mojito.common.network.model.StoryInfo
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MojitoMainApiClient {

    /** 닉네임 변경 */
    @PUT("member/change/nickname")
    suspend fun changeNickname(
        @Query("nickname") nickname : String
    ) : NetworkResponse<*>

    /**
     * Sends the purchased productId and its purchaseToken as query parameters; the result comes
     * back as InAppVerification.
     */
    @POST("inapp/aos")
    suspend fun sendInAppPayment(
        @Query("productId") productId : String,
        @Query("purchaseToken") purchaseToken: String
    ) : NetworkResponse<InAppVerification>

    /** 비밀번호 변경 */
    @PUT("member/change/password")
    suspend fun changePassword(
        @Body updateDto : ChangePassword
    ) : NetworkResponse<Any>

    /**
     * PUT with no parameters or body; the target account is not named in the call.
     */
    @PUT("member/withdraw")
    suspend fun withdraw(
    ) : NetworkResponse<Any>

    /**
     * yearMonthDay is inserted into the path as given; its format is not checked here.
     */
    @GET("main/{yearMonthDay}")
    suspend fun getCurrentShakeItFromServer(
        @Path("yearMonthDay") yearMonthDay : String
    ) : NetworkResponse<CurrentShakeIt>

    /**
     * Same statistics/ym path and defaults as getShakeDateList in the auth client; pageSize
     * Int.MAX_VALUE asks for all rows in one page.
     */
    @GET("statistics/ym")
    suspend fun getCocktailYearMonthCalendar(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = Int.MAX_VALUE,
    ): NetworkResponse<List<CocktailYearMonthCount>>

    /**
     * yearMonth fills the path segment; the reply is a MonthlyShakeItInfo.
     */
    @GET("shake-it/list/{yearMonth}")
    suspend fun getMonthlyShakeIt(
        @Path("yearMonth") yearMonth: String
    ) : NetworkResponse<MonthlyShakeItInfo>

    /**
     * Shares the shake-it/{shakeItId} path with deleteShakeIt; only the HTTP method differs.
     */
    @GET("shake-it/{shakeItId}")
    suspend fun getShakeItInfo(
        @Path("shakeItId") shakeItId: Int
    ) : NetworkResponse<ShakeItInfo>

    /**
     * DELETE on the same path as getShakeItInfo; the reply payload is untyped Any.
     */
    @DELETE("shake-it/{shakeItId}")
    suspend fun deleteShakeIt(
        @Path("shakeItId") shakeItId: Int
    ) : NetworkResponse<Any>

    /**
     * Takes no parameters; the message comes back as MojitoMent.
     */
    @GET("message/display/now")
    suspend fun getMent() : NetworkResponse<MojitoMent>

    /**
     * Posts the emoji list as the request body; the reply payload is an Int.
     */
    @POST("shake-it/now")
    suspend fun shakeIt(
        @Body emojis: List<ShakeItEmoji>
    ) : NetworkResponse<Int>

    @GET("cocktail/{cocktailId}")
    suspend fun getPaidCocktailInfo(
        @Path("cocktailId") cocktailId: Int
    ) : NetworkResponse<PaidCocktailInfo>

    /**
     * PUT with a StoryInfo body; the reply carries a ShakeItInfo rather than an empty
     * acknowledgement.
     */
    @PUT("shake-it/story")
    suspend fun updateStory(
        @Body storyRequestDto: StoryInfo
    ) : NetworkResponse<ShakeItInfo>

}
