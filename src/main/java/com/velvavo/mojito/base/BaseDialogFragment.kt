package com.velvavo.mojito.base

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment()
