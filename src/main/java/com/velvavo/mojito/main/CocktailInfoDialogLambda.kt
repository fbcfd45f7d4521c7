/*
 * Supplies the cocktail info dialog fragment, reading the cocktail through the click listener's
 * observer each time invoke runs.
 */
package com.velvavo.mojito.main

import androidx.fragment.app.Fragment
import com.velvavo.mojito.main.cocktail.CocktailInfoDialogFragment

internal class CocktailInfoDialogLambda(private val outer: CocktailInfoClickListener) : () -> Fragment {
    override fun invoke(): Fragment {
        return CocktailInfoDialogFragment.newInstance(outer.observer.shakeIt.cocktail)
    }
}
