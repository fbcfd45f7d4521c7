/*
 * Lets the user write a new story or edit an existing one, saves it through MainRepository and
 * returns the saved values to the caller. The companion's launcher packs a title, content and
 * history id into the intent. onCreate reads them to prefill the fields, wires the title hint and
 * the content length counter, and on save sends a StoryInfo to updateStory. Only a Success
 * response sets RESULT_OK and closes the screen; any other response leaves the screen open.
 * onResume then decides which field gets focus and the keyboard.
 */
package com.velvavo.mojito

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.StoryInfo
import com.velvavo.mojito.common.utils.extensions.createIntent
import com.velvavo.mojito.common.utils.extensions.focusAndShowKeyboard
import com.velvavo.mojito.common.utils.extensions.orZero
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.databinding.ActivityStoryBinding
import com.velvavo.mojito.main.MainRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class StoryActivity : AppCompatActivity() {
  /**
   * Lazy inflation lets onCreate fill and wire the views before the root is attached by
   * setContentView near the end of onCreate.
   */
  private val binding: ActivityStoryBinding by lazy {
    ActivityStoryBinding.inflate(layoutInflater)
  }

  private val mainRepo: MainRepository by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val title = intent.extras?.getString(ARG_STORY_TITLE)
    val content = intent.extras?.getString(ARG_STORY_CONTENT)
    // getInt yields 0 when the key is absent but extras exist; id is null only when there are no
    // extras at all, and orZero later maps that to 0 too.
    val id = intent.extras?.getInt(ARG_DAILY_SHAKE_HIST_ID)

    // A blank title selects the new-story toolbar text; a prefilled title means edit mode, and the
    // max-length hint is hidden because the field is no longer empty.
    if (title.isNullOrBlank()) {
      binding.toolbarStoryTitle.text = getString(R.string.write_new_story)
    } else {
      binding.toolbarStoryTitle.text = getString(R.string.edit_story)
      binding.storyTitleText.text.insert(0, title)
      binding.storyTitleTextMaxHint.visibility = View.GONE
    }

    if (!content.isNullOrBlank()) {
      binding.storyContentText.text.insert(0, content)
    }

    val maxStoryLength = resources.getInteger(R.integer.max_story_length)

    binding.maximumStoryLength.text = this.getString(R.string.story_length_indicate, maxStoryLength)
    // The counter starts from the passed content's length, so null content shows 0 and the content
    // watcher keeps it current afterwards.
    binding.currentWroteLength.text = content?.length.orZero().toString()

    binding.storyTitleText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        val s = editable?.toString() ?: ""
        // The hint is visible only while the title is empty, so typing one character hides it and
        // deleting everything shows it again.
        binding.storyTitleTextMaxHint.visibility = if (s.isEmpty()) View.VISIBLE else View.GONE
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
    binding.storyContentText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        val s = editable?.toString() ?: ""
        binding.currentWroteLength.text = "${s.length}"
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    binding.closeBtn.setOnDebounceClickListener {
      finish()
      overridePendingTransition(R.anim.no_change, R.anim.slide_exit_down)
    }
    binding.saveBtn.setOnDebounceClickListener {
      lifecycleScope.launch {
        val newTitle = binding.storyTitleText.text?.toString()
        val newContent = binding.storyContentText.text?.toString()
        // The id from the intent is reused so the update targets the same entry, for example 0
        // when none was passed.
        when (mainRepo.updateStory(StoryInfo(id.orZero(), newContent, newTitle))) {
          is NetworkResponse.Success -> {
            val intent = Intent()
            intent.putExtra(ARG_STORY_TITLE, newTitle)
            intent.putExtra(ARG_STORY_CONTENT, newContent)
            intent.putExtra(ARG_DAILY_SHAKE_HIST_ID, id)

            setResult(Activity.RESULT_OK, intent)
            finish()
            overridePendingTransition(R.anim.no_change, R.anim.slide_exit_down)
          }
          else -> Unit
        }
      }
    }

    // Touches below the title field move focus to the content field.
    binding.storyView.setOnTouchListener { _, motionEvent ->
      val y = motionEvent.y
      // The touch y is compared with the title field's top within storyView, so touches anywhere
      // below that edge move focus to the content field.
      if (y > binding.storyTitleText.y) {
        binding.storyContentText.requestFocusFromTouch()
      }
      // Returning false leaves the event unconsumed, so normal touch handling still runs.
      return@setOnTouchListener false
    }

    setContentView(binding.root)
    overridePendingTransition(R.anim.slide_enter_up, R.anim.no_change)
  }

  override fun onResume() {
    super.onResume()
    // An empty title suggests a new story, so the title gets focus first; otherwise the user
    // continues in the content.
    if (binding.storyTitleText.text.isNullOrBlank()) {
      binding.storyTitleText.focusAndShowKeyboard()
    } else {
      binding.storyContentText.focusAndShowKeyboard()
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Uses the same slide-down exit as the close and save paths.
    overridePendingTransition(R.anim.no_change, R.anim.slide_exit_down)
  }

  companion object {
    const val ARG_STORY_TITLE = "storyTitle"
    const val ARG_STORY_CONTENT = "storyContent"
    const val ARG_DAILY_SHAKE_HIST_ID = "dailyShakeHistId"

    /**
     * The calling fragment uses this code to match the result delivered after a successful save.
     */
    const val REQUEST_CODE_STORY = 100

    fun startActivityForResult(
      fragment: Fragment,
      title: String?,
      story: String?,
      dailyShakeHistId: Int
    ) {
      // The extra keys are the same constants that onCreate reads back.
      fragment.startActivityForResult(
        fragment.context?.createIntent(
          StoryActivity::class.java,
          ARG_STORY_TITLE to title,
          ARG_STORY_CONTENT to story,
          ARG_DAILY_SHAKE_HIST_ID to dailyShakeHistId
        ), REQUEST_CODE_STORY
      )
    }
  }
}
