/*
 * Carries one required ShakeItInfo navigation argument, storing it in a Bundle under the key
 * "shakeIt" and reading it back. Both directions check at runtime whether the class is Parcelable
 * or Serializable, and they throw if it is neither. A missing key or a stored null fails with
 * IllegalArgumentException.
 */
package com.velvavo.mojito.main.cocktail.result

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.velvavo.mojito.common.network.model.ShakeItInfo

import java.io.Serializable

data class SingleCocktailResultFragmentArgs(
        val shakeIt: ShakeItInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a class that implements both is stored as a parcelable.
        if (Parcelable::class.java.isAssignableFrom(ShakeItInfo::class.java)) {
            result.putParcelable("shakeIt", this.shakeIt as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShakeItInfo::class.java)) {
            result.putSerializable("shakeIt", this.shakeIt as Serializable)
        } else {
            throw UnsupportedOperationException(ShakeItInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleCocktailResultFragmentArgs {
            // Sets the class loader so the stored object can be rebuilt with this app's classes.
            bundle.classLoader = SingleCocktailResultFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("shakeIt")) {
                throw IllegalArgumentException("Required argument \"shakeIt\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(ShakeItInfo::class.java) && !Serializable::class.java.isAssignableFrom(ShakeItInfo::class.java)) {
                throw UnsupportedOperationException(ShakeItInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A stored value of another type fails at this cast with ClassCastException.
                val shakeIt = bundle.get("shakeIt") as ShakeItInfo?
                        ?: throw IllegalArgumentException("Argument \"shakeIt\" is marked as non-null but was passed a null value.")
                return SingleCocktailResultFragmentArgs(shakeIt)
            }
        }
    }
}
