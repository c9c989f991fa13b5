/*
 * Reserves a strip of dividerHeight pixels above each RecyclerView item whose adapter position is
 * not 0, then paints that strip in one solid color. getItemOffsets and onDraw use the same
 * position check and dividerHeight, so the painted rectangle fills exactly the gap the offset
 * opens. The horizontal extent follows the parent's padding unless a margin was set, in which case
 * the margins replace that padding.
 */
package com.obsavel.videodownload.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.StringsKt;

import java.util.Locale;

/**
 * Draws a colored divider above every item except the first one.
 */
public final class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    public int dividerHeight;
    public Paint dividerPaint = new Paint();
    public int leftMargin;
    public int rightMargin;

    /**
     * Leaves both margins at 0, so onDraw spans the parent's padded width.
     */
    public ColorDividerItemDecoration(int height, int dividerColor) {
        Paint paint = this.dividerPaint;
        if (paint != null) {
            paint.setAntiAlias(true);
        }
        Paint paint2 = this.dividerPaint;
        if (paint2 != null) {
            paint2.setColor(dividerColor);
        }
        this.dividerHeight = height;
    }

    public ColorDividerItemDecoration(int height, int dividerColor, int marginLeft, int marginRight) {
        Paint paint = this.dividerPaint;
        if (paint != null) {
            paint.setAntiAlias(true);
        }
        Paint paint2 = this.dividerPaint;
        if (paint2 != null) {
            paint2.setColor(dividerColor);
        }
        this.dividerHeight = height;
        // The language code is compared ignoring case; any other language keeps the margins in the
        // order given.
        Locale locale = Locale.getDefault();
        // Right-to-left layout for Arabic: swap the margins
        if (StringsKt.equals(locale.getLanguage(), "ar", true)) {
            this.leftMargin = marginRight;
            this.rightMargin = marginLeft;
            return;
        }
        this.leftMargin = marginLeft;
        this.rightMargin = marginRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 keeps the offsets left by super, so no gap is added above the first item.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.set(0, this.dividerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        if (this.dividerPaint != null) {
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(view) != 0) {
                    // The rectangle runs from dividerHeight above the child's top edge down to
                    // that edge; with top 100 and height 2 it covers 98 to 100.
                    float top = view.getTop() - this.dividerHeight;
                    float paddingLeft = parent.getPaddingLeft();
                    float width = parent.getWidth() - parent.getPaddingRight();
                    // If either margin is nonzero, both replace the padding; left 16 and right 0
                    // on a 400-wide parent give x from 16 to 400, ignoring right padding.
                    if (!(this.leftMargin == 0 && this.rightMargin == 0)) {
                        paddingLeft = this.leftMargin;
                        width = parent.getWidth() - this.rightMargin;
                    }
                    float top2 = view.getTop();
                    Paint paint = this.dividerPaint;
                    c.drawRect(paddingLeft, top, width, top2, paint);
                }
            }
        }
    }
}
