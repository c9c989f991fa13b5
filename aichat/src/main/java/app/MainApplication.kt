package app

import android.app.Application
import billing.ProductDetailsHolder
import com.sysalor.aichat.pay.PayHook
import com.sysalor.googlepay.client.GoogleBillingClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sysalor.ad.AdConfigure
import com.sysalor.ad.Utils
import com.sysalor.aichat.remote.FirebaseRemoteConfigs
import com.sysalor.aiservice.AIServiceLib
import com.brarazo.crop.BuildConfig
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.AppUtil
import com.sysalor.librecommend.RecommendLib
import com.sysalor.librecommend.analytics.IAnalytics
import vip.VipManager

/** The AI chat app. Its callers reach the one instance as instance, getInstance() or holder. */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        BaseContext.context = this
        ProductDetailsHolder.billingClient = GoogleBillingClient.connect(this, PayHook().also { PayHook.instance = it })
        AdConfigure.getInstance().context = this
        AdConfigure.getInstance().setAdConfig(FirebaseRemoteConfig.getInstance().getString("ad_config"))
        Utils.init(this)
        AIServiceLib.context = this
        AIServiceLib.isVip = VipManager.instance.isVip()
        FirebaseRemoteConfigs.initialize()
        RecommendLib.instance.init(this, IAnalytics { analysis(it) }, packageName, AppUtil.getUserId(), BuildConfig.APP_TYPE)
    }

    fun isVip() = VipManager.instance.isVip()

    /** What a VIP page answers when it closes: whether the user is VIP now. */
    fun getResult() = isVip()

    /** Whether the user is VIP, so the store shows no VIP banner. */
    val isReady: Boolean
        get() = VipManager.instance.isVip()

    /** VIP users' requests are served whole, on the VIP queue. */
    fun getIsSplitRequest() = VipManager.instance.isVip()

    class Holder {
        val instance: MainApplication
            get() = MainApplication.instance

        fun get() = instance
    }

    companion object {
        @JvmField
        val holder = Holder()

        @JvmStatic
        lateinit var instance: MainApplication
    }
}
