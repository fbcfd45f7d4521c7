/*
 * Returns the host activity's view model store, so any fragment using it shares the activity's
 * view model instances.
 */
package com.velvavo.mojito.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
