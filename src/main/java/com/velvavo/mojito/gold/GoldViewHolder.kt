/*
 * Holds the item binding and five type bindings, all built over the same root view, so that
 * GoldViewAdapter can toggle each group's visibility without looking views up again.
 */
package com.velvavo.mojito.gold

import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.databinding.ItemGoldDialogBinding
import com.velvavo.mojito.databinding.ItemGoldDialogLastTypeBinding
import com.velvavo.mojito.databinding.ItemGoldDialogType1Binding
import com.velvavo.mojito.databinding.ItemGoldDialogType2Binding
import com.velvavo.mojito.databinding.ItemGoldDialogType3Binding
import com.velvavo.mojito.databinding.ItemGoldDialogType4Binding

class GoldViewHolder(
    val binding: ItemGoldDialogBinding,
    val type1Binding: ItemGoldDialogType1Binding,
    val type2Binding: ItemGoldDialogType2Binding,
    val type3Binding: ItemGoldDialogType3Binding,
    val type4Binding: ItemGoldDialogType4Binding,
    val lastTypeBinding: ItemGoldDialogLastTypeBinding
) : RecyclerView.ViewHolder(binding.root)
