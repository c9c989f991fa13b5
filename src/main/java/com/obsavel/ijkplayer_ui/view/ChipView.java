/*
 * A chip view that inflates Layouts.chip_layout into itself, shows a line of text and takes itself
 * out of its parent when its close icon is tapped. The two child views are looked up on first use
 * and then cached in the public fields.
 */
package com.obsavel.ijkplayer_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import common.module.player.Ids;
import common.module.player.Layouts;

public class ChipView extends FrameLayout {
    public TextView chipTextView;
    public ImageView closeIcon;

    public ChipView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ChipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ChipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor calls this. Passing attachToRoot as true adds the inflated views under
     * this chip, so the later findViewById calls on this view can find Ids.closeIV and
     * Ids.chipText.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(Layouts.chip_layout, this, true);
    }

    /**
     * This assumes the parent is a ViewGroup. With no parent it does nothing, so a second call is
     * harmless.
     */
    public void removeSelf(){
        if (getParent() != null){
            ((ViewGroup)getParent()).removeView(this);
        }
    }

    public void setOnCloseIconClickListener(View.OnClickListener listener){
        if (closeIcon == null)
            closeIcon = findViewById(Ids.closeIV);
        // This replaces any earlier listener on the icon. The chip is removed before the callback
        // runs, the callback receives the chip rather than the icon, and a null listener still
        // removes the chip.
        closeIcon.setOnClickListener(view -> {
            removeSelf();
            if (listener != null)
                listener.onClick(this);
        });
    }

    public void setText(@StringRes int text){
        setText(getResources().getString(text));
    }

    public void setText(String text){
        if (chipTextView == null)
            chipTextView = findViewById(Ids.chipText);
        chipTextView.setText(text);
    }
}
