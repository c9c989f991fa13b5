package app.constants

object StringConstants {
    /** 日期格式化模式 */
    @JvmField
    var dateTimePattern = "yyyy-MM-dd HH:mm:ss"

    /** cellLoc 为 null 的错误消息 */
    @JvmField
    var cellLocNullMessage = "cellLoc must not be null"

    /** 空字符串 */
    @JvmField
    var emptyString = ""

    /** 超类型通配符前缀 */
    @JvmField
    var superWildcardPrefix = "? super "

    /**
     * Used as a key string. Renaming it breaks any lookup that was written with the old text.
     */
    @JvmField
    var valueKey = "value"

    /**
     * Kept exactly as written. The label is matched by its text, so it must not be translated or
     * reformatted.
     */
    @JvmField
    var zzgLabel = "zzg"

    /** Volatile 关键字前缀 */
    @JvmField
    var volatilePrefix = "volatile "

    /** 调用方法后缀 */
    @JvmField
    var callSuffix = "(i);"

    /** 中断异常消息 */
    @JvmField
    var interruptedMessage = "Interrupted exception"

    /** AIA 后缀 */
    @JvmField
    var aiaSuffix = ";aia"

    /** 时间选择器积极按钮文本 */
    @JvmField
    var timePickerPositiveButtonText = "TIME_PICKER_POSITIVE_BUTTON_TEXT"

    /** 优惠券 ID 键名 */
    @JvmField
    var couponIdKey = "couponId"

    /** 右方括号 */
    @JvmField
    var closeBracket = "]"

    /** SHA384 内部类名 */
    @JvmField
    var sha384Algorithm = "OpenSSLMessageDigestJDK\$SHA384"

    /** 加载数据失败消息 */
    @JvmField
    var loadDataFailedMessage = "Failed to load data for url"

    /** 12 小时制时间格式 */
    @JvmField
    var timeFormat12h = "h:mm:ss AM/PM"

    /** 加号分隔符 */
    @JvmField
    var plusSeparator = " + "

    /** 闭括号后缀 */
    @JvmField
    var closeBracketSuffix = "]"

    /**
     * This is a single letter with no leading space. Callers that need a space must add it
     * themselves.
     */
    @JvmField
    var kilobyteUnit = "K"

    /** Class 前缀 */
    @JvmField
    var classPrefix = "class: "

    /** AWT 错误代码 */
    @JvmField
    var awtErrorCode = "awt.209"

    /** 不可见项目计数标签 */
    @JvmField
    var deletedInvisibleItemCountLabel = ", mDeletedInvisibleItemCountSincePreviousLayout="

    /** 依赖循环检测消息 */
    @JvmField
    var dependencyCycleMessage = "Dependency cycle detected: "

    /** VRML MIME 类型 */
    @JvmField
    var vrmlMimeType = "model/vrml"

    /** 空库加载器消息 */
    @JvmField
    var nullLibraryLoaderMessage = "Cannot pass null library loader"

    /** 其他分类 */
    @JvmField
    var miscCategory = "Misc"

    /** 文件元素类型 */
    @JvmField
    var filesElemType = "files7c3eelemtype"

    /** 观察者标签 */
    @JvmField
    var observerLabel = "\n  observer = "

    /** CT 边框类型 */
    @JvmField
    var ctBordersType = "ctborders0d66type"

    /** 不可打破空格 */
    @JvmField
    var nonBreakingSpace = "nonbreakingspace"

    /** Not Found 后缀 */
    @JvmField
    var notFoundSuffix = " not found"

    /** 页面 Ping URL */
    @JvmField
    var pagePingUrl = "https://pagead2.googlesyndication.com/pagead/ping?e=2&f=1"

    /** 空值字符串 */
    @JvmField
    var emptyValue = ""

    /** 文件名键名 */
    @JvmField
    var filenameKey = "filename"

    /** 金色颜色名 */
    @JvmField
    var goldColor = "gold"

    /** 感叹号 */
    @JvmField
    var exclamation = "!"

    /** OLE 对象名 */
    @JvmField
    var oleObjectsName = "oleObjects"

    /** 错误信息：恢复调用在 invoke 之前 */
    @JvmField
    var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"

    /** SSL 会话键 */
    @JvmField
    var sslSessionKey = "sslSession"

    /** 状态条高度资源名 */
    @JvmField
    var statusBarHeightResName = "status_bar_height"

    /** 丢弃被阻止的原始事件消息 */
    @JvmField
    var droppedRawEventMessage = "Dropping blocked raw event. appId"

    /** 在基础中的标签 */
    @JvmField
    var inBaseLabel = " in base "

    /** Bitmap Key */
    @JvmField
    var sourceBitmapKey = "sourceBitmap"

    /** 一个封闭括号 */
    @JvmField
    var closeParen = ")"

}
