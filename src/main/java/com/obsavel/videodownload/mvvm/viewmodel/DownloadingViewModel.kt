/*
 * Loads the in-progress download tasks for a list screen: getData reads them from
 * DownloadRepository on the IO dispatcher and stores them in dataLiveData, which the screen
 * observes through getDataLiveData.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.app.core.download.DownloadTask
import com.app.main.data.repository.DownloadRepository
import com.app.main.ext.ViewModelLauncher
import com.obsavel.videodownload.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class DownloadingViewModel : BaseViewModel(){
    private val dataLiveData = MutableLiveData<ArrayList<DownloadTask>>()
    fun getData(){
        ViewModelLauncher.launch(this, {
            val tasks = withContext(Dispatchers.IO) {
                DownloadRepository.loadDownloadingTasks()
            }
            // Each call replaces the previous list with a fresh one.
            dataLiveData.value = tasks
        })
    }

    fun getDataLiveData(): MutableLiveData<ArrayList<DownloadTask>> {
        return dataLiveData
    }

}
