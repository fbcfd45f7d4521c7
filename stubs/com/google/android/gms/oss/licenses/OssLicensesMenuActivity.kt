// Stand-in for com.google.android.gms.oss.licenses.OssLicensesMenuActivity: a screen showing the title it was given.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
        // Shows only the title, unlike the real screen, which lists the app's open-source
        // licenses.
        setContentView(TextView(this).apply { text = title })
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
