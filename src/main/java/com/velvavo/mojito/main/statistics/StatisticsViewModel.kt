/*
 * Fetches one month's statistics from the repository in viewModelScope and publishes them through
 * statisticsInfo.
 */
package com.velvavo.mojito.main.statistics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.StatisticsInfo
import com.velvavo.mojito.main.MainRepository
import kotlinx.coroutines.launch

class StatisticsViewModel(
	private val mainRepo: MainRepository
) : ViewModel() {
	val statisticsInfo = MutableLiveData<StatisticsInfo>()

	fun getStatisticsInfo(yearMonth: String) {
		viewModelScope.launch {
			val result = mainRepo.getMonthlyShakeIt(yearMonth)
			// Only a Success updates the LiveData, so a failed request leaves the previous value
			// in place.
			if (result is NetworkResponse.Success) statisticsInfo.value = result.data.mapToStatisticsInfo()
		}
	}
}
