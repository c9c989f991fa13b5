/*
 * Holds a flat set of text constants as fields of a single object; @JvmField exposes each as a
 * static field, so Java code reads it directly without a getter. The fields are var, so any caller
 * can reassign one, and every later reader sees the new value. Nothing here computes or checks
 * anything; callers pick a field and use its text as it stands.
 */
package androidx.fragment.app.strictmode.qqFU

/**
 * Being an object, there is exactly one instance, initialised on first access, so all readers
 * share these fields.
 */
object HZaby {
    @JvmField var DdpRSemJMwFHwp: String = "picture_render_time"
    @JvmField var EZuVkKLeFFN: String = "Found unexpected key: ChLongVolume - IGNORING"
    @JvmField var KEeVehpTkh: String = "SMARTISAN"
    @JvmField var Svp: String = "<this>"
    @JvmField var eoRXSi: String = "gdpr_applies"
    @JvmField var hcOTs: String = "st"
    @JvmField var WdCTIrA: String = "bad function index ("
    @JvmField var IfrfVUYM: String = ""
    @JvmField var iUu: String = "XING data size mismatch: "
    @JvmField var lBNqejUO: String = "SAVE_FILTER_PROCINST"
    @JvmField var lvTvvgTeRvgtx: String = "context"
    @JvmField var ciuWzPvJt: String = ""
    @JvmField var dlOijMZEpcYQMU: String = "Failed to prepare native ad view components"
    @JvmField var XfytdQljlBPOxeZ: String = ","
    /**
     * Differs from the field above only by a trailing space, so pick the one whose spacing the
     * caller expects.
     */
    @JvmField var Bjj: String = ", "
    @JvmField var cbuYscyFkh: String = "dalvikSharedDirty"
    @JvmField var ztJWtdDYlAh: String = "renderer"
    @JvmField var UdzsEFtxP: String = "connectionSpec"
    @JvmField var SDXRvanTDwD: String = "if @0 @4 21600"
    @JvmField var stSOtq: String = "webPublishItems"
    @JvmField var EkOIUPJUSm: String = "0"
    @JvmField var DbdsCdsryW: String = "out"
    @JvmField var UgdLCJuje: String = "lt-LT"
    @JvmField var onlMYVQxjXzG: String = "it"
    @JvmField var kQWv: String = "sc"
    @JvmField var sTSRwfjfPDqA: String = "dc"
    @JvmField var qPYwJQevoDu: String = ""
    @JvmField var ksti: String = "IFrameResource"
    @JvmField var DBR: String = "Unexpected End-of-input"
    @JvmField var BTsVZCUDqJCXH: String = "sr-Latn-ME"
    @JvmField var RnqqEPXZfgStAsF: String = "call to 'resume' before 'invoke' with coroutine"
    /**
     * The escapes make this four characters at runtime: three backslashes followed by a double
     * quote.
     */
    @JvmField var cIeUFEuiLHyOh: String = "\\\\\\\""
    @JvmField var HitVKcHEoFg: String = "tt_set_mediation.prop"
    @JvmField var iruoJuGaGoNtB: String = "<set-?>"
    @JvmField var rJqdAGQNYF: String = "jump_times"
    /**
     * Holds the same text as RnqqEPXZfgStAsF, but the two are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    @JvmField var lFuyOBXQ: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var CqXt: String = "padding"
    @JvmField var qcuKpzQfejLVr: String = "cttextnobulleta08btype"
    @JvmField var vkDxtjftz: String = "blanchedAlmond"
    @JvmField var QcCaswfnka: String = "message"
    @JvmField var RTFmdwTETv: String = "ON_DEVICE_TRANSLATOR_LOAD"
    @JvmField var qxItSMBbWPKs: String = " proximityOn"
    @JvmField var etVQdGhu: String = "MoveTo: x="
    @JvmField var dcx: String = "NOT_ROAMING"
    @JvmField var kLvReFwC: String = "id"
    @JvmField var xkT: String = "model"
    @JvmField var ltyAGkMMwG: String = "partUri"
    @JvmField var BpsocpZ: String = "dtsl"
    @JvmField var YVasrKik: String = "Wrong type URL in call to AesGcmSivParameters.parseParameters"
    @JvmField var PdjircCewVKyI: String = "placement_type"
    @JvmField var wOmMYDGp: String = "App open ad ("
    @JvmField var ZDLeJ: String = "clr"
    /**
     * One string holding several entries separated by commas, so a reader must split it to get
     * single entries.
     */
    @JvmField var LrVtmbuSZgzwTQ: String = "https://www.adjust.com/terms/privacy-policy/,https://www.appsflyer.com/legal/privacy-policy/,https://branch.io/policies/privacy-policy/"
    @JvmField var FFQvawaBG: String = "scaleX"
    @JvmField var pDIcOZmEqMxAm: String = ", bucketUploadStart="
    @JvmField var wxAGvZtHCCzbmPM: String = "thickThinSmallGap"
    @JvmField var nErocA: String = "ConstraintLayoutStates"
    @JvmField var gstod: String = "view"
    @JvmField var laKJuOMFHp: String = "xquery [-verbose] [-pretty] [-q <query> | -qf query.xq] [file.xml]*"
}
