/*
 * Declares an activity with no members of its own, so all its behaviour comes from
 * AppCompatActivity.
 */
package com.velvavo.mojito.debug

import androidx.appcompat.app.AppCompatActivity

class DebugMenuActivity : AppCompatActivity()
