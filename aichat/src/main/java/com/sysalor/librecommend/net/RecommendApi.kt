/*
 * Fetches the recommended app list from a server over HttpURLConnection and turns the JSON reply
 * into RecommendAppBean objects. encryptApi picks a base URL, builds device and locale parameters
 * into a query string and sends a POST with an empty body. On HTTP 200 it passes the body text to
 * strToRecommendBean. A failure in encryptApi yields null. A parse failure inside
 * strToRecommendBean instead yields the beans built before it.
 */
package com.sysalor.librecommend.net

import com.sysalor.librecommend.RecommendLib
import com.sysalor.librecommend.bean.RecommendAppBean
import com.sysalor.librecommend.utils.AppUtil
import com.sysalor.librecommend.utils.DimenUtil
import com.sysalor.librecommend.utils.SPUtil
import com.sysalor.librecommend.utils.recommendLogE
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

object RecommendApi {
    private const val TAG = "okhttp"
    private const val release_base_url =
        "https://recommend.example/api/v1.0.4/themePackage"
    private const val debug_base_url =
        "https://test.recommend.example/api/v1.0.4/themePackage"


    /**
     * 获取推荐列表
     *
     * @return 推荐的App列表，请求失败时为null
     */
    fun encryptApi(type: String, appType: String, userId: String, currentPage: Int = 1, showCount: Int = 50): List<RecommendAppBean>? {
        RecommendLib.instance.userId
        return try {
            // Debug builds use the test endpoint. Otherwise the URL stored under
            // "recommend_base_url" is used, defaulting to the local_server string resource
            // followed by the API path.
            val baseUrl: String = if (RecommendLib.instance.isDebug) {
                debug_base_url
            } else {
                SPUtil.getSP(RecommendLib.context, "recommend_base_url",
                    RecommendLib.context.getString(com.sysalor.librecommend.R.string.local_server) + "api/v1.0.4/themePackage")
            }

            //参数
            val data: MutableMap<String, String> = HashMap()
            data["type"] = type
            data["currentPage"] = currentPage.toString()
            data["showCount"] = showCount.toString()
            data["ADsupport"] = ""
            data["appType"] = appType
            data["batchId"] = AppUtil.getFactoryBatchId()
            // The locale fields are fixed English values and are not read from the device.
            data["country"] = "en_US"
            data["language"] = "en"
            data["pver"] = "" + AppUtil.getOSRelease()
            data["userid"] = userId
            data["countryCode"] = "en"
            data["languagecode"] = "en_US"

            data["vercode"] = AppUtil.getAppVersionCode().toString()
            data["resolution"] = DimenUtil.getPhoneResolution()
            // If encoding throws, osModel is left out of the request.
            try {
                data["osModel"] = URLEncoder.encode(AppUtil.getOSModel(), "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            data["osBrand"] = AppUtil.getOSBrand()
            data["androidId"] = AppUtil.getAndroidId()

            // Each pair ends with "&", so the query keeps a trailing "&", as in
            // "type=x&currentPage=1&…&". HashMap iteration gives no fixed parameter order.
            val stringBuffer = StringBuffer("")
            for ((key, value) in data) {
                stringBuffer.append(key).append("=").append(value).append("&")
            }
            recommendLogE(TAG, baseUrl)
            recommendLogE(TAG, stringBuffer.toString())
            // All parameters travel in the URL query; the POST body written below is empty.
            val httpUrl = URL("$baseUrl?$stringBuffer")
            val con = httpUrl.openConnection() as HttpURLConnection
            con.doOutput = true
            con.doInput = true
            con.requestMethod = "POST"
            con.connectTimeout = 20000
            con.readTimeout = 20000
            con.useCaches = false
            con.setRequestProperty("Connection", "Keep-Alive")
            con.setRequestProperty("Charset", "UTF-8") //设置请求的字符编码
            con.setRequestProperty("Content-Type", "application/octet-stream")
            con.connect()
            // Opening and closing the output stream sends the empty body before the response code
            // is read.
            val outputStream = DataOutputStream(con.outputStream)
            outputStream.flush()
            outputStream.close()
            try {
                // Only HTTP 200 is parsed; any other code is logged and returns null. disconnect
                // runs in finally either way.
                if (con.responseCode == HttpURLConnection.HTTP_OK) {
                    val reader = BufferedReader(InputStreamReader(con.inputStream))
                    val sb = StringBuffer("")
                    var line: String? = null
                    // Lines are joined with no separator, which is enough for a single JSON
                    // document.
                    reader.use { r ->
                        while (r.readLine().also { line = it } != null) {
                            sb.append(line)
                        }
                    }
                    val data2 = sb.toString()
                    recommendLogE(TAG, "reuqest Data: $data2")
                    strToRecommendBean(data2)
                } else {
                    recommendLogE(TAG, "异常 code:" + con.responseCode)
                    null
                }
            } finally {
                con.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Expects data.themePackageList, an array of packages. Each package has a description, a main
     * picture and a themeList whose first entry supplies the image, description and web link.
     */
    private fun strToRecommendBean(str: String): List<RecommendAppBean> {
        val beans: MutableList<RecommendAppBean> = mutableListOf()
        return try {
            val response = JSONObject(str)
            val data = response.getJSONObject("data")
            val jsonArray = data.getJSONArray("themePackageList")
            for (i in 0 until jsonArray.length()) {
                val bean = RecommendAppBean()
                val dataBean = jsonArray.getJSONObject(i)
                val themePackageDescription = dataBean.getString("themePackageDescription")
                val themePackageMainPic = dataBean.getString("themePackageMainPic")
                // Only the first theme of each package is read; an empty themeList throws, which
                // ends the loop.
                val themeList = dataBean.getJSONArray("themeList").getJSONObject(0)
                val themeImage = themeList.getString("themeImage")
                val themeDescription = themeList.getString("themeDescription")
                val themeWebLink = themeList.getString("themeWebLink")

                // For example, "details?id=com.a.b" gives "com.a.b", and "?id=a.b&hl=en" gives
                // "a.b". Without "?id=", packageName stays unset.
                val packStr = themeWebLink.split("?id=").toTypedArray()
                if (packStr.size > 1) {
                    bean.packageName = packStr[1].substringBefore("&")
                }

                // The package description becomes the app name, and its main picture becomes the
                // icon.
                bean.appName = themePackageDescription
                bean.appIcon = themePackageMainPic //应用图标
                bean.appDes = themeDescription //应用描述
                bean.webLinkUrl = themeWebLink //跳转地址
                bean.shareIcon = themeImage //分享图片

                beans.add(bean)
            }
            beans
        } catch (e: Throwable) {
            e.printStackTrace()
            beans
        }
    }

}
