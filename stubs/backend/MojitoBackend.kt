// Backend replacement (stands in for the app's server, which can't be reached here): a small HTTP server on
// 127.0.0.1 that serves every endpoint of the app's MojitoAuthApiClient and MojitoMainApiClient over in-memory
// members and records, in the envelope {"code", "message", "data"} with the codes of the app's ApiCode.
// Data table and mixing rule: MojitoData.kt.
package backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.velvavo.mojito.common.network.model.ApiCode
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class MojitoBackend {
    /** Test-only switch: the store can't be reached, so inapp/aos answers unverified unless a test sets this. */
    @Volatile
    var storeVerifiesPurchases = false

    private class ApiException(val code: ApiCode, message: String) : Exception(message)

    private class Member(
        val memberId: Int, val memberType: String, val memberEmail: String, var nickname: String,
        var password: String?, var paymentYn: String, val createDtime: String, var updateDtime: String,
        var lastLoginDtime: String
    )

    private class DayEmoji(val histId: Int, val emoji: EmojiRow, val score: Int)

    private class Shake(
        val id: Int, val memberId: Int, val yearMonthDay: String, val emojis: List<DayEmoji>,
        val cocktail: CocktailRow, val mixRgbValue: String, var title: String? = null, var story: String? = null
    )

    private val mapper = jacksonObjectMapper()
    private var server: HttpServer? = null
    private val members = mutableListOf<Member>()
    private val tokens = mutableMapOf<String, Member>()
    private val shakes = mutableListOf<Shake>()
    private var lastId = 0

    /** Listens on a free port of 127.0.0.1; returns the base URL the app's paths are relative to. */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext(ROOT, ::handle)
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}$ROOT"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val envelope = try {
            val bytes = exchange.requestBody.readBytes()
            val body = if (bytes.isEmpty()) null else mapper.readTree(bytes)
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val data = synchronized(this) {
                route(exchange.requestMethod, exchange.requestURI.path.removePrefix(ROOT), query, body,
                    exchange.requestHeaders.getFirst("accessToken"))
            }
            mapOf("code" to ApiCode.OK.code, "message" to "success", "data" to data)
        } catch (e: ApiException) {
            mapOf("code" to e.code.code, "message" to e.message, "data" to null)
        } catch (e: Exception) {
            mapOf("code" to ApiCode.UNKNOWN_SYSTEM_ERROR.code, "message" to e.toString(), "data" to null)
        }
        val out = mapper.writeValueAsBytes(envelope)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(200, out.size.toLong())
        exchange.responseBody.use { it.write(out) }
    }

    private fun route(method: String, path: String, q: Map<String, String>, body: JsonNode?, token: String?): Any? {
        when ("$method $path") {
            "POST member/signUp" -> return signUp("NORMAL", body!!.text("memberEmail"), body.text("nickname"), body.text("password"))
            "POST social/signUp" -> return signUp(body!!.text("memberType"), body.text("socialEmail"), body.text("nickname"), null)
            "POST member/login" -> {
                val member = find("NORMAL", body!!.text("memberEmail"))
                if (member.password != body.text("password")) throw ApiException(ApiCode.PASSWORD_FAIL, "wrong password")
                return login(member)
            }
            "POST social/login" -> return mapOf("accessToken" to login(find(body!!.text("memberType"), body.text("socialEmail"))))
            "GET member/check/duplicate" -> return mapOf("duplicatedEmail" to members.any { it.memberType == "NORMAL" && it.memberEmail == q["memberEmail"] })
            "POST member/find/password" -> return find("NORMAL", q.getValue("memberEmail")).let { null }
        }
        val me = tokens[token] ?: throw ApiException(ApiCode.NOT_VALID_TOKEN, "not a valid token")
        val mine = shakes.filter { it.memberId == me.memberId }
        val seg = path.split('/')
        return when {
            method == "GET" && path == "member/mypage" -> userInfo(me)
            method == "PUT" && path == "member/change/nickname" -> {
                me.nickname = q.getValue("nickname")
                me.updateDtime = now()
                null
            }
            method == "PUT" && path == "member/change/password" -> {
                if (body!!.text("currentPassword") != me.password) throw ApiException(ApiCode.PASSWORD_FAIL, "wrong password")
                me.password = body.text("changePassword")
                me.updateDtime = now()
                null
            }
            method == "PUT" && path == "member/withdraw" -> {
                members.remove(me)
                tokens.values.removeAll { it == me }
                shakes.removeAll(mine)
                null
            }
            method == "POST" && path == "inapp/aos" -> {
                if (storeVerifiesPurchases) me.paymentYn = "Y"
                mapOf("verifySuccess" to storeVerifiesPurchases)
            }
            method == "GET" && path == "statistics/ym" -> {
                val months = mine.groupBy { it.yearMonthDay.take(6) }.toSortedMap()
                    .map { (ym, days) -> mapOf("yearMonth" to ym, "totalCount" to days.size) }
                val size = q.getValue("pageSize").toLong()
                months.drop(((q.getValue("page").toLong() - 1) * size).coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
                    .take(size.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
            }
            method == "GET" && path == "message/display/now" -> mapOf("displayMsg" to MojitoData.MENTS.random())
            method == "POST" && path == "shake-it/now" -> shakeIt(me, body!!.toList(), mine)
            method == "PUT" && path == "shake-it/story" -> {
                val shake = owned(mine, body!!["dailyShakeHistId"].asInt())
                shake.title = body["title"]?.textValue()
                shake.story = body["story"]?.textValue()
                shakeInfo(shake)
            }
            method == "GET" && seg.size == 3 && seg[0] == "shake-it" && seg[1] == "list" ->
                monthly(mine.filter { it.yearMonthDay.take(6) == seg[2] }.sortedBy { it.yearMonthDay })
            method == "GET" && seg.size == 2 && seg[0] == "shake-it" -> shakeInfo(owned(mine, seg[1].toInt()))
            method == "DELETE" && seg.size == 2 && seg[0] == "shake-it" -> shakes.remove(owned(mine, seg[1].toInt())).let { null }
            method == "GET" && seg.size == 2 && seg[0] == "main" -> mapOf(
                "type" to "SHAKE",
                "data" to shakeInfo(mine.find { it.yearMonthDay == seg[1] } ?: throw ApiException(ApiCode.NO_SHAKEIT_EXIST, "no shake-it on ${seg[1]}"))
            )
            method == "GET" && seg.size == 2 && seg[0] == "cocktail" -> {
                val c = MojitoData.COCKTAILS.first { it.cocktailId == seg[1].toInt() }
                if (me.paymentYn != "Y") throw ApiException(ApiCode.NEED_PAYMENT, "gold members only")
                mapOf("koreanName" to c.koreanName, "rgbValue" to c.rgbValue, "type" to c.type, "alcohol" to c.alcohol,
                    "alcoholGrade" to c.alcoholGrade, "ingredients" to c.ingredients, "cocktailMsg" to c.cocktailMsg)
            }
            else -> throw ApiException(ApiCode.UNKNOWN_SYSTEM_ERROR, "no endpoint $method $path")
        }
    }

    private fun JsonNode.text(field: String): String = get(field).asText()

    private fun now() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA).format(Date())

    private fun find(memberType: String, email: String) =
        members.find { it.memberType == memberType && it.memberEmail == email }
            ?: throw ApiException(ApiCode.NO_EMAIL_EXIST, "no member $email")

    private fun signUp(memberType: String, email: String, nickname: String, password: String?): Any? {
        if (members.any { it.memberType == memberType && it.memberEmail == email }) {
            throw ApiException(ApiCode.USER_ALREADY_EXIST, "$email already exists")
        }
        val now = now()
        members += Member(++lastId, memberType, email, nickname, password, "N", now, now, now)
        return null
    }

    private fun login(member: Member): String {
        member.lastLoginDtime = now()
        return UUID.randomUUID().toString().also { tokens[it] = member }
    }

    private fun userInfo(m: Member) = mapOf(
        "memberId" to m.memberId, "memberType" to m.memberType, "memberEmail" to m.memberEmail,
        "nickname" to m.nickname, "paymentYn" to m.paymentYn, "createDtime" to m.createDtime,
        "updateDtime" to m.updateDtime, "lastLoginDtime" to m.lastLoginDtime
    )

    private fun owned(mine: List<Shake>, id: Int) =
        mine.find { it.id == id } ?: throw ApiException(ApiCode.NO_SHAKEIT_EXIST, "no shake-it $id")

    /** The day is the emojis' yearMonthDay; one shake per member and day. */
    private fun shakeIt(me: Member, emojis: List<JsonNode>, mine: List<Shake>): Int {
        val day = emojis.first().text("yearMonthDay")
        if (mine.any { it.yearMonthDay == day }) throw ApiException(ApiCode.ALREADY_SHAKEIT, "already shaken on $day")
        val scores = emojis.map { MojitoData.emoji(it["emojiId"].asInt())!! to it["score"].asInt() }
        val (cocktail, rgb) = MojitoData.mix(scores)
        // A record's emotions are kept highest score first, the order the app lists and scales them in.
        val emotions = scores.sortedByDescending { it.second }.map { (e, s) -> DayEmoji(++lastId, e, s) }
        val shake = Shake(++lastId, me.memberId, day, emotions, cocktail, rgb)
        shakes += shake
        return shake.id
    }

    private fun shakeInfo(s: Shake) = mapOf(
        "dailyShakeHistId" to s.id, "memberId" to s.memberId, "yearMonthDay" to s.yearMonthDay,
        "yearMonth" to s.yearMonthDay.take(6), "emojiCount" to s.emojis.size, "totalScore" to s.emojis.sumOf { it.score },
        "resultMsg" to s.cocktail.resultMsg, "title" to s.title, "story" to s.story, "mixRgbValue" to s.mixRgbValue,
        "dailyEmojiList" to s.emojis.map { d ->
            mapOf(
                "dailyEmojiHistId" to d.histId, "dailyShakeHistId" to s.id, "memberId" to s.memberId,
                "emojiId" to d.emoji.emojiId, "yearMonth" to s.yearMonthDay.take(6), "yearMonthDay" to s.yearMonthDay,
                "score" to d.score, "shakeYn" to "Y",
                "emojiInfo" to mapOf(
                    "emojiId" to d.emoji.emojiId, "imgUrl" to null, "title" to d.emoji.title, "score" to d.emoji.score,
                    "rgbValue" to d.emoji.rgbValue, "emojiType" to d.emoji.emojiType
                )
            )
        },
        "cocktail" to s.cocktail.let {
            mapOf("cocktailId" to it.cocktailId, "koreanName" to it.koreanName, "englishName" to it.englishName,
                "rgbValue" to it.rgbValue, "glassType" to it.type)
        }
    )

    /** Top emojis by their summed scores over the month; cocktails by how many days they came out. */
    private fun monthly(days: List<Shake>) = mapOf(
        "totalShakeCount" to days.size,
        "dailyShakeList" to days.map(::shakeInfo),
        "top3EmojiIds" to days.flatMap { it.emojis }.groupBy { it.emoji.emojiId }
            .entries.sortedByDescending { (_, list) -> list.sumOf { it.score } }.take(3).map { it.key },
        "cocktailList" to days.groupBy { it.cocktail }.entries.sortedByDescending { it.value.size }.map { (c, list) ->
            mapOf("cocktailId" to c.cocktailId, "cocktailKoreanName" to c.koreanName,
                "cocktailEnglishName" to c.englishName, "rgbValue" to c.rgbValue, "type" to c.type,
                "cocktailCount" to list.size)
        }
    )

    private companion object {
        const val ROOT = "/api/v1/"
    }
}
