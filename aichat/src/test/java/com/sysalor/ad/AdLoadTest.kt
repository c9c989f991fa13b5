/*
 * Tests ad loading under Robolectric. MobileAds and MaxRequests record the unit ids requested, and
 * MobileAds.fill decides whether an AdMob load gets an ad. Before each test, configure sets one
 * AdMob placement with two units and one MAX placement with two banner units, then clears both
 * request logs. Tests that change the config or the ads switch rely on configure or restore the
 * switch themselves.
 */
package com.sysalor.ad

import android.app.Activity
import android.os.Looper
import app.testing.Interstitial
import com.applovin.mediation.ads.MaxRequests
import com.google.android.gms.ads.MobileAds
import com.google.gson.JsonParser
import com.sysalor.aichat.bean.ad.AdConfigBean
import com.sysalor.ad.adbase.AdResult
import com.sysalor.ad.adbase.interfaces.AdListener
import com.sysalor.common.ad.preload
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdLoadTest {
    /**
     * In configure's config this placement lists unit-a, then unit-b.
     */
    private val placement = "exit_chatpage_interstitial"

    @Before
    fun configure() {
        // Runs before each test, so the config replaced by
        // aPreloadedAdIsKeptForItsPlacementUntilShown does not leak into the others.
        AdConfigure.getInstance().setAdConfig(
            """{"adList":{"$placement":[{"id":"unit-a","advertiser":"admob","adType":"interstitial"},""" +
                """{"id":"unit-b","advertiser":"admob","adType":"rewardedvideo"}],""" +
                """"max_banner":[{"id":"max-a","advertiser":"max","adType":"banner"},{"id":"max-b","advertiser":"max","adType":"banner"}]},"country":"US"}"""
        )
        // Clears both logs so each test sees only its own requests.
        MobileAds.requested.clear()
        MaxRequests.requested.clear()
    }

    @Test
    fun theAdConfigSurvivesJavaSerialization() {
        // Round-trips the bean through Java serialization. It expects an equal object back, which
        // needs AdConfigBean's equals to compare contents.
        val config = AdConfigBean(JsonParser.parseString("""{"$placement":[{"id":"unit-a"}]}""").asJsonObject, "US")
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(config) } }.toByteArray()
        assertEquals(config, ObjectInputStream(ByteArrayInputStream(bytes)).readObject())
    }

    @Test
    fun noFillFallsBackToThePlacementsNextUnitInOrder() {
        val results = ArrayList<AdResult>()
        // With no fill, load reports one FailAdResult per unit, in config order: unit-a, then
        // unit-b.
        AdLoad.load(adPlacementId = placement, callback = { results.add(it) })
        assertEquals(listOf("unit-a", "unit-b"), MobileAds.requested)
        assertEquals(listOf("unit-a", "unit-b"), results.map { it.adBean.id })
        assertTrue(results.all { it is AdResult.FailAdResult })

        MobileAds.requested.clear()
        // loadAd returns a flow; toList collects it to completion, and no item may be a success.
        val shown = runBlocking { AdLoad.loadAd(adPlacementId = placement).toList() }
        assertEquals(listOf("unit-a", "unit-b"), MobileAds.requested)
        assertTrue(shown.none { it is AdResult.SuccessAdResult })
    }

    @Test
    fun maxUnitsFallBackTheSameWay() {
        val results = ArrayList<AdResult>()
        AdLoad.load(adPlacementId = "max_banner", callback = { results.add(it) })
        // Runs the pending main-looper tasks before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("max-a", "max-b"), MaxRequests.requested)
        assertTrue(results.all { it is AdResult.FailAdResult } && results.size == 2)

        MaxRequests.requested.clear()
        val shown = runBlocking { AdLoad.loadAd(adPlacementId = "max_banner").toList() }
        assertEquals(listOf("max-a", "max-b"), MaxRequests.requested)
        // Unlike the AdMob case, which only rules out successes, the MAX flow must emit no items
        // at all.
        assertTrue(shown.isEmpty())
    }

    @Test
    fun aPreloadedAdIsKeptForItsPlacementUntilShown() {
        // Replaces the whole config with one placement that has a single unit.
        AdConfigure.getInstance().setAdConfig("""{"adList":{"open_chatpage_interstitial":[{"id":"unit-o","advertiser":"admob","adType":"interstitial"}]}}""")
        val ad = Interstitial()
        // Empties the cache, so the kept ad can only come from this preload.
        AdManager.getInstance().clearCache()
        // fill is set only for the preload and cleared after it, so any later request would get no
        // ad.
        MobileAds.fill = ad
        preload("open_chatpage_interstitial")
        MobileAds.fill = null
        val kept = AdManager.getInstance().getCache("open_chatpage_interstitial")!!
        assertSame(ad, kept.adObject)
        AdLoad.load(adPlacementId = "open_chatpage_interstitial", callback = { assertSame(kept, it) })
        // Only the preload's request is logged, so the load above was answered from the cache
        // without a new request.
        assertEquals(listOf("unit-o"), MobileAds.requested)
        // Showing the cached ad must count one show and remove it from the cache.
        AdLoad.showInterstitialAd(Robolectric.buildActivity(Activity::class.java).get(), kept, object : AdListener {})
        assertEquals(1, ad.shows)
        assertNull(AdManager.getInstance().getCache("open_chatpage_interstitial"))
    }

    @Test
    fun adsSwitchedOffLoadNothing() {
        // Switches ads off; openAd(true) restores the switch before the asserts, so a failing
        // assert does not leave ads off for other tests.
        AdConfigure.getInstance().openAd(false)
        val results = ArrayList<AdResult>()
        AdLoad.load(adPlacementId = placement, callback = { results.add(it) })
        AdConfigure.getInstance().openAd(true)
        assertEquals(emptyList<String>(), MobileAds.requested)
        // single() also fails if more than one result arrived.
        assertTrue(results.single() is AdResult.EmptyAdResult)
    }
}
