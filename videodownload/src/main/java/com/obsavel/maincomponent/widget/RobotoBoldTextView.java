/*
 * A text view that always draws its text in the Roboto Bold font from the app's assets.
 */
package com.obsavel.maincomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoBoldTextView extends AppCompatTextView {

    public RobotoBoldTextView(Context context) {
        super(context);
        setup(context);
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public RobotoBoldTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        setup(context);
    }

    /**
     * Each constructor calls this after super, so it replaces any typeface set in XML. If the
     * asset path is absent, createFromAsset throws and inflation fails.
     */
    @SuppressLint("NewApi")
    private void setup(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf");
        setTypeface(tf);
    }
}
