/*
 * Runs each auth API client call on the injected background dispatcher, so callers can suspend
 * from the main thread while the network work happens elsewhere. Every method is a single
 * withContext hop around one client call, and the client's NetworkResponse comes back to the
 * caller unchanged. The class keeps no state beyond its two constructor dependencies and enforces
 * no call order.
 */
package com.velvavo.mojito.auth

import com.velvavo.mojito.common.network.client.MojitoAuthApiClient
import com.velvavo.mojito.common.network.model.AccessToken
import com.velvavo.mojito.common.network.model.CocktailYearMonthCount
import com.velvavo.mojito.common.network.model.EmailExist
import com.velvavo.mojito.common.network.model.LoginInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.SignUpInfo
import com.velvavo.mojito.common.network.model.SocialLoginInfo
import com.velvavo.mojito.common.network.model.SocialSignUpInfo
import com.velvavo.mojito.common.network.model.UserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthRepository(
    private val mojitoAuthApiClient: MojitoAuthApiClient,
    private val backgroundDispatcher: CoroutineDispatcher
) {

    /**
     * 회원가입 (Mail)
     */
    suspend fun signUp(signUpInfo: SignUpInfo): NetworkResponse<*> = withContext(backgroundDispatcher) {
        // Nothing is caught here, so any exception the client throws propagates out of withContext
        // to the caller.
        mojitoAuthApiClient.signUp(signUpInfo)
    }

    /**
     * 회원가입 (Social)
     */
    suspend fun socialSignUp(signUpInfo: SocialSignUpInfo): NetworkResponse<*> = withContext(backgroundDispatcher) {
        mojitoAuthApiClient.socialSignUp(signUpInfo)
    }

    /**
     * 이메일 유효성 확인
     */
    suspend fun checkEmailExist(memberEmail: String): NetworkResponse<EmailExist> = withContext(backgroundDispatcher) {
        // The email goes to the client unchecked, so blank or malformed input reaches it as is.
        mojitoAuthApiClient.checkEmailExist(memberEmail)
    }

    /**
     * 로그인
     * @return 로컬 accessToken
     */
    suspend fun login(loginInfo: LoginInfo): NetworkResponse<String> = withContext(backgroundDispatcher) {
        // The token comes back as a plain String, while socialLogin returns an AccessToken model.
        mojitoAuthApiClient.login(loginInfo)
    }

    /**
     * 소셜 로그인
     * @return 서비스 accessToken
     */
    suspend fun socialLogin(loginInfo: SocialLoginInfo): NetworkResponse<AccessToken> = withContext(backgroundDispatcher) {
        mojitoAuthApiClient.socialLogin(loginInfo)
    }

    /**
     * 비밀번호 잃어버림
     */
    suspend fun findPassword(memberEmail: String): NetworkResponse<*> = withContext(backgroundDispatcher) {
        mojitoAuthApiClient.findPassword(memberEmail)
    }

    /**
     * 유저정보 요청
     */
    suspend fun getUserInfo(accessToken: String): NetworkResponse<UserInfo> = withContext(backgroundDispatcher) {
        // This is the only method that receives a token from its caller; the others forward just
        // their own arguments.
        mojitoAuthApiClient.getUserInfo(accessToken)
    }

    /**
     * 유저의 셰이커 날짜 리스트 요청
     */
    suspend fun getShakeDateList(): NetworkResponse<List<CocktailYearMonthCount>> = withContext(backgroundDispatcher) {
        // It takes no arguments, so which user's dates come back is decided inside the client.
        mojitoAuthApiClient.getShakeDateList()
    }
}
