/*
 * Checks the prompts raised by OldHomeActivity and its pages: a plain CommonDialog, the privacy
 * notice, the free and VIP plan counts, the invite, the rating prompt, the in-app update and the
 * bubble skins. It also checks the retries of FirebaseRemoteConfigs.fetchConfig. Most tests set
 * SPUtil keys, Remote Config defaults or the billing client's purchases, then call home(), which
 * starts a new home and runs its main looper long enough for start-up prompts to appear. Dialogs
 * are found by fragment tag. A later home() in the same test checks that a prompt does not come
 * back once answered or already shown.
 */
package com.sysalor.aichat.mvvm.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import billing.ProductDetailsHolder
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.activity.OldHomeActivity
import com.sysalor.aichat.mvvm.ui.activity.vip.VipActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.sysalor.aichat.remote.FirebaseRemoteConfigs
import com.sysalor.aichat.update.UpdateServiceImpl
import org.robolectric.RuntimeEnvironment
import com.sysalor.aichat.ui.dialog.ShareBottomDialog
import com.sysalor.aichat.ui.dialog.feedback.FeedBackDialog
import com.sysalor.aichatnew.mvvm.ui.dialog.FreePlanUpdateDialog
import com.sysalor.aichatnew.mvvm.ui.dialog.vip.VipPlanCountDialog
import com.sysalor.common.util.DateUtil
import com.sysalor.common.util.SPUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomePromptsTest {

    /** The home, after its resume prompts have had time to show. */
    /** The store stand-in holds a paid subscription; a new home's start reads it, as the app does. */
    private fun payThroughStore() {
        // Adds a paid weekly purchase to the store, so the user is VIP from the next home's start
        // onward.
        ProductDetailsHolder.billingClient!!.billingClient.purchases += Purchase("{\"productId\":\"aichat.vip.week\",\"purchaseState\":1}", "")
        home()
    }

    /**
     * 30 rounds of a 20 ms sleep and 100 ms of main-looper time, about 3 s of looper time for IO
     * results and start-up prompts.
     */
    private fun home() = Robolectric.buildActivity(OldHomeActivity::class.java).setup().get().also {
        repeat(30) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun commonDialogShowsItsTextsAndAnswersItsButton() {
        val home = home()
        var sure = 0
        val dialog = CommonDialog()
        // Only a tip text and an OK text are given, so the cancel button is expected to be hidden.
        dialog.arguments = Bundle().apply { putInt("res_tips", R.string.exit_title); putInt("res_ok", R.string.exit_confirm) }
        dialog.setOnSureClickListener { sure++ }
        dialog.show(home.supportFragmentManager, "common")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        assertEquals("Leave AI Chat?", view.findViewById<TextView>(R.id.tv_common_tips_content).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_common_tips_cancel).visibility)
        view.findViewById<View>(R.id.tv_common_tips_sure).performClick()
        assertEquals(1, sure)
    }

    @Test
    fun updatedPrivacyPolicyIsAnnouncedOnceAndOpensThePolicy() {
        val remote = FirebaseRemoteConfig.getInstance()
        try {
            // A privacy_version of 2 makes the new home announce the updated policy.
            remote.setDefaultsAsync(mapOf<String, Any>("privacy_version" to 2))
            val home = home()
            val tips = home.supportFragmentManager.findFragmentByTag("CommonTipsDialog") as CommonTipsDialog
            assertEquals(home.getString(R.string.privacy_updated), tips.requireView().findViewById<TextView>(R.id.tv_common_tips_content).text.toString())
            tips.requireView().findViewById<View>(R.id.tv_common_tips_sure).performClick()
            val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            assertEquals(home.getString(R.string.url_privacy), opened.dataString)
            // A second home does not announce the same version again.
            assertNull(home().supportFragmentManager.findFragmentByTag("CommonTipsDialog"))
        } finally {
            // Restored in finally, so later homes in this run do not see version 2.
            remote.setDefaultsAsync(mapOf<String, Any>("privacy_version" to 0))
        }
    }

    @Test
    fun planDialogsShowTheFreeUsesLeftAndTheWeeklyQuota() {
        val home = home()
        // One use recorded under today's date, so the dialog reports two free chats left.
        SPUtil.setSP("free_plan_date", DateUtil.getDate())
        SPUtil.setSP("free_plan_used", 1)
        val free = FreePlanUpdateDialog()
        free.show(home.supportFragmentManager, "free")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("You have 2 free chats today.", free.requireView().findViewById<TextView>(R.id.tvDes).text.toString())
        free.requireView().findViewById<View>(R.id.tvOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // OK dismisses the dialog.
        assertNull(home.supportFragmentManager.findFragmentByTag("free"))

        // Makes the user VIP through a second home before the weekly quota dialog opens.
        payThroughStore()
        SPUtil.setSP("vip_plan_is_week", true)
        val count = VipPlanCountDialog()
        count.show(home.supportFragmentManager, "count")
        shadowOf(Looper.getMainLooper()).idle()
        // With a weekly plan the dialog shows the lp1790 text.
        assertEquals(home.getString(R.string.lp1790), count.requireView().findViewById<TextView>(R.id.tvDialogVipPlanCountDes).text.toString())
    }

    @Test
    fun inviteShowsOnceADayNeverToVipAndSharesToTheChosenApp() {
        // Invite conditions: the benefit switch on, a start count of 1 and two free uses today.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("Benefit_Switch" to true))
        SPUtil.setSP("app_start_count", 1)
        SPUtil.setSP("free_plan_date", DateUtil.getDate())
        SPUtil.setSP("free_plan_used", 2)
        val store = ProductDetailsHolder.billingClient!!.billingClient
        store.purchases += Purchase("{\"productId\":\"aichat.vip.week\",\"purchaseState\":1}", "")
        // A VIP user gets no invite.
        assertNull(home().supportFragmentManager.findFragmentByTag("InviteFriendDialog"))

        store.purchases.clear()
        // With the purchase gone, a new home shows the invite and records today as its last show
        // date.
        val home = home()
        val invite = home.supportFragmentManager.findFragmentByTag("InviteFriendDialog") as InviteFriendDialog
        assertEquals(DateUtil.getDate(), SPUtil.getSP("sp_last_invite_pop_date", ""))
        invite.requireView().findViewById<View>(R.id.tv_invite_share).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val share = home.supportFragmentManager.findFragmentByTag(ShareBottomDialog.TAG) as ShareBottomDialog
        // Picking Facebook sends a share intent to that app's package, with a text that names this
        // app's package.
        share.requireView().findViewById<View>(R.id.facebook_share).performClick()
        val sent = shadowOf(home).nextStartedActivity
        assertEquals(ShareBottomDialog.FACEBOOK_PACKAGE, sent.`package`)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(home.packageName))

        // Once shown today, the invite does not show again on the next home.
        assertNull(home().supportFragmentManager.findFragmentByTag("InviteFriendDialog"))
    }

    @Test
    fun ratingPromptStopsOnceRated() {
        // Rating prompt conditions: a start count of 1, three successful chats and the feedback
        // flag on.
        SPUtil.setSP("app_start_count", 1)
        SPUtil.setSP("chat_success_count", 3)
        FeedBackDialog.isShowFeedBack = true
        val feedback = home().supportFragmentManager.findFragmentByTag("FeedBackDialog") as FeedBackDialog
        // Rating stops the prompt on later starts.
        feedback.requireView().findViewById<View>(R.id.tv_feedback_rate).performClick()
        assertNull(home().supportFragmentManager.findFragmentByTag("FeedBackDialog"))
    }

    @Test
    fun aNewerVersionInTheStoreDownloadsAndAsksToRestart() {
        val store = AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication())
        // Counters are read first, so the checks hold whatever earlier tests left in them.
        val flows = store.flowsStarted
        val updates = store.updatesCompleted
        // Publishes version 2 to the store as the newer version.
        store.publish(2)
        val home = home()
        // The home's start begins exactly one update flow.
        assertEquals(flows + 1, store.flowsStarted)
        val restart = home.supportFragmentManager.findFragmentByTag(UpdateServiceImpl.TAG) as CommonTipsDialog
        assertEquals(home.getString(R.string.update_downloaded), restart.requireView().findViewById<TextView>(R.id.tv_common_tips_content).text.toString())
        // Confirming the restart completes the update once.
        restart.requireView().findViewById<View>(R.id.tv_common_tips_sure).performClick()
        assertEquals(updates + 1, store.updatesCompleted)

        assertNull(home().supportFragmentManager.findFragmentByTag(UpdateServiceImpl.TAG))
        // A later home neither shows the dialog nor starts another flow.
        assertEquals(flows + 1, store.flowsStarted)
    }

    @Test
    fun failingRemoteFetchRetriesAsManyTimesAsAllowed() {
        val remote = FirebaseRemoteConfig.getInstance()
        // With five failures queued, fetchConfig(1) makes two fetches, the first try and one
        // retry, and both fail.
        remote.failuresLeft = 5
        var before = remote.fetches
        FirebaseRemoteConfigs.instance.fetchConfig(1)
        assertEquals(2, remote.fetches - before)

        remote.failuresLeft = 2
        before = remote.fetches
        FirebaseRemoteConfigs.instance.fetchConfig(3)
        // With two failures queued, fetchConfig(3) succeeds on its third fetch, and the retries
        // stop there.
        assertEquals(3, remote.fetches - before)
        // The successful fetch sets isFetched.
        assertTrue(FirebaseRemoteConfigs.isFetched)
    }

    @Test
    fun chosenBubbleSkinIsKeptAndVipSkinsAskForVip() {
        val home = home()
        home.findViewById<View>(R.id.cl_home_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = home.supportFragmentManager.findFragmentByTag("Settings")!!.requireView()
        // A lambda, so each use finds ll_bubbles among the page's current views.
        val bubbles = { settings.findViewById<LinearLayout>(R.id.ll_bubbles) }
        // The first bubble is selected by default.
        assertEquals(listOf(true, false, false), (0 until 3).map { bubbles().getChildAt(it).isSelected })
        // The second bubble is a VIP skin: a tap from a non-VIP user opens VipActivity and keeps
        // the stored choice at 0.
        bubbles().getChildAt(1).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals(0, SPUtil.getSP("text_bubble_select_new", 0))

        payThroughStore()
        bubbles().getChildAt(2).performClick()
        // After paying, the third bubble's choice is kept: 3 is stored and only that bubble shows
        // as selected.
        assertEquals(3, SPUtil.getSP("text_bubble_select_new", 0))
        assertEquals(listOf(false, false, true), (0 until 3).map { bubbles().getChildAt(it).isSelected })
    }
}
