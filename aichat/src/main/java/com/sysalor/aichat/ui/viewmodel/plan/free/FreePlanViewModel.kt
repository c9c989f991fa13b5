/*
 * Loads today's free-chat info on the IO dispatcher, so FreePlanRepository's reads of stored
 * values run off the caller's thread.
 */
package com.sysalor.aichat.ui.viewmodel.plan.free

import androidx.lifecycle.ViewModel
import com.sysalor.aichat.repositorys.plan.free.FreePlanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FreePlanViewModel : ViewModel() {
    suspend fun loadFreePlanInfo(): FreePlanRepository.FreePlanInfo? = withContext(Dispatchers.IO) {
        FreePlanRepository.instance.getFreePlanInfo()
    }
}
