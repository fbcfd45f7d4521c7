/*
 * Holds a member's account data, and on construction parses its timestamp strings into Dates and
 * its payment flag into a Boolean.
 */
package com.velvavo.mojito.common.network.model

import com.velvavo.mojito.auth.LoginType
import com.velvavo.mojito.common.model.YesNoType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class UserInfo(
    val memberId: Int,
    val memberType: LoginType,
    val memberEmail: String,
    val nickname: String,
    val paymentYn: YesNoType = YesNoType.N,
    val createDtime: String,
    val updateDtime: String,
    val lastLoginDtime: String
) {
    /**
     * The pattern has no zone, so the text is read in the device's default time zone. Unparsable
     * text throws during construction.
     */
    val createTime: Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA).parse(createDtime)
    val updateTime: Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA).parse(updateDtime)
    val lastLoginTime: Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA).parse(lastLoginDtime)
    /**
     * True only when paymentYn is Y. The default N gives false.
     */
    val isPaid: Boolean = paymentYn == YesNoType.Y

    val loginType: LoginType = memberType
}
