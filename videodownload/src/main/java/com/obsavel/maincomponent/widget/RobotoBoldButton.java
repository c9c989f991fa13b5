/*
 * A button whose text is drawn in the Roboto Bold font stored in the app's assets, applied by each
 * constructor.
 */
package com.obsavel.maincomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RobotoBoldButton extends AppCompatButton {

    public RobotoBoldButton(Context context) {
        super(context);
        setup(context);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public RobotoBoldButton(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        setup(context);
    }

    /**
     * This runs after super, so it overrides any typeface set by XML attributes or a style. Each
     * new button reads the font file from assets again.
     */
    @SuppressLint("NewApi")
    private void setup(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf");
        setTypeface(tf);
    }
}
