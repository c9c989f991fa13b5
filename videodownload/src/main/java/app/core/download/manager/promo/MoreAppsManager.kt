package app.core.download.manager.promo

import android.app.Activity
import com.enjoy.ads.NativeAd
import com.obsavel.videodownload.ads.enjoy.EnjoyAdListUtils

/** The promoted apps: the house ads the Enjoy SDK last loaded. */
object MoreAppsManager {
    fun getAppList(): ArrayList<NativeAd> = EnjoyAdListUtils.adList

    /** The list screen closed: its ads let go of their views' listeners. */
    fun onActivityFinish(activity: Activity) = EnjoyAdListUtils.adList.forEach { it.onDestroy() }
}
