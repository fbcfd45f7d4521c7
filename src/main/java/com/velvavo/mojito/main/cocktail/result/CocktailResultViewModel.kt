/*
 * Keeps an in-memory list of shake results for a paged result screen and exposes the current page
 * and a network state as LiveData. The list is filled by updateShakeItList and then edited by
 * position. deleteShakeIt deletes on the server first, then from local storage, then from the
 * list, and then moves the page. A delete requested while the state is Loading is ignored.
 */
package com.velvavo.mojito.main.cocktail.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.NetworkState
import com.velvavo.mojito.common.network.model.ShakeItInfo
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.main.MainRepository

import kotlinx.coroutines.launch

class CocktailResultViewModel(private val mainRepo: MainRepository) : ViewModel() {
    private val shakeItList = mutableListOf<ShakeItInfo>()
    val size: Int get() = shakeItList.size

    data class CocktailPage(val pageNum: Int, val pageChanged: Boolean)

    /**
     * Starts on page 0 with pageChanged true, so the first observer treats it as a page change.
     */
    private val _currentPage = MutableLiveData(CocktailPage(0, true))
    val currentPage: LiveData<CocktailPage>
        get() = _currentPage

    private val _networkState = MutableLiveData<NetworkState>()
    val networkState: LiveData<NetworkState>
        get() = _networkState

    /**
     * Replaces the contents in place, so size and positions follow the new list.
     */
    fun updateShakeItList(newShakeItList: List<ShakeItInfo>) {
        shakeItList.apply {
            clear()
            addAll(newShakeItList)
        }
    }

    /**
     * The position must be in range, because indexing throws here, unlike getShakeIt.
     */
    fun updateStory(position: Int, title: String?, story: String?, dailyShakeHistId: Int) {
        shakeItList[position] = shakeItList[position].copy(
            dailyShakeHistId = dailyShakeHistId,
            title = title,
            story = story
        )
    }

    fun updatePage(position: Int, isChanged: Boolean = false) {
        _currentPage.value = CocktailPage(position, isChanged)
    }

    fun getShakeIt(position: Int): ShakeItInfo? = shakeItList.getOrNull(position)

    /**
     * An out-of-range position gives null before orZero is applied.
     */
    fun shakeItId(position: Int): Long =
        shakeItList.getOrNull(position)?.dailyShakeHistId.orZero().toLong()

    fun deleteShakeIt(position: Int) {
        // Stops overlapping deletes while one request is in flight.
        if (_networkState.value == NetworkState.Loading) {
            return
        }
        _networkState.value = NetworkState.Loading
        viewModelScope.launch {
            // The id and date are read before the list changes, so the position still points at
            // the intended entry.
            val shakeItId = shakeItList[position].dailyShakeHistId
            val yearMonthDay = shakeItList[position].yearMonthDay
            val deletedShakeResponse = mainRepo.deleteShakeItFromServer(shakeItId)
            // On failure the list and page stay unchanged, and only the response state is
            // published.
            if (deletedShakeResponse !is NetworkResponse.Success) {
                _networkState.value = deletedShakeResponse.state
                return@launch
            }

            // Delete server process success
            mainRepo.apply {
                deleteShakeItFromDB(shakeItId)
                deleteCocktailByDate(yearMonthDay)
            }

            shakeItList.removeAt(position)
            // With 3 items, deleting position 2 leaves size 2, which equals the position, so the
            // page becomes 1. Deleting position 0 keeps page 0. Deleting the only item gives -1.
            _currentPage.value = CocktailPage(
                pageNum = if (shakeItList.size <= 0) -1 else (position.takeIf { shakeItList.size != it } ?: (position - 1)),
                pageChanged = true
            )
            _networkState.value = deletedShakeResponse.state
        }
    }

    /**
     * A linear scan that widens each id to Long, so callers can write `id in viewModel`.
     */
    operator fun contains(shakeItId: Long): Boolean {
        shakeItList.forEach {
            if (it.dailyShakeHistId.toLong() == shakeItId) {
                return true
            }
        }
        return false
    }
}
