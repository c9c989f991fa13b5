/*
 * A dismissible chip: a FrameLayout that inflates a chip layout into itself, shows a text label,
 * and lets a close icon detach the chip from its parent before notifying a caller's listener.
 * Child views are looked up lazily on first use and cached in the public fields.
 */
package com.obsavel.videodownload.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.facebook.videodownload.videodownloaderforfacebook.R;

public class ChipView extends FrameLayout {

    public TextView chipTextView;
    public ImageView closeIcon;

    public ChipView(Context context) {
        super(context);
        initView(context);
    }

    public ChipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ChipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Each constructor calls this, and the inflated children are attached directly to this view,
     * so calling it again would add a second copy of the layout.
     */
    public void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.chip_layout,this,true);
    }

    /**
     * Does nothing when the chip is not attached, so a repeated call is a no-op.
     */
    public void removeSelf(){
        if(getParent() != null){
            ((ViewGroup)getParent()).removeView(this);
        }
    }

    public void setOnCloseIconClickListener(View.OnClickListener listener){
        // Later calls reuse the cached icon and replace the earlier click listener instead of
        // adding another.
        if(closeIcon == null){
            closeIcon = findViewById(R.id.closeIV);
        }
        // The chip removes itself first, then reports the click with itself as the view
        closeIcon.setOnClickListener(view -> {
            removeSelf();
            // With a null listener the close icon still removes the chip.
            if(listener != null)
                listener.onClick(this);
        });
    }

    public void setText(@StringRes int id){
        setText(getResources().getString(id));
    }

    public void setText(String text){
        // Same lazy lookup and caching as the close icon.
        if(chipTextView == null)
            chipTextView = findViewById(R.id.chipText);

        chipTextView.setText(text);
    }
}
