/*
 * Keeps the leading MAX_VALUE_OF_EMOJI_STATS_AT_ONCE entries; a shorter list keeps all of them.
 */
package com.velvavo.mojito.main

import com.velvavo.mojito.common.network.model.EmojiDetail

internal fun takeTopThree(emojiDetails: List<EmojiDetail>) = emojiDetails.take(MainFragment.MAX_VALUE_OF_EMOJI_STATS_AT_ONCE)
