/*
 * Holds a flat set of mutable string fields that other code reads by name, mostly keys, separators
 * and message fragments meant to be joined with other text. Each is a @JvmField var in an object,
 * so Java sees a plain static field. Any caller may reassign it, which changes the text for every
 * later reader.
 */
package androidx.media2.exoplayer.external.extractor.flv.constants

/** Shared string constants. */
object MessageStrings {
    @JvmField var unbalancedSaveRestoreOperators = "unbalanced.save.restore.state.operators"
    @JvmField var nameKey = "name"
    @JvmField var commaSeparator = ","
    @JvmField var colonSpace = ": "
    @JvmField var countKey = "count"
    /**
     * Begins with a space and ends with a colon and space, so a name goes before it and the
     * failure detail after it.
     */
    @JvmField var deviceUnavailableMessage = " is not available on this device. Connection failed with: "
    /**
     * Holds the same text as commaSeparator, but the two are separate variables, so reassigning
     * one leaves the other unchanged.
     */
    @JvmField var commaDelimiter = ","
    @JvmField var priceSeparator = ", price="
    @JvmField var commaSpace = ", "
    @JvmField var inAppBillingServiceName = "com.android.vending.billing.IInAppBillingService"
    @JvmField var isDefaultKey = "is-default"
    @JvmField var outputTokensLimitKey = "aichatOutputTokensLimit"
    @JvmField var x86_64Arch = "x86_64"
    @JvmField var emptyString = ""
    @JvmField var messageFilePathKey = "msg_file_path"
    @JvmField var satKey = "sat"
    @JvmField var cellName = "CELL"
    @JvmField var screenServiceName = "com.google.app_measurement.screen_service"
    @JvmField var sphericalVideoFragmentShader = "gads:spherical_video:fragment_shader"
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    /**
     * Format string whose %s takes one argument; String.format with 3 gives "too many occurrences:
     * 3".
     */
    @JvmField var tooManyOccurrencesFormat = "too many occurrences: %s"
    @JvmField var outputLengthTooLargeMessage = "outputLength too large, max is 16 bytes"
    @JvmField var itemKey = "item"
    @JvmField var videoControllerPlayError = "Unable to call play on video controller."
    @JvmField var darkHorizontalKey = "darkHorizontal"
    @JvmField var microVideoTag = "GCamera:MicroVideo"
    @JvmField var exoPlayerAdapterError = "ExoPlayerAdapter exception"
    /**
     * Ends with a space so the actual type or token can be appended directly after it.
     */
    @JvmField var expectedStringMessage = "Expected a string but was "
    @JvmField var lengthTooLargePrefix = "Length too large: "
    @JvmField var specularAmountKey = "3d.specularamount"
    @JvmField var greaterThanKey = "greaterThan"
    @JvmField var minKey = "min"
    @JvmField var clientStreamIdsMessage = "client streams shouldn't have associated stream IDs"
    @JvmField var amPmPattern = "AM/PM"
    @JvmField var setsXmlPrefix = "Sets (as xml) first "
    @JvmField var sharedFormulasMessage = "shared formulas not yet supported!"
    @JvmField var parserErrorMessage = "parser error"
    @JvmField var viewModelStoreExpression = "requireActivity().viewModelStore"
    @JvmField var cp862Charset = "CP862"
    @JvmField var loadSubstituteNamespacesKey = "LOAD_SUBSTITUTE_NAMESPACES"
    @JvmField var trailerKey = "trailer"
    @JvmField var nextAtMovementGranularityAction = "ACTION_NEXT_AT_MOVEMENT_GRANULARITY"
    @JvmField var rewardedAdAdapterMessage = "Show rewarded ad from adapter."
    @JvmField var gcmSenderIdKey = "gcm_defaultSenderId"
}
