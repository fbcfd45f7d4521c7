/*
 * Collects an email address, checks its format on every edit and keeps the host AuthActivity's
 * Next button enabled only while the address is valid. Tapping that button, or pressing Next on
 * the keyboard while it is enabled, runs checkEmailExist in the view lifecycle scope. That call
 * asks authRepo whether the address is already registered and navigates to the login password
 * screen or the sign-up password screen, passing the email along. Button state lives in the
 * activity, so onResume resets it to disabled before the watcher can enable it again.
 */
package com.velvavo.mojito.auth

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Slide
import com.velvavo.mojito.AuthActivity
import com.velvavo.mojito.R
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.utils.extensions.focusAndShowKeyboard
import com.velvavo.mojito.common.utils.extensions.isTrue
import com.velvavo.mojito.common.utils.extensions.launchNetworkCallWithCustomHandling
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import com.velvavo.mojito.common.utils.extensions.startSnackbarAnimation
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.common.utils.extensions.viewLifecycleScope
import com.velvavo.mojito.databinding.FragmentLoginByEmailBinding
import com.google.android.material.transition.MaterialContainerTransform

class LoginEmailFragment : AuthBaseFragment() {
    private var binding by viewBinding<FragmentLoginByEmailBinding>()
    private val args by navArgs<LoginEmailFragmentArgs>()
    /**
     * Set in onDestroyView and kept by the fragment instance across view recreation, so the "email
     * sent" snackbar plays only for the first view built from these args.
     */
    private var argsConsumed = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginByEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? AuthActivity)?.changeNextButtonState(false)

        binding.userEmail.apply {
            text?.clear()
            focusAndShowKeyboard()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        argsConsumed = true
    }
    
    @SuppressLint("ResourceType")
    override fun initToolbar() {
        (activity as? AuthActivity)?.apply {
            changeToolbarText(getString(R.string.title_email_enter))
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
                it.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_x_icon))
                it.show()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initBinding() {
        val root = binding.root

        // The container transform animates the screen in over the gray container color with no
        // scrim.
        enterTransition = MaterialContainerTransform().apply {
            duration = 300L
            scrimColor = Color.TRANSPARENT
            containerColor = ContextCompat.getColor(root.context, R.color.mojito_gray8)
        }

        // The slide on return moves only binding.container, not the whole root.
        returnTransition = Slide().apply {
            duration = 225L
            addTarget(binding.container)
        }

        binding.userEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

                val emailString = editable?.toString() ?: ""

                // The highlight bar follows only whether the field has text, not whether the text
                // is valid.
                binding.edittextHighlightBar.visibility =
                        if (emailString.isNotEmpty()) View.VISIBLE else View.GONE

                with(emailString) {

                    // 이메일 유효성 검사
                    val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(this).matches()

                    (activity as? AuthActivity)?.apply {
                        changeNextButtonState(isEmailValid)
                    }

                    // An empty field also fails the pattern, so the alert text shows after
                    // everything is deleted.
                    binding.alertTextState.visibility = if (isEmailValid) View.GONE else View.VISIBLE
                }

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        binding.userEmail.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME Next action is handled, and only while the activity reports its
                // Next button enabled, so the keyboard path follows the same validity gate as the
                // button.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if ((activity as? AuthActivity)?.isNextButtonEnable().isTrue()) {
                        viewLifecycleScope.launchNetworkCallWithCustomHandling(::checkEmailExist)
                        return true
                    }
                }
                // Returning false leaves any other editor action to default handling.
                return false
            }
        })

        (activity as? AuthActivity)?.apply {
            changeNextButtonListener {
                viewLifecycleScope.launchNetworkCallWithCustomHandling(::checkEmailExist)
            }
        }

        // The snackbar shows only when arriving from password recovery and this is the first view
        // created for these args.
        if (args.isFromPasswordFind && !argsConsumed) binding.snackbarEmailSent.startSnackbarAnimation(
                R.dimen.snackbar_height
        )
    }

    private suspend fun checkEmailExist() {
        // Reads the field at call time, so whatever text is present when Next fires is what gets
        // checked and passed on.
        val userEmail = binding.userEmail.text.toString()
        val response = authRepo.checkEmailExist(userEmail)
        // Any response other than Success skips navigation and shows the failure popup with the
        // response text.
        if (response is NetworkResponse.Success) {
            // 이메일 중복 있음
            if (response.data.duplicatedEmail.isTrue()) {
                // An address already registered goes to the login password screen; an unregistered
                // one goes to sign-up.
                findNavController().navigateSafely(
                        LoginEmailFragmentDirections.actionLoginEmailFragmentToLoginPasswordFragment(
                                loginEmail = userEmail
                        )
                )
            } else {
                // 중복 없는 경우
                findNavController().navigateSafely(
                        LoginEmailFragmentDirections.actionLoginEmailFragmentToSignUpPasswordFragment(
                                loginEmail = userEmail
                        )
                )
            }

        } else {
            showNetworkFailPopUp("이메일 중복확인 실패! => response = $response")
        }

    }
}
