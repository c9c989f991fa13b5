package com.sysalor.aichat.ui.viewmodel.plan.vip

import androidx.lifecycle.ViewModel
import com.sysalor.common.util.SPUtil
import vip.VipManager

/** The VIP plan's elite-tool quota: a weekly or a longer plan. */
class VipPlanViewModel : ViewModel() {

    class VipPlanInfo(private val week: Boolean) {
        fun isWeek() = week
    }

    /** Null without VIP; a weekly plan is kept under "vip_plan_is_week". */
    suspend fun loadVipPlanInfo(): VipPlanInfo? =
        if (VipManager.instance.isVip()) VipPlanInfo(SPUtil.getSP("vip_plan_is_week", false)) else null
}
