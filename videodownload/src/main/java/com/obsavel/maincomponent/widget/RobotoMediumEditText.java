/*
 * An editable text field whose typed text and hint use the Roboto Medium font from the app's
 * assets.
 */
package com.obsavel.maincomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RobotoMediumEditText extends AppCompatEditText {

    public RobotoMediumEditText(Context context) {
        super(context);
        setup(context);
    }

    public RobotoMediumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public RobotoMediumEditText(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        setup(context);
    }

    /**
     * Each constructor calls this after super, so the asset font replaces any typeface from XML
     * attributes or theme style. The font file is read anew for every field created.
     */
    @SuppressLint("NewApi")
    private void setup(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Medium.ttf");
        setTypeface(tf);
    }
}
