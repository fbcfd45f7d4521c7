package com.velvavo.mojito.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.velvavo.mojito.R
import com.velvavo.mojito.common.utils.extensions.showDialog

private const val TAG_LOADING_DIALOG = "loadingDialog"

/**
 * The loading view is the layout's own loading_view include; the loading dialog covers the whole
 * screen above dialogs.
 */
abstract class BaseActivity : AppCompatActivity() {

    fun showLoadingView() {
        findViewById<View>(R.id.loading_view)?.visibility = View.VISIBLE
    }

    fun hideLoadingView() {
        findViewById<View>(R.id.loading_view)?.visibility = View.GONE
    }

    fun showLoadingDialog() {
        showDialog(TAG_LOADING_DIALOG) { LoadingDialogFragment() }
    }

    fun hideLoadingDialog() {
        (supportFragmentManager.findFragmentByTag(TAG_LOADING_DIALOG) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }
}
