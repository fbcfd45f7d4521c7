/*
 * Tests MainActivity's main screen for a member signed up on the spot: scoring a day by tapping
 * emojis, the collection sheet, shaking into a cocktail, deleting a record, the story editor and
 * the day calendar. setUp gives each test an empty Room database, a new member with a unique
 * address whose token and user info are in prefs, and a visible activity whose controller is kept
 * so rotate can recreate it. Views are reached through bindings rebuilt on each access, and
 * dialogs through their fragment tags. Network and Room work finishes on other threads, so results
 * are awaited with waitFor, while idle only runs the paused main looper up to the given time.
 */
package com.velvavo.mojito.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.StoryActivity
import com.velvavo.mojito.TestSupport
import com.velvavo.mojito.TestSupport.waitFor
import com.velvavo.mojito.auth.AuthRepository
import com.velvavo.mojito.common.db.Emoji
import com.velvavo.mojito.common.db.MojitoDatabase
import com.velvavo.mojito.common.model.EmojiType
import com.velvavo.mojito.common.network.client.MojitoMainApiClient
import com.velvavo.mojito.common.network.model.ApiCode
import com.velvavo.mojito.common.network.model.LoginInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.SignUpInfo
import com.velvavo.mojito.common.utils.MojitoDateFormat
import com.velvavo.mojito.databinding.DialogCocktailInfoBinding
import com.velvavo.mojito.databinding.DialogEmojiCollectionBinding
import com.velvavo.mojito.databinding.DialogShakeItBinding
import com.velvavo.mojito.databinding.FragmentMainNoShakeItBinding
import com.velvavo.mojito.databinding.FragmentMainShakeItBinding
import com.velvavo.mojito.databinding.ItemEmojiImageBinding
import com.velvavo.mojito.databinding.ItemStatisticsEmojiBinding
import com.velvavo.mojito.main.calendar.DayCalendarViewHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.Calendar
import java.util.Date

/** The main screen of a member made on the backend replacement, started from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Reading the lazy backend starts it on first use and sets the base URL before setUp signs
     * anybody up.
     */
    private val backend = TestSupport.backend
    /**
     * Lazy, so the repository and the DAOs are fetched on first use within the running test rather
     * than when the instance is built.
     */
    private val repo by lazy { GlobalContext.get().get<MainRepository>() }
    private val dao by lazy { MojitoDatabase.instance.shakeItDao() }
    private val cocktailDao by lazy { MojitoDatabase.instance.cocktailDao() }
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var token: String
    /**
     * Formatted with the app's own day format, so the strings match the dates the DAO is queried
     * with.
     */
    private val today = MojitoDateFormat.Day.format(Date())
    /**
     * Built with Calendar arithmetic, so the 1st of a month correctly yields the last day of the
     * previous month.
     */
    private val yesterday = MojitoDateFormat.Day.format(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time)

    /**
     * The first child of the nav host has to be MainFragment for the cast to succeed.
     */
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.first() as MainFragment
    /**
     * Bound again on every access, so after rotate the bindings refer to the views of the new
     * activity.
     */
    private val noShakeIt get() = FragmentMainNoShakeItBinding.bind(activity.findViewById(R.id.main_no_shake_it))
    private val shakeIt get() = FragmentMainShakeItBinding.bind(activity.findViewById(R.id.main_shake_it))

    @Before
    fun setUp() {
        backend
        // An empty database keeps scores and records from earlier tests from leaking into this
        // one.
        MojitoDatabase.instance.clearAllTables()
        val auth = GlobalContext.get().get<AuthRepository>()
        // nanoTime makes the address unique, so repeated sign-ups on the same backend do not
        // collide.
        val email = "main${System.nanoTime()}@test.example"
        runBlocking {
            auth.signUp(SignUpInfo(email, "mint", "secret1"))
            token = (auth.login(LoginInfo(email, "secret1")) as NetworkResponse.Success).data
            // The token and user info are stored before the activity is built, so MainActivity
            // starts as this logged-in member.
            MojitoApp.prefs.accessToken = token
            MojitoApp.prefs.userInfo = (auth.getUserInfo(token) as NetworkResponse.Success).data
        }
        // visible() attaches the window, so views are laid out and their view holders can be
        // found.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        activity = controller.get()
        idle()
    }

    @After
    fun tearDown() {
        backend.storeVerifiesPurchases = false
        stopKoin()
    }

    /**
     * With 0 ms this only runs tasks that are already due; a larger value first moves the paused
     * clock forward by that many milliseconds.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Recreates the activity as a rotation does; the restored dialogs come back by their tags. */
    private fun rotate() {
        // Replaces the activity field, so fragment, bindings and dialog lookups refer to the new
        // instance.
        activity = controller.recreate().get()
        idle()
    }

    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun tap(vararg types: EmojiType) = types.forEach { type ->
        val holder = noShakeIt.emojiRecyclerview.findViewHolderForAdapterPosition(type.ordinal)!!
        // Relies on each emoji's adapter position matching its enum ordinal; the 200 ms idle after
        // each tap lets the click's follow-up work run before the next tap.
        ItemEmojiImageBinding.bind(holder.itemView).emojiImage.performClick()
        idle(200)
    }

    /**
     * Returns (type, score) pairs with scores above zero, or null when the day has no row at all;
     * an empty list means a row exists but all its scores are zero.
     */
    private fun scores(date: String) = dao.getDailyShakeItOnce(date)?.emojis?.filter { it.score > 0 }?.map { it.type to it.score }

    /** Records two emojis and shakes through the shake dialog's instant link, rotated first if asked; returns the server's id. */
    private fun shake(rotated: Boolean = false): Int {
        // One tap on the first emoji and two on the second bring the counter to 3.
        tap(EmojiType.values()[0], EmojiType.values()[1], EmojiType.values()[1])
        waitFor { noShakeIt.passedEmotionCount.text == "3" }
        noShakeIt.shakeItButton.performClick()
        idle()
        // Rotating at this point checks that the shake dialog is restored by its tag and still
        // works.
        if (rotated) rotate()
        val shakeDialog = DialogShakeItBinding.bind(dialog("shakeItDialog")!!.requireView())
        shakeDialog.shakeItButton.performClick()
        shakeDialog.instantShakeItText.performClick()
        // Waits for both the cocktail to be saved in Room and its name to appear, since they are
        // completed at different times.
        waitFor { cocktailDao.getDailyCocktailOnce(today) != null && shakeIt.cocktailName.text.isNotEmpty() }
        // The id stored in the day's Room row is the one the server assigned.
        return dao.getDailyShakeItOnce(today)!!.shakeItId
    }

    @Test
    fun tapsRecordScoresPerDayAndFetchTheMent() {
        tap(EmojiType.values()[0], EmojiType.values()[2], EmojiType.values()[0])
        idle(2000)
        waitFor { noShakeIt.passedEmotionCount.text == "3" }
        // Three taps on types 0, 2 and 0 add up per type: type 0 scores 2 and type 2 scores 1.
        assertEquals(listOf(EmojiType.values()[0] to 2, EmojiType.values()[2] to 1), scores(today))
        assertTrue(noShakeIt.mojitoMent.text.isNotBlank())

        // Switching the view model's date shows yesterday's page, which starts at 0.
        fragment.mainViewModel.dateYMD.value = yesterday
        waitFor { noShakeIt.passedEmotionCount.text == "0" }
        tap(EmojiType.values()[3])
        waitFor { noShakeIt.passedEmotionCount.text == "1" }
        assertEquals(listOf(EmojiType.values()[3] to 1), scores(yesterday))
        // Today's total is still 2 + 1 = 3, so a tap on yesterday's page does not change today's
        // row.
        assertEquals(3, dao.getDailyShakeItOnce(today)!!.emojis.sumOf { it.score })
    }

    @Test
    fun collectionDialogShowsSortedEmojisAndResetsTheDay() {
        tap(EmojiType.values()[4], EmojiType.values()[1], EmojiType.values()[1])
        waitFor { noShakeIt.passedEmotionCount.text == "3" }
        noShakeIt.passedEmotionCount.performClick()
        idle()
        val sheet = DialogEmojiCollectionBinding.bind(dialog("emojiCollectionDialog")!!.requireView())
        val counts = (0 until 3).map { i ->
            sheet.emojiRecyclerview.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.item_emoji_count).text
        }
        // Taps 4, 1, 1 give type 1 a count of 2 and type 4 a count of 1, and the sheet lists them
        // by count in descending order, followed by a zero.
        assertEquals(listOf("2", "1", "0"), counts)

        sheet.resetBtn.performClick()
        idle()
        // In this popup the button with id popup_no_btn is the one that carries out the reset.
        dialog("reset_daily_shake_it_dialog")!!.requireView().findViewById<View>(R.id.popup_no_btn).performClick()
        waitFor { noShakeIt.passedEmotionCount.text == "0" }
        // An empty list, not null: the day's row remains, with every score set to zero.
        assertEquals(emptyList<Pair<EmojiType, Int>>(), scores(today))
    }

    @Test
    fun paidMemberTakesOneEmojiBack() {
        // With verification on, sendInAppPayment makes the member paid on the server, and user
        // info is fetched again so prefs report the paid state.
        backend.storeVerifiesPurchases = true
        runBlocking {
            GlobalContext.get().get<MojitoMainApiClient>().sendInAppPayment("gold", "token-$token")
            MojitoApp.prefs.userInfo = (GlobalContext.get().get<AuthRepository>().getUserInfo(token) as NetworkResponse.Success).data
        }
        tap(EmojiType.values()[4], EmojiType.values()[4])
        waitFor { noShakeIt.passedEmotionCount.text == "2" }
        noShakeIt.passedEmotionCount.performClick()
        idle()
        val sheet = DialogEmojiCollectionBinding.bind(dialog("emojiCollectionDialog")!!.requireView())
        // Position 0 holds type 4, the only emoji with a count; its minus icon takes one tap away,
        // so 2 becomes 1.
        sheet.emojiRecyclerview.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.minus_icon).performClick()
        idle(200)
        waitFor { noShakeIt.passedEmotionCount.text == "1" }
        assertEquals(listOf(EmojiType.values()[4] to 1), scores(today))
    }

    @Test
    fun shakeWithoutEmotionsAsksForThemFirst() {
        // With no emojis recorded, the shake button must show the no-emotion message and open no
        // dialog.
        noShakeIt.shakeItButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.no_emotion), noShakeIt.mojitoMent.text)
        assertNull(dialog("shakeItDialog"))
    }

    @Test
    fun shakeShowsTheCocktailOfTheServer() {
        val id = shake(rotated = true)
        // The server's record for the returned id is the reference every assertion below compares
        // against.
        val info = (runBlocking { repo.getShakeItInfo(id) } as NetworkResponse.Success).data
        assertEquals(View.VISIBLE, shakeIt.root.visibility)
        assertEquals(info.cocktail.koreanName, shakeIt.cocktailName.text)
        assertEquals(info.resultMsg, shakeIt.mentText.text.toString())
        assertEquals(info.cocktail, cocktailDao.getDailyCocktailOnce(today)!!.cocktail)
        assertTrue(dao.getDailyShakeItOnce(today)!!.isShakeIt)
        assertTrue(shakeIt.cocktailImage.drawable != null)
        val rows = (0 until 2).map { ItemStatisticsEmojiBinding.bind(shakeIt.emojiList.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(listOf(info.dailyEmojiList.first { it.score == 2 }.emojiInfo.title, activity.getString(R.string.count_of_things, 2)),
            listOf(rows[0].emojiName.text, rows[0].emojiCount.text))
        // The bars scale to the largest score: 2 gives 100 and 1 gives 50.
        assertEquals(listOf(100, 50), rows.map { it.emojiBar.progress })
    }

    @Test
    fun shakeRefusedByTheServerShowsTheFailPopup() {
        tap(EmojiType.values()[0])
        waitFor { noShakeIt.passedEmotionCount.text == "1" }
        noShakeIt.shakeItButton.performClick()
        idle()
        MojitoApp.prefs.accessToken = "expired" // a session the server no longer knows
        val shakeDialog = DialogShakeItBinding.bind(dialog("shakeItDialog")!!.requireView())
        shakeDialog.shakeItButton.performClick()
        shakeDialog.instantShakeItText.performClick()
        waitFor { dialog("networkFailPopup") != null }
        // After the failure the loading view has to be gone again, not left covering the screen.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_view).visibility)
    }

    @Test
    fun shakeMadeElsewhereTheSameDayIsTakenFromTheServer() {
        // A record for today is made directly on the server with type 2 scored 3, before the UI
        // shake runs.
        val serverId = (runBlocking { repo.shakeIt(listOf(Emoji(EmojiType.values()[2], 3).mapToShakeItEmoji(today))) } as NetworkResponse.Success).data
        // The UI shake returns the same server id, and the scores in Room are replaced by the
        // server's type 2 scored 3 instead of the three taps.
        assertEquals(serverId, shake())
        assertEquals(listOf(EmojiType.values()[2] to 3), scores(today))
    }

    @Test
    fun cocktailInfoOffersGoldToAnUnpaidMember() {
        // The member from setUp has not paid, so the info dialog must show the gold offer
        // addressed to the nickname mint.
        shake()
        shakeIt.cocktailName.performClick()
        idle()
        val info = fragment.parentFragmentManager.findFragmentByTag("cocktailInfoDialog") as DialogFragment
        val binding = DialogCocktailInfoBinding.bind(info.requireView())
        waitFor { binding.notPaidUserViews.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.cocktail_info_ment_ready_for_nickname, "mint"), binding.cocktailGoldMentReadyText.text)
        binding.goldContainer.performClick()
        idle()
        assertNotNull(info.parentFragmentManager.findFragmentByTag("mojitoGoldDialog"))
    }

    @Test
    fun deleteRemovesTheRecordFromServerAndRoom() {
        val id = shake()
        shakeIt.deleteContainer.performClick()
        idle()
        // A width above zero shows that the popup was laid out before the rotation.
        assertTrue(dialog("deleteNoYesDialog")!!.requireView().findViewById<View>(R.id.popup_big_text).width > 0)
        rotate()
        // In the restored popup, the button with id popup_no_btn confirms the deletion.
        dialog("deleteNoYesDialog")!!.requireView().findViewById<View>(R.id.popup_no_btn).performClick()
        waitFor { dao.getDailyShakeItOnce(today) == null && noShakeIt.root.visibility == View.VISIBLE }
        assertNull(cocktailDao.getDailyCocktailOnce(today))
        // The server has to answer NO_SHAKEIT_EXIST for the deleted id, which proves the record
        // was removed there too.
        val gone = runBlocking { repo.getShakeItInfo(id) } as NetworkResponse.ApiError
        assertEquals(ApiCode.NO_SHAKEIT_EXIST.code, gone.code)
    }

    @Test
    fun storyButtonSavesTheStoryAndRedrawsTheResult() {
        shake()
        shakeIt.storyEditBtn.performClick()
        // This call consumes the started-activity request, so the same intent can be answered
        // later.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(StoryActivity::class.java.name, request.intent.component!!.className)
        // Robolectric does not start the requested activity, so StoryActivity is built from the
        // captured intent.
        val story = Robolectric.buildActivity(StoryActivity::class.java, request.intent).setup().get()
        story.findViewById<TextView>(R.id.story_title_text).text = "sunny"
        story.findViewById<TextView>(R.id.story_content_text).text = "a walk by the sea"
        story.findViewById<View>(R.id.save_btn).performClick()
        waitFor { story.isFinishing }
        // Passes the story's result back to MainActivity, which has to redraw the story on the
        // result page.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(story).resultIntent)
        waitFor { shakeIt.storyTitle.text == "sunny" }
        assertEquals("a walk by the sea", shakeIt.storyContent.text)
        assertEquals(activity.getString(R.string.edit), shakeIt.storyEditBtn.text)
    }

    @Test
    fun dayCalendarShowsRecordedDaysAndOpensThePickedOne() {
        // Writes yesterday's record straight to Room: emoji type 5 with a score of 4.
        runBlocking { dao.increaseEmojiScores(yesterday, listOf(Emoji(EmojiType.values()[5], 4))) }
        val title = activity.findViewById<TextView>(R.id.toolbar_title)
        val todaysTitle = title.text.toString()
        title.performClick()
        idle()
        val sheet = dialog("dayCalendarDialog")!!.requireView()
        val pager = sheet.findViewById<ViewPager2>(R.id.view_pager)
        val day = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        // A day of the month that is larger for yesterday than for today means today is the 1st,
        // so the sheet has to go back one month.
        if (day.get(Calendar.DATE) > Calendar.getInstance().get(Calendar.DATE)) {
            sheet.findViewById<View>(R.id.previous_month_btn).performClick()
            idle()
        }
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as DayCalendarViewHolder
        val firstDay = (day.clone() as Calendar).apply { set(Calendar.DATE, 1) }
        // Seven cells come first, then DAY_OF_WEEK - 1 blank cells before the 1st (Sunday is 1),
        // then the day itself; for a month starting on a Wednesday (4) with yesterday on the 10th,
        // 7 + 3 + 9 = 19.
        val position = 7 + firstDay.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DATE) - 1
        page.binding.calendarView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The counter shows 4, the score written to Room for yesterday, once the picked day has
        // loaded.
        waitFor { noShakeIt.passedEmotionCount.text == "4" }
        assertEquals(yesterday, fragment.mainViewModel.dateYMD.value)
        assertNotEquals(todaysTitle, title.text.toString())
        // Picking a day must also close the calendar sheet.
        assertNull(dialog("dayCalendarDialog"))
    }
}
