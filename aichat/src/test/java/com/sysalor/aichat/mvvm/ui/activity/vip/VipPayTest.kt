/*
 * Tests the VIP purchase screens and VIP state against the billing client held by
 * ProductDetailsHolder, whose catalog, purchases and nextPurchase the tests set directly. They
 * also use a PurchaseServer reached through the "pay_base_url" key. Before each test the catalog
 * gets five products; the test then opens a screen, waits with settle() for its IO and main-thread
 * work, and checks rows, texts, the next started activity or VipManager's state. AdConfigure's
 * openAd flag is expected to be false for VIP users and true otherwise.
 */
package com.sysalor.aichat.mvvm.ui.activity.vip

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.MainApplication
import billing.ProductDetailsHolder
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.Purchase
import com.sysalor.ad.AdConfigure
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.activity.OldHomeActivity
import com.sysalor.aichat.mvvm.ui.fragment.vip.VipUserInfoFragment
import com.sysalor.aichat.pay.PayHook
import com.sysalor.common.util.SPUtil
import com.sysalor.googlepay.client.GoogleBillingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.PurchaseServer
import vip.VipManager

@RunWith(RobolectricTestRunner::class)
class VipPayTest {
    /**
     * A getter, so each use reads the client that ProductDetailsHolder holds at that moment; the
     * !! throws if it holds none.
     */
    private val store get() = ProductDetailsHolder.billingClient!!.billingClient

    /**
     * Builds a subscription with one offer, token "token", whose pricing phases run in the given
     * order.
     */
    private fun subs(id: String, vararg phases: PricingPhase) =
        ProductDetails(id, "subs", "", listOf(ProductDetails.SubscriptionOfferDetails("token", phases.toList())), null)

    /**
     * Takes the price text, the price in micros and an ISO 8601 period; for example, 4_990_000
     * micros is $4.99.
     */
    private fun phase(price: String, micros: Long, period: String) = PricingPhase(price, micros, "USD", period)

    /** Lets the IO work finish and the main thread handle its results. */
    private fun settle() = repeat(40) { Thread.sleep(25); ShadowLooper.idleMainLooper() }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The purchase server's stand-in on this machine, with no paid order yet. */
    private fun serve() = PurchaseServer().also { SPUtil.setSP("pay_base_url", it.baseUrl()) }

    /**
     * Order GPA.1 for the weekly plan, with purchaseTime 0, purchaseState 1 and an empty
     * signature.
     */
    private fun weekly() = Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"aichat.vip.week\",\"purchaseTime\":0,\"purchaseState\":1}", "")

    @Before
    fun storeSellsThePlans() {
        // Three plain plans, a trial (three free days, then weekly) and a monthly offer at $0.99
        // before $9.99.
        store.catalog += listOf(
            subs("aichat.vip.week", phase("$4.99", 4_990_000, "P1W")),
            subs("aichat.vip.year", phase("$39.99", 39_990_000, "P1Y")),
            ProductDetails("aichat.vip.lifetime", "inapp", "", null, ProductDetails.OneTimePurchaseOfferDetails("$99.99", 99_990_000, "USD")),
            subs("aichat.vip.week.trial", phase("Free", 0, "P3D"), phase("$4.99", 4_990_000, "P1W")),
            subs("aichat.svip.month.offer", phase("$0.99", 990_000, "P1M"), phase("$9.99", 9_990_000, "P1M"))
        )
    }

    @Test
    fun planPageListsTheStoresPlansAndAPurchaseEndsUnpaidWithTheTrialOffer() {
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        settle()
        val rows = vip.findViewById<RecyclerView>(R.id.rv_products)
        // Only the week, year and lifetime plans are listed; the trial and offer products are not.
        assertEquals(3, rows.childCount)
        assertEquals("Weekly $4.99/week", text(rows.getChildAt(0), R.id.tv_title) + " " + text(rows.getChildAt(0), R.id.tv_price))
        assertEquals("Yearly $39.99/year", text(rows.getChildAt(1), R.id.tv_title) + " " + text(rows.getChildAt(1), R.id.tv_price))
        assertEquals("Lifetime $99.99", text(rows.getChildAt(2), R.id.tv_title) + " " + text(rows.getChildAt(2), R.id.tv_price))

        // With no nextPurchase set, the tap buys nothing and opens the free-trial screen instead.
        vip.findViewById<View>(R.id.cl_pay).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(VipManager.instance.isVip())
        assertTrue(store.purchases.isEmpty())
        assertEquals(VipFreeTrialActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)

        Thread.sleep(600) // a second tap at once would count as a double click
        // A purchase with purchaseState 2 must not end the screen with RESULT_OK.
        store.nextPurchase = Purchase("{\"productId\":\"aichat.vip.week\",\"purchaseState\":2}", "")
        vip.findViewById<View>(R.id.cl_pay).performClick()
        settle()
        assertNotEquals(Activity.RESULT_OK, shadowOf(vip).resultCode)
    }

    @Test
    fun cancelledTrialLeadsToTheRecoveryOffer() {
        val trial = Robolectric.buildActivity(VipFreeTrialActivity::class.java).setup().get()
        settle()
        // Built from the trial's phases: a free P3D phase, then $4.99 for each P1W.
        assertEquals("3 days free, then $4.99/week", text(trial.window.decorView, R.id.tv_free_trial_info))
        trial.findViewById<View>(R.id.cl_start).performClick()
        settle()
        // Starting the trial opens the redeem offer for a result.
        val offer = shadowOf(trial).nextStartedActivityForResult.intent
        assertEquals(SvipPayRedeemActivity::class.java.name, offer.component!!.className)

        val redeem = Robolectric.buildActivity(SvipPayRedeemActivity::class.java, offer).setup().get()
        settle()
        // The offer's first phase, $0.99 for P1M, is shown as 30 days.
        assertEquals("$0.99 30 days", text(redeem.window.decorView, R.id.tv_price) + " " + text(redeem.window.decorView, R.id.tv_time))
    }

    @Test
    fun aPurchaseTheStoreConfirmsMakesVipAndShowsTheMembership() {
        // The server knows order GPA.1 with state 1 before the purchase is made.
        val server = serve().apply { paid("GPA.1", 1) }
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        settle()
        store.nextPurchase = weekly()
        vip.findViewById<View>(R.id.cl_pay).performClick()
        settle()
        // Stopped only after settle(), so the app has had time to check the order.
        server.stop()
        assertTrue(VipManager.instance.isVip())
        assertFalse(AdConfigure.getInstance().openAd)
        // Expected renewal text for the weekly purchase made at purchaseTime 0.
        assertEquals("Renews on 08 01,1970", vip.findViewById<TextView>(R.id.tv_time).text.toString())
    }

    @Test
    fun startWithAnUnpaidStoreEndsAStaleVipState() {
        // A stored VIP flag with an empty store: connecting the billing client must clear the flag
        // and turn ads back on.
        SPUtil.setSP("is_vip", true)
        GoogleBillingClient.connect(RuntimeEnvironment.getApplication(), PayHook())
        settle()
        assertFalse(VipManager.instance.isVip())
        assertTrue(AdConfigure.getInstance().openAd)
        // MainApplication.instance must be the application Robolectric created.
        assertTrue(MainApplication.instance === RuntimeEnvironment.getApplication())
    }

    @Test
    fun homeReadsTheStoresPurchasesAgainOnEachStart() {
        // A lifetime purchase sits in the store before the home starts.
        store.purchases += Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"aichat.vip.lifetime\",\"purchaseState\":1}", "")
        Robolectric.buildActivity(OldHomeActivity::class.java).setup()
        settle()
        assertTrue(VipManager.instance.isVip())
        assertFalse(AdConfigure.getInstance().openAd)
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        settle()
        // A VIP user gets VipUserInfoFragment in fl_vip.
        assertTrue(vip.supportFragmentManager.findFragmentById(R.id.fl_vip) is VipUserInfoFragment)
    }

    @Test
    fun aSubscriptionOnHoldShowsItsNoticeAtHome() {
        // The server reports order GPA.1 with state 5 and the store holds that weekly purchase, so
        // the home's start must show the vip_account_hold notice.
        val server = serve().apply { paid("GPA.1", 5) }
        store.purchases += weekly()
        Robolectric.buildActivity(OldHomeActivity::class.java).setup()
        settle()
        server.stop()
        // The latest dialog Robolectric recorded is expected to be the notice.
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.vip_account_hold), notice.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
