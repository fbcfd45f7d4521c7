/*
 * Refreshes the story card from the given title and story, switching between a "write" empty state
 * and an "edit" state. Click listeners capture the values passed in, so call it again whenever
 * they change.
 */
package com.velvavo.mojito.main

import android.view.View
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.StoryActivity
import com.velvavo.mojito.common.utils.extensions.setOnDebounceClickListener
import com.velvavo.mojito.databinding.FragmentMainShakeItBinding

internal fun MainFragment.updateStoryViews(
    binding: FragmentMainShakeItBinding,
    title: String?,
    story: String?,
    dailyShakeHistId: Int,
) = with(binding) {

    // A null or blank title falls back to the nickname heading; "  " shows the default.
    storyTitle.text = if (title.isNullOrBlank()) {
        getString(
            R.string.story_of_nickname,
            MojitoApp.prefs.userInfo?.nickname
        )
    } else {
        title
    }

    storyEditBtn.run {
        // The empty state needs both values blank. With only a title, the edit state is shown and
        // the story text stays hidden.
        if (story.isNullOrBlank() && title.isNullOrBlank()) {
            text = getString(R.string.write_story)

            storyMoreIcon.run {
                visibility = View.VISIBLE
                // The more icon opens the same story editor as the button.
                setOnDebounceClickListener {
                    StoryActivity.startActivityForResult(
                        fragment = this@updateStoryViews,
                        dailyShakeHistId = dailyShakeHistId,
                        title = title,
                        story = story
                    )
                }
            }

            storyContent.visibility = View.GONE
        } else {
            text = getString(R.string.edit)

            storyMoreIcon.visibility = View.GONE

            storyContent.run {
                visibility = if (story.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                text = story
            }
        }
        // Both branches end here, so the button always opens the editor with the current title,
        // story and history id.
        setOnDebounceClickListener {
            StoryActivity.startActivityForResult(
                fragment = this@updateStoryViews,
                dailyShakeHistId = dailyShakeHistId,
                title = title,
                story = story
            )
        }
    }
}
