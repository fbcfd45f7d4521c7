/*
 * Tests the gold purchase dialog reached from the more-info screen, with BillingStandIn acting as
 * the store and the backend's storeVerifiesPurchases flag deciding whether a completed purchase is
 * accepted. openGold opens more-info for a member through Members, taps the gold entry and binds
 * the dialog that appears; offerGold lists the two products whose prices the dialog shows. Both
 * the store's state and the flag are shared by all tests, so they are reset around each one. The
 * first test checks the prices and that isPaid becomes true only after the backend verifies a
 * purchase; the second checks that with no products nothing is bought and that a restore reports
 * no history even after the activity is recreated.
 */
package com.velvavo.mojito.gold

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.BillingStandIn
import com.velvavo.mojito.MainActivity
import com.velvavo.mojito.MojitoApp
import com.velvavo.mojito.R
import com.velvavo.mojito.TestSupport
import com.velvavo.mojito.TestSupport.waitFor
import com.velvavo.mojito.common.network.model.NetworkResponse
import com.velvavo.mojito.databinding.DialogBecomeGoldPopupBinding
import com.velvavo.mojito.databinding.DialogCommonYesPopupBinding
import com.velvavo.mojito.databinding.DialogMojitoGoldBinding
import com.velvavo.mojito.databinding.FragmentMoreInfoBinding
import com.velvavo.mojito.moreinfo.Members
import com.velvavo.mojito.moreinfo.Members.idle
import com.velvavo.mojito.moreinfo.Members.screen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Job 27 from the more-info screen: the gold dialog over the billing stand-in and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class GoldTest {
    /**
     * Resets the store before each test as well, so offers or purchases left by an earlier test in
     * the same JVM are gone.
     */
    @Before
    fun setUp() = BillingStandIn.reset()

    @After
    fun tearDown() {
        BillingStandIn.reset()
        // Puts the flag back to refusing purchases, which is the state the first purchase attempt
        // below relies on.
        TestSupport.backend.storeVerifiesPurchases = false
        stopKoin()
    }

    /**
     * Null when no fragment has that tag, which lets callers poll for a dialog until it appears.
     */
    private fun MainActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** The more-info screen's gold entry, once the store has answered. */
    private fun openGold(
        email: String,
        controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)
    ): Pair<MainActivity, DialogMojitoGoldBinding> {
        Members.email(email)
        val activity = Members.openMoreInfo(controller)
        // The 100 ms step lets the store's answer arrive before the gold entry is tapped.
        idle(100)
        FragmentMoreInfoBinding.bind(activity.screen.requireView()).startGoldContainer.performClick()
        idle()
        // The dialog is shown in the screen's parent fragment manager under the tag
        // mojitoGoldDialog; the cast fails if it is missing.
        val gold = activity.screen.parentFragmentManager.findFragmentByTag("mojitoGoldDialog") as DialogFragment
        return activity to DialogMojitoGoldBinding.bind(gold.requireView())
    }

    private fun offerGold() {
        // Amounts are a million times the prices shown: 3_300_000_000 is displayed as 3300 and
        // 5_500_000_000 as 5500, as the assertions below check.
        BillingStandIn.offer("mojito_gold", 3_300_000_000)
        BillingStandIn.offer("original_price_of_mojito_gold", 5_500_000_000)
    }

    @Test
    fun job27_pricesThenPurchaseVerifiedOnlyWhenTheServerSaysSo() {
        offerGold()
        val (activity, gold) = openGold("gold@test.example")
        assertEquals(5, gold.viewPager.adapter!!.itemCount)
        assertEquals(5, gold.tabLayout.tabCount)
        val pages = gold.viewPager.adapter as GoldViewAdapter
        // One holder bound first to position 0 and then to position 1 shows that rebinding
        // switches the layout: afterwards type 2 is visible and type 1 is hidden.
        val page = pages.createViewHolder(gold.viewPager, 0).also { pages.bindViewHolder(it, 0); pages.bindViewHolder(it, 1) }
        assertEquals(false to true, page.type1Binding.type1ViewGroup.isVisible to page.type2Binding.type2ViewGroup.isVisible)
        assertEquals(activity.getString(R.string.korean_price, 3300), gold.goldPrice.text)
        assertEquals(activity.getString(R.string.korean_price, 5500), gold.originalPrice.text)
        // (5500 - 3300) / 5500 = 0.4, displayed as 40%.
        assertEquals("40%", gold.discountedPercent.text)

        gold.goldContainerForNotPaid.performClick()
        // The store completes the purchase, but with storeVerifiesPurchases still false the
        // backend rejects it, so the fail popup appears and isPaid stays false.
        BillingStandIn.purchase("mojito_gold")
        waitFor { activity.dialog("paymentFailPopup") != null }
        assertFalse(MojitoApp.prefs.userInfo!!.isPaid)

        BillingStandIn.reset() // a new store: the refused purchase would otherwise count as owned
        offerGold()
        TestSupport.backend.storeVerifiesPurchases = true
        Thread.sleep(300) // debounce of the purchase button
        gold.goldContainerForNotPaid.performClick()
        BillingStandIn.purchase("mojito_gold")
        // Waits for the celebration dialog to exist and to have a view before binding it.
        waitFor { activity.dialog("mojito_gold_become_dialog")?.view != null }
        val celebration = DialogBecomeGoldPopupBinding.bind(activity.dialog("mojito_gold_become_dialog")!!.requireView())
        assertEquals(activity.getString(R.string.become_gold_member), celebration.popupBigText.text)
        assertTrue(MojitoApp.prefs.userInfo!!.isPaid)
        val token = MojitoApp.prefs.accessToken!!
        // The server's own user info has to report paid too, not only the copy in prefs.
        assertTrue(runBlocking { (Members.auth.getUserInfo(token) as NetworkResponse.Success).data.isPaid })
    }

    @Test
    fun job27_withoutProductsNothingIsBoughtAndRestoreFindsNoHistory() {
        // The controller is kept so that the activity can be recreated later in the test.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val (activity, gold) = openGold("nogold@test.example", controller)
        // With no products offered, the buy button must open no fail popup and leave isPaid false.
        gold.goldContainerForNotPaid.performClick()
        idle(100)
        assertNull(activity.dialog("paymentFailPopup"))
        assertFalse(MojitoApp.prefs.userInfo!!.isPaid)

        gold.restorePayment.performClick()
        idle()
        val restored = controller.recreate().get() // as a rotation does
        idle()
        // The popup is looked up in the recreated activity by its tag, so this checks that it
        // survives the recreation and still shows the no-history text.
        val popup = DialogCommonYesPopupBinding.bind(restored.dialog("commonYesPopup")!!.requireView())
        assertEquals(activity.getString(R.string.popup_no_payment_history_big_text), popup.popupBigText.text)
    }
}
