/*
 * Parses a jsoup Document with JsAnalyzer on the IO dispatcher and publishes the VideoParseResult
 * to result. Each call to analysisJSData starts its own coroutine, and observers see each result
 * as it arrives.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obsavel.videodownload.base.BaseViewModel
import lib.video.parser.model.VideoParseResult
import lib.video.download.coroutine.CoroutineUtils
import lib.video.download.data.repository.JsAnalyzer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.nodes.Document

class DownloadFbUrlViewModel : BaseViewModel() {
    var result = MutableLiveData<VideoParseResult>()
    fun analysisJSData(document: Document) {
        // launch is a ViewModel extension declared inside CoroutineUtils
        with(CoroutineUtils) {
            launch({
                val data = withContext(Dispatchers.IO) {
                    JsAnalyzer.analysisJs(document)
                }
                // Assigned after withContext returns, so the LiveData write happens back in the
                // launching coroutine's context rather than on IO.
                result.value = data
            })
        }
    }
}
