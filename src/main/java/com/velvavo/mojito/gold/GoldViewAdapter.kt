/*
 * Feeds a RecyclerView exactly five square cells. Each cell inflates one layout that holds five
 * view groups, and the position decides which single group is visible. onCreateViewHolder sizes
 * the inner content and binds all five group bindings to the same root. onBindViewHolder then
 * picks the group for the position.
 */
package com.velvavo.mojito.gold

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.velvavo.mojito.databinding.ItemGoldDialogBinding
import com.velvavo.mojito.databinding.ItemGoldDialogLastTypeBinding
import com.velvavo.mojito.databinding.ItemGoldDialogType1Binding
import com.velvavo.mojito.databinding.ItemGoldDialogType2Binding
import com.velvavo.mojito.databinding.ItemGoldDialogType3Binding
import com.velvavo.mojito.databinding.ItemGoldDialogType4Binding

/**
 * contentSize is in pixels and is applied to both the width and height of every cell's inner
 * content.
 */
class GoldViewAdapter(
    private val contentSize: Int
) : RecyclerView.Adapter<GoldViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoldViewHolder {
        val binding = ItemGoldDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Setting both sides to the same value keeps the content square whatever the parent's
        // size.
        binding.innerContent.updateLayoutParams {
            this.width = contentSize
            this.height = contentSize
        }

        // Every type binding wraps the same root view, so each one only looks up its own group
        // inside the shared layout.
        val type1Binding = ItemGoldDialogType1Binding.bind(binding.root)
        val type2Binding = ItemGoldDialogType2Binding.bind(binding.root)
        val type3Binding = ItemGoldDialogType3Binding.bind(binding.root)
        val type4Binding = ItemGoldDialogType4Binding.bind(binding.root)
        val lastTypeBinding = ItemGoldDialogLastTypeBinding.bind(binding.root)

        return GoldViewHolder(
            binding,
            type1Binding,
            type2Binding,
            type3Binding,
            type4Binding,
            lastTypeBinding
        )
    }

    /**
     * A recycled holder keeps the group of its last position, so every group is hidden before the
     * one for pos is made visible.
     */
    override fun onBindViewHolder(holder: GoldViewHolder, pos: Int) {
        holder.type1Binding.type1ViewGroup.isVisible = false
        holder.type2Binding.type2ViewGroup.isVisible = false
        holder.type3Binding.type3ViewGroup.isVisible = false
        holder.type4Binding.type4ViewGroup.isVisible = false
        holder.lastTypeBinding.lastTypeViewGroup.isVisible = false
        // Positions 0 to 3 map to type1 through type4. Since the count is fixed at 5, the else
        // branch only ever handles position 4.
        when (pos) {
            0 -> {
                holder.type1Binding.type1ViewGroup.isVisible = true
            }
            1 -> {
                holder.type2Binding.type2ViewGroup.isVisible = true
            }
            2 -> {
                holder.type3Binding.type3ViewGroup.isVisible = true
            }
            3 -> {
                holder.type4Binding.type4ViewGroup.isVisible = true
            }
            else -> {
                holder.lastTypeBinding.lastTypeViewGroup.isVisible = true
            }
        }
    }

    /**
     * This count is fixed and does not depend on any data, so the cells never change in number.
     */
    override fun getItemCount(): Int = 5
}
