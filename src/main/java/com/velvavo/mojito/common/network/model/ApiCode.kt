/*
 * Maps named outcomes to six-digit code strings that replies are compared against; for example, OK
 * is "200000".
 */
package com.velvavo.mojito.common.network.model

enum class ApiCode(val code: String) {
    OK("200000"),
    NO_SHAKEIT_EXIST("209001"),
    ALREADY_SHAKEIT("401001"),
    USER_ALREADY_EXIST("409001"),
    NO_EMAIL_EXIST("409002"),
    PASSWORD_FAIL("409003"),
    NOT_VALID_TOKEN("409004"),
    NEED_PAYMENT("409005"),
    PAYMENT_VERIFICATION_FAIL("402001"),
    UNKNOWN_SYSTEM_ERROR("500001")
}
