/*
 * Counts free chats per day in stored settings: the used count holds only while its stored date
 * equals today's, so the first read on a new day gives zero used.
 */
package com.sysalor.aichat.repositorys.plan.free

import com.sysalor.common.util.DateUtil
import com.sysalor.common.util.SPUtil

/** Today's free chats: a fixed number a day, counted down by each successful chat. */
class FreePlanRepository private constructor() {

    class FreePlanInfo(val total: Int, val used: Int) {
        /**
         * Never below zero: used 4 against a total of 3 gives 0, not -1, since onChatSuccess keeps
         * counting past the total.
         */
        fun availableCount() = (total - used).coerceAtLeast(0)
    }

    fun getFreePlanInfo(): FreePlanInfo {
        val used = if (SPUtil.getSP("free_plan_date", "") == DateUtil.getDate()) SPUtil.getSP("free_plan_used", 0) else 0
        return FreePlanInfo(FREE_PER_DAY, used)
    }

    fun onChatSuccess() {
        val used = getFreePlanInfo().used + 1
        SPUtil.setSP("free_plan_date", DateUtil.getDate())
        SPUtil.setSP("free_plan_used", used)
    }

    companion object {
        const val FREE_PER_DAY = 3

        @JvmStatic
        val instance = FreePlanRepository()
    }
}
