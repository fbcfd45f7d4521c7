/*
 * Click handler that opens the cocktail info dialog under its tag.
 */
package com.velvavo.mojito.main

import android.view.View
import com.velvavo.mojito.common.utils.extensions.showDialog

internal class CocktailInfoClickListener(val observer: ShakeItObserver) : (View) -> Unit {
    override fun invoke(view: View) {
        // The handler passes itself so the lambda can reach the observer's shakeIt.
        observer.fragment.showDialog(MainFragment.TAG_COCKTAIL_INFO_DIALOG, CocktailInfoDialogLambda(this))
    }
}
