/*
 * Sends text to a remote moderation endpoint as a form-encoded body with an access token and maps
 * the reply to an error code. A conclusionType of 1 passes and any other value is rejected, while
 * an empty reply or a missing field counts as a failed check.
 */
package com.sysalor.aiservice.service

import android.util.Log
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.extensions.analysis
import com.sysalor.aiservice.util.HttpUtil
import org.json.JSONObject
import java.net.URLEncoder

/**
 * 百度内容审核
 */
suspend fun textCensorRequest(content: String): Int {
    "百度_内容审核_上传".analysis()
    var res: Int
    var str: String?
    val url = "https://aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined"
    val param = "access_token=" + URLEncoder.encode(
        ChatService.getAccessToken(),
        "UTF-8"
    ) + "&text=" + URLEncoder.encode(content, "UTF-8")
    str = HttpUtil.post(url, param)

    Log.e("okhttp", str.toString())
    if (str == null || str.isEmpty()) {
        res = ErrorCode.SENSITIVE_FAILURE
        "百度_内容审核_失败".analysis()
        return res
    }
    // A reply that is not valid JSON throws here, and this function does not catch it.
    val json = JSONObject(str)
    if (json.has("conclusionType")) {
        res = if (json.get("conclusionType") == 1) {
            "百度_内容审核_通过".analysis()
            ErrorCode.SUCCESS
        } else {
            "百度_内容审核_未通过".analysis()
            ErrorCode.SENSITIVE_RESPONSE
        }
    } else {
        res = ErrorCode.SENSITIVE_FAILURE
        "百度_内容审核_失败".analysis()
        return res
    }
    return res
}
