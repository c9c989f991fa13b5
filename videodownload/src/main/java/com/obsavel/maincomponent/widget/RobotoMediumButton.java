/*
 * A button that renders its label in the Roboto Medium font stored in the app's assets.
 */
package com.obsavel.maincomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RobotoMediumButton extends AppCompatButton {

    public RobotoMediumButton(Context context) {
        super(context);
        setup(context);
    }

    public RobotoMediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public RobotoMediumButton(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        setup(context);
    }

    /**
     * This runs after the superclass constructor, so a typeface or fontFamily given in XML is
     * overwritten. A missing asset makes createFromAsset throw during construction.
     */
    @SuppressLint("NewApi")
    private void setup(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Medium.ttf");
        setTypeface(tf);
    }
}
