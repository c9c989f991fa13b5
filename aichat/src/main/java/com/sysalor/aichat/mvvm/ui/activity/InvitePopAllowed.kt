/*
 * Decides whether the invite pop-up may show for a given date.
 */
package com.sysalor.aichat.mvvm.ui.activity

import com.sysalor.common.util.SPUtil

internal suspend fun OldHomeActivity.isInvitePopAllowed(date: String): Boolean {
    val paidPlanInfo = freePlanViewModel.loadFreePlanInfo()
    val availablePlanCount = paidPlanInfo?.availableCount() ?: 0
    val lastShowDate = SPUtil.getSP("sp_last_invite_pop_date", "")
    // Requires at most one available plan, with missing plan info counting as 0, and a date that
    // differs from the saved one.
    return availablePlanCount <= 1 && date != lastShowDate
}
