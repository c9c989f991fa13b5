package app.ui

import android.text.SpannableStringBuilder

/**
 * Spannable string builder with another append functionality whit improved it to append text and span at the same time.
 */
class AppendableSpannableBuilder : SpannableStringBuilder {

    /**
     * Constructor.
     *
     */
    constructor(): super("")

    /**
     * Constructor.
     *
     * @param cs [CharSequence] to set as initial text.
     */
    constructor(cs: CharSequence) : super(cs)

    /**
     * Append the CharSequence to the current base text.
     *
     * @param csq [CharSequence] to append.
     * @return [SpannableStringBuilder].
     */
    override fun append(csq: CharSequence?): SpannableStringBuilder {
        return csq?.let {
            val len = super.length
            // replace() returns this builder, so the cast holds. A null csq appends nothing and
            // returns the builder unchanged.
            replace(len, len, csq, 0, it.length) as AppendableSpannableBuilder
        } ?: this
    }

    /**
     * Appends the CharSequence to the current base text and the span in a range.
     *
     * @param csq [CharSequence] to append.
     * @param what Span object apply to the appended text.
     * @param flags Span flag constant.
     * @return [SpannableStringBuilder].
     */
    override fun append(csq: CharSequence?, what: Any, flags: Int) : SpannableStringBuilder {
        // The length is taken before appending, so the span covers exactly the new text: appending
        // "cd" to "ab" spans 2 to 4. A null csq gives an empty range.
        val len = super.length
        append(csq)
        setSpan(what, len, super.length, flags)
        return this
    }
}
