/*
 * Sets its typeface from a bundled asset font as soon as it is constructed, both from code and
 * when inflated from XML.
 */
package com.sysalor.common.view.roboto

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view drawn in Roboto Bold (assets/font). */
open class RobotoBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        // The font file is loaded again for each instance, and a missing asset makes construction
        // throw.
        typeface = Typeface.createFromAsset(context.assets, "font/Roboto-Bold.ttf")
    }
}
