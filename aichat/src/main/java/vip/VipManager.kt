package vip

import com.sysalor.common.util.SPUtil

/** The user's VIP state, as the purchase flow last confirmed it. */
class VipManager private constructor() {
    fun isVip() = SPUtil.getSP("is_vip", false)

    fun updateVipState(vip: Boolean) = SPUtil.setSP("is_vip", vip)

    companion object {
        @JvmStatic
        val instance = VipManager()
    }
}
