/*
 * Lets the user edit the nickname held in MojitoApp.prefs.userInfo and send it to the server. A
 * text watcher enables the activity's next button only when the text is non-empty and differs from
 * the stored nickname. Both the toolbar button and the keyboard Done action run changeNickname in
 * the view lifecycle scope. On Success the saved user info is updated and the screen navigates to
 * the my-info screen; any other response shows a failure popup.
 */
package com.velvavo.mojito.moreinfo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.network.client.MojitoMainApiClient
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.utils.extensions.launchNetworkCallWithCustomHandling
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.FragmentChangeNicknameBinding
import org.koin.android.ext.android.inject

class ChangeNicknameFragment : BaseFragment() {
    private var binding by viewBinding<FragmentChangeNicknameBinding>()
    /**
     * Read once, on first access, so it keeps the value from when the screen opened; it is null
     * when no user info is stored.
     */
    private val nickname: String? by lazy { MojitoApp.prefs.userInfo?.nickname }
    private val mojitoApiClient: MojitoMainApiClient by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangeNicknameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initToolbar() {
        (activity as? MainActivity)?.run {
            changeToolbarTextAsCustomString(title = getString(R.string.change_nickname))
            changeNextButtonListener {
                viewLifecycleScope.launchNetworkCallWithCustomHandling(networkJob = { changeNickname() })
            }
            // Starts disabled; only the text watcher in initBinding turns it on.
            changeNextButtonState(enableStatus = false)
        }
    }

    override fun initBinding() {
        with(binding) {
            userNickname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Example: stored "mojo". Typing "mojo" or clearing the field disables the button,
                // and "mojo2" enables it. When nickname is null, any non-empty text enables it.
                override fun afterTextChanged(s: Editable?) {
                    (activity as? MainActivity)?.changeNextButtonState(s?.toString() != nickname && (s?.length.orZero() > 0))
                }
            })
            // The watcher is registered before this call, so filling in the stored nickname runs
            // it once. Because the text equals nickname, the button stays disabled.
            userNickname.setText(nickname, TextView.BufferType.EDITABLE)
            userNickname.setOnEditorActionListener { _, actionId, _ ->
                val isEnter = actionId == EditorInfo.IME_ACTION_DONE
                // Done submits only while the next button is enabled, so it follows the same rule
                // as the toolbar button. Returning false leaves the action to the default
                // handling.
                if (isEnter && (activity as? MainActivity)?.isNextButtonEnable().isTrue()) {
                    viewLifecycleScope.launchNetworkCallWithCustomHandling(networkJob = { changeNickname() })
                    true
                } else {
                    false
                }
            }
        }
    }

    private suspend fun changeNickname() {
        // Uses the field's text at the moment the call runs.
        val newNickname = binding.userNickname.text.toString()
        when (val response = mojitoApiClient.changeNickname(newNickname)) {
            is NetworkResponse.Success -> {
                val previousUserInfo = MojitoApp.prefs.userInfo
                // If no user info was stored, this stays null and the new nickname is not kept
                // locally.
                MojitoApp.prefs.userInfo = previousUserInfo?.copy(nickname = newNickname)
                findNavController().navigateSafely(
                    ChangeNicknameFragmentDirections.actionChangeNicknameFragmentToMyInfoFragment(
                        isFromNicknameChange = true
                    )
                )
            }
            else -> {
                // Any response that is not Success ends here, and the user stays on this screen.
                showNetworkFailPopUp("닉네임 변경 실패! => $response")
            }
        }
    }
}
