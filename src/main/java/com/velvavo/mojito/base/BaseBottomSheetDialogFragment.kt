/*
 * A Material bottom-sheet base that adds no behaviour of its own.
 */
package com.velvavo.mojito.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
