/*
 * Runs sign-up, login, account changes, shake records and paid content end to end through the
 * repositories and API client that Koin supplies. The tests assert both the data of successful
 * calls and the ApiCode of each refused request. Each test runs blocking and shares the backend
 * object from TestSupport. tearDown stops Koin after each test. member stores each login token in
 * prefs, so calls that take no token act as the most recently logged-in member.
 */
package com.velvavo.mojito

import com.velvavo.mojito.auth.AuthRepository
import com.velvavo.mojito.auth.LoginType
import com.velvavo.mojito.common.model.CocktailType
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.model.ShakeType
import com.velvavo.mojito.common.network.client.MojitoMainApiClient
import com.velvavo.mojito.common.network.model.ApiCode
import com.velvavo.mojito.common.network.model.ChangePassword
import com.velvavo.mojito.common.network.model.CocktailYearMonthCount
import com.velvavo.mojito.common.network.model.LoginInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.ShakeItEmoji
import com.velvavo.mojito.common.network.model.SignUpInfo
import com.velvavo.mojito.common.network.model.SocialLoginInfo
import com.velvavo.mojito.common.network.model.SocialSignUpInfo
import com.velvavo.mojito.common.network.model.StoryInfo
import com.velvavo.mojito.main.MainRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app's repositories and clients, joined by the real MojitoApp's Koin modules, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class BackendRepositoryTest {
    private val backend = TestSupport.backend
    /**
     * These are resolved lazily, on first use inside a test, from the global Koin context.
     */
    private val auth by lazy { GlobalContext.get().get<AuthRepository>() }
    private val main by lazy { GlobalContext.get().get<MainRepository>() }
    private val client by lazy { GlobalContext.get().get<MojitoMainApiClient>() }

    @After
    fun tearDown() {
        // Turns off the purchase-verification switch that the paid test turns on, so it cannot
        // carry over into later tests.
        backend.storeVerifiesPurchases = false
        stopKoin()
    }

    /**
     * The cast fails with ClassCastException when the response is not Success, which fails the
     * test.
     */
    private fun <T> ok(response: NetworkResponse<T>): T = (response as NetworkResponse.Success).data

    /**
     * The cast fails with ClassCastException when the response is not ApiError, which fails the
     * test.
     */
    private fun code(response: NetworkResponse<*>) = (response as NetworkResponse.ApiError).code

    /** Signs up by email and logs in; the token goes to prefs, where the header interceptor reads it. */
    private suspend fun member(email: String, password: String = "secret1"): String {
        // The nickname is the part of the email before @; the later nickname assertion relies on
        // this.
        ok(auth.signUp(SignUpInfo(email, email.substringBefore('@'), password)))
        // The token is both returned and written to prefs, so later client calls are authenticated
        // as this member.
        return ok(auth.login(LoginInfo(email, password))).also { MojitoApp.prefs.accessToken = it }
    }

    /**
     * yearMonth is the first six characters of day, so 20240301 gives 202403.
     */
    private suspend fun shake(day: String, vararg emojis: Pair<EmojiType, Int>) =
        main.shakeIt(emojis.map { (type, score) -> ShakeItEmoji(emojiId = type.emojiId, score = score, yearMonth = day.take(6), yearMonthDay = day) })

    @Test
    fun membersSignUpLogInChangeAndWithdraw() = runBlocking {
        val email = "members@test.example"
        // Before sign-up the address is reported free, and after it the same check reports a
        // duplicate.
        assertFalse(ok(auth.checkEmailExist(email)).duplicatedEmail)
        val token = member(email)
        assertTrue(ok(auth.checkEmailExist(email)).duplicatedEmail)
        assertEquals(ApiCode.USER_ALREADY_EXIST.code, code(auth.signUp(SignUpInfo(email, "again", "secret1"))))
        // A wrong password gives PASSWORD_FAIL, while an unknown email gives NO_EMAIL_EXIST.
        assertEquals(ApiCode.PASSWORD_FAIL.code, code(auth.login(LoginInfo(email, "wrong1"))))
        assertEquals(ApiCode.NO_EMAIL_EXIST.code, code(auth.findPassword("nobody@test.example")))
        ok(auth.findPassword(email))

        val info = ok(auth.getUserInfo(token))
        assertEquals(LoginType.NORMAL to "members", info.loginType to info.nickname)
        assertFalse(info.isPaid)
        // An unrecognised token string is refused with NOT_VALID_TOKEN.
        assertEquals(ApiCode.NOT_VALID_TOKEN.code, code(auth.getUserInfo("not-a-token")))

        // An unknown social account signs up first, then logs in.
        val kakao = SocialLoginInfo("KAKAO", "social@test.example")
        assertEquals(ApiCode.NO_EMAIL_EXIST.code, code(auth.socialLogin(kakao)))
        ok(auth.socialSignUp(SocialSignUpInfo("KAKAO", "kim", kakao.socialEmail)))
        assertEquals(ApiCode.USER_ALREADY_EXIST.code, code(auth.socialSignUp(SocialSignUpInfo("KAKAO", "kim", kakao.socialEmail))))
        // The access token from socialLogin reads back a user whose login type is KAKAO.
        assertEquals(LoginType.KAKAO, ok(auth.getUserInfo(ok(auth.socialLogin(kakao)).accessToken)).loginType)

        ok(client.changeNickname("renamed"))
        assertEquals("renamed", ok(auth.getUserInfo(token)).nickname)
        // The third ChangePassword value is checked against the current password: wrong1 is
        // refused, and secret1, the sign-up password, is accepted.
        assertEquals(ApiCode.PASSWORD_FAIL.code, code(client.changePassword(ChangePassword("newpass", "newpass", "wrong1"))))
        ok(client.changePassword(ChangePassword("newpass", "newpass", "secret1")))
        // After the change, the new password logs in.
        ok(auth.login(LoginInfo(email, "newpass")))

        ok(client.withdraw())
        // After withdrawal the old token is invalid and the email no longer exists.
        assertEquals(ApiCode.NOT_VALID_TOKEN.code, code(auth.getUserInfo(token)))
        assertEquals(ApiCode.NO_EMAIL_EXIST.code, code(auth.login(LoginInfo(email, "newpass"))))
    }

    @Test
    fun recordsOfTwoMembersOverTwoMonths() = runBlocking {
        member("other@test.example")
        // The other member's record is used later to show that one member cannot read another
        // member's shake.
        val othersId = ok(shake("20240301", EmojiType.TIRED to 1))
        member("records@test.example")

        // Scores 4 and 1 give totalScore 5 over emojiCount 2.
        val bright = ok(shake("20240301", EmojiType.HAPPY to 4, EmojiType.SAD to 1))
        // A second shake on the same day is refused with ALREADY_SHAKEIT.
        assertEquals(ApiCode.ALREADY_SHAKEIT.code, code(shake("20240301", EmojiType.ANGRY to 1)))
        val dark = ok(shake("20240302", EmojiType.ANGRY to 2))
        ok(shake("20240315", EmojiType.HAPPY to 1, EmojiType.EXCITED to 3))
        ok(shake("20240402", EmojiType.GLOOMY to 3))
        // A member asking for another member's shake gets NO_SHAKEIT_EXIST.
        assertEquals(ApiCode.NO_SHAKEIT_EXIST.code, code(main.getShakeItInfo(othersId)))

        // The mood picks the cocktail: mostly positive gives the last glass, all negative the first.
        val info = ok(main.getShakeItInfo(bright))
        assertEquals(listOf("20240301", "202403", "5", "2", "D8B75B"),
            listOf(info.yearMonthDay, info.yearMonth, "${info.totalScore}", "${info.emojiCount}", info.mixRgbValue))
        assertEquals(CocktailType.F, info.cocktail.glassType)
        assertEquals(CocktailType.D, ok(main.getShakeItInfo(dark)).cocktail.glassType)
        assertEquals(listOf("행복해요", "슬퍼요"), info.dailyEmojiList.map { it.emojiInfo.title })

        // Only the three March records count here; the April record is excluded.
        val month = ok(main.getMonthlyShakeIt("202403"))
        assertEquals(3, month.totalShakeCount)
        assertEquals(listOf("20240301", "20240302", "20240315"), month.dailyShakeList.map { it.yearMonthDay })
        assertEquals(listOf(EmojiType.HAPPY, EmojiType.EXCITED, EmojiType.ANGRY).map { it.emojiId }, month.top3EmojiIds)
        // The three March shakes produce cocktail counts of 2 and 1.
        assertEquals(listOf(2, 1), month.cocktailList.map { it.cocktailCount })
        assertEquals(listOf(CocktailYearMonthCount("202403", 3), CocktailYearMonthCount("202404", 1)), ok(auth.getShakeDateList()))
        // With pageSize 1, page 2 returns the second month, 202404, so pages are numbered from 1.
        assertEquals(listOf(CocktailYearMonthCount("202404", 1)), ok(client.getCocktailYearMonthCalendar(page = 2, pageSize = 1)))

        val current = ok(main.getCurrentShakeItFromServer("20240402"))
        assertEquals(ShakeType.SHAKE to "20240402", current.type to current.data.yearMonthDay)
        // A day without a shake gives NO_SHAKEIT_EXIST.
        assertEquals(ApiCode.NO_SHAKEIT_EXIST.code, code(main.getCurrentShakeItFromServer("20240403")))

        val story = ok(main.updateStory(StoryInfo(dark, "a long day", "angry")))
        assertEquals("a long day" to "angry", story.story to story.title)
        // Deleting the shake of the second day removes it, and the March count drops from 3 to 2.
        ok(main.deleteShakeItFromServer(dark))
        assertEquals(ApiCode.NO_SHAKEIT_EXIST.code, code(main.getShakeItInfo(dark)))
        assertEquals(2, ok(main.getMonthlyShakeIt("202403")).totalShakeCount)
        assertTrue(ok(main.getMent()).displayMsg.isNotBlank())
    }

    @Test
    fun paidCocktailInfoNeedsAVerifiedPurchase() = runBlocking {
        val token = member("paid@test.example")
        // Before any purchase the paid info is refused with NEED_PAYMENT.
        assertEquals(ApiCode.NEED_PAYMENT.code, code(main.getPaidCocktailInfo(1)))
        // While storeVerifiesPurchases is false the backend rejects the purchase, so payment is
        // still required.
        assertFalse(ok(client.sendInAppPayment("gold", "token-1")).verifySuccess)
        assertEquals(ApiCode.NEED_PAYMENT.code, code(main.getPaidCocktailInfo(1)))

        backend.storeVerifiesPurchases = true
        // Once verification is on, the purchase succeeds and the member is then reported as paid.
        assertTrue(ok(client.sendInAppPayment("gold", "token-2")).verifySuccess)
        assertTrue(ok(auth.getUserInfo(token)).isPaid)
        val paid = ok(main.getPaidCocktailInfo(1))
        assertEquals(CocktailType.D, paid.type)
        assertTrue(paid.ingredients.isNotEmpty())
    }
}
