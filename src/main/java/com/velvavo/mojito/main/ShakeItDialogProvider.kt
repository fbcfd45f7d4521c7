/*
 * Creates a new shake-it dialog on each call and passes it to the main fragment's
 * setOnShakeFinishListener before returning it.
 */
package com.velvavo.mojito.main

import androidx.fragment.app.Fragment

internal class ShakeItDialogProvider(
    private val fragment: MainFragment
) : () -> Fragment {

    override fun invoke(): Fragment = ShakeItDialogFragment().apply {
        fragment.setOnShakeFinishListener(this)
    }
}
