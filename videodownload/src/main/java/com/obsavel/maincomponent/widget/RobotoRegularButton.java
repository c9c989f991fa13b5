/*
 * A button whose label is drawn in the Roboto Regular font stored in the app's assets.
 */
package com.obsavel.maincomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * @ 类描述： 设置字体
 */
public class RobotoRegularButton extends AppCompatButton {

    public RobotoRegularButton(Context context) {
        super(context);
        setup(context);
    }

    public RobotoRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public RobotoRegularButton(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        setup(context);
    }

    /**
     * This runs after the superclass constructor, so any typeface from XML attributes or style is
     * replaced. The asset is read again for each button, and a missing file makes createFromAsset
     * throw.
     */
    @SuppressLint("NewApi")
    private void setup(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf");
        setTypeface(tf);
    }
}
