/*
 * Exposes the user's gold status and prices as LiveData. changeGoldUser updates the in-memory
 * status and the stored user info together.
 */
package com.velvavo.mojito.gold

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.common.model.YesNoType
import com.velvavo.mojito.common.network.model.UserInfo
import com.velvavo.mojito.common.utils.extensions.isTrue

class GoldViewModel : ViewModel() {

    /**
     * The initial value is read once, through isTrue, from the stored user info when the ViewModel
     * is created.
     */
    val isGoldUser: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        this.value = MojitoApp.prefs.userInfo?.isPaid.isTrue()
    }

    val originalPrice: MutableLiveData<Int> = MutableLiveData()
    val goldPrice: MutableLiveData<Int> = MutableLiveData()

    fun changeGoldUser(isGold: Boolean) {
        // This early return skips the stored-info rewrite and stops observers from being notified
        // again when the status is unchanged.
        if (isGoldUser.value == isGold) {
            return
        }

        isGoldUser.value = isGold
        // With no stored user info, copy yields null and null is stored.
        val userInfo = MojitoApp.prefs.userInfo
        MojitoApp.prefs.userInfo =
            userInfo?.copy(
                paymentYn = YesNoType.boolToYesNo(isGold)
            )
    }

    fun getUserInfo(): UserInfo? = MojitoApp.prefs.userInfo
}
