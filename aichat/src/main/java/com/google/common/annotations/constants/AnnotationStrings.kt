/*
 * Gathers text values in one Kotlin object as public var fields. @JvmField turns each into a
 * static field that Java code accesses directly. Every field gets its first value when the class
 * initializes, and any caller can replace it afterward, which changes what all later readers get.
 * The object declares no methods, so there is no required order of calls.
 */
package com.google.common.annotations.constants

/**
 * Constant string values.
 */
object AnnotationStrings {
    @JvmField
    public var networkCacheWrittenEvent: String = "network-cache-written"

    @JvmField
    public var coroutineInvokeErrorText: String = "call to 'resume' before 'invoke' with coroutine"

    /**
     * A comma followed by a space, suitable as a list separator. For example, listOf("a",
     * "b").joinToString(commaSeparator) gives "a, b".
     */
    @JvmField
    public var commaSeparator: String = ", "

    @JvmField
    public var nullQnMessage: String = "null qn"

    @JvmField
    public var mcFallbackTag: String = "mc:Fallback"

    @JvmField
    public var missingKekUriMessage: String = "invalid key format: missing KEK URI or DEK template"

    @JvmField
    public var layoutName: String = "layout"

    @JvmField
    public var mismatchedTimeZoneMessage: String = "Mismatching time zone indicator: "

    @JvmField
    public var star16Name: String = "STAR_16"

    @JvmField
    public var flowChartConnectorName: String = "flowChartConnector"

    @JvmField
    public var dk1Name: String = "dk1"

    @JvmField
    public var arisName: String = "aris"

    @JvmField
    public var mediaControllerCompatName: String = "MediaControllerCompat"

    /**
     * The trailing space keeps the appended view description apart from the word "view".
     */
    @JvmField
    public var requestFocusSavedViewMessage: String = "requestFocus: Saved focused view "

    @JvmField
    public var unsupportedFormTypeMessage: String = "Unsupported form type: "

    @JvmField
    public var twoString: String = "2"

    @JvmField
    public var zznName: String = "zzn"

    @JvmField
    public var metadataName: String = "Metadata"

    @JvmField
    public var viewSplineMessage: String = " ViewSpline not a CustomSet frame = "

    @JvmField
    public var firelogEventTypeSuffix: String = " firelogEventType"

    @JvmField
    public var visioNamespace: String = "http://schemas.microsoft.com/office/visio/2012/main"

    @JvmField
    public var contextName: String = "context"

    @JvmField
    public var noFillName: String = "noFill"

    @JvmField
    public var msBnName: String = "ms-BN"

    @JvmField
    public var openBracket: String = "["

    @JvmField
    public var lbName: String = "lb"

    @JvmField
    public var fileName: String = "file"

    /** Cryptography cipher algorithm designator specifying ChaCha20-Poly1305 streams. */
    @JvmField
    public var tlsCipherSuiteName: String = "TLS_CHACHA20_POLY1305_SHA256"

    @JvmField
    public var peerSettingsName: String = "peerSettings"

    @JvmField
    public var defaultEventParamsMessage: String = "Default event parameters not found"

    @JvmField
    public var googleToKey: String = "google.to"

    @JvmField
    public var emptyText1: String = ""

    @JvmField
    public var colonSeparator: String = ":"

    @JvmField
    public var implementsSuffix: String = " implements"

    /**
     * The value includes the leading dot, so a file name can be checked directly, as in
     * "deck.ppsm".endsWith(ppsmExtension), which returns true.
     */
    @JvmField
    public var ppsmExtension: String = ".ppsm"

    @JvmField
    public var maxInclusiveName: String = "maxInclusive"

    @JvmField
    public var blanchedAlmondName: String = "blanchedAlmond"

    @JvmField
    public var emptyText2: String = ""

    @JvmField
    public var fontMetricsFilenameMessage: String = "Can't access font.metrics.filename system property"

    @JvmField
    public var layoutManagerField: String = "mLayoutManager"

    @JvmField
    public var sqsName: String = "sqs"

    @JvmField
    public var adapterShownKey: String = "adapter_shown"

    @JvmField
    public var sha256Label: String = "Hashing.sha256()"

    @JvmField
    public var emptyText3: String = ""

    @JvmField
    public var emptyText4: String = ""

    @JvmField
    public var connectionInProgressMessage: String = "Connection attempt already in progress"
}
