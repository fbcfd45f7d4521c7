/*
 * Gives auth screens an AuthRepository that Koin resolves lazily on first access.
 */
package com.velvavo.mojito.auth

import com.velvavo.mojito.base.BaseFragment
import org.koin.android.ext.android.inject

abstract class AuthBaseFragment : BaseFragment() {

    protected val authRepo: AuthRepository by inject()
}
