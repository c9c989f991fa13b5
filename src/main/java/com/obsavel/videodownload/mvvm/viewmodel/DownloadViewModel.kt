/*
 * Turns a pasted page or Twitter link into download data for the screen. Each public call starts a
 * coroutine through ViewModelLauncher, does its network or parsing work through
 * DownloadRepository, a Retrofit service or a plain URL connection, and stores the outcome in one
 * of three LiveData fields that callers read through the getters. The Twitter path asks a JSON
 * service first and scrapes an HTML page only when that gives no usable link. analysisJSData takes
 * a Document, such as one delivered through documentLiveData.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.app.core.bean.DlTasksData
import com.app.core.bean.DownloadUrlsData
import com.app.core.bean.JsData
import com.app.core.util.LogConfig
import com.app.main.data.repository.DownloadRepository
import com.app.main.data.repository.api.RetrofitClient
import com.app.main.data.repository.api.service.TwitterService
import com.app.main.ext.ViewModelLauncher
import com.base.android.util.NetworkUtils
import com.obsavel.videodownload.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.jsoup.nodes.Document
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.regex.Pattern

class DownloadViewModel : BaseViewModel() {
    private val TAG = DownloadViewModel::class.java.simpleName
    /**
     * Receives the page fetched by connectUrl; a null document is delivered too.
     */
    private val documentLiveData = MutableLiveData<Document>()
    /**
     * Filled by analysisJSData with the data DownloadRepository parses from a page.
     */
    private val jsDataLiveData = MutableLiveData<JsData>()
    /**
     * Filled by connectUrlByTwitter with the download links it finds.
     */
    private val urlsLiveData = MutableLiveData<DownloadUrlsData>()

    fun connectUrl(context: Context?, url: String?, isRetry: Boolean) {
        // A null context or empty URL starts no work, so nothing reaches documentLiveData.
        if (context == null || TextUtils.isEmpty(url)) return
        ViewModelLauncher.launch(this, {
            val document: Document? = DownloadRepository.fetchDocument(context, url, isRetry)
            // postValue hands the result to the main thread from whatever thread the launcher runs
            // this block on.
            documentLiveData.postValue(document)
        })
    }

    fun connectUrlByTwitter(url: String?) {
        if (url.isNullOrBlank()) return
        logDebug("---------connectUrlByTwitter----------------$url", TAG)
        ViewModelLauncher.launch(this, {
            val dlTasksData = DlTasksData()
            val urls = ArrayList<String>()

            val converter = RetrofitClient.getRetrofit().create(TwitterService::class.java)
            val bean = converter.getTwitterInfo(url)
            // The response is parsed from its toString text; a missing response or empty text goes
            // straight to the page fallback.
            if (bean != null && !TextUtils.isEmpty(bean.toString())) {
                val body = bean.toString()
                logDebug("-------analysisUrlTwitter-------body:$body-------")
                try {
                    val jsonObject = JSONObject(body)
                    var resultCode = jsonObject.optString("Result")
                    // Any Result other than "OK" leaves urls empty, which sends control to the
                    // page fallback below.
                    if (resultCode == "OK") {
                        val filename = jsonObject.optString("SongName")
                        var downloadUrl = ""
                        if (jsonObject.has("FlvUrl")) {
                            downloadUrl = jsonObject.getString("FlvUrl")
                        } else {
                            val id = jsonObject.getString("Id")
                            val token1 = jsonObject.getString("token1")
                            val token2 = jsonObject.getString("token2")
                            downloadUrl = "https://" + jsonObject.getString("Dummy") + ".workerserverbl.com/online/mp3.php?id=" + id + "&mp3=" + filename + ".mp4&quality=hd&token1=" + token1 + "&token2=" + token2 + "&isPhoto=false"
                        }
                        // Only text containing "http" counts as a link, and a link already in the
                        // list is not added twice.
                        if (!TextUtils.isEmpty(downloadUrl) && (downloadUrl.contains("http") || downloadUrl.contains("https"))) {
                            dlTasksData.hasDownloadUrl = true
                            if (!urls.contains(downloadUrl)) {
                                urls.add(downloadUrl)
                            }
                        }
                        val url2 = jsonObject.optString("Image")
                        dlTasksData.thumbUrl = url2
                        dlTasksData.caption = filename
                        // Tags run from the first '#' to the end, and a space is appended so the
                        // lazy pattern "#.*? " can close the last tag: "Trip #sea #sun" becomes
                        // "#sea #sun " and both matches give tags "#sea #sun ".
                        if (filename.contains("#")) {//获取Twitter标签
                            val substring = filename.substring(filename.indexOf("#", 0))
                            var tags: String? = ""
                            val mTagText = TextUtils.concat(substring, " ").toString()
                            val p = Pattern.compile("#.*? ")
                            val m = p.matcher(mTagText)
                            while (m.find()) {
                                tags += m.group()
                            }
                            dlTasksData.tags = tags
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                logDebug("-------analysisUrlTwitter-------dlTasksData:$dlTasksData-------urls:-$urls")
            }
            // A usable link from the service ends the work here, so the HTML page is not fetched.
            if (urls.size > 0) {
                val data = DownloadUrlsData()
                data.urls = urls
                // Setting value directly, unlike postValue, is allowed by LiveData only on the
                // main thread.
                urlsLiveData.value = data
                return@launch
            }
            // When this page cannot be fetched, nothing is stored in urlsLiveData at all.
            val doc = DownloadRepository.fetchTwitterDocument(url)
            if (doc != null) {
                // Only the first anchor carrying a download attribute is used.
                val link = doc.select("a[download]").first()
                if (link != null) {
                    val href = link.attr("href")
                    if (!TextUtils.isEmpty(href)) {
                        dlTasksData.hasDownloadUrl = true
                        if (!urls.contains(href)) {
                            urls.add(href)
                        }
                    }
                }
                var img = ""
                // The thumbnail is the src of the first img.img-thumbnail that has one; if none
                // does, thumbUrl keeps any value set from the service response.
                val imgs = doc.select("img.img-thumbnail")
                for (img2 in imgs) {
                    if (img2.hasAttr("src")) {
                        img = img2.attr("src")
                        break
                    }
                }
                if (!TextUtils.isEmpty(img)) {
                    dlTasksData.thumbUrl = img
                }

                // Title and caption both come from the first div with this exact inline style: its
                // first strong gives the title and its first p the caption.
                val select1 = doc.select("div[style=overflow-wrap: break-word;]")
                val text = select1.first()?.select("strong")?.first()?.text() ?: ""
                dlTasksData.title = text


                var str = select1.first()?.select("p")?.first()?.text() ?: ""
                if (str.contains("https://")) str = str.substring(0, str.indexOf("https://", 0))
                dlTasksData.caption = str
                if (str.contains("#")) {//获取Twitter标签
                    val substring = str.substring(str.indexOf("#", 0))
                    var mTagText = ""
                    mTagText = TextUtils.concat(substring, " ").toString()
                    val p = Pattern.compile("#.*? ")
                    val m = p.matcher(mTagText)
                    var tags = ""
                    while (m.find()) {
                        tags += m.group()
                    }
                    dlTasksData.tags = tags
                }

                logDebug("-------analysisUrlTwitter2-------dlTasksData:$dlTasksData-------urls:-$urls")
                val data = DownloadUrlsData()
                data.urls = urls
                // Stored even when urls is empty, so observers also learn that no link was found.
                urlsLiveData.value = data
            }
        })
    }

    /**
     * Shows the size in MiB with two decimals: 5242880 bytes gives "5.00M". An unknown length (-1)
     * leaves the label empty. The decimal separator follows the default locale.
     */
    fun getSizeByUrl(urlStr: String, textView: TextView) {
        ViewModelLauncher.launch(this, {
            var fileSize = ""
            withContext(Dispatchers.IO) {
                val urlObj = URL(urlStr)
                val urlConn = urlObj.openConnection()
                // contentLengthLong reads the Content-Length header, which opens the connection,
                // and gives -1 when the length is unknown.
                val length = urlConn.contentLengthLong.toFloat()
                (urlConn as? HttpURLConnection)?.disconnect()
                val nf = String.format("%.2f", length / 1024 / 1024)
                if (length >= 0) fileSize = "${nf}M"
            }
            // The label is written on the main thread, as views require.
            withContext(Dispatchers.Main) {
                textView.text = fileSize
            }
        })
    }

    fun analysisJSData(document: Document) {
        ViewModelLauncher.launch(this, {
            // Parsing runs on the IO dispatcher, and the result is stored once the launcher's own
            // context resumes.
            val data = withContext(Dispatchers.IO) {
                DownloadRepository.parseJsData(document)
            }
            jsDataLiveData.value = data
        })
    }

    fun hasNetwork(context: Context?): Boolean {
        // True only when a context is given and NetworkUtils reports a non-empty network type.
        return context != null && !TextUtils.isEmpty(NetworkUtils.getNetworkType(context))
    }

    /**
     * Returns the mutable holder itself, so callers can set its value as well as observe it.
     */
    fun getJsDataLiveData(): MutableLiveData<JsData> {
        return jsDataLiveData
    }

    fun getDocumentLiveData(): MutableLiveData<Document> {
        return documentLiveData
    }

    fun getUrlsLiveData(): MutableLiveData<DownloadUrlsData> {
        return urlsLiveData
    }

    // Debug-only trace: the line is built but not written anywhere
    private fun logDebug(msg: String?, tag: String? = null) {
        if (LogConfig.isDebug && msg != null) {
            val line = msg + " | " + Thread.currentThread().name
            tag?.length
        }
    }
}
