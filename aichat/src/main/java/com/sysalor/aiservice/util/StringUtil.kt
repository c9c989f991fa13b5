package com.sysalor.aiservice.util

import com.sysalor.aiservice.bean.RequestData

object StringUtil {
    /** A request the back end found too long, with the older half of its history dropped. */
    fun limitRequest(data: RequestData) = RequestData(data.history.drop((data.history.size + 1) / 2), data.input_txt, data.system)
}
