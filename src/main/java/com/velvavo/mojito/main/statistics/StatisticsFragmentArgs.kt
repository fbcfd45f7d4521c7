/*
 * Holds the statistics screen's navigation arguments (a year-month string, a gold-user flag and a
 * StatisticsInfo) and converts them to and from a Bundle under the same three keys. toBundle and
 * fromBundle must agree on those keys and on how StatisticsInfo is stored. That storage form is
 * chosen at runtime by checking whether the class implements Parcelable or Serializable.
 */
package com.velvavo.mojito.main.statistics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velvavo.mojito.common.network.model.StatisticsInfo
import java.io.Serializable

data class StatisticsFragmentArgs(
    val yearMonth: String,
    val isGoldUser: Boolean,
    val statisticsInfo: StatisticsInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("yearMonth", this.yearMonth)
        result.putBoolean("isGoldUser", this.isGoldUser)
        // Parcelable is tested first, so a class that implements both interfaces is stored as a
        // parcelable.
        if (Parcelable::class.java.isAssignableFrom(StatisticsInfo::class.java)) {
            result.putParcelable("statisticsInfo", this.statisticsInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StatisticsInfo::class.java)) {
            result.putSerializable("statisticsInfo", this.statisticsInfo as Serializable)
        } else {
            throw UnsupportedOperationException(StatisticsInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StatisticsFragmentArgs {
            // The class loader is set before any read so the Bundle can rebuild the StatisticsInfo
            // object with the app's classes.
            bundle.classLoader = StatisticsFragmentArgs::class.java.classLoader
            val __yearMonth: String?
            if (bundle.containsKey("yearMonth")) {
                __yearMonth = bundle.getString("yearMonth")
                if (__yearMonth == null) {
                    throw IllegalArgumentException("Argument \"yearMonth\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"yearMonth\" is missing and does not have an android:defaultValue")
            }

            val __isGoldUser: Boolean
            // getBoolean returns false for a missing key, so only this containsKey check tells
            // "absent" apart from "false".
            if (bundle.containsKey("isGoldUser")) {
                __isGoldUser = bundle.getBoolean("isGoldUser")
            } else {
                throw IllegalArgumentException("Required argument \"isGoldUser\" is missing and does not have an android:defaultValue")
            }
            val __statisticsInfo: StatisticsInfo?
            if (!bundle.containsKey("statisticsInfo")) {
                throw IllegalArgumentException("Required argument \"statisticsInfo\" is missing and does not have an android:defaultValue")
            } else {
                // The same interface check as in toBundle, so an unsupported type fails here with
                // the same message instead of at the cast.
                if (!Parcelable::class.java.isAssignableFrom(StatisticsInfo::class.java) && !Serializable::class.java.isAssignableFrom(
                        StatisticsInfo::class.java
                    )
                ) {
                    throw UnsupportedOperationException(StatisticsInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // get returns the value in whichever form it was stored. Casting to a nullable
                // type lets a stored null reach the explicit check below rather than failing the
                // cast.
                __statisticsInfo = bundle.get("statisticsInfo") as StatisticsInfo?
                if (__statisticsInfo == null) {
                    throw IllegalArgumentException("Argument \"statisticsInfo\" is marked as non-null but was passed a null value.")
                }
            }

            return StatisticsFragmentArgs(__yearMonth, __isGoldUser, __statisticsInfo)
        }
    }
}
