/*
 * Maps integer event codes to names built from string resources, filling the map once when the
 * object is first initialized. Callers read names through getEventName, which returns an empty
 * string for a null or unmapped code.
 */
package app.analytics

import com.sysalor.common.R
import com.sysalor.common.extensions.resToString

object AnalyticsEventNames {
    @JvmField
    val eventNames: HashMap<Int, String>

    init {
        eventNames = HashMap()
        eventNames[100000] = R.string.anal_home.resToString()
        eventNames[100002] = R.string.anal_splash.resToString()
        eventNames[100001] = R.string.anal_setting.resToString()
        // Codes 10053 and 10052 get the same name, so the name alone cannot tell them apart.
        eventNames[10053] = R.string.anal_splash_vip.resToString()
        eventNames[10052] = R.string.anal_splash_vip.resToString()
        eventNames[100005] = R.string.anal_expert.resToString()

        eventNames[10083] = R.string.anal_get_pro.resToString()
        eventNames[10084] = R.string.anal_freeplan_none.resToString()

        eventNames[11001] = R.string.anal_setting_remove_ad.resToString()
        eventNames[11002] = R.string.anal_manager_subscription.resToString()
        eventNames[11003] = R.string.anal_reward_ad.resToString()

        eventNames[10081] = R.string.anal_share.resToString()
        eventNames[10054] = R.string.anal_bubble.resToString()
        eventNames[10085] = R.string.anal_export.resToString()

        eventNames[12001] = R.string.anal_chat_radio.resToString()
        eventNames[12000] = R.string.anal_chat_trans.resToString()
        eventNames[10055] = R.string.anal_diy.resToString()
        eventNames[100006] = R.string.anal_tools_all.resToString()

        // Joins two resource strings with an underscore, so "a" and "b" give "a_b".
        eventNames[10056] = R.string.anal_chat_page.resToString() + "_" + R.string.anal_recognition_image.resToString()
        eventNames[100008] = R.string.anal_voice.resToString()
        eventNames[10082] = R.string.anal_ai_chat.resToString()
    }

    @JvmStatic
    fun getEventName(key: Int?): String {
        // A null key skips the lookup, and an unmapped key gives null from the map; both return
        // "".
        return key?.let { eventNames[it] } ?: ""
    }
}
