/*
 * Holds the cocktail screen's data for the UI: a live list of DailyShakeIt records from the
 * repository, and the paid cocktail details fetched when asked for. Each fetch runs in
 * viewModelScope, is cancelled when the ViewModel is cleared, and posts its results into the two
 * MutableLiveData fields.
 */
package com.velvavo.mojito.main.cocktail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.velvavo.mojito.common.db.DailyShakeIt
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.NetworkState
import com.velvavo.mojito.common.network.model.PaidCocktailInfo
import com.velvavo.mojito.main.MainRepository
import kotlinx.coroutines.launch

class CocktailViewModel(private val mainRepo: MainRepository): ViewModel() {
    val paidCocktailInfo = MutableLiveData<PaidCocktailInfo>()
    val networkState = MutableLiveData<NetworkState>()

    /**
     * asLiveData collects the repository Flow only while this LiveData has active observers.
     */
    val noShakeIts: LiveData<List<DailyShakeIt>> = mainRepo.getTotalNoShakeIt().asLiveData()

    fun getPaidCocktailInfo(cocktailId: Int) {
        viewModelScope.launch {
            val response = mainRepo.getPaidCocktailInfo(cocktailId)
            // On a failed response, paidCocktailInfo keeps its previous value.
            if (response is NetworkResponse.Success) {
                paidCocktailInfo.value = response.data
            }
            // The state is set after the data, so an observer reacting to the state already sees
            // the new info; viewModelScope runs on the main thread, which makes `value` assignment
            // allowed here.
            networkState.value = response.state
        }
    }
}
