/*
 * Counts stored downloads with DownloadCounter on the IO dispatcher and posts the number to count.
 * Observers get nothing until getDownloadDataCount is called, and each call recounts.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obsavel.videodownload.base.BaseViewModel
import lib.video.download.coroutine.CoroutineUtils
import lib.video.download.data.repository.DownloadCounter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadInfoViewModel : BaseViewModel() {
    var count = MutableLiveData<Int>()

    fun getDownloadDataCount() {
        // launch is a ViewModel extension declared inside CoroutineUtils
        with(CoroutineUtils) {
            launch({
                val intValue = withContext(Dispatchers.IO) {
                    DownloadCounter.count()
                }
                // Set outside withContext so the LiveData write does not run on an IO thread.
                count.value = intValue
            })
        }
    }
}
