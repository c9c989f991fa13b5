/*
 * Content model that holds an owner and the animatable properties of a transform. All fields
 * except dirty are final and set once. toContent returns null for any input, so this model
 * produces no drawable content.
 */
package animatable;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

import content.Content;
import drawable.LottieDrawableOwner;
import model.ContentModel;

public final class TransformContent implements ContentModel {
    public final AnimatableFloatValue anchor;
    public boolean dirty;
    public final AnimatableFloatValue endOpacity;
    public final LottieDrawableOwner owner;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableFloatValue rotation;
    public final AnimatableShapeValue scale;
    public final AnimatableFloatArrayValue size;
    public final AnimatableFloatValue opacity;
    public final AnimatableFloatValue startOpacity;

    public TransformContent() {
        // The no-argument form leaves the owner and every animatable null.
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameter order differs from field order (size comes before rotation and scale, anchor near
     * the end), so arguments must follow this signature.
     */
    public TransformContent(LottieDrawableOwner owner, AnimatableValue<PointF, PointF> position, AnimatableFloatArrayValue size, AnimatableFloatValue rotation, AnimatableShapeValue scale, AnimatableFloatValue startOpacity, AnimatableFloatValue endOpacity, AnimatableFloatValue anchor, AnimatableFloatValue opacity) {
        // dirty starts false, and nothing in this class ever sets it.
        this.dirty = false;
        this.owner = owner;
        this.position = position;
        this.size = size;
        this.rotation = rotation;
        this.scale = scale;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.anchor = anchor;
        this.opacity = opacity;
    }

    @Override // model.ContentModel
    public final Content toContent(LottieDrawable drawable, com.airbnb.lottie.i_2 lottieData, com.airbnb.lottie.model.layer.a_2 layer) {
        return null;
    }
}
