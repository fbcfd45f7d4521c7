package com.velvavo.mojito.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.velvavo.mojito.common.utils.extensions.showNetworkFailPopup

/**
 * Subclasses assign their binding in onCreateView; both hooks run once the view exists.
 */
abstract class BaseFragment : Fragment() {

    abstract fun initToolbar()

    abstract fun initBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initBinding()
    }

    fun showNetworkFailPopUp(msg: String, error: Throwable? = null) {
        activity?.showNetworkFailPopup(msg, error)
    }
}
