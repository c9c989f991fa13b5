/*
 * Keeps a card's radius, shadow and colour state in a RoundRectDrawable installed as the view's
 * background, while elevation goes straight to the view. initialize must run first, because every
 * other method reads the drawable back from the delegate's field a. setShadowSize always ends by
 * recalculating padding, so shadow changes and padding stay in step. refreshShadow and resetShadow
 * both re-apply the current shadow size, which picks up changes to compat padding or to the a()
 * flag.
 */
package app.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.cardview.widget.CardView$a;

public final class CardViewApi21Impl implements CardViewImpl {
    @Override
    public final void refreshShadow(final CardViewDelegate cardViewDelegate) {
        this.setShadowSize(cardViewDelegate, this.getShadowSize(cardViewDelegate));
    }

    @Override
    public final void updatePadding(final CardViewDelegate cardViewDelegate) {
        final CardView$a delegate = (CardView$a)cardViewDelegate;
        // Without compat padding the content gets no inset on any side.
        if (!delegate.this$0.getUseCompatPadding()) {
            delegate.b(0, 0, 0, 0);
            return;
        }
        final float shadowSize = this.getShadowSize(cardViewDelegate);
        final float radius = this.getRadius(cardViewDelegate);
        final CardView$a paddedDelegate = (CardView$a)cardViewDelegate;
        // Math.ceil rounds fractional insets up to whole pixels, for example 3.2 becomes 4. Left
        // and right share the horizontal value, and top and bottom share the vertical value.
        final int horizontalPadding = (int)Math.ceil(ShadowCalculator.calculateHorizontalPadding(shadowSize, radius, paddedDelegate.a()));
        final int verticalPadding = (int)Math.ceil(ShadowCalculator.calculateVerticalPadding(shadowSize, radius, paddedDelegate.a()));
        paddedDelegate.b(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public final RoundRectDrawable getRoundRectDrawable(final CardViewDelegate cardViewDelegate) {
        // Depends on initialize having stored a RoundRectDrawable in field a.
        return (RoundRectDrawable)((CardView$a)cardViewDelegate).a;
    }

    @Override
    public final ColorStateList getBackgroundColor(final CardViewDelegate cardViewDelegate) {
        return this.getRoundRectDrawable(cardViewDelegate).backgroundColor;
    }

    @Override
    public final void initialize(final CardViewDelegate cardViewDelegate, final Context context, final ColorStateList list, final float radius, final float elevation, final float shadowSize) {
        final RoundRectDrawable roundRectDrawable = new RoundRectDrawable(list, radius);
        final CardView$a delegate = (CardView$a)cardViewDelegate;
        // The drawable is stored on the delegate before anything else reads it; setShadowSize and
        // the getters below fetch it from there.
        delegate.a = roundRectDrawable;
        delegate.this$0.setBackgroundDrawable(roundRectDrawable);
        final View view = delegate.this$0;
        // Clipping to the outline makes child content follow the background drawable's rounded
        // shape, and the platform draws the elevation shadow.
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // setShadowSize also calls updatePadding, so the initial padding is set here.
        this.setShadowSize(cardViewDelegate, shadowSize);
    }

    @Override
    public final float getMinWidth(final CardViewDelegate cardViewDelegate) {
        // A card must be at least twice its corner radius wide to hold both corners; a radius of 8
        // gives 16.
        return this.getRadius(cardViewDelegate) * 2.0f;
    }

    @Override
    public final void setRadius(final CardViewDelegate cardViewDelegate, final float radius) {
        final RoundRectDrawable roundRectDrawable = this.getRoundRectDrawable(cardViewDelegate);
        // An unchanged radius skips the bounds update and the redraw.
        if (radius != roundRectDrawable.radius) {
            roundRectDrawable.radius = radius;
            roundRectDrawable.updateBounds(null);
            roundRectDrawable.invalidateSelf();
        }
    }

    @Override
    public final void setShadowSize(final CardViewDelegate cardViewDelegate, final float shadowSize) {
        final RoundRectDrawable roundRectDrawable = this.getRoundRectDrawable(cardViewDelegate);
        final boolean useCompatPadding = ((CardView$a)cardViewDelegate).this$0.getUseCompatPadding();
        final boolean insetForRadius = ((CardView$a)cardViewDelegate).a();
        // The drawable is updated only when the shadow size, compat padding or the a() flag has
        // changed. Padding is recalculated below on every call, even when nothing changed.
        if (shadowSize != roundRectDrawable.shadowSize || roundRectDrawable.useCompatPadding != useCompatPadding || roundRectDrawable.insetForRadius != insetForRadius) {
            roundRectDrawable.shadowSize = shadowSize;
            roundRectDrawable.useCompatPadding = useCompatPadding;
            roundRectDrawable.insetForRadius = insetForRadius;
            roundRectDrawable.updateBounds(null);
            roundRectDrawable.invalidateSelf();
        }
        this.updatePadding(cardViewDelegate);
    }

    @Override
    public final float getElevation(final CardViewDelegate cardViewDelegate) {
        return ((CardView$a)cardViewDelegate).this$0.getElevation();
    }

    @Override
    public final void setColor(final CardViewDelegate cardViewDelegate, final ColorStateList colorStateList) {
        final RoundRectDrawable roundRectDrawable = this.getRoundRectDrawable(cardViewDelegate);
        roundRectDrawable.setBackgroundColor(colorStateList);
        roundRectDrawable.invalidateSelf();
    }

    @Override
    public final float getShadowSize(final CardViewDelegate cardViewDelegate) {
        return this.getRoundRectDrawable(cardViewDelegate).shadowSize;
    }

    @Override
    public final void resetShadow(final CardViewDelegate cardViewDelegate) {
        this.setShadowSize(cardViewDelegate, this.getShadowSize(cardViewDelegate));
    }

    @Override
    public final float getRadius(final CardViewDelegate cardViewDelegate) {
        return this.getRoundRectDrawable(cardViewDelegate).radius;
    }

    /**
     * Elevation is kept on the view itself, not in the drawable, and getElevation reads it back
     * from there.
     */
    @Override
    public final void setElevation(final CardViewDelegate cardViewDelegate, final float elevation) {
        ((CardView$a)cardViewDelegate).this$0.setElevation(elevation);
    }

    @Override
    public final float getMinHeight(final CardViewDelegate cardViewDelegate) {
        // Same rule as getMinWidth: twice the corner radius.
        return this.getRadius(cardViewDelegate) * 2.0f;
    }
}
