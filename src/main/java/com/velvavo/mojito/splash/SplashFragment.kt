/*
 * Shows the splash layout with the action bar hidden, then routes the user onward. Each onResume
 * asks the view model to decide the route unless a request is already pending. The view model
 * answers through uiEvent, which becomes a nav action, the lock screen activity or a switch to
 * MainActivity. isOnNavigating is set when the request goes out and cleared when a destination is
 * reached or the lock screen flow ends.
 */
package com.velvavo.mojito.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.R
import com.velvavo.mojito.ScreenLockActivity
import com.velvavo.mojito.common.utils.EventObserver
import com.velvavo.mojito.common.utils.extensions.createIntent
import com.velvavo.mojito.common.utils.extensions.navigateSafely
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : Fragment() {

    private val splashViewModel: SplashViewModel by viewModel()
    /**
     * True from the doNavigate call until a branch clears it, so a resume while waiting does not
     * ask the view model again.
     */
    private var isOnNavigating = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // Tied to viewLifecycleOwner, so events stop reaching this fragment once its view is
        // destroyed.
        splashViewModel.uiEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is SplashUiEvent.GoToTutorial -> {
                    findNavController().navigateSafely(R.id.action_splashFragment_to_tutorialFragment)
                    isOnNavigating = false
                }
                is SplashUiEvent.GoToLogin -> {
                    findNavController().navigateSafely(R.id.action_splashFragment_to_loginFragment)
                    isOnNavigating = false
                }
                is SplashUiEvent.ExecuteScreenLock -> {
                    // The flag stays true here, so the resume after the lock screen closes skips
                    // doNavigate and the outcome is left to onActivityResult.
                    ScreenLockActivity.startActivityForResult(this, false)
                }
                is SplashUiEvent.GoToMain -> {
                    activity?.let { it.startActivity(it.createIntent(MainActivity::class.java)) }
                    // Finishing the host means back from MainActivity does not return to the
                    // splash.
                    activity?.finish()
                    isOnNavigating = false
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (!isOnNavigating) {
            splashViewModel.doNavigate()
            isOnNavigating = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the lock screen's request with RESULT_OK and a non-null new password extra goes on to
        // main. A cancel, another code or a missing extra finishes the host activity.
        if (requestCode == ScreenLockActivity.REQUEST_CODE_SCREEN_LOCK && resultCode == Activity.RESULT_OK) {
            val newPassword = data?.extras?.getString(ScreenLockActivity.NEW_PASSWORD)
            if (newPassword != null) {
                splashViewModel.syncShakeIfNeedAndGoToMain(false)
                // The flag is not cleared before returning, so the following resume does not start
                // doNavigate again.
                return
            }
        }
        activity?.finish()
        isOnNavigating = false
    }
}
