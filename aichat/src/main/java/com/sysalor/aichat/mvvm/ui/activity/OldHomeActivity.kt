/*
 * Hosts the app's five bottom-tab screens as fragments stacked in one container, switching between
 * them by hiding all of them and showing one. onCreate binds the layout by hand, adds the
 * fragments and wires the tab clicks. It also starts observing subscription purchases and routes
 * the launching intent to either the widget path or the push/deep-link path. The companion's
 * splashExtra carries push extras from handleDeep to handlePush. onResume re-registers ads, may
 * show a feedback or invite dialog, and preloads ads for non-VIP users. A RestartApp event on the
 * EventBus sends the user back through the splash screen and closes this activity.
 */
package com.sysalor.aichat.mvvm.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import billing.ProductDetailsHolder
import com.android.billingclient.api.InAppMessageParams
import com.bumptech.glide.Glide
import com.sysalor.ad.AdLoad
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.bean.permission.PermissionBean
import com.sysalor.aichat.event.RestartApp
import com.sysalor.aichat.mvvm.model.repositorys.ExpertsRepository
import com.sysalor.aichat.mvvm.ui.activity.voice.ChatVoiceActivity
import com.sysalor.aichat.mvvm.ui.activity.voice.ChatVoiceIntroActivity
import com.sysalor.aichatnew.mvvm.ui.dialog.exit.ExitAdDialog01
import com.sysalor.aichat.mvvm.ui.dialog.InviteFriendDialog
import com.sysalor.aichat.mvvm.ui.fragment.home.HomeChatFragment02
import com.sysalor.aichat.mvvm.ui.fragment.home.HomeHistoryFragment
import com.sysalor.aichat.mvvm.ui.fragment.home.HomeStoreFragment
import com.sysalor.aichat.mvvm.ui.fragment.home.HomeVoiceHistoryFragment
import com.sysalor.aichat.mvvm.ui.fragment.setting.SettingFragment
import com.sysalor.aichat.mvvm.viewmodel.home.HomeViewModel
import com.sysalor.aichat.pay.PayValue
import com.sysalor.aichat.pay.data.PaymentInfo
import com.sysalor.aichat.pay.service.wrap.PayServiceWrap
import com.sysalor.aichat.pay.service.wrap.PaySubscriptionDispatcher
import com.sysalor.aichat.remote.AppRemoteConfigs
import com.sysalor.aichat.repositorys.AppDataInfoManager
import com.sysalor.aichat.repositorys.plan.free.FreePlanRepository
import com.sysalor.aichat.ui.activity.BasicHomeActivity
import com.sysalor.aichat.ui.dialog.feedback.FeedBackDialog
import com.sysalor.aichat.ui.viewmodel.plan.free.FreePlanViewModel
import com.sysalor.aichat.utils.permission.PermissionUtil
import com.sysalor.common.ad.preload
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.DateUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.StatusBarUtil
import com.sysalor.common.view.roboto.RobotoMediumTextView
import com.sysalor.router.service.splash.wrap.SplashServiceWrap
import com.sysalor.router.service.update.wrap.UpdateServiceWrap
import databinding.ActivityHomeBinding
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import startup.StartupChecker
import vip.VipManager
import java.lang.ref.WeakReference

class OldHomeActivity : BasicHomeActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate and set to null in onDestroy; every access uses safe calls, so view
     * updates that arrive after destruction do nothing.
     */
    private var binding: ActivityHomeBinding? = null

    /**
     * Each fragment is created once per activity instance; initView adds these exact instances and
     * switchFragment hides or shows them by reference.
     */
    private val homeChatFragment = HomeChatFragment02()

    private val homeHistoryFragment = HomeHistoryFragment()

    private val homeVoiceHistoryFragment = HomeVoiceHistoryFragment()

    private val homeToolsFragment = HomeStoreFragment()

    private val homeSettingsFragment = SettingFragment()

    /**
     * Disposed and set to null in onDestroy.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    internal val viewModel: HomeViewModel by viewModels()

    internal val freePlanViewModel: FreePlanViewModel by viewModels()

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity is started; it is handed to UpdateServiceWrap.check.
     */
    private var launcher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {

        }

    /**
     * Registers the update service, then skips the check when stored app info has count greater
     * than 1 (e.g. count 2 returns early, count 1 or no info runs the check).
     */
    private fun checkAppUpdate(){
        UpdateServiceWrap.register()
        lifecycleScope.launch {
            AppDataInfoManager.getInstance().getAppInfo()?.let {
                if (it.count > 1){
                    return@launch
                }
            }
            UpdateServiceWrap.check(launcher)
        }
    }

    //处理事件
    private fun handleDeep(intent: Intent?) {
        // A tapped notification starts the launcher with the message's data as extras.
        if (intent?.hasExtra("clickValue") == true) {
            // The extras are kept in the companion so handlePush can read them, and the flag is
            // put on the same intent so handlePush's first condition passes.
            splashExtra = intent.extras
            intent.putExtra("intent_is_handle_push", true)
        }
        // A push link takes precedence; the deep-link handler runs only when handlePush returns
        // false.
        if (handlePush(intent)) {
        } else {
            lifecycleScope.launch {
                handleDeepLink(intent,this@OldHomeActivity)
            }
        }
    }

    //处理推送
    private fun handlePush(intent: Intent?): Boolean {
        // All three must hold: stored extras, a non-null intent and the handled flag. If
        // clickValue is empty, nothing opens, false is returned and splashExtra stays set.
        if (splashExtra != null && intent != null && intent.getBooleanExtra("intent_is_handle_push", false)) {
            val bundle = splashExtra
            if (bundle != null && !TextUtils.isEmpty(bundle.getString("clickValue"))) {
                // The push's clickValue is opened as a VIEW URI, tagged with router_type 1001 and
                // whether the app is in the foreground. splashExtra is then cleared so the same
                // push is not opened twice.
                val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse(bundle.getString("clickValue")))
                openIntent.putExtra("router_type", 1001)
                openIntent.putExtra(
                    "is_running_foreground",
                    AppUtil.isRunningForeground(this)
                )
                startActivity(openIntent)
                splashExtra = null
                return true
            }
        }

        return false
    }


    /**
     * The expert id is read on the IO dispatcher and matched against the expert list. If nothing
     * matches, no chat opens and no analytics event is sent.
     */
    private fun handleWidget() {
        lifecycleScope.launch {
            val expertId = withContext(Dispatchers.IO) {
                getExpertId()
            }

            ExpertsRepository.instance.getExperts().find { it.id == expertId }?.let {
                ChatActivity.start(this@OldHomeActivity, 10055, it)
                analysis("DIY_桌面小组件_点击")
            }
        }
    }

    private fun initChatVoice() {
        lifecycleScope.launch {
            loadChatVoice()
        }
    }


    /**
     * Every tab container reports to this activity's onClick.
     */
    private fun initClick() {
        binding?.clHomeChat?.setOnClickListener(this)
        binding?.clHomeHistory?.setOnClickListener(this)
        binding?.clHomeVoice?.setOnClickListener(this)
        binding?.clHomeTools?.setOnClickListener(this)
        binding?.clHomeSettings?.setOnClickListener(this)
    }

    private fun initNotification() {
        PermissionUtil.requestNotificationPermission(this) {

        }
    }

    private fun initView() {
        val fragmentManager: FragmentManager = supportFragmentManager
        // Restored fragments with these tags are removed, then all five are added once to fl_home
        // with fixed tags, and only chat is shown; switchFragment relies on every fragment already
        // being added.
        val transaction = fragmentManager.beginTransaction()
            .also { t ->
                listOf("Chat", "History", "Voice", "Tools", "Settings").forEach { tag ->
                    fragmentManager.findFragmentByTag(tag)?.let { t.remove(it) }
                }
            }
            .add(R.id.fl_home, homeChatFragment, "Chat")
            .add(R.id.fl_home, homeHistoryFragment, "History")
            .add(R.id.fl_home, homeVoiceHistoryFragment, "Voice")
            .add(R.id.fl_home, homeToolsFragment, "Tools")
            .add(R.id.fl_home, homeSettingsFragment, "Settings")
            .hide(homeHistoryFragment)
            .hide(homeVoiceHistoryFragment)
            .hide(homeToolsFragment)
            .hide(homeSettingsFragment)
            .show(homeChatFragment)
        transaction.commit()
        // Marks the chat tab selected to match the fragment that the transaction shows.
        updateBottomView(1)
        binding?.ivHomeVoice?.let {
            Glide.with(this)
                .load(R.drawable.ic_home_voice_nor)
                .placeholder(R.drawable.ic_home_voice_nor)
                .into(it)
        }

        // The flag defaults to true, so the tip appears on first use. It is cleared only in
        // onClick, after voice permission is granted.
        if (SPUtil.getSP("is_first_voice", true)) {
            binding?.llFistVoiceTips?.visibility = View.VISIBLE
            binding?.tvFistVoiceTipsTitle?.text = "🔥 ${R.string.p271.resToString()}"

            // Moves the tip vertically from +dp_4 to -dp_4 over 1000 ms, reversing forever, so it
            // bobs with a 2 s full cycle.
            val animation: Animation = TranslateAnimation(
                0F,
                0F,
                resources.getDimension(R.dimen.dp_4),
                -resources.getDimension(R.dimen.dp_4))
            animation.duration = 1000
            animation.repeatCount = Animation.INFINITE
            animation.repeatMode = Animation.REVERSE
            binding?.llFistVoiceTips?.animation = animation
            animation.start()
        } else {
            binding?.llFistVoiceTips?.visibility = View.GONE
        }
    }

    private fun registerAccountHoldListener() {
        // If no subscription service exists, nothing is observed and nothing is refreshed.
        // Otherwise the observer is bound to this activity's lifecycle and added before refresh,
        // so the refreshed list reaches it.
        val data = PaySubscriptionDispatcher.subscriptionService?.getPurchaseLiveData()
        data?.observe(this) { list ->
            handleAccountHold(list)
        }
        PaySubscriptionDispatcher.subscriptionService?.refresh()
    }

    private fun handleAccountHold(list: List<PaymentInfo>?) {
        // A null or empty list is ignored. Otherwise the first entry with code 5, or null if none,
        // goes to the overload taking a single nullable PaymentInfo, not back into this method.
        if (list.isNullOrEmpty()) return
        val accountHold = list.find {
            it.code == 5
        }
        lifecycleScope.launch {
            handleAccountHold(accountHold)
        }
    }

    private fun showInviteDialog() {
        // Runs only when the remote switch is on and the user is not VIP. After a 1 s delay, the
        // date is checked on IO, and it is saved only after the dialog has been shown.
        if (AppRemoteConfigs.instance.getBoolean("Benefit_Switch", false)) {
            if (!VipManager.instance.isVip()) {
                lifecycleScope.launch {
                    delay(1000)
                    val date = DateUtil.getDate()
                    val show = withContext(Dispatchers.IO) {
                        isInvitePopAllowed(date)
                    }
                    if (show) {
                        val inviteFriendDialog = InviteFriendDialog()
                        val supportFragmentManager = supportFragmentManager
                        inviteFriendDialog.show(supportFragmentManager)
                        withContext(Dispatchers.IO) {
                            saveInvitePopDate(date)
                        }
                    }
                }

            }
        }

    }

    private fun showRatingOrRewardDialog() {
        lifecycleScope.launch {
            // Runs on every onResume but exits unless this preference is true.
            val check = SPUtil.getSP("app_version_today_check", false)
            if (!check) return@launch
            val isShowFeed = withContext(Dispatchers.IO) {
                checkShowFeed()
            }
            // The feedback dialog needs both checkShowFeed and isShowFeedBack to be true; every
            // other case falls back to the invite dialog. For example, if isShowFeedBack is false
            // on the first pass, the invite dialog is tried and the flag becomes true, so a later
            // resume can show feedback.
            if (isShowFeed) {
                if (FeedBackDialog.isShowFeedBack) {
                    val feedbackDialog = FeedBackDialog()
                    feedbackDialog.show(supportFragmentManager, "FeedBackDialog")
                } else {
                    showInviteDialog()
                }
            } else {
                showInviteDialog()
            }
            FeedBackDialog.isShowFeedBack = true
        }
    }

    /**
     * Assumes initView has already added all five fragments. Values 1 to 5 pick chat, history,
     * voice, tools and settings; any other value shows chat.
     */
    private fun switchFragment(value: Int) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.hide(homeChatFragment)
        transaction.hide(homeHistoryFragment)
        transaction.hide(homeVoiceHistoryFragment)
        transaction.hide(homeToolsFragment)
        transaction.hide(homeSettingsFragment)
        when (value) {
            1 -> {
                transaction.show(homeChatFragment)
            }
            2 -> {
                transaction.show(homeHistoryFragment)
            }
            3 -> {
                transaction.show(homeVoiceHistoryFragment)
            }
            4 -> {
                transaction.show(homeToolsFragment)
            }
            5 -> {
                transaction.show(homeSettingsFragment)
            }
            else -> {
                transaction.show(homeChatFragment)
            }
        }
        transaction.commit()
    }

    /**
     * Uses value % 5, so 1 selects chat, 2 history, 3 voice, 4 tools and 5 (remainder 0) settings;
     * 6 would select chat again.
     */
    private fun updateBottomView(value: Int) {
        val chatSelected = value % 5 == 1
        val historySelected = value % 5 == 2
        val voiceSelected = value % 5 == 3
        val toolsSelected = value % 5 == 4
        val settingSelected = value % 5 == 0
        binding?.clHomeChat?.isSelected = chatSelected
        binding?.clHomeHistory?.isSelected = historySelected
        binding?.clHomeTools?.isSelected = toolsSelected
        binding?.clHomeSettings?.isSelected = settingSelected

        // The voice container's selected state is never set; only its icon is swapped between
        // selected and normal through Glide.
        binding?.ivHomeVoice?.let {
            val resId = if (voiceSelected) R.drawable.ic_home_voice_sel else R.drawable.ic_home_voice_nor
            Glide.with(this)
                .load(resId)
                .placeholder(resId)
                .into(it)
        }

    }

    /**
     * The ad registration from onCreate and onResume is dropped before the activity finishes.
     */
    override fun finish() {
        AdLoad.unregister()
        super.finish()
    }

    /**
     * Results for ChatVoiceActivity.REQUEST_CODE refresh the voice history list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ChatVoiceActivity.REQUEST_CODE) {
            homeVoiceHistoryFragment.refreshMsg()
        }
    }

    /**
     * super is not called, so back never closes the activity directly here; it shows the exit
     * dialog instead.
     */
    override fun onBackPressed() {
        ExitAdDialog01().show(
            supportFragmentManager,
            "HomeExitDialog"
        )
    }


    override fun onClick(view: View?) {
        // Repeated fast clicks on the same view id are ignored.
        if (ClickUtil.isFastDoubleClick(view?.id)) {
            return
        }

        when (view?.id) {
            R.id.cl_home_chat -> {
                analysis("下导航_首页_点击")
                updateBottomView(1)
                switchFragment(1)
            }
            R.id.cl_home_history -> {
                analysis("下导航_历史记录_点击")
                updateBottomView(2)
                switchFragment(2)
            }
            R.id.cl_home_voice -> {
                analysis("下导航_人机语音交互_点击")
                updateBottomView(3)
                switchFragment(3)
                // The fragment switch happens before the permission request. On grant, the first
                // time clears the flag, stops and hides the tip, and opens the intro with a weak
                // reference to this activity. Later grants open the voice chat directly, and
                // denial adds nothing further.
                PermissionUtil.requestPermission(
                    true,
                    this,
                    PermissionBean.voiceChat(), {
                        if (SPUtil.getSP("is_first_voice", true)) {
                            SPUtil.setSP("is_first_voice", false)
                            binding?.llFistVoiceTips?.clearAnimation()
                            binding?.llFistVoiceTips?.visibility = View.GONE
                            ChatVoiceIntroActivity.homeActivity = WeakReference(this@OldHomeActivity)
                            startActivity(Intent(this@OldHomeActivity, ChatVoiceIntroActivity::class.java))
                        } else {
                            ChatVoiceActivity.start(this@OldHomeActivity)
                        }
                    }, {

                    })
            }
            R.id.cl_home_tools -> {
                analysis("下导航_工具_点击")
                updateBottomView(4)
                switchFragment(4)
            }
            R.id.cl_home_settings -> {
                analysis("下导航_设置_点击")
                updateBottomView(5)
                switchFragment(5)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Ad registration happens before super.onCreate; it is repeated in onResume and undone in
        // finish.
        AdLoad.register(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_home, null, false)
        // Binds the layout's views; missingId holds the id of the first view that is not found
        var missingId = R.id.cl_home_chat
        val homeBinding = run bind@{
            val clHomeChat = view.findViewById<View>(missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.cl_home_history
            val clHomeHistory = view.findViewById<View>(missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.cl_home_settings
            val clHomeSettings = view.findViewById<View>(missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.cl_home_tools
            val clHomeTools = view.findViewById<View>(missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.cl_home_voice
            val clHomeVoice = view.findViewById<View>(missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.cl_menu
            // This view and the image and text views below are only checked for presence; their
            // references are not kept.
            view.findViewById<View>(missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.fl_home
            val flHome = view.findViewById<View>(missingId) as FrameLayout? ?: return@bind null
            missingId = R.id.iv_home_chat
            view.findViewById<View>(missingId) as AppCompatImageView? ?: return@bind null
            missingId = R.id.iv_home_history
            view.findViewById<View>(missingId) as AppCompatImageView? ?: return@bind null
            missingId = R.id.iv_home_settings
            view.findViewById<View>(missingId) as AppCompatImageView? ?: return@bind null
            missingId = R.id.iv_home_tools
            view.findViewById<View>(missingId) as AppCompatImageView? ?: return@bind null
            missingId = R.id.iv_home_voice
            val ivHomeVoice = view.findViewById<View>(missingId) as AppCompatImageView? ?: return@bind null
            missingId = R.id.ll_fist_voice_tips
            val llFistVoiceTips = view.findViewById<View>(missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.tv_fist_voice_tips_title
            val tvFistVoiceTipsTitle = view.findViewById<View>(missingId) as RobotoMediumTextView? ?: return@bind null
            missingId = R.id.tv_home_chat
            view.findViewById<View>(missingId) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_home_history
            view.findViewById<View>(missingId) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_home_settings
            view.findViewById<View>(missingId) as AppCompatTextView? ?: return@bind null
            missingId = R.id.tv_home_tools
            view.findViewById<View>(missingId) as AppCompatTextView? ?: return@bind null
            // The inflated root itself must be a ConstraintLayout, or this cast throws.
            ActivityHomeBinding(
                view as ConstraintLayout,
                clHomeChat,
                clHomeHistory,
                clHomeSettings,
                clHomeTools,
                clHomeVoice,
                flHome,
                ivHomeVoice,
                llFistVoiceTips,
                tvFistVoiceTipsTitle
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // Fields must be bound before initView and initClick, since both read them.
        binding = homeBinding
        setContentView(view)
        StatusBarUtil.setTranslucentForImageView(this,0,null)
        StatusBarUtil.setDarkMode(this)
        // Needed for onEvent to receive RestartApp; undone in onDestroy.
        EventBus.getDefault().register(this)
        initView()
        initClick()
        registerAccountHoldListener()
        PayValue.check()

        // A widget launch takes priority. Push and deep-link handling runs only on a fresh create,
        // so recreating the activity does not replay the link; onNewIntent handles later intents.
        if (intent != null && intent.getBooleanExtra("intent_is_handle_widget", false)) {
            handleWidget()
        } else if (savedInstanceState == null) {
            handleDeep(intent)
        }


        checkAppUpdate()
        initNotification()
        initChatVoice()
        StartupChecker.check(this) {

        }
        // Skipped when no billing client exists; otherwise it asks Play Billing to show in-app
        // messages for the category in the params.
        ProductDetailsHolder.billingClient?.let { client ->
            val messageParams = InAppMessageParams.newBuilder().addInAppMessageCategoryToShow(2).build()
            client.billingClient.showInAppMessages(
                this@OldHomeActivity,
                messageParams
            ) {

            }
        }

    }

    /**
     * Tears down what onCreate set up: the update service, disposables, the binding and the
     * EventBus registration, all before super.onDestroy.
     */
    override fun onDestroy() {
        UpdateServiceWrap.unregister()
        compositeDisposable?.dispose()
        compositeDisposable = null
        binding = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }


    /**
     * Delivered on the main thread. It starts the splash screen, then finishes this activity,
     * which also unregisters ads through finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(restartApp: RestartApp) {
        SplashServiceWrap.startActivity(this, false)
        finish()
    }

    /**
     * The new intent is routed straight to handleDeep; this override does not replace the
     * activity's stored intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleDeep(intent)
    }


    /**
     * Runs on every resume: ads are re-registered, the update service gets the current fragment
     * manager, and the dialog check runs. VIP users return before the preload.
     */
    override fun onResume() {
        AdLoad.register(this)
        super.onResume()
        privacyUpdateReminder()
        UpdateServiceWrap.updateFragmentManger(supportFragmentManager)
        showRatingOrRewardDialog()
        //预加载广告
        if (VipManager.instance.isVip()) return
        preload(
            "app_open_switch",
            "free_plan_rewardedInterstitial",
            "open_chatpage_interstitial",
            "exit_chatpage_interstitial"
        )
    }


    override fun onStart() {
        super.onStart()
        // In one coroutine and in this order: unfinished orders are confirmed, payments are
        // refreshed, then the home data loads; this repeats on every start.
        lifecycleScope.launch {
            confirmUnfinishedOrders()
            viewModel
            PayServiceWrap.refresh()
            viewModel.loadData()
            viewModel
            FreePlanRepository.instance
        }
    }

    companion object {

        const val SHOW_SALE_DIALOG = "SHOW_SALE_DIALOG"

        /**
         * Lives in the companion, so it outlives any single activity instance. handleDeep sets it
         * from notification extras, and handlePush clears it only after opening a link.
         */
        var splashExtra: Bundle? = null
    }

}
