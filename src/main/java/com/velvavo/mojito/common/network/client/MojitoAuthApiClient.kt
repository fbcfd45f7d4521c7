/*
 * Declares the Retrofit endpoints for account work: email and social sign-up and login, an email
 * duplicate check, password reset, a profile lookup and a year-month statistics list. Every method
 * is a suspend function, so calls must run from a coroutine. Each reply is wrapped in
 * NetworkResponse, either typed by the payload the caller reads or star-projected. Only
 * getUserInfo takes its token, as an explicit accessToken header. The statistics call defaults to
 * page 1 with an Int.MAX_VALUE page size, asking for all entries in one page.
 */
package com.velvavo.mojito.common.network.client

import com.velvavo.mojito.common.network.model.AccessToken
import com.velvavo.mojito.common.network.model.CocktailYearMonthCount
import com.velvavo.mojito.common.network.model.EmailExist
import com.velvavo.mojito.common.network.model.LoginInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.SignUpInfo
import com.velvavo.mojito.common.network.model.SocialLoginInfo
import com.velvavo.mojito.common.network.model.SocialSignUpInfo
import com.velvavo.mojito.common.network.model.UserInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface MojitoAuthApiClient {

    /**
     * Sign-up sends SignUpInfo as the body; the reply payload is star-projected, so it can only be
     * read as Any?.
     */
    @POST("member/signUp")
    suspend fun signUp(
        @Body requestDto : SignUpInfo
    ) : NetworkResponse<*>

    /**
     * Email login; unlike socialLogin, the payload is a bare String rather than an AccessToken.
     */
    @POST("member/login")
    suspend fun login(
        @Body requestDto : LoginInfo
    ) : NetworkResponse<String>

    /**
     * Asks whether memberEmail is already registered; the email travels as a query parameter, not
     * a body.
     */
    @GET("member/check/duplicate")
    suspend fun checkEmailExist(
        @Query("memberEmail") memberEmail : String
    ): NetworkResponse<EmailExist>

    /** find password */
    @POST("member/find/password")
    suspend fun findPassword(
        @Query("memberEmail") memberEmail: String
    ) : NetworkResponse<*>

    /** 소셜 로그인 */
    @POST("social/login")
    suspend fun socialLogin(
        @Body requestDto : SocialLoginInfo
    ) : NetworkResponse<AccessToken>

    /** 소셜 회원가입 */
    @POST("social/signUp")
    suspend fun socialSignUp(
        @Body requestDto: SocialSignUpInfo
    ) : NetworkResponse<*>

    /** 마이페이지 정보 가져오기 */
    @GET("member/mypage")
    suspend fun getUserInfo(
        @Header("accessToken") accessToken: String
    ) : NetworkResponse<UserInfo>

    /**
     * 나의 셰이크잇 달력에서 년 월 리스트
     */
    @GET("statistics/ym")
    suspend fun getShakeDateList(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = Int.MAX_VALUE
    ) : NetworkResponse<List<CocktailYearMonthCount>>
}
