/*
 * Runs the "see more" screen: it links menu rows to navigation actions and an Instagram link, and
 * switches the gold views based on the shared GoldViewModel. When the view is created, it
 * registers the gold observer first. Then, if an access token is stored, it fetches user info in
 * the view lifecycle scope. On success it stores the result in prefs and passes the paid flag to
 * the view model, which updates the gold views through that observer. On any other response, prefs
 * and the view model are left unchanged.
 */
package com.velvavo.mojito.moreinfo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.network.client.MojitoAuthApiClient
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.common.utils.extensions.showDialog
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.FragmentMoreInfoBinding
import com.velvavo.mojito.gold.GoldViewModel
import com.velvavo.mojito.gold.MojitoGoldDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MoreInfoFragment : BaseFragment() {
    private var binding: FragmentMoreInfoBinding by viewBinding()
    /**
     * activityViewModels shares one GoldViewModel with the hosting activity, so gold status
     * changed on other screens reaches this one too.
     */
    private val goldViewModel: GoldViewModel by activityViewModels()

    companion object {
        private const val TAG_MOJITO_GOLD_DIALOG = "mojitoGoldDialog"
    }

    private val mojitoAuthClient: MojitoAuthApiClient by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentMoreInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it stops receiving updates when this
        // view is destroyed.
        initObservers()
        val token = MojitoApp.prefs.accessToken
        if (token != null) {
            // Launching in the view lifecycle scope ties the request to this view's lifetime.
            viewLifecycleScope.launch {
                val userInfoResponse = mojitoAuthClient.getUserInfo(token)
                if (userInfoResponse is NetworkResponse.Success) {
                    MojitoApp.prefs.userInfo = userInfoResponse.data
                    goldViewModel.changeGoldUser(userInfoResponse.data.isPaid)
                }
            }
        }
    }

    override fun initToolbar() {
        (activity as? MainActivity)?.changeToolbarTextAsCustomString(getString(R.string.see_more))
    }

    override fun initBinding() {
        // The nickname is read from prefs once, here; a null userInfo leaves the text empty.
        binding.nicknameText.text = MojitoApp.prefs.userInfo?.nickname
        // Tapping the nickname and tapping the myInfo row lead to the same destination.
        binding.nicknameText.setOnDebounceClickListener {
            findNavController().navigateSafely(R.id.action_moreInfoFragment_to_myInfoFragment)
        }
        binding.myInfo.setOnDebounceClickListener {
            findNavController().navigateSafely(R.id.action_moreInfoFragment_to_myInfoFragment)
        }
        binding.setting.setOnDebounceClickListener {
            findNavController().navigateSafely(R.id.action_moreInfoFragment_to_settingFragment)
        }
        binding.aboutMojito.setOnDebounceClickListener {
            findNavController().navigateSafely(R.id.action_moreInfoFragment_to_aboutMojitoFragment)
        }
        // The version text is filled into the version_name string resource with a fixed argument.
        binding.versionName.text = getString(R.string.version_name, "1.1.1")
        binding.aboutMojitoInstagram.setOnDebounceClickListener {
            val intentUri = Uri.parse(getString(R.string.mojito_instagram_link))
            try {
                val intent = Intent(Intent.ACTION_VIEW, intentUri).apply {
                    // setPackage limits the intent to the Instagram app, so startActivity throws
                    // ActivityNotFoundException when that app is absent.
                    setPackage("com.instagram.android")
                }
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Instagram app is not available, so open the link with any other handler.
                startActivity(Intent(Intent.ACTION_VIEW, intentUri))
            }
        }
    }

    private fun initObservers() {
        goldViewModel.isGoldUser.observe(viewLifecycleOwner) { isGoldUser ->
            binding.goldButton.isVisible = isGoldUser
            // The two views always have opposite visibility, so only one shows for a given state.
            // The click listener is set again on each emission, replacing the previous one.
            binding.startGoldContainer.run {
                isVisible = !isGoldUser
                setOnDebounceClickListener {
                    showDialog(
                        tag = TAG_MOJITO_GOLD_DIALOG,
                        generator = { MojitoGoldDialogFragment.newInstance() },
                    )
                }
            }
        }
    }
}
