/*
 * Shows and edits four settings: a daily alarm, a screen lock password, showing emoji names and
 * emoji vibration. initBinding loads the stored preferences into the switches and attaches their
 * listeners. onResume re-reads the alarm state from MojitoPushChannel each time the screen comes
 * back. The name and vibration switches write straight to MojitoApp.prefs. The lock switch turns
 * on only after ScreenLockActivity returns a new password through onActivityResult, and the alarm
 * switch creates or cancels the daily alarm.
 */
package com.velvavo.mojito.moreinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.ScreenLockActivity
import com.velvavo.mojito.base.BaseFragment
import com.velvavo.mojito.common.utils.extensions.viewBinding
import com.velvavo.mojito.databinding.FragmentSettingBinding
import com.velvavo.mojito.moreinfo.push.MojitoPushChannel

class SettingFragment : BaseFragment() {

  /**
   * Assigned in onCreateView; every other method here reads it after that.
   */
  private var binding by viewBinding<FragmentSettingBinding>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentSettingBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume, so a change made while the screen was hidden shows when it returns.
    context?.also {
      val enabled = MojitoPushChannel.isAlarmEnabled(it, MojitoPushChannel.DAILY)
      binding.alarmState.text = getString(if (enabled) R.string.on else R.string.off)
      // If this value differs from the switch's current state and initBinding has already attached
      // its listener, this assignment fires changeAlarmState.
      binding.alarmSwitch.isChecked = enabled

      // Swallow touches while notifications for the channel are disabled on the system
      binding.alarmSwitch.setOnTouchListener { v, event ->
        return@setOnTouchListener !MojitoPushChannel.isEnabledOnSystem(it,
          MojitoPushChannel.DAILY)
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only an OK result that carries a new password string turns the lock on. A cancel leaves the
    // switch and prefs unchanged.
    if (requestCode == ScreenLockActivity.REQUEST_CODE_SCREEN_LOCK && resultCode == Activity.RESULT_OK && data != null) {
      // If the NEW_PASSWORD extra is missing or not a string, the block is skipped and the lock
      // stays off.
      data.extras?.getString(ScreenLockActivity.NEW_PASSWORD)?.also {

        binding.lockState.text = getString(R.string.on)
        // This also fires the lock switch's change listener, which sets the label again but leaves
        // the password alone because isChecked is true.
        binding.lockSwitch.isChecked = true

        MojitoApp.prefs.lockPassword = it
      }
    }
  }

  override fun initToolbar() {
    (activity as? MainActivity)?.changeToolbarTextAsCustomString(getString(R.string.setting))
  }

  override fun initBinding() {
    // A null password means the lock is off; any other stored value shows it as on.
    val lockPassword = MojitoApp.prefs.lockPassword

    binding.alarmSwitch.setOnCheckedChangeListener { _, isChecked -> changeAlarmState(isChecked) }
    binding.lockState.text = getString(if (lockPassword != null) R.string.on else R.string.off)
    binding.lockSwitch.apply {
      isChecked = lockPassword != null

      // A touch on an unchecked switch is consumed, so it cannot turn on without a password. It
      // turns on only via onActivityResult, and only the touch's first event opens the lock
      // screen. Touches on a checked switch pass through, and turning it off clears the password.
      setOnTouchListener { _, event ->
        if (!isChecked) {
          if (event.action == MotionEvent.ACTION_DOWN) ScreenLockActivity.startActivityForResult(this@SettingFragment, true)
          return@setOnTouchListener true
        }
        return@setOnTouchListener false
      }

      // Fires both for user toggles and for code that sets isChecked, such as onActivityResult.
      setOnCheckedChangeListener { _, isChecked ->
        binding.lockState.text = getString(if (isChecked) R.string.on else R.string.off)

        if (!isChecked) {
          MojitoApp.prefs.lockPassword = null
        }
      }
    }
    binding.emojiNameState.text = getString(if (MojitoApp.prefs.showEmojiName) R.string.on else R.string.off)
    binding.emojiNameSwitch.apply {
      this.isChecked = MojitoApp.prefs.showEmojiName

      // Each toggle writes through to prefs at once, so there is no separate save step; the
      // vibration switch below works the same way.
      setOnCheckedChangeListener { _, isChecked ->
        binding.emojiNameState.text = getString(if (isChecked) R.string.on else R.string.off)
        MojitoApp.prefs.showEmojiName = isChecked
      }
    }

    binding.emojiVibrationState.text = getString(if (MojitoApp.prefs.useEmojiVibration) R.string.on else R.string.off)
    binding.emojiVibrationSwitch.apply {
      this.isChecked = MojitoApp.prefs.useEmojiVibration

      setOnCheckedChangeListener { _, isChecked ->
        binding.emojiVibrationState.text = getString(if (isChecked) R.string.on else R.string.off)
        MojitoApp.prefs.useEmojiVibration = isChecked
      }
    }
  }

  /**
   * createDailyAlarm is called only when isEnabledOnAlarmManager reports false, so turning the
   * switch on again does not ask for a second creation. Turning it off always cancels. With no
   * context attached, nothing happens, not even the label update.
   */
  private fun changeAlarmState(state: Boolean) {
    context?.also {
      binding.alarmState.text = getString(if (state) R.string.on else R.string.off)

      if (state) {
        if (!MojitoPushChannel.isEnabledOnAlarmManager(it, MojitoPushChannel.DAILY)) {
          MojitoPushChannel.createDailyAlarm(it)
        }
      } else {
        MojitoPushChannel.cancelDailyAlarm(it)
      }
    }
  }

}
