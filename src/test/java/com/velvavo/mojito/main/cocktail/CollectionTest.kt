/*
 * Runs the cocktail collection screens of MainActivity under Robolectric for a member newly signed
 * up on the test backend. The @Before step creates and logs in the member, stores the token and
 * user info in MojitoApp.prefs, and posts five shaken days through MainRepository. It then empties
 * the local Room tables and writes one unshaken day's scores straight into the DAO, so that day
 * exists only locally. Each test starts from the cocktail menu with three rows loaded, and polls
 * with waitFor until asynchronous loads settle. Koin is stopped after every test so the next
 * test's application can start it again.
 */
package com.velvavo.mojito.main.cocktail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.TestSupport
import com.velvavo.mojito.TestSupport.waitFor
import com.velvavo.mojito.auth.AuthRepository
import com.velvavo.mojito.common.db.Emoji
import com.velvavo.mojito.common.db.MojitoDatabase
import com.velvavo.mojito.common.model.EmojiType.ANGRY
import com.velvavo.mojito.common.model.EmojiType.EXCITED
import com.velvavo.mojito.common.model.EmojiType.HAPPY
import com.velvavo.mojito.common.model.EmojiType.SAD
import com.velvavo.mojito.common.model.EmojiType.TIRED
import com.velvavo.mojito.common.network.model.LoginInfo
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.common.network.model.SignUpInfo
import com.velvavo.mojito.common.utils.MojitoDateFormat
import com.velvavo.mojito.main.MainRepository
import com.velvavo.mojito.main.cocktail.result.CocktailResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

/** Jobs 15-18: from the main screen's cocktail menu, over records of a new member in this month and the last. */
@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    init { TestSupport.backend } // before the app's Retrofit is built
    /**
     * lazy defers the Koin lookup until openCollection first uses it, rather than doing it when
     * the test object is constructed.
     */
    private val main by lazy { GlobalContext.get().get<MainRepository>() }
    private val thisMonth = MojitoDateFormat.Month.format(Date())
    /**
     * Calendar.add rolls the year back as well, so in January lastMonth is the previous year's
     * December rather than a month zero.
     */
    private val lastMonth = MojitoDateFormat.Month.format(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time)
    /**
     * Day 20 is kept apart from the shaken days 10 and 11 of the same month, so it is the only day
     * with emotions and no shake. The ".20" asserted in the no-shake test comes from this suffix.
     */
    private val noShakeDay = "${lastMonth}20"
    /**
     * Assigned at the end of openCollection; every test reads it through the helpers below.
     */
    private lateinit var activity: MainActivity

    /** Three shaken days this month, two last month, and a day of last month with emotions and no shake. */
    @Before
    fun openCollection() = runBlocking {
        val auth = GlobalContext.get().get<AuthRepository>()
        // nanoTime makes the address unique per run, so repeated runs against the same backend
        // don't collide with an earlier sign-up.
        val email = "collection${System.nanoTime()}@test.example"
        // The sign-up result is ignored; if sign-up failed, the login below is not a Success and
        // ok throws.
        auth.signUp(SignUpInfo(email, "coll", "secret1"))
        // The token must be stored first, because the next line reads it back with !! to fetch the
        // user info.
        MojitoApp.prefs.accessToken = ok(auth.login(LoginInfo(email, "secret1")))
        MojitoApp.prefs.userInfo = ok(auth.getUserInfo(MojitoApp.prefs.accessToken!!))
        // Each entry is posted as one shakeIt call for that day: three days this month and two
        // last month. These counts drive every later assertion: three rows at start, "3 cocktails
        // this month", and two rows for last month.
        mapOf(
            "${thisMonth}01" to listOf(Emoji(HAPPY, 4), Emoji(SAD, 1)), "${thisMonth}02" to listOf(Emoji(ANGRY, 2)),
            "${thisMonth}03" to listOf(Emoji(EXCITED, 3), Emoji(HAPPY, 1), Emoji(TIRED, 1), Emoji(SAD, 2)),
            "${lastMonth}10" to listOf(Emoji(TIRED, 2)), "${lastMonth}11" to listOf(Emoji(HAPPY, 1), Emoji(SAD, 1)),
        ).forEach { (day, emojis) -> ok(main.shakeIt(emojis.map { it.mapToShakeItEmoji(day) })) }
        // clearAllTables runs before the DAO write, so the single row added next is the only local
        // record.
        val dao = MojitoDatabase.instance.apply { clearAllTables() }.shakeItDao()
        // HAPPY 2 plus SAD 1 gives the passed emotion count of 3 that the no-shake test reads on
        // this day's own screen.
        dao.increaseEmojiScores(noShakeDay, listOf(Emoji(HAPPY, 2), Emoji(SAD, 1)))

        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Switching to the cocktail menu loads this month, so the setup waits until the list is
        // shown with its three rows.
        shadowOf(activity).clickMenuItem(R.id.menu_cocktail)
        waitFor { list(R.id.cocktail_recycler_view)?.adapter?.itemCount == 3 }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Any response other than Success makes the cast throw ClassCastException, which fails the
     * test at the call that produced it.
     */
    private fun <T> ok(response: NetworkResponse<T>): T = (response as NetworkResponse.Success).data

    /**
     * findViewById returns null for an id that is not under root, and reading .text from that null
     * throws.
     */
    private fun text(id: Int, root: View = activity.window.decorView) = root.findViewById<TextView>(id).text.toString()

    /**
     * Returns null when the list is absent or not shown, so waitFor conditions wait for both at
     * once.
     */
    private fun list(id: Int, root: View = activity.window.decorView): RecyclerView? =
        root.findViewById<RecyclerView>(id)?.takeIf { it.isShown }

    /** Lays the list out and clicks [id] in row [position], or the row itself. */
    private fun click(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        // Without a measure and layout pass, no rows are bound, and
        // findViewHolderForAdapterPosition returns null, so the !! below throws. The width is
        // fixed at 1080 and the height is capped at 4000 so that several rows get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
        // Running the main looper processes the work the click posted, such as navigation or
        // starting a dialog, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog(fm: FragmentManager, tag: String): View {
        // The fragment may be added before its view is created, so the wait is on the view, not
        // only on the tag.
        waitFor { fm.findFragmentByTag(tag)?.view != null }
        return (fm.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /**
     * A getter, so it looks the host up again on each use and sees the current fragment.
     */
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * False when the controller has no current destination yet.
     */
    private fun at(destination: Int) = navHost.navController.currentDestination?.id == destination

    @Test
    fun monthHeaderDayListAndAnotherMonth() {
        assertEquals("3 cocktails this month", text(R.id.shake_it_count_text))
        // The toolbar shows the current month in the DotMonth format, so the test checks it
        // against today's date and not against a fixed string.
        assertEquals(MojitoDateFormat.DotMonth.format(Date()), text(R.id.toolbar_title))

        activity.findViewById<View>(R.id.toolbar_title).performClick()
        val calendar = dialog(activity.supportFragmentManager, "monthCalendarDialog").findViewById<RecyclerView>(R.id.calendar_view)
        // Waiting for at least four items ensures that position 1 is bound before it is clicked.
        waitFor { calendar.adapter!!.itemCount >= 4 }
        click(calendar, 1)
        // The list drops to two rows, matching the two days seeded for last month.
        waitFor { list(R.id.cocktail_recycler_view)?.adapter?.itemCount == 2 }
        assertEquals("2 cocktails this month", text(R.id.shake_it_count_text))
    }

    @Test
    fun dayOpenedInThePagerAndDeletedThere() {
        click(list(R.id.cocktail_recycler_view)!!, 0)
        // Robolectric records the launch without starting the activity, so the test builds
        // CocktailResultActivity itself from the recorded intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        val pager = Robolectric.buildActivity(CocktailResultActivity::class.java, started.intent).setup().get()
        val pages = pager.findViewById<ViewPager2>(R.id.view_pager)
        // Row 0 is the day ending in 01. The pager holds all three of this month's days, with page
        // 2 current, and the toolbar shows that day.
        assertEquals(3 to 2, pages.adapter!!.itemCount to pages.currentItem)
        assertEquals(MojitoDateFormat.DotDay.format(MojitoDateFormat.Day.parse("${thisMonth}01")!!), text(R.id.toolbar_day_title, pager.window.decorView))

        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which is
        // how page 2's fragment is found here.
        waitFor { pager.supportFragmentManager.findFragmentByTag("f" + pages.adapter!!.getItemId(2))?.view != null }
        pager.supportFragmentManager.findFragmentByTag("f" + pages.adapter!!.getItemId(2))!!.requireView().findViewById<View>(R.id.delete_container).performClick()
        dialog(pager.supportFragmentManager, "deleteNoYesDialog").findViewById<View>(R.id.popup_no_btn).performClick() // labelled yes
        waitFor { pages.adapter!!.itemCount == 2 }
        // After deleting one of three pages, the pager holds two, and the current item moves from
        // 2 to 1.
        assertEquals(1, pages.currentItem)
        assertEquals(Activity.RESULT_OK, shadowOf(pager).resultCode)

        // Back on the collection, the changed result reloads the month from the server.
        shadowOf(activity).receiveResult(started.intent, shadowOf(pager).resultCode, shadowOf(pager).resultIntent)
        waitFor { list(R.id.cocktail_recycler_view)?.adapter?.itemCount == 2 }
        assertEquals("2 cocktails this month", text(R.id.shake_it_count_text))
    }

    @Test
    fun noShakeItBadgeDaysOwnScreenAndInstantShake() {
        waitFor { activity.findViewById<View>(R.id.no_shake_it_count)?.isShown == true }
        // The badge counts the one local day that has emotions and no shake.
        assertEquals("1", text(R.id.no_shake_it_count))
        // The no-shake menu item is opened by clicking its action view, not the menu item, since
        // the badge lives in that view.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_no_shake_it_cocktail).actionView!!.performClick()
        waitFor { at(R.id.noShakeItCocktailCollectionFragment) && list(R.id.no_cocktail_list)?.adapter?.itemCount == 1 }
        val date = Calendar.getInstance().apply { time = MojitoDateFormat.Day.parse(noShakeDay)!! }
        // Calendar.MONTH is zero-based, so 1 is added. For example, a stored month index of 2 is
        // shown as 3.
        assertEquals("${date.get(Calendar.YEAR)}.${date.get(Calendar.MONTH) + 1}.20", text(R.id.item_date))

        // The day's own screen shows its passed emotions.
        click(list(R.id.no_cocktail_list)!!, 0)
        waitFor { at(R.id.noShakeItCocktailResultFragment) && activity.findViewById<View>(R.id.passed_emotion_count) != null }
        // 3 is the sum of HAPPY 2 and SAD 1 written for noShakeDay in setup.
        waitFor { text(R.id.passed_emotion_count) == "3" }
        assertEquals(MojitoDateFormat.DotDay.format(date.time), text(R.id.toolbar_title))
        // Goes back to the no-shake list, so that the instant shake can start from its row.
        navHost.navController.navigateUp()

        // The instant shake mixes that day's emotions into its single result.
        waitFor { at(R.id.noShakeItCocktailCollectionFragment) && list(R.id.no_cocktail_list)?.adapter?.itemCount == 1 }
        // Clicks the instant_shake_it view inside row 0, not the row itself.
        click(list(R.id.no_cocktail_list)!!, 0, R.id.instant_shake_it)
        // The shake dialog is looked up in the nav host's child fragment manager, not in the
        // activity's.
        val shake = dialog(navHost.childFragmentManager, "shakeItDialog")
        shake.findViewById<View>(R.id.shake_it_button).performClick()
        shake.findViewById<View>(R.id.instant_shake_it_text).performClick()
        waitFor { at(R.id.singleCocktailResultFragment) && activity.findViewById<View>(R.id.cocktail_name) != null }
        // single throws unless the backend's last month holds exactly one entry for noShakeDay, so
        // this also checks that the instant shake posted that day once.
        val made = ok(runBlocking { main.getMonthlyShakeIt(lastMonth) }).dailyShakeList.single { it.yearMonthDay == noShakeDay }
        assertEquals(made.cocktail.koreanName, text(R.id.cocktail_name))
        assertEquals(MojitoDateFormat.DotDay.format(date.time), text(R.id.toolbar_title))
        // The local row for that day is marked as shaken after the instant shake.
        assertTrue(MojitoDatabase.instance.shakeItDao().getDailyShakeItOnce(noShakeDay)!!.isShakeIt)
    }

    @Test
    fun statisticsOfTheMonthForAnUnpaidMember() {
        activity.findViewById<View>(R.id.statistics_container).performClick()
        // The wait ends only when the statistics destination is shown and its cocktail list has at
        // least one row.
        waitFor { at(R.id.statisticsFragment) && (list(R.id.cocktail_list)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals("3 cocktails", text(R.id.statistics_shake_it_count))
        // Relies on thisMonth being four year digits followed by two month digits, the same shape
        // the seeded day strings rely on, so the title reads as two-digit year, dot, month.
        assertEquals("${thisMonth.substring(2, 4)}.${thisMonth.substring(4)} statistics", text(R.id.toolbar_title))
        // This member never paid, so only the not-paid views are visible.
        assertTrue(activity.findViewById<View>(R.id.views_for_not_paid).isShown)
        assertFalse(activity.findViewById<View>(R.id.views_for_paid).isShown)
        val month = ok(runBlocking { main.getMonthlyShakeIt(thisMonth) })
        // The row count must match the cocktail list the backend returns for the month.
        assertEquals(month.cocktailList.size, list(R.id.cocktail_list)!!.adapter!!.itemCount)
    }
}
