/*
 * The binding is inflated in onCreateView. BaseFragment's onViewCreated then calls initBinding,
 * which wires a ViewPager2 of per-page fragments, a TabLayout indicator and a debounced next
 * button. The pager's current item is the only state the next button reads.
 */
package com.velvavo.mojito.splash.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.FragmentTutorialBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Three TutorialContentFragment pages; next on the last page marks the tutorial as shown and
 * opens login.
 */
class TutorialFragment : BaseFragment() {
    private var binding by viewBinding<FragmentTutorialBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initToolbar() {}

    override fun initBinding() {
        // FragmentStateAdapter(this) ties the pages to this fragment's lifecycle and child
        // fragment manager.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = PAGE_COUNT

            // Each page learns its index, 0 to 2, from the page_number argument.
            override fun createFragment(position: Int): Fragment =
                TutorialContentFragment().apply { arguments = bundleOf("page_number" to position) }
        }
        // The empty configuration block leaves the tabs as bare position indicators.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

        binding.nextButton.setOnDebounceClickListener {
            // For example, on index 1 next moves the pager to index 2. On index 2, which is
            // PAGE_COUNT - 1, it saves the flag and leaves for login.
            if (binding.viewPager.currentItem < PAGE_COUNT - 1) {
                binding.viewPager.currentItem += 1
            } else {
                MojitoApp.prefs.tutorialShowed = true
                findNavController().navigateSafely(TutorialFragmentDirections.actionTutorialFragmentToLoginFragment())
            }
        }
    }

    companion object {
        /**
         * This value sets both the number of pages and the point at which next leaves the
         * tutorial.
         */
        private const val PAGE_COUNT = 3
    }
}
